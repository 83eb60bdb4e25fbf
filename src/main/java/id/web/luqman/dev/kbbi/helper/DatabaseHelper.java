/*
 * Manages the SQLite dictionary database that ships as an asset, and the bookmark table inside it.
 * createDatabase copies the asset into the app's database directory when no file is there yet.
 * After that, each query method opens its own connection through SQLiteOpenHelper and closes it
 * before returning. Word lookups match a prefix in tbl_keyword, and definitions come from joining
 * tbl_indeks and tbl_deskripsi. tbl_bookmark holds the saved words. onCreate creates no tables, so
 * createDatabase must run before any query, or the queries hit an empty database.
 */
package id.web.luqman.dev.kbbi.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import id.web.luqman.dev.kbbi.model.mBookmark;
import id.web.luqman.dev.kbbi.model.mDeskripsi;
import id.web.luqman.dev.kbbi.model.mKeyword;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this above the version recorded in an installed database makes SQLiteOpenHelper call
     * onUpgrade, which deletes the database file.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_PATH = "/data/data/id.web.luqman.dev.kbbi/databases/";
    private static final String DATABASE_NAME = "kbbioffline.sqlite";
    /**
     * Used for the database path and the asset manager.
     */
    private final Context myContext;
    /**
     * Set only by openDatabase and closed by closeDataBase; the query methods never use this
     * handle and open their own instead.
     */
    private SQLiteDatabase myDataBase;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * Copies the bundled database only when no file exists at its path yet. An existing file
     * is kept, so a newer asset is not picked up here.
     */
    public void createDatabase() throws IOException {
        if(checkDataBase()) {
            Log.v("DB Exists", "db exists");

        }
        boolean dbExist = checkDataBase();

        if(!dbExist){
            // Opening and closing a writable database first makes the databases directory and a
            // file exist, so the FileOutputStream in copyDataBase has a directory to write into,
            // and no open connection holds the file while it is overwritten.
            this.getWritableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, so callers that catch only IOException
                // will not catch it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Tests only whether a file is present at the database path, so a partial file still counts as
     * existing.
     */
    private boolean checkDataBase(){

        boolean exists = false;

        try{
            String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
            exists = new File(myPath).exists();
        }catch(SQLiteException e){}
        return exists;
    }

    private void copyDataBase() throws IOException{

        // Writes over whatever file is at the database path.
        OutputStream myOutput = new FileOutputStream(myContext.getDatabasePath(DATABASE_NAME));
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset, which stops the loop; a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    public void db_delete() {
        File file = myContext.getDatabasePath(DATABASE_NAME);
        if(file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException{
        String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
        // NO_LOCALIZED_COLLATORS opens the file read-write without setting up the locale metadata
        // table.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Closes the handle from openDatabase, if any, and then whatever connection the helper itself
     * holds.
     */
    public synchronized void closeDataBase()throws SQLException{
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase removes the database file, so the next createDatabase call copies
        // the asset again.
        if (newVersion > oldVersion){
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }

    public ArrayList<mKeyword> getKeywords(String keyword) {
        ArrayList<mKeyword> lstItem = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The "%" suffix makes this a prefix match: "mak" matches "makan" and "makna". A "%" or
        // "_" typed by the user also acts as a wildcard. A null keyword becomes the text "null"
        // through String.valueOf. LIMIT 0,1000 returns at most 1000 rows.
        Cursor cursor = db.rawQuery("SELECT kata FROM tbl_keyword WHERE kata LIKE ? LIMIT 0,1000",
                new String[]{String.valueOf(keyword) + "%"});

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            lstItem.add(new mKeyword(cursor.getString(cursor.
                    getColumnIndex("kata"))));
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return lstItem;
    }

    public ArrayList<mDeskripsi> getDetail(String keyword) {
        ArrayList<mDeskripsi> lstItem = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Exact match on the word. Each indexed description gives one row, so a word with three
        // senses yields three mDeskripsi items.
        Cursor cursor = db.rawQuery("SELECT definisi,sumber FROM tbl_keyword \n" +
                "INNER JOIN tbl_indeks ON tbl_keyword.id_keyword=tbl_indeks.id_keyword\n" +
                "INNER JOIN tbl_deskripsi ON  tbl_indeks.id_deskripsi=tbl_deskripsi.id_deskripsi \n" +
                "WHERE tbl_keyword.kata=?", new String[]{String.valueOf(keyword)});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            lstItem.add(new mDeskripsi(cursor.getString(cursor.
                    getColumnIndex("definisi")),cursor.getString(cursor.
                    getColumnIndex("sumber"))));
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return lstItem;
    }

    public void clearBookmark() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every bookmark row in one statement.
        db.execSQL("DELETE FROM tbl_bookmark");
        db.close();
    }

    public ArrayList<mBookmark> getBookmark() {
        ArrayList<mBookmark>  lstItem = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM tbl_bookmark",null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The id is read as a string whatever its column type.
            lstItem.add(new mBookmark(cursor.getString(cursor.
                    getColumnIndex("id_bookmark")),cursor.getString(cursor.
                    getColumnIndex("kata_bookmark"))));
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return lstItem;
    }


    public boolean checkBookmark(String keyword) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_bookmark WHERE kata_bookmark=?",
                new String[]{String.valueOf(keyword)});
        // True when one or more rows hold exactly this word.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return found;
    }

    public boolean insertBookmark(String kata_bookmark) {
        // Returns false without writing when the word is already saved, so repeated taps do not
        // add duplicate rows.
        if (checkBookmark(kata_bookmark)){
            return false;
        }else{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cData = new ContentValues();
            // Only the word is supplied; id_bookmark is left for the table to fill.
            cData.put("kata_bookmark", kata_bookmark);
            db.insert("tbl_bookmark", null, cData);
            db.close();
            return true;
        }
    }

    public boolean removeBookmark(String kata_bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete returns the number of rows removed, so true means at least one row matched; every
        // row holding the word goes.
        long del = db.delete("tbl_bookmark", "kata_bookmark=?", new String[]{String.valueOf(kata_bookmark)});
        if (del == 0){
            db.close();
            return false;
        }else{
            db.close();
            return true;
        }
    }
}
