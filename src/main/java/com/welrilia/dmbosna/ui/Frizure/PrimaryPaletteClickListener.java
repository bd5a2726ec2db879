/*
 * Works through the owning screen's shared fields. It reads producers and selectedProducer,
 * overwrites galleryPosition, selectedColorId, selectedColorName and galleryAdapter, and rebuilds
 * scrollView. Later gallery taps go to a PrimaryPaletteColorListener that reaches the screen
 * through this object. The first color is applied by a ColorApplyTask, which recolors in the
 * background behind its own progress dialog.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.gestures.ColorGallery;

/**
 * Switches the gallery to the selected producer's blond colors, applying the first one straight
 * away.
 */
class PrimaryPaletteClickListener implements View.OnClickListener {

    final FrizureBoje screen;
    final String categoryName;

    PrimaryPaletteClickListener(FrizureBoje s, String c) {
        screen = s;
        categoryName = c;
    }

    @Override
    public void onClick(View v) {
        // With no producers the tap is ignored and no toast is shown.
        if (screen.producers.size() > 0) {
            // selectedProducer must be a valid index into producers, or get throws.
            if (screen.producers.get(screen.selectedProducer).firstColors.size() > 0) {
                // Reset before the adapter is built, so both the new gallery and the scroll below
                // start at the first item.
                screen.galleryPosition = 0;
                if (screen.producers.get(screen.selectedProducer).firstColors.size() > 0) {
                    // The id and name are stored right after the task starts, on the same thread,
                    // before its result arrives.
                    new ColorApplyTask(screen).execute(screen.producers.get(screen.selectedProducer).firstColors.get(0).color, 128, 0);
                    screen.selectedColorId = screen.producers.get(screen.selectedProducer).firstColors.get(0).color;
                    screen.selectedColorName = screen.producers.get(screen.selectedProducer).firstColors.get(0).name;
                }
                screen.galleryAdapter = new ColorGallery(screen, screen.producers.get(screen.selectedProducer).firstColors, screen.scrollView, screen.galleryPosition, R.layout.galery_friz, false, categoryName);
                screen.galleryAdapter.setListener(new PrimaryPaletteColorListener(this));
                // The new adapter is attached first; refresh and scrollToItem then act on it.
                screen.scrollView.setAdapter(screen, screen.galleryAdapter);
                screen.scrollView.refresh();
                screen.scrollView.scrollToItem(screen.galleryPosition, true);
            } else {
                // An empty blond list leaves the current gallery and color unchanged.
                Toast.makeText(screen, screen.getResources().getString(R.string.ne_postoje_plave_boje_), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
