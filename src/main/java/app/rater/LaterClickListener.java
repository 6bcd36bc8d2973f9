/*
 * Handles the rate dialog's later button by restarting the rating countdown and closing the
 * dialog.
 */
package app.rater;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class LaterClickListener implements View.OnClickListener {

  public final SharedPreferences.Editor       editor ;
  public final AppCompatDialog                dialog ;    
  
  public LaterClickListener(SharedPreferences.Editor editor, AppCompatDialog dialog){
    this.editor = editor ;
    this.dialog = dialog ;
  }
 
  @Override
  public void onClick(View v) {
    // Resetting the first-launch time and the count, with remindmelater set, makes showRateDialog
    // wait ten more launches and the 30-day offset from now.
    if (editor != null) {
      Long d = System.currentTimeMillis();
      editor.putLong("date_firstlaunch",d);
      editor.putLong("launch_count", 0);
      editor.putBoolean("remindmelater", true);
      editor.putBoolean("dontshowagain", false);
      RateDialog.applyEditor(editor);
    }
    dialog.dismiss();
  }
}
