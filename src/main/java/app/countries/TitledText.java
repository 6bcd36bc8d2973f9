/*
 * Pairs a title string with a body string in public fields.
 */
package app.countries;

public class TitledText {
  public String title;
  public String body;
  
  public TitledText(String title, String body) {
    this.title = title;
    this.body = body;
  }
}
