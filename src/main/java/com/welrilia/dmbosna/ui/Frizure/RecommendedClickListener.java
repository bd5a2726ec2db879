/*
 * Switches the gallery to the screen's filteredColors list when tapped, applies its first entry at
 * once, and routes later gallery taps to a RecommendedColorListener. It reads the screen's shared
 * filtered list rather than a list of the selected producer, but it still needs at least one
 * producer.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welrilia.dmbosna.R;
import com.welrilia.gestures.ColorGallery;

class RecommendedClickListener implements View.OnClickListener {

    final FrizureBoje screen;
    final String categoryName;

    RecommendedClickListener(FrizureBoje s, String c) {
        screen = s;
        categoryName = c;
    }

    @Override
    public void onClick(View v) {
        // With no producers nothing happens, even if filteredColors holds entries.
        if (screen.producers.size() > 0) {
            Log.d("TAG", "1");
            if ((screen.filteredColors.size() > 0)) {
                Log.d("TAG", "2");
                if (screen.filteredColors.size() > 0) {
                    Log.d("TAG", "3");
                    // Starts the background recolor; the id and name set next describe the color
                    // it will show.
                    new ColorApplyTask(screen).execute(screen.filteredColors.get(0).color, 128, 0);
                    screen.selectedColorId = screen.filteredColors.get(0).color;
                    screen.selectedColorName = screen.filteredColors.get(0).name;
                }
                // Zero makes the new gallery and the scroll below both start at the first filtered
                // color.
                screen.galleryPosition = 0;
                screen.galleryAdapter = new ColorGallery(screen, screen.filteredColors, screen.scrollView, screen.galleryPosition, R.layout.galery_friz, false, categoryName);
                screen.galleryAdapter.setListener(new RecommendedColorListener(this));
                screen.scrollView.setAdapter(screen, screen.galleryAdapter);
                screen.scrollView.refresh();
                screen.scrollView.scrollToItem(screen.galleryPosition, true);
            }
            else {
                // An empty filtered list leaves the gallery and the color as they were and only
                // shows a toast.
                Toast.makeText(screen, screen.getResources().getString(R.string.ne_postoje_preporucene_), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
