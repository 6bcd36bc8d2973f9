/*
 * Keeps the preferences editor and dialog given at construction; each click saves the preference
 * through RateDialog.applyEditor, then closes the dialog.
 */
package app.rater;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The rate dialog's "never" button: records dontshowagain and closes the dialog.
 */
public final class NoClickListener implements View.OnClickListener {

  public final SharedPreferences.Editor       editor ;
  public final AppCompatDialog                dialog ;

  public NoClickListener(SharedPreferences.Editor editor, AppCompatDialog dialog){
    this.editor = editor ;
    this.dialog = dialog ;
  }

  @Override
  public void onClick(View v) {
    // A null editor skips the save, but the dialog is still dismissed.
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      RateDialog.applyEditor(editor);
    }
    dialog.dismiss();
  }
}
