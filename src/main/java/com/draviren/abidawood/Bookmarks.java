/*
 * Shows saved bookmarks in two swipeable tabs, hadiths first and chapters second. Each tab reads
 * its list from the default shared preferences as a comma-separated string. The activity applies
 * the colour theme chosen in preferences before super.onCreate(). It then builds a ViewPager from
 * BookmarksPagerAdapter and opens the tab saved under "BOOKMARK_PAGE". onResume() creates the
 * preferences editor that onPause() later uses to store the current tab. Each fragment rebuilds
 * its list on every resume and puts back the scroll position it captured on its last pause.
 */
package com.draviren.abidawood;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.countries.BookmarkAdapter;
import app.countries.ChapterBookmarkAdapter;
import app.countries.KeyValue;
import app.countries.TitledText;

import app.rater.ToastUtil;

import com.google.android.material.tabs.TabLayout;
import com.draviren.abidawood.adapters.RedaLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Bookmarks extends AppCompatActivity {

    /**
     * Loaded again in onResume(), so a value changed on another screen is seen when this activity
     * comes back.
     */
    public SharedPreferences preferences;
    public static ViewPager pager;
    /**
     * Stays null until onResume() has run. onPause() depends on it, which works because the
     * lifecycle always runs onResume() before onPause().
     */
    public SharedPreferences.Editor editor;
    /**
     * Holds the last "LASTB_C" value that was read. That value becomes the fallback for the next
     * read.
     */
    public String lastBookmark;

    /**
     * Tab listing bookmarked chapters. Each stored chapter id is turned into a title through
     * string resources.
     */
    public static class ChapterBookmarksFragment extends Fragment {
        public RecyclerView recyclerView;
        public ChapterBookmarkAdapter adapter;
        public RedaLinearLayoutManager layoutManager;
        public SharedPreferences preferences;
        public String defaultBookmarks;
        /**
         * Kept on the fragment instance between onPause() and onResume(). They start at 0.
         */
        public int scrollPosition;
        public int scrollOffset;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Both fragments inflate the same layout. Each one gets its own vertical layout
            // manager, which later saves and restores its scroll state.
            View rootView = inflater.inflate(R.layout.bookmarks_fragment, container, false);
            preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
            recyclerView = rootView.findViewById(R.id.bookmarks_recyclerView);
            layoutManager = new RedaLinearLayoutManager(this.getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            return rootView;
        }

        @Override
        public void onPause() {
            super.onPause();
            // Remember the scroll state so the list can be restored on resume
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
            View startView = layoutManager.getChildAt(0);
            // The offset is the first visible row's top edge relative to the top padding. With a
            // top of 40 px and padding of 16 px it is 24. With no visible child it falls back to
            // 0.
            scrollOffset = startView != null ? (startView.getTop() - layoutManager.getPaddingTop()) : 0;
        }

        @Override
        public void onResume() {
            super.onResume();
            ArrayList<Object> bookmarkedChapters = new ArrayList<>();
            // Comparing against the literal first means a null value does not throw here; the null
            // test after it then rejects it. When the key is absent, getString returns
            // defaultBookmarks.
            if (!"".equals(preferences.getString("BKMRK", defaultBookmarks)) && preferences.getString("BKMRK", defaultBookmarks) != null) {
                String[] oldbkmrks = preferences.getString("BKMRK", defaultBookmarks).split(",");
                // Walks the array from its end, so the last stored entry appears at the top of the
                // list. "a,b,c" is shown as c, b, a.
                for (int i = oldbkmrks.length; --i >= 0; ) {
                    // Chapter titles are string resources named "<id>_ttl"
                    String title = oldbkmrks[i] + "_ttl";
                    try {
                        // getIdentifier returns 0 when no resource matches. getString(0) then
                        // throws Resources.NotFoundException, which is caught and logged, and that
                        // entry is skipped.
                        int id = getResources().getIdentifier(title, "string", Objects.requireNonNull(this.getActivity()).getPackageName());
                        String idcon = oldbkmrks[i];
                        String titlecon = getString(id);
                        TitledText titledText = new TitledText(idcon, titlecon);
                        bookmarkedChapters.add(titledText);
                    } catch (Exception e) {
                        Log.e("listfav() reda", e.toString());
                    }
                }
            }
            // A fresh adapter is built on each resume, so bookmarks added or removed on other
            // screens appear when the user returns.
            adapter = new ChapterBookmarkAdapter(bookmarkedChapters);
            recyclerView.setAdapter(adapter);
            // Reapplies the position and pixel offset captured in onPause(). Both fields are 0 until onPause()
            // has run, which leaves the list at the top.
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Tab listing bookmarked hadiths. Each stored entry carries both an id and its display title.
     */
    public static class HadithBookmarksFragment extends Fragment {
        public RecyclerView recyclerView;
        public BookmarkAdapter adapter;
        public RedaLinearLayoutManager layoutManager;
        public SharedPreferences preferences;
        public String defaultBookmarks;
        public int scrollPosition;
        public int scrollOffset;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.bookmarks_fragment, container, false);
            preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
            recyclerView = rootView.findViewById(R.id.bookmarks_recyclerView);
            layoutManager = new RedaLinearLayoutManager(this.getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            return rootView;
        }

        @Override
        public void onPause() {
            super.onPause();
            // Remember the scroll state so the list can be restored on resume
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
            View startView = layoutManager.getChildAt(0);
            // Unlike the chapter tab, 10 dp converted to pixels is also subtracted before the
            // offset is saved. At density 2 that is 20 px, so a top of 40 px with 16 px padding
            // gives 4.
            scrollOffset = startView != null ? (startView.getTop() - layoutManager.getPaddingTop() - Math.round(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Objects.requireNonNull(this.getActivity()).getResources().getDisplayMetrics())
            )) : 0;
        }

        @Override
        public void onResume() {
            super.onResume();
            ArrayList<KeyValue> bookmarkedHadiths = new ArrayList<>();
            // Same empty and null handling as the chapter tab, using the "BKMRK_HADITHS" key.
            if (!"".equals(preferences.getString("BKMRK_HADITHS", defaultBookmarks)) && preferences.getString("BKMRK_HADITHS", defaultBookmarks) != null) {
                String[] oldbkmrks = preferences.getString("BKMRK_HADITHS", defaultBookmarks).split(",");
                for (int i = oldbkmrks.length; --i >= 0; ) {
                    // Entries have the form id-title and are split at the first hyphen only.
                    // "12-A-B" gives id "12" and title "A-B", so titles may contain further
                    // hyphens.
                    String id = oldbkmrks[i].substring(0, oldbkmrks[i].indexOf("-"));
                    String ttl = oldbkmrks[i].substring(oldbkmrks[i].indexOf("-") + 1);
                    try {
                        bookmarkedHadiths.add(new KeyValue(id, ttl));
                    } catch (Exception e) {
                        Log.e("listfav() reda", e.toString());
                    }
                }
            }
            adapter = new BookmarkAdapter(bookmarkedHadiths);
            recyclerView.setAdapter(adapter);
            // Restores the row and pixel offset captured in onPause(). Both are 0 before the first
            // pause, which leaves the list at the top.
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Loaded before anything else because the theme lookup below needs it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The theme has to be applied before super.onCreate()
        int theme = -1;
        // Maps the stored theme name to an index, and the next switch maps that index to a style.
        // The default "Teal" gives 6 and then RedaToolbarThemeTeal.
        switch (preferences.getString("THEME_PREF", "Teal")) {
            case "Teal":
                theme = 6;
                break;
            case "Green":
                theme = 7;
                break;
            case "Pink":
                theme = 1;
                break;
            case "Purple":
                theme = 2;
                break;
            case "DeepPurple":
                theme = 3;
                break;
            case "Indigo":
                theme = 4;
                break;
            case "Blue":
                theme = 5;
                break;
            case "Red":
                theme = 0;
                break;
            case "Orange":
                theme = 8;
                break;
            case "Brown":
                theme = 9;
                break;
            case "Grey":
                theme = 10;
                break;
            case "BlueGrey":
                theme = 11;
                break;
            case "Lime":
                theme = 12;
                break;
            case "Violet":
                theme = 13;
                break;
            case "Dawn":
                theme = 14;
                break;
        }

        // An unrecognised name leaves theme at -1. No case matches, so setTheme is not called and
        // the activity keeps its declared theme.
        switch (theme) {
            case 0:
                this.setTheme(R.style.RedaToolbarThemeRed);
                break;
            case 1:
                this.setTheme(R.style.RedaToolbarThemePink);
                break;
            case 2:
                this.setTheme(R.style.RedaToolbarThemePurple);
                break;
            case 3:
                this.setTheme(R.style.RedaToolbarThemeDeepPurple);
                break;
            case 4:
                this.setTheme(R.style.RedaToolbarThemeIndigo);
                break;
            case 5:
                this.setTheme(R.style.RedaToolbarThemeBlue);
                break;
            case 6:
                this.setTheme(R.style.RedaToolbarThemeTeal);
                break;
            case 7:
                this.setTheme(R.style.RedaToolbarThemeGreen);
                break;
            case 8:
                this.setTheme(R.style.RedaToolbarThemeOrange);
                break;
            case 9:
                this.setTheme(R.style.RedaToolbarThemeBrown);
                break;
            case 10:
                this.setTheme(R.style.RedaToolbarThemeGrey);
                break;
            case 11:
                this.setTheme(R.style.RedaToolbarThemeBlueGrey);
                break;
            case 12:
                this.setTheme(R.style.RedaToolbarThemeLime);
                break;
            case 13:
                this.setTheme(R.style.RedaToolbarThemeViolet);
                break;
            case 14:
                this.setTheme(R.style.RedaToolbarThemeDawn);
                break;
        }

        super.onCreate(savedInstanceState);

        // The whole window is laid out right to left.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        setContentView(R.layout.bookmarks);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fav_ar);

        pager = findViewById(R.id.viewPager);

        BookmarksPagerAdapter pagerAdapter = new BookmarksPagerAdapter(this.getSupportFragmentManager());

        // The order of these calls fixes the tab indexes: hadiths are 0 and chapters are 1.
        BookmarksPagerAdapter.addFragment(pagerAdapter, new HadithBookmarksFragment(), getString(R.string.hadiths));
        BookmarksPagerAdapter.addFragment(pagerAdapter, new ChapterBookmarksFragment(), getString(R.string.chapters));
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Overrides the window's RTL direction for the tab strip only, so the hadiths tab stays on
        // the left.
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        tabLayout.setupWithViewPager(pager);

        // Reopens the tab saved in onPause(). The default of 1 opens the chapters tab on first
        // use.
        pager.setCurrentItem(preferences.getInt("BOOKMARK_PAGE",1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent2;
        // Each handled item returns true. Any other item goes to the superclass.
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_exit:
                intent2 = new Intent(this, Main.class);
                // CLEAR_TOP removes the activities above an existing Main, and the EXIT extra
                // tells Main the user asked to leave. This activity also finishes itself.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("EXIT", true);
                startActivity(intent2);
                finish();
                return true;

            case R.id.menu_continue:
                // If "LASTB_C" is missing, the value kept from an earlier read is used. On a first
                // call with no stored key it is null, and the failure toast is shown.
                lastBookmark = preferences.getString("LASTB_C", lastBookmark);
                if (lastBookmark != null) {
                    Intent cont_intent = new Intent(this, Chapters.class);
                    // REORDER_TO_FRONT brings an existing Chapters instance forward instead of
                    // stacking a new one. It opens at the stored position and is marked as coming
                    // from bookmarks.
                    cont_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    cont_intent.putExtra("POSITION_SKEY", lastBookmark);
                    cont_intent.putExtra("FROM_BKMRK", true);
                    startActivity(cont_intent);
                } else {
                    ToastUtil.showToast(this, R.string.resume_failed, Toast.LENGTH_SHORT);
                }
                return true;

            case R.id.menu_settings:
                intent2 = new Intent(this, SettingsActivity.class);
                startActivity(intent2);
                return true;

            case R.id.menu_about:
                intent2 = new Intent(this, About.class);
                startActivity(intent2);
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the bookmarks menu, which supplies the exit, continue, settings and about items
        // handled above.
        getMenuInflater().inflate(R.menu.menu_bookmarks, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // apply() writes the current tab index in the background, so the next onCreate() reopens
        // the same tab.
        editor.putInt("BOOKMARK_PAGE",pager.getCurrentItem());
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onResume() {
        // Preferences are reloaded on each resume, so a fullscreen choice made in settings takes
        // effect when the user comes back.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean hide = preferences.getBoolean("FULLSCREEN", false);
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The editor is opened here and committed only in onPause(), which is why the lint warning
        // on this method is suppressed.
        editor = preferences.edit();

        super.onResume();
    }

    /**
     * Supplies the pager with its fragments and tab titles. Both are filled through addFragment
     * before pager.setAdapter in onCreate().
     */
    public static class BookmarksPagerAdapter extends FragmentPagerAdapter {

        /**
         * These two lists run in parallel: index n in titles is the tab label for fragment n.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public BookmarksPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored by addFragment rather than creating a new one. Positions
            // run from 0 to getCount() - 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Adds to both lists together so they always stay the same length, which getPageTitle
         * relies on to find the title for any position that getItem accepts.
         */
        public static void addFragment(BookmarksPagerAdapter bookmarksPagerAdapter, Fragment fragment, String title) {
            bookmarksPagerAdapter.fragments.add(fragment);
            bookmarksPagerAdapter.titles.add(title);
        }
    }
}
