/*
 * Subclasses TypeToken so Gson can read the full generic type ArrayList<RSSOmiljeniNokti> when
 * loading favourites.
 */
package com.welrilia.dmbosna.ui.Nokti;

import com.google.gson.reflect.TypeToken;
import com.welrilia.dmbosna.Models.RSSOmiljeniNokti;

import java.util.ArrayList;

class OmiljeniTypeToken extends
TypeToken<ArrayList<RSSOmiljeniNokti>> {

	final NoktiFragment fragment;
	OmiljeniTypeToken(NoktiFragment fragment)
	{
		this.fragment = fragment;
	}
}
