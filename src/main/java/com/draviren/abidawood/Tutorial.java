/*
 * Runs a portrait, fullscreen picture walkthrough of seven pages in a ViewPager, traversed in
 * reverse: it opens on position 6, the logo, and the user moves down to position 0.
 * TutorialPagerAdapter creates a PageFragment per position, and each fragment picks its image from
 * its page number. A page-change listener blends the root background between per-page colours
 * while swiping and toggles the indicator, title and back area. The next and skip buttons step the
 * pager down or up and close the activity at either end. The first pause marks the tutorial as
 * done in the default preferences.
 */
package com.draviren.abidawood;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;

import com.viewpagerindicator.CirclePageIndicator;

@SuppressWarnings("NullableProblems")
public class Tutorial extends AppCompatActivity{
    /**
     * Read by the click listeners for the current page.
     */
    public ViewPager pager;
    /**
     * prefs is loaded in onCreate; prefsEditor is only created in onPause when the done flag is
     * first written.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout rootLayout;
    public LinearLayout hideLayout;
    public TextView titleText;
    public ImageButton nextButton;
    public ImageButton skipButton;



    public CirclePageIndicator pageIndicator;

    @SuppressLint("AppCompatCustomView")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation, title removal and the fullscreen and immersive flags are requested before
        // super.onCreate and setContentView; requestWindowFeature in particular has to precede
        // setting content.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // A fixed teal toolbar theme, independent of the theme chosen in settings.
        setTheme(R.style.RedaToolbarThemeTeal);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        rootLayout = findViewById(R.id.linearLayout);
        // Seven pages, positions 0 to 6; the listeners below treat 0 and 6 as the two ends, so
        // they assume this count.
        TutorialPagerAdapter mPagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), 7);
        pager = findViewById(R.id.pager);
        if (pager != null){
            pager.setAdapter(mPagerAdapter);
        }
        pageIndicator = findViewById(R.id.indicator);
        if (pageIndicator != null){
            pageIndicator.setViewPager(pager);
            // Selecting position 6 through the indicator starts the walkthrough on the logo page;
            // the indicator then stays hidden until a middle position scrolls.
            pageIndicator.setCurrentItem(6);
            pageIndicator.setVisibility(View.GONE);
        }
        hideLayout = findViewById(R.id.linearLayoutHide);
        if (hideLayout != null){
            hideLayout.setVisibility(View.GONE);
            // The hidden area acts as a back control: on position 0 it closes the tutorial,
            // elsewhere it moves one position down.
            hideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pager.getCurrentItem() == 0){
                        finish();
                    }
                    else {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                }
            });

        }

        titleText = findViewById(R.id.text1);
        nextButton = findViewById(R.id.button_next);
        // Same rule as the back area: next steps towards position 0 and finishes there, where
        // onPageSelected turns its icon into a check.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager.getCurrentItem() == 0){
                    finish();
                }
                else {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            }
        });

        skipButton = findViewById(R.id.button_skip);
        // Skip starts invisible because the first position shown is 6, where onPageSelected also
        // hides it.
        if (skipButton != null){
            skipButton.setVisibility(View.INVISIBLE);
        }
        // Skip moves one position up and closes the tutorial on position 6.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager.getCurrentItem() == 6){
                    finish();
                }
                else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });

        final Handler handler = new Handler();
        // Background colours by position; the entry at index 6 is never read, because position 6
        // uses the primary colour.
        final int[] colors = { R.color.brown_400, R.color.deep_purple_300, R.color.orange_300, R.color.red_400, R.color.blue_400, R.color.light_green_400, 0 };
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageScrolled(int i, float offset, int offsetPixels) {
                // i is the left-hand position and offset (0 to 1) how far the next one has come
                // in, so each branch blends from colors[i] at offset 0 to the next position's
                // colour at offset 1. Example: at i = 2 and offset 0.5 the background is the
                // midpoint of orange_300 and red_400.
                int color;
                // On position 6 both ends of the blend are the primary colour, so the background
                // stays constant; each scroll callback here posts another 500 ms task that hides
                // the indicator and shows the back area and the how-to-use title.
                if (i == 6){
                    color = blendColors(primaryColorOf(Tutorial.this), resolvePrimaryColor(), offset);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageIndicator.setVisibility(View.INVISIBLE);
                            hideLayout.setVisibility(View.VISIBLE);
                            if (titleText != null) {
                                titleText.setText(R.string.how_to_use);
                            }
                        }
                    }, 500);
                }
                else if (i == 5){
                    // colors[i+1-1] is colors[5], so swiping from 5 towards 6 fades it into the
                    // primary colour.
                    color = blendColors(primaryColorOf(Tutorial.this), getResources().getColor(colors[i+1-1]), offset);
                    pageIndicator.setVisibility(View.VISIBLE);
                    hideLayout.setVisibility(View.INVISIBLE);
                }
                else {
                    if (i == 0) {
                        // On position 0 the title reads start and the back area shows, since that
                        // is where it finishes the tutorial.
                        color = blendColors(getResources().getColor(colors[i+1]), getResources().getColor(colors[i+1-1]), offset);
                        pageIndicator.setVisibility(View.INVISIBLE);
                        if (titleText != null){
                            titleText.setText(R.string.start);
                        }
                        hideLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        color = blendColors(getResources().getColor(colors[i+1]), getResources().getColor(colors[i+1-1]), offset);
                        pageIndicator.setVisibility(View.VISIBLE);
                        hideLayout.setVisibility(View.INVISIBLE);
                    }
                }
                rootLayout.setBackgroundColor(color);
            }

            @Override
            public void onPageSelected(int i) {
                // Skip hides on position 6 and next becomes a check on position 0, matching where
                // each of them finishes.
                skipButton.setVisibility(i == 6 ? View.INVISIBLE : View.VISIBLE);
                nextButton.setImageResource(i == 0 ? R.drawable.ic_check_white_24dp : R.drawable.ic_arrow_back_white_24dp);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }



    /**
     * Weights color1 by ratio and color2 by 1 - ratio per channel, truncates each to int and drops
     * alpha, so the result is opaque. Example: red channels 200 and 100 at ratio 0.25 give 200 *
     * 0.25 + 100 * 0.75 = 125.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int)r, (int)g, (int)b);
    }
    /**
     * Static route to resolvePrimaryColor on the given activity.
     */
    public static int primaryColorOf(Tutorial tutorial) {
        return tutorial.resolvePrimaryColor();
    }
    /**
     * Looks up R.attr.colorPrimary through obtainStyledAttributes, returns 0 when no colour
     * resolves, and recycles the TypedArray before returning.
     */
    public final int resolvePrimaryColor() {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { R.attr.colorPrimary };
        TypedArray colors = obtainStyledAttributes(typedValue.data, attribute);
        int primaryColor = colors.getColor(0, 0);
        colors.recycle();
        return primaryColor;
    }
    /**
     * pageNumber comes from the num argument set by the adapter; without arguments it is -1, and
     * any number outside 0 to 6 leaves the image empty.
     */
    public static class PageFragment extends Fragment{
        public ImageView imageView;
        public int pageNumber;
        public static PageFragment lastInstance;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            pageNumber = getArguments() != null ? getArguments().getInt("num") : -1;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.tutorial_fragment, container, false);
            imageView = rootView.findViewById(R.id.imageView);
            // Positions map to images in reverse: 0 shows tut5 down to 5 showing tut0, and 6 shows
            // the transparent logo.
            switch (pageNumber) {
                case 0:
                    Glide.with(this).load(Integer.valueOf(R.drawable.tut5)).into(imageView);
                    break;
                case 1:
                    Glide.with(this).load(Integer.valueOf(R.drawable.tut4)).into(imageView);
                    break;
                case 2:
                    Glide.with(this).load(Integer.valueOf(R.drawable.tut3)).into(imageView);
                    break;
                case 3:
                    Glide.with(this).load(Integer.valueOf(R.drawable.tut2)).into(imageView);
                    break;
                case 4:
                    Glide.with(this).load(Integer.valueOf(R.drawable.tut1)).into(imageView);
                    break;
                case 5:
                    Glide.with(this).load(Integer.valueOf(R.drawable.tut0)).into(imageView);
                    break;
                case 6:
                    Glide.with(this).load(Integer.valueOf(R.drawable.logo_transparent)).into(imageView);
                    break;
            }
            return rootView;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Only the first pause writes: it sets TUTORIAL_DONE and clears FIRST_LAUNCH in one apply,
        // even if the user leaves before reaching position 0.
        if (!prefs.getBoolean("TUTORIAL_DONE", false)) {
            prefsEditor = prefs.edit();
            prefsEditor.putBoolean("TUTORIAL_DONE", true);
            prefsEditor.putBoolean("FIRST_LAUNCH", false);
            prefsEditor.apply();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageFragment.lastInstance = null; // the last page made would keep this activity alive
    }
    /**
     * FragmentStatePagerAdapter may destroy off-screen fragments and call getItem again, so each
     * call builds a new PageFragment from the position alone.
     */
    public static class TutorialPagerAdapter extends FragmentStatePagerAdapter{
        public final int pageCount;
        public TutorialPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            // lastInstance is overwritten on every call and holds the most recently created page
            // until the tutorial is destroyed.
            PageFragment.lastInstance = new PageFragment();
            Bundle args = new Bundle();
            // The position is the only state a page needs; PageFragment reads it back in onCreate.
            args.putInt("num", i);
            ((PageFragment.lastInstance)).setArguments(args);
            return PageFragment.lastInstance;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }
}
