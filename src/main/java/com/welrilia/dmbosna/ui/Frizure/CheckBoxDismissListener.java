/*
 * When the dialog closes, this stores whether the check box is ticked through the fragment and
 * then reloads the fragment's preferences.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.DialogInterface;
import android.widget.CheckBox;

class CheckBoxDismissListener implements DialogInterface.OnDismissListener {
    final FrizureFragment fragment;
    final CheckBox checkBox;

    CheckBoxDismissListener(FrizureFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(checkBox.isChecked())
            fragment.saveCheckBoxState(true);
        else if(!checkBox.isChecked())
            fragment.saveCheckBoxState(false);

        // Reloading after the save lets the fragment pick up the value that was just written.
        fragment.loadPreferences();
    }
}
