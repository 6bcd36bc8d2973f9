package app.notes;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chapter's note: saved as Chapters saves it, found by the chapter key, updated, deleted. */
@RunWith(RobolectricTestRunner.class)
public class NoteDatabaseTest {

  @Test
  public void noteIsSavedFoundUpdatedAndDeleted() {
    NoteDatabase notesDb = new NoteDatabase(RuntimeEnvironment.getApplication());
    // the insert of Chapters' note dialog (NoteDatabase has no insert of its own)
    SQLiteDatabase db = notesDb.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("number", "k1b5");
    values.put("note", "first");
    db.insert("notes", null, values);
    db.close();

    Note note = notesDb.findNoteByNumber("k1b5");
    assertEquals("first", note.note);
    assertEquals("k1b5", note.getNumber());
    assertNull(notesDb.findNoteByNumber("k1b6"));

    note.note = "second";
    assertEquals(1, notesDb.updateNote(note));
    assertEquals("second", notesDb.findNoteByNumber("k1b5").note);
    assertEquals(1, notesDb.getAllNotes().size());

    notesDb.deleteNote(note);
    assertNull(notesDb.findNoteByNumber("k1b5"));
    assertTrue(notesDb.getAllNotes().isEmpty());
  }
}
