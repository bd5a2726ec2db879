/*
 * Fills a layout holding three fixed discount slots, whose widgets carry ids ending in 1, 2 and 3,
 * from a shared list of Discount items. The constructor keeps the activity, list and root view,
 * and builds one FileCache and one ImageLoader that every bind call reuses for the product
 * pictures. bindRows walks up to three consecutive items from a start index into slots one to
 * three. bindRow1, bindRow2 and bindRow3 each fill one slot from any index, and hideRows blanks
 * slot one. Every bind applies the same rules: empty strings hide their widget, a reference or
 * percent of "0" hides its label, and prices get a KM suffix.
 */
package com.welrilia.dmbosna.discount;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

/**
 * The root view must contain every id the methods look up. findViewById returns null for a missing
 * id, and the following setText or setVisibility call then throws a NullPointerException.
 */
public class DiscountRowFiller {
	private Activity activity;
	/**
	 * Kept by reference rather than copied. Each bind reads size() and get() at call time, so
	 * items added to this list after construction are seen by later binds.
	 */
	private ArrayList<Discount> items;
	/**
	 * Parent whose child widgets are looked up again on every call; no widget reference is kept
	 * between calls.
	 */
	private View rootView;
	private String baseUrl = "http://www.shop.example/mobile/";
	private FileCache cache;
	/**
	 * Public, so code holding the filler can reach the same loader that the bind methods use.
	 */
	public ImageLoader imageLoader;

	/**
	 * Each instance builds its own cache and loader from the application context, so two fillers
	 * never share a loader object.
	 */
	public DiscountRowFiller(final Activity aActivity,
			final ArrayList<Discount> aDiscountItems, final int aRow,
			View rootView2) {
		rootView = rootView2;
		activity = aActivity;
		items = aDiscountItems;
		// The name string is fixed, so every filler opens its cache under the same name.
		cache = new FileCache(activity.getApplicationContext(), "Popusti");
		// Receives the cache instance stored in the field above, so the field and the loader refer
		// to one cache.
		imageLoader = new ImageLoader(activity.getApplicationContext(), cache,
				true, R.drawable.poz_prazno_popusti);
	}

	/**
	 * Hides only slot one, and only its text widgets and brand marker; ivPop1 and the widgets of
	 * slots two and three keep their state. INVISIBLE keeps each widget's space, so the slot does
	 * not collapse. The bind methods reset visibility only for quantity, prices, KM, saving,
	 * reference, discount and marker. The manufacturer, name, description and validity labels
	 * therefore stay invisible after a later bind.
	 */
	public void hideRows() {
		TextView tvManufacturer1 = (TextView) rootView
				.findViewById(R.id.tvProizvodjac1);
		TextView tvName1 = (TextView) rootView.findViewById(R.id.tvNaziv1);
		TextView tvDescription1 = (TextView) rootView.findViewById(R.id.tvOpis1);
		TextView tvQuantity1 = (TextView) rootView.findViewById(R.id.tvKolicina1);
		TextView tvOldPrice1 = (TextView) rootView.findViewById(R.id.tvCenaPre1);
		TextView tvNewPrice1 = (TextView) rootView.findViewById(R.id.tvNovaCena1);
		TextView tvSaving1 = (TextView) rootView.findViewById(R.id.tvUstaeda1);
		TextView tvDiscount1 = (TextView) rootView.findViewById(R.id.tvPopust1);
		TextView tvValidFrom1 = (TextView) rootView.findViewById(R.id.tvVazi1);
		View viewDmMarka1 = rootView.findViewById(R.id.viewDmMarka1);
		TextView tvRef1 = (TextView) rootView.findViewById(R.id.tvRef1);
		TextView tvKM1 = (TextView) rootView.findViewById(R.id.tvKM1);
		tvManufacturer1.setVisibility(View.INVISIBLE);
		tvName1.setVisibility(View.INVISIBLE);
		tvDescription1.setVisibility(View.INVISIBLE);
		tvQuantity1.setVisibility(View.INVISIBLE);
		tvOldPrice1.setVisibility(View.INVISIBLE);
		tvNewPrice1.setVisibility(View.INVISIBLE);
		tvSaving1.setVisibility(View.INVISIBLE);
		tvDiscount1.setVisibility(View.INVISIBLE);
		tvValidFrom1.setVisibility(View.INVISIBLE);
		tvRef1.setVisibility(View.INVISIBLE);
		tvKM1.setVisibility(View.INVISIBLE);
		viewDmMarka1.setVisibility(View.INVISIBLE);
	}

