/*
 * Pairs a string key with a string value in public fields.
 */
package app.countries;

public class KeyValue{
  public String key ;
  public String value ;
  
  public KeyValue(String key, String value) {
    this.key = key ;
    this.value = value ;
  }
}
