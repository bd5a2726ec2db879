/*
 * Creates and versions the app's SQLite database with two tables, shop for list items and stats
 * for per-day counters; any change of version drops both tables and rebuilds them empty, so all
 * stored rows are lost.
 */
package com.welrilia.dmbosna.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "dmbosna.db";
  /**
   * Raising this value makes the next open of the database call onUpgrade, which wipes every
   * stored row.
   */
  private static final int DATABASE_VERSION = 2;

  public DatabaseHelper(Context context)
  {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    String createTableSQL = "create table "
        + "shop( idListe integer primary key autoincrement, idProizvoda integer not null, katProShop text not null, imePro text not null, cenaPro text not null, kolicina integer not null, aktivan integer not null);";
    db.execSQL(createTableSQL);
    String createTableSQL2 = "create table "
        + "stats( idStat integer primary key autoincrement, id integer not null, kat text not null, brprik integer not null, brdod integer not null, brtel integer not null, brmap integer not null, katPro text not null, korpa integer not null, datum text not null);";
    db.execSQL(createTableSQL2);

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Log.w(DatabaseHelper.class.getName(), "Update bazu iz verzije " + oldVersion + " u " + newVersion + ", koja ce unistiti sve stare podatke");
    // Both drops must come before onCreate, because its plain create table statements fail if
    // either table still exists.
    db.execSQL("DROP TABLE IF EXISTS shop");
    db.execSQL("DROP TABLE IF EXISTS stats");
    onCreate(db);
  }

}