	/**
	 * Fills slots one, two and three with consecutive items starting at aRow, stopping once the
	 * list runs out. With five items and aRow 3, slot one gets item 3 and slot two gets item 4.
	 * Slot three is skipped because j reaches 5, and a skipped slot keeps whatever it showed
	 * before. A negative aRow makes items.get throw IndexOutOfBoundsException.
	 */
	public void bindRows(final int aRow) {

		// j tracks the next item to bind. It starts at aRow so that, when slot one is skipped
		// because aRow is past the end, the later checks fail too and nothing is bound.
		int j = aRow;
		// These locals are shared by all three slot blocks and reassigned in each block before
		// use.
		TextView tvManufacturer = null;
		TextView tvName = null;
		TextView tvDescription = null;
		TextView tvQuantity = null;
		TextView tvOldPrice = null;
		TextView tvNewPrice = null;
		TextView tvSaving = null;
		TextView tvDiscount = null;
		TextView tvValidFrom = null;
		TextView tvRef = null;
		TextView tvKM = null;
		ImageView imageView = null;
		View viewDmMarka = null;

		// The size is read once, so all three checks compare against the same count.
		final int itemsSize = items.size();
		// Bind first row
		if (aRow < itemsSize) {
			// Image
			imageView = (ImageView) rootView.findViewById(R.id.ivPop1);
			imageLoader.displayImage(baseUrl + items.get(aRow).imagePath, imageView);
			// Manufacturer
			tvManufacturer = (TextView) rootView.findViewById(R.id.tvProizvodjac1);
			// Name
			tvName = (TextView) rootView.findViewById(R.id.tvNaziv1);
			// Description
			tvDescription = (TextView) rootView.findViewById(R.id.tvOpis1);
			// Quantity
			tvQuantity = (TextView) rootView.findViewById(R.id.tvKolicina1);
			// Old price
			tvOldPrice = (TextView) rootView.findViewById(R.id.tvCenaPre1);
			// New price
			tvNewPrice = (TextView) rootView.findViewById(R.id.tvNovaCena1);
			// Saving
			tvSaving = (TextView) rootView.findViewById(R.id.tvUstaeda1);
			// Discount
			tvDiscount = (TextView) rootView.findViewById(R.id.tvPopust1);
			// Valid until
			tvValidFrom = (TextView) rootView.findViewById(R.id.tvVazi1);
			// Reference number
			tvRef = (TextView) rootView.findViewById(R.id.tvRef1);
			// KM
			tvKM = (TextView) rootView.findViewById(R.id.tvKM1);

			// Own brand marker
			viewDmMarka = rootView.findViewById(R.id.viewDmMarka1);

			// Manufacturer, name and description are set as they stand, with no formatting.
			tvManufacturer.setText(items.get(aRow).manufacturer);
			tvName.setText(items.get(aRow).name);
			tvDescription.setText(items.get(aRow).description);
			// These four values must be non-null, because length() is called on each of them
			// below.
			String quantity = items.get(aRow).quantity;
			String oldPrice = items.get(aRow).oldPrice;
			String newPrice = items.get(aRow).newPrice;
			String saving = items.get(aRow).saving;

			// GONE removes the widget from the layout, so a missing quantity leaves no gap.
			// Setting VISIBLE in the other branch matters because the same widget may have been
			// hidden for an earlier item.
			if (quantity.length() == 0) {
				tvQuantity.setVisibility(View.GONE);
			} else {
				tvQuantity.setVisibility(View.VISIBLE);
				tvQuantity.setText(quantity);
			}

			if (oldPrice.length() == 0) {
				tvOldPrice.setVisibility(View.GONE);
			} else {
				tvOldPrice.setVisibility(View.VISIBLE);
				// Builds the label as the text of R.string.pre, a space, the value and " KM". An
				// oldPrice of "9,90" ends in "9,90 KM".
				tvOldPrice
						.setText(activity.getApplicationContext().getResources().getString(R.string.pre)
								+ " " + oldPrice + " KM");
			}

			// The price and its KM unit widget are shown or hidden together. Here the unit lives
			// in its own widget instead of being appended, as it is for the old price and saving.
			if (newPrice.length() == 0) {
				tvNewPrice.setVisibility(View.GONE);
				tvKM.setVisibility(View.GONE);
			} else {
				tvNewPrice.setVisibility(View.VISIBLE);
				tvKM.setVisibility(View.VISIBLE);
				tvNewPrice.setText(newPrice);
				tvKM.setText("KM");
			}

			// Follows the old-price pattern, with the R.string.usteda text in front and " KM"
			// after.
			if (saving.length() == 0) {
				tvSaving.setVisibility(View.GONE);
			} else {
				tvSaving.setVisibility(View.VISIBLE);
				tvSaving.setText(activity.getApplicationContext().getResources()
						.getString(R.string.usteda) + " " + saving + " KM");
			}

			String ref = items.get(aRow).ref;
			// Only the exact string "0" hides the reference. An empty ref is shown as an empty
			// label, and a null ref would throw.
			if (ref.compareTo("0") == 0) {
				tvRef.setVisibility(View.GONE);
			} else {
				tvRef.setVisibility(View.VISIBLE);
				tvRef.setText(ref);
			}

			String percent = items.get(aRow).percent;
			// A "0" percent uses INVISIBLE rather than GONE, so the discount label keeps its space
			// while a "0" reference collapses.
			if (percent.compareTo("0") == 0) {
				tvDiscount.setVisibility(View.INVISIBLE);
			} else {
				tvDiscount.setText(percent);
				tvDiscount.setVisibility(View.VISIBLE);
			}

			boolean ownBrand = items.get(aRow).ownBrand;
			// The marker view has no text; only its visibility follows the ownBrand flag.
			if (ownBrand == true) {
				viewDmMarka.setVisibility(View.VISIBLE);
			} else {
				viewDmMarka.setVisibility(View.INVISIBLE);
			}

			// The validity label is always set and its visibility is never changed here. An empty
			// validUntil still shows the prefix text followed by a space.
			tvValidFrom
					.setText(activity.getApplicationContext().getResources()
							.getString(R.string.vaziDo)
							+ " "
							+ items.get(aRow).validUntil);
			// Moves to the item after the one just shown, so slot two takes aRow + 1.
			j = aRow + 1;
		}

		// Bind second row
		if (j < itemsSize) {
			// Image
			imageView = (ImageView) rootView.findViewById(R.id.ivPop2);
			// Builds the URL as in slot one: baseUrl plus this item's imagePath.
			imageLoader.displayImage(baseUrl + items.get(j).imagePath, imageView);
			// Manufacturer
			tvManufacturer = (TextView) rootView.findViewById(R.id.tvProizvodjac2);
			// Name
			tvName = (TextView) rootView.findViewById(R.id.tvNaziv2);
			// Description
			tvDescription = (TextView) rootView.findViewById(R.id.tvOpis2);
			// Quantity
			tvQuantity = (TextView) rootView.findViewById(R.id.tvKolicina2);
			// Old price
			tvOldPrice = (TextView) rootView.findViewById(R.id.tvCenaPre2);
			// New price
			tvNewPrice = (TextView) rootView.findViewById(R.id.tvNovaCena2);
			// Saving
			tvSaving = (TextView) rootView.findViewById(R.id.tvUstaeda2);
			// Discount
			tvDiscount = (TextView) rootView.findViewById(R.id.tvPopust2);
			// Valid until
			tvValidFrom = (TextView) rootView.findViewById(R.id.tvVazi2);
			// Reference number
			tvRef = (TextView) rootView.findViewById(R.id.tvRef2);
			// KM
			tvKM = (TextView) rootView.findViewById(R.id.tvKM2);

			// Own brand marker
			viewDmMarka = rootView.findViewById(R.id.viewDmMarka2);

			tvManufacturer.setText(items.get(j).manufacturer);
			tvName.setText(items.get(j).name);
			tvDescription.setText(items.get(j).description);
			String quantity = items.get(j).quantity;
			String oldPrice = items.get(j).oldPrice;
			String newPrice = items.get(j).newPrice;
			String saving = items.get(j).saving;

			// Uses the same empty-string rule as slot one.
			if (quantity.length() == 0) {
				tvQuantity.setVisibility(View.GONE);
			} else {
				tvQuantity.setVisibility(View.VISIBLE);
				tvQuantity.setText(quantity);
			}

			if (oldPrice.length() == 0) {
				tvOldPrice.setVisibility(View.GONE);
			} else {
				tvOldPrice.setVisibility(View.VISIBLE);
				tvOldPrice
						.setText(activity.getApplicationContext().getResources().getString(R.string.pre)
								+ " " + oldPrice + " KM");
			}

			if (newPrice.length() == 0) {
				tvNewPrice.setVisibility(View.GONE);
				tvKM.setVisibility(View.GONE);
			} else {
				tvNewPrice.setVisibility(View.VISIBLE);
				tvKM.setVisibility(View.VISIBLE);
				tvNewPrice.setText(newPrice);
				tvKM.setText("KM");
			}

			if (saving.length() == 0) {
				tvSaving.setVisibility(View.GONE);
			} else {
				tvSaving.setVisibility(View.VISIBLE);
				tvSaving.setText(activity.getApplicationContext().getResources()
						.getString(R.string.usteda) + " " + saving + " KM");
			}

			String ref = items.get(j).ref;
			// Uses the same exact-"0" rule as slot one.
			if (ref.compareTo("0") == 0) {
				tvRef.setVisibility(View.GONE);
			} else {
				tvRef.setVisibility(View.VISIBLE);
				tvRef.setText(ref);
			}

			String percent = items.get(j).percent;
			if (percent.compareTo("0") == 0) {
				tvDiscount.setVisibility(View.INVISIBLE);
			} else {
				tvDiscount.setText(percent);
				tvDiscount.setVisibility(View.VISIBLE);
			}

			boolean ownBrand = items.get(j).ownBrand;
			if (ownBrand == true) {
				viewDmMarka.setVisibility(View.VISIBLE);
			} else {
				viewDmMarka.setVisibility(View.INVISIBLE);
			}

			tvValidFrom
					.setText(activity.getApplicationContext().getResources()
							.getString(R.string.vaziDo)
							+ " "
							+ items.get(j).validUntil);
			// Moves j on so slot three takes the following item.
			j++;
		}

		// Bind third row
		if (j < itemsSize) {
			// Image
			imageView = (ImageView) rootView.findViewById(R.id.ivPop3);
			imageLoader.displayImage(baseUrl + items.get(j).imagePath, imageView);
			// Manufacturer
			tvManufacturer = (TextView) rootView.findViewById(R.id.tvProizvodjac3);
			// Name
			tvName = (TextView) rootView.findViewById(R.id.tvNaziv3);
			// Description
			tvDescription = (TextView) rootView.findViewById(R.id.tvOpis3);
			// Quantity
			tvQuantity = (TextView) rootView.findViewById(R.id.tvKolicina3);
			// Old price
			tvOldPrice = (TextView) rootView.findViewById(R.id.tvCenaPre3);
			// New price
			tvNewPrice = (TextView) rootView.findViewById(R.id.tvNovaCena3);
			// Saving
			tvSaving = (TextView) rootView.findViewById(R.id.tvUstaeda3);
			// Discount
			tvDiscount = (TextView) rootView.findViewById(R.id.tvPopust3);
			// Valid until
			tvValidFrom = (TextView) rootView.findViewById(R.id.tvVazi3);
			// Reference number
			tvRef = (TextView) rootView.findViewById(R.id.tvRef3);
			// KM
			tvKM = (TextView) rootView.findViewById(R.id.tvKM3);

			// Own brand marker
			viewDmMarka = rootView.findViewById(R.id.viewDmMarka3);

			tvManufacturer.setText(items.get(j).manufacturer);
			tvName.setText(items.get(j).name);
			tvDescription.setText(items.get(j).description);
			String quantity = items.get(j).quantity;
			String oldPrice = items.get(j).oldPrice;
			String newPrice = items.get(j).newPrice;
			String saving = items.get(j).saving;

			if (quantity.length() == 0) {
				tvQuantity.setVisibility(View.GONE);
			} else {
				tvQuantity.setVisibility(View.VISIBLE);
				tvQuantity.setText(quantity);
			}

			if (oldPrice.length() == 0) {
				tvOldPrice.setVisibility(View.GONE);
			} else {
				tvOldPrice.setVisibility(View.VISIBLE);
				tvOldPrice
						.setText(activity.getApplicationContext().getResources().getString(R.string.pre)
								+ " " + oldPrice + " KM");
			}

			if (newPrice.length() == 0) {
				tvNewPrice.setVisibility(View.GONE);
				tvKM.setVisibility(View.GONE);
			} else {
				tvNewPrice.setVisibility(View.VISIBLE);
				tvKM.setVisibility(View.VISIBLE);
				tvNewPrice.setText(newPrice);
				tvKM.setText("KM");
			}

			if (saving.length() == 0) {
				tvSaving.setVisibility(View.GONE);
			} else {
				tvSaving.setVisibility(View.VISIBLE);
				tvSaving.setText(activity.getApplicationContext().getResources()
						.getString(R.string.usteda) + " " + saving + " KM");
			}

			String ref = items.get(j).ref;
			if (ref.compareTo("0") == 0) {
				tvRef.setVisibility(View.GONE);
			} else {
				tvRef.setVisibility(View.VISIBLE);
				tvRef.setText(ref);
			}

			String percent = items.get(j).percent;
			if (percent.compareTo("0") == 0) {
				tvDiscount.setVisibility(View.INVISIBLE);
			} else {
				tvDiscount.setText(percent);
				tvDiscount.setVisibility(View.VISIBLE);
			}

			boolean ownBrand = items.get(j).ownBrand;
			if (ownBrand == true) {
				viewDmMarka.setVisibility(View.VISIBLE);
			} else {
				viewDmMarka.setVisibility(View.INVISIBLE);
			}

			tvValidFrom
					.setText(activity.getApplicationContext().getResources()
							.getString(R.string.vaziDo)
							+ " "
							+ items.get(j).validUntil);
			j++;
		}

	}

