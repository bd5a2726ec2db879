/*
 * Does the same counter refresh for flipOutPrevAnim, the out-animation for forward paging, so
 * moving from the first to the second of five discounts shows 2, the R.string.od text, then 5.
 */
package com.welrilia.dmbosna.ui.discounts;

import android.view.animation.Animation;

import com.welrilia.dmbosna.R;

class PageCounterUpdateListener implements Animation.AnimationListener {
    final DiscountsFragment fragment;

    PageCounterUpdateListener(DiscountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.pageCounter.setText(Integer.toString(this.fragment.currentIndex + 1) + this.fragment.getString(R.string.od) + Integer.toString(this.fragment.discountCount));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
