package app.countries;

/**
 * One row of a chapter list: the chapter key (e.g. "k1b5") and its title. CountryAdapter's filter
 * matches on toString, so toString returns the title.
 */
public class ChapterItem {
  public String key;
  public String name;

  public ChapterItem(String key, String name) {
    this.key = key;
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
