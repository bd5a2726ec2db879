/*
 * Acts on a promo tap by type. "tab" switches the fragment's tabHost to tab index promo.id, so id
 * 2 selects the third tab, and setTabHost must have been called first. "normal" opens the detail
 * screen with the promo's fields. Any other type does nothing.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.content.Intent;
import android.view.View;

class PromoClickListener implements View.OnClickListener {
	final AktuelnoFragment aktuelnoFragment;

	PromoClickListener(AktuelnoFragment aktuelnoFragment) {
	    super();
	    this.aktuelnoFragment = aktuelnoFragment;
	}

	@Override
	public void onClick(View view) 
	{
		
		if (aktuelnoFragment.promo.type.compareTo("tab") == 0)
		{
			aktuelnoFragment.tabHost.setCurrentTab((int)aktuelnoFragment.promo.id);
		} else
			if (aktuelnoFragment.promo.type.compareTo("normal") == 0) 
			{
				
				Intent k = new Intent("com.welrilia.dmbosna.ATR_DET");

		        k.putExtra("naslov", aktuelnoFragment.promo.title);
		        k.putExtra("slika", aktuelnoFragment.promo.image);
		        k.putExtra("opsirnije", aktuelnoFragment.promo.details);
		        k.putExtra("idAkt", aktuelnoFragment.promo.id);
		        k.putExtra("link", aktuelnoFragment.promo.link);

		        aktuelnoFragment.startActivity(k);
			}

	}
}
