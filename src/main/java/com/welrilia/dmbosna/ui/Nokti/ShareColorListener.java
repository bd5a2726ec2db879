/*
 * Starts the NOK_KRAJ screen in share mode for the picked color. The logo path comes from the
 * selected manufacturer, the code and name come from the fragment's selected color fields, and
 * isShare is set to true.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.content.Intent;
import android.view.View;

import com.welrilia.dmbosna.Models.ManufacturerInfo;

class ShareColorListener implements android.view.View.OnClickListener {

    final NoktiFragment host;

    ShareColorListener(NoktiFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        Intent noktiKraj = new Intent("com.welrilia.dmbosna.NOK_KRAJ");
        // selectedIndex must be a valid index into manufacturers, otherwise get throws.
        noktiKraj.putExtra("Logo", ((ManufacturerInfo)host.manufacturers.get(host.selectedIndex)).logoProizvodjaca);
        noktiKraj.putExtra("Boja", host.selectedColorCode);
        noktiKraj.putExtra("NazivBoje", host.selectedColorName);
        noktiKraj.putExtra("isShare", true);
        host.startActivity(noktiKraj);
    }
}
