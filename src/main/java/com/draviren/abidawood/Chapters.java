/*
 * Shows one book's chapters as swipeable pages. Each page renders a chapter's HTML text from the
 * database as a list, and the reader can bookmark, share, copy or annotate it, switch the TASHKEL
 * setting (which picks the "text" or "text_wot" column), and step through search matches. The
 * activity parses the book and chapter from the intent key, picks that book's chapter count, and
 * maps pager position p to chapter chapterCount - p. The activity and its fragments share static
 * state: preferences, the database helper and open cursor, the floating buttons, the current key
 * and the search flags. A fragment's onResume, onPrepareOptionsMenu and menu handlers all rewrite
 * positionKey before they use it. A search key in the intent starts SearchCallback on the first
 * menu preparation; it walks the item indices that loadChapterText collected and highlights each
 * occurrence.
 */
package com.draviren.abidawood;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.hadith.RedaDatabase;
import app.countries.HadithAdapter;
import app.countries.Placeholder;
import app.countries.SpannedCaption;
import app.countries.SpannedLabel;
import app.notes.Note;
import app.notes.NoteDatabase;
import app.rater.ToastUtil;

import org.apache.commons.lang3.StringUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draviren.abidawood.adapters.RedaLinearLayoutManager;
import com.draviren.abidawood.extras.SelectableTextView;
import com.draviren.abidawood.notes.NotesActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Hosts the chapter pager. Every field except positionName and showUpButton is static, so the
 * nested fragment, its listeners and SearchCallback read and write them directly without a
 * reference to the activity.
 */
public class Chapters extends AppCompatActivity {

    /**
     * Intent extra keys: POSITION_NAME carries an optional action bar title, and POSITION_SKEY
     * carries the chapter key that onCreate parses.
     */
    private static final String POSITION_NAME = "POSITION_NAME";
    private static final String POSITION_SKEY = "POSITION_SKEY";

    /**
     * FROM_SEARCH_NO is a boolean extra and SEARCH_KEY is the text to find; THEME_PREF is the
     * preference holding the theme name.
     */
    private static final String FROM_SEARCH_NO = "FROM_SEARCH_NO";
    private static final String SEARCH_KEY = "SEARCH_KEY";
    private static final String THEME_PREF = "THEME_PREF";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * positionKey has the form "k<book>b<chapter>" and is rewritten by every fragment that loads
     * or acts on a page. bookmarks holds the comma-terminated key list last written under BKMRK.
     */
    public static String positionKey, fabShowMode, searchKey, bookNumber, chapterNumber, bookmarks, bookmarksTemp;
    public static MaterialButton buttonUpBook;
    public static ActionBar actionBar;
    public static ActionMode actionMode;
    public static Cursor cursor;
    public static ChaptersPagerAdapter pagerAdapter;
    public static FloatingActionButton fabUp, fabDown;
    /**
     * fromSearch is cleared after the first text load has jumped to the matching item, while
     * fromSearchCopy keeps the intent value; scrollToKeyword and tashkelToggled are one-shot flags
     * read in onPrepareOptionsMenu.
     */
    public static boolean isBookmarked, fromSearch = false, scrollToKeyword = false, tashkelToggled = false, fromSearchCopy = false;
    /**
     * Number of pager pages. onCreate sets it per book, and the adapter and every key computation
     * read it.
     */
    public static int chapterCount;
    public static StringBuilder bookmarkBuilder;
    public static RedaDatabase dbHelper;
    public static ViewPager viewPager;
    public String positionName;
    public boolean showUpButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The preference must be read before super.onCreate, because setTheme only affects views
        // inflated afterwards. A name not listed below skips setTheme and keeps the activity's
        // declared theme; a missing preference means "Teal".
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        switch (prefs.getString(THEME_PREF, "Teal")) {
            case "Red":
                setTheme(R.style.RedaAppThemeRed);
                break;
            case "Pink":
                setTheme(R.style.RedaAppThemePink);
                break;
            case "Purple":
                setTheme(R.style.RedaAppThemePurple);
                break;
            case "DeepPurple":
                setTheme(R.style.RedaAppThemeDeepPurple);
                break;
            case "Indigo":
                setTheme(R.style.RedaAppThemeIndigo);
                break;
            case "Blue":
                setTheme(R.style.RedaAppThemeBlue);
                break;
            case "Teal":
                setTheme(R.style.RedaAppThemeTeal);
                break;
            case "Green":
                setTheme(R.style.RedaAppThemeGreen);
                break;
            case "Brown":
                setTheme(R.style.RedaAppThemeBrown);
                break;
            case "Orange":
                setTheme(R.style.RedaAppThemeOrange);
                break;
            case "Grey":
                setTheme(R.style.RedaAppThemeGrey);
                break;
            case "BlueGrey":
                setTheme(R.style.RedaAppThemeBlueGrey);
                break;
            case "Lime":
                setTheme(R.style.RedaAppThemeLime);
                break;
            case "Violet":
                setTheme(R.style.RedaAppThemeViolet);
                break;
            case "Dawn":
                setTheme(R.style.RedaAppThemeDawn);
                break;
        }
        super.onCreate(savedInstanceState);

        // Forces right-to-left layout for the whole window, which also sets the pager's swipe
        // direction.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.chapters);

        // The adapter is attached before chapterCount is set for this book, which is why
        // notifyDataSetChanged follows the count switch.
        pagerAdapter = new ChaptersPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so neighbouring fragments are created and resumed
        // along with the visible one and also run their onResume.
        viewPager.setOffscreenPageLimit(1);

