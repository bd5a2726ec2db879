/*
 * Refreshes the fragment's page counter when flipOutNextAnim finishes, which happens when paging
 * back; currentIndex has already been decremented by then, so the text shows the new position.
 */
package com.welrilia.dmbosna.ui.discounts;

import android.util.Log;
import android.view.animation.Animation;

import com.welrilia.dmbosna.R;

class NextAnimationEndListener implements Animation.AnimationListener {
    final DiscountsFragment fragment;

    NextAnimationEndListener(DiscountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("PopustiFragment", "Zavrsio Next");
        this.fragment.pageCounter.setText(Integer.toString(this.fragment.currentIndex + 1) + this.fragment.getString(R.string.od) + Integer.toString(this.fragment.discountCount));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
