/*
 * Shows the application's list of offers and opens a detail screen when a row is tapped. onCreate
 * takes the offers list from the DMBosna application object. onCreateView inflates the layout,
 * sets the row click listener and attaches an adapter only when the list has entries. onPause
 * saves the scroll position and onResume restores it, so returning to the screen keeps the user's
 * place in the list.
 */
package com.welrilia.dmbosna.ui.Novo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.Offer;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.adapters.OfferAdapter;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class OffersFragment extends Fragment {

	private ListView list;
	private OfferAdapter mAdapter;

	ArrayList<Offer> offers = null;

	/**
	 * These hold the first visible row and its top offset in pixels. Both start at 0, so the first
	 * onResume scrolls to the top of the list.
	 */
	private int savedPosition = 0;
	private int savedOffset = 0;

	private void restoreScroll(int position, int offset)
	{
		list.setSelectionFromTop(position, offset);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        // Switches the host activity's window to full screen each time this view is created.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);

		View view = inflater.inflate(R.layout.layout_lista_ponuda, container, false);

		list = (ListView)view.findViewById(android.R.id.list);

		list.setOnItemClickListener(new OfferItemClickListener(this));

    	// offers is filled in onCreate(Bundle), which must run before this; a null list throws here. With
    	// an empty list no adapter is set.
    	if (offers.size() == 0)
    		Log.d("PonudaFragment", "Lista ponuda prazna PRAZNA LISTA!!!");
    	else if (offers.size() > 0)
    	{
    		mAdapter=new OfferAdapter(getActivity(), offers, "Ponuda");
		    list.setAdapter(mAdapter);
		    mAdapter.notifyDataSetChanged();
    	}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		offers = new ArrayList<Offer>();
		offers = ((DMBosna)getActivity().getApplication()).getOffers();
    }

	@Override
	public void onStart() {
		super.onStart();
		Log.d("PonudaFragment","ON START CALLL");
		
	}

	@Override
	public void onResume() {
		super.onResume();

		restoreScroll(savedPosition, savedOffset);

	}

	@Override
	public void onPause() {
		super.onPause();

		// The top of the first child is the pixel offset of the first visible row, for example -40
		// when that row is scrolled 40 pixels above the list's top. With no children the offset
		// falls back to 0.
		savedPosition = list.getFirstVisiblePosition();
		View v = list.getChildAt(0);
		savedOffset = (v == null) ? 0 : v.getTop();

	}
}
