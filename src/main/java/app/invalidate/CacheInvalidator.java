package app.invalidate;

import app.invalidate.cache.CacheEntry;
import app.invalidate.cache.event.CacheEvent;
import app.util.EntryList;

public class CacheInvalidator {
  public EntryList<CacheEvent> entries;

  // Removes unpinned entries sharing the item's key; returns true when the item is not keyed.
  public boolean invalidate(CacheEvent item) {
    // The item must be a CacheEntry, or this cast throws ClassCastException.
    if ((((CacheEntry)(item)).keyed)) {
      long key = ((CacheEntry)(item)).key;
      // A key of -1 marks the list dirty even when no entry matches.
      if ((key == -1L)) {
        this.entries.markDirty();
      }
      int count = this.entries.size;
      for (int i = 0; i< count; i++) {
        CacheEntry entry = (CacheEntry) this.entries.get(i);
        // Pinned entries stay even when their key matches.
        if ((entry.key == key) && (!entry.pinned)) {
          this.entries.markDirty();
          this.entries.removeAt(i);
          i--; count--; // the next entry has moved into place i
        }
      }
    }
    else {
      return true;
    }
    return false;
  }
}
