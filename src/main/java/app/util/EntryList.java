package app.util;

import java.util.ArrayList;

/**
 * A list of entries that keeps its size in a field and a dirty flag set by markDirty().
 */
public class EntryList<T> {
  public int size;
  public boolean dirty;
  private final ArrayList<T> items = new ArrayList<T>();

  public void add(T item) {
    items.add(item);
    size = items.size();
  }

  public T get(int i) {
    return items.get(i);
  }

  public void removeAt(int i) {
    items.remove(i);
    size = items.size();
  }

  public void markDirty() {
    dirty = true;
  }
}
