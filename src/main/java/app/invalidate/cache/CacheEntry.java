package app.invalidate.cache;

import app.invalidate.cache.event.CacheEvent;

/**
 * A cache entry: when keyed, its key groups it with the other entries of that key; a pinned entry
 * is never invalidated.
 */
public class CacheEntry implements CacheEvent {
  public boolean keyed;
  public long key;
  public boolean pinned;

  public CacheEntry(boolean keyed, long key, boolean pinned) {
    this.keyed = keyed;
    this.key = key;
    this.pinned = pinned;
  }
}
