package com.welrilia.dmbosna.ui.Frizure;

import android.widget.SeekBar;

import com.welrilia.gestures.SandboxView;

/**
 * Maps seek bar progress to scale as (10 + 5p) / 100, so 0 gives 0.10, 18 gives 1.0 and 38 gives
 * 2.0.
 */
class ScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FrizurePodesavanje podesavanje;
    final SandboxView sandbox;

    ScaleSeekBarListener(FrizurePodesavanje podesavanje, SandboxView sandbox) {
        this.podesavanje = podesavanje;
        this.sandbox = sandbox;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        sandbox.setScale((10 + 5 * progress) / 100.0f);
        // The stroke takes the width of the brush preview, so both stay equal.
        podesavanje.sampleView.setStrokeWidth(sandbox.getScaledWidth());

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