        positionName = getIntent().getStringExtra(POSITION_NAME);
        positionKey = getIntent().getStringExtra(POSITION_SKEY);
        // e.g. positionKey = "k1b5": book 1, chapter 5
        bookNumber = positionKey.substring(1, positionKey.lastIndexOf("b"));
        // The chapter is everything after the first "b". For "k12b40", bookNumber is "12" and
        // chapterNumber is "40".
        chapterNumber = positionKey.substring(positionKey.indexOf("b") + 1);

        // Both fields read the same extra. fromSearch is later cleared by loadChapterText;
        // fromSearchCopy is not.
        fromSearch = getIntent().getBooleanExtra(FROM_SEARCH_NO, false);
        fromSearchCopy = getIntent().getBooleanExtra(FROM_SEARCH_NO, false);
        searchKey = getIntent().getStringExtra(SEARCH_KEY);

        // Shared helper used by every fragment's loadChapterText and closed in onDestroy.
        dbHelper = new RedaDatabase(this);

        // Fixed chapter count per book number. A number not listed leaves chapterCount at whatever
        // value it already held.
        switch (Integer.parseInt(bookNumber)) {
            case 1:
                chapterCount = 144;
                break;
            case 2:
                chapterCount = 259;
                break;
            case 3:
                chapterCount = 12;
                break;
            case 4:
                chapterCount = 20;
                break;
            case 5:
                chapterCount = 28;
                break;
            case 6:
                chapterCount = 10;
                break;
            case 7:
            case 35:
                chapterCount = 8;
                break;
            case 8:
            case 22:
            case 40:
            case 41:
                chapterCount = 32;
                break;
            case 9:
            case 33:
                chapterCount = 47;
                break;
            case 10:
            case 31:
            case 37:
                chapterCount = 1;
                break;
            case 11:
                chapterCount = 99;
                break;
            case 12:
            case 13:

                chapterCount = 50;
                break;
            case 14:
                chapterCount = 82;
                break;
            case 15:
            case 42:
                chapterCount = 182;
                break;
            case 16:
            case 34:
                chapterCount = 21;
                break;
            case 17:
                chapterCount = 4;
                break;
            case 18:
                chapterCount = 17;
                break;
            case 19:
            case 38:
                chapterCount = 18;
                break;
            case 20:
                chapterCount = 41;
                break;
            case 21:
                chapterCount = 84;
                break;
            case 23:
                chapterCount = 36;
                break;
            case 24:
                chapterCount = 56;
                break;
            case 25:
                chapterCount = 31;
                break;
            case 26:
                chapterCount = 13;
                break;
            case 27:
                chapterCount = 22;
                break;
            case 28:
                chapterCount = 55;
                break;
            case 29:
                chapterCount = 24;
                break;
            case 30:
                chapterCount = 15;
                break;
            case 32:
                chapterCount = 3;
                break;
            case 36:
                chapterCount = 7;
                break;
            case 39:
                chapterCount = 40;
                break;
        }
        // Pages run in reverse chapter order. For book 3 (12 chapters), chapter 5 opens item 12 -
        // 5 = 7, and the adapter later turns position 7 back into chapter 12 - 7 = 5. Position 0
        // is chapter 12 and position 11 is chapter 1.
        viewPager.setCurrentItem(chapterCount - Integer.parseInt(chapterNumber));
        // Makes the pager call getCount again now that chapterCount matches this book.
        pagerAdapter.notifyDataSetChanged();

        actionBar = getSupportActionBar();

        // An intent title wins. Otherwise the "<key>_ttl" string resource is cut at its last "-",
        // so that string must contain a "-" or substring throws.
        String actionBarTitle = positionName;

