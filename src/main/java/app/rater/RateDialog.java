package app.rater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.draviren.abidawood.R;

import java.util.Locale;

/**
 * Edits are written through applyEditor, so the editor is never left uncommitted.
 */
@SuppressLint("CommitPrefEdits")
/**
 * Use this class to ask the user to rate your app in Google Play.<br>
 * <br>
 * The methods in this class manage a counter for the number of times the dialog check has run,
 * and the date/time of the first launch.<br>
 * <br>
 * If a user already chose to rate the app the dialog will not be shown.<br>
 */
public class RateDialog {

  /**
   * Launches app rater.
   * @param context Context
   */
  public static void showRateDialog(Context context) {
    final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = prefs.edit();
    // Once dontshowagain is set, nothing changes here, not even the launch counter.
    if (!prefs.getBoolean("dontshowagain", false)) {

      // after 'remind me later' more launches are needed before asking again
      int minLaunches = prefs.getBoolean("remindmelater", false) ? 10 : 3;
      // The counter grows on every call, whether or not the dialog appears. For example, the third
      // call on a fresh install stores 3.
      long launch_count = prefs.getLong("launch_count", 0) + 1;
      editor.putLong("launch_count", launch_count);
      Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
      // A stored 0 means no date was recorded yet, so the first call stores the current time.
      if (date_firstLaunch == 0) {
        date_firstLaunch = System.currentTimeMillis();
        editor.putLong("date_firstlaunch", date_firstLaunch);
      }

      // Both conditions must hold: enough launches, and the current time at or past the
      // first-launch date plus the fixed offset of about 30 days.
      if (launch_count >= minLaunches && System.currentTimeMillis() >= date_firstLaunch + 2596320000L) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.DialogTheme);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_3btns);
        dialog.setCancelable(true);
        
        TextView textView = dialog.findViewById(R.id.textView); 
        textView.setText(Html.fromHtml(context.getString(R.string.ns_rate)));
        
        Button rateButton = dialog.findViewById(R.id.buttonYes);
        // All three buttons share this editor, so their writes and the counter update go through
        // the same edit.
        rateButton.setOnClickListener(new RateClickListener(context, editor, dialog));

        Button laterButton = dialog.findViewById(R.id.buttonLater);
        laterButton.setOnClickListener(new LaterClickListener(editor, dialog));

        Button neverButton = dialog.findViewById(R.id.buttonNo);
        neverButton.setOnClickListener(new NoClickListener(editor, dialog));
        
        // An Arabic locale gets the bundled font for the message and larger button text.
        if (Locale.getDefault().getLanguage().equals("ar")) {
          Typeface font = Typeface.createFromAsset(context.getAssets(), "DroidNaskh-Regular.ttf");
          textView.setTypeface(font);
          rateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
          laterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
          neverButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        
        dialog.show();

      }

      // The counter and the first-launch date are saved even when the dialog is not shown.
      applyEditor(editor);
    }
  }

  @SuppressLint("NewApi")
  
  /**
   * Applies the editor's changes in the background.
   * @param editor Editor an {@link SharedPreferences.Editor} instance
   */
  public static void applyEditor(SharedPreferences.Editor editor) {
    // Changes reach memory at once and are written to disk in the background, with no result
    // reported.
    editor.apply();
  }
}
