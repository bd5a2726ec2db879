package com.welrilia.dmbosna.ui;

import android.support.v4.app.ad;
import android.support.v4.app.s;
import android.widget.TabHost;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.ui.Frizure.FrizureFragment;
import com.welrilia.dmbosna.ui.Lokacije.LocationsFragment;
import com.welrilia.dmbosna.ui.Vesti.AktuelnoFragment;
import com.welrilia.dmbosna.ui.discounts.DiscountsFragment;
import com.welrilia.dmbosna.ui.info.InfoFragment;
import com.welrilia.dmbosna.ui.shop.ShopFragment;
import com.welrilia.dmbosna.ui.Nokti.NoktiFragment;
import com.welrilia.dmbosna.ui.Novo.OffersFragment;
import com.welrilia.dmbosna.ui.Promocije.PromotionsFragment;

/**
 * Performs a necessary tab change. It is invoked when the header tab is tapped
 * calls onTabChanged() method given as an interface callback
 *
 */
class DMMainTabChangeListener implements TabHost.OnTabChangeListener {
	final DMMainActivity mainActivity;

	DMMainTabChangeListener(DMMainActivity ma) {
		mainActivity = ma;
	}

	@Override
	public void onTabChanged(String tabId) {
		s fragmentManager = mainActivity.f();

		// Fragments are found by tag; the tag strings must match those used when adding them
		// below.
		AktuelnoFragment fragmentA = (AktuelnoFragment) fragmentManager.a("Vesti");
		DiscountsFragment fragmentB = (DiscountsFragment) fragmentManager.a("Popusti");
		OffersFragment fragmentC = (OffersFragment) fragmentManager.a("Novo");
		LocationsFragment fragmentD = (LocationsFragment) fragmentManager.a("Lokacije");
		ShopFragment fragmentE = (ShopFragment) fragmentManager.a("Shop");
		FrizureFragment fragmentF = (FrizureFragment) fragmentManager.a("Kosa");
		NoktiFragment fragmentG = (NoktiFragment) fragmentManager.a("Nokti");
		InfoFragment fragmentH = (InfoFragment) fragmentManager.a("Info");
		PromotionsFragment fragmentI = (PromotionsFragment) fragmentManager.a("Promocije");

		ad fragmentTransaction = fragmentManager.a();

		// Enter and exit animations for both normal and back-stack transitions.
		fragmentTransaction.a(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

		// Every existing fragment is detached first, so only the selected tab's fragment is
		// attached after commit.
		if (fragmentA != null) {
			fragmentTransaction.a(fragmentA);
		}
		if (fragmentB != null) {
			fragmentTransaction.a(fragmentB);
		}
		if (fragmentC != null) {
			fragmentTransaction.a(fragmentC);
		}
		if (fragmentD != null) {
			fragmentTransaction.a(fragmentD);
		}
		if (fragmentE != null) {
			fragmentTransaction.a(fragmentE);
		}
		if (fragmentF != null) {
			fragmentTransaction.a(fragmentF);
		}
		if (fragmentG != null) {
			fragmentTransaction.a(fragmentG);
		}
		if (fragmentH != null) {
			fragmentTransaction.a(fragmentH);
		}
		if (fragmentI != null) {
			fragmentTransaction.a(fragmentI);
		}
		

		if (tabId.equalsIgnoreCase("Vesti")) {
			if (fragmentA == null) {
				fragmentA = new AktuelnoFragment();
				// The tab host is set again on reattach because the fragment instance may outlive
				// a previous one.
				fragmentA.setTabHost(mainActivity.tabHost);
				fragmentTransaction.a(R.id.realtabcontent, fragmentA, "Vesti");
			} else {
				fragmentTransaction.b(fragmentA);
				fragmentA.setTabHost(mainActivity.tabHost);
			}
		} else if (tabId.equalsIgnoreCase("Popusti")) {
			// Scrolls so the tapped tab is centred: left edge minus half the spare width. Example:
			// left 300, scroll width 480, tab width 120 gives 300 - 180 = 120.
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(1).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(1).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentB == null) {
				fragmentB = new DiscountsFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentB, "Popusti");
			} else {
				fragmentTransaction.b(fragmentB);

			}
		} else if (tabId.equalsIgnoreCase("Novo")) {
			// Same centring as above; child indices follow the visual tab order, not the order of
			// the checks.
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(2).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(2).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentC == null) {
				fragmentC = new OffersFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentC, "Novo");
			} else {
				fragmentTransaction.b(fragmentC);

			}
		} else if (tabId.equalsIgnoreCase("Promocije")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(3).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(3).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentI == null) {
				fragmentI = new PromotionsFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentI, "Promocije");
			} else {
				fragmentTransaction.b(fragmentI);

			}
		} else if (tabId.equalsIgnoreCase("Kosa")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(4).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(4).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentF == null) {
				fragmentF = new FrizureFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentF, "Kosa");
			} else {
				fragmentTransaction.b(fragmentF);

			}
		} else if (tabId.equalsIgnoreCase("Nokti")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(5).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(5).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentG == null) {
				fragmentG = new NoktiFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentG, "Nokti");
			} else {
				fragmentTransaction.b(fragmentG);

			}
		} else if (tabId.equalsIgnoreCase("Lokacije")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(6).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(6).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentD == null) {
				fragmentD = new LocationsFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentD, "Lokacije");
			} else {
				fragmentTransaction.b(fragmentD);

			}
		} else if (tabId.equalsIgnoreCase("Shop")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(7).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(7).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentE == null) {
				fragmentE = new ShopFragment();
				fragmentTransaction.a(R.id.realtabcontent, fragmentE, "Shop");
			} else {
				fragmentTransaction.b(fragmentE);

			}
		} else if (tabId.equalsIgnoreCase("Info")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(8).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(8).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentH == null) {
				fragmentH = new InfoFragment();

				fragmentTransaction.a(R.id.realtabcontent, fragmentH, "Info");
			} else {
				fragmentTransaction.b(fragmentH);

			}
		}

		// The transaction is committed once, after all detaches and the single attach.
		fragmentTransaction.a();

		// Restyled after every change so the selected tab's look follows the new selection.
		mainActivity.styleTabs(mainActivity.tabHost);
	}
}
