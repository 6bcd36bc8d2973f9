/*
 * Shows the app's About screen. onCreate applies the saved color theme and the optional
 * right-to-left layout before inflating, reads the package version, builds two device-detail
 * strings, and fills a vertical RecyclerView with nine fixed rows through the inner AboutAdapter.
 * Each row's click handler in ItemHolder picks its action by adapter position, so the row order in
 * onCreate and the switch cases must stay in step. CollapseStateListener turns app-bar scroll
 * offsets into expanded, collapsed or idle transitions, which onCreateOptionsMenu uses to show the
 * toolbar title and help item only while collapsed.
 */
package com.draviren.abidawood;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.countries.CountryCode;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draviren.abidawood.adapters.RedaLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class About extends AppCompatActivity {

    public TextView toolbarTitle;
    public RecyclerView recyclerView;
    public AboutAdapter adapter;
    public RedaLinearLayoutManager layoutManager;
    /**
     * Counts taps on the last row; the click handler resets it to 0 each time the hidden toast
     * appears.
     */
    public Integer clickCount = 0;
    /**
     * Default shared preferences, set at the start of onCreate and read again in onResume for the
     * fullscreen flag, so onResume relies on onCreate having run first.
     */
    public SharedPreferences prefsAbout;
    public PackageInfo pInfo;
    public PackageManager packageManager;
    public AppBarLayout appBarLayout;
    /**
     * Kept as empty strings when the package lookup fails, so the row texts and detail strings
     * then show nothing where the version would be.
     */
    public String versionName = "", versionCode = "";
    /**
     * htmlDetails is shown in the dialog for the first row, and plainDetails becomes the body of
     * the feedback email.
     */
    public String htmlDetails, plainDetails;

    /**
     * Scales by the screen density factor; with a density of 2.0, for example, 15 dp gives 30 px,
     * and callers round the float result themselves.
     */
    public static float dpToPx(About context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Preferences are loaded before super.onCreate because the theme they select must be set
        // before any view is inflated.
        prefsAbout = PreferenceManager.getDefaultSharedPreferences(this);

        // initialize theme
        switch (prefsAbout.getString("THEME_PREF", "Teal")) {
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
        }

        // Applied before setContentView so the whole decor view, toolbar included, is laid out
        // mirrored.
        if (Main.rtlEnabled) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Only the left-to-right layout gets the close icon; in right-to-left the default up
        // indicator is kept.
        if (!Main.rtlEnabled)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.about);

        // Hidden while the app bar is expanded; the collapse listener set up in
        // onCreateOptionsMenu shows it once the bar is fully collapsed.
        toolbarTitle.setVisibility(View.INVISIBLE);

        ImageView aboutImage = findViewById(R.id.imageViewLogo);
        // The logo is a drawable resource id, boxed as an Integer so Glide treats it as a resource
        // to load.
        Glide.with(this).load(Integer.valueOf(R.drawable.logo_transparent)).into(aboutImage);
        appBarLayout = findViewById(R.id.appBarLayout);

        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new RedaLinearLayoutManager(this);
        // vertical orientation
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Tutorial FAB
        FloatingActionButton fab_help = findViewById(R.id.fab_help);
        // The listener is attached only when the layout contains fab_help; otherwise this step is
        // skipped.
        if(fab_help != null)
        fab_help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(About.this, Tutorial.class));
            }
        });

        // package info
        packageManager = this.getPackageManager();
        // If the lookup throws, the stack trace is printed and both version fields keep their
        // empty defaults.
        try {
            pInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The tags give underlined bold headings and italic labels once Html.fromHtml renders this
        // text in the first row's dialog.
        htmlDetails = ""
                + "<u><b>App Details</b><br></u>"
                + "<i>versionName: </i><b>" + versionName + "</b><br>"
                + "<i>versionCode: </i><b>" + versionCode + "</b><br>"
                + "<br>"
                + "<u><b>Phone Details</b><br></u>"
                + "<i>manufacturer: </i><b>" + android.os.Build.MANUFACTURER + "</b><br>"
                + "<i>model/device: </i><b>" + android.os.Build.MODEL + "/" + android.os.Build.DEVICE + "</b><br>"
                + "<i>bootloader: </i><b>" + android.os.Build.BOOTLOADER + "</b><br>"
                + "<i>cpu_abi: </i><b>" + android.os.Build.CPU_ABI + "</b><br>"
                + "<i>sdk: </i><b>" + Build.VERSION.SDK_INT + "</b><br>"
                + "<i>release: </i><b>" + android.os.Build.VERSION.RELEASE + "</b>";

        // The break tags turn into newlines when the click handler converts this text to plain
        // text for the email body; the leading breaks and dashes set it off below whatever the
        // user types.
        plainDetails = ""
                + "<br><br><br>-------<br>"
                + "versionName: " + versionName + " versionCode: " + versionCode + "<br>"
                + "manufacturer: " + android.os.Build.MANUFACTURER + "<br>"
                + "model/device: " + android.os.Build.MODEL + "/" + android.os.Build.DEVICE + "<br>"
                + "bootloader: " + android.os.Build.BOOTLOADER + "<br>"
                + "cpu_abi: " + android.os.Build.CPU_ABI + "<br>"
                + "sdk: " + Build.VERSION.SDK_INT + "<br>"
                + "release: " + android.os.Build.VERSION.RELEASE + "";

        // Creating data for items
        ArrayList<Object> items = new ArrayList();
        // Rows are added in a fixed order, and that order is the position the click switch in
        // ItemHolder relies on: 0 is version, 1 changelog, and so on through 8, developed by.
        items.add(new CountryCode(
                getString(R.string.version) + versionName,
                getString(R.string.version_sub_title) + versionCode,
                R.drawable.ic_polymer_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.changelog),
                getString(R.string.changelog_sub_title),
                R.drawable.ic_format_align_justify_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.send_feedback),
                getString(R.string.send_feedback_sub_title),
                R.drawable.ic_mail_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.sources),
                getString(R.string.sources_sub_title),
                R.drawable.ic_local_library_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.share_app),
                getString(R.string.share_app_sub_title),
                R.drawable.ic_share_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.rate_app),
                getString(R.string.rate_app_sub_title),
                R.drawable.ic_star_half_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.third_party_libs),
                getString(R.string.third_party_libs_sub_title),
                R.drawable.ic_code_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.more_apps),
                getString(R.string.more_apps_sub_title),
                R.drawable.ic_apps_grey_48dp));
        items.add(new CountryCode(
                getString(R.string.developed_by),
                getString(R.string.developed_by_sub_title),
                R.drawable.ic_developer_mode_grey_48dp));

        // The adapter holds the list it is given, so the nine rows above are exactly what the
        // RecyclerView displays.
        adapter = new AboutAdapter(items);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        // Home closes the screen. Exit starts Main with CLEAR_TOP so the activities above it are
        // cleared, hands it an EXIT extra, and finishes this one.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_help:
                intent = new Intent(this, Tutorial.class);
                startActivity(intent);
                return true;
            case R.id.menu_settings:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            case R.id.menu_exit:
                intent = new Intent(this, Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // The listener is registered here rather than in onCreate because it needs the inflated
        // menu to toggle the help item; it is added again each time the menu is created.
        appBarLayout.addOnOffsetChangedListener(new CollapseStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The state is matched by its enum name, so COLLAPSED shows the title and help
                // item, while EXPANDED and IDLE both hide them.
                if (state.name().equals("COLLAPSED")) {
                    Log.e("STATE", "collapsed");
                    toolbarTitle.setVisibility(View.VISIBLE);
                    menu.findItem(R.id.menu_help).setVisible(true);
                } else {
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    menu.findItem(R.id.menu_help).setVisible(false);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        // Checked on every resume, not just at creation, so a fullscreen setting changed in
        // another screen takes effect when the user comes back.
        if (prefsAbout.getBoolean("FULLSCREEN", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onResume();
    }

    /**
     * Binds the list of CountryCode rows to item_reda_about views; the click behaviour of each row
     * lives in ItemHolder.
     */
    public class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Object> items;
        /**
         * Refers only to the holder bound most recently; each onBindViewHolder call overwrites it.
         */
        public ItemHolder currentHolder;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reda_about, parent, false);
            ItemHolder itemHolder = new ItemHolder(itemView);

            return itemHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
            // A null item skips the bind, so a recycled holder would keep the content of the row
            // it showed before.
            currentHolder = (ItemHolder) holder;
            CountryCode item = (CountryCode) items.get(p);
            if (item != null) {
                // In Arabic, only the first row (version) gets 15 dp of extra top padding above
                // its title; other rows clear it, as their holder may have shown the first row.
                if (p == 0 && Locale.getDefault().getLanguage().equals("ar")) {
                    currentHolder.title.setPadding(0, Math.round(dpToPx(About.this, 15)), 0, 0);
                } else {
                    currentHolder.title.setPadding(0, 0, 0, 0);
                }
                // The row's title, subtitle and icon come from the item's code, name and sortIndex
                // fields, in that order.
                currentHolder.title.setText(item.code);
                currentHolder.subtitle.setText(item.name);
                currentHolder.icon.setImageResource(item.sortIndex);
            }
        }

        /**
         * Looks up the row's views once per holder, and in Arabic switches the title to a bundled
         * font; the click listener set here decides each row's action at the moment of the click.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {

            public TextView title, subtitle;
            public ImageView icon;
            public Typeface titleTypeface;

            public ItemHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.text1);
                subtitle = itemView.findViewById(R.id.text2);
                icon = itemView.findViewById(R.id.img);

                // The font is loaded from assets for every holder created; if loading fails the
                // trace is printed and the title keeps the default typeface.
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    try {
                        titleTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                        title.setTypeface(titleTypeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A dialog is built on every click, but only the rows that display text
                        // (0, 1, 3 and 6) call show(); the rest leave it unused.
                        final Dialog d = new Dialog(About.this, R.style.DialogTheme);
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.setContentView(R.layout.dialog_about);

                        TextView globalTextView = d.findViewById(R.id.textviewCh);

                        Intent intent;

                        // Position is read at click time, so it follows the current layout; when
                        // the holder has no position (-1) no case matches and the click does
                        // nothing.
                        switch (getAdapterPosition()) {
                            case 0:
                                globalTextView.setText(Html.fromHtml(htmlDetails));
                                d.show();
                                break;
                            case 1:
                                // Left gravity is set here for the changelog text; the version
                                // dialog in case 0 leaves the text view's gravity as it is.
                                globalTextView.setGravity(Gravity.LEFT);
                                globalTextView.setText(Html.fromHtml(getString(R.string.changelog_html)));
                                d.show();
                                break;
                            case 2:
                                // send feedback
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                // Each part is URI-encoded separately, so spaces, brackets and
                                // newlines in the subject and body survive inside the mailto
                                // query; the subject carries the app name, version name and SDK
                                // level.
                                emailIntent.setData(Uri.parse("mailto:" +
                                        Uri.encode("feedback@apps.example") +
                                        "?subject=" +
                                        Uri.encode("" + getString(R.string.app_name) + " [v" + versionName + "] sdk:" + Build.VERSION.SDK_INT) +
                                        "&body=" +
                                        Uri.encode(Html.fromHtml(plainDetails).toString())));
                                // The chooser lets the user pick a mail app; only apps that accept
                                // SENDTO with a mailto URI are offered.
                                startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
                                break;
                            case 3:
                                // sources
                                globalTextView.setText(Html.fromHtml(getString(R.string.src)));
                                d.show();
                                break;
                            case 4:
                                // SHARE APP
                                String http = Html.fromHtml(getString(R.string.ns_spread)).toString();
                                // The share text comes from an HTML string resource flattened to
                                // plain text, and it is started directly without a chooser.
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, http);
                                shareIntent.setType("text/plain");
                                startActivity(shareIntent);
                                break;
                            case 5:
                                // RATE APP
                                try {
                                    // Opens the store listing for this app's own package; on a
                                    // device with no app for market URIs the exception is caught
                                    // and only logged.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                } catch (android.content.ActivityNotFoundException e) {
                                    Log.e("About.java", "Market Intent not found");
                                }

                                break;
                            case 6:
                                globalTextView.setText(Html.fromHtml(getString(R.string.libs_html)));
                                globalTextView.setGravity(Gravity.LEFT);
                                d.show();
                                break;
                            case 7:
                                intent = new Intent(android.content.Intent.ACTION_VIEW);
                                // Opens a store search by publisher; as with rating, a missing
                                // store app is caught and logged, and nothing is shown to the
                                // user.
                                intent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
                                try {
                                    startActivity(intent);
                                } catch (android.content.ActivityNotFoundException e) {
                                    Log.e("About.java", "Market Intent not found");
                                }
                                break;
                            case 8:
                                // The toast appears on every seventh tap: taps one to six raise
                                // clickCount from 0 to 6, the seventh finds it no longer below 6,
                                // shows the toast and resets it to 0.
                                if (clickCount < 6) {
                                    clickCount++;
                                } else {
                                    Spanned html = Html.fromHtml(getString(R.string.dev_by));
                                    View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast, null);
                                    Drawable backgroundDrawable = ContextCompat.getDrawable(About.this, R.drawable.background_toast);
                                    // An alpha of 220 out of 255 leaves the toast background about
                                    // 86 percent opaque.
                                    backgroundDrawable.setAlpha(220);
                                    layout.setBackground(backgroundDrawable);
                                    TextView globalTextView2 = layout.findViewById(R.id.text);
                                    globalTextView2.setText(html);
                                    globalTextView2.setGravity(Gravity.CENTER);
                                    Toast toast = new Toast(About.this);
                                    toast.setDuration(Toast.LENGTH_LONG);
                                    toast.setView(layout);
                                    toast.show();
                                    clickCount = 0;
                                }
                                break;
                        }
                    }
                });

            }

        }

        public AboutAdapter(List<Object> items) {
            this.items = items;
        }
    }

    /**
     * Reduces the app bar's continuous offset to three states and calls onStateChanged only when
     * the state actually changes, so subclasses are not called on every scroll step.
     */
    public abstract static class CollapseStateListener implements AppBarLayout.OnOffsetChangedListener {
        public State state = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset is 0 when fully expanded and grows negative as the bar collapses; with a
            // scroll range of 300, an offset of -150 gives IDLE and -300 gives COLLAPSED.
            if (i == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                state = State.IDLE;
            }
        }

        /**
         * Receives the new state once per transition; state starts as IDLE, so the first offset
         * report of 0 fires EXPANDED.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }
    }
}
