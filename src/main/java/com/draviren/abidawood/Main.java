/*
 * Builds the app's main screen. onCreate reads the default SharedPreferences to pick theme,
 * language and typeface before inflating the layout, then assembles a side menu: one intro section
 * with four sub entries, 42 book entries and three footer entries. Each entry carries a numeric
 * value that the click listener uses to swap a chapter-list fragment into fragment_container, show
 * a text dialog or start another activity. The flags showBookTitleOnClose and showAppNameOnOpen
 * are shared between that click listener and the two drawer callbacks, so each title change is
 * faded in only once. The search button runs the bottom sheet's expand animation, whose end
 * callback launches Search, and a result with request code 1 contracts the sheet again.
 */
package com.draviren.abidawood;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.invalidate.j;
import c.e.c.w.g;
import c.e.c.w.h;
import c.e.c.w.i;

import app.chapters.DrinksChaptersFragment;
import app.chapters.PilgrimageChaptersFragment;
import app.chapters.PunishmentsChaptersFragment;
import app.chapters.FastingChaptersFragment;
import app.chapters.MannersChaptersFragment;
import app.chapters.FuneralsChaptersFragment;
import app.chapters.HireChaptersFragment;
import app.chapters.InheritanceChaptersFragment;
import app.chapters.TributeChaptersFragment;
import app.chapters.PurificationChaptersFragment;
import app.chapters.PrayerChaptersFragment;
import app.chapters.EclipseChaptersFragment;
import app.chapters.TravelChaptersFragment;
import app.chapters.VoluntaryPrayerFragment;
import app.chapters.RamadanChaptersFragment;
import app.chapters.ProstrationChaptersFragment;
import app.chapters.WitrChapterFragment;
import app.chapters.ZakatFragment;
import app.chapters.SingleChapterFragment;
import app.chapters.ClothingChapterFragment;
import app.chapters.MarriageChapterFragment;
import app.chapters.DivorceChaptersFragment;
import app.chapters.JihadChaptersFragment;
import app.chapters.SacrificesFragment;
import app.chapters.HuntingFragment;
import app.chapters.BequestsFragment;
import app.chapters.OathChaptersFragment;
import app.chapters.TradeChaptersFragment;
import app.chapters.JudgesChaptersFragment;
import app.chapters.HadithChaptersFragment;
import app.chapters.FoodChaptersFragment;
import app.chapters.MedicineChaptersFragment;
import app.chapters.ManumissionChaptersFragment;
import app.chapters.LetterChaptersFragment;
import app.chapters.EtiquetteChaptersFragment;
import app.chapters.GroomingChaptersFragment;
import app.chapters.RingFragment;
import app.chapters.FitnaChapterFragment;
import app.chapters.MahdiChapterFragment;
import app.chapters.MalahimChaptersFragment;
import app.chapters.QisasChaptersFragment;
import app.chapters.SunnahChaptersFragment;
import app.rater.RateDialog;
import app.hadith.TitleFadeListener;

import com.github.fabtransitionactivity.SheetLayout;
import com.mikepenz.iconics.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draviren.abidawood.notes.NotesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Implements the sheet's animation-end callback so the search button's animation can run to its
 * end before Search is started, through onFabAnimationEnd.
 */
public class Main extends AppCompatActivity implements SheetLayout.OnFabAnimationEndListener {

    /**
     * Static and assigned at the very start of onCreate. showTextDialog, onResume and the click
     * listener all read it, so they rely on onCreate having run first.
     */
    public static SharedPreferences preferences;
    /**
     * Loaded once in onCreate from DroidNaskh-Regular.ttf. If loading throws, the field keeps its
     * earlier value, which is null in a fresh process, and that value is still assigned to every
     * menu item.
     */
    public static Typeface appTypeface; //The typeface for the drawer items.
    /**
     * Set in onCreate together with locale: false only when English is chosen, true for every
     * other language value.
     */
    public static boolean rtlEnabled; //To determine whether language is RTL (true) or LTR (false).
    /**
     * Passed to bottomSheet.setFab in onCreate, and shown or hidden by the two drawer callbacks.
     */
    public FloatingActionButton searchFab;
    /**
     * Only ever English or Arabic. onCreate also makes it the process-wide default with
     * Locale.setDefault.
     */
    public Locale locale;
    /**
     * Installed as the support action bar in onCreate; fadeToolbarTitle searches its children for
     * the title TextView.
     */
    public Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu runs. The drawer callbacks catch the NullPointerException
     * this causes if they fire before the menu exists.
     */
    public Menu optionsMenu;
    /**
     * Its expandFab is started by the search button, and its contractFab is called by
     * onActivityResult for request code 1.
     */
    public SheetLayout bottomSheet;
    /**
     * Stays null until drawerBuilder.a() returns near the end of onCreate. onBackPressed tests it
     * for null before using it.
     */
    public c.e.c.a_2 drawer = null;
    /**
     * Cleared by the click listener right after it fades in a book title, so the next a(View)
     * drawer callback skips a second fade of the same title. a(View) sets the flag back to true at
     * its end.
     */
    public boolean showBookTitleOnClose = true;
    /**
     * Starts false, so the first call of the b(View) drawer callback leaves the toolbar title
     * alone. b(View) then sets it to true, and every later call fades in the app name.
     */
    public boolean showAppNameOnOpen = false;

    /**
     * Finds the first TextView child of the toolbar and fades it from fully opaque to transparent
     * over 350 ms, with a TitleFadeListener holding the activity, the new title and the view. It
     * is static and takes the activity explicitly, so the click lambda and the anonymous drawer
     * callback class call it the same way.
     */
    public static void fadeToolbarTitle(Main main, String toolbarTitle) {
        int i = 0;
        View titleTextView;
        while (true) {
            // When every child has been checked without finding a TextView, a plain View is
            // created as a placeholder result. It fails the instanceof test below, so no animation
            // starts. A toolbar with zero children takes this branch at once.
            if (i >= main.toolbar.getChildCount()) {
                titleTextView = new View(main);
                break;
            }
            titleTextView = main.toolbar.getChildAt(i);
            if (titleTextView instanceof TextView) {
                break;
            }
            i++;
        }
        // True only when the loop broke on a TextView. For example, with an ImageButton at index 0
        // and the title at index 1, child 1 is animated.
        if (titleTextView instanceof TextView) {
            AlphaAnimation baseAnimation = new AlphaAnimation(1.0f, 0.0f);
            baseAnimation.setDuration(350);
            // This method never sets the text itself; the new title reaches the view only through
            // the listener object given here.
            baseAnimation.setAnimationListener(new TitleFadeListener(main, toolbarTitle, titleTextView));
            titleTextView.startAnimation(baseAnimation);
        }
    }

