/*
 * Stores notes keyed by a number string in a single SQLite table whose id is auto-assigned and
 * whose timestamp defaults to the insert time. SQLiteOpenHelper calls onCreate on first open and
 * onUpgrade when the version constant rises. Each method opens the database through the helper;
 * getAllNotes and deleteNote close it when done. Rows map to Note objects by column name, and the
 * timestamp is read but not kept on the Note.
 */
package app.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class NoteDatabase extends SQLiteOpenHelper{

	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "notes_db";
	
	private static final String TABLE_NAME = "notes";
	private static final String ID = "id";
	private static final String NUMBER = "number";
	private static final String NOTE = "note";
	private static final String TIMESTAMP = "timestamp";
	
	private static final String CREATE_NOTE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
	        + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + NUMBER
	        + " NUMBER," + NOTE + " TEXT,"
	        + TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";
	
	public NoteDatabase(Context context){
		super(context, NoteDatabase.DATABASE_NAME, null,
		        NoteDatabase.DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		 db.execSQL(CREATE_NOTE_TABLE);
	}

	/**
	 * Upgrading drops the table and recreates it empty, so every stored note is lost when the
	 * version changes.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int old, int newv){
		//drop table if exists
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME); 
		//create tables
		onCreate(db);
	}
	
	/**
	 * Deletes by id only, so a Note with any other field values still removes the row with that
	 * id.
	 */
	public void deleteNote(Note note) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, ID + " = ?",
		        new String[] { String.valueOf(note.id) });
		db.close();
	}
	
	/**
	 * Returns every row newest first by timestamp; an empty table yields an empty list, since
	 * moveToFirst fails and the loop is skipped.
	 */
	public List<Note> getAllNotes() {
		List<Note> notes = new ArrayList<Note>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " +
		        TIMESTAMP + " DESC";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor c = db.rawQuery(selectQuery, null);

		//Looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Note note = new Note() ;
				note.id = c.getInt((c.getColumnIndex(ID)));
				note.number = (c.getString(c.getColumnIndex(NUMBER)));
				note.note = (c.getString(c.getColumnIndex(NOTE)));
				
				@SuppressWarnings("unused")
				String time = (c.getString(c.getColumnIndex(TIMESTAMP)));
				
				notes.add(note);
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return notes;
	}
	
	/**
	 * Only the note text is written; number and timestamp stay unchanged. Returns the number of
	 * rows changed, 0 when no row has that id.
	 */
	public int updateNote(Note note) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(NOTE, note.note);
		
		return db.update(TABLE_NAME, values, ID + " = ?",
		        new String[] { String.valueOf(note.id) });
	}
	
	  /**
	   * Returns the first row whose number equals the argument, or null when none match; the
	   * timestamp goes to a constructor argument that Note does not store.
	   */
	  public Note findNoteByNumber(String name){
          String query = NUMBER + " = ?";
          SQLiteDatabase db;
          db = this.getReadableDatabase(); // Read Only
          SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
          String[] sqlSelect = { "id", "number", "note","timestamp" };
          String sqlTables = "notes";
        
          builder.setTables(sqlTables);
          Cursor cursor =builder.query(db, sqlSelect, query, new String[] { String.valueOf(name) }, null, null, null) ;
          
          Note contact = null ;
          if (cursor != null) {
                  if (cursor.getCount() != 0){
                          cursor.moveToFirst() ;
                          contact = new Note(
                                  cursor.getInt((cursor.getColumnIndex(ID))),
                                  cursor.getString(cursor.getColumnIndex(NUMBER)),
                                  cursor.getString(cursor.getColumnIndex(NOTE)),
                                  cursor.getString(cursor.getColumnIndex(TIMESTAMP))
                                  );
                  }
                  cursor.close();
          }
          return contact ;
  }
}
