package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import app.countries.ChapterItem;

/** The list position from LASTC, and adding the last two chapters of a list. */
public class ChapterListHelperTest {

	@Test
	public void positionOfTheLastReadChapter() {
		assertEquals(0, ChapterListHelper.toPosition("1", 1));
		assertEquals(4, ChapterListHelper.toPosition("5", 1));
	}

	@Test
	public void zeroNullAndUnparsableGiveTheTop() {
		assertEquals(0, ChapterListHelper.toPosition("0", 1));
		assertEquals(0, ChapterListHelper.toPosition(null, 1));
		assertEquals(0, ChapterListHelper.toPosition("k1b5", 1));
	}

	@Test
	public void addChaptersAppendsBothInOrder() {
		ArrayList<ChapterItem> list = new ArrayList<>();
		list.add(new ChapterItem("k3b10", "a"));
		ChapterListHelper.addChapters("k3b11", "b", list, "k3b12", "c");
		assertEquals(3, list.size());
		assertEquals("k3b11", list.get(1).key);
		assertEquals("c", list.get(2).name);
	}
}
