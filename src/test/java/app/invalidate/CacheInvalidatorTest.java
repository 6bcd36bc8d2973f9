/*
 * Calls CacheInvalidator.invalidate on an EntryList that the test fills directly, then checks the
 * entries that remain, the list's dirty flag, and the boolean the call returns.
 */
package app.invalidate;

import static org.junit.Assert.*;

import app.invalidate.cache.CacheEntry;
import app.invalidate.cache.event.CacheEvent;
import app.util.EntryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheInvalidatorTest {

  @Test
  public void removesUnpinnedEntriesOfTheKeyOnly() {
    CacheEntry pinned = new CacheEntry(true, 5, true), other = new CacheEntry(true, 7, false);
    CacheInvalidator inv = new CacheInvalidator();
    inv.entries = new EntryList<CacheEvent>();
    // two matching entries side by side, then a pinned one, another key, and a match at the end
    inv.entries.add(new CacheEntry(true, 5, false));
    inv.entries.add(new CacheEntry(true, 5, false));
    inv.entries.add(pinned);
    inv.entries.add(other);
    inv.entries.add(new CacheEntry(true, 5, false));

    // Key 5 removes the three unpinned key-5 entries, including the two adjacent ones and the last
    // one; the pinned entry and the key-7 entry remain in their order, and the call returns false.
    assertFalse(inv.invalidate(new CacheEntry(true, 5, false)));
    assertEquals(2, inv.entries.size);
    assertSame(pinned, inv.entries.get(0));
    assertSame(other, inv.entries.get(1));
    assertTrue(inv.entries.dirty);
  }

  @Test
  public void unkeyedItemChangesNothing() {
    CacheInvalidator inv = new CacheInvalidator();
    inv.entries = new EntryList<CacheEvent>();
    inv.entries.add(new CacheEntry(true, 5, false));
    // An unkeyed item returns true and leaves the list unchanged and not dirty, even though its
    // key matches.
    assertTrue(inv.invalidate(new CacheEntry(false, 5, false)));
    assertEquals(1, inv.entries.size);
    assertFalse(inv.entries.dirty);
  }
}
