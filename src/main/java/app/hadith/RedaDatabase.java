/*
 * Opens the reda.db SQLite database shipped in the app's assets and reads its reda table, either
 * one row by its number or every row whose text_wot column matches a search string. Both queries
 * return an open Cursor whose first column is a constant 0 aliased as _id. Callers own the
 * returned cursor and must close it.
 */
package app.hadith;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class RedaDatabase extends SQLiteAssetHelper {
    public RedaDatabase(Context contx)
    {
        // Uses version 1 and a null cursor factory; setForcedUpgrade below makes the helper
        // overwrite the local copy with the asset whenever this version is raised, instead of
        // running upgrade scripts.
        super(
            contx,
            "reda.db",
            null,
            1);
        setForcedUpgrade();
    }

    public Cursor findByNumber(String text)
    {
        String WhereClause = "number=?";
        String[] WhereArgs = { text };
        SQLiteDatabase SQDatabase = getReadableDatabase();
        SQLiteQueryBuilder SQQueryBuilder = new SQLiteQueryBuilder();
        // The literal 0 aliased as _id gives the cursor the _id column that Android cursor
        // adapters require; every row gets the same id.
        String [] Columns = { "0 _id",
        					  "number",      			              
                    	      "text",
                    	      "text_wot"};
        SQQueryBuilder.setTables("reda");
        // The number is bound as a parameter, so the text is never spliced into the SQL.
        Cursor cur = SQQueryBuilder.query(
                                SQDatabase,
                                Columns,
                                WhereClause,
                                WhereArgs,
                                null,
                                null,
                                null);

        // get the first row
        cur.moveToFirst();
        // moveToFirst returns false on an empty result and leaves the cursor before the first row,
        // so callers must check the count before reading columns.
        return cur;
    }

    // searchMethod 0: match anywhere, 1: match at the beginning of a word
    public Cursor searchText(String query, final int searchMethod)
    {
        String [] Columns = {"0 _id", "number", "text_wot"};
        Cursor cur = null;
        
        if ( searchMethod == 0 ){
        	query = "%" + query + "%";
        } else if(searchMethod == 1 ) {
        	// With method 1 a space must come before the match: "ab" becomes "% ab%", which
        	// matches "x abc" but not a text that starts with "ab". Any other method value leaves
        	// the query unwrapped, so LIKE must match the whole value.
        	query = "% " + query + "%";
        }
        
        String[] selectionArgs = new String[] {query};

        try {
        	SQLiteDatabase db = getReadableDatabase();
        	cur = db.query("reda", Columns, "text_wot LIKE ?", 
                selectionArgs, null, null, null);
        }
        catch (Exception e)
        {
        	// The error is only logged, and the method then returns null, so callers must handle a
        	// null cursor as well as an empty one.
        	Log.d("MY DATABASE", "SEARCH EXCEPTION! " + e);
        }
       
        return cur;
    }
}
