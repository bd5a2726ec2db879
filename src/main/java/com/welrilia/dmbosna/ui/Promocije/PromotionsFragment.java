/*
 * Shows all promotions from the application object as an image grid, with a no-data label visible
 * only when the list is empty. A tap goes through PromotionGridClickListener, which sends the cell
 * position; the grid adapter is built over the same getPromotions list the detail screen indexes,
 * so positions line up.
 */
package com.welrilia.dmbosna.ui.Promocije;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.adapters.ImageGridAdapter;

import java.util.ArrayList;

public class PromotionsFragment extends Fragment {

    //Promenljive
    private ArrayList<Promotion> promotions = null;
    private GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Switches the host window to fullscreen; PromocijeDetaljno clears that flag again in its
        // onCreate.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View rootView = inflater.inflate(R.layout.activity_promocije, container, false);

        promotions = new ArrayList<Promotion>();
        promotions = ((DMBosna) getActivity().getApplicationContext()).getPromotions();

        TextView noDataText=(TextView) rootView.findViewById(R.id.txtNema);
        //Provera da li ima podataka
        if (promotions.size() > 0) {noDataText.setVisibility(View.GONE);} else { noDataText.setVisibility(View.VISIBLE);}

        ImageGridAdapter imageGridAdapter =  new ImageGridAdapter(getActivity(), promotions,"Promocije");
        gridView = (GridView) rootView.findViewById(R.id.grid);
        // The adapter wraps the application's list directly, so cell positions follow its order.
        gridView.setAdapter(imageGridAdapter);

        gridView.setOnItemClickListener(new PromotionGridClickListener(this));
        return rootView;
    }
}
