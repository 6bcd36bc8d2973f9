/*
 * Wraps one Spanned text in a public field set by the constructor.
 */
package app.countries;

import android.text.Spanned;

public class SpannedLabel {
  public Spanned text;
  public SpannedLabel(Spanned text){
    this.text = text ;
  }
}