    /**
     * Back first tries to open the drawer. When drawer exists and drawer.b() returns false, the
     * press is consumed here and never reaches super, so the activity stays open.
     */
    @Override
    public void onBackPressed() {
        c.e.c.a_2 currentDrawer = drawer;
        if (currentDrawer != null && !currentDrawer.b()) {
            //Opens the drawer when it is closed.
            j builder = drawer.a;
            DrawerLayout drawerLayout = builder.q_2;
            // If q_2 or r_2 on the builder is null, neither branch does anything visible: the
            // press is still consumed and no drawer opens.
            if (drawerLayout != null && builder.r_2 != null) {
                // The edge passed to openDrawer comes from the builder's x field, the same value
                // closeDrawer uses in the click listener.
                drawerLayout.openDrawer(builder.x.intValue());
            }
        } else {
            super.onBackPressed(); // The activity's ordinary back: the drawer is open or missing.
        }
    }

    /**
     * Shows message in a one-button dialog, using the user's FONT_SIZE and TYPE_FACE preferences.
     * The click listener calls it for the intro entries 2001 to 2004. It reads the static
     * preferences, so it needs onCreate to have run.
     */
    public final void showTextDialog(Spanned message) {

        // Inflated with a null parent; the view is attached to the dialog through setView below.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_text_1btn, null);
        // ContextThemeWrapper layers R.style.DialogTheme over this activity's context for the
        // dialog only; the activity's own theme is untouched.
        AlertDialog.Builder baseBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogTheme));
        baseBuilder.setCancelable(true);
        baseBuilder.setView(dialogView);


        TextView content = dialogView.findViewById(R.id.textviewCh);
        content.setText(message);
        // The size is in sp and defaults to 20 when FONT_SIZE was never stored. getInt throws
        // ClassCastException if the key holds a value of another type.
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, preferences.getInt("FONT_SIZE", 20));
        // Links are drawn but do not respond to taps, while text selection lets the reader copy
        // passages.
        content.setLinksClickable(false);
        content.setTextIsSelectable(true);

        // Maps the stored font name to an asset file, defaulting to Droid Naskh when the key is
        // missing. A name outside these six cases leaves the typeface the layout gave the
        // TextView. A failed asset load prints the stack trace and likewise keeps the previous
        // typeface.
        switch (preferences.getString("TYPE_FACE", "Droid Naskh")) {
            case "Droid Naskh":
                try {
                    // The font file is read from assets each time a dialog is shown; nothing here
                    // caches the Typeface.
                    content.setTypeface(Typeface.createFromAsset(getAssets(), "DroidNaskh-Regular.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Droid Kufi":
                try {
                    content.setTypeface(Typeface.createFromAsset(getAssets(), "DroidKufi-Regular.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Samsung":
                try {
                    content.setTypeface(Typeface.createFromAsset(getAssets(), "GS45_Arab_AndroidOS.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Lotus Linotype":
                try {
                    content.setTypeface(Typeface.createFromAsset(getAssets(), "LOTUS.otf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DecoType Naskh":
                try {
                    content.setTypeface(Typeface.createFromAsset(getAssets(), "DECOTYPENASKHSPECIAL.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Default uses the platform typeface instead of any bundled asset file.
            case "Default":
                content.setTypeface(Typeface.DEFAULT);
                break;

        }

        // The text is read back into a new SpannableString so the spans produced by Html.fromHtml
        // can be edited. Each URLSpan is removed, and a NoUnderlineUrlSpan with the same URL is
        // put over the same start and end, with flags 0.
        Spannable spans = new SpannableString(content.getText());
        URLSpan[] spanArray = spans.getSpans(0, spans.length(), URLSpan.class);
        for (URLSpan urlSpan : spanArray) {
            int start = spans.getSpanStart(urlSpan);
            int end = spans.getSpanEnd(urlSpan);
            spans.removeSpan(urlSpan);
            spans.setSpan(new NoUnderlineUrlSpan(urlSpan.getURL()), start, end, 0);
        }
        // Setting the text again is required, because the span edits were made on a copy and not
        // on the text the view already holds.
        content.setText(spans);
        // The dialog is created before the button listener so the lambda can capture it. The
        // button only dismisses the dialog, and setCancelable(true) also lets back close it.
        AlertDialog dialog = baseBuilder.create();
        Button buttonReport = dialogView.findViewById(R.id.buttonDis);
        buttonReport.setOnClickListener(button -> dialog.dismiss());
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come first: the theme, language and typeface choices below, and every other method
        // that reads preferences, depend on this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        //Showing the Tutorial-activity only when the app is launched for the first time.
        if (preferences.getBoolean("FIRST_LAUNCH", true)) {
            // On first launch the defaults are written and the tutorial is started on top, but
            // onCreate keeps going and builds this screen underneath. apply() updates the
            // in-memory values at once, so the THEME_PREF read just below already sees Teal.
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putString("THEME_PREF", "Teal");
            preferencesEditor.putString("TYPE_FACE", "Droid Naskh");
            preferencesEditor.putString("TEXT_COLOR", "Black");
            preferencesEditor.putString("FAB_SHOW", "Default");
            preferencesEditor.putBoolean("TASHKEL", true);
            preferencesEditor.putBoolean("FIRST_LAUNCH", false);
            preferencesEditor.apply();
            startActivity(new Intent(this, Tutorial.class));
        }

        // setTheme must run before super.onCreate and setContentView, otherwise the inflated views
        // would not use it. A missing key falls back to Teal, and a stored value matching none of
        // the 15 names leaves the manifest theme in place.
        String themePref = preferences.getString("THEME_PREF", "Teal");

        switch (themePref) {
            case "Red":
                setTheme(R.style.RedaToolbarThemeAccentRed);
                break;
            case "Pink":
                setTheme(R.style.RedaToolbarThemeAccentPink);
                break;
            case "Purple":
                setTheme(R.style.RedaToolbarThemeAccentPurple);
                break;
            case "DeepPurple":
                setTheme(R.style.RedaToolbarThemeAccentDeepPurple);
                break;
            case "Indigo":
                setTheme(R.style.RedaToolbarThemeAccentIndigo);
                break;
            case "Blue":
                setTheme(R.style.RedaToolbarThemeAccentBlue);
                break;
            case "Teal":
                setTheme(R.style.RedaToolbarThemeAccentTeal);
                break;
            case "Green":
                setTheme(R.style.RedaToolbarThemeAccentGreen);
                break;
            case "Orange":
                setTheme(R.style.RedaToolbarThemeAccentOrange);
                break;
            case "Brown":
                setTheme(R.style.RedaToolbarThemeAccentBrown);
                break;
            case "Grey":
                setTheme(R.style.RedaToolbarThemeAccentGrey);
                break;
            case "BlueGrey":
                setTheme(R.style.RedaToolbarThemeAccentBlueGrey);
                break;
            case "Lime":
                setTheme(R.style.RedaToolbarThemeAccentLime);
                break;
            case "Violet":
                setTheme(R.style.RedaToolbarThemeAccentViolet);
                break;
            case "Dawn":
                setTheme(R.style.RedaToolbarThemeAccentDawn);
                break;
        }


        // code to determine language and direction.
        String systemLanguage = Resources.getSystem()
                .getConfiguration().locale.toString().substring(0, 2);
        // systemLanguage is the first two characters of the system locale string, so en_US gives
        // en, and it is also the fallback when APP_LANGUAGE was never stored. English is chosen
        // for the stored value en, or for default on an English system. Anything else selects
        // Arabic and sets rtlEnabled. For example, a French system with no stored choice yields
        // fr, which matches neither test, so the app runs in Arabic.
        String selectedLng = preferences.getString("APP_LANGUAGE", systemLanguage);

        if ((selectedLng.equals("default") && systemLanguage.equals("en")) || selectedLng.equals("en")) {
            locale = new Locale("en");
            rtlEnabled = false;
        } else {
            locale = new Locale("ar");
            rtlEnabled = true;
        }

        // The locale is applied to the base context's resources before setContentView, so strings
        // and layouts inflated below resolve in the chosen language. Locale.setDefault also
        // changes default formatting for the whole process.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // An intent whose EXIT extra is true asks the activity to finish. finish() does not return
        // from onCreate, so the setup below still runs before the activity goes away.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }

       // Code to determine language and direction end.

        super.onCreate(savedInstanceState);
        // Inflated only after the theme, the locale and super.onCreate are in place. Every
        // findViewById below depends on this layout.
        setContentView(R.layout.main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        bottomSheet = findViewById(R.id.bottom_sheet);
        searchFab = findViewById(R.id.fab_search);
        // The search button does not open Search itself. It hands off to the bottom sheet, and the
        // sheet's animation-end callback onFabAnimationEnd() starts the activity.
        searchFab.setOnClickListener(view -> bottomSheet.expandFab());
        // The button and this activity's animation-end listener are both registered here, before
        // the user can tap.
        bottomSheet.setFab(searchFab);
        bottomSheet.setFabAnimationEndListener(this);

        try {
            // Loaded before any menu item is built, because each item below is assigned this
            // reference when it is created. Reloading it later would not reach items that already
            // exist.
            appTypeface = Typeface.createFromAsset(getAssets(), "DroidNaskh-Regular.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Creating the Drawer.
        j drawerBuilder = new j(this);
        // The builder's d field is checked twice, and a null value throws RuntimeException with
        // the same message both times.
        Activity builderActivity = drawerBuilder.d;
        if (builderActivity == null) {
            throw new RuntimeException("please pass an activity first to use this call");
        }
        // The container is looked up through the activity held in d, so it has to be part of the
        // hierarchy set by setContentView above.
        drawerBuilder.f_3 = builderActivity.findViewById(R.id.drawer_container);
        drawerBuilder.h = false;
        drawerBuilder.k = toolbar;
        drawerBuilder.i = false;
        drawerBuilder.z = true;
        Activity widthActivity = drawerBuilder.d;
        if (widthActivity == null) {
            throw new RuntimeException("please pass an activity first to use this call");
        }
        //The drawer width (260dp converted to pixels).
        drawerBuilder.w_2 = Utils.convertDpToPx(widthActivity, 260);

        // 43 slots: index 0 holds the intro section and indexes 1 to 42 hold the books. A book's
        // array index therefore equals the value set in its a field, and the UP branch at the end
        // of onCreate scrolls by that same number.
        c.e.c.w.j.b_2[] drawerItems = new c.e.c.w.j.b_2[43];

        //The section at the top of the drawer with its sub items.
        g introSection = new g();
        // The section itself carries 2000L. The listener's switch has no case for it, and it fails
        // the id < 2000 test, so a click on it skips both the switch and the book block.
        introSection.b(R.string.extras_short_ar);
        introSection.a(R.drawable.ic_import_contacts_black_24dp);
        introSection.m_2 = true;
        introSection.n_2 = appTypeface;
        introSection.a = 2000L;
        introSection.d = false;
        // The four sub entries carry 2001L to 2004L, and the listener maps each one to
        // showTextDialog with the matching ns_intro string.
        c.e.c.w.j.b_2[] introItems = new c.e.c.w.j.b_2[4];
        i introItem1 = new i();
        introItem1.b(R.string.ns_intro1_ttl);
        introItem1.p_3 = 2;
        introItem1.n_2 = appTypeface;
        introItem1.a = 2001L;
        introItem1.d = false;
        introItems[0] = introItem1;
        i introItem2 = new i();
        introItem2.b(R.string.ns_intro2_ttl);
        introItem2.p_3 = 2;
        introItem2.n_2 = appTypeface;
        introItem2.a = 2002L;
        introItem2.d = false;
        introItems[1] = introItem2;
        i introItem3 = new i();
        introItem3.b(R.string.ns_intro3_ttl);
        introItem3.p_3 = 2;
        introItem3.n_2 = appTypeface;
        introItem3.a = 2003L;
        introItem3.d = false;
        introItems[2] = introItem3;
        i introItem4 = new i();
        introItem4.b(R.string.ns_intro4_ttl);
        introItem4.p_3 = 2;
        introItem4.n_2 = appTypeface;
        introItem4.a = 2004L;
        introItem4.d = false;
        introItems[3] = introItem4;
        // The list is created only when absent, so the add below works whether or not it already
        // exists.
        if (introSection.h == null) {
            introSection.h = new ArrayList<>();
        }
        //Each sub item gets the section as its parent.
        for (c.e.c.w.j.b_2 subItem : introItems) {
            ((c.e.c.w.b_2) subItem).a(introSection);
        }
        Collections.addAll(introSection.h, introItems);
        drawerItems[0] = introSection;

        //The book titles.
        h bookItem1 = new h();
        // Every book entry follows this pattern: title book_N, icon ic_num_N and a set to NL, for
        // N from 1 to 42. The click listener and drawer callback a(View) rebuild the name book_N
        // as text, so renaming these string resources would make that title lookup fail.
        bookItem1.b(R.string.book_1);
        bookItem1.a(R.drawable.ic_num_1);
        bookItem1.a = 1L;
        bookItem1.n_2 = appTypeface;
        bookItem1.m_2 = true;
        drawerItems[1] = bookItem1;
        h bookItem2 = new h();
        bookItem2.b(R.string.book_2);
        bookItem2.a(R.drawable.ic_num_2);
        bookItem2.a = 2L;
        bookItem2.n_2 = appTypeface;
        bookItem2.m_2 = true;
        drawerItems[2] = bookItem2;
        h bookItem3 = new h();
        bookItem3.b(R.string.book_3);
        bookItem3.a(R.drawable.ic_num_3);
        bookItem3.a = 3L;
        bookItem3.n_2 = appTypeface;
        bookItem3.m_2 = true;
        drawerItems[3] = bookItem3;
        h bookItem4 = new h();
        bookItem4.b(R.string.book_4);
        bookItem4.a(R.drawable.ic_num_4);
        bookItem4.a = 4L;
        bookItem4.n_2 = appTypeface;
        bookItem4.m_2 = true;
        drawerItems[4] = bookItem4;
        h bookItem5 = new h();
        bookItem5.b(R.string.book_5);
        bookItem5.a(R.drawable.ic_num_5);
        bookItem5.a = 5L;
        bookItem5.n_2 = appTypeface;
        bookItem5.m_2 = true;
        drawerItems[5] = bookItem5;
        h bookItem6 = new h();
        bookItem6.b(R.string.book_6);
        bookItem6.a(R.drawable.ic_num_6);
        bookItem6.a = 6L;
        bookItem6.n_2 = appTypeface;
        bookItem6.m_2 = true;
        drawerItems[6] = bookItem6;
        h bookItem7 = new h();
        bookItem7.b(R.string.book_7);
        bookItem7.a(R.drawable.ic_num_7);
        bookItem7.a = 7L;
        bookItem7.n_2 = appTypeface;
        bookItem7.m_2 = true;
        drawerItems[7] = bookItem7;
        h bookItem8 = new h();
        bookItem8.b(R.string.book_8);
        bookItem8.a(R.drawable.ic_num_8);
        bookItem8.a = 8L;
        bookItem8.n_2 = appTypeface;
        bookItem8.m_2 = true;
        drawerItems[8] = bookItem8;
        h bookItem9 = new h();
        bookItem9.b(R.string.book_9);
        bookItem9.a(R.drawable.ic_num_9);
        bookItem9.a = 9L;
        bookItem9.n_2 = appTypeface;
        bookItem9.m_2 = true;
        drawerItems[9] = bookItem9;
        h bookItem10 = new h();
        bookItem10.b(R.string.book_10);
        bookItem10.a(R.drawable.ic_num_10);
        bookItem10.a = 10L;
        bookItem10.n_2 = appTypeface;
        bookItem10.m_2 = true;
        drawerItems[10] = bookItem10;
        h bookItem11 = new h();
        bookItem11.b(R.string.book_11);
        bookItem11.a(R.drawable.ic_num_11);
        bookItem11.a = 11L;
        bookItem11.n_2 = appTypeface;
        bookItem11.m_2 = true;
        drawerItems[11] = bookItem11;
        h bookItem12 = new h();
        bookItem12.b(R.string.book_12);
        bookItem12.a(R.drawable.ic_num_12);
        bookItem12.a = 12L;
        bookItem12.n_2 = appTypeface;
        bookItem12.m_2 = true;
        drawerItems[12] = bookItem12;
        h bookItem13 = new h();
        bookItem13.b(R.string.book_13);
        bookItem13.a(R.drawable.ic_num_13);
        bookItem13.a = 13L;
        bookItem13.n_2 = appTypeface;
        bookItem13.m_2 = true;
        drawerItems[13] = bookItem13;
        h bookItem14 = new h();
        bookItem14.b(R.string.book_14);
        bookItem14.a(R.drawable.ic_num_14);
        bookItem14.a = 14L;
        bookItem14.n_2 = appTypeface;
        bookItem14.m_2 = true;
        drawerItems[14] = bookItem14;
        h bookItem15 = new h();
        bookItem15.b(R.string.book_15);
        bookItem15.a(R.drawable.ic_num_15);
        bookItem15.a = 15L;
        bookItem15.n_2 = appTypeface;
        bookItem15.m_2 = true;
        drawerItems[15] = bookItem15;
        h bookItem16 = new h();
        bookItem16.b(R.string.book_16);
        bookItem16.a(R.drawable.ic_num_16);
        bookItem16.a = 16L;
        bookItem16.n_2 = appTypeface;
        bookItem16.m_2 = true;
        drawerItems[16] = bookItem16;
        h bookItem17 = new h();
        bookItem17.b(R.string.book_17);
        bookItem17.a(R.drawable.ic_num_17);
        bookItem17.a = 17L;
        bookItem17.n_2 = appTypeface;
        bookItem17.m_2 = true;
        drawerItems[17] = bookItem17;
        h bookItem18 = new h();
        bookItem18.b(R.string.book_18);
        bookItem18.a(R.drawable.ic_num_18);
        bookItem18.a = 18L;
        bookItem18.n_2 = appTypeface;
        bookItem18.m_2 = true;
        drawerItems[18] = bookItem18;
        h bookItem19 = new h();
        bookItem19.b(R.string.book_19);
        bookItem19.a(R.drawable.ic_num_19);
        bookItem19.a = 19L;
        bookItem19.n_2 = appTypeface;
        bookItem19.m_2 = true;
        drawerItems[19] = bookItem19;
        h bookItem20 = new h();
        bookItem20.b(R.string.book_20);
        bookItem20.a(R.drawable.ic_num_20);
        bookItem20.a = 20L;
        bookItem20.n_2 = appTypeface;
        bookItem20.m_2 = true;
        drawerItems[20] = bookItem20;
        h bookItem21 = new h();
        bookItem21.b(R.string.book_21);
        bookItem21.a(R.drawable.ic_num_21);
        bookItem21.a = 21L;
        bookItem21.n_2 = appTypeface;
        bookItem21.m_2 = true;
        drawerItems[21] = bookItem21;
        h bookItem22 = new h();
        bookItem22.b(R.string.book_22);
        bookItem22.a(R.drawable.ic_num_22);
        bookItem22.a = 22L;
        bookItem22.n_2 = appTypeface;
        bookItem22.m_2 = true;
        drawerItems[22] = bookItem22;
        h bookItem23 = new h();
        bookItem23.b(R.string.book_23);
        bookItem23.a(R.drawable.ic_num_23);
        bookItem23.a = 23L;
        bookItem23.n_2 = appTypeface;
        bookItem23.m_2 = true;
        drawerItems[23] = bookItem23;
        h bookItem24 = new h();
        bookItem24.b(R.string.book_24);
        bookItem24.a(R.drawable.ic_num_24);
        bookItem24.a = 24L;
        bookItem24.n_2 = appTypeface;
        bookItem24.m_2 = true;
        drawerItems[24] = bookItem24;
        h bookItem25 = new h();
        bookItem25.b(R.string.book_25);
        bookItem25.a(R.drawable.ic_num_25);
        bookItem25.a = 25L;
        bookItem25.n_2 = appTypeface;
        bookItem25.m_2 = true;
        drawerItems[25] = bookItem25;
        h bookItem26 = new h();
        bookItem26.b(R.string.book_26);
        bookItem26.a(R.drawable.ic_num_26);
        bookItem26.a = 26L;
        bookItem26.n_2 = appTypeface;
        bookItem26.m_2 = true;
        drawerItems[26] = bookItem26;
        h bookItem27 = new h();
        bookItem27.b(R.string.book_27);
        bookItem27.a(R.drawable.ic_num_27);
        bookItem27.a = 27L;
        bookItem27.n_2 = appTypeface;
        bookItem27.m_2 = true;
        drawerItems[27] = bookItem27;
        h bookItem28 = new h();
        bookItem28.b(R.string.book_28);
        bookItem28.a(R.drawable.ic_num_28);
        bookItem28.a = 28L;
        bookItem28.n_2 = appTypeface;
        bookItem28.m_2 = true;
        drawerItems[28] = bookItem28;
        h bookItem29 = new h();
        bookItem29.b(R.string.book_29);
        bookItem29.a(R.drawable.ic_num_29);
        bookItem29.a = 29L;
        bookItem29.n_2 = appTypeface;
        bookItem29.m_2 = true;
        drawerItems[29] = bookItem29;
        h bookItem30 = new h();
        bookItem30.b(R.string.book_30);
        bookItem30.a(R.drawable.ic_num_30);
        bookItem30.a = 30L;
        bookItem30.n_2 = appTypeface;
        bookItem30.m_2 = true;
        drawerItems[30] = bookItem30;
        h bookItem31 = new h();
        bookItem31.b(R.string.book_31);
        bookItem31.a(R.drawable.ic_num_31);
        bookItem31.a = 31L;
        bookItem31.n_2 = appTypeface;
        bookItem31.m_2 = true;
        drawerItems[31] = bookItem31;
        h bookItem32 = new h();
        bookItem32.b(R.string.book_32);
        bookItem32.a(R.drawable.ic_num_32);
        bookItem32.a = 32L;
        bookItem32.n_2 = appTypeface;
        bookItem32.m_2 = true;
        drawerItems[32] = bookItem32;
        h bookItem33 = new h();
        bookItem33.b(R.string.book_33);
        bookItem33.a(R.drawable.ic_num_33);
        bookItem33.a = 33L;
        bookItem33.n_2 = appTypeface;
        bookItem33.m_2 = true;
        drawerItems[33] = bookItem33;
        h bookItem34 = new h();
        bookItem34.b(R.string.book_34);
        bookItem34.a(R.drawable.ic_num_34);
        bookItem34.a = 34L;
        bookItem34.n_2 = appTypeface;
        bookItem34.m_2 = true;
        drawerItems[34] = bookItem34;
        h bookItem35 = new h();
        bookItem35.b(R.string.book_35);
        bookItem35.a(R.drawable.ic_num_35);
        bookItem35.a = 35L;
        bookItem35.n_2 = appTypeface;
        bookItem35.m_2 = true;
        drawerItems[35] = bookItem35;
        h bookItem36 = new h();
        bookItem36.b(R.string.book_36);
        bookItem36.a(R.drawable.ic_num_36);
        bookItem36.a = 36L;
        bookItem36.n_2 = appTypeface;
        bookItem36.m_2 = true;
        drawerItems[36] = bookItem36;
        h bookItem37 = new h();
        bookItem37.b(R.string.book_37);
        bookItem37.a(R.drawable.ic_num_37);
        bookItem37.a = 37L;
        bookItem37.n_2 = appTypeface;
        bookItem37.m_2 = true;
        drawerItems[37] = bookItem37;
        h bookItem38 = new h();
        bookItem38.b(R.string.book_38);
        bookItem38.a(R.drawable.ic_num_38);
        bookItem38.a = 38L;
        bookItem38.n_2 = appTypeface;
        bookItem38.m_2 = true;
        drawerItems[38] = bookItem38;
        h bookItem39 = new h();
        bookItem39.b(R.string.book_39);
        bookItem39.a(R.drawable.ic_num_39);
        bookItem39.a = 39L;
        bookItem39.n_2 = appTypeface;
        bookItem39.m_2 = true;
        drawerItems[39] = bookItem39;
        h bookItem40 = new h();
        bookItem40.b(R.string.book_40);
        bookItem40.a(R.drawable.ic_num_40);
        bookItem40.a = 40L;
        bookItem40.n_2 = appTypeface;
        bookItem40.m_2 = true;
        drawerItems[40] = bookItem40;
        h bookItem41 = new h();
        bookItem41.b(R.string.book_41);
        bookItem41.a(R.drawable.ic_num_41);
        bookItem41.a = 41L;
        bookItem41.n_2 = appTypeface;
        bookItem41.m_2 = true;
        drawerItems[41] = bookItem41;
        h bookItem42 = new h();
        bookItem42.b(R.string.book_42);
        bookItem42.a(R.drawable.ic_num_42);
        bookItem42.a = 42L;
        bookItem42.n_2 = appTypeface;
        bookItem42.m_2 = true;
        drawerItems[42] = bookItem42;
        // All 43 slots are filled by this point, with book N at index N for N from 1 to 42, and
        // the array is handed over in that order.
        drawerBuilder.X.a(drawerItems);

        //Items stuck to the bottom of the navigation-drawer.
        c.e.c.w.j.b_2[] footerItems = new c.e.c.w.j.b_2[3];
        // Footer entries carry 3002, 3005 and 3003. All three are above 2000, so choosing one
        // starts an activity without running the listener's book block.
        i favoritesItem = new i();
        favoritesItem.b(R.string.fav_ar);
        favoritesItem.a(R.drawable.ic_favorite_black_24dp);
        favoritesItem.a = 3002L;
        favoritesItem.n_2 = appTypeface;
        favoritesItem.m_2 = true;
        favoritesItem.d = false;
        footerItems[0] = favoritesItem;
        i notesItem = new i();
        notesItem.b(R.string.my_notes_ar);
        notesItem.a(R.drawable.ic_description_black_24dp);
        notesItem.a = 3005L;
        notesItem.n_2 = appTypeface;
        notesItem.m_2 = true;
        notesItem.d = false;
        footerItems[1] = notesItem;
        i settingsItem = new i();
        settingsItem.b(R.string.settings_ar);
        settingsItem.a(R.drawable.ic_settings_black_24dp);
        settingsItem.a = 3003L;
        settingsItem.n_2 = appTypeface;
        settingsItem.m_2 = true;
        settingsItem.d = false;
        footerItems[2] = settingsItem;
        // This overload takes the footer array, unlike the no-argument a() at the end of the setup
        // that returns the drawer; both item arrays are given to the builder before that call.
        drawerBuilder.a(footerItems);

        // Runs with the clicked item, and the item's a value, cast to int, selects one action.
        // Values 1 to 42 replace the fragment in fragment_container with a new chapter-list
        // fragment, 2001 to 2004 show an intro dialog, and 3002, 3003 and 3005 start activities.
        // The lambda returns true for every value, including those that have no case.
        drawerBuilder.h0 = (view, position, drawerItem) -> {

            // The values assigned above are at most 3005, so the long-to-int cast keeps them
            // unchanged.
            int id = (int) (((c.e.c.w.b_2) drawerItem).a); //The id assigned to the clicked item.

            switch (id) { //The fragment transaction to be committed.
                case 1:
                    // replace drops whatever fragment is in fragment_container, so choosing books
                    // never stacks fragments. Without addToBackStack, back does not return to the
                    // previously chosen book.
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    // This fragment is also the one onCreate commits by default when the UP extra
                    // is absent.
                    transaction1.replace(R.id.fragment_container, new PurificationChaptersFragment());
                    transaction1.commit();
                    break;

                case 2:
                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    transaction2.replace(R.id.fragment_container, new PrayerChaptersFragment());
                    transaction2.commit();
                    break;
                case 3:
                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.replace(R.id.fragment_container, new EclipseChaptersFragment());
                    transaction3.commit();
                    break;
                case 4:
                    FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                    transaction4.replace(R.id.fragment_container, new TravelChaptersFragment());
                    transaction4.commit();
                    break;
                case 5:
                    FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                    transaction5.replace(R.id.fragment_container, new VoluntaryPrayerFragment());
                    transaction5.commit();
                    break;
                case 6:
                    FragmentTransaction transaction6 = getSupportFragmentManager().beginTransaction();
                    transaction6.replace(R.id.fragment_container, new RamadanChaptersFragment());
                    transaction6.commit();
                    break;
                case 7:
                    FragmentTransaction transaction7 = getSupportFragmentManager().beginTransaction();
                    transaction7.replace(R.id.fragment_container, new ProstrationChaptersFragment());
                    transaction7.commit();
                    break;
                case 8:
                    FragmentTransaction transaction8 = getSupportFragmentManager().beginTransaction();
                    transaction8.replace(R.id.fragment_container, new WitrChapterFragment());
                    transaction8.commit();
                    break;
                case 9:
                    FragmentTransaction transaction9 = getSupportFragmentManager().beginTransaction();
                    transaction9.replace(R.id.fragment_container, new ZakatFragment());
                    transaction9.commit();
                    break;
                case 10:
                    FragmentTransaction transaction10 = getSupportFragmentManager().beginTransaction();
                    transaction10.replace(R.id.fragment_container, new SingleChapterFragment());
                    transaction10.commit();
                    break;


                case 11:
                    FragmentTransaction transaction11 = getSupportFragmentManager().beginTransaction();
                    transaction11.replace(R.id.fragment_container, new PilgrimageChaptersFragment());
                    transaction11.commit();
                    break;
                case 12:
                    FragmentTransaction transaction12 = getSupportFragmentManager().beginTransaction();
                    transaction12.replace(R.id.fragment_container, new MarriageChapterFragment());
                    transaction12.commit();
                    break;
                case 13:
                    FragmentTransaction transaction13 = getSupportFragmentManager().beginTransaction();
                    transaction13.replace(R.id.fragment_container, new DivorceChaptersFragment());
                    transaction13.commit();
                    break;
                case 14:
                    FragmentTransaction transaction14 = getSupportFragmentManager().beginTransaction();
                    transaction14.replace(R.id.fragment_container, new FastingChaptersFragment());
                    transaction14.commit();
                    break;
                case 15:
                    FragmentTransaction transaction15 = getSupportFragmentManager().beginTransaction();
                    transaction15.replace(R.id.fragment_container, new JihadChaptersFragment());
                    transaction15.commit();
                    break;
                case 16:
                    FragmentTransaction transaction16 = getSupportFragmentManager().beginTransaction();
                    transaction16.replace(R.id.fragment_container, new SacrificesFragment());
                    transaction16.commit();
                    break;
                case 17:
                    FragmentTransaction transaction17 = getSupportFragmentManager().beginTransaction();
                    transaction17.replace(R.id.fragment_container, new HuntingFragment());
                    transaction17.commit();
                    break;
                case 18:
                    FragmentTransaction transaction18 = getSupportFragmentManager().beginTransaction();
                    transaction18.replace(R.id.fragment_container, new BequestsFragment());
                    transaction18.commit();
                    break;
                case 19:
                    FragmentTransaction transaction19 = getSupportFragmentManager().beginTransaction();
                    transaction19.replace(R.id.fragment_container, new InheritanceChaptersFragment());
                    transaction19.commit();
                    break;
                case 20:
                    FragmentTransaction transaction20 = getSupportFragmentManager().beginTransaction();
                    transaction20.replace(R.id.fragment_container, new TributeChaptersFragment());
                    transaction20.commit();
                    break;

                case 21:
                    FragmentTransaction transaction21 = getSupportFragmentManager().beginTransaction();
                    transaction21.replace(R.id.fragment_container, new FuneralsChaptersFragment());
                    transaction21.commit();
                    break;
                case 22:
                    FragmentTransaction transaction22 = getSupportFragmentManager().beginTransaction();
                    transaction22.replace(R.id.fragment_container, new OathChaptersFragment());
                    transaction22.commit();
                    break;
                case 23:
                    FragmentTransaction transaction23 = getSupportFragmentManager().beginTransaction();
                    transaction23.replace(R.id.fragment_container, new TradeChaptersFragment());
                    transaction23.commit();
                    break;
                case 24:
                    FragmentTransaction transaction24 = getSupportFragmentManager().beginTransaction();
                    transaction24.replace(R.id.fragment_container, new HireChaptersFragment());
                    transaction24.commit();
                    break;
                case 25:
                    FragmentTransaction transaction25 = getSupportFragmentManager().beginTransaction();
                    transaction25.replace(R.id.fragment_container, new JudgesChaptersFragment());
                    transaction25.commit();
                    break;

                case 26:
                    FragmentTransaction transaction26 = getSupportFragmentManager().beginTransaction();
                    transaction26.replace(R.id.fragment_container, new HadithChaptersFragment());
                    transaction26.commit();
                    break;
                case 27:
                    FragmentTransaction transaction27 = getSupportFragmentManager().beginTransaction();
                    transaction27.replace(R.id.fragment_container, new DrinksChaptersFragment());
                    transaction27.commit();
                    break;
                case 28:
                    FragmentTransaction transaction28 = getSupportFragmentManager().beginTransaction();
                    transaction28.replace(R.id.fragment_container, new FoodChaptersFragment());
                    transaction28.commit();
                    break;
                case 29:
                    FragmentTransaction transaction29 = getSupportFragmentManager().beginTransaction();
                    transaction29.replace(R.id.fragment_container, new MedicineChaptersFragment());
                    transaction29.commit();
                    break;
                case 30:
                    FragmentTransaction transaction30 = getSupportFragmentManager().beginTransaction();
                    transaction30.replace(R.id.fragment_container, new ManumissionChaptersFragment());
                    transaction30.commit();
                    break;
                case 31:
                    FragmentTransaction transaction31 = getSupportFragmentManager().beginTransaction();
                    transaction31.replace(R.id.fragment_container, new LetterChaptersFragment());
                    transaction31.commit();
                    break;
                case 32:
                    FragmentTransaction transaction32 = getSupportFragmentManager().beginTransaction();
                    transaction32.replace(R.id.fragment_container, new EtiquetteChaptersFragment());
                    transaction32.commit();
                    break;
                case 33:
                    FragmentTransaction transaction33 = getSupportFragmentManager().beginTransaction();
                    transaction33.replace(R.id.fragment_container, new ClothingChapterFragment());
                    transaction33.commit();
                    break;
                case 34:
                    FragmentTransaction transaction34 = getSupportFragmentManager().beginTransaction();
                    transaction34.replace(R.id.fragment_container, new GroomingChaptersFragment());
                    transaction34.commit();
                    break;

                case 35:
                    FragmentTransaction transaction35 = getSupportFragmentManager().beginTransaction();
                    transaction35.replace(R.id.fragment_container, new RingFragment());
                    transaction35.commit();
                    break;

                case 36:
                    FragmentTransaction transaction36 = getSupportFragmentManager().beginTransaction();
                    transaction36.replace(R.id.fragment_container, new FitnaChapterFragment());
                    transaction36.commit();
                    break;
                case 37:
                    FragmentTransaction transaction37 = getSupportFragmentManager().beginTransaction();
                    transaction37.replace(R.id.fragment_container, new MahdiChapterFragment());
                    transaction37.commit();
                    break;
                case 38:
                    FragmentTransaction transaction38 = getSupportFragmentManager().beginTransaction();
                    transaction38.replace(R.id.fragment_container, new MalahimChaptersFragment());
                    transaction38.commit();
                    break;

                case 39:
                    FragmentTransaction transaction39 = getSupportFragmentManager().beginTransaction();
                    transaction39.replace(R.id.fragment_container, new PunishmentsChaptersFragment());
                    transaction39.commit();
                    break;
                case 40:
                    FragmentTransaction transaction40 = getSupportFragmentManager().beginTransaction();
                    transaction40.replace(R.id.fragment_container, new QisasChaptersFragment());
                    transaction40.commit();
                    break;

                case 41:
                    FragmentTransaction transaction41 = getSupportFragmentManager().beginTransaction();
                    transaction41.replace(R.id.fragment_container, new SunnahChaptersFragment());
                    transaction41.commit();
                    break;
                case 42:
                    FragmentTransaction transaction42 = getSupportFragmentManager().beginTransaction();
                    transaction42.replace(R.id.fragment_container, new MannersChaptersFragment());
                    transaction42.commit();
                    break;


                // The intro strings are HTML and pass through Html.fromHtml, so showTextDialog
                // receives spans, and any links among them are restyled without an underline.
                case 2001:
                    showTextDialog(Html.fromHtml(getString(R.string.ns_intro1)));
                    break;
                case 2002:
                    showTextDialog(Html.fromHtml(getString(R.string.ns_intro2)));
                    break;
                case 2003:
                    showTextDialog(Html.fromHtml(getString(R.string.ns_intro3)));
                    break;
                case 2004:
                    showTextDialog(Html.fromHtml(getString(R.string.ns_intro4)));
                    break;


                case 3001: //Activity Search.
                    startActivity(new Intent(this, Search.class));
                    break;
                case 3002: //Activity Bookmarks.
                    startActivity(new Intent(this, Bookmarks.class));
                    break;
                case 3003:
                    startActivity(new Intent(this, SettingsActivity.class));
                    break;
                case 3004:
                    startActivity(new Intent(this, About.class));
                    break;
                case 3005:
                    startActivity(new Intent(this, NotesActivity.class));
                    break;

            }

            // Runs for book values 1 to 42 only. LASTC is reset to 0, and the toolbar title fades
            // to the string named book_ plus drawer.a(). For example, if drawer.a() returns 7, the
            // resource book_7 is looked up by name.
            if (id < 2000) {
                SharedPreferences.Editor preferencesEditor = preferences.edit();
                preferencesEditor.putString("LASTC", "0");
                preferencesEditor.apply();
                fadeToolbarTitle(this, getString(getResources().getIdentifier(new StringBuilder("book_")
                        .append(drawer.a()).toString(), "string", getPackageName())));
                // Cleared so that the next a(View) call skips its own book-title fade, since the
                // title was just faded here; a(View) sets the flag back afterwards.
                showBookTitleOnClose = false;
                //Closes the drawer after a book was chosen.
                j clickedBuilder = drawer.a;
                // Uses the same x field as onBackPressed, but only q_2 is checked for null before
                // closeDrawer.
                DrawerLayout clickedLayout = clickedBuilder.q_2;
                if (clickedLayout != null) {
                    clickedLayout.closeDrawer(clickedBuilder.x.intValue());
                }
            }
            return true;
        };
        drawerBuilder.g0 = new c.e.c.a_2.c_2() {
            @Override
            public void a(View view) {
                // a(View) fades in the current book title only while drawer.a() is below 2000 and
                // no click has just done the same. It then shows the search button and makes
                // menu_filter visible when drawer.b() returns false.
                if (drawer.a() < 2000L) {
                    if (showBookTitleOnClose) {
                        fadeToolbarTitle(Main.this, getString(getResources().getIdentifier(new StringBuilder("book_")
                                .append(drawer.a()).toString(), "string", getPackageName())));
                    }
                }
                try {
                    searchFab.show();
                    // Throws NullPointerException while optionsMenu is still null, or if findItem
                    // finds no menu_filter. The catch only logs it, so the flag reset after the
                    // try still runs.
                    optionsMenu.findItem(R.id.menu_filter).setVisible(!drawer.b());
                } catch (NullPointerException e) {
                    Log.e("Main.DrawerListner", e.toString());
                }
                // The reset happens on every call, so the skip set up by a click lasts for one
                // a(View) call only.
                showBookTitleOnClose = true;
            }

            @Override
            public void b(View view) {
                // b(View) mirrors a(View). Below 2000 it fades in the app name, but only from its
                // second call on because of showAppNameOnOpen. It also hides the search button and
                // sets menu_filter's visibility by the same drawer.b() test.
                if (drawer.a() < 2000L) {
                    if (showAppNameOnOpen) {
                        fadeToolbarTitle(Main.this, getString(R.string.app_name));
                    }
                }
                try {
                    searchFab.hide();
                    optionsMenu.findItem(R.id.menu_filter).setVisible(!drawer.b());
                } catch (NullPointerException e) {
                    Log.e("Main.DrawerListner", e.toString());
                }

                // Set on every call, so the skip applies to the very first b(View) call only.
                showAppNameOnOpen = true;
            }
        };
        drawerBuilder.o0 = savedInstanceState; //The drawer is created with the settings saved before if available.
        drawer = drawerBuilder.a(); //Get the created drawer instance.

        // With UP true, the last book stored in LASTB is restored. The string is parsed as an int
        // and passed to drawer.a with true, and the menu list is scrolled to the same position;
        // this works because book N sits at index N. For example, LASTB "12" scrolls to position
        // 12. This branch commits no fragment itself.
        if (getIntent().getBooleanExtra("UP", false)) {
            int selectedBook = Integer.parseInt(preferences.getString("LASTB", ""));
            drawer.a(selectedBook, true);
            ((RecyclerView) findViewById(R.id.material_drawer_recycler_view)).scrollToPosition(selectedBook);
        } else {

            // Without UP, the screen starts on the same fragment that case 1 commits, and drawer.a
            // is called with 1 and false, unlike the true used in the UP branch.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new PurificationChaptersFragment());
            transaction.commit();

            drawer.a(1, false);
            // Reached only on this branch, never when UP is true.
            RateDialog.showRateDialog(this);

            //Opens the Drawer by itself after a little time.
            new Handler().postDelayed(() -> {
                // Handler() binds to the current thread's looper, the main thread here, so this
                // block runs on the main thread 500 ms after onCreate. The same null checks as
                // onBackPressed apply: a missing q_2 or r_2 silently skips the opening.
                j delayedBuilder = drawer.a;
                DrawerLayout delayedLayout = delayedBuilder.q_2;
                if (delayedLayout != null && delayedBuilder.r_2 != null) {
                    delayedLayout.openDrawer(delayedBuilder.x.intValue());
                }
            }, 500);
        }
    }

    @Override
    public void onFabAnimationEnd() {
        // Request code 1 is the value onActivityResult tests. Changing one without the other would
        // stop contractFab being called when Search returns.
        startActivityForResult(new Intent(this, Search.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the Search launch started in onFabAnimationEnd() reach
        // bottomSheet.contractFab().
        if (requestCode == 1) {
            // Any resultCode is accepted, so leaving Search by back contracts the sheet as well.
            // The returned data is not read.
            bottomSheet.contractFab();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the drawer callbacks can toggle menu_filter later. Storing it before inflation
        // works because inflate fills this same Menu object.
        optionsMenu = menu;
        //Inflate the menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // menu_filter is visible only when drawer.b() returns false, the same rule both drawer
        // callbacks apply.
        menu.findItem(R.id.menu_filter).setVisible(!drawer.b());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) { //Switch and start the apropirate activity.

            case R.id.menu_settings:
                intent = new Intent(this, SettingsActivity.class);
                break;
            case R.id.menu_help:
                intent = new Intent(this, Tutorial.class);
                break;
            case R.id.menu_about:
                intent = new Intent(this, About.class);
                break;
            case R.id.menu_exit:
                // Exit finishes only this activity and returns before the shared startActivity
                // call below.
                finish();
                return true;
            default:
                // Ids not listed here are passed to the superclass unchanged.
                return super.onOptionsItemSelected(item);
        }

        // Reached only from the three cases that assign intent, so intent is never null here.
        startActivity(intent);
        return true;
    }

    @Override
    public void onResume() { //Make the application on fullscreen if it was changed by the user.
        // Checked on every resume rather than once in onCreate, so a FULLSCREEN change made in
        // SettingsActivity takes effect when the user comes back. preferences must already be set
        // by onCreate, and a missing key means not fullscreen.
        if (preferences.getBoolean("FULLSCREEN", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The drawer writes into outState before super. The same Bundle comes back as
        // savedInstanceState when the activity is recreated, and onCreate hands it to the builder
        // through o0.
        drawer.a(outState);
        //Add the values from the drawer to the bundle.
        super.onSaveInstanceState(outState);
    }



    /**
     * A non-static inner class, so each instance also holds a reference to the Main that created
     * it. showTextDialog puts it in place of every URLSpan in a dialog's text.
     */
    public class NoUnderlineUrlSpan extends URLSpan {

        public NoUnderlineUrlSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState applies the standard link colour and underline. Clearing the
            // underline afterwards keeps the colour and drops the line; reversing the two calls
            // would let super turn the underline back on.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

    }
}
