/*
 * Lets the user browse colours grouped by manufacturer and keep a favourites list. onCreate loads
 * favourites from shared preferences and gets the manufacturer list from the application.
 * onCreateView builds the views and calls setupColorGallery if any manufacturers exist.
 * currentColor mirrors the colour on screen and its manufacturer. updateFavoriteButton looks it up
 * in favorites to set the button label and canAddFavorite. The listener classes read the
 * package-private fields directly and call back into these methods.
 */
package com.welrilia.dmbosna.ui.Nokti;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.Models.ManufacturerInfo;
import com.welrilia.dmbosna.Models.RSSOmiljeniNokti;
import com.welrilia.dmbosna.adapters.FavoritesAdapter;
import com.welrilia.dmbosna.adapters.ImageDialogAdapter;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;
import com.welrilia.gestures.CenterLockHorizontalScrollview;
import com.welrilia.gestures.ColorGallery;

import java.util.ArrayList;

public class NoktiFragment extends Fragment {

	ImageView manufacturerLogo;
	/**
	 * Favourites are stored here as JSON under the key OMILJ.
	 */
	private static String preferenceFileName = "omiljeni";	
	ArrayList<ManufacturerInfo> manufacturers = null;
	private CenterLockHorizontalScrollview colorScroll;
	private ColorGallery galleryAdapter;
	View backgroundView;
	private int scrollPosition = 0;
	/**
	 * Position in manufacturers of the manufacturer whose colours are shown; setupColorGallery and
	 * ColorSelectionListener both read it.
	 */
	int selectedIndex = 0;
	ImageLoader imageLoader;
	ArrayList<RSSOmiljeniNokti> favorites;
	private Button addFavoriteButton;
	RSSOmiljeniNokti currentColor = new RSSOmiljeniNokti();
	/**
	 * Set by updateFavoriteButton: true while currentColor is absent from favorites.
	 */
	boolean canAddFavorite = true;
	int selectedColorCode = 0;
	String selectedColorName = ""; 
	
	
	// Reading favorites from shared preferences
	final void loadFavorites() {

		//Get context from activity and open file
		SharedPreferences mPrefs = getActivity().getSharedPreferences(preferenceFileName,
				Context.MODE_PRIVATE);

		//Get string saved favorites from preferences
		String storedArrayColor = mPrefs.getString("OMILJ", null);

		//Get saved favorites
		favorites = new Gson().fromJson(storedArrayColor,
				new OmiljeniTypeToken(this).getType());

		//If there are no favorites initialize new arraylist
		if (favorites == null) {
			// Gson returns null for a null string, so a missing key also lands here.
			favorites = new ArrayList<RSSOmiljeniNokti>();
		}

	}

	// Saving favorites to shared preferences
	final void saveFavorites() {

		//Get context from activity and open file 		
		SharedPreferences mPrefs = getActivity().getSharedPreferences(preferenceFileName,
				Context.MODE_PRIVATE);
		
		//Open editor for shared preferences
		SharedPreferences.Editor prefsEditor = mPrefs.edit();
		
		//Put value to convert into string
		prefsEditor.putString("OMILJ", new Gson().toJson(favorites));
		// commit writes on the calling thread before returning.
		prefsEditor.commit();

	}

	//Show dialog with grid of manufacturers to choose
	final void showManufacturerDialog() {
		
		//Instantiate dialog
		final Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		//Set content view
		dialog.setContentView(R.layout.dialog_grid_boje);
		dialog.setCancelable(true);

		// Create adapter for GridView
		ImageDialogAdapter adapter = new ImageDialogAdapter(getActivity(),manufacturers,"Nokti");
		GridView gridView = (GridView) dialog.findViewById(R.id.gridview);
		gridView.setAdapter(adapter);

		// Set click listener
		gridView.setOnItemClickListener(new BrandPickListener(this,dialog));

		// cancel button set OnClickListener
		Button cancelButton = (Button) dialog
				.findViewById(R.id.bmessageDialogClose);
		cancelButton.setOnClickListener(new DismissDialogListener(this,dialog));

		//Show dialog
		dialog.show();
	}

	//Show favorites dialog when clicked on FAV button
	final void showFavoritesDialog() {
		
		//Instantiate dialog
		final Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
		
		//Set transparent background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		//Set content view
		dialog.setContentView(R.layout.dialog_omiljene_boje);
		dialog.setCancelable(true);

		//Create adapter for listview
		FavoritesAdapter favAdapter = new FavoritesAdapter(getActivity(),favorites,"Nokti");
		// android.R.id.list is the platform list id, so the dialog layout must give its ListView
		// that id.
		ListView listView = (ListView) dialog.findViewById(android.R.id.list);
		listView.setAdapter(favAdapter);

		//Set click listener
		listView.setOnItemClickListener(new FavoriteItemClickListener(this,dialog));

		//Close button listener
		Button closeButton = (Button) dialog
				.findViewById(R.id.bmessageDialogClose);
		closeButton.setOnClickListener(new DialogCloseClickListener(this,dialog));

		// Refreshes the favourite button whenever this dialog closes, whether through the close
		// button or a back press, since the dialog is cancelable.
		dialog.setOnDismissListener(new FavoritesDismissListener(this));

		dialog.show();
	}

