/*
 * When the gallery reports a picked colour, copies its code and name into the fragment's selection
 * and currentColor. It fills in the manufacturer from selectedIndex, repaints the background and
 * refreshes the favourite button.
 */
package com.welrilia.dmbosna.ui.Nokti;

import com.welrilia.gestures.ColorSelectedCallback;

class ColorSelectionListener implements ColorSelectedCallback {

	final NoktiFragment fragment;
	ColorSelectionListener(NoktiFragment fragment)
	{
		this.fragment = fragment;
	}
	

	@Override
	public void onColorSelected(int colorCode, String colorName) {

		fragment.selectedColorCode = colorCode;
		fragment.selectedColorName = colorName;
		fragment.backgroundView.setBackgroundColor(colorCode);
		fragment.currentColor.imeBoje=colorName;
		fragment.currentColor.kodBoje=colorCode;
		fragment.currentColor.imeProizvodjaca = fragment.manufacturers.get(fragment.selectedIndex).imeProizvodjaca;
		fragment.currentColor.logoProizvodjaca = fragment.manufacturers.get(fragment.selectedIndex).logoProizvodjaca;
		// Runs last so that indexOfFavorite compares the fully updated currentColor.
		fragment.updateFavoriteButton();
	}
}
