/*
 * Builds the list of chapter entries for one book, shows it in a list view, opens the Chapters
 * activity for the tapped entry, and scrolls the list to the chapter last recorded in preferences.
 * onCreateView fills an ArrayList of ChapterItem objects, each a key and a display title. It hands
 * that list to a CountryAdapter and attaches a click listener that passes the tapped item's key
 * and title on to Chapters. The listView, adapter and lastChapter fields it assigns are inherited
 * from BaseChapterFragment.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;

import java.util.ArrayList;

/**
 * Fragment whose whole behaviour lives in onCreateView; it adds no fields of its own and uses the
 * ones inherited from BaseChapterFragment.
 */
public class FuneralsChaptersFragment extends BaseChapterFragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself; passing true here would add the layout to the parent a second time.
        View vMain = inflater.inflate(R.layout.list_layout, container, false);

        // The list order is the display order, so the adapter position of an item equals its index
        // in this list.
        ArrayList<ChapterItem> drinks = new ArrayList<ChapterItem>();

        // Keys follow the pattern k21b plus a running number, 1 for this first entry up to 82 for
        // the last direct add. The key is what the click handler passes to Chapters, so it must
        // stay unique and match the key Chapters expects for that chapter.
        drinks.add(new ChapterItem("k21b1", "باب الأمراض المكفرة للذنوب"));
        drinks.add(new ChapterItem("k21b2", "باب إذا كان الرجل يعمل عملا صالحا فشغله عنه مرض أو سفر"));
        drinks.add(new ChapterItem("k21b3", "باب عيادة النساء"));
        drinks.add(new ChapterItem("k21b4", "باب في العيادة"));
        drinks.add(new ChapterItem("k21b5", "باب في عيادة الذمي"));
        drinks.add(new ChapterItem("k21b6", "باب المشي في العيادة"));
        drinks.add(new ChapterItem("k21b7", "باب في فضل العيادة على وضوء"));
        drinks.add(new ChapterItem("k21b8", "باب في العيادة مرارا"));
        drinks.add(new ChapterItem("k21b9", "باب في العيادة من الرمد"));
        drinks.add(new ChapterItem("k21b10", "باب الخروج من الطاعون"));
        drinks.add(new ChapterItem("k21b11", "باب الدعاء للمريض بالشفاء عند العيادة"));
        drinks.add(new ChapterItem("k21b12", "باب الدعاء للمريض عند العيادة"));
        drinks.add(new ChapterItem("k21b13", "باب في كراهية تمني الموت"));
        drinks.add(new ChapterItem("k21b14", "باب موت الفجأة"));
        drinks.add(new ChapterItem("k21b15", "باب في فضل من مات في الطاعون"));
        drinks.add(new ChapterItem("k21b16", "باب المريض يؤخذ من أظفاره وعانته"));
        drinks.add(new ChapterItem("k21b17", "باب ما يستحب من حسن الظن بالله عند الموت"));
        drinks.add(new ChapterItem("k21b18", "باب ما يستحب من تطهير ثياب الميت عند الموت"));
        drinks.add(new ChapterItem("k21b19", "باب ما يستحب أن يقال عند الميت من الكلام"));
        drinks.add(new ChapterItem("k21b20", "باب في التلقين"));
        drinks.add(new ChapterItem("k21b21", "باب تغميض الميت"));
        drinks.add(new ChapterItem("k21b22", "باب في الاسترجاع"));
        drinks.add(new ChapterItem("k21b23", "باب في الميت يسجى"));
        drinks.add(new ChapterItem("k21b24", "باب القراءة عند الميت"));
        drinks.add(new ChapterItem("k21b25", "باب الجلوس عند المصيبة"));
        drinks.add(new ChapterItem("k21b26", "باب في التعزية"));
        drinks.add(new ChapterItem("k21b27", "باب الصبر عند الصدمة"));
        drinks.add(new ChapterItem("k21b28", "باب في البكاء على الميت"));
        drinks.add(new ChapterItem("k21b29", "باب في النوح"));
        drinks.add(new ChapterItem("k21b30", "باب صنعة الطعام لأهل الميت"));
        drinks.add(new ChapterItem("k21b31", "باب في الشهيد يغسل"));
        drinks.add(new ChapterItem("k21b32", "باب في ستر الميت عند غسله"));
        drinks.add(new ChapterItem("k21b33", "باب كيف غسل الميت"));
        drinks.add(new ChapterItem("k21b34", "باب في الكفن"));
        drinks.add(new ChapterItem("k21b35", "باب كراهية المغالاة في الكفن"));
        drinks.add(new ChapterItem("k21b36", "باب في كفن المرأة"));
        drinks.add(new ChapterItem("k21b37", "باب في المسك للميت"));
        drinks.add(new ChapterItem("k21b38", "باب التعجيل بالجنازة وكراهية حبسها"));
        drinks.add(new ChapterItem("k21b39", "باب في الغسل من غسل الميت"));
        drinks.add(new ChapterItem("k21b40", "باب في تقبيل الميت"));
        drinks.add(new ChapterItem("k21b41", "باب في الدفن بالليل"));
        drinks.add(new ChapterItem("k21b42", "باب في الميت يحمل من أرض إلى أرض وكراهة ذلك"));
        drinks.add(new ChapterItem("k21b43", "باب في الصفوف على الجنازة"));
        drinks.add(new ChapterItem("k21b44", "باب اتباع النساء الجنائز"));
        drinks.add(new ChapterItem("k21b45", "باب فضل الصلاة على الجنائز وتشييعها"));
        drinks.add(new ChapterItem("k21b46", "باب في النار يتبع بها الميت"));
        drinks.add(new ChapterItem("k21b47", "باب القيام للجنازة"));
        drinks.add(new ChapterItem("k21b48", "باب الركوب في الجنازة"));
        drinks.add(new ChapterItem("k21b49", "باب المشي أمام الجنازة"));
        drinks.add(new ChapterItem("k21b50", "باب الإسراع بالجنازة"));
        drinks.add(new ChapterItem("k21b51", "باب الإمام لا يصلي على من قتل نفسه"));
        drinks.add(new ChapterItem("k21b52", "باب الصلاة على من قتلته الحدود"));
        drinks.add(new ChapterItem("k21b53", "باب في الصلاة على الطفل"));
        drinks.add(new ChapterItem("k21b54", "باب الصلاة على الجنازة في المسجد"));
        drinks.add(new ChapterItem("k21b55", "باب الدفن عند طلوع الشمس وعند غروبها"));
        drinks.add(new ChapterItem("k21b56", "باب إذا حضر جنائز رجال ونساء من يقدم"));
        drinks.add(new ChapterItem("k21b57", "باب أين يقوم الإمام من الميت إذا صلى عليه"));
        drinks.add(new ChapterItem("k21b58", "باب التكبير على الجنازة"));
        drinks.add(new ChapterItem("k21b59", "باب ما يقرأ على الجنازة"));
        drinks.add(new ChapterItem("k21b60", "باب الدعاء للميت"));
        drinks.add(new ChapterItem("k21b61", "باب الصلاة على القبر"));
        drinks.add(new ChapterItem("k21b62", "باب في الصلاة على المسلم يموت في بلاد الشرك"));
        drinks.add(new ChapterItem("k21b63", "باب في جمع الموتى في قبر والقبر يعلم"));
        drinks.add(new ChapterItem("k21b64", "باب في الحفار يجد العظم هل يتنكب ذلك المكان"));
        drinks.add(new ChapterItem("k21b65", "باب في اللحد"));
        drinks.add(new ChapterItem("k21b66", "باب كم يدخل القبر"));
        drinks.add(new ChapterItem("k21b67", "باب في الميت يدخل من قبل رجليه"));
        drinks.add(new ChapterItem("k21b68", "باب الجلوس عند القبر"));
        drinks.add(new ChapterItem("k21b69", "باب في الدعاء للميت إذا وضع في قبره"));
        drinks.add(new ChapterItem("k21b70", "باب الرجل يموت له قرابة مشرك"));
        drinks.add(new ChapterItem("k21b71", "باب في تعميق القبر"));
        drinks.add(new ChapterItem("k21b72", "باب في تسوية القبر"));
        drinks.add(new ChapterItem("k21b73", "باب الاستغفار عند القبر للميت في وقت الانصراف"));
        drinks.add(new ChapterItem("k21b74", "باب كراهية الذبح عند القبر"));
        drinks.add(new ChapterItem("k21b75", "باب الميت يصلى على قبره بعد حين"));
        drinks.add(new ChapterItem("k21b76", "باب في البناء على القبر"));
        drinks.add(new ChapterItem("k21b77", "باب في كراهية القعود على القبر"));
        drinks.add(new ChapterItem("k21b78", "باب المشي في النعل بين القبور"));
        drinks.add(new ChapterItem("k21b79", "باب في تحويل الميت من موضعه للأمر يحدث"));
        drinks.add(new ChapterItem("k21b80", "باب في الثناء على الميت"));
        drinks.add(new ChapterItem("k21b81", "باب في زيارة القبور"));
        drinks.add(new ChapterItem("k21b82", "باب في زيارة النساء القبور"));
        // Continues the numbering past the direct adds, passing keys k21b83 and k21b84 with their
        // titles together with the list; the list is passed to the helper before it is given to
        // the adapter below.
        ChapterListHelper.addChapters("k21b83", "باب ما يقول إذا زار القبور أو مر بها", drinks, "k21b84", "باب المحرم يموت كيف يصنع به");

        // Assigns the inherited listView and adapter fields, so other code in the base class can
        // reach the same view and adapter after this method returns.
        listView = vMain.findViewById(R.id.listView1);
        // The adapter draws each ChapterItem using the item_reda_country row layout and holds the
        // same drinks list built above.
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, drinks);
        listView.setAdapter(adapter);
        // Enables type-to-filter on the list, so the visible positions can differ from the indexes
        // in drinks while a filter is active.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                    // The item is read through the parent rather than from drinks by index, so the
                    // right entry is returned even when filtering has shifted positions. The cast
                    // holds because the adapter is built from ChapterItem objects only.
                    ChapterItem currentItem = (ChapterItem) parent.getItemAtPosition(position);
                    String skey = currentItem.key;
                    String sname = currentItem.name;

                    // The extra names POSITION_SKEY and POSITION_NAME form the contract with the
                    // Chapters activity; renaming either here without changing the reader there
                    // would leave the opened screen without its key or title.
                    Intent myIntent = new Intent(getActivity(), Chapters.class);
                    myIntent.putExtra("POSITION_SKEY", skey);
                    myIntent.putExtra("POSITION_NAME", sname);
                    startActivity(myIntent);
                }
            });

        // The current lastChapter value is the default, so when no "LASTC" entry is stored the
        // field keeps whatever value it already had.
        lastChapter = Main.preferences.getString("LASTC", lastChapter);
        // Turns the stored chapter key into a list index, with 1 passed as the second argument,
        // before the list scrolls to it.
        Integer chposn = ChapterListHelper.toPosition(lastChapter, 1);
        // Moves the list so the row at that index is selected without animation, restoring the
        // reader's place each time the view is created.
        listView.setSelection(chposn);

        return vMain;
    }
}
