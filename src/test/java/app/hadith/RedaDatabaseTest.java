package app.hadith;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped reda.db, read through RedaDatabase as the reader and Search read it. */
@RunWith(RobolectricTestRunner.class)
public class RedaDatabaseTest {
  private RedaDatabase db;

  @Before
  public void open() {
    db = new RedaDatabase(RuntimeEnvironment.getApplication());
  }

  @Test
  public void chapterIsFoundByNumber() {
    Cursor c = db.findByNumber("k1b5");
    assertEquals(1, c.getCount());
    assertTrue(c.getString(c.getColumnIndex("text")).contains("«9»"));
    assertEquals(0, db.findByNumber("k0b0").getCount());
  }

  @Test
  public void textIsSearchedAnywhereOrAtAWordStart() {
    assertTrue(numbers(db.searchText("رخصة", 0)).contains("k1b5"));
    assertEquals(0, db.searchText("رخصة", 1).getCount());
    assertTrue(numbers(db.searchText("الرخصة", 1)).contains("k1b5"));
  }

  @Test
  public void hadithNumberIsFoundAsSearchDoes() {
    // Search.showSingleResult: "«" + N + "»", method 0, exactly one row
    Cursor c = db.searchText("«" + "400" + "»", 0);
    assertEquals(1, c.getCount());
    c.moveToFirst();
    assertEquals("k2b56", c.getString(c.getColumnIndex("number")));
  }

  private static String numbers(Cursor c) {
    StringBuilder sb = new StringBuilder();
    while (c.moveToNext()) sb.append(c.getString(c.getColumnIndex("number"))).append(' ');
    return sb.toString();
  }
}
