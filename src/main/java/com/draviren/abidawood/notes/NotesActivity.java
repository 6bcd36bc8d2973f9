/*
 * Shows the saved notes from a NoteDatabase in a RecyclerView. Each row can be deleted, edited in
 * a dialog, expanded or collapsed, or used to open Chapters at the note's number. Every onResume
 * replaces the notes list, the database helper and the adapter together, and the adapter holds the
 * same list object as the activity. removeNote and showEditDialog then change the database, that
 * list and the adapter notifications in step. Whether the empty label shows is decided by counting
 * rows in the notes table, not by the in-memory list.
 */
package com.draviren.abidawood.notes;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.rater.ToastUtil;
import app.notes.Note;
import app.notes.NoteDatabase;

import com.draviren.abidawood.About;
import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;
import com.draviren.abidawood.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotesActivity extends AppCompatActivity {

    /**
     * The same list object is handed to NotesAdapter in onResume, so changes made here are what
     * the adapter's getItemCount and bindings see.
     */
    public List<Note> notes;
    public NoteDatabase dbHelper;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public NotesActivity.NotesAdapter adapter;

    /**
     * Deletes from the database, then from the list, then notifies. Rebinding from index onward
     * refreshes the positions captured by later rows' click listeners. Example: deleting index 1
     * of 4 leaves 3 notes, and the old index 2 is rebound as position 1. index must be valid in
     * notes, or notes.get throws.
     */
    public final void removeNote(int index) {
        dbHelper.deleteNote(notes.get(index));
        notes.remove(index);
        adapter.notifyItemRangeRemoved(index, 1);
        adapter.notifyItemRangeChanged(index, notes.size());
        updateEmptyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_exit:
                intent = new Intent(this, Main.class);
                // Clears any activities above an existing Main in the task and passes it the EXIT
                // extra. This activity then finishes itself as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
                return true;
            case R.id.menu_about:
                intent = new Intent(this, About.class);
                startActivity(intent);
                return true;
            case R.id.menu_settings:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the cursor's row count is used, and the cursor is closed before the check. The result
     * therefore follows the database contents, not the notes list.
     */
    public final void updateEmptyView() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectQuery = "SELECT  * FROM notes";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * note only seeds the text field. Saving reads notes.get(pos) instead, so pos must still be
     * that note's index when a button is pressed.
     */
    public final void showEditDialog(final Note note, final int pos) {
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_note, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(
                        this, R.style.DialogTheme));

        builder.setView(dialogLayout);
        EditText note_edit = dialogLayout.findViewById(R.id.editText_note);
        TextView dialog_title = dialogLayout.findViewById(R.id.dialog_title);
        Button addSaveBtn = dialogLayout.findViewById(R.id.buttonSave);
        Button cancelBtn = dialogLayout.findViewById(R.id.buttonCancel);
        Button deleteBtn = dialogLayout.findViewById(R.id.buttonDelete);

        dialog_title.setText(getString(R.string.edit_note));

        // The dialog can close only through its buttons; back presses and outside taps do not
        // dismiss it.
        builder.setCancelable(false);
        note_edit.setText(note.note);
        addSaveBtn.setText(R.string.update);
        deleteBtn.setVisibility(View.VISIBLE);

        final AlertDialog dialog = builder.create();
        dialog.show();
        note_edit.requestFocus();
        // The window exists once show() has run. Requiring it non-null here makes the keyboard
        // open with the focused field.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        // The deletion goes through removeNote, so the database, list, adapter and empty view are
        // all updated before the toast and dismissal.
        deleteBtn.setOnClickListener(v -> {
            removeNote(pos);
            ToastUtil.showToast(this, R.string.note_deleted, 0);
            dialog.dismiss();
        });


        addSaveBtn.setOnClickListener(v -> {
            // Empty text is rejected and the dialog stays open. Whitespace-only text is not empty
            // by TextUtils.isEmpty, so it is saved.
            if (TextUtils.isEmpty(note_edit.getText().toString())) {
                ToastUtil.showToast(this, R.string.please_enter_note, 200);
                return;
            }
            ToastUtil.showToast(this, R.string.note_saved, 0);

            // Dismissing first does not lose the input, because note_edit is still referenced and
            // read on the next line.
            dialog.dismiss();
            String noteNewText = note_edit.getText().toString();
            // Mutates the Note object already held in the list, writes it to the database and
            // stores the same object back. Only that one row is rebound.
            Note noteNew = notes.get(pos);
            noteNew.note = noteNewText;
            dbHelper.updateNote(noteNew);
            notes.set(pos, noteNew);
            adapter.notifyItemRangeChanged(pos, 1);
            updateEmptyView();
        });
    }

    /**
     * Static entry point used by the adapter's row listeners; it delegates to removeNote.
     */
    public static void deleteNote(NotesActivity activity, int position) {
        activity.removeNote(position);
    }

    public static void openEditDialog(NotesActivity activity, Note note, int position) {
        activity.showEditDialog(note, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An unrecognised value reaches the default case and keeps the theme from the manifest.
        // setTheme has to run before super.onCreate and setContentView so the views inflate with
        // it.
        String selectedTheme = PreferenceManager.getDefaultSharedPreferences(this).getString("THEME_PREF", "BlueGrey");

        //theming
        switch (selectedTheme) {
            case "Red":
                setTheme(R.style.RedaToolbarThemeRed);
                break;
            case "Pink":
                setTheme(R.style.RedaToolbarThemePink);
                break;
            case "Purple":
                setTheme(R.style.RedaToolbarThemePurple);
                break;
            case "DeepPurple":
                setTheme(R.style.RedaToolbarThemeDeepPurple);
                break;
            case "Indigo":
                setTheme(R.style.RedaToolbarThemeIndigo);
                break;
            case "Blue":
                setTheme(R.style.RedaToolbarThemeBlue);
                break;
            case "Teal":
                setTheme(R.style.RedaToolbarThemeTeal);
                break;
            case "Green":
                setTheme(R.style.RedaToolbarThemeGreen);
                break;
            case "Orange":
                setTheme(R.style.RedaToolbarThemeOrange);
                break;
            case "Brown":
                setTheme(R.style.RedaToolbarThemeBrown);
                break;
            case "Grey":
                setTheme(R.style.RedaToolbarThemeGrey);
                break;
            case "BlueGrey":
                setTheme(R.style.RedaToolbarThemeBlueGrey);
                break;
            case "Lime":
                setTheme(R.style.RedaToolbarThemeLime);
                break;
            case "Violet":
                setTheme(R.style.RedaToolbarThemeViolet);
                break;
            case "Dawn":
                setTheme(R.style.RedaToolbarThemeDawn);
                break;
            default:
                break;
        }
        super.onCreate(savedInstanceState);

        // do not touch this to change layout direction !
        View output_1 = getWindow().getDecorView();
        // Forces right-to-left layout on the whole window whatever the device locale, and is
        // applied before the content view is set.
        output_1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        setContentView(R.layout.activity_notes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_notes_ar);
        // Only the views are looked up here; the layout manager and adapter are attached in
        // onResume.
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_notes_view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notes, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        // Re-read on every resume, so a change made in SettingsActivity applies on return.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("FULLSCREEN", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        notes = new ArrayList<>();
        // Closing the previous helper before replacing it means only one helper is open per
        // activity at a time.
        if (dbHelper != null) dbHelper.close(); // the helper of the previous resume
        dbHelper = new NoteDatabase(this);
        notes.addAll(dbHelper.getAllNotes());

        // The adapter shares the new list, and a fresh layout manager and animator are installed
        // each resume along with it.
        adapter = new NotesAdapter(this, notes);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        super.onResume();
    }

    /**
     * An inner class, so row listeners can call NotesActivity.this. Its notes field is the
     * activity's list, not a copy.
     */
    public class NotesAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Note> notes;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
            // A one-element array lets the click lambda toggle the state. It starts false on every
            // bind, which matches the setMaxLines(3) below.
            final boolean[] flag = {false};
            Note note = notes.get(position);
            // Looks up a string resource named after the note number plus "_ttl"; for example,
            // number 12 gives "12_ttl". getIdentifier returns 0 when no such string exists, and
            // getString(0) then throws.
            int resId = context.getResources().getIdentifier(note.getNumber() + "_ttl", "string", context.getPackageName());
            String title = context.getString(resId);
            // Splits at the last hyphen. title_b skips the hyphen and the one character after it;
            // for example "A - B" gives "A " and "B". The title must contain a hyphen, or
            // substring throws.
            String title_a = title.substring(0, title.lastIndexOf("-"));
            String title_b = title.substring(title.lastIndexOf("-") + 2);
            noteViewHolder.noteText.setText(note.note);
            noteViewHolder.noteText.setMaxLines(3); // collapsed, as flag says; a recycled row may be expanded
            noteViewHolder.positionA.setText(title_a);
            SpannableString title_b_span = new SpannableString(title_b);
            title_b_span.setSpan(new StyleSpan(Typeface.BOLD), 0, title_b_span.length(), 0);
            noteViewHolder.positionB.setText(title_b_span);

            // position is captured at bind time. This stays correct only because removeNote
            // rebinds the rows after a deletion.
            noteViewHolder.deleteButton
                    .setOnClickListener(view -> deleteNote(NotesActivity.this, position));

            noteViewHolder.editButton
                    .setOnClickListener(view -> openEditDialog(NotesActivity.this, notes.get(position), position));

            noteViewHolder.goToButton
                    .setOnClickListener(view -> {
                        Intent goToInent = new Intent(context, Chapters.class);
                        // Brings an existing Chapters instance to the front rather than starting
                        // another, passing the note's number and a flag marking the jump as coming
                        // from here.
                        goToInent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        goToInent.putExtra("POSITION_SKEY", note.number);
                        goToInent.putExtra("FROM_BKMRK", true);
                        context.startActivity(goToInent);
                    });

            // tapping the card expands or collapses the note text
            noteViewHolder.cardView
                    .setOnClickListener(v -> {
                        // ObjectAnimator drives TextView.setMaxLines through the "maxLines"
                        // property. The text expands to 35 lines over 600 ms and collapses back to
                        // 3 over 150 ms.
                        if (!flag[0]) {
                            ObjectAnimator anim = ObjectAnimator.ofInt(noteViewHolder.noteText, "maxLines", 35);
                            anim.setDuration(600);
                            anim.start();
                            flag[0] = true;
                        } else {
                            ObjectAnimator anim = ObjectAnimator.ofInt(noteViewHolder.noteText, "maxLines", 3);
                            anim.setDuration(150);
                            anim.start();
                            flag[0] = false;
                        }
                    });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflating with the parent but not attaching gives the row the parent's layout
            // params, and RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_reda_note, viewGroup, false);

            return new NoteViewHolder(itemView);
        }

        public NotesAdapter(Context context, List<Note> notes) {
            this.context = context;
            this.notes = notes;
        }


        @Override
        public int getItemCount() {
            // Counts the shared list, so it changes as soon as removeNote removes an entry.
            return notes.size();
        }

        public class NoteViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageButton deleteButton, editButton, goToButton;
            public TextView noteText;
            public CardView cardView;
            public TextView positionA;
            public TextView positionB;

            public NoteViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                noteText = itemView.findViewById(R.id.textViewNote);
                positionA = itemView.findViewById(R.id.textViewPositionA);
                positionB = itemView.findViewById(R.id.textViewPositionB);
                deleteButton = itemView.findViewById(R.id.buttonDelete);
                editButton = itemView.findViewById(R.id.buttonEdit);
                goToButton = itemView.findViewById(R.id.buttonGoTo);
                try {
                    // The font is loaded from assets for each holder. If loading fails, the error
                    // is printed and the default typeface stays, and the colours below are set
                    // either way.
                    Typeface coolvetica = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                    positionA.setTypeface(coolvetica);
                    positionB.setTypeface(coolvetica);
                    noteText.setTypeface(coolvetica);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                positionA.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                noteText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));

            }
        }
    }
}
