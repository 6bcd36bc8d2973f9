package app.hadith;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped reda.db, searched through RedaDatabase as Search searches it. */
@RunWith(RobolectricTestRunner.class)
public class RedaDatabaseTest {
  private RedaDatabase db;

  @Before
  public void open() {
    db = new RedaDatabase(RuntimeEnvironment.getApplication());
  }

  @Test
  public void textIsFoundInsideAWordAsSearchAsksForIt() {
    // Search calls method 0: the key may stand anywhere, here inside "الرخصة"
    assertTrue(numbers(db.searchText("رخصة", 0)).contains("k1b5"));
  }

  private static String numbers(Cursor c) {
    StringBuilder sb = new StringBuilder();
    while (c.moveToNext()) sb.append(c.getString(c.getColumnIndex("number"))).append(' ');
    return sb.toString();
  }
}
