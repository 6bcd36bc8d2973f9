/*
 * Robolectric tests that start Main and then move time forward by laying out and drawing its
 * window in 20 ms frames, so the drawer, title fades and bottom-sheet animations actually run.
 * Each test writes the default shared preferences before start, because Main reads them as it is
 * created. The setup marks FIRST_LAUNCH false, so the tutorial path runs only in the test that
 * clears the store. Drawer taps find an entry's view through the IDrawerItem stored in its tags.
 * Results are read from the fragment container, the preferences, the toolbar title and the intents
 * the shadow activity recorded.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chapters.ProstrationChaptersFragment;
import app.chapters.PurificationChaptersFragment;
import app.chapters.TravelChaptersFragment;
import com.draviren.abidawood.notes.NotesActivity;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Main as the launcher starts it: the drawer's entries, the search button, the menu and back. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The same default store that Main reads, so values written here before start are the ones
     * Main sees.
     */
    private SharedPreferences prefs;
    /**
     * Holds the controller from the latest start; tests that start several times keep only the
     * last one for pause, resume or recreate.
     */
    private ActivityController<Main> controller;

    @Before
    public void laterLaunch() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the value is in place before any activity is built.
        prefs.edit().putBoolean("FIRST_LAUNCH", false).commit();
    }

    /**
     * setup() drives the activity through create, start and resume, then frames lets ms of
     * animation time pass.
     */
    private Main start(Intent intent, int ms) {
        controller = Robolectric.buildActivity(Main.class, intent).setup();
        frames(controller.get(), ms);
        return controller.get();
    }

    /** Started as the launcher does; after 1 s the drawer has opened by itself. */
    private Main start(int ms) {
        return start(new Intent(RuntimeEnvironment.getApplication(), Main.class), ms);
    }

    /** Lays out and draws the screen frame by frame for ms, so animations and the drawer run. */
    private static void frames(Activity activity, int ms) {
        View root = activity.getWindow().getDecorView();
        // One bitmap at the measured size, reused as the canvas target for every frame.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Runs ms/20 + 1 frames, so ms = 0 still gives one layout pass; for example, 1000 gives 51
        // frames and 1020 ms of looper time.
        for (int t = 0; t <= ms; t += 20) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(bitmap));
            // Advancing the main looper by 20 ms per frame runs the animators and posted runnables
            // that fall due in that window.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the drawer entry with this id, scrolling the drawer's list to it first. */
    private static void tap(Main main, long id) {
        RecyclerView list = main.findViewById(R.id.material_drawer_recycler_view);
        // FastAdapter returns -1 for an id it does not hold, as with the footer entries outside
        // the list; those are then found directly in the decor view.
        int position = ((FastAdapter<?>) list.getAdapter()).getPosition(id);
        if (position >= 0) {
            list.scrollToPosition(position);
            // One frame lays out the scrolled list, because RecyclerView only creates and binds
            // the target row during layout.
            frames(main, 20);
        }
        find(main.getWindow().getDecorView(), id).performClick();
        // Lets the click's posted work, such as fragment transactions or dialogs, finish before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first view whose tags carry a drawer item with this
     * identifier, or null if none does.
     */
    private static View find(View view, long id) {
        // Checks both the plain tag and the keyed tag, so the item is found in whichever slot the
        // row's view keeps it.
        for (Object tag : new Object[] {view.getTag(), view.getTag(R.id.material_drawer_item)}) {
            if (tag instanceof IDrawerItem && ((IDrawerItem<?, ?>) tag).getIdentifier() == id) {
                return view;
            }
        }
        // The instanceof test in the condition makes leaf views skip the loop.
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            View found = find(((ViewGroup) view).getChildAt(n), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment shown(Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the oldest recorded start, so successive calls read
        // successive starts in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bookChosenInDrawerShowsItsListResetsLastcFadesTitleAndClosesDrawer() {
        // A nonzero LASTC makes the reset to "0" visible.
        prefs.edit().putString("LASTC", "12").commit();
        Main main = start(1000);
        assertTrue(shown(main) instanceof PurificationChaptersFragment);
        assertTrue(main.drawer.b());
        // Id 7 is the drawer entry whose list is ProstrationChaptersFragment and whose title is
        // book_7.
        tap(main, 7);
        // A second of frames lets the title fade and the drawer close before the checks.
        frames(main, 1000);
        assertTrue(shown(main) instanceof ProstrationChaptersFragment);
        assertEquals("0", prefs.getString("LASTC", null));
        assertEquals(main.getString(R.string.book_7), main.toolbar.getTitle().toString());
        assertFalse(main.drawer.b());
        assertEquals(7, main.drawer.a());
    }

    @Test
    public void introEntryOpensTextDialogInReadersFontAndLeavesDrawerAlone() {
        // Size 30 and the Default face are what the dialog text must show; LASTC "12" must survive
        // the intro entry.
        prefs.edit().putInt("FONT_SIZE", 30).putString("TYPE_FACE", "Default").putString("LASTC", "12").commit();
        Main main = start(1000);
        tap(main, 2000); // opens the intro section
        frames(main, 200);
        // 2003 is an entry inside the intro section, which becomes visible once 2000 has expanded
        // it.
        tap(main, 2003);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.textviewCh);
        // Both sides go through toString, so only the plain text is compared and spans are
        // ignored.
        assertEquals(Html.fromHtml(main.getString(R.string.ns_intro3)).toString(), text.getText().toString());
        // Converts 30 sp to pixels with the current display metrics, then compares with a 0.01
        // tolerance.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                main.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);
        assertEquals(Typeface.DEFAULT, text.getTypeface());
        dialog.findViewById(R.id.buttonDis).performClick();
        assertFalse(dialog.isShowing());
        // entries from 2000 on change no list, keep LASTC and leave the drawer open
        frames(main, 500);
        assertTrue(shown(main) instanceof PurificationChaptersFragment);
        assertEquals("12", prefs.getString("LASTC", null));
        assertTrue(main.drawer.b());
    }

    @Test
    public void textDialogKeepsLinksButDrawsThemWithoutUnderline() {
        Main main = start(0);
        // showTextDialog is called directly, with one link followed by plain text, so no drawer
        // wait is needed.
        main.showTextDialog(Html.fromHtml("<a href=\"https://example.org\">x</a> y"));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textviewCh);
        // Collecting URLSpan over the whole text also counts NoUnderlineUrlSpan, since the
        // instanceof check below expects it to be a URLSpan.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0] instanceof Main.NoUnderlineUrlSpan);
        assertEquals("https://example.org", links[0].getURL());
        // A fresh paint shows what the span's updateDrawState does to the underline by itself.
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void footerEntriesOpenBookmarksNotesAndSettings() {
        Main main = start(1000);
        // Each intent is read straight after its tap, so the queue order matches the tap order.
        tap(main, 3002);
        assertEquals(Bookmarks.class.getName(), next(main));
        tap(main, 3005);
        assertEquals(NotesActivity.class.getName(), next(main));
        tap(main, 3003);
        assertEquals(SettingsActivity.class.getName(), next(main));
    }

    @Test
    public void searchButtonGrowsSheetThenStartsSearchAndReturnContractsIt() {
        Main main = start(100);
        ShadowActivity shadow = shadowOf(main);
        main.searchFab.performClick();
        assertEquals(View.VISIBLE, main.bottomSheet.getVisibility());
        // Nothing has started yet; the search screen starts only after the sheet has grown during
        // the following frames.
        assertNull(shadow.getNextStartedActivityForResult());
        frames(main, 400);
        ShadowActivity.IntentForResult search = shadow.getNextStartedActivityForResult();
        assertEquals(Search.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(1, search.requestCode);
        // Delivers a cancelled result for the matching request code, which leads Main to contract
        // the sheet over the next frames.
        shadow.receiveResult(search.intent, Activity.RESULT_CANCELED, null);
        frames(main, 400);
        assertEquals(View.INVISIBLE, main.bottomSheet.getVisibility());
    }

    @Test
    public void optionsMenuOpensSettingsHelpAboutAndExits() {
        Main main = start(100);
        Menu menu = main.optionsMenu;
        // Only the settings item's return value is checked; the others are judged by what they
        // start.
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.menu_settings)));
        assertEquals(SettingsActivity.class.getName(), next(main));
        main.onOptionsItemSelected(menu.findItem(R.id.menu_help));
        assertEquals(Tutorial.class.getName(), next(main));
        main.onOptionsItemSelected(menu.findItem(R.id.menu_about));
        assertEquals(About.class.getName(), next(main));
        assertFalse(main.isFinishing());
        main.onOptionsItemSelected(menu.findItem(R.id.menu_exit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOpensClosedDrawerAndLeavesWhenOpen() {
        Main main = start(1000);
        Menu menu = main.optionsMenu;
        // The filter item is hidden at start and shows only once the travel list (entry 4) is on
        // screen.
        assertFalse(menu.findItem(R.id.menu_filter).isVisible());
        tap(main, 4);
        frames(main, 1000);
        assertTrue(shown(main) instanceof TravelChaptersFragment);
        assertTrue(menu.findItem(R.id.menu_filter).isVisible());
        // With the drawer closed, the first back press reopens it instead of leaving.
        main.onBackPressed();
        frames(main, 1000);
        assertTrue(main.drawer.b());
        assertFalse(menu.findItem(R.id.menu_filter).isVisible());
        // opened a second time, the title fades to the app's name
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertFalse(main.isFinishing());
        // With the drawer open, back finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upExtraSelectsLastBookAndShowsItsListWithoutRateCheck() {
        // LASTB names the book that the UP extra brings back.
        prefs.edit().putString("LASTB", "7").commit();
        Main main = start(new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("UP", true), 1000);
        assertEquals(7, main.drawer.a());
        assertTrue(shown(main) instanceof ProstrationChaptersFragment);
        // A launch_count of 0 in the apprater store shows that the rate check did not run for this
        // start.
        assertEquals(0, main.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void themeFullscreenAndLanguageApplied() {
        prefs.edit().putString("THEME_PREF", "Red").putBoolean("FULLSCREEN", true)
                .putString("APP_LANGUAGE", "en").commit();
        Main main = start(100);
        // Red maps to red_700 on the toolbar's ColorDrawable background.
        assertEquals(main.getColor(R.color.red_700), ((ColorDrawable) main.toolbar.getBackground()).getColor());
        // the search button follows the theme's accent
        assertEquals(main.getColor(R.color.red_700), main.searchFab.getBackgroundTintList().getDefaultColor());
        assertEquals("Settings", main.optionsMenu.findItem(R.id.menu_settings).getTitle().toString());
        assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The default locale is set process-wide, and rtlEnabled is static, so both outlast this
        // activity.
        assertEquals("en", Locale.getDefault().getLanguage());
        assertFalse(Main.rtlEnabled);
        prefs.edit().putBoolean("FULLSCREEN", false).commit();
        // Resuming re-reads FULLSCREEN, which clears the flag after the preference is turned off.
        controller.pause().resume();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void languageOtherThanEnglishGivesArabicRightToLeft() {
        // Any language other than "en" gives the Arabic locale and right-to-left layout, so the
        // menu titles come from the Arabic strings.
        prefs.edit().putString("APP_LANGUAGE", "fr").commit();
        Main main = start(0);
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertTrue(Main.rtlEnabled);
        assertEquals("الإعدادات", main.optionsMenu.findItem(R.id.menu_settings).getTitle().toString());
    }

    @Test
    public void recreateRebuildsDrawerFromSavedStateAndStartsAgainAtBookOne() {
        Main main = start(1000);
        tap(main, 2000); // opens the intro section
        tap(main, 7);
        frames(main, 1000);
        // Recreating restores the drawer from saved state: the intro section stays expanded, yet
        // the selection goes back to book 1, not 7.
        controller.recreate();
        Main again = controller.get();
        frames(again, 100);
        RecyclerView list = again.findViewById(R.id.material_drawer_recycler_view);
        // 2001 is in the adapter only if the intro section's expansion came back with the saved
        // state.
        assertTrue(((FastAdapter<?>) list.getAdapter()).getPosition(2001) >= 0);
        assertEquals(1, again.drawer.a());
        assertTrue(shown(again) instanceof PurificationChaptersFragment);
    }

    @Test
    public void firstLaunchWritesDefaultPreferencesAndOpensTutorial() {
        // Clearing the store removes FIRST_LAUNCH, so Main treats this start as the first one and
        // writes its defaults.
        prefs.edit().clear().commit();
        Main main = start(0);
        assertEquals(Tutorial.class.getName(), next(main));
        assertFalse(prefs.getBoolean("FIRST_LAUNCH", true));
        assertEquals("Teal", prefs.getString("THEME_PREF", null));
        assertEquals("Droid Naskh", prefs.getString("TYPE_FACE", null));
        assertEquals("Black", prefs.getString("TEXT_COLOR", null));
        assertEquals("Default", prefs.getString("FAB_SHOW", null));
        assertTrue(prefs.getBoolean("TASHKEL", false));
        // A second start finds FIRST_LAUNCH false and starts nothing.
        assertNull(shadowOf(start(0)).getNextStartedActivity());
    }

    @Test
    public void thirdLaunchAMonthOnShowsRateDialog() {
        // 31 days back is 31 × 24 × 3600 × 1000 = 2,678,400,000 ms. The 31L keeps the product in
        // long, because it exceeds the int maximum of 2,147,483,647.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 31L * 24 * 3600 * 1000).commit();
        start(0);
        start(0);
        // Two launches a month on are not enough; the third start is the one that shows the
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        start(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitExtraFinishesMain() {
        // The EXIT extra makes Main finish during startup.
        Main main = start(new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("EXIT", true), 0);
        assertTrue(main.isFinishing());
    }
}
