/*
 * Robolectric tests that open Search, type into searchInput, then lay out the window at 1080x1920
 * and idle the looper so the result RecyclerView binds its rows before they are read. Selecting
 * index 1 in spinner1 switches from text search to number search. Results are read from adapter
 * counts, row text views, the latest toast and the intents started toward Chapters. History is
 * read both from the SUGG preference and from the searchInput's dropdown adapter. The setup marks
 * SEARCH_FIRST_TIME false, so the tips dialog appears only in tests that remove it.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Search as Main's search button opens it: text and number search, history, tips. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  private SharedPreferences prefs;
  /**
   * The activity from the latest open(); every helper acts on it, so open must run first.
   */
  private Search search;

  @Before
  public void setUp() {
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    prefs.edit().putBoolean("SEARCH_FIRST_TIME", false).commit();
  }

  private void open() {
    search = Robolectric.buildActivity(Search.class,
        new Intent(RuntimeEnvironment.getApplication(), Search.class)).setup().get();
    layout();
  }

  private void layout() {
    View root = search.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    // Idling runs the posted work that fills the adapter after the text changes.
    ShadowLooper.idleMainLooper();
  }

  /**
   * Lays out first, because getChildAt returns only rows that a layout pass has created and bound.
   */
  private RecyclerView list() {
    layout();
    return search.recyclerView;
  }

  private void type(String text) {
    search.searchInput.requestFocus(); // the user's tap into the field; Robolectric's
    shadowOf(search).setCurrentFocus(search.searchInput); // getCurrentFocus reads only this
    search.searchInput.setText(text);
    layout();
  }

  private void enter() {
    // Only the key-down event is sent; the search reacts to that.
    search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    ShadowLooper.idleMainLooper();
  }

  private void numberMode() {
    search.spinner1.setSelection(1);
    layout();
  }

  private String toast() {
    // Reads the toast's text from the R.id.text view of its custom layout.
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
  }

  private String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private String[] history() {
    // Clicks the field as the user would, then reads the dropdown adapter's entries in their
    // order.
    search.searchInput.performClick();
    ListAdapter a = search.searchInput.getAdapter();
    String[] items = new String[a.getCount()];
    for (int i = 0; i < items.length; i++) items[i] = (String) a.getItem(i);
    return items;
  }

  @Test
  public void textSearchListsChaptersWithCountsAndOpensTheChapter() {
    open();
    type("مرتين");
    RecyclerView list = list();
    // This query matches two chapters; row 1 is k2b56, whose subtitle is the results_count label,
    // a space and 4.
    assertEquals(2, list.getAdapter().getItemCount());
    View row = list.getChildAt(1);
    assertEquals(search.getString(R.string.k2b56_ttl), text(row, R.id.textViewListItem));
    assertEquals(search.getString(R.string.results_count) + " 4", text(row, R.id.textViewListSubItem));
    row.performClick();
    Intent started = shadowOf(search).getNextStartedActivity();
    assertEquals(Chapters.class.getName(), started.getComponent().getClassName());
    // The chapter key and the original query are both passed on, so Chapters can open there with
    // that query.
    assertEquals("k2b56", started.getStringExtra("POSITION_SKEY"));
    assertEquals("مرتين", started.getStringExtra("SEARCH_KEY"));
  }

  @Test
  public void twoLettersListNothingAndEnterAsksForThree() {
    open();
    type("با");
    // Under three letters nothing is listed, and enter only warns; SUGG is never written.
    assertEquals(0, list().getAdapter().getItemCount());
    enter();
    assertEquals(search.getString(R.string.search_min), toast());
    assertNull(prefs.getString("SUGG", null));
  }

  @Test
  public void textWithoutResultSaysSo() {
    open();
    type("zzzz");
    assertEquals(0, list().getAdapter().getItemCount());
    assertEquals(search.getString(R.string.no_results), toast());
    // After an empty result the cursor is closed.
    assertTrue(search.cursor.isClosed());
  }

  @Test
  public void numberSearchListsTheHadithAndEnterOpensIt() {
    open();
    numberMode();
    type("400");
    RecyclerView list = list();
    assertEquals(1, list.getAdapter().getItemCount());
    View row = list.getChildAt(0);
    assertEquals("باب في الجمع في المسجد مرتين ", text(row, R.id.textViewPositionA));
    assertEquals("كتاب الصلاة", text(row, R.id.textViewPositionB));
    // The body shows the hadith number in « » before its text and ends with a newline.
    assertEquals("«400» نص مؤقت للحديث رقم 400 من باب في الجمع في المسجد مرتين\n",
        text(row, R.id.expandableTextView));
    assertTrue(search.cursor.isClosed());
    enter();
    Intent started = shadowOf(search).getNextStartedActivity();
    assertEquals(Chapters.class.getName(), started.getComponent().getClassName());
    assertEquals("k2b56", started.getStringExtra("POSITION_SKEY"));
    assertTrue(started.getBooleanExtra("FROM_SEARCH_NO", false));
    // A number search passes FROM_SEARCH_NO and a key made of the number wrapped in « ».
    assertEquals("«400»", started.getStringExtra("SEARCH_KEY"));
  }

  @Test
  public void unknownOrEmptyNumberSaysSo() {
    open();
    numberMode();
    type("9999");
    assertEquals(0, list().getAdapter().getItemCount());
    assertEquals(search.getString(R.string.no_number), toast());
    // Empty input with enter gives the search_min_no toast and starts nothing.
    type("");
    enter();
    assertEquals(search.getString(R.string.search_min_no), toast());
    assertNull(shadowOf(search).getNextStartedActivity());
  }

  @Test
  public void tipsShowOnFirstVisitAndFromTheMenuAndHomeCloses() {
    prefs.edit().remove("SEARCH_FIRST_TIME").commit();
    open();
    // Tips are posted with a delay; idling 800 ms lets that delay run out.
    ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    Dialog tips = ShadowDialog.getLatestDialog();
    assertTrue(tips.isShowing());
    assertTrue(text(tips.findViewById(android.R.id.content), R.id.textviewCh).startsWith("نصائح البحث"));
    tips.findViewById(R.id.buttonDis).performClick();
    assertFalse(tips.isShowing());

    search.finish();
    open();
    ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    // Once the first visit is done, a later open shows no new dialog, so the latest one is still
    // the old one.
    assertSame(tips, ShadowDialog.getLatestDialog());
    Menu menu = shadowOf(search).getOptionsMenu();
    search.onOptionsItemSelected(menu.findItem(R.id.menu_search_tips));
    // The menu item builds a fresh dialog each time it is used.
    assertNotSame(tips, ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    Toolbar bar = search.findViewById(R.id.tabanim_toolbar);
    for (int i = 0; i < bar.getChildCount(); i++) // the up button
      if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
    assertTrue(search.isFinishing());
  }

  @Test
  public void tipsDoNotShowOnAScreenLeftBeforeTheirTime() {
    prefs.edit().remove("SEARCH_FIRST_TIME").commit();
    open();
    // Finishing before the delay has run out means the delayed tips never show.
    search.finish();
    ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void enterRecordsHistoryNewestFirstAndTheMenuClearsIt() {
    open();
    for (String s : new String[] {"الجمع", "مرتين", "الجمع"}) {
      type(s);
      enter();
    }
    // SUGG is stored oldest first, with commas on both sides of every word. Entering a word again
    // moves it to the end, not twice: A, B, A becomes ",B,A,". The dropdown lists the entries
    // reversed, newest first.
    assertEquals(",مرتين,الجمع,", prefs.getString("SUGG", null));
    assertArrayEquals(new String[] {"الجمع", "مرتين"}, history());

    search.onOptionsItemSelected(shadowOf(search).getOptionsMenu().findItem(R.id.menu_clear_history));
    // Clearing leaves an empty string rather than removing the key.
    assertEquals("", prefs.getString("SUGG", null));
    assertEquals(search.getString(R.string.clrhis_done), toast());
    assertEquals(0, history().length);
  }

  @Test
  public void historyKeepsTheNewestTwenty() {
    StringBuilder stored = new StringBuilder(",");
    // Twenty words stored oldest first, numbered 1 to 20.
    for (int i = 1; i <= 20; i++) stored.append("كلمة").append(i).append(',');
    prefs.edit().putString("SUGG", stored.toString()).commit();
    open();
    type("مرتين");
    enter();
    // Adding a 21st word drops word 1, so the new word leads the list and word 2 is now the
    // oldest.
    String[] h = history();
    assertEquals(20, h.length);
    assertEquals("مرتين", h[0]);
    assertEquals("كلمة2", h[19]);
  }
}