        if (actionBarTitle != null) {
            actionBar.setTitle(actionBarTitle);
        } else {
            String chapterTitle = getString(getResources().getIdentifier(positionKey + "_ttl", "string", getPackageName()));
            actionBarTitle = chapterTitle.substring(0, chapterTitle.lastIndexOf("-"));
            actionBar.setTitle(actionBarTitle);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        fabUp = findViewById(R.id.fab_up);
        fabDown = findViewById(R.id.fab_down);
        buttonUpBook = findViewById(R.id.button_upBook);

        // When opened from a bookmark or a search, show the button that goes back up to the book
        boolean fromBookmark = getIntent().getBooleanExtra("FROM_BKMRK", false);
        // Uses non-short-circuit | and reduces to fromBookmark, fromSearch or any search key. In
        // each of these cases the button shows the book name taken from the "book_<n>" string
        // resource.
        if (fromBookmark | fromSearch | (searchKey != null && !fromSearch)) {
            int bookTitle = getResources().getIdentifier("book_" + bookNumber, "string", getPackageName());
            buttonUpBook.setText(bookTitle);
            showUpButton = true;
        }

        // A search key without the FROM_SEARCH_NO flag means the page was opened to find text. The
        // fragment's first onPrepareOptionsMenu then starts SearchCallback because scrollToKeyword
        // is set.
        if (searchKey != null && !fromSearch) {
            showUpButton = true;
            scrollToKeyword = true;
            // Set tashkel to Off when Searching
            prefsEditor.putBoolean("TASHKEL", false);
            prefsEditor.apply();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Ending the action mode runs onDestroyActionMode, which drops the search key and
                // toggles TASHKEL again before the new page is used.
                if (actionMode != null) actionMode.finish();
                // Only reaching position 0 re-applies button visibility here; other pages rely on
                // the scroll listener and onResume.
                if (position == 0) {
                    if (fabUp == null || fabDown == null) return;
                    // fabShowMode is loaded in onResume. "Hide" keeps both buttons hidden, and any
                    // other mode shows them.
                    if (fabShowMode.equals("Hide")) {
                        fabUp.hide();
                        fabDown.hide();
                    } else {
                        fabUp.show();
                        fabDown.show();
                        if (showUpButton && buttonUpBook != null) buttonUpBook.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_chapters, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cursor is the one most recently opened by any fragment's loadChapterText. This closes it
        // together with the database helper.
        cursor.close();
        dbHelper.close();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rather than reusing this instance, the activity finishes and restarts itself with the
        // new intent. onCreate then parses the new key and flags from scratch, without a
        // transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void onResume() {

        // Re-read on every resume, so a fullscreen change made in settings applies on return.
        if (prefs.getBoolean("FULLSCREEN", false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // "Default" lets the scroll listener hide and show the buttons, "Hide" keeps them hidden,
        // and any other value shows them here.
        fabShowMode = prefs.getString("FAB_SHOW", "Default");

        if (fabUp != null && fabDown != null) {
            if (fabShowMode.equals("Hide")) {
                fabUp.hide();
                fabDown.hide();
            } else {
                fabUp.show();
                fabDown.show();
            }
        }

        // Re-shows the back-to-book button, which the scroll listener may have set to INVISIBLE.
        if (showUpButton) buttonUpBook.setVisibility(View.VISIBLE);

        super.onResume();
    }

    /**
     * Creates a fresh fragment per position. FragmentStatePagerAdapter discards fragments outside
     * the offscreen limit and recreates them through getItem.
     */
    public static class ChaptersPagerAdapter extends FragmentStatePagerAdapter {

        private ChaptersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ChapterFragment();
            Bundle args = new Bundle();
            args.putInt("num", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Reads the static count, so it reflects the book parsed by the latest onCreate.
            return chapterCount;
        }
    }

    /**
     * One pager page: a RecyclerView of the chapter's text pieces, the page's menu actions, the
     * note dialog and the search stepping. Each instance keeps its own list, adapter and match
     * data, while positionKey and the flags it uses are shared statically.
     */
    public static class ChapterFragment extends Fragment {
        public int chapterNum, topOffset, firstVisiblePos, currentPage, matchCount, keywordPage, itemHeight;
        public String pageText;
        public float textSizeDp;
        public RecyclerView mRecyclerView;
        public HadithAdapter adapter;
        public RedaLinearLayoutManager layoutManager;
        public MenuItem tashkelItem;
        public boolean showUpFlag;
        public ArrayList<String> matchPages;
        public View rootView;
        public SelectableTextView selectableTextView;
        public NoteDatabase notesDb;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Page number passed by the ChaptersPagerAdapter
            Bundle args = getArguments();
            // Falls back to 1 when no arguments exist, which maps to chapter chapterCount - 1.
            chapterNum = args != null ? args.getInt("num") : 1;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Without this, the fragment would receive neither onPrepareOptionsMenu nor
            // onOptionsItemSelected.
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflator.inflate(com.draviren.abidawood.R.layout.chapters_fragment, container, false);
            // init the item view's
            notesDb = new NoteDatabase(getActivity());
            mRecyclerView = rootView.findViewById(com.draviren.abidawood.R.id.mRecyclerView);
            mRecyclerView.setNestedScrollingEnabled(false);
            layoutManager = new RedaLinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

            boolean fromBookmark = Objects.requireNonNull(getActivity()).getIntent().getBooleanExtra("FROM_BKMRK", false);
            // Same condition as the activity's button check. It decides whether scrolling also
            // hides and shows the back-to-book button.
            if (fromBookmark | fromSearch | (searchKey != null && !fromSearch)) {
                showUpFlag = true;
            }

            // Hide or show the buttons depending on the scroll direction
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Last scroll direction seen by onScrolled. It starts at 0, which matches neither
                // constant, so the first drag changes nothing until a large enough scroll is
                // recorded.
                private int direction;
                private int directionUp = -1;
                private int directionDown = 1;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    // On drag start the check waits 100 ms, so that onScrolled has recorded which
                    // way the list is moving. Scrolling down hides both buttons and scrolling up
                    // shows them, in "Default" mode only.
                    if (fabShowMode.equals("Default") && newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        recyclerView.postDelayed(() -> {
                            if (direction == directionDown) {
                                fabUp.hide();
                                fabDown.hide();
                            }
                            if (direction == directionUp) {
                                fabUp.show();
                                fabDown.show();
                            }
                        }, 100);

                    // The back-to-book button follows the same direction rule. It uses INVISIBLE
                    // so the layout keeps its space.
                    if (showUpFlag && newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        recyclerView.postDelayed(() -> {
                            if (direction == directionDown)
                                buttonUpBook.setVisibility(View.INVISIBLE);
                            if (direction == directionUp)
                                buttonUpBook.setVisibility(View.VISIBLE);
                        }, 100);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The thresholds are asymmetric and leave direction unchanged for small moves.
                    // For example, dy 15 keeps the old value, while dy -15 counts as upward.
                    if (dy > 20) direction = directionDown;
                    else if (dy < -10) direction = directionUp;
                }
            });

            mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

                    // A tap during a fling stops the list in place. Returning false leaves the
                    // event to the items, so the tap is not swallowed.
                    if ((e.getAction() == MotionEvent.ACTION_DOWN) && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING)) {
                        // stop the scrolling
                        recyclerView.stopScroll();
                    }

                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });

            return rootView;
        }


        @Override
        public void onPrepareOptionsMenu(Menu menu) {

            // The one-shot flag ensures that only the first menu preparation after a search launch
            // starts the action mode.
            if (scrollToKeyword) { // Start the search action mode when opened with a search key
                Log.d("", "scrollToKeyword");
                actionMode = ((AppCompatActivity) Objects.requireNonNull(getActivity())).startSupportActionMode(new SearchCallback());
                scrollToKeyword = false;
            }

            // The key is rebuilt from the pager's current item rather than chapterNum, because a
            // neighbour's onResume may have left positionKey pointing at its own chapter.
            positionKey = "k" + Integer.parseInt(bookNumber) + "b" + (chapterCount - viewPager.getCurrentItem());
            // The trailing comma makes the match exact against the comma-terminated list. "k1b5,"
            // is not found inside "k1b50,", while "k1b5" alone would be.
            final String currentKey = positionKey + ",";
            MenuItem menuIconItem = menu.findItem(com.draviren.abidawood.R.id.menu_star);
            tashkelItem = menu.findItem(com.draviren.abidawood.R.id.menu_tashkel);
            // Falls back to the static bookmarks string. If both are null, the star stays hollow.
            bookmarksTemp = prefs.getString("BKMRK", bookmarks);
            if (bookmarksTemp != null) {
                isBookmarked = bookmarksTemp.contains(currentKey);
                if (isBookmarked) {
                    menuIconItem.setIcon(com.draviren.abidawood.R.drawable.ic_star_white_24dp);
                } else menuIconItem.setIcon(com.draviren.abidawood.R.drawable.ic_star_border_white_24dp);
            } else menuIconItem.setIcon(com.draviren.abidawood.R.drawable.ic_star_border_white_24dp);

            boolean tashkelEnabled = prefs.getBoolean("TASHKEL", true);
            if (this.tashkelItem != null)
                this.tashkelItem.setIcon(tashkelEnabled ? com.draviren.abidawood.R.drawable.ic_tashkel_white_24dp : com.draviren.abidawood.R.drawable.ic_tashkel_outline_white_24dp);

            // A pending TASHKEL toggle reloads this page's text once and then clears the flag.
            if (tashkelToggled) {
                loadChapterText();
                tashkelToggled = false;
            }

            // The title comes from the "<key>_ttl" string resource for the current page, so each
            // chapter must have one containing a "-".
            int bookTitle = getResources().getIdentifier(positionKey + "_ttl", "string", Objects.requireNonNull(getActivity()).getPackageName());
            String aBarTitle = getString(bookTitle);

            // Title up to the last "-"
            actionBar.setTitle(aBarTitle.substring(0, aBarTitle.lastIndexOf("-")));

            // Stores the page being viewed under LASTB, LASTC and LASTB_C, using the key just
            // rebuilt from the pager.
            bookNumber = positionKey.substring(1, positionKey.lastIndexOf("b"));
            chapterNumber = positionKey.substring(positionKey.indexOf("b") + 1);
            prefsEditor.putString("LASTB", bookNumber);
            prefsEditor.putString("LASTC", chapterNumber);
            prefsEditor.putString("LASTB_C", positionKey);
            prefsEditor.apply();

            // The buttons belong to the activity, so each menu preparation rebinds them to this
            // fragment's list. Down stops before the last two items: with 5 items, a first visible
            // index of 2 scrolls to 3, and an index of 3 does nothing.
            fabDown.setOnClickListener(view -> {
                if (this.layoutManager.findFirstVisibleItemPosition() < this.adapter.getItemCount() - 2)
                    mRecyclerView.smoothScrollToPosition(this.layoutManager.findFirstVisibleItemPosition() + 1);
            });

            // Up moves one item back. On the first item it scrolls to that same item, which
            // re-aligns it to the top.
            fabUp.setOnClickListener(view -> {
                int n = this.layoutManager.findFirstVisibleItemPosition();
                if (n > 0) mRecyclerView.smoothScrollToPosition(this.layoutManager.findFirstVisibleItemPosition() - 1);
                else mRecyclerView.smoothScrollToPosition(n);
            });

            // Returns to Main with the "UP" extra. CLEAR_TOP removes activities above Main, and
            // this activity finishes itself as well.
            buttonUpBook.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), Main.class);
                intent.putExtra("UP", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            });
        }

        // Loads the chapter text from the database and fills the list

        public final void loadChapterText() {
            // Needs positionKey to name this fragment's chapter before it is called. Builds the
            // list items from one database row and restores or sets the scroll position.
            // matchCount, matchPages and keywordPage are what SearchCallback later steps through.
            boolean tashkelEnabled = prefs.getBoolean("TASHKEL", true);

            if (tashkelItem != null)
                tashkelItem.setIcon(tashkelEnabled ? com.draviren.abidawood.R.drawable.ic_tashkel_white_24dp : com.draviren.abidawood.R.drawable.ic_tashkel_outline_white_24dp);

            // Saves the current position first, because replacing the adapter would otherwise
            // reset the scroll. The offset is shifted by 10 dp to match the restore below.
            firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            View v = layoutManager.getChildAt(0);
            topOffset = (v == null) ? 0 : (v.getTop() - layoutManager.getPaddingTop()) - Math.round(dpToPx(10));

            final ArrayList<Object> contents = new ArrayList<>();

            // Only one cursor is kept across all fragments. The previous one is closed before
            // findByNumber replaces it, and the activity closes the last one in onDestroy.
            if (cursor != null) cursor.close(); // the page read before has its text already
            cursor = dbHelper.findByNumber(positionKey);
            // The TASHKEL preference picks the column: "text" when true or unset, "text_wot" when
            // false.
            if (prefs.getBoolean("TASHKEL", true)) {
                pageText = cursor.getString(cursor.getColumnIndex("text"));
            }
            if (!prefs.getBoolean("TASHKEL", true)) {
                pageText = cursor.getString(cursor.getColumnIndex("text_wot"));
            }

            // Counts every occurrence of "red" in the raw text. Each one marks where a new list
            // item begins.
            int redTags = StringUtils.countMatches(pageText, "red");
            // StringUtils.countMatches returns 0 for a null or empty search key, so matchCount is
            // 0 when no search is active.
            matchCount = StringUtils.countMatches(pageText, searchKey);

            // Adapter positions, stored as strings, of the items that contain the search key. "0"
            // for the first item is always added.
            matchPages = new ArrayList<>();
            if (redTags == 0) {         // No "red" tags: the whole text is one item
                Spanned spanned = Html.fromHtml(pageText);
                contents.add(new SpannedCaption(spanned));
                if (!matchPages.contains("0")) matchPages.add("0");
            } else {
                // With two markers, the items become the caption before marker 1, label 1 from
                // marker 1 to marker 2, label 2 from marker 2 to the end, and a trailing
                // placeholder. List index n therefore always equals the label number n.
                for (int n = 1; n <= redTags; n++) {

                    if (n == 1) {
                        // Every cut is made 13 characters before an occurrence of "red", so each
                        // piece starts with the markup that contains it.
                        String beforeTags = pageText.substring(0, StringUtils.ordinalIndexOf(pageText, "red", 1) - 13);
                        Spanned spanned = Html.fromHtml(beforeTags);
                        contents.add(new SpannedCaption(spanned));
                        if (!matchPages.contains("0")) matchPages.add("0");
                    }

                    String pageString;
                    // The last label runs to the end of the text; the others end where the next
                    // piece begins.
                    int start = StringUtils.ordinalIndexOf(pageText, "red", n) - 13;
                    if (n == redTags) pageString = pageText.substring(start);
                    else pageString = pageText.substring(start, StringUtils.ordinalIndexOf(pageText, "red", n + 1) - 13);
                    // During a search launch, keywordPage ends up as the last label containing the
                    // key.
                    if (fromSearch) {
                        if (searchKey != null && pageString.contains(searchKey)) {
                            keywordPage = n;
                        }
                    }
                    Spanned spanned = Html.fromHtml(pageString);
                    contents.add(new SpannedLabel(spanned));
                    // The loop adds n only once, however many times the key occurs in this piece.
                    int searchMatches = StringUtils.countMatches(pageString, searchKey);
                    for (int s = 1; s <= searchMatches; s++) {
                        if (!matchPages.contains(String.valueOf(n))) matchPages.add(String.valueOf(n));
                    }
                }
                // Extra trailing item after the labels. It also keeps the down button's "itemCount
                // - 2" limit away from the last label.
                contents.add(new Placeholder());
            }
            // A new adapter is created on every load. A search launch jumps to the matching label
            // once and clears the static flag; any later reload restores the position saved above.
            adapter = new HadithAdapter(contents);
            mRecyclerView.setAdapter(adapter);
            if (fromSearch) {
                layoutManager.scrollToPositionWithOffset(keywordPage, 0);
                fromSearch = false;
            } else layoutManager.scrollToPositionWithOffset(firstVisiblePos, topOffset);

        }

        /**
         * Shows a note dialog for the current chapter. An existing Note is edited, updated or
         * deleted through notesDb, while a new one is inserted as a row of the "notes" table keyed
         * by positionKey.
         */
        public final void showNoteDialog(boolean isEdit, Note inputNote) {

            // Open note dialog
            View dialogView = LayoutInflater.from(this.getContext()).inflate(com.draviren.abidawood.R.layout.dialog_note, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.getContext(), com.draviren.abidawood.R.style.DialogTheme));
            builder.setView(dialogView);

            final EditText noteInput = dialogView.findViewById(com.draviren.abidawood.R.id.editText_note);
            final TextView dialogTitle = dialogView.findViewById(com.draviren.abidawood.R.id.dialog_title);
            final MaterialButton saveButton = dialogView.findViewById(com.draviren.abidawood.R.id.buttonSave);
            final MaterialButton cancelButton = dialogView.findViewById(com.draviren.abidawood.R.id.buttonCancel);
            final MaterialButton deleteButton = dialogView.findViewById(com.draviren.abidawood.R.id.buttonDelete);

            String newNote = getString(isEdit ? com.draviren.abidawood.R.string.edit_note : com.draviren.abidawood.R.string.new_note);
            dialogTitle.setText(newNote);
            // Not cancelable, so only the three buttons close the dialog.
            builder.setCancelable(false);

            // Edit mode fills in the saved text, relabels Save as Update and reveals Delete.
            // Delete is only visible here, so inputNote is set whenever it is clicked.
            if (isEdit && inputNote != null) {
                noteInput.setText(inputNote.note);
                saveButton.setText(com.draviren.abidawood.R.string.update);
                deleteButton.setVisibility(View.VISIBLE);
            }
            final AlertDialog dialog = builder.create();
            dialog.show();

            // A new note takes focus and asks for the keyboard to stay visible.
            if (!isEdit && inputNote == null) {
                noteInput.requestFocus();
                Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            cancelButton.setOnClickListener(v -> dialog.dismiss());

            deleteButton.setOnClickListener(v -> {
                notesDb.deleteNote(inputNote);
                ToastUtil.showToast(Objects.requireNonNull(getContext()), com.draviren.abidawood.R.string.note_deleted, Toast.LENGTH_SHORT);
                dialog.dismiss();
            });

            saveButton.setOnClickListener(v -> {
                // Empty input keeps the dialog open and only shows a prompt.
                if (TextUtils.isEmpty(noteInput.getText().toString())) {
                    ToastUtil.showToast(Objects.requireNonNull(getContext()), com.draviren.abidawood.R.string.please_enter_note, 200);
                } else {
                    dialog.dismiss();
                    ToastUtil.showToast(Objects.requireNonNull(getContext()), com.draviren.abidawood.R.string.note_saved, Toast.LENGTH_SHORT);
                    // Edits change the existing Note object and store it with updateNote.
                    if (isEdit && inputNote != null) {
                        inputNote.note = noteInput.getText().toString();
                        notesDb.updateNote(inputNote);
                    } else {
                        // New notes are keyed by positionKey as it stands when Save is clicked,
                        // and the writable database is closed right after the insert.
                        String noteText = noteInput.getText().toString();
                        SQLiteDatabase db = notesDb.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("number", positionKey);
                        values.put("note", noteText);
                        db.insert("notes", null, values);
                        db.close();
                    }
                }
            });
        }

        /**
         * Rebuilds the key from the pager and flips the TASHKEL preference before reloading. The
         * preference is read once into tashkelEnabled, so exactly one of the two blocks runs.
         */
        public final void toggleTashkel() { //Reloads the ChapterText
            positionKey = "k" + Integer.parseInt(bookNumber) + "b" + (chapterCount - viewPager.getCurrentItem());
            boolean tashkelEnabled = prefs.getBoolean("TASHKEL", true);
            if (tashkelEnabled) {
                prefsEditor.putBoolean("TASHKEL", false);
                prefsEditor.apply();
                loadChapterText();
            }

            if (!tashkelEnabled) {
                prefsEditor.putBoolean("TASHKEL", true);
                prefsEditor.apply();
                loadChapterText();
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // Each handled item returns true; anything else goes to the default branch.
            switch (item.getItemId()) {

                case com.draviren.abidawood.R.id.menu_share:
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Html.fromHtml drops the markup, so sharing and copying send the plain text
                    // of the whole page.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(pageText)));
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                    return true;

                case com.draviren.abidawood.R.id.menu_copy:
                    final ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
                    final ClipData clip = ClipData.newPlainText("copy_txt()", Html.fromHtml(pageText));
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showToast(getActivity(), com.draviren.abidawood.R.string.coppied, Toast.LENGTH_SHORT);
                    return true;

                case com.draviren.abidawood.R.id.menu_star:
                    // Toggles this page's entry in the BKMRK list. With "k1b2,k1b5," stored,
                    // starring k1b5 again removes "k1b5," and leaves "k1b2,". Starring k1b7
                    // instead appends it to give "k1b2,k1b5,k1b7,".
                    positionKey = "k" + Integer.parseInt(bookNumber) + "b" + (chapterCount - viewPager.getCurrentItem());
                    String newKey = positionKey + ",";
                    bookmarkBuilder = new StringBuilder();

                    bookmarksTemp = prefs.getString("BKMRK", bookmarks);
                    String localKey = positionKey + ",";
                    if (bookmarksTemp != null) {
                        isBookmarked = bookmarksTemp.contains(localKey);
                        if (isBookmarked) {
                            bookmarksTemp = bookmarksTemp.replace(localKey, "");
                            bookmarkBuilder.append(bookmarksTemp);
                            ToastUtil.showToast(Objects.requireNonNull(getActivity()), com.draviren.abidawood.R.string.fav_removed, Toast.LENGTH_SHORT);
                        } else {
                            bookmarkBuilder.append(bookmarksTemp).append(newKey);
                            ToastUtil.showToast(Objects.requireNonNull(getActivity()), com.draviren.abidawood.R.string.fav_added, Toast.LENGTH_SHORT);
                        }

                    } else {
                        bookmarkBuilder.append(newKey);
                        ToastUtil.showToast(Objects.requireNonNull(getActivity()), com.draviren.abidawood.R.string.fav_added, Toast.LENGTH_SHORT);
                    }

                    bookmarks = bookmarkBuilder.toString();
                    prefsEditor.putString("BKMRK", bookmarks);
                    prefsEditor.apply();
                    // Invalidating the menu runs onPrepareOptionsMenu again, which redraws the
                    // star from the new list.
                    Objects.requireNonNull(getActivity()).invalidateOptionsMenu();

                    return true;

                case com.draviren.abidawood.R.id.menu_bookmarks:
                    Intent bkmrkIntent = new Intent(getActivity(), Bookmarks.class);
                    bkmrkIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(bkmrkIntent);
                    return true;

                case com.draviren.abidawood.R.id.menu_my_notes:
                    startActivity(new Intent(getActivity(), NotesActivity.class));
                    return true;

                case com.draviren.abidawood.R.id.menu_notes_db:
                    positionKey = "k" + Integer.parseInt(bookNumber) + "b" + (chapterCount - viewPager.getCurrentItem());
                    // At most one note is looked up per chapter key. Finding one opens the dialog
                    // in edit mode, otherwise in new-note mode.
                    Note note = notesDb.findNoteByNumber(positionKey);
                    if (note == null) showNoteDialog(false, null);
                    else showNoteDialog(true, note);
                    return true;

                case com.draviren.abidawood.R.id.menu_tashkel:
                    // Flipping the flag here makes the next onPrepareOptionsMenu reload the page
                    // once more if it becomes true.
                    tashkelToggled = !tashkelToggled;
                    toggleTashkel();
                    return true;

                // Up navigation just finishes the activity and returns to whatever lies beneath
                // it.
                case android.R.id.home:
                    Objects.requireNonNull(getActivity()).finish();
                    return true;

                // Handle Main Menu Actions
                case com.draviren.abidawood.R.id.menu_settings:
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                    return true;

                case com.draviren.abidawood.R.id.menu_exit:
                    // Main receives "EXIT" with CLEAR_TOP, and this activity finishes too.
                    Intent exitIntent = new Intent(getActivity(), Main.class);
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    exitIntent.putExtra("EXIT", true);
                    startActivity(exitIntent);
                    Objects.requireNonNull(getActivity()).finish();
                    return true;

                case com.draviren.abidawood.R.id.menu_about:
                    startActivity(new Intent(getActivity(), About.class));
                    return true;

                default:
                    // Unknown items are passed to the superclass, but false is returned
                    // regardless.
                    super.onOptionsItemSelected(item);
                    return false;
            }

        }

        /**
         * Converts dp to pixels with the screen density. At density 2, 10 dp becomes 20 px.
         */
        public float dpToPx(float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }

        @Override
        public void onResume() {
            // Uses this fragment's own position, so every resumed page, including offscreen
            // neighbours, loads its own chapter and leaves positionKey set to it.
            positionKey = "k" + Integer.parseInt(bookNumber) + "b" + (chapterCount - chapterNum);
            loadChapterText();
            super.onResume();
        }

        @Override
        public void onPause() {
            // Pausing ends any search mode, which also runs its cleanup in onDestroyActionMode.
            if (actionMode != null) actionMode.finish();
            super.onPause();
        }

        // Action mode that steps through the matches of the search key
        public class SearchCallback implements ActionMode.Callback {
            public MenuItem nextItem, prevItem, tipsItem;
            public ArrayList<Integer> matchOffsets;
            /**
             * groupIndex points into matchPages, and matchIndex points into matchOffsets, the
             * key's offsets inside the current item's text. searchOffset is where that scan
             * resumes and becomes -1 once the scan is done. matchNumber is the counter shown in
             * the title.
             */
            public int matchNumber = 0, searchOffset = 0, groupIndex = 0, matchIndex = -1;
            public boolean restartFromEnd;

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                matchOffsets = new ArrayList<>();
                // The ids 1, 2 and 3 given here are the ones onActionItemClicked switches on.
                nextItem = menu.add(1, 1, 7, "Next");
                nextItem.setIcon(com.draviren.abidawood.R.drawable.ic_arrow_downward_white_24dp);
                nextItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

                prevItem = menu.add(1, 2, 8, "Previous");
                prevItem.setIcon(com.draviren.abidawood.R.drawable.ic_arrow_upward_white_24dp);
                prevItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

                tipsItem = menu.add(Menu.NONE, 3, 9, "Search Tips");
                tipsItem.setIcon(com.draviren.abidawood.R.drawable.ic_help_outline_white_24dp);
                tipsItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

                // With zero or one match, there is nothing to step between, so both arrows are
                // disabled and drawn at low alpha.
                if (matchCount == 1 || matchCount == 0) {
                    prevItem.setEnabled(false);
                    prevItem.getIcon().setAlpha(80);
                    nextItem.setEnabled(false);
                    nextItem.getIcon().setAlpha(80);
                } else {
                    prevItem.setEnabled(true);
                    prevItem.getIcon().setAlpha(255);
                    nextItem.setEnabled(true);
                    nextItem.getIcon().setAlpha(255);
                }

                //Initiate the Search AND Open first Highlighted page;
                if (matchCount != 0) {
                    // Shows the first match as soon as the mode opens.
                    nextMatch();
                }

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false means the menu built in onCreateActionMode is never updated.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // The tips case has no return of its own and reaches the final return false after
                // showing its dialog.
                switch (item.getItemId()) {
                    case 1:
                        nextMatch();
                        return true;
                    case 2:
                        previousMatch();
                        return true;
                    case 3:
                        // Shows the search help string in a title-less dialog, using a font loaded
                        // from the app's assets.
                        Dialog aboutDialog = new Dialog(Objects.requireNonNull(getActivity()), com.draviren.abidawood.R.style.DialogTheme);
                        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        aboutDialog.setContentView(com.draviren.abidawood.R.layout.dialog_about);

                        TextView aboutMsg = aboutDialog.findViewById(com.draviren.abidawood.R.id.textviewCh);
                        aboutMsg.setText(Html.fromHtml(ChapterFragment.this.getString(com.draviren.abidawood.R.string.search_help_am)));
                        aboutMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        aboutMsg.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "DroidNaskh-Regular.ttf"));

                        aboutDialog.show();

                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clears the highlight and drops the search key. It then flips TASHKEL through
                // toggleTashkel, which reloads the page; with searchKey null the reload yields a
                // matchCount of 0.
                if (selectableTextView != null) selectableTextView.clearHighlight();

                scrollToKeyword = false;

                searchKey = null;
                tashkelToggled = !tashkelToggled;
                toggleTashkel();
            }

            /**
             * Moves to the next occurrence. It scrolls to the item at matchPages[groupIndex],
             * scans that item's text once for offsets, scrolls the matching line to the top and
             * highlights it. When an item runs out, it moves to the next item, and after the last
             * item it wraps to the first.
             */
            public final void nextMatch() {
                if (matchPages.size() > 0) {
                    if (groupIndex < matchPages.size()) {
                        // Line height from the adapter turns a line number into a pixel offset
                        // inside the item.
                        itemHeight = adapter.getLineHeight();
                        currentPage = Integer.parseInt(matchPages.get(groupIndex));
                        if (layoutManager.findFirstVisibleItemPosition() != currentPage) {
                            // The item must be laid out before findViewByPosition can return it,
                            // which is why the rest runs in a delayed task.
                            layoutManager.scrollToPositionWithOffset(currentPage, 0);
                        }

                        // The 20 ms delay gives the scroll time to lay out the target item's view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                View view = layoutManager.findViewByPosition(currentPage);

                                // The caption at index 0 and the labels use different text views,
                                // and each gets its own extra dp margin in the offset.
                                if (currentPage == 0) {
                                    selectableTextView = view.findViewById(com.draviren.abidawood.R.id.txtTitle);
                                    textSizeDp = 10;
                                } else {
                                    selectableTextView = view.findViewById(com.draviren.abidawood.R.id.txtName);
                                    textSizeDp = 22;
                                }

                                final String label = selectableTextView.getText().toString();
                                // The scan only runs while searchOffset is not -1. After the first
                                // full pass it stays -1, so later steps in the same item reuse
                                // matchOffsets until the item changes.
                                while (searchOffset != -1) {
                                    searchOffset = label.indexOf(searchKey, searchOffset);
                                    if (searchOffset != -1) {
                                        matchOffsets.add(searchOffset);
                                        searchOffset += searchKey.length();
                                    }
                                }

                                int lineY;
                                View v = layoutManager.getChildAt(0);
                                topOffset = (v == null) ? 0 : (v.getTop() - layoutManager.getPaddingTop());

                                matchIndex++;

                                if (matchIndex < matchOffsets.size()) {
                                    Layout layout = selectableTextView.getLayout();
                                    lineY = layout.getLineForOffset(matchOffsets.get(matchIndex));
                                    layoutManager.scrollToPositionWithOffset(currentPage, (int) (-itemHeight * lineY - dpToPx(textSizeDp)));
                                    selectableTextView.clearHighlight();
                                    if (matchCount != 1)            // Highlight ONE Match
                                        selectableTextView.highlight(matchOffsets.get(matchIndex), (matchOffsets.get(matchIndex) + searchKey.length()));

                                    // The title shows the running count, for example "3/7".
                                    matchNumber++;
                                    actionMode.setTitle(String.valueOf(matchNumber) + "/" + String.valueOf(matchCount));
                                } else {
                                    // This item is exhausted: the scan state is reset and the
                                    // method recurses, so the next item is scrolled to and
                                    // scanned.
                                    selectableTextView.clearHighlight();
                                    groupIndex++;
                                    matchOffsets.clear();
                                    matchIndex = -1;
                                    searchOffset = 0;
                                    nextMatch();

                                }
                                Log.e("mArraylist", matchOffsets.toString());

                            }
                        }, 20);

                    } else {
                        // After the last item, the search wraps to the first and the count
                        // restarts from 0.
                        groupIndex = 0;
                        matchNumber = 0;
                        nextMatch();
                    }
                }
            }

            /**
             * Mirror of nextMatch that walks backwards. When it reaches an earlier item,
             * restartFromEnd makes it begin at that item's last offset; before the first item it
             * wraps to the last one.
             */
            public final void previousMatch() {
                if (matchPages.size() > 0) {
                    if (groupIndex > -1) {
                        itemHeight = adapter.getLineHeight();
                        currentPage = Integer.parseInt(matchPages.get(groupIndex));
                        if (layoutManager.findFirstVisibleItemPosition() != currentPage)
                            layoutManager.scrollToPositionWithOffset(currentPage, 0);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                View view = layoutManager.findViewByPosition(currentPage);

                                if (currentPage == 0) {
                                    selectableTextView = view.findViewById(com.draviren.abidawood.R.id.txtTitle);
                                    textSizeDp = 10;
                                } else {
                                    selectableTextView = view.findViewById(com.draviren.abidawood.R.id.txtName);
                                    textSizeDp = 22;
                                }

                                final String label = selectableTextView.getText().toString();

                                while (searchOffset != -1) {
                                    searchOffset = label.indexOf(searchKey, searchOffset);
                                    if (searchOffset != -1) {
                                        matchOffsets.add(searchOffset);
                                        searchOffset += searchKey.length();
                                    }
                                }

                                int lineY;

                                View v = layoutManager.getChildAt(0);
                                topOffset = (v == null) ? 0 : (v.getTop() - layoutManager.getPaddingTop());

                                // Set when entering an item from below, so the decrement that
                                // follows lands on its last offset.
                                if (restartFromEnd) {
                                    matchIndex = matchOffsets.size();
                                    restartFromEnd = false;
                                }

                                matchIndex--;

                                if (matchIndex > -1) {
                                    Layout layout = selectableTextView.getLayout();
                                    lineY = layout.getLineForOffset(matchOffsets.get(matchIndex));
                                    layoutManager.scrollToPositionWithOffset(currentPage, (int) (-itemHeight * lineY - dpToPx(textSizeDp)));
                                    selectableTextView.clearHighlight();
                                    selectableTextView.highlight(matchOffsets.get(matchIndex), (matchOffsets.get(matchIndex) + searchKey.length()));
                                    matchNumber--;
                                    actionMode.setTitle(String.valueOf(matchNumber) + "/" + String.valueOf(matchCount));
                                } else {
                                    // This item is exhausted going up. The previous item is
                                    // flagged to start from its end, and the method recurses into
                                    // it.
                                    selectableTextView.clearHighlight();
                                    matchOffsets.clear();
                                    groupIndex--;
                                    matchIndex = 0;
                                    searchOffset = 0;
                                    restartFromEnd = true;
                                    previousMatch();
                                }
                            }
                        }, 20);
                    } else {
                        // Wraps to the last item. matchNumber is set one past the total, so the
                        // first decrement shows, for example, "7/7" when there are 7 matches.
                        restartFromEnd = true;
                        groupIndex = matchPages.size() - 1; // because array counts from 0
                        matchNumber = matchCount + 1;
                        previousMatch();
                    }
                }
            }
        }
    }
}
