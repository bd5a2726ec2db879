/*
 * Shows the application's discounts one page at a time in a ViewFlipper, paging forward and back
 * with two buttons or a horizontal fling, and wrapping at both ends. The package's listener
 * classes read and change this fragment's package-private fields directly: DiscountGestureListener
 * pages just like onClick, AddDiscountClickListener adds the current discount to the shopping
 * list, and two animation listeners refresh the page counter. Before each flip the next discount
 * is bound into one of three rows of a DiscountRowFiller, chosen by slideStep. The order matters:
 * onCreate loads the list, onCreateView wires views and listeners, onResume resets the position
 * and opens the data source, and onPause closes it.
 */
package com.welrilia.dmbosna.ui.discounts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.discount.DiscountRowFiller;

import java.util.ArrayList;

public class DiscountsFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * The Next pair plays when paging back and the Prev pair when paging forward; each
     * out-animation carries a listener that rewrites pageCounter once the slide finishes.
     */
    Animation flipInNextAnim;
    Animation flipInPrevAnim;
    Animation flipOutNextAnim;
    Animation flipOutPrevAnim;
    View rootView;
    TextView pageCounter;
    protected GestureDetector gestureDetector;
    ViewFlipper flipper;
    DiscountRowFiller slider = null;
    ArrayList<Discount> discounts = null;
    /**
     * Zero-based position in discounts of the discount on screen; it stays in 0 to discountCount-1
     * while paging.
     */
    int currentIndex = 0;
    // flipper child (1-3) currently shown; cycles as the user pages
    int slideStep = 1;
    /**
     * Set from discounts.size() only in onResume when the list is non-empty; otherwise it stays 0,
     * which disables paging because both paging paths need more than one discount.
     */
    int discountCount = 0;
    ShopDataSource shoppingList = null;
    private Button nextButton, prevButton;
    private Button addButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.rootView = inflater.inflate(R.layout.popusti, container, false);
        this.currentIndex = 0;
        this.slideStep = 1;
        // Swipes on the flipper go through onTouch to this detector, whose listener changes
        // currentIndex and slideStep the same way the buttons do.
        this.gestureDetector = new GestureDetector(getActivity(), new DiscountGestureListener(this));
        this.flipper = (ViewFlipper) this.rootView.findViewById(R.id.ViewFlipper01);
        this.flipper.setOnTouchListener(this);
        this.flipInNextAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.flipinnext);
        this.flipOutNextAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.flipoutnext);
        this.flipInPrevAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.flipinprevious);
        this.flipOutPrevAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.flipoutprevious);
        this.nextButton = (Button) this.rootView.findViewById(R.id.Button01);
        this.prevButton = (Button) this.rootView.findViewById(R.id.Button02);
        this.pageCounter = (TextView) this.rootView.findViewById(R.id.tvPopustBroj);
        this.nextButton.setOnClickListener(this);
        this.prevButton.setOnClickListener(this);
        this.shoppingList = new ShopDataSource(getActivity());
        this.addButton = (Button) this.rootView.findViewById(R.id.btnAddPop);
        this.addButton.setOnClickListener(new AddDiscountClickListener(this));
        // Counter updates wait for the out-animation to end, so the text changes once the old page
        // has slid away, even though the index is already updated before the flip starts.
        this.flipOutPrevAnim.setAnimationListener(new PageCounterUpdateListener(this));
        this.flipOutNextAnim.setAnimationListener(new NextAnimationEndListener(this));
        TextView noDataMessage = (TextView) this.rootView.findViewById(R.id.tvPopustNema);
        // Relies on onCreate having filled discounts, which the fragment lifecycle runs before
        // onCreateView; with no discounts, the empty message replaces the paging and add controls.
        if (this.discounts.size() == 0) {
            noDataMessage.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.INVISIBLE);
            this.prevButton.setVisibility(View.INVISIBLE);
            this.pageCounter.setVisibility(View.INVISIBLE);
            this.addButton.setVisibility(View.INVISIBLE);
        }
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.discounts = new ArrayList();
        // Discounts come from the DMBosna application object; onCreateView and onResume read this
        // list's size, so it must be set before either of them runs.
        this.discounts = ((DMBosna) getActivity().getApplication()).getDiscounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again at the first discount on flipper child 0 with slideStep 1, so
        // the three-row rotation restarts in step with the flipper.
        this.currentIndex = 0;
        this.slideStep = 1;
        this.flipper.setDisplayedChild(0);
        // Opened here and closed in onPause(), so the data source is only used while these calls
        // bracket it.
        this.shoppingList.open();
        if (this.discounts.size() == 0) {
            Log.d("PopustiFragment", "Lista popusta prazna!!!");
            // An empty list still gets a DiscountRowFiller, whose rows are hidden so nothing
            // shows.
            this.slider = new DiscountRowFiller(getActivity(), this.discounts, 0, this.rootView);
            this.slider.hideRows();
        } else if (this.discounts.size() > 0) {
            this.discountCount = this.discounts.size();
            // The counter shows position and total, e.g. "1 od 5" for five discounts; later
            // updates come from the animation listeners using R.string.od.
            this.pageCounter.setText(Integer.toString(this.currentIndex + 1) + " od " + Integer.toString(this.discountCount));
            this.slider = new DiscountRowFiller(getActivity(), this.discounts, 0, this.rootView);
            // Fills the rows from index 0, the position just reset above.
            this.slider.bindRows(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.shoppingList.close();
    }

    @Override
    public void onClick(View v) {
        // Next button follows the same rotation as a leftward fling. It acts only with more than
        // one discount: inside the list it binds currentIndex+1 into the row after slideStep (1 to
        // 2, 2 to 3, 3 to 1), and at the last discount it first wraps the index to 0.
        if (v == this.nextButton) {
            if (this.discountCount > 1) {
                if (this.currentIndex < this.discountCount - 1) {
                    if (this.slideStep == 3) {
                        this.slider.bindRow1(this.currentIndex + 1);
                    } else if (this.slideStep == 2) {
                        this.slider.bindRow3(this.currentIndex + 1);
                    } else if (this.slideStep == 1) {
                        this.slider.bindRow2(this.currentIndex + 1);
                    }
                    this.slideStep++;
                    this.currentIndex++;
                    if (this.slideStep == 4) {
                        this.slideStep = 1;
                    }
                    this.flipper.setInAnimation(this.flipInPrevAnim);
                    this.flipper.setOutAnimation(this.flipOutPrevAnim);
                    this.flipper.showNext();
                } else if (this.currentIndex == this.discountCount - 1) {
                    this.currentIndex = 0;
                    if (this.slideStep == 3) {
                        this.slider.bindRow1(this.currentIndex);
                    } else if (this.slideStep == 2) {
                        this.slider.bindRow3(this.currentIndex);
                    } else if (this.slideStep == 1) {
                        this.slider.bindRow2(this.currentIndex);
                    }
                    this.slideStep++;
                    if (this.slideStep == 4) {
                        this.slideStep = 1;
                    }
                    this.flipper.setInAnimation(this.flipInPrevAnim);
                    this.flipper.setOutAnimation(this.flipOutPrevAnim);
                    this.flipper.showNext();
                }
            }
            Log.d("PopustiFragment", "Slajd next: " + this.slideStep);
            Log.d("PopustiFragment", "Pozicija next: " + this.currentIndex);
        }
        // Previous button mirrors a rightward fling. At index 0 the index is set to discountCount,
        // so binding currentIndex-1 and the decrement both land on the last discount; e.g. with 4
        // discounts at step 1 it binds discount 3 into row 3 and ends at index 3, step 3.
        if (v == this.prevButton) {
            if (this.discountCount > 1) {
                if (this.currentIndex > 0) {
                    if (this.slideStep == 3) {
                        this.slider.bindRow2(this.currentIndex - 1);
                    } else if (this.slideStep == 2) {
                        this.slider.bindRow1(this.currentIndex - 1);
                    } else if (this.slideStep == 1) {
                        this.slider.bindRow3(this.currentIndex - 1);
                    }
                    this.slideStep--;
                    this.currentIndex--;
                    if (this.slideStep == 0) {
                        this.slideStep = 3;
                    }
                    this.flipper.setInAnimation(this.flipInNextAnim);
                    this.flipper.setOutAnimation(this.flipOutNextAnim);
                    this.flipper.showPrevious();
                } else if (this.currentIndex == 0) {
                    this.currentIndex = this.discountCount;
                    if (this.slideStep == 3) {
                        this.slider.bindRow2(this.currentIndex - 1);
                    } else if (this.slideStep == 2) {
                        this.slider.bindRow1(this.currentIndex - 1);
                    } else if (this.slideStep == 1) {
                        this.slider.bindRow3(this.currentIndex - 1);
                    }
                    this.slideStep--;
                    this.currentIndex--;
                    if (this.slideStep == 0) {
                        this.slideStep = 3;
                    }
                    this.flipper.setInAnimation(this.flipInNextAnim);
                    this.flipper.setOutAnimation(this.flipOutNextAnim);
                    this.flipper.showPrevious();
                }
            }
            Log.d("PopustiFragment", "Slajd: " + this.slideStep);
            Log.d("PopustiFragment", "Pozicija: " + this.currentIndex);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning the detector's result keeps the touch stream coming to this listener so flings
        // can be recognised; that result is true for the down event because onDown returns true.
        return this.gestureDetector.onTouchEvent(event);
    }
}
