/*
 * Tests the Bookmarks screen, whose two tabs list bookmarked hadiths and chapters read from the
 * default shared preferences. Each test seeds the preferences before start(), so the activity
 * reads them when it is created. start() builds the activity and lays out the window at 1080×1920,
 * so RecyclerView rows exist as children for getChildAt. Bookmarks.pager is a static that is read
 * after start(), and list(page) reaches each fragment's recyclerView through the pager adapter.
 * Three stored formats are checked. "BKMRK" holds comma-terminated chapter keys, "BKMRK_HADITHS"
 * holds "<key>-<number>," entries and "BOOKMARK_PAGE" holds the last tab.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
  private SharedPreferences prefs;
  private ActivityController<Bookmarks> controller;
  private Bookmarks activity;

  @Before
  public void setUp() {
    // These are the same default preferences the activity reads. Robolectric resets them between
    // tests, so each test starts with no bookmarks.
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  private void start() {
    controller = Robolectric.buildActivity(Bookmarks.class).setup();
    activity = controller.get();
    layout();
  }

  private void layout() {
    View root = activity.getWindow().getDecorView();
    // A fixed 1080×1920 measure and layout gives the lists a real size so their rows get created.
    // Idling runs any work the pass posted, and the second pass lays out whatever that work
    // changed.
    for (int pass = 0; pass < 2; pass++) {
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      ShadowLooper.idleMainLooper();
    }
  }

  private RecyclerView list(int page) {
    // Page 0 must be the hadiths fragment and page 1 the chapters fragment; the casts throw if
    // that order changes.
    Bookmarks.BookmarksPagerAdapter adapter = (Bookmarks.BookmarksPagerAdapter) Bookmarks.pager.getAdapter();
    return page == 0 ? ((Bookmarks.HadithBookmarksFragment) adapter.getItem(0)).recyclerView
        : ((Bookmarks.ChapterBookmarksFragment) adapter.getItem(1)).recyclerView;
  }

  private String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private Intent menu(int id) {
    Menu menu = shadowOf(activity).getOptionsMenu();
    // The item must report itself handled. The method returns the started intent, or null when
    // nothing was started.
    assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void twoTabsOpenOnChaptersFirstThenOnTheLastUsed() {
    start();
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    assertEquals(2, tabs.getTabCount());
    assertEquals(activity.getString(R.string.hadiths), tabs.getTabAt(0).getText());
    assertEquals(activity.getString(R.string.chapters), tabs.getTabAt(1).getText());
    // With no saved BOOKMARK_PAGE the pager opens on tab 1, the chapters tab.
    assertEquals(1, Bookmarks.pager.getCurrentItem());
    tabs.getTabAt(0).select();
    // Tearing down the activity stores the selected tab as BOOKMARK_PAGE, and the next start reads
    // it back.
    controller.pause().stop().destroy();
    assertEquals(0, prefs.getInt("BOOKMARK_PAGE", -1));
    start();
    assertEquals(0, Bookmarks.pager.getCurrentItem());
  }

  @Test
  public void chaptersTabNewestFirstTitledSkipsUntitledAndOpensTheChapter() {
    // Three keys in storage order. k0b0 has no title and is dropped, and the other two show newest
    // first: k2b3, then k1b5.
    prefs.edit().putString("BKMRK", "k1b5,k0b0,k2b3,").commit();
    start();
    RecyclerView list = list(1);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals(activity.getString(R.string.k2b3_ttl), text(list.getChildAt(0), R.id.textViewListItem));
    assertEquals(activity.getString(R.string.k1b5_ttl), text(list.getChildAt(1), R.id.textViewListItem));
    list.getChildAt(1).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Chapters.class.getName(), intent.getComponent().getClassName());
    // FROM_BKMRK makes the reader show its back-to-book button, as ChaptersTest checks.
    assertEquals("k1b5", intent.getStringExtra("POSITION_SKEY"));
    assertTrue(intent.getBooleanExtra("FROM_BKMRK", false));
  }

  @Test
  public void hadithsTabNewestFirstWithNumberChapterBookTextAndOpensAtTheNumber() {
    // Two hadith bookmarks, plus BOOKMARK_PAGE 0 so the hadiths tab opens. Row 0 is the newer
    // entry, k2b3-294.
    prefs.edit().putString("BKMRK_HADITHS", "k1b5-9,k2b3-294,").putInt("BOOKMARK_PAGE", 0).commit();
    start();
    RecyclerView list = list(0);
    assertEquals(2, list.getAdapter().getItemCount());
    View row = list.getChildAt(0);
    assertEquals("حديث رقم «294» ", text(row, R.id.textViewNumber));
    assertEquals("باب في وقت صلاة النبي صلى الله عليه وسلم وكيف كان يصليها ", text(row, R.id.textViewPositionC));
    assertEquals("كتاب الصلاة", text(row, R.id.textViewPositionB));
    // Rows start collapsed. The expand action on the row's own toolbar opens the text, and a fresh
    // layout is needed before the new visibility shows.
    assertEquals(View.GONE, row.findViewById(R.id.expandableFrameLayout).getVisibility());
    Toolbar bar = row.findViewById(R.id.toolbar1);
    assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_expand, 0));
    layout();
    row = list.getChildAt(0);
    assertEquals(View.VISIBLE, row.findViewById(R.id.expandableFrameLayout).getVisibility());
    assertTrue(text(row, R.id.expandableTextView).startsWith("«294» نص مؤقت للحديث رقم 294"));
    row.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Chapters.class.getName(), intent.getComponent().getClassName());
    assertEquals("k2b3", intent.getStringExtra("POSITION_SKEY"));
    // Opening a hadith passes its chapter key, and the number wrapped in «» as SEARCH_KEY.
    assertEquals("«294»", intent.getStringExtra("SEARCH_KEY"));

    // Only one row stays expanded: expanding row 1 collapses row 0. Rows are found by adapter
    // position here rather than by child index.
    bar = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.toolbar1);
    assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_expand, 0)); // the other row: this one closes
    layout();
    assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.expandableFrameLayout).getVisibility());
    assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.expandableFrameLayout).getVisibility());
  }

  @Test
  public void bothListsFollowChangesWhenShownAgain() {
    start();
    // With nothing stored, both lists have zero rows rather than failing.
    assertEquals(0, list(0).getAdapter().getItemCount());
    assertEquals(0, list(1).getAdapter().getItemCount());
    controller.pause().stop();
    prefs.edit().putString("BKMRK", "k1b5,").putString("BKMRK_HADITHS", "k1b5-9,").commit();
    // The activity is restarted, not recreated, so each list must re-read the preferences when
    // shown again and now has one row.
    controller.restart().resume();
    layout();
    assertEquals(1, list(0).getAdapter().getItemCount());
    assertEquals(1, list(1).getAdapter().getItemCount());
  }

  @Test
  public void continueReadingOpensTheLastChapterOrToasts() {
    start();
    // With no LASTB_C stored, Continue starts nothing and shows the resume_failed toast instead.
    assertNull(menu(R.id.menu_continue));
    assertEquals(activity.getString(R.string.resume_failed),
        ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    // LASTB_C is the last-read chapter key, which the reader saves, as ChaptersTest shows.
    prefs.edit().putString("LASTB_C", "k2b3").commit();
    Intent intent = menu(R.id.menu_continue);
    assertEquals(Chapters.class.getName(), intent.getComponent().getClassName());
    assertEquals("k2b3", intent.getStringExtra("POSITION_SKEY"));
  }

  @Test
  public void menuSettingsAboutExitAndHome() {
    start();
    assertEquals(SettingsActivity.class.getName(), menu(R.id.menu_settings).getComponent().getClassName());
    assertEquals(About.class.getName(), menu(R.id.menu_about).getComponent().getClassName());
    Intent exit = menu(R.id.menu_exit);
    assertEquals(Main.class.getName(), exit.getComponent().getClassName());
    assertTrue(exit.getBooleanExtra("EXIT", false));
    // A fresh instance is started for the home-arrow check.
    start();
    Toolbar bar = activity.findViewById(R.id.toolbar);
    for (int i = 0; i < bar.getChildCount(); i++) {
      if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick(); // the home arrow
    }
    assertTrue(activity.isFinishing());
  }

  private String expand(RecyclerView list, int i) {
    ((Toolbar) list.getChildAt(i).findViewById(R.id.toolbar1)).getMenu().performIdentifierAction(R.id.menu_expand, 0);
    layout();
    return text(list.getChildAt(i), R.id.expandableTextView);
  }

  @Test
  public void storedStringsParseIntoKeysAndNumbersAndEachTextStopsAtTheNextNumber() {
    // an empty BKMRK gives no rows; "<key>-<N>," is cut at the first dash into chapter and number
    prefs.edit().putString("BKMRK", "").putString("BKMRK_HADITHS", "k1b5-10,k1b5-11,k12b2-1328,")
        .putInt("BOOKMARK_PAGE", 0).commit();
    // Entries stored oldest first show newest first: k12b2-1328 in row 0, k1b5-11 in row 1 and
    // k1b5-10 in row 2. In k12b2 the 12 is the book, so row 0's book line is book_12.
    start();
    assertEquals(0, list(1).getAdapter().getItemCount());
    RecyclerView list = list(0);
    assertEquals("حديث رقم «1328» ", text(list.getChildAt(0), R.id.textViewNumber));
    assertEquals(activity.getString(R.string.book_12), text(list.getChildAt(0), R.id.textViewPositionB));
    assertEquals("حديث رقم «11» ", text(list.getChildAt(1), R.id.textViewNumber));
    // a hadith's text runs from its own number to the next one, the chapter's last to the end
    String ten = expand(list, 2);
    // Hadith 10's text starts at «10» and stops before «11», the next number in the chapter.
    assertTrue(ten.startsWith("«10» ") && ten.contains("رقم 10 ") && !ten.contains("«11»"));
    String eleven = expand(list, 1);
    // Hadith 11 is the chapter's last, so its text runs to the end of the chapter.
    assertTrue(eleven.startsWith("«11» ") && eleven.trim().endsWith("في ذلك"));
  }
}
