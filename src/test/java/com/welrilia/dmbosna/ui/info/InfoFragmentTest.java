/*
 * Tests the info screen: a notification checkbox saved to preferences and read back by a new
 * fragment, an expandable "about" and "terms" list whose HTML is rendered as text, and share and
 * rate buttons. JUnit creates a new instance of the class for each test, so each test gets its own
 * activity and fragment from the field initialisers.
 */
package com.welrilia.dmbosna.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

	/**
	 * Field initialisers run top to bottom, so the activity exists before show() adds a fragment
	 * to it in the next field.
	 */
	private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	private final InfoFragment fragment = show();

	/**
	 * Can be called again to add a second InfoFragment to the same activity, which reads the
	 * stored preference anew.
	 */
	private InfoFragment show() {
		InfoFragment info = new InfoFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info, "Info").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return info;
	}

	private static CheckBox checkBox(InfoFragment info) {
		return (CheckBox) info.getView().findViewById(R.id.cbNotifikacije);
	}

	@Test
	public void toggleIsStoredAndReadBack() {
		// The box starts checked, and the stored value defaults to true.
		assertTrue(checkBox(fragment).isChecked());
		checkBox(fragment).performClick();
		// A click stores false under Notifikacije in "Podesavnja", and a newly shown fragment
		// starts unchecked from it.
		assertFalse(activity.getSharedPreferences("Podesavnja", 0).getBoolean("Notifikacije", true));
		assertFalse(checkBox(show()).isChecked());
	}

	@Test
	public void aboutAndTermsExpandAsHtml() {
		ExpandableListView list = (ExpandableListView) fragment.getView().findViewById(R.id.expandableListView);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		// Group 1 is the terms entry, and its title sits in the view with id tvNaImeOsobe.
		assertEquals("Uslovi korištenja", ((TextView) adapter.getGroupView(1, false, null, list).findViewById(R.id.tvNaImeOsobe)).getText().toString());

		list.expandGroup(0);
		// An expanded group shows the go_dole arrow, checked by the resource the drawable was
		// created from.
		ImageView arrow = (ImageView) adapter.getGroupView(0, true, null, list).findViewById(R.id.ivDaljeNaOsoblje);
		assertEquals(R.drawable.go_dole, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		String body = ((TextView) adapter.getChildView(0, 0, true, null, list).findViewById(R.id.item_title)).getText().toString();
		// The body contains no "<" and keeps line breaks, so the HTML was rendered to text rather
		// than shown as markup.
		assertTrue(body.startsWith("O aplikaciji\nAktuelnosti") && !body.contains("<"));
	}

	@Test
	public void shareAndRateOpenTheirIntents() {
		fragment.getView().findViewById(R.id.btnPodeli).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing sends plain text through a chooser, and the text ends with the store query for
		// the app's own package.
		assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welrilia.dmbosna"));

		fragment.getView().findViewById(R.id.btnOceni).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		// Rating opens the market URI for the same package with ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.welrilia.dmbosna", rate.getAction() + " " + rate.getDataString());
	}
}
