/*
 * Turns horizontal flings on the discount flipper into page changes, mirroring the next and
 * previous buttons of DiscountsFragment. Each fling reads and updates the fragment's currentIndex
 * and slideStep, binds the discount for the new page into the flipper row about to appear, then
 * flips with the matching animation pair; going past either end wraps around. The other callbacks
 * only log, and those that return a value return true.
 */
package com.welrilia.dmbosna.ui.discounts;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DiscountGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DiscountsFragment fragment;

    DiscountGestureListener(DiscountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.d("PopustiFragment", "onDownd" + e.toString());
        // Returning true from onDown makes GestureDetector.onTouchEvent report the down event as
        // handled, so the fragment's onTouch keeps receiving the touch stream and the later move
        // and up events can be recognised as a fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, final MotionEvent e2, float velocityX, float velocityY) {
        Log.d("PopustiFragment", "d" + e1.toString());
        Log.d("PopustiFragment", "e2" + e2.toString());
        try {
            // a fast leftward swipe pages forward, a fast rightward swipe pages back
            if (!(e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 120.0f && Math.abs(velocityX) > 200.0f)) {
                // A fling counts only if it travels more than 120 pixels horizontally at more than
                // 200 pixels per second; shorter or slower swipes fall through and change nothing.
                if (e1.getX() < e2.getX() && e2.getX() - e1.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                    // With zero or one discount there is nothing to page to, so the fling is
                    // ignored.
                    if (this.fragment.discountCount > 1) {
                        if (this.fragment.currentIndex > 0) {
                            // Going back, the row bound is the one the flipper shows after
                            // showPrevious: from step 3 that is row 2, from step 2 row 1, from
                            // step 1 row 3.
                            if (this.fragment.slideStep == 3) {
                                this.fragment.slider.bindRow2(this.fragment.currentIndex - 1);
                            } else if (this.fragment.slideStep == 2) {
                                this.fragment.slider.bindRow1(this.fragment.currentIndex - 1);
                            } else if (this.fragment.slideStep == 1) {
                                this.fragment.slider.bindRow3(this.fragment.currentIndex - 1);
                            }
                            this.fragment.slideStep--;
                            this.fragment.currentIndex--;
                            // Going back, slideStep cycles 3, 2, 1, 3; the reset keeps it in 1 to
                            // 3 to match bindRow1 to bindRow3.
                            if (this.fragment.slideStep == 0) {
                                this.fragment.slideStep = 3;
                            }
                            this.fragment.flipper.setInAnimation(this.fragment.flipInNextAnim);
                            this.fragment.flipper.setOutAnimation(this.fragment.flipOutNextAnim);
                            this.fragment.flipper.showPrevious();
                        } else if (this.fragment.currentIndex == 0) {
                            // Back from the first discount wraps to the last: currentIndex is set
                            // to discountCount so the shared index-1 binding and the decrement
                            // land on discountCount-1, e.g. index 4 for 5 discounts.
                            this.fragment.currentIndex = this.fragment.discountCount;
                            if (this.fragment.slideStep == 3) {
                                this.fragment.slider.bindRow2(this.fragment.currentIndex - 1);
                            } else if (this.fragment.slideStep == 2) {
                                this.fragment.slider.bindRow1(this.fragment.currentIndex - 1);
                            } else if (this.fragment.slideStep == 1) {
                                this.fragment.slider.bindRow3(this.fragment.currentIndex - 1);
                            }
                            this.fragment.slideStep--;
                            this.fragment.currentIndex--;
                            if (this.fragment.slideStep == 0) {
                                this.fragment.slideStep = 3;
                            }
                            this.fragment.flipper.setInAnimation(this.fragment.flipInNextAnim);
                            this.fragment.flipper.setOutAnimation(this.fragment.flipOutNextAnim);
                            this.fragment.flipper.showPrevious();
                        }
                    }
                }
            } else if (this.fragment.discountCount > 1) {
                // Going forward binds the row shown after showNext: step 1 binds row 2, step 2 row
                // 3, step 3 row 1, and slideStep then advances to that row number. With 5
                // discounts at index 0 and step 1, discount 1 goes into row 2 and the state
                // becomes index 1, step 2.
                if (this.fragment.currentIndex < this.fragment.discountCount - 1) {
                    if (this.fragment.slideStep == 3) {
                        this.fragment.slider.bindRow1(this.fragment.currentIndex + 1);
                    } else if (this.fragment.slideStep == 2) {
                        this.fragment.slider.bindRow3(this.fragment.currentIndex + 1);
                    } else if (this.fragment.slideStep == 1) {
                        this.fragment.slider.bindRow2(this.fragment.currentIndex + 1);
                    }
                    this.fragment.slideStep++;
                    this.fragment.currentIndex++;
                    if (this.fragment.slideStep == 4) {
                        this.fragment.slideStep = 1;
                    }
                    // Forward paging uses the Prev animation pair; flipOutPrevAnim carries the
                    // PageCounterUpdateListener that refreshes the counter when the slide ends.
                    this.fragment.flipper.setInAnimation(this.fragment.flipInPrevAnim);
                    this.fragment.flipper.setOutAnimation(this.fragment.flipOutPrevAnim);
                    this.fragment.flipper.showNext();
                } else if (this.fragment.currentIndex == this.fragment.discountCount - 1) {
                    // Past the last discount the index wraps to 0 before binding, so the first
                    // discount is loaded into the next row.
                    this.fragment.currentIndex = 0;
                    if (this.fragment.slideStep == 3) {
                        this.fragment.slider.bindRow1(this.fragment.currentIndex);
                    } else if (this.fragment.slideStep == 2) {
                        this.fragment.slider.bindRow3(this.fragment.currentIndex);
                    } else if (this.fragment.slideStep == 1) {
                        this.fragment.slider.bindRow2(this.fragment.currentIndex);
                    }
                    this.fragment.slideStep++;
                    if (this.fragment.slideStep == 4) {
                        this.fragment.slideStep = 1;
                    }
                    this.fragment.flipper.setInAnimation(this.fragment.flipInPrevAnim);
                    this.fragment.flipper.setOutAnimation(this.fragment.flipOutPrevAnim);
                    this.fragment.flipper.showNext();
                }
            }
        } catch (Exception e) {
        }
        // Any exception thrown while paging is discarded, and the fling is still reported as
        // consumed.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d("onLongPress", e.toString());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("PopustiFragment", "onScroll" + e1.toString());
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.d("PopustiFragment", "onShowPress" + e.toString());
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d("PopustiFragment", "onSingleTapUp" + e.toString());
        return true;
    }
}
