package app.util;

import java.util.List;

import app.countries.ChapterItem;

/**
 * Helpers shared by the chapter list fragments (app.chapters): the list position of the last read
 * chapter, and adding the last two chapters of a list.
 */
public class ChapterListHelper {

	/**
	 * Position in the list of the chapter numbered lastChapter (the value saved under "LASTC"),
	 * where firstChapter is the number of the list's first row. "0" (a book was just chosen in the
	 * drawer) and null (nothing saved yet) give the top of the list.
	 */
	public static int toPosition(String lastChapter, int firstChapter) {
		if (lastChapter == null)
			return 0;
		return Math.max(0, Integer.parseInt(lastChapter) - firstChapter);
	}

	/** Adds two chapters, (key1, name1) then (key2, name2), to the end of list. */
	public static void addChapters(String key1, String name1, List<ChapterItem> list,
			String key2, String name2) {
		list.add(new ChapterItem(key1, name1));
		list.add(new ChapterItem(key2, name2));
	}
}
