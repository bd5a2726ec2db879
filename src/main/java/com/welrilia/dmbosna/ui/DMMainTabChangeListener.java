package com.welrilia.dmbosna.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
		FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();

		// Fragments are found by tag; the tag strings must match those used when adding them
		// below.
		AktuelnoFragment fragmentA = (AktuelnoFragment) fragmentManager.findFragmentByTag("Vesti");
		DiscountsFragment fragmentB = (DiscountsFragment) fragmentManager.findFragmentByTag("Popusti");
		OffersFragment fragmentC = (OffersFragment) fragmentManager.findFragmentByTag("Novo");
		LocationsFragment fragmentD = (LocationsFragment) fragmentManager.findFragmentByTag("Lokacije");
		ShopFragment fragmentE = (ShopFragment) fragmentManager.findFragmentByTag("Shop");
		FrizureFragment fragmentF = (FrizureFragment) fragmentManager.findFragmentByTag("Kosa");
		NoktiFragment fragmentG = (NoktiFragment) fragmentManager.findFragmentByTag("Nokti");
		InfoFragment fragmentH = (InfoFragment) fragmentManager.findFragmentByTag("Info");
		PromotionsFragment fragmentI = (PromotionsFragment) fragmentManager.findFragmentByTag("Promocije");

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// Enter and exit animations for both normal and back-stack transitions.
		fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

		// Every existing fragment is detached first, so only the selected tab's fragment is
		// attached after commit.
		if (fragmentA != null) {
			fragmentTransaction.detach(fragmentA);
		}
		if (fragmentB != null) {
			fragmentTransaction.detach(fragmentB);
		}
		if (fragmentC != null) {
			fragmentTransaction.detach(fragmentC);
		}
		if (fragmentD != null) {
			fragmentTransaction.detach(fragmentD);
		}
		if (fragmentE != null) {
			fragmentTransaction.detach(fragmentE);
		}
		if (fragmentF != null) {
			fragmentTransaction.detach(fragmentF);
		}
		if (fragmentG != null) {
			fragmentTransaction.detach(fragmentG);
		}
		if (fragmentH != null) {
			fragmentTransaction.detach(fragmentH);
		}
		if (fragmentI != null) {
			fragmentTransaction.detach(fragmentI);
		}
		

		if (tabId.equalsIgnoreCase("Vesti")) {
			if (fragmentA == null) {
				fragmentA = new AktuelnoFragment();
				// The tab host is set again on reattach because the fragment instance may outlive
				// a previous one.
				fragmentA.setTabHost(mainActivity.tabHost);
				fragmentTransaction.add(R.id.realtabcontent, fragmentA, "Vesti");
			} else {
				fragmentTransaction.attach(fragmentA);
				fragmentA.setTabHost(mainActivity.tabHost);
			}
		} else if (tabId.equalsIgnoreCase("Popusti")) {
			// Scrolls so the tapped tab is centred: left edge minus half the spare width. Example:
			// left 300, scroll width 480, tab width 120 gives 300 - 180 = 120.
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(1).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(1).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentB == null) {
				fragmentB = new DiscountsFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentB, "Popusti");
			} else {
				fragmentTransaction.attach(fragmentB);

			}
		} else if (tabId.equalsIgnoreCase("Novo")) {
			// Same centring as above; child indices follow the visual tab order, not the order of
			// the checks.
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(2).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(2).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentC == null) {
				fragmentC = new OffersFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentC, "Novo");
			} else {
				fragmentTransaction.attach(fragmentC);

			}
		} else if (tabId.equalsIgnoreCase("Promocije")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(3).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(3).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentI == null) {
				fragmentI = new PromotionsFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentI, "Promocije");
			} else {
				fragmentTransaction.attach(fragmentI);

			}
		} else if (tabId.equalsIgnoreCase("Kosa")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(4).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(4).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentF == null) {
				fragmentF = new FrizureFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentF, "Kosa");
			} else {
				fragmentTransaction.attach(fragmentF);

			}
		} else if (tabId.equalsIgnoreCase("Nokti")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(5).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(5).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentG == null) {
				fragmentG = new NoktiFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentG, "Nokti");
			} else {
				fragmentTransaction.attach(fragmentG);

			}
		} else if (tabId.equalsIgnoreCase("Lokacije")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(6).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(6).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentD == null) {
				fragmentD = new LocationsFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentD, "Lokacije");
			} else {
				fragmentTransaction.attach(fragmentD);

			}
		} else if (tabId.equalsIgnoreCase("Shop")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(7).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(7).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentE == null) {
				fragmentE = new ShopFragment();
				fragmentTransaction.add(R.id.realtabcontent, fragmentE, "Shop");
			} else {
				fragmentTransaction.attach(fragmentE);

			}
		} else if (tabId.equalsIgnoreCase("Info")) {
			int lefTtPos = mainActivity.tabHost.getTabWidget().getChildAt(8).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(8).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(lefTtPos, 0);
			if (fragmentH == null) {
				fragmentH = new InfoFragment();

				fragmentTransaction.add(R.id.realtabcontent, fragmentH, "Info");
			} else {
				fragmentTransaction.attach(fragmentH);

			}
		}

		// The transaction is committed once, after all detaches and the single attach.
		fragmentTransaction.commit();
		fragmentManager.executePendingTransactions();

		// Restyled after every change so the selected tab's look follows the new selection.
		mainActivity.styleTabs(mainActivity.tabHost);
	}
}
