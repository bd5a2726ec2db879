package com.welrilia.dmbosna.ui.Lokacije;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Records a call to the location shown in the detail activity and opens the dialer with its phone
 * number.
 */
class PhoneClickListener implements View.OnClickListener {
	PhoneClickListener(LokacijeDetaljno act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {

		// The call is counted under "LOK" before the dialer opens.
		activity.database.addCall(activity.idLokacija, "LOK");

		// ACTION_DIAL only fills in the number, so no call permission is needed.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
	}

	final LokacijeDetaljno activity;
}
