package app.chapters;

import static app.chapters.ChapterListsTest.shown;
import static app.chapters.ChapterListsTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.countries.CountryAdapter;

/** Book 1's chapter list as Main shows it: tapping a chapter, its top, the filter. */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

    /** Taps the row at position (a row on screen) and returns the intent it started. */
    private static Intent tap(Main main, ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappingAChapterOpensChapters() {
        Main main = startMain(null);
        ListView list = shown(main).listView;
        Intent intent = tap(main, list, 2);
        assertEquals(Chapters.class.getName(), intent.getComponent().getClassName());
        assertEquals("k1b3", intent.getStringExtra("POSITION_SKEY"));
        assertEquals("باب ما يقول الرجل إذا دخل الخلاء", intent.getStringExtra("POSITION_NAME"));
    }

    @Test
    public void mainShowsBookOneAtItsTopWhateverChapterWasReadLast() {
        // chapter 12 of another book was read (LASTC "12"); that number is not book 1's
        Main main = startMain("12");
        assertEquals(0, shown(main).listView.getFirstVisiblePosition());
    }

    /** Lets the adapter's filter (a background thread) publish its result. */
    private static void awaitCount(CountryAdapter adapter, int count) throws InterruptedException {
        for (int i = 0; i < 500 && adapter.getCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFilterFieldFiltersTheListAndClearingItShowsAllAgain() throws Exception {
        Main main = startMain(null);
        BaseChapterFragment fragment = shown(main);
        MenuItem filter = main.toolbar.getMenu().findItem(R.id.menu_filter);
        filter.expandActionView();
        SearchView field = (SearchView) filter.getActionView();

        field.setQuery("السواك", false);
        awaitCount(fragment.adapter, 4);
        assertEquals(4, fragment.listView.getCount());
        String[] keys = {"k1b25", "k1b28", "k1b29", "k1b30"};
        for (int i = 0; i < keys.length; i++)
            assertEquals(keys[i], fragment.adapter.getItem(i).key);
        // a tap opens the row as filtered, not the row at that place in the whole list
        assertEquals("k1b28", tap(main, fragment.listView, 1).getStringExtra("POSITION_SKEY"));

        field.setQuery("", false);
        awaitCount(fragment.adapter, 144);
        assertEquals(144, fragment.listView.getCount());
        assertEquals("k1b1", fragment.adapter.getItem(0).key);

        field.setQuery("السواك", false);
        awaitCount(fragment.adapter, 4);
        fragment.adapter.getFilter().filter(null); // no filter: the whole list
        awaitCount(fragment.adapter, 144);
        assertEquals(144, fragment.listView.getCount());
    }
}
