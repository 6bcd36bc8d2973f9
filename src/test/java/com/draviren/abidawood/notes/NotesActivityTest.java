/*
 * Robolectric tests for NotesActivity's list of saved notes, its cards and dialogs, and the
 * activities it starts. save() inserts rows straight into NoteDatabase's notes table with fixed
 * timestamps. start() builds the activity and measures and lays out its window at 1080 x 1920, so
 * the RecyclerView binds view holders that card() can fetch by position. Assertions read both the
 * list and the database: stored() counts rows through a fresh NoteDatabase, and findNoteByNumber
 * checks the saved text. toast() reads the latest toast's text. The started intents come from
 * Robolectric's shadow, which hands each one over once.
 */
package com.draviren.abidawood.notes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.NoteDatabase;
import com.draviren.abidawood.About;
import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;
import com.draviren.abidawood.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** NotesActivity as the drawer footer and the reader's menu open it. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    /** Saves a note as the reader does, with the given time so that the order is fixed. */
    private static void save(String key, String text, String time) {
        // Going through NoteDatabase lets it create its table before the insert, and close()
        // releases this one connection.
        SQLiteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("number", key);
        values.put("note", text);
        // The list shows the later timestamp first, so these fixed values decide which card sits
        // at position 0.
        values.put("timestamp", time);
        // The insert result is not checked, so a failed insert shows up only as a missing card or
        // a wrong count.
        db.insert("notes", null, values);
        db.close();
    }

    private static NotesActivity start() {
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        View root = notes.getWindow().getDecorView();
        // Without an exact measure and layout the RecyclerView lays out no children, and
        // findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs posted work, such as adapter updates queued during creation.
        ShadowLooper.idleMainLooper();
        return notes;
    }

    private static View card(NotesActivity notes, int position) {
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        // A position that is not laid out gives a null holder, and reading itemView from it throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Relies on the toast having a custom view that contains R.id.text. Without that view,
        // getView() returns null and this line throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static int stored() {
        return new NoteDatabase(RuntimeEnvironment.getApplication()).getAllNotes().size();
    }

    @Test
    public void listsNotesNewestFirstWithChapterAndBook() {
        save("k1b5", "older", "2024-01-01 10:00:00");
        save("k2b3", "newer", "2024-01-02 10:00:00");
        NotesActivity notes = start();
        // GONE as soon as one note exists. The newer note, saved under k2b3, comes first.
        assertEquals(View.GONE, notes.findViewById(R.id.empty_notes_view).getVisibility());
        View first = card(notes, 0);
        assertEquals("newer", text(first, R.id.textViewNote));
        // The chapter and book texts are what the card shows for the key k2b3. The second card,
        // k1b5, shows a different book.
        assertEquals("باب في وقت صلاة النبي صلى الله عليه وسلم وكيف كان يصليها ", text(first, R.id.textViewPositionA));
        assertEquals("كتاب الصلاة", text(first, R.id.textViewPositionB));
        assertEquals("older", text(card(notes, 1), R.id.textViewNote));
        assertEquals("كتاب الطهارة", text(card(notes, 1), R.id.textViewPositionB));
    }

    @Test
    public void noNotesShowsTheEmptyView() {
        NotesActivity notes = start();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.empty_notes_view).getVisibility());
        assertEquals(0, ((RecyclerView) notes.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tappingACardExpandsItAndAgainCollapsesIt() {
        save("k1b5", "a note", "2024-01-01 10:00:00");
        View card = card(start(), 0);
        TextView note = card.findViewById(R.id.textViewNote);
        // Collapsed cards show at most 3 lines.
        assertEquals(3, note.getMaxLines());
        card.findViewById(R.id.cardView).performClick();
        // 700 ms lets the expand animation finish, after which up to 35 lines are shown.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(35, note.getMaxLines());
        card.findViewById(R.id.cardView).performClick();
        // Collapsing ends within 200 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(3, note.getMaxLines());
    }

    @Test
    public void editUpdatesTheNote() {
        save("k1b5", "old text", "2024-01-01 10:00:00");
        NotesActivity notes = start();
        card(notes, 0).findViewById(R.id.buttonEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.editText_note);
        // The edit dialog opens with the stored text already filled in.
        assertEquals("old text", edit.getText().toString());
        edit.setText("new text");
        dialog.findViewById(R.id.buttonSave).performClick();
        // Lets the list refresh that follows the save run before the card is read again.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(notes.getString(R.string.note_saved), toast());
        assertEquals("new text", text(card(notes, 0), R.id.textViewNote));
        // Checks the database row as well, not only the card.
        assertEquals("new text", new NoteDatabase(notes).findNoteByNumber("k1b5").note);
    }

    @Test
    public void editRefusesAnEmptyNoteAndStaysOpen() {
        save("k1b5", "kept", "2024-01-01 10:00:00");
        NotesActivity notes = start();
        card(notes, 0).findViewById(R.id.buttonEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_note)).setText("");
        // Saving empty text is refused: the dialog stays open, a toast asks for a note, and the
        // row is unchanged.
        dialog.findViewById(R.id.buttonSave).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(notes.getString(R.string.please_enter_note), toast());
        assertEquals("kept", new NoteDatabase(notes).findNoteByNumber("k1b5").note);
        // cancel closes it and changes nothing
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("kept", new NoteDatabase(notes).findNoteByNumber("k1b5").note);
    }

    @Test
    public void deleteRemovesTheNoteAndTheLastOneShowsTheEmptyView() {
        save("k1b5", "first", "2024-01-01 10:00:00");
        save("k2b3", "second", "2024-01-02 10:00:00");
        NotesActivity notes = start();
        // Position 0 is the newer note, k2b3, so the older one remains.
        card(notes, 0).findViewById(R.id.buttonDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, stored());
        assertEquals(1, notes.adapter.getItemCount());
        assertEquals(View.GONE, notes.findViewById(R.id.empty_notes_view).getVisibility());
        card(notes, 0).findViewById(R.id.buttonDelete).performClick();
        assertEquals(0, stored());
        // Deleting the last note brings back the empty view.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.empty_notes_view).getVisibility());
    }

    @Test
    public void theEditDialogsDeleteButtonShowsAndDeletes() {
        save("k1b5", "only", "2024-01-01 10:00:00");
        NotesActivity notes = start();
        card(notes, 0).findViewById(R.id.buttonEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View delete = dialog.findViewById(R.id.buttonDelete);
        // The edit dialog offers its own delete button, which closes the dialog and removes the
        // row.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(notes.getString(R.string.note_deleted), toast());
        assertEquals(0, stored());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.empty_notes_view).getVisibility());
    }

    @Test
    public void goToOpensTheChapterFromABookmark() {
        save("k2b3", "a note", "2024-01-01 10:00:00");
        NotesActivity notes = start();
        card(notes, 0).findViewById(R.id.buttonGoTo).performClick();
        // Reading the intent this way uses it up, so it cannot be read a second time.
        Intent intent = shadowOf(notes).getNextStartedActivity();
        assertEquals(Chapters.class.getName(), intent.getComponent().getClassName());
        assertEquals("k2b3", intent.getStringExtra("POSITION_SKEY"));
        // The note's key travels as POSITION_SKEY, and FROM_BKMRK is set to true.
        assertTrue(intent.getBooleanExtra("FROM_BKMRK", false));
    }

    @Test
    public void menuOpensSettingsAboutAndExitsHomeCloses() {
        NotesActivity notes = start();
        // The shadow keeps the options menu the activity created, so items can be selected
        // directly.
        Menu menu = shadowOf(notes).getOptionsMenu();
        notes.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        // Each getNextStartedActivity call takes the latest intent, so the About check below sees
        // only the About intent.
        assertEquals(SettingsActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        notes.onOptionsItemSelected(menu.findItem(R.id.menu_about));
        assertEquals(About.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notes.isFinishing());
        notes.onOptionsItemSelected(menu.findItem(R.id.menu_exit));
        Intent exit = shadowOf(notes).getNextStartedActivity();
        assertEquals(Main.class.getName(), exit.getComponent().getClassName());
        // Exit starts Main with EXIT set to true and finishes this activity.
        assertTrue(exit.getBooleanExtra("EXIT", false));
        assertTrue(notes.isFinishing());

        // A second instance is needed because the first is already finishing.
        NotesActivity other = start();
        Toolbar toolbar = other.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which includes its navigation button,
        // and that click finishes the activity.
        for (int n = 0; n < toolbar.getChildCount(); n++) {
            if (toolbar.getChildAt(n) instanceof ImageButton) toolbar.getChildAt(n).performClick();
        }
        assertTrue(other.isFinishing());
    }
}
