/*
 * Builds the info screen with share and rate buttons, a notifications checkbox and an expandable
 * list of two sections, and keeps the checkbox in step with a boolean in private
 * SharedPreferences. onCreate reads the setting through loadSettings before onCreateView uses it
 * to set the checkbox. NotificationToggleListener then writes each later toggle back through
 * setNotificationsEnabled.
 */
package com.welrilia.dmbosna.ui.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.welrilia.dmbosna.Models.PhotoItem;
import com.welrilia.dmbosna.R;
import com.welrilia.gestures.CollapsibleGroupAdapter;

import java.util.ArrayList;

public class InfoFragment extends Fragment {
    /**
     * Defaults to true, which is also the fallback when the preference has never been written.
     */
    private boolean notificationsEnabled = true;

    public void loadSettings() {
        SharedPreferences preferences = getActivity().getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
        // The file name and key here must match those in setNotificationsEnabled, or saved choices
        // are never read back.
        this.notificationsEnabled = preferences.getBoolean("Notifikacije", this.notificationsEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View v = inflater.inflate(R.layout.activity_info, container, false);
        Button btnShare = (Button) v.findViewById(R.id.btnPodeli);
        Button btnRate = (Button) v.findViewById(R.id.btnOceni);
        btnShare.setOnClickListener(new ShareClickListener(this));
        btnRate.setOnClickListener(new RateClickListener(this));
        CheckBox notificationsCheckBox = (CheckBox) v.findViewById(R.id.cbNotifikacije);
        // The checkbox is set before its listener is attached, so this initial state is not
        // written back to preferences.
        if (this.notificationsEnabled) {
            notificationsCheckBox.setChecked(true);
        } else {
            notificationsCheckBox.setChecked(false);
        }
        notificationsCheckBox.setOnCheckedChangeListener(new NotificationToggleListener(this));
        ExpandableListView elv = (ExpandableListView) v.findViewById(R.id.expandableListView);
        // Two entries, each built from two string resources, feed CollapsibleGroupAdapter.
        ArrayList<PhotoItem> products = new ArrayList<>();
        products.add(new PhotoItem(getResources().getString(R.string.o_aplikaciji), getResources().getString(R.string.o_app)));
        products.add(new PhotoItem(getResources().getString(R.string.uslovi_kratko), getResources().getString(R.string.uslovi)));
        elv.setAdapter(new CollapsibleGroupAdapter(getActivity(), elv, products));
        elv.setClickable(true);
        elv.setOnChildClickListener(new ChildClickListener(this));
        return v;
    }

    public void setNotificationsEnabled(boolean checked) {
        SharedPreferences settings = getActivity().getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Notifikacije", checked);
        // commit() writes synchronously; only the preferences change here, and
        // notificationsEnabled keeps its value until loadSettings runs again in a later onCreate.
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSettings();
    }
}