	/**
	 * Fills only slot one, from the item at aRow, so callers can put any item in any slot rather
	 * than three consecutive ones. An aRow at or beyond the list size leaves the slot unchanged,
	 * and a negative value throws.
	 */
	public void bindRow1(final int aRow) {
		if (aRow < items.size()) {
			// Image
			ImageView imageView = (ImageView) rootView.findViewById(R.id.ivPop1);
			imageLoader.displayImage(baseUrl + items.get(aRow).imagePath, imageView);
			// Manufacturer
			TextView tvManufacturer = (TextView) rootView
					.findViewById(R.id.tvProizvodjac1);
			// Name
			TextView tvName = (TextView) rootView.findViewById(R.id.tvNaziv1);
			// Description
			TextView tvDescription = (TextView) rootView.findViewById(R.id.tvOpis1);
			// Quantity
			TextView tvQuantity = (TextView) rootView.findViewById(R.id.tvKolicina1);
			// Old price
			TextView tvOldPrice = (TextView) rootView.findViewById(R.id.tvCenaPre1);
			// New price
			TextView tvNewPrice = (TextView) rootView
					.findViewById(R.id.tvNovaCena1);
			// Saving
			TextView tvSaving = (TextView) rootView.findViewById(R.id.tvUstaeda1);
			// Discount
			TextView tvDiscount = (TextView) rootView.findViewById(R.id.tvPopust1);
			// Valid until
			TextView tvValidFrom = (TextView) rootView.findViewById(R.id.tvVazi1);
			// Reference number
			TextView tvRef = (TextView) rootView.findViewById(R.id.tvRef1);
			// KM
			TextView tvKM = (TextView) rootView.findViewById(R.id.tvKM1);
			// Own brand marker
			View viewDmMarka = rootView.findViewById(R.id.viewDmMarka1);

			// The field rules below match those bindRows applies to slot one.
			tvManufacturer.setText(items.get(aRow).manufacturer);
			tvName.setText(items.get(aRow).name);
			tvDescription.setText(items.get(aRow).description);

			String quantity = items.get(aRow).quantity;
			String oldPrice = items.get(aRow).oldPrice;
			String newPrice = items.get(aRow).newPrice;
			String saving = items.get(aRow).saving;

			if (quantity.length() == 0) {
				tvQuantity.setVisibility(View.GONE);
			} else {
				tvQuantity.setVisibility(View.VISIBLE);
				tvQuantity.setText(quantity);
			}

			if (oldPrice.length() == 0) {
				tvOldPrice.setVisibility(View.GONE);
			} else {
				tvOldPrice.setVisibility(View.VISIBLE);
				tvOldPrice
						.setText(activity.getApplicationContext().getResources().getString(R.string.pre)
								+ " " + oldPrice + " KM");
			}

			if (newPrice.length() == 0) {
				tvNewPrice.setVisibility(View.GONE);
				tvKM.setVisibility(View.GONE);
			} else {
				tvNewPrice.setVisibility(View.VISIBLE);
				// Sets the price text before the KM widget's visibility, unlike bindRows; the end
				// state is the same.
				tvNewPrice.setText(newPrice);
				tvKM.setVisibility(View.VISIBLE);
				tvKM.setText("KM");
			}

			if (saving.length() == 0) {
				tvSaving.setVisibility(View.GONE);
			} else {
				tvSaving.setVisibility(View.VISIBLE);
				tvSaving.setText(activity.getApplicationContext().getResources()
						.getString(R.string.usteda) + " " + saving + " KM");
			}

			String ref = items.get(aRow).ref;
			if (ref.compareTo("0") == 0) {
				tvRef.setVisibility(View.GONE);
			} else {
				tvRef.setVisibility(View.VISIBLE);
				tvRef.setText(ref);
			}

			String percent = items.get(aRow).percent;
			if (percent.compareTo("0") == 0) {
				tvDiscount.setVisibility(View.INVISIBLE);
			} else {
				tvDiscount.setText(percent);
				tvDiscount.setVisibility(View.VISIBLE);
			}

			boolean ownBrand = items.get(aRow).ownBrand;
			if (ownBrand == true) {
				viewDmMarka.setVisibility(View.VISIBLE);
			} else {
				viewDmMarka.setVisibility(View.INVISIBLE);
			}

			tvValidFrom
					.setText(activity.getApplicationContext().getResources()
							.getString(R.string.vaziDo)
							+ " "
							+ items.get(aRow).validUntil);
		}
	}

