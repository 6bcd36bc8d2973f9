/*
 * Hosts the settings screen and reacts to a few preferences by changing the window or restarting
 * Main. onCreate loads the default SharedPreferences into static fields, applies the saved colour
 * theme and layout direction, then places SettingsFragment in R.id.settings. The nested fragment
 * reads and writes those same static fields, so it depends on onCreate having run first. Picking a
 * colour, changing the language or confirming a reset each end by starting Main with
 * FLAG_ACTIVITY_CLEAR_TOP and finishing this screen. The fullscreen switch is applied to the
 * current window on resume and again on click.
 */
package com.draviren.abidawood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.Preference;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.hadith.Styleables;

import com.android.colorpicker.ColorPickerDialog;

import java.util.Locale;
import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {
    
    /**
     * Shared with SettingsFragment and assigned in onCreate, so the fragment's handlers assume the
     * activity was created first.
     */
    public static SharedPreferences prefs;
    /**
     * One editor kept for the activity's lifetime; the colour picker's listener writes THEME_PREF
     * through it and then applies.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Passed to obtainStyledAttributes when the colour picker reads the colour to preselect.
     */
    public static AttributeSet attrs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // The theme has to be set before super.onCreate and setContentView so the layout inflates
        // with it. A missing key falls back to Teal, and a stored value that matches no case sets
        // no theme here, leaving the activity's default.
        switch (prefs.getString("THEME_PREF", "Teal")) {
            case "Red": setTheme(R.style.RedaAppThemeRed); break;
            case "Pink": setTheme(R.style.RedaAppThemePink); break;
            case "Purple": setTheme(R.style.RedaAppThemePurple); break;
            case "DeepPurple": setTheme(R.style.RedaAppThemeDeepPurple); break;
            case "Indigo": setTheme(R.style.RedaAppThemeIndigo); break;
            case "Blue": setTheme(R.style.RedaAppThemeBlue); break;
            case "Teal": setTheme(R.style.RedaAppThemeTeal); break;
            case "Green": setTheme(R.style.RedaAppThemeGreen); break;
            case "Orange": setTheme(R.style.RedaAppThemeOrange); break;
            case "Brown": setTheme(R.style.RedaAppThemeBrown); break;
            case "Grey": setTheme(R.style.RedaAppThemeGrey); break;
            case "BlueGrey": setTheme(R.style.RedaAppThemeBlueGrey); break;
            case "Lime": setTheme(R.style.RedaAppThemeLime); break;
            case "Violet": setTheme(R.style.RedaAppThemeViolet); break;
            case "Dawn": setTheme(R.style.RedaAppThemeDawn); break;
        }
        // Layout direction is forced on the decor view only when Main.rtlEnabled is true;
        // otherwise the system direction stays.
        if (Main.rtlEnabled) {
            getWindow().getDecorView().setLayoutDirection(android.util.LayoutDirection.RTL);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // replace, rather than add, keeps a single fragment in the container even when onCreate
        // runs again after a configuration change.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.settings, new SettingsFragment());
        transaction.commit();
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(R.string.settings);
            // The close icon replaces the up arrow only in left-to-right layouts; RTL keeps the
            // standard indicator.
            if (!Main.rtlEnabled) actionbar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up/close button just finishes this activity instead of navigating to a
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the preference list from R.xml.preferences and wires four keys to handlers, each of
     * which returns true so the click or change counts as handled.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
    
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // Each lookup assumes the key exists in R.xml.preferences; findPreference returns null
            // for an unknown key, and the chained call would then throw.
            findPreference("THEME_PREF").setOnPreferenceClickListener(this::showColorPicker);
            // A language change reuses the restart handler: returning true lets the new value be
            // stored before Main is started afresh.
            findPreference("APP_LANGUAGE").setOnPreferenceChangeListener(this::onThemeChanged);
            findPreference("FULLSCREEN").setOnPreferenceClickListener(this::onFullscreenPreferenceClick);
            findPreference("RESET").setOnPreferenceClickListener(this::showResetDialog);
        }
        // Applies the fullscreen preference to the hosting activity's window
        @Override
        public void onResume() {
            // Reads the shared static prefs, so the flag follows whatever the FULLSCREEN switch
            // has stored by the time this runs.
            if ( prefs.getBoolean("FULLSCREEN", false) ) {
                Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else { Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); }
            super.onResume();
    
        }
        /**
         * Ignores pref and newVal. CLEAR_TOP removes activities stacked above an existing Main in
         * the task, and finishing removes this settings screen from the back stack.
         */
        public boolean onThemeChanged (Preference pref, Object newVal)
        {
            Intent intent = new Intent(getActivity(), Main.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Objects.requireNonNull(getActivity()).finish();
            return true;
        }


        public boolean showColorPicker(Preference pref) {
            // Reads index 1 of the color_styleable attributes, with 0 as the default, and uses
            // that as the swatch preselected in the picker.
            @SuppressLint("Recycle") TypedArray styledAttributes = Objects.requireNonNull(getActivity()).obtainStyledAttributes(attrs, Styleables.color_styleable);
            int color = styledAttributes.getColor(1, 0);
            styledAttributes.recycle();
            ColorPickerDialog dialogFragment = new ColorPickerDialog();
            // Fifteen swatches, as many as the theme names in onCreate's switch; the array order
            // is only the display order in the picker.
            int[] mColors = {
                    ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.orange_800),
                    ContextCompat.getColor(getActivity(), R.color.red_700),
                    ContextCompat.getColor(getActivity(), R.color.pink_500),
                    ContextCompat.getColor(getActivity(), R.color.teal_500),
                    ContextCompat.getColor(getActivity(), R.color.light_green_700),
                    ContextCompat.getColor(getActivity(), R.color.lime_900),
                    ContextCompat.getColor(getActivity(), R.color.blue_700),
                    ContextCompat.getColor(getActivity(), R.color.indigo_500),
                    ContextCompat.getColor(getActivity(), R.color.deep_purple_500),
                    ContextCompat.getColor(getActivity(), R.color.purple_500),
                    ContextCompat.getColor(getActivity(), R.color.violet_500),
                    ContextCompat.getColor(getActivity(), R.color.dawn_600),
                    ContextCompat.getColor(getActivity(), R.color.brown_500),
                    ContextCompat.getColor(getActivity(), R.color.blue_grey_500),
                    ContextCompat.getColor(getActivity(), R.color.grey_900),
            };
    
            // The dialog takes its title string, a grid of 3 columns and a size setting through
            // its arguments bundle.
            Bundle mBundle = new Bundle();
            mBundle.putInt("title_id", R.string.select_color);
            mBundle.putInt("columns", 3);
            mBundle.putInt("size", 2);
            dialogFragment.setArguments(mBundle);

            // The second argument marks which swatch starts selected.
            dialogFragment.setColors(mColors, color);
            dialogFragment.setOnColorSelectedListener(selectedColor -> {
                Log.e("colour", String.valueOf(selectedColor));
                // The chosen colour arrives as a packed ARGB int and is matched against fixed
                // values to pick a theme name. A colour matching none of them leaves THEME_PREF as
                // it was, yet the code below still applies and restarts.
                switch (selectedColor)
                {
                    case -10453621: prefsEditor.putString("THEME_PREF", "BlueGrey");break;
                    case -1086464: prefsEditor.putString("THEME_PREF", "Orange"); break;
                    case -2937041: prefsEditor.putString("THEME_PREF", "Red"); break;
                    case -1499549: prefsEditor.putString("THEME_PREF", "Pink"); break;
                    case -16738680: prefsEditor.putString("THEME_PREF", "Teal"); break;
                    case -9920712: prefsEditor.putString("THEME_PREF", "Green"); break;
                    case -8227049: prefsEditor.putString("THEME_PREF", "Lime"); break;
                    case -15108398: prefsEditor.putString("THEME_PREF", "Blue"); break;
                    case -12627531: prefsEditor.putString("THEME_PREF", "Indigo"); break;
                    case -10011977: prefsEditor.putString("THEME_PREF", "DeepPurple"); break;
                    case -6543440: prefsEditor.putString("THEME_PREF", "Purple"); break;
                    case -6007182: prefsEditor.putString("THEME_PREF", "Violet"); break;
                    case -11850955: prefsEditor.putString("THEME_PREF", "Dawn"); break;
                    case -8825528: prefsEditor.putString("THEME_PREF", "Brown"); break;
                    case -14606047: prefsEditor.putString("THEME_PREF", "Grey"); break;
                }
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, which the restart that follows reads.
                prefsEditor.apply();
                Intent intent = new Intent(getActivity(), Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            });
            // Uses the activity's platform FragmentManager, not the support manager this fragment
            // lives in.
            dialogFragment.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "colorpicker");

            return true;
        }


        /**
         * Asks for confirmation, then wipes both the default preferences and the "apprater" store
         * before restarting Main. Cancelling only closes the dialog.
         */
        public boolean showResetDialog(Preference pref) {
            // A local lookup that shadows the static field; both refer to the default preferences.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Objects.requireNonNull(getActivity()));
            SharedPreferences appRaterPreferenceStore = getActivity().getSharedPreferences("apprater", Context.MODE_PRIVATE);
            AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.DialogTheme);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_text_2btns);
            dialog.setCancelable(true);
            TextView text = dialog.findViewById(R.id.textView);
            text.setText(Html.fromHtml(getString(R.string.resetPrefs)));

            Button okButton = dialog.findViewById(R.id.buttonYes);
            okButton.setOnClickListener(view -> {
                // Both stores are cleared before Main restarts, so it starts with no saved theme,
                // fullscreen setting or apprater data.
                prefs.edit().clear().apply();
                appRaterPreferenceStore.edit().clear().apply();
                Intent intent = new Intent(getActivity(), Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Finishes first and starts Main second, the reverse of the order used by the
                // colour and language handlers.
                getActivity().finish();
                startActivity(intent);
            });
            Button aboutButton;
            aboutButton = dialog.findViewById(R.id.buttonNo);
            // The second button only cancels; setCancelable(true) also lets back dismiss the
            // dialog.
            aboutButton.setOnClickListener(v -> dialog.cancel());
            // For an Arabic default locale the message uses the bundled Naskh font and both
            // buttons grow to 20sp.
            if(Locale.getDefault().getLanguage().equals("ar")) {
                Typeface type = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "DroidNaskh-Regular.ttf");
                text.setTypeface(type);
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                aboutButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            dialog.show();
            return true;
        }

        /**
         * Re-applies the fullscreen flag straight away instead of waiting for the next onResume() call.
         */
        public boolean onFullscreenPreferenceClick (Preference pref)
        {
            onResume(); return true;
        }
    }
}