	//Method for setting up gallery with colors
	final void setupColorGallery() {

		// Always starts at the first colour. The selection takes colour 0 of the chosen
		// manufacturer, so that manufacturer needs at least one colour or get(0) throws.
		scrollPosition = 0;
		
		colorScroll.refresh();
				
		selectedColorCode = manufacturers.get(selectedIndex).colors.get(0).color;
		selectedColorName = manufacturers.get(selectedIndex).colors.get(0).name;
		
		galleryAdapter = new ColorGallery(getActivity(),manufacturers.get(selectedIndex).colors, colorScroll,
				scrollPosition, R.layout.galery_nokti,true,"");
		
		backgroundView.setBackgroundColor(selectedColorCode);
		
		currentColor.imeBoje=selectedColorName;
		currentColor.kodBoje=selectedColorCode;
		currentColor.imeProizvodjaca = manufacturers.get(selectedIndex).imeProizvodjaca;
		currentColor.logoProizvodjaca = manufacturers.get(selectedIndex).logoProizvodjaca;
		
		colorScroll.setAdapter(getActivity(), galleryAdapter);

		colorScroll.scrollToItem(scrollPosition, true);
		
		updateFavoriteButton();
		
		Log.d("NoktiFragment", "Proizvodjac" + manufacturers.get(0).imeProizvodjaca);
		Log.d("NoktiFragment", "Slika" + manufacturers.get(0).logoProizvodjaca);
		
		// galleryAdapter is replaced on every call, so each new adapter gets its own selection
		// listener.
		galleryAdapter.setListener(new ColorSelectionListener(this));
	}

	
	/**
	 * Called after currentColor changes and when the favourites dialog closes, keeping the label
	 * and canAddFavorite in line with indexOfFavorite.
	 */
	final void updateFavoriteButton()
	{
		 if (indexOfFavorite(currentColor) == -1) { 
			 
			 addFavoriteButton.setText(getActivity().getString(R.string.dodaj_u_omiljene_nok));
			 canAddFavorite = true; 
		 } 
		 else 
		 { 
			 addFavoriteButton.setText(getActivity().getString(R.string.ukloni_iz_omiljenih_nok)); 
			 canAddFavorite=false; 
		 }
	}

	//Returns index of the color in favorites, or -1 if it is not there
	int indexOfFavorite(RSSOmiljeniNokti rssBoja) {

		// Linear search. A favourite matches only when colour name, colour code and manufacturer
		// name are all equal, so the same name under another manufacturer is a separate entry. The
		// logo is not compared, and a null name on either side throws.
		for (int start = 0; start < favorites.size(); start++) {
			
			if(favorites.get(start).imeBoje.compareTo(rssBoja.imeBoje)==0
					&& favorites.get(start).kodBoje == rssBoja.kodBoje
					&& favorites.get(start).imeProizvodjaca.compareTo(rssBoja.imeProizvodjaca)==0){
						return start;
			}
		}
		return -1;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		// The fullscreen flag is set on the host activity's window, not only on this fragment.
		getActivity().getWindow()
		.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		final View view = inflater.inflate(R.layout.activity_nokti, container, false);

		backgroundView = view.findViewById(R.id.viewNokti);
			
		colorScroll = (CenterLockHorizontalScrollview) view.findViewById(R.id.scrollView);
		
		manufacturerLogo = (ImageView) view.findViewById(R.id.ivProizvodjac);
		
		manufacturerLogo.setOnClickListener(new ManufacturerClickListener(this));
		
		// NoktiKraj builds its FileCache with the same "Nokti" name.
		FileCache fileCache = new FileCache(getActivity(), "Nokti");

		imageLoader = new ImageLoader(getActivity(), fileCache, true,R.drawable.dm_stub_prom);

		
		// The selected manufacturer's logo is shown; the callback preloads every manufacturer's
		// logo once a load completes.
		if(manufacturers.size()>0){
			imageLoader.displayImage("http://www.retail-app.example/mobile/" + manufacturers.get(selectedIndex).logoProizvodjaca,manufacturerLogo);
			imageLoader.setLoadCallback(new ManufacturerLogoCallback(this));
		}

		addFavoriteButton = (Button) view.findViewById(R.id.btnDodajOmiljene);
		
		Button btnOmiljene = (Button) view.findViewById(R.id.btnOmiljeni);
		
		Button btnPodeli = (Button)view.findViewById(R.id.btnPodeli);
		
		addFavoriteButton.setOnClickListener(new FavoriteToggleListener(this));
		
		btnOmiljene.setOnClickListener(new FavoritesOpenListener(this));
		
		btnPodeli.setOnClickListener(new ShareColorListener(this));

		// With no manufacturers, the favourite button and btnPodeli are hidden and
		// setupColorGallery never runs, so currentColor stays empty.
		if (manufacturers.size() > 0) {

			addFavoriteButton.setVisibility(View.VISIBLE);
			addFavoriteButton.setEnabled(true);
			
			btnPodeli.setVisibility(View.VISIBLE);
			btnPodeli.setEnabled(true);
		
			setupColorGallery();

		} else {

			addFavoriteButton.setVisibility(View.GONE);
			addFavoriteButton.setEnabled(false);
			
			btnPodeli.setVisibility(View.GONE);
			btnPodeli.setEnabled(false);
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both lists are replaced right after, by loadFavorites and by the application's list.
		// onCreateView calls size() on whatever getNailBrands returns.
		manufacturers = new ArrayList<ManufacturerInfo>();
		favorites = new ArrayList<RSSOmiljeniNokti>();
		//Load favorites from shared preferences
		loadFavorites();
		//Get manufacturers from the application
		manufacturers = ((DMBosna) getActivity().getApplication()).getNailBrands();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// setupColorGallery resets scrollPosition to 0, so this saved value lasts only until the
		// gallery is rebuilt.
		scrollPosition = colorScroll.getCurrentPosition();
	}

}
