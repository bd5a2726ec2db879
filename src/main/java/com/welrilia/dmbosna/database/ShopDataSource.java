package com.welrilia.dmbosna.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrilia.dmbosna.Models.ShopItem;
import com.welrilia.dmbosna.Models.StatisticsEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShopDataSource {
  // Database fields & others
  private SQLiteDatabase database;
  private DatabaseHelper dbHelper;
  private String[] shopColumns = {"idListe", "idProizvoda", "katProShop", "imePro", "cenaPro", "kolicina", "aktivan"};
  private String[] statsColumns = {"idStat", "id", "kat", "brprik", "brdod", "brtel", "brmap", "katPro", "korpa", "datum"};

  public ShopDataSource(Context context)
  {
    dbHelper = new DatabaseHelper(context);
  }

  /**
   * open() must be called before any other method, or database is still null.
   */
  public void open()
  {
    database = dbHelper.getWritableDatabase();
  }

  public void close()
  {
    dbHelper.close();
  }

  // Mapiranje podataka u objekat
  private ShopItem cursorToShopItem(Cursor c)
  {
    // create a new shop item from contents of current row in cursor
    ShopItem ni = new ShopItem(c.getInt(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5), c.getInt(6));
    return ni;
  }

  // Mapiranje podataka u objekat za stats tabelu
  private StatisticsEntry cursorToStat(Cursor c)
  {
    // create a new statistics entry from contents of current row in cursor
    StatisticsEntry ni = new StatisticsEntry(c.getLong(0), c.getLong(1), c.getString(2), c.getInt(3), c.getInt(4), c.getInt(5), c.getInt(6), c.getString(7), c.getInt(8),
        c.getString(9));
    return ni;
  }

  private String currentDate()
  {
    Date d = new Date(System.currentTimeMillis());
    // The trailing dot is part of the format, e.g. "05.03.2024.", and stored datum values must
    // match it exactly.
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.");
    return sdf.format(d);
  }

  /**
   * Shop stuff
   */
  // Vraca sve item-e iz shop tabele kao listu
  public ArrayList<ShopItem> getAllShopItems()
  {
    ArrayList<ShopItem> stats = new ArrayList<ShopItem>();

    Cursor cursor = database.query("shop", shopColumns, null, null, null, null, null);

    // On an empty table moveToFirst fails and isAfterLast is true, so an empty list is returned.
    cursor.moveToFirst();
    while (!cursor.isAfterLast())
    {
      ShopItem st = cursorToShopItem(cursor);
      stats.add(st);
      cursor.moveToNext();
    }
    cursor.close();
    return stats;
  }

  public ShopItem getShopItem(int idListe)
  {
    Cursor cursor = database.query("shop", shopColumns, "idListe = " + idListe, null, null, null, null);

    // With no matching row, e.g. one deleted meanwhile, null is returned.
    ShopItem st = cursor.moveToFirst() ? cursorToShopItem(cursor) : null;
    cursor.close();
    return st;
  }

  // Azuriranje aktivnosti shop itema
  public void updateActive(int id, int active)
  {
    ContentValues values = new ContentValues();
    values.put("aktivan", active);
    System.out.println("Azuriram tabelu: " + id);
    // The update comes first so the stored row reread below carries the new flag.
    database.update("shop", values, "idListe = " + id, null);

    ShopItem itm = getShopItem(id);

    if (itm != null)
    {
      // Items from insertCustomShopItem have idProizvoda 0 and katProShop "0" and are left out of
      // the statistics.
      if ((itm.idProizvoda == 0) && (itm.katProShop.compareTo("0") == 0))
      {
        // Rucno dodati item-i se ne broje u statistici
      }
      else
      {
        // Ubaci hit u korpu za statistiku
        if (active == 0)
        {
          // Clearing the flag lowers the cart counter; setting it to 1 raises it; other values
          // change nothing.
          addToCart(itm.idProizvoda, "SHOP", itm.katProShop, false);
        }
        else if (active == 1)
        {
          addToCart(itm.idProizvoda, "SHOP", itm.katProShop, true);
        }
      }
    }
  }

  public void updateShopItem(int idListe, String imePro, String cenaPro, int qty, int active)
  {
    ContentValues values = new ContentValues();
    values.put("imePro", imePro);
    values.put("cenaPro", cenaPro);
    values.put("kolicina", qty);
    values.put("aktivan", active);
    System.out.println("Azuriram tabelu: " + idListe);
    database.update("shop", values, "idListe = " + idListe, null);
  }

  public void insertShopItem(long idProizvoda, String katProShop, String imePro, String cenaPro, int kolicina, int aktivan)
  {
    ContentValues values = new ContentValues();
    values.put("idProizvoda", idProizvoda);
    values.put("katProShop", katProShop);
    values.put("imePro", imePro);
    values.put("cenaPro", cenaPro);
    values.put("kolicina", kolicina);
    values.put("aktivan", aktivan);
    database.insert("shop", null, values);

  }

  // Metode za brisanje itema u shopu
  public void deleteShopItem(int idListe)
  {
    database.delete("shop", "idListe = " + idListe, null);
    System.out.println("Obrisao tabelu: " + idListe);
  }

  public void clearShopTable()
  {
    database.delete("shop", null, null);
    System.out.println("Obrisao kompletnu tabelu");
  }

  public void insertCustomShopItem(String imePro, String cenaPro, int kolicina, int aktivan)
  {
    String katPro = "0";
    long id = 0;

    ContentValues values = new ContentValues();
    // The id is stored as the string "0"; SQLite integer affinity turns it back into 0, which the
    // check in updateActive depends on.
    values.put("idProizvoda", String.valueOf(id));
    values.put("katProShop", katPro);
    values.put("imePro", imePro);
    values.put("cenaPro", cenaPro);
    values.put("kolicina", kolicina);
    values.put("aktivan", aktivan);
    database.insert("shop", null, values);

  }

  /**
   * Stats stuff
   */
  // Vraca sve item-e iz stats tabele kao listu
  public ArrayList<StatisticsEntry> getAllStats()
  {
    ArrayList<StatisticsEntry> slist = new ArrayList<StatisticsEntry>();

    Cursor cursor = database.query("stats", statsColumns, null, null, null, null, null);

    cursor.moveToFirst();
    while (!cursor.isAfterLast())
    {
      StatisticsEntry st = cursorToStat(cursor);
      slist.add(st);
      cursor.moveToNext();
    }
    cursor.close();
    return slist;
  }

  // Vraca item po datumu, kategoriji, id-u
  public StatisticsEntry getStat(long id, String kat, String datum)
  {
    // kat and datum are bound as arguments, while the numeric id is concatenated into the clause.
    Cursor cursor = database.query("stats", statsColumns, "id = " + id + " AND kat = ? AND datum = ?",
        new String[] {String.valueOf(kat), String.valueOf(datum)}, null, null, null);

    // At most the first matching row is used; duplicates for the same day are never merged.
    if (cursor.getCount() > 0)
    {
      cursor.moveToFirst();
      StatisticsEntry st = cursorToStat(cursor);
      cursor.close();
      return st;
    }

    cursor.close();
    return null;
  }

  // Brise sve item-e iz stats tabele
  public void clearStatsTable()
  {
    database.delete("stats", null, null);
    System.out.println("Obrisao kompletnu tabelu statistika");
  }

  public StatisticsEntry getCartStat(long id, String kat, String katPro, String datum)
  {
    // Cart rows are also matched on katPro, so they stay apart from view, list, call and map rows,
    // whose katPro is "0".
    Cursor cursor = database.query("stats", statsColumns, "id = " + id + " AND kat = ? AND katPro = ? AND datum = ?",
        new String[] {String.valueOf(kat), String.valueOf(katPro), String.valueOf(datum)}, null,
        null, null);

    if (cursor.getCount() > 0)
    {
      cursor.moveToFirst();
      StatisticsEntry st = cursorToStat(cursor);
      cursor.close();
      return st;
    }

    cursor.close();
    return null;
  }

  /**
   * Every column is rewritten, so callers must pass the current values of the fields they do not
   * change.
   */
  public void updateStat(long idStat, long id, String kat, int brprik, int brdod, int brtel, int brmap, String katPro, int korpa, String datum)
  {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("kat", kat);
    values.put("brprik", brprik);
    values.put("brdod", brdod);
    values.put("brtel", brtel);
    values.put("brmap", brmap);
    values.put("katPro", katPro);
    values.put("korpa", korpa);
    values.put("datum", datum);
    System.out.println("Azuriram tabelu: " + idStat);
    database.update("stats", values, "idStat = " + idStat, null);
  }

  // --- Metode za statistiku ---
  // --- Za povecanje broja prikaza za item
  public void addOrUpdateDetailView(long id, String kat)
  {
    String datum = currentDate();
    StatisticsEntry tempStat = getStat(id, kat, datum);

    if (tempStat == null)
    {
      // The first event of the day creates a row with this counter at 1 and the others at 0.
      insertStat(id, kat, 1, 0, 0, 0, "0", 0, datum);
      Log.d("ShopDataSource", "Baza - Kreiram novi item prikaza detalja");
    }
    else
    {
      // Posto se stat postoji za ovaj proizvod iste kategorije za isti dan -> azuriraj vrednost za prikaze
      int brprik = tempStat.getBrprik();
      brprik++;
      updateStat(tempStat.getIdStat(), tempStat.getId(), tempStat.getKat(), brprik, tempStat.getBrdod(), tempStat.getBrtel(), tempStat.getBrmap(), tempStat.getKatPro(), tempStat.getKorpa(), tempStat.getDatum());
      Log.d("ShopDataSource", "Baza - Azuriram item prikaza detalja");
    }

  }

  // Ubacuje novi item u stats tabelu
  public void insertStat(long id, String kat, int brprik, int brdod, int brtel, int brmap, String katPro, int korpa, String datum)
  {
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("kat", kat);
    values.put("brprik", brprik);
    values.put("brdod", brdod);
    values.put("brtel", brtel);
    values.put("brmap", brmap);
    values.put("katPro", katPro);
    values.put("korpa", korpa);
    values.put("datum", datum);
    database.insert("stats", null, values);
  }

  // Dodaj ili azuriraj statistiku za dodavanje u listu
  public void addToList(long id, String kat)
  {
    String datum = currentDate();

    StatisticsEntry tempStat = getStat(id, kat, datum);

    if (tempStat == null)
    {
      insertStat(id, kat, 0, 1, 0, 0, "0", 0, datum);
      Log.d("ShopDataSource", "Baza - Kreiram novi item dodavanja u listu");
    }
    else
    {
      // Posto se stat postoji za ovaj proizvod iste kategorije za isti dan -> azuriraj vrednost za dodavanja
      int brdod = tempStat.getBrdod();
      brdod++;
      updateStat(tempStat.getIdStat(), tempStat.getId(), tempStat.getKat(), tempStat.getBrprik(), brdod, tempStat.getBrtel(), tempStat.getBrmap(), tempStat.getKatPro(), tempStat.getKorpa(), tempStat.getDatum());
      Log.d("ShopDataSource", "Baza - Azuriram item dodavanja u listu");
    }
  }

  // Dodaj ili azuriraj statistiku za telefonske pozive
  public void addCall(long id, String kat)
  {
    String datum = currentDate();

    StatisticsEntry tempStat = getStat(id, kat, datum);

    if (tempStat == null)
    {
      insertStat(id, kat, 0, 0, 1, 0, "0", 0, datum);
      Log.d("ShopDataSource", "Baza - Kreiram novi item telefoniranja");
    }
    else
    {
      // Posto se stat postoji za ovaj proizvod iste kategorije za isti dan -> azuriraj vrednost za telefoniranje
      int brtel = tempStat.getBrtel();
      brtel++;
      updateStat(tempStat.getIdStat(), tempStat.getId(), tempStat.getKat(), tempStat.getBrprik(), tempStat.getBrdod(), brtel, tempStat.getBrmap(), tempStat.getKatPro(), tempStat.getKorpa(), tempStat.getDatum());
      Log.d("ShopDataSource", "Baza - Azuriram item telefoniranja");
    }
  }

  // Dodaj ili azuriraj statistiku za prikaz mape
  public void addMapView(long id, String kat)
  {
    String datum = currentDate();

    StatisticsEntry tempStat = getStat(id, kat, datum);

    if (tempStat == null)
    {
      insertStat(id, kat, 0, 0, 0, 1, "0", 0, datum);
      Log.d("ShopDataSource", "Baza - Kreiram novi item prikaza mape");
    }
    else
    {
      // Posto se stat postoji za ovaj proizvod iste kategorije za isti dan -> azuriraj vrednost za prikaz mape
      int brmap = tempStat.getBrmap();
      brmap++;
      updateStat(tempStat.getIdStat(), tempStat.getId(), tempStat.getKat(), tempStat.getBrprik(), tempStat.getBrdod(), tempStat.getBrtel(), brmap, tempStat.getKatPro(), tempStat.getKorpa(), tempStat.getDatum());
      Log.d("ShopDataSource", "Baza - Azuriram item prikaza mape");
    }
  }

  // Metoda za dodavanje itema u korpu i statistiku
  public void addToCart(long id, String kat, String katPro, boolean uvecaj)
  {
    String datum = currentDate();

    StatisticsEntry tempStat = getCartStat(id, kat, katPro, datum);

    if (tempStat == null)
    {
      // A decrement with no row for today makes no row, so the counter never starts below zero.
      if (!uvecaj)
      {
        Log.d("ShopDataSource", "Baza - Ne kreiram novi item ubacivanja u korpu uvecaj = false");
      }
      else
      {
        insertStat(id, kat, 0, 0, 0, 0, katPro, 1, datum);
        Log.d("ShopDataSource", "Baza - Kreiram novi item ubacivanja u korpu");
      }
    }
    else
    {
      // Posto se stat postoji za ovaj proizvod iste kategorije za isti dan -> azuriraj vrednost za korpu
      int korpa = tempStat.getKorpa();

      if (uvecaj)
      {
        korpa++;
      }
      else if (!uvecaj)
      {
        // With an existing row this can still drop below zero if decrements outnumber increments
        // that day.
        korpa--;
      }

      updateStat(tempStat.getIdStat(), tempStat.getId(), tempStat.getKat(), tempStat.getBrprik(), tempStat.getBrdod(), tempStat.getBrtel(), tempStat.getBrmap(), tempStat.getKatPro(), korpa, tempStat.getDatum());
      Log.d("ShopDataSource", "Baza - Azuriram item ubacivanja u korpu");
    }
  }
}
