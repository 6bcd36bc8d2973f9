package app.rater;

import android.text.Spannable;

/**
 * A {@link SpanHolder} class, holds a span and its 
 * {@link Spannable} and start, ending indexes within the text.
 *
 */
public class SpanHolder {
  
  public int start ;
  public int end ;     
  public Object span ; 
  public Spannable text ;
  
  /**
   * Creates the Span holder.
   */
  public SpanHolder(){
    this.span = null  ;
    this.text = null  ;
    this.start = 0 ;
    this.end =  0 ;
  }
  
  /**
   * Returns the start index of the span within the 
   * text.
   * @return int
   */
  public int getStart(){
    return  this.start ;
  }
  
  /**
   * Returns the end index of the span within the 
   * text.
   * @return int
   */
  public int getEnd(){
    return this.end ;
  }
  
  /**
   * Constructs the span holder.
   * @param text CharSequence
   * @param span Object
   * @param start int
   * @param end int
   */
  public SpanHolder(CharSequence text, Object span, int start, int end){
    // Text that is not Spannable is not kept, so applySpan then does nothing.
    if (text instanceof Spannable)
      this.text = (Spannable)text ;
    
    this.span = span ;
    this.start = start ;
    this.end = end ;
  }
  
  /**
   * Applies the span on the text based on the start and end indexes.
   */
  public void applySpan(){
    if (this.text != null) {
      // The span is detached before it is set again, so repeated calls leave it attached only
      // once.
      this.text.removeSpan(this.span) ;
      // Start and end may come in either order; for example, start 9 and end 4 covers 4 to 9.
      // Inclusive flags let text typed at either edge join the span.
      this.text.setSpan(this.span, Math.min(start, end), Math.max(start, end), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
  }
}
