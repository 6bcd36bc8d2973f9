/*
 * Robolectric tests that open SettingsActivity, find a preference's row through the list adapter's
 * position callback, tap it, and check the effect on the default shared preferences, window flags
 * and started intents. List choices are made by clicking an item in the dialog fragment that the
 * preference fragment adds under its dialog tag. The theme picker is read as the GridLayout inside
 * the latest dialog. Settings that must rebuild Main are checked with assertRestartsMain, which
 * expects a CLEAR_TOP start of Main and the settings screen finishing.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.abidawood.notes.NotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** SettingsActivity as Main's menu and the other screens' settings item open it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SharedPreferences prefs;
    private ActivityController<SettingsActivity> controller;

    @Before
    public void laterLaunch() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A known theme lets the tests that should change nothing check that it stayed Teal.
        prefs.edit().putBoolean("FIRST_LAUNCH", false).putString("THEME_PREF", "Teal").commit();
        // rtlEnabled is static, so it is set here instead of keeping whatever an earlier start of
        // Main stored.
        Main.rtlEnabled = false;
    }

    /** Lays the screen out at 1080x1920 (after the window's own pass at its smaller size). */
    private static void layout(View root) {
        // Idling first lets pending fragment work finish before the measure pass.
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private SettingsActivity start() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        layout(controller.get().getWindow().getDecorView());
        return controller.get();
    }

    private static SettingsActivity.SettingsFragment fragment(SettingsActivity settings) {
        return (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** The row of the preference with this key, as the list shows it. */
    private static View row(SettingsActivity settings, String key) {
        RecyclerView list = fragment(settings).getListView();
        // The preference adapter implements PreferencePositionCallback, which maps a key to its
        // row's position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // Scrolling and then laying out makes sure a view holder exists at that position;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        layout(settings.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(SettingsActivity settings, String key) {
        row(settings, key).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a list setting and chooses the entry at index in its dialog. */
    private static void choose(SettingsActivity settings, String key, int index) {
        tap(settings, key);
        // The preference fragment shows list choices as a DialogFragment under this tag in its
        // parent fragment manager.
        DialogFragment chooser = (DialogFragment) fragment(settings).getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ((AlertDialog) chooser.getDialog()).getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    /** The swatches of the colour picker that the theme item opened. */
    private static GridLayout picker(SettingsActivity settings) {
        tap(settings, "THEME_PREF");
        // The picker goes through the platform fragment manager, not the support one, so its
        // pending transactions are run here before its dialog is searched.
        settings.getFragmentManager().executePendingTransactions();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridLayout.class);
    }

    /**
     * Depth-first search, the root included, returning the first view of the given type or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            T found = find(((ViewGroup) view).getChildAt(n), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the index of the first selected swatch, or -1 if none is selected.
     */
    private static int selected(GridLayout swatches) {
        for (int n = 0; n < swatches.getChildCount(); n++) {
            if (swatches.getChildAt(n).isSelected()) return n;
        }
        return -1;
    }

    private static void assertRestartsMain(SettingsActivity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        // Masks out the CLEAR_TOP bit, which must be set.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(settings.isFinishing());
    }

    private static boolean fullscreen(android.app.Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void themeItemOpensThePickerOnTheCurrentColourAndPickingRestartsMain() {
        prefs.edit().putString("THEME_PREF", "Red").commit();
        SettingsActivity settings = start();
        GridLayout swatches = picker(settings);
        // The picker holds 15 swatches; index 6 is blue_700, which stores "Blue".
        assertEquals(15, swatches.getChildCount());
        assertEquals(1, selected(swatches)); // red_700, second in the picker
        swatches.getChildAt(6).performClick(); // blue_700
        assertEquals("Blue", prefs.getString("THEME_PREF", null));
        assertRestartsMain(settings);
    }

    @Test
    public void fullscreenAppliesAtOnceAndOnResume() {
        SettingsActivity settings = start();
        assertFalse(fullscreen(settings));
        tap(settings, "FULLSCREEN");
        assertTrue(prefs.getBoolean("FULLSCREEN", false));
        assertTrue(fullscreen(settings));
        // A NotesActivity created afterwards starts fullscreen from the same preference.
        assertTrue(fullscreen(Robolectric.buildActivity(NotesActivity.class).setup().get()));
        tap(settings, "FULLSCREEN");
        assertFalse(prefs.getBoolean("FULLSCREEN", true));
        assertFalse(fullscreen(settings));
        // set elsewhere, it applies when the screen resumes
        prefs.edit().putBoolean("FULLSCREEN", true).commit();
        // Changed outside the screen, the value is read again when the activity resumes.
        controller.pause().resume();
        assertTrue(fullscreen(settings));
    }

    @Test
    public void readerSettingsSetHereChangeTheReader() {
        SettingsActivity settings = start();
        // Entries 5, 0 and 1 of these lists store "Default", "Default" and "Hide", as the checks
        // below confirm.
        choose(settings, "TYPE_FACE", 5);
        choose(settings, "TEXT_COLOR", 0);
        choose(settings, "FAB_SHOW", 1);
        SeekBar size = row(settings, "FONT_SIZE").findViewById(R.id.seekbar);
        for (int n = 0; n < 10; n++) { // right to left (Arabic): left raises it
            size.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        assertEquals("Default", prefs.getString("TYPE_FACE", null));
        assertEquals("Default", prefs.getString("TEXT_COLOR", null));
        assertEquals("Hide", prefs.getString("FAB_SHOW", null));
        assertEquals(30, prefs.getInt("FONT_SIZE", 0));

        // Opens chapter k1b5 in the reader to check that the stored values reach its text card.
        Intent open = new Intent(settings, Chapters.class).putExtra("POSITION_SKEY", "k1b5");
        Chapters reader = Robolectric.buildActivity(Chapters.class, open).setup().get();
        layout(reader.getWindow().getDecorView());
        // A second of looper time lets the reader load and bind its cards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView card = reader.findViewById(R.id.txtName);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, reader.getResources().getDisplayMetrics());
        assertEquals(sp, card.getTextSize(), 0.01);
        assertEquals(Typeface.DEFAULT, card.getTypeface());
        // TEXT_COLOR "Default" draws the card text in black_reda.
        assertEquals(reader.getColor(R.color.black_reda), card.getCurrentTextColor());
        // FAB_SHOW "Hide" keeps the up button out of view.
        assertNotEquals(View.VISIBLE, reader.findViewById(R.id.fab_up).getVisibility());
    }

    @Test
    public void languageIsSetHereAndRestartsMain() {
        SettingsActivity settings = start();
        // Entry 2 of the language list stores "en".
        choose(settings, "APP_LANGUAGE", 2);
        assertEquals("en", prefs.getString("APP_LANGUAGE", null));
        assertRestartsMain(settings);
    }

    @Test
    public void resetAsksFirstAndYesClearsBothStoresAndRestartsMain() {
        // Seeding the apprater store makes its clearing visible.
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        rater.edit().putLong("launch_count", 5).commit();
        SettingsActivity settings = start();
        tap(settings, "RESET");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.resetPrefs), ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertTrue(prefs.contains("THEME_PREF"));
        dialog.findViewById(R.id.buttonYes).performClick();
        // Yes empties both the default store and the apprater store.
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(rater.getAll().isEmpty());
        assertRestartsMain(settings);
    }

    @Test
    public void resetNoOnlyClosesTheDialog() {
        SettingsActivity settings = start();
        tap(settings, "RESET");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonNo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Teal", prefs.getString("THEME_PREF", null));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void turnedScreenShowsOneList() {
        start();
        controller.recreate();
        // After recreation only the restored settings fragment may be present, with no second one
        // added on top.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeCloses() {
        SettingsActivity settings = start();
        // The up button is the toolbar's ImageButton child, so clicking it acts as home.
        Toolbar bar = settings.findViewById(R.id.action_bar);
        for (int n = 0; n < bar.getChildCount(); n++) {
            if (bar.getChildAt(n) instanceof ImageButton) bar.getChildAt(n).performClick();
        }
        assertTrue(settings.isFinishing());
    }
}