	/**
	 * Fills slot two alone from the item at aRow, with the same rules as bindRow1. The index need
	 * not follow the one shown in slot one.
	 */
	public void bindRow2(final int aRow) {
		// Bind second row
		if (aRow < items.size()) {
			// Image
			ImageView imageView = (ImageView) rootView.findViewById(R.id.ivPop2);
			imageLoader.displayImage(baseUrl + items.get(aRow).imagePath, imageView);
			// Manufacturer
			TextView tvManufacturer = (TextView) rootView
					.findViewById(R.id.tvProizvodjac2);
			// Name
			TextView tvName = (TextView) rootView.findViewById(R.id.tvNaziv2);
			// Description
			TextView tvDescription = (TextView) rootView.findViewById(R.id.tvOpis2);
			// Quantity
			TextView tvQuantity = (TextView) rootView.findViewById(R.id.tvKolicina2);
			// Old price
			TextView tvOldPrice = (TextView) rootView.findViewById(R.id.tvCenaPre2);
			// New price
			TextView tvNewPrice = (TextView) rootView
					.findViewById(R.id.tvNovaCena2);
			// Saving
			TextView tvSaving = (TextView) rootView.findViewById(R.id.tvUstaeda2);
			// Discount
			TextView tvDiscount = (TextView) rootView.findViewById(R.id.tvPopust2);
			// Valid until
			TextView tvValidFrom = (TextView) rootView.findViewById(R.id.tvVazi2);
			// Reference number
			TextView tvRef = (TextView) rootView.findViewById(R.id.tvRef2);
			// KM
			TextView tvKM = (TextView) rootView.findViewById(R.id.tvKM2);
			// Own brand marker
			View viewDmMarka = rootView.findViewById(R.id.viewDmMarka2);

			tvManufacturer.setText(items.get(aRow).manufacturer);
			tvName.setText(items.get(aRow).name);
			tvDescription.setText(items.get(aRow).description);

			String quantity = items.get(aRow).quantity;
			String oldPrice = items.get(aRow).oldPrice;
			String newPrice = items.get(aRow).newPrice;
			String saving = items.get(aRow).saving;

			if (quantity.length() == 0) {
				tvQuantity.setVisibility(View.GONE);
			} else {
				tvQuantity.setVisibility(View.VISIBLE);
				tvQuantity.setText(quantity);
			}

			// The old-price label has the same format as in bindRows: prefix text, space, value,
			// then " KM".
			if (oldPrice.length() == 0) {
				tvOldPrice.setVisibility(View.GONE);
			} else {
				tvOldPrice.setVisibility(View.VISIBLE);
				tvOldPrice
						.setText(activity.getApplicationContext().getResources().getString(R.string.pre)
								+ " " + oldPrice + " KM");
			}

			if (newPrice.length() == 0) {
				tvNewPrice.setVisibility(View.GONE);
				tvKM.setVisibility(View.GONE);
			} else {
				tvNewPrice.setVisibility(View.VISIBLE);
				tvKM.setVisibility(View.VISIBLE);
				tvNewPrice.setText(newPrice);
				tvKM.setText("KM");
			}

			if (saving.length() == 0) {
				tvSaving.setVisibility(View.GONE);
			} else {
				tvSaving.setVisibility(View.VISIBLE);
				tvSaving.setText(activity.getApplicationContext().getResources()
						.getString(R.string.usteda) + " " + saving + " KM");
			}

			String ref = items.get(aRow).ref;
			// The exact string "0" hides the reference here too.
			if (ref.compareTo("0") == 0) {
				tvRef.setVisibility(View.GONE);
			} else {
				tvRef.setVisibility(View.VISIBLE);
				tvRef.setText(ref);
			}

			String percent = items.get(aRow).percent;
			if (percent.compareTo("0") == 0) {
				tvDiscount.setVisibility(View.INVISIBLE);
			} else {
				tvDiscount.setText(percent);
				tvDiscount.setVisibility(View.VISIBLE);
			}

			boolean ownBrand = items.get(aRow).ownBrand;
			if (ownBrand == true) {
				viewDmMarka.setVisibility(View.VISIBLE);
			} else {
				viewDmMarka.setVisibility(View.INVISIBLE);
			}

			tvValidFrom
					.setText(activity.getApplicationContext().getResources()
							.getString(R.string.vaziDo)
							+ " "
							+ items.get(aRow).validUntil);

		}
	}

