/*
 * Runs one test per book number from 1 to 42. Each run starts Main with a saved last chapter, taps
 * that book's drawer row, and checks the fragment then shown against the book's string resources:
 * its class, the key of each adapter row, the first row's name, and the list's top position.
 * startMain and shown are package-level helpers that ChapterListTest also uses.
 */
package app.chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Each of the 42 books chosen in Main's drawer (second launch): the fragment Main's switch names
 * for it lists exactly the book's chapters kNb1.. in order, starting at the top (LASTC "0").
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChapterListsTest {

    /**
     * Indexed by book minus one, so the order must follow the drawer's rows; for example, book 3
     * expects EclipseChaptersFragment.
     */
    private static final Class<?>[] FRAGMENTS = {PurificationChaptersFragment.class,
            PrayerChaptersFragment.class, EclipseChaptersFragment.class, TravelChaptersFragment.class,
            VoluntaryPrayerFragment.class, RamadanChaptersFragment.class,
            ProstrationChaptersFragment.class, WitrChapterFragment.class, ZakatFragment.class,
            SingleChapterFragment.class, PilgrimageChaptersFragment.class, MarriageChapterFragment.class,
            DivorceChaptersFragment.class, FastingChaptersFragment.class, JihadChaptersFragment.class,
            SacrificesFragment.class, HuntingFragment.class, BequestsFragment.class,
            InheritanceChaptersFragment.class, TributeChaptersFragment.class, FuneralsChaptersFragment.class,
            OathChaptersFragment.class, TradeChaptersFragment.class, HireChaptersFragment.class,
            JudgesChaptersFragment.class, HadithChaptersFragment.class, DrinksChaptersFragment.class,
            FoodChaptersFragment.class, MedicineChaptersFragment.class,
            ManumissionChaptersFragment.class, LetterChaptersFragment.class,
            EtiquetteChaptersFragment.class, ClothingChapterFragment.class, GroomingChaptersFragment.class,
            RingFragment.class, FitnaChapterFragment.class, MahdiChapterFragment.class,
            MalahimChaptersFragment.class, PunishmentsChaptersFragment.class, QisasChaptersFragment.class,
            SunnahChaptersFragment.class, MannersChaptersFragment.class};

    /**
     * The name pattern labels each run with its book number, for example "book 7".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "book {0}")
    public static Collection<Object[]> books() {
        ArrayList<Object[]> books = new ArrayList<>();
        // Books 1 to 42 inclusive give one parameter array per run, matching the 42 FRAGMENTS
        // entries.
        for (int n = 1; n <= 42; n++)
            books.add(new Object[]{n});
        return books;
    }

    private final int book;

    public ChapterListsTest(int book) {
        this.book = book;
    }

    /** Starts Main as a later launch, after chapter lastChapter was read (LASTC). */
    static Main startMain(String lastChapter) {
        // commit writes synchronously, so Main sees these values when it is created; FIRST_LAUNCH
        // false makes this a later launch, and a null lastChapter removes LASTC.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("FIRST_LAUNCH", false).putString("LASTC", lastChapter).commit();
        // setup takes the activity through create, start and resume; idling the main looper then
        // runs posted work such as fragment transactions.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static BaseChapterFragment shown(Main main) {
        // The cast throws ClassCastException if the container holds another kind of fragment; an
        // empty container yields null.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (BaseChapterFragment) fragment;
    }

    @Test
    public void choosingTheBookInTheDrawerListsItsChapters() {
        // A nonzero LASTC is saved, so the final position check shows that the list still starts
        // at row 0 after the drawer tap.
        Main main = startMain("3");
        // the user taps the book's row in the drawer (row N: the intro section is row 0)
        RecyclerView rows = main.findViewById(R.id.material_drawer_recycler_view);
        // Scrolling first lays the row out, because findViewHolderForAdapterPosition returns a
        // holder only for a row that is laid out.
        rows.scrollToPosition(book);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(book).itemView.performClick();
        ShadowLooper.idleMainLooper();

        BaseChapterFragment fragment = shown(main);
        assertSame(FRAGMENTS[book - 1], fragment.getClass());
        int keys = 0;
        // Counts the chapters by probing kNb1_ttl, kNb2_ttl and so on until getIdentifier returns
        // 0; for example, if k2b1_ttl through k2b5_ttl exist, keys ends at 5.
        while (main.getResources().getIdentifier("k" + book + "b" + (keys + 1) + "_ttl", "string",
                main.getPackageName()) != 0)
            keys++;
        // Without this check, a book with no title resources would pass the size and key checks
        // trivially.
        assertTrue(keys > 0);
        assertEquals(keys, fragment.adapter.getCount());
        for (int i = 0; i < keys; i++)
            assertEquals("k" + book + "b" + (i + 1), fragment.adapter.getItem(i).key);
        String title = main.getString(main.getResources().getIdentifier("k" + book + "b1_ttl",
                "string", main.getPackageName()));
        // The row name is the title cut before its last " - ", so "X - Y - Z" gives "X - Y"; a
        // title without " - " makes substring throw.
        assertEquals(title.substring(0, title.lastIndexOf(" - ")), fragment.adapter.getItem(0).name);
        // a book chosen in the drawer starts at the top
        ListView list = fragment.listView;
        assertEquals(keys, list.getCount());
        assertEquals(0, list.getFirstVisiblePosition());
    }
}
