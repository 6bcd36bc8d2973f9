/*
 * Handles the rate dialog's rate button: opens the app's store page, stops future prompts and
 * closes the dialog.
 */
package app.rater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class RateClickListener implements View.OnClickListener {

  public final Context                        context ;
  public final SharedPreferences.Editor       editor ;
  public final AppCompatDialog                dialog ;    
  
  public RateClickListener(Context context, SharedPreferences.Editor editor, AppCompatDialog dialog){
    this.context = context ;
    this.editor = editor ;
    this.dialog = dialog ;
  }
  
  @Override
  public void onClick(View v) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    } catch (ActivityNotFoundException e) {
      Log.e(RateDialog.class.getSimpleName(), "Market Intent not found");
    }

    // dontshowagain makes showRateDialog skip everything on later calls.
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      RateDialog.applyEditor(editor);
    }
    dialog.dismiss();
  }
}