	/**
	 * Fills slot three alone from the item at aRow. An index out of range leaves the slot
	 * unchanged.
	 */
	public void bindRow3(final int aRow) {

		// Bind third row
		if (aRow < items.size()) {
			// Image
			ImageView imageView = (ImageView) rootView.findViewById(R.id.ivPop3);
			// The image request is made before the text widgets are filled, through the same
			// loader that serves the other slots.
			imageLoader.displayImage(baseUrl + items.get(aRow).imagePath, imageView);
			// Manufacturer
			TextView tvManufacturer = (TextView) rootView
					.findViewById(R.id.tvProizvodjac3);
			// Name
			TextView tvName = (TextView) rootView.findViewById(R.id.tvNaziv3);
			// Description
			TextView tvDescription = (TextView) rootView.findViewById(R.id.tvOpis3);
			// Quantity
			TextView tvQuantity = (TextView) rootView.findViewById(R.id.tvKolicina3);
			// Old price
			TextView tvOldPrice = (TextView) rootView.findViewById(R.id.tvCenaPre3);
			// New price
			TextView tvNewPrice = (TextView) rootView
					.findViewById(R.id.tvNovaCena3);
			// Saving
			TextView tvSaving = (TextView) rootView.findViewById(R.id.tvUstaeda3);
			// Discount
			TextView tvDiscount = (TextView) rootView.findViewById(R.id.tvPopust3);
			// Valid until
			TextView tvValidFrom = (TextView) rootView.findViewById(R.id.tvVazi3);
			// Reference number
			TextView tvRef = (TextView) rootView.findViewById(R.id.tvRef3);
			// KM
			TextView tvKM = (TextView) rootView.findViewById(R.id.tvKM3);
			// Own brand marker
			View viewDmMarka = rootView.findViewById(R.id.viewDmMarka3);

			tvManufacturer.setText(items.get(aRow).manufacturer);
			tvName.setText(items.get(aRow).name);
			tvDescription.setText(items.get(aRow).description);

			String quantity = items.get(aRow).quantity;
			String oldPrice = items.get(aRow).oldPrice;
			String newPrice = items.get(aRow).newPrice;
			String saving = items.get(aRow).saving;

			// An empty quantity is hidden with GONE, and any other value is shown again.
			if (quantity.length() == 0) {
				tvQuantity.setVisibility(View.GONE);
			} else {
				tvQuantity.setVisibility(View.VISIBLE);
				tvQuantity.setText(quantity);
			}

			if (oldPrice.length() == 0) {
				tvOldPrice.setVisibility(View.GONE);
			} else {
				tvOldPrice.setVisibility(View.VISIBLE);
				tvOldPrice
						.setText(activity.getApplicationContext().getResources().getString(R.string.pre)
								+ " " + oldPrice + " KM");
			}

			if (newPrice.length() == 0) {
				tvNewPrice.setVisibility(View.GONE);
				tvKM.setVisibility(View.GONE);
			} else {
				tvNewPrice.setVisibility(View.VISIBLE);
				tvKM.setVisibility(View.VISIBLE);
				tvNewPrice.setText(newPrice);
				tvKM.setText("KM");
			}

			if (saving.length() == 0) {
				tvSaving.setVisibility(View.GONE);
			} else {
				tvSaving.setVisibility(View.VISIBLE);
				tvSaving.setText(activity.getApplicationContext().getResources()
						.getString(R.string.usteda) + " " + saving + " KM");
			}

			String ref = items.get(aRow).ref;
			if (ref.compareTo("0") == 0) {
				tvRef.setVisibility(View.GONE);
			} else {
				tvRef.setVisibility(View.VISIBLE);
				tvRef.setText(ref);
			}

			String percent = items.get(aRow).percent;
			// For a "0" percent the discount label stays in the layout as INVISIBLE.
			if (percent.compareTo("0") == 0) {
				tvDiscount.setVisibility(View.INVISIBLE);
			} else {
				tvDiscount.setText(percent);
				tvDiscount.setVisibility(View.VISIBLE);
			}

			boolean ownBrand = items.get(aRow).ownBrand;
			if (ownBrand == true) {
				viewDmMarka.setVisibility(View.VISIBLE);
			} else {
				viewDmMarka.setVisibility(View.INVISIBLE);
			}

			// As in every other slot, the validity line is rebuilt from R.string.vaziDo, a space
			// and validUntil, with no change to its visibility.
			tvValidFrom
					.setText(activity.getApplicationContext().getResources()
							.getString(R.string.vaziDo)
							+ " "
							+ items.get(aRow).validUntil);
		}
	}

}
