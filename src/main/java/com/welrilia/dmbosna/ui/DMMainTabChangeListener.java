/*
 * Swaps the fragment shown in the main activity's content area when a header tab is selected. Each
 * of the nine fragments is looked up by its tag in the support fragment manager. All fragments
 * that exist are detached in one transaction, and the one whose tag matches the tab id is
 * attached, or created and added under that tag. Every tab except "Vesti" also scrolls the
 * horizontal tab strip to centre itself. The transaction then runs at once, and afterwards the
 * activity restyles its tabs.
 */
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
	/**
	 * Supplies the fragment manager, tabHost and tabScrollView used on each tab change.
	 */
	final DMMainActivity mainActivity;

	DMMainTabChangeListener(DMMainActivity ma) {
		mainActivity = ma;
	}

	@Override
	public void onTabChanged(String tabId) {
		FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();

		// These tags must equal the ones passed to add below and the tab ids; null means that
		// fragment was never added.
		AktuelnoFragment aktuelnoFragment = (AktuelnoFragment) fragmentManager.findFragmentByTag("Vesti");
		DiscountsFragment discountsFragment = (DiscountsFragment) fragmentManager.findFragmentByTag("Popusti");
		OffersFragment offersFragment = (OffersFragment) fragmentManager.findFragmentByTag("Novo");
		LocationsFragment locationsFragment = (LocationsFragment) fragmentManager.findFragmentByTag("Lokacije");
		ShopFragment shopFragment = (ShopFragment) fragmentManager.findFragmentByTag("Shop");
		FrizureFragment frizureFragment = (FrizureFragment) fragmentManager.findFragmentByTag("Kosa");
		NoktiFragment noktiFragment = (NoktiFragment) fragmentManager.findFragmentByTag("Nokti");
		InfoFragment infoFragment = (InfoFragment) fragmentManager.findFragmentByTag("Info");
		PromotionsFragment promotionsFragment = (PromotionsFragment) fragmentManager.findFragmentByTag("Promocije");

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// Fade in and out for entering, exiting and both back-stack directions.
		fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

		// Detach everything first so only the selected fragment stays attached; detach keeps the
		// fragment in the manager, so its tag still finds it on the next change.
		if (aktuelnoFragment != null) {
			fragmentTransaction.detach(aktuelnoFragment);
		}
		if (discountsFragment != null) {
			fragmentTransaction.detach(discountsFragment);
		}
		if (offersFragment != null) {
			fragmentTransaction.detach(offersFragment);
		}
		if (locationsFragment != null) {
			fragmentTransaction.detach(locationsFragment);
		}
		if (shopFragment != null) {
			fragmentTransaction.detach(shopFragment);
		}
		if (frizureFragment != null) {
			fragmentTransaction.detach(frizureFragment);
		}
		if (noktiFragment != null) {
			fragmentTransaction.detach(noktiFragment);
		}
		if (infoFragment != null) {
			fragmentTransaction.detach(infoFragment);
		}
		if (promotionsFragment != null) {
			fragmentTransaction.detach(promotionsFragment);
		}
		

		// Matching ignores case; an id that matches no branch leaves every fragment detached and
		// the content area empty.
		if (tabId.equalsIgnoreCase("Vesti")) {
			if (aktuelnoFragment == null) {
				aktuelnoFragment = new AktuelnoFragment();
				// The tab host is handed over both on first creation and on every reattach.
				aktuelnoFragment.setTabHost(mainActivity.tabHost);
				fragmentTransaction.add(R.id.realtabcontent, aktuelnoFragment, "Vesti");
			} else {
				fragmentTransaction.attach(aktuelnoFragment);
				aktuelnoFragment.setTabHost(mainActivity.tabHost);
			}
		} else if (tabId.equalsIgnoreCase("Popusti")) {
			// Centres tab index 1 in the scroll view: with the tab's left at 300, its width 100
			// and the view 500 wide, 300 - (500 - 100) / 2 = 100. Child indexes 1 to 8 assume the
			// tab widget's order Popusti, Novo, Promocije, Kosa, Nokti, Lokacije, Shop, Info.
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(1).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(1).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (discountsFragment == null) {
				discountsFragment = new DiscountsFragment();
				fragmentTransaction.add(R.id.realtabcontent, discountsFragment, "Popusti");
			} else {
				fragmentTransaction.attach(discountsFragment);

			}
		} else if (tabId.equalsIgnoreCase("Novo")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(2).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(2).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (offersFragment == null) {
				offersFragment = new OffersFragment();
				fragmentTransaction.add(R.id.realtabcontent, offersFragment, "Novo");
			} else {
				fragmentTransaction.attach(offersFragment);

			}
		} else if (tabId.equalsIgnoreCase("Promocije")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(3).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(3).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (promotionsFragment == null) {
				promotionsFragment = new PromotionsFragment();
				fragmentTransaction.add(R.id.realtabcontent, promotionsFragment, "Promocije");
			} else {
				fragmentTransaction.attach(promotionsFragment);

			}
		} else if (tabId.equalsIgnoreCase("Kosa")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(4).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(4).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (frizureFragment == null) {
				frizureFragment = new FrizureFragment();
				fragmentTransaction.add(R.id.realtabcontent, frizureFragment, "Kosa");
			} else {
				fragmentTransaction.attach(frizureFragment);

			}
		} else if (tabId.equalsIgnoreCase("Nokti")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(5).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(5).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (noktiFragment == null) {
				noktiFragment = new NoktiFragment();
				fragmentTransaction.add(R.id.realtabcontent, noktiFragment, "Nokti");
			} else {
				fragmentTransaction.attach(noktiFragment);

			}
		} else if (tabId.equalsIgnoreCase("Lokacije")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(6).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(6).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (locationsFragment == null) {
				locationsFragment = new LocationsFragment();
				fragmentTransaction.add(R.id.realtabcontent, locationsFragment, "Lokacije");
			} else {
				fragmentTransaction.attach(locationsFragment);

			}
		} else if (tabId.equalsIgnoreCase("Shop")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(7).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(7).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (shopFragment == null) {
				shopFragment = new ShopFragment();
				fragmentTransaction.add(R.id.realtabcontent, shopFragment, "Shop");
			} else {
				fragmentTransaction.attach(shopFragment);

			}
		} else if (tabId.equalsIgnoreCase("Info")) {
			int scrollX = mainActivity.tabHost.getTabWidget().getChildAt(8).getLeft() - (mainActivity.tabScrollView.getWidth() - mainActivity.tabHost.getTabWidget().getChildAt(8).getWidth()) / 2;
			mainActivity.tabScrollView.smoothScrollTo(scrollX, 0);
			if (infoFragment == null) {
				infoFragment = new InfoFragment();

				fragmentTransaction.add(R.id.realtabcontent, infoFragment, "Info");
			} else {
				fragmentTransaction.attach(infoFragment);

			}
		}

		// Executing at once makes the just-added fragment visible to findFragmentByTag, so a quick
		// second tab change reattaches it instead of adding a duplicate.
		fragmentTransaction.commit();
		fragmentManager.executePendingTransactions();

		// Restyle after the switch so the newly current tab is styled as selected.
		mainActivity.styleTabs(mainActivity.tabHost);
	}
}
