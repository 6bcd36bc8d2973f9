package app.countries;

import android.text.Spanned;

/**
 * Represents a piece of text with a spanned element.
 *
 */
public class SpannedCaption {
  public Spanned text;
  /**
   * This keeps the given text with its styling spans.
   */
  public SpannedCaption(Spanned text){
    this.text = text  ;
  }
}
