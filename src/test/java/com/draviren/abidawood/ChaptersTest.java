/*
 * Drives the Chapters reader through Robolectric. It opens the reader with a POSITION_SKEY key of
 * the form k<book>b<chapter> plus optional extras, the same extras Bookmarks sends. The reader
 * keeps much of its state in statics: the pager, its adapter, the cursor, the floating buttons,
 * buttonUpBook, actionMode, searchKey, bookmarks and tashkelToggled. setUp resets two of these,
 * and the tests read the others straight off the class after start(). Each page is a fragment, and
 * page() picks the one on screen. Its adapter's items hold caption and label entries, followed by
 * a Placeholder spacer when the chapter has hadith cards. Bookmarks, last-read state and settings
 * go to the default preferences, notes go to NoteDatabase, and chapter text comes from
 * RedaDatabase.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.countries.Placeholder;
import app.countries.SpannedCaption;
import app.countries.SpannedLabel;
import app.hadith.RedaDatabase;
import app.notes.NoteDatabase;

import com.draviren.abidawood.notes.NotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The reader: a chapter's page and every job on it, started as the chapter lists, Bookmarks and Search start it. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {
  private SharedPreferences prefs;
  private ActivityController<Chapters> controller;

  @Before
  public void setUp() {
    // This is the androidx PreferenceManager, which opens the same default preference file as the
    // platform one used in BookmarksTest.
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    // a new process: the reader's statics start empty
    Chapters.bookmarks = null;
    Chapters.tashkelToggled = false;
  }

  private Chapters start(String key, Object... extras) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chapters.class).putExtra("POSITION_SKEY", key);
    // Extras come in name/value pairs. An odd-length list throws ArrayIndexOutOfBoundsException,
    // and a value that is neither Boolean nor String throws ClassCastException.
    for (int i = 0; i < extras.length; i += 2) {
      // The double cast unboxes the value, so putExtra(String, boolean) is chosen rather than the
      // Serializable overload, and getBooleanExtra can read it.
      if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) extras[i + 1]);
      else intent.putExtra((String) extras[i], (String) extras[i + 1]);
    }
    controller = Robolectric.buildActivity(Chapters.class, intent).setup();
    idle();
    return controller.get();
  }

  private static void idle() {
    // Advances the looper clock by one second, so delayed tasks such as scrolls and page loads due
    // in that time also run.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  /** The page on screen. */
  private static Chapters.ChapterFragment page(Chapters activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments())
      if (((Chapters.ChapterFragment) f).chapterNum == Chapters.viewPager.getCurrentItem()) return (Chapters.ChapterFragment) f;
    throw new AssertionError("no page on screen");
  }

  private static String text(Chapters activity, int position) {
    List<Object> items = page(activity).adapter.items;
    Object item = items.get(position);
    // Captions and labels keep their text in different classes; any other item, such as the
    // Placeholder, throws ClassCastException.
    return String.valueOf(item instanceof SpannedCaption ? ((SpannedCaption) item).text : ((SpannedLabel) item).text).trim();
  }

  private static void click(Chapters activity, int id) {
    // Fails unless a menu item with that id was found and run.
    assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
    idle();
  }

  private static String toast() {
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
  }

  private static int icon(MenuItem item) {
    // Icons are compared by the drawable resource id that Robolectric recorded when each icon was
    // loaded.
    return shadowOf(item.getIcon()).getCreatedFromResId();
  }

  private static String clip(Chapters activity) {
    return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
  }

  private static View card(Chapters activity, int position) {
    // Returns null when that card is not laid out.
    return page(activity).layoutManager.findViewByPosition(position);
  }

  private static String started(Chapters activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void pageShowsCaptionCardsAndSpacerUnderTheChaptersTitle() {
    Chapters activity = start("k1b5");
    List<Object> items = page(activity).adapter.items;
    // k1b5 splits into a chapter caption, three hadith cards «9», «10» and «11», and a spacer at
    // the end.
    assertEquals(5, items.size());
    assertEquals("باب الرخصة في ذلك", text(activity, 0));
    assertTrue(text(activity, 1).startsWith("«9» نَصٌّ"));
    assertTrue(text(activity, 2).startsWith("«10»"));
    assertTrue(text(activity, 3).startsWith("«11»"));
    assertTrue(items.get(4) instanceof Placeholder);
    // The action bar title keeps a trailing space, unlike the trimmed item text.
    assertEquals("باب الرخصة في ذلك ", activity.getSupportActionBar().getTitle());
    TextView shown = card(activity, 1).findViewById(R.id.txtName);
    assertEquals(text(activity, 1), shown.getText().toString().trim());
  }

  @Test
  public void swipingShowsTheNeighbourAndSavesItAsLastRead() {
    Chapters activity = start("k1b5", "POSITION_NAME", "باب الرخصة في ذلك");
    assertEquals("k1b5", prefs.getString("LASTB_C", null));
    // Keeps the cursor the first page used, because the next page's load must close it.
    Cursor read = Chapters.cursor;
    // One page back from k1b5 is k1b6, because pages run from the last chapter down, as
    // pageIsChapterCountMinusChapter shows.
    Chapters.viewPager.setCurrentItem(Chapters.viewPager.getCurrentItem() - 1);
    idle();
    assertTrue(read.isClosed()); // the next page's read closed it
    assertEquals("باب كيف التكشف عند الحاجة", text(activity, 0));
    assertEquals("باب كيف التكشف عند الحاجة ", activity.getSupportActionBar().getTitle());
    // The last-read place is stored three ways: the book, the chapter and the combined key.
    assertEquals("1", prefs.getString("LASTB", null));
    assertEquals("6", prefs.getString("LASTC", null));
    assertEquals("k1b6", prefs.getString("LASTB_C", null));
  }

  @Test
  public void starBookmarksTheChapterAndAgainRemovesIt() {
    Chapters activity = start("k1b5");
    Menu menu = shadowOf(activity).getOptionsMenu();
    assertEquals(R.drawable.ic_star_border_white_24dp, icon(menu.findItem(R.id.menu_star)));
    click(activity, R.id.menu_star);
    // Each chapter entry ends with a comma, so removing the only one leaves an empty string rather
    // than null.
    assertEquals("k1b5,", prefs.getString("BKMRK", null));
    assertEquals(activity.getString(R.string.fav_added), toast());
    // The menu is fetched again after the toggle so the current star icon is read.
    assertEquals(R.drawable.ic_star_white_24dp, icon(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_star)));
    click(activity, R.id.menu_star);
    assertEquals("", prefs.getString("BKMRK", null));
    assertEquals(activity.getString(R.string.fav_removed), toast());
  }

  @Test
  public void tashkelSwitchesBetweenTextAndTextWithoutDiacritics() {
    Chapters activity = start("k1b5");
    // TASHKEL false switches the cards to the text without diacritics; a second tap switches back.
    click(activity, R.id.menu_tashkel);
    assertFalse(prefs.getBoolean("TASHKEL", true));
    assertTrue(text(activity, 1).startsWith("«9» نص مؤقت"));
    click(activity, R.id.menu_tashkel);
    assertTrue(prefs.getBoolean("TASHKEL", false));
    assertTrue(text(activity, 1).startsWith("«9» نَصٌّ"));
  }

  @Test
  public void shareSendsTheChapterAndCopyPutsItOnTheClipboard() {
    Chapters activity = start("k1b5");
    click(activity, R.id.menu_share);
    // The chapter share goes through a chooser that wraps the ACTION_SEND intent. The whole
    // chapter is sent, so the last hadith «11» is in it.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", send.getType());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("«11»"));
    click(activity, R.id.menu_copy);
    assertTrue(clip(activity).startsWith("باب الرخصة في ذلك"));
    assertEquals(activity.getString(R.string.coppied), toast());
  }

  @Test
  public void noteIsAddedEditedUpdatedAndDeletedAndAnEmptyOneRefused() {
    Chapters activity = start("k1b5");
    // A separate NoteDatabase helper reads back what the dialog writes under the chapter key k1b5.
    NoteDatabase notes = new NoteDatabase(activity);
    click(activity, R.id.menu_notes_db);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.new_note), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    // An empty note is refused with a toast, and the dialog stays open.
    dialog.findViewById(R.id.buttonSave).performClick();
    assertEquals(activity.getString(R.string.please_enter_note), toast());
    assertTrue(dialog.isShowing());
    ((EditText) dialog.findViewById(R.id.editText_note)).setText("first");
    dialog.findViewById(R.id.buttonSave).performClick();
    assertEquals(activity.getString(R.string.note_saved), toast());
    assertEquals("first", notes.findNoteByNumber("k1b5").note);

    // With a note stored, the same menu item opens the dialog in edit mode: the text is filled in,
    // Save reads update, and Delete is visible.
    click(activity, R.id.menu_notes_db);
    dialog = ShadowDialog.getLatestDialog();
    EditText input = dialog.findViewById(R.id.editText_note);
    assertEquals("first", input.getText().toString());
    assertEquals(activity.getString(R.string.update), ((TextView) dialog.findViewById(R.id.buttonSave)).getText().toString());
    input.setText("second");
    dialog.findViewById(R.id.buttonSave).performClick();
    assertEquals("second", notes.findNoteByNumber("k1b5").note);

    click(activity, R.id.menu_notes_db);
    dialog = ShadowDialog.getLatestDialog();
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonDelete).getVisibility());
    dialog.findViewById(R.id.buttonDelete).performClick();
    assertEquals(activity.getString(R.string.note_deleted), toast());
    assertNull(notes.findNoteByNumber("k1b5"));
  }

  @Test
  public void hadithCardCopiesSharesAndStars() {
    Chapters activity = start("k1b5");
    // Each hadith card has two inner toolbars: nestedToolbar1 holds copy and share, and
    // nestedToolbar2 holds the star.
    Toolbar share = card(activity, 1).findViewById(R.id.nestedToolbar1);
    Toolbar star = card(activity, 1).findViewById(R.id.nestedToolbar2);
    share.getMenu().performIdentifierAction(R.id.menu_copy, 0);
    assertTrue(clip(activity).startsWith("«9»"));
    assertEquals(activity.getString(R.string.coppied_hadith), toast());
    share.getMenu().performIdentifierAction(R.id.menu_share, 0);
    // Unlike the chapter share, a card share starts ACTION_SEND directly, with no chooser.
    Intent send = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("«9»"));
    star.getMenu().performIdentifierAction(R.id.menu_star, 0);
    // A hadith bookmark is stored as the chapter key, a dash, the number and a comma, here
    // k1b5-9,.
    assertEquals("k1b5-9,", prefs.getString("BKMRK_HADITHS", null));
    assertEquals(R.drawable.ic_star_black_24dp, icon(star.getMenu().findItem(R.id.menu_star)));
    assertEquals(activity.getString(R.string.added_hadith), toast());
    star.getMenu().performIdentifierAction(R.id.menu_star, 0);
    assertEquals("", prefs.getString("BKMRK_HADITHS", null));
    assertEquals(activity.getString(R.string.removed_hadith), toast());
  }

  @Test
  public void upAndDownButtonsScrollByOneCard() {
    Chapters activity = start("k1b5");
    Chapters.fabDown.performClick();
    idle();
    // Down scrolls one card, so position 1 becomes the first visible; Up returns to 0.
    assertEquals(1, page(activity).layoutManager.findFirstVisibleItemPosition());
    Chapters.fabUp.performClick();
    idle();
    assertEquals(0, page(activity).layoutManager.findFirstVisibleItemPosition());
    // Without a bookmark or a search, the back-to-book button stays GONE.
    assertEquals(View.GONE, Chapters.buttonUpBook.getVisibility());
  }

  @Test
  public void fabShowHideHidesTheButtons() {
    prefs.edit().putString("FAB_SHOW", "Hide").commit();
    start("k1b5");
    // FAB_SHOW is a string setting, and "Hide" keeps both buttons from showing. Checking
    // not-VISIBLE accepts either GONE or INVISIBLE.
    assertNotEquals(View.VISIBLE, Chapters.fabUp.getVisibility());
    assertNotEquals(View.VISIBLE, Chapters.fabDown.getVisibility());
  }

  @Test
  public void fromABookmarkTheBackToBookButtonOpensMainUp() {
    Chapters activity = start("k1b5", "FROM_BKMRK", true);
    assertEquals(View.VISIBLE, Chapters.buttonUpBook.getVisibility());
    // The button is labelled with book 1's name, taken from the 1 in k1b5.
    assertEquals(activity.getString(R.string.book_1), Chapters.buttonUpBook.getText().toString());
    Chapters.buttonUpBook.performClick();
    Intent up = shadowOf(activity).getNextStartedActivity();
    assertEquals(Main.class.getName(), up.getComponent().getClassName());
    // The reader opens Main with UP true and finishes itself.
    assertTrue(up.getBooleanExtra("UP", false));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void menuOpensBookmarksNotesSettingsAboutAndExits() {
    Chapters activity = start("k1b5");
    click(activity, R.id.menu_bookmarks);
    assertEquals(Bookmarks.class.getName(), started(activity));
    click(activity, R.id.menu_my_notes);
    assertEquals(NotesActivity.class.getName(), started(activity));
    click(activity, R.id.menu_settings);
    assertEquals(SettingsActivity.class.getName(), started(activity));
    click(activity, R.id.menu_about);
    assertEquals(About.class.getName(), started(activity));
    click(activity, R.id.menu_exit);
    Intent exit = shadowOf(activity).getNextStartedActivity();
    assertEquals(Main.class.getName(), exit.getComponent().getClassName());
    assertTrue(exit.getBooleanExtra("EXIT", false));
    assertTrue(activity.isFinishing());

    Chapters again = start("k1b5");
    // A fake item with android.R.id.home is delivered as an options-panel selection, the path the
    // up arrow takes.
    again.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
    assertTrue(again.isFinishing());
    // Destroys this second controller.
    controller.pause().stop().destroy();
  }

  @Test
  public void searchKeyHighlightsAndStepsThroughTheMatches() {
    Chapters activity = start("k1b5", "SEARCH_KEY", "الرخصة");
    // A search turns TASHKEL off while it runs; ending the action mode turns it back on.
    assertFalse(prefs.getBoolean("TASHKEL", true));
    // The title is current/total, so four matches across the page, starting on the first.
    assertEquals("1/4", Chapters.actionMode.getTitle());
    Spanned caption = (Spanned) ((TextView) card(activity, 0).findViewById(R.id.txtTitle)).getText();
    assertTrue(caption.getSpans(0, caption.length(), BackgroundColorSpan.class).length > 0);
    assertEquals(View.VISIBLE, Chapters.buttonUpBook.getVisibility());
    Menu mode = Chapters.actionMode.getMenu();
    String steps = "";
    // Item 1 steps forward and item 2 steps back, wrapping both ways. From 1/4, four steps forward
    // give 2, 3, 4 and then wrap to 1; two steps back wrap to 4 and then 3.
    for (int id : new int[] {1, 1, 1, 1, 2, 2}) {
      mode.performIdentifierAction(id, 0);
      idle();
      steps += Chapters.actionMode.getTitle() + " ";
    }
    assertEquals("2/4 3/4 4/4 1/4 4/4 3/4 ", steps);
    // the current match stands apart from the other, yellow, matches
    Spanned shown = (Spanned) page(activity).selectableTextView.getText();
    int current = 0;
    for (BackgroundColorSpan span : shown.getSpans(0, shown.length(), BackgroundColorSpan.class))
      if (span.getBackgroundColor() != 0xFFFFFF00) current++;
    assertEquals(1, current);
    // Item 3 opens the search help dialog.
    mode.performIdentifierAction(3, 0);
    TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.textviewCh);
    assertEquals(activity.getString(R.string.search_help_am), tips.getText().toString());
    Chapters.actionMode.finish();
    idle();
    // Ending the mode clears searchKey and restores the text with diacritics.
    assertNull(Chapters.searchKey);
    assertTrue(prefs.getBoolean("TASHKEL", false));
    assertTrue(text(activity, 1).startsWith("«9» نَصٌّ"));
  }

  // ---- the rules the jobs rest on

  @Test
  public void pageIsChapterCountMinusChapter() {
    start("k3b5");
    // Book 3 has 12 chapters, so k3b5 is page 12 − 5 = 7, and page 0 is chapter 12, saved as
    // k3b12.
    assertEquals(12, Chapters.pagerAdapter.getCount());
    assertEquals(7, Chapters.viewPager.getCurrentItem());
    Chapters.viewPager.setCurrentItem(0);
    idle();
    assertEquals("k3b12", prefs.getString("LASTB_C", null));
    start("k12b30");
    // Page 20 for k12b30 follows from book 12 having 50 chapters: 50 − 30 = 20.
    assertEquals(20, Chapters.viewPager.getCurrentItem());
    assertEquals("12", prefs.getString("LASTB", null));
    assertEquals("30", prefs.getString("LASTC", null));
  }

  @Test
  public void textWithoutLabelsIsOneCaptionWithoutCardsOrSpacer() {
    // Rewrites k1b5's stored text as a caption with no hadith labels. The tags are stripped,
    // leaving a single caption item and no spacer.
    new RedaDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
        .execSQL("UPDATE reda SET text = ? WHERE number = ?", new Object[] {"<b>caption</b> only", "k1b5"});
    Chapters activity = start("k1b5");
    assertEquals(1, page(activity).adapter.items.size());
    assertEquals("caption only", text(activity, 0));
  }

  @Test
  public void bookmarkStringsKeepOtherEntries() {
    // k1b50 and k11b5 both contain the text k1b5 but are other chapters. So the star starts empty,
    // k1b5 is appended after them, and removing it leaves them as they were.
    prefs.edit().putString("BKMRK", "k1b50,k11b5,").putString("BKMRK_HADITHS", "k1b4-7,k1b5-10,").commit();
    Chapters activity = start("k1b5");
    assertEquals(R.drawable.ic_star_border_white_24dp, icon(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_star)));
    click(activity, R.id.menu_star);
    assertEquals("k1b50,k11b5,k1b5,", prefs.getString("BKMRK", null));
    click(activity, R.id.menu_star);
    assertEquals("k1b50,k11b5,", prefs.getString("BKMRK", null));
    // Card 2 is hadith «10», whose stored k1b5-10 entry gives a filled star. Two taps remove the
    // entry, then append it again after k1b4-7.
    Toolbar star = card(activity, 2).findViewById(R.id.nestedToolbar2);
    assertEquals(R.drawable.ic_star_black_24dp, icon(star.getMenu().findItem(R.id.menu_star)));
    star.getMenu().performIdentifierAction(R.id.menu_star, 0);
    assertEquals("k1b4-7,", prefs.getString("BKMRK_HADITHS", null));
    star.getMenu().performIdentifierAction(R.id.menu_star, 0);
    assertEquals("k1b4-7,k1b5-10,", prefs.getString("BKMRK_HADITHS", null));
  }

  @Test
  public void singleOrNoMatchDisablesTheArrowsAndNumberSearchOpensAtTheCard() {
    start("k1b5", "SEARCH_KEY", "رقم 10");
    // A single match reads 1/1, with the forward arrow disabled.
    assertEquals("1/1", Chapters.actionMode.getTitle());
    assertFalse(Chapters.actionMode.getMenu().findItem(1).isEnabled());
    Chapters.actionMode.finish();
    start("k1b5", "SEARCH_KEY", "absent");
    // No match leaves the title null and the back arrow disabled.
    assertNull(Chapters.actionMode.getTitle());
    assertFalse(Chapters.actionMode.getMenu().findItem(2).isEnabled());
    Chapters.actionMode.finish();

    // FROM_SEARCH_NO with a «number» key scrolls straight to that card, position 2 for «10», and
    // leaves its body without highlight spans.
    Chapters activity = start("k1b5", "SEARCH_KEY", "«10»", "FROM_SEARCH_NO", true);
    assertEquals(2, page(activity).layoutManager.findFirstVisibleItemPosition());
    assertEquals(View.VISIBLE, Chapters.buttonUpBook.getVisibility());
    Spanned body = (Spanned) ((TextView) card(activity, 2).findViewById(R.id.txtName)).getText();
    assertEquals(0, body.getSpans(0, body.length(), BackgroundColorSpan.class).length);
  }
}
