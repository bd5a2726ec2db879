/*
 * Shows the news list with an optional promo block, and on creation also handles a one-time
 * banner, a statistics upload and logo preloading. onCreate takes the banner, promo catalog and
 * news list from the application object and must run before onCreateView, which reads promo and
 * newsItems. onCreate also starts BannerTask when the banner is newer than the last one shown,
 * sends stored statistics through UploadStatisticsTask, and preloads brand logos into two file
 * caches. onPause saves the list's scroll state and closes the database, and onResume reopens the
 * database and restores the scroll. The first onResume also checks Play services and registers for
 * GCM.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.Models.Banner;
import com.welrilia.dmbosna.Models.Catalog;
import com.welrilia.dmbosna.Models.NewsItem;
import com.welrilia.dmbosna.Models.StatisticsEntry;
import com.welrilia.dmbosna.UploadStatisticsTask;
import com.welrilia.dmbosna.Views.EllipsizingTextView;
import com.welrilia.dmbosna.adapters.NewsAdapter;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.discount.CachedImageLoader;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.gcm.GcmRegistrar;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AktuelnoFragment extends Fragment 
{
	
	// LISTA
	private NewsAdapter adapter;
	/**
	 * Set in onCreateView, then read by restoreScroll on resume and by onPause to record the
	 * scroll state.
	 */
	private ListView listView;
	private int scrollPosition = 0; ///< Pozicija skrola po listi novosti
	private int scrollOffset = 0; ///< Offset skrola po listi novosti
	
	/**
	 * Cleared at the start of checkPlayServices whatever the result, so the Play services check
	 * and GCM registration run at most once per fragment instance.
	 */
	private boolean gcmCheckPending = true;
	
	
	/**
	 * Package-private so ItemClickListener can index it by the clicked position. onCreate replaces
	 * it with the application's list, which is the same object given to the adapter, so positions
	 * match rows.
	 */
	ArrayList<NewsItem> newsItems = null; ///<- Lista novosti
	/**
	 * Read later by BannerTask and BannerClickListener for the banner id and link.
	 */
	Banner banner = null; ///< Podatak o reklamnom banneru
	/**
	 * A banner is shown only when its id is greater than this value. For example, with 5 stored, a
	 * banner with id 6 is shown and one with id 5 is skipped.
	 */
	private long bannerId = 0; ///< ID zadnjeg prikazanog banera
	
	/**
	 * Opened in onCreate and again in each onResume, closed in each onPause, and also handed to
	 * UploadStatisticsTask.
	 */
	private ShopDataSource db = null;
	/**
	 * Stays null until setTabHost is called; PromoClickListener needs it for "tab" promos.
	 */
	TabHost tabHost = null;
	
	/**
	 * Its type decides whether the promo block is shown in onCreateView and what
	 * PromoClickListener does.
	 */
	Catalog promo = null;
	private UploadStatisticsTask uploadTask = null;
	
	// Provjera Play Sevisa
	private boolean checkPlayServices() {
		// Returns true only when services are available. A user-recoverable error shows the
		// platform dialog with request code 9000, any other error finishes the host activity, and
		// both failures return false so no GCM registration happens.
		gcmCheckPending = false;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 9000).show();
			}
			else
			{
				Log.i("GCMRelated", "This device is not supported.");
				getActivity().finish();
			}
			
			return false;
		}

		return true;
	}
	
	private void restoreScroll(int pos, int ofs)
	{
		// Puts row pos at ofs pixels from the list top. For example, pos 12 and ofs -40 show row
		// 12 scrolled 40 px up, as onPause recorded it.
		listView.setSelectionFromTop(pos, ofs);
	}
	
	/**
	 * @brief 	Učitavanje zadnjeg ID banera prikazanog korisniku
	 */
	public void loadBannerId()
	{
		// Reads the same file and key that saveBannerId writes, defaulting to the current field (0
		// at first), so with no saved value any banner with a positive id qualifies.
		SharedPreferences settings = getActivity().getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
		bannerId = settings.getLong("BannerId", bannerId);
	}
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	// The flag applies to the whole activity window, not only to this fragment.
    	getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.layout_lista, container, false);
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new ItemClickListener(this));
        
        ImageView promoImage = (ImageView) view.findViewById(R.id.ivSlikaPromoAkt);
		EllipsizingTextView promoText = (EllipsizingTextView) view.findViewById(R.id.textPromoPrvi);

		FileCache cache = new FileCache(getActivity(), "Aktuelno");
        CachedImageLoader imageLoader = new CachedImageLoader(getActivity(), cache);
        
        RelativeLayout promoLay = (RelativeLayout) view.findViewById(R.id.layPromo);
        
        // The block is hidden when the type is empty or "empty". Any other type gets the image,
        // the text and a click listener, though PromoClickListener acts only on "tab" and
        // "normal".
        if (TextUtils.isEmpty(promo.type))
        {
        	promoLay.setVisibility(View.GONE);
        }
        else
        {
        	if (promo.type.compareTo("empty") == 0)
        	{
        		promoLay.setVisibility(View.GONE);
        	}
        	else
        	{
        		// promoImage is a path appended to the fixed mobile base URL.
        		imageLoader.displayImage("http://www.retailer.example/mobile/"+promo.promoImage, promoImage);
        		
        		promoText.setText(promo.promoText);
        		promoLay.setOnClickListener(new PromoClickListener(this));
        	}
        }

         
        // An empty list leaves the ListView without an adapter, so nothing is listed.
        if (newsItems.size() == 0)
    	{
    		Log.d("AktuelnoFragment", "Lista aktuelno prazna!!!");
    	} else
	             if (newsItems.size() > 0) 
	             {
	                 adapter = new NewsAdapter(getActivity(), newsItems, "Aktuelno");
	                 listView.setAdapter(adapter);
	                 adapter.notifyDataSetChanged();
	             }
         
         
        
        return view;
    }
    
    
    /**
     * Called by BannerTask once the banner dialog is shown; commit writes the value synchronously,
     * and loadBannerId reads it back on the next onCreate.
     */
    public void saveBannerId(long bannerID)
    {
    	SharedPreferences settings = getActivity().getSharedPreferences("Podesavnja", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putLong("BannerId", bannerID);
    	editor.commit();
    }
    
    public void setTabHost(TabHost host)
    {
    	tabHost = host;
    }
	
    /**
     * Builds one JSON object per entry with short keys and sends the array string to
     * "upload_stats.php" through UploadStatisticsTask. Two entries give "[{...},{...}]", and an
     * empty list sends nothing. A JSONException from put reaches the caller, which onCreate
     * catches.
     */
    public void sendStatistics(ArrayList<StatisticsEntry> items) throws JSONException
	{
    	JSONArray statsArray = new JSONArray();
    	
    	JSONObject statsObject = new JSONObject();
    	
    	if (!items.isEmpty())
		{
    		for (int i = 0; i < items.size(); i++)
    		{
    			JSONObject stat = new JSONObject();
    			
    			stat.put("id", items.get(i).getId());
    			stat.put("kat", items.get(i).getKat());
    			stat.put("brPrik", items.get(i).getBrprik());
    			stat.put("brDod", items.get(i).getBrdod());
    			stat.put("brTel", items.get(i).getBrtel());
    			stat.put("brMap", items.get(i).getBrmap());
    			stat.put("katPro", items.get(i).getKatPro());
    			stat.put("kor", items.get(i).getKorpa());
    			stat.put("dat",items.get(i).getDatum());
    			
    			statsArray.put(stat);		
    		}
    		
    		statsObject.put("prikazi", statsArray);
    		
    		Log.d("AktuelnoFragment","JSON rezultat"+statsArray.toString());
    		
    		String request = statsArray.toString();
    		
    		uploadTask = new UploadStatisticsTask(request, getActivity(), db,"upload_stats.php");
    		uploadTask.execute();
		}
    	
	}
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        newsItems = new ArrayList<NewsItem>();     
      
        // Ucitaj ID zadnjeg prikazanog banera
        loadBannerId();
        
        // Ucitavanje podesavanja
        banner = ((DMBosna) this.getActivity().getApplication()).getBanner();
        
        if (banner != null)
        {
        	// Needs loadBannerId to have run first. For example, with stored id 5, a banner with
        	// id 6 and a non-empty link is downloaded, while id 5 or an empty link is skipped.
        	if (banner.id > bannerId && !TextUtils.isEmpty(banner.link))
        	{
        		Log.d("AktuelnoFragment", "Banner link"+banner.link);
        		// BannerTask downloads imageUrl off the main thread and shows the dialog only if a
        		// bitmap arrives.
        		BannerTask task = new BannerTask(this);
        		task.execute(new String[]{banner.imageUrl});
        	}
        }
        
        // promo and newsItems must be set here, because onCreateView reads both without null
        // checks.
        promo = ((DMBosna) this.getActivity().getApplication()).getCatalog();
        newsItems = ((DMBosna) this.getActivity().getApplication()).getNewsItems();
        
        // Opened here so getAllStats can read pending entries before the first onResume opens it
        // again.
        db = new ShopDataSource(getActivity());	
        db.open();
        
        ArrayList<StatisticsEntry> stats = db.getAllStats();
        
        if (stats.size() > 0)
        {
			 try {
				sendStatistics(stats);
			} catch (JSONException e1) {
				e1.printStackTrace();
				Log.d("Statistika", "ERROR!!!");
			}
		}
        
        FileCache cache;
        
        // Warms the "Nokti" image cache with the logos from getHairBrands so later screens load
        // them from disk.
        cache = new FileCache(getActivity(), "Nokti");
		ImageLoader imageLoader = new ImageLoader(getActivity(), cache, true, R.drawable.dm_stub_prom);
		
		// An empty brand list skips preloading; the loop reads the list from the application on
		// each pass.
		if (((DMBosna) this.getActivity().getApplication()).getHairBrands().size() > 0) 
		{
			for (int i = 0; i < ((DMBosna) this.getActivity().getApplication()).getHairBrands().size(); i++) 
			{
				imageLoader.preloadImage("http://www.retailer.example/mobile/" + ((DMBosna) this.getActivity().getApplication()).getHairBrands().get(i).logoProizvodjaca);
			}
		}
		
		// Same preloading for getNailBrands logos, in a separate "Frizure" cache.
		cache = new FileCache(getActivity(), "Frizure");
		imageLoader = new ImageLoader(getActivity(), cache, true, R.drawable.dm_stub_prom);
		
		if (((DMBosna) this.getActivity().getApplication()).getNailBrands().size() > 0) 
		{
			for (int i = 0; i < ((DMBosna) this.getActivity().getApplication()).getNailBrands().size(); i++) 
			{
				imageLoader.preloadImage("http://www.retailer.example/mobile/" + ((DMBosna) this.getActivity().getApplication()).getNailBrands().get(i).logoProizvodjaca);
			}
		}
		
    }
    
    @Override
	public void onStart()
    {
        super.onStart();
    }
    
    @Override
    public void onResume()
    {
		super.onResume();
		// Reopens the database that the previous onPause closed.
		db.open();
		
    	// Both values are 0 on the first resume, so the list starts at the top.
    	restoreScroll(scrollPosition, scrollOffset);
    	
    	if (gcmCheckPending)
		{
			if (checkPlayServices()) {
				// Registracija aplikacije za GCM
				GcmRegistrar reg = new GcmRegistrar(getActivity());
				reg.ensureRegistered();
				
			}
		}
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	// Closed here and reopened in onResume, so the database is open only while the fragment is
    	// resumed.
    	db.close();
		
    	// Pamtimo poziciju skrola
    	scrollPosition = listView.getFirstVisiblePosition();
    	// Child 0 is the first visible row, and its top is negative when the row is partly
    	// scrolled off. It is null when the list shows no rows, which gives an offset of 0.
    	View v = listView.getChildAt(0);
		scrollOffset = (v == null) ? 0 : v.getTop();
		Log.d("Pos", Integer.toString(scrollPosition));
    }
}
