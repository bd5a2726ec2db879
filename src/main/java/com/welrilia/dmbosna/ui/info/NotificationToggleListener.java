/*
 * Saves the notifications checkbox: each change of checked state goes straight to
 * InfoFragment.setNotificationsEnabled, which writes it to preferences.
 */
package com.welrilia.dmbosna.ui.info;

import android.widget.CompoundButton;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final InfoFragment fragment;

    NotificationToggleListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.setNotificationsEnabled(isChecked);
    }
}
