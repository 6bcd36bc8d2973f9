/*
 * Builds a fixed, ordered list of chapter entries, each a key and an Arabic title, and shows it in
 * a ListView through CountryAdapter. Tapping an entry opens the Chapters activity with that
 * entry's key and title as extras. Before returning the view, it reads the string saved under
 * LASTC and scrolls the list to the position ChapterListHelper derives from it.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;

import java.util.ArrayList;

public class PunishmentsChaptersFragment extends BaseChapterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself; attaching it here as well would give the view two parents.
        final View rootView = inflater.inflate(R.layout.list_layout,
                container, false);
        // The keys run from k39b1 upward in the same order as the titles, so k39b1 is at index 0
        // and k39b38 is at index 37 after the direct adds. Keep this order when inserting entries,
        // because the scroll below maps a saved string to a list position.
        ArrayList<ChapterItem> countries = new ArrayList<ChapterItem>();
        countries.add(new ChapterItem("k39b1", "باب الحكم فيمن ارتد"));
        countries.add(new ChapterItem("k39b2", "باب الحكم فيمن سب النبي صلى الله عليه وسلم"));
        countries.add(new ChapterItem("k39b3", "باب ما جاء في المحاربة"));
        countries.add(new ChapterItem("k39b4", "باب في الحد يشفع فيه"));
        countries.add(new ChapterItem("k39b5", "باب العفو عن الحدود ما لم تبلغ السلطان"));
        countries.add(new ChapterItem("k39b6", "باب في الستر على أهل الحدود"));
        countries.add(new ChapterItem("k39b7", "باب في صاحب الحد يجيء فيقر"));
        countries.add(new ChapterItem("k39b8", "باب في التلقين في الحد"));
        countries.add(new ChapterItem("k39b9", "باب في الرجل يعترف بحد ولا يسميه"));
        countries.add(new ChapterItem("k39b10", "باب في الامتحان بالضرب"));
        countries.add(new ChapterItem("k39b11", "باب ما يقطع فيه السارق"));
        countries.add(new ChapterItem("k39b12", "باب ما لا قطع فيه"));
        countries.add(new ChapterItem("k39b13", "باب القطع في الخلسة والخيانة"));
        countries.add(new ChapterItem("k39b14", "باب من سرق من حرز"));
        countries.add(new ChapterItem("k39b15", "باب في القطع في العارية إذا جحدت"));
        countries.add(new ChapterItem("k39b16", "باب في المجنون يسرق أو يصيب حدا"));
        countries.add(new ChapterItem("k39b17", "باب في الغلام يصيب الحد"));
        countries.add(new ChapterItem("k39b18", "باب السارق يسرق في الغزو أيقطع"));
        countries.add(new ChapterItem("k39b19", "باب في قطع النباش"));
        countries.add(new ChapterItem("k39b20", "باب في السارق يسرق مرارا"));
        countries.add(new ChapterItem("k39b21", "باب في السارق تعلق يده في عنقه"));
        countries.add(new ChapterItem("k39b22", "باب بيع المملوك إذا سرق"));
        countries.add(new ChapterItem("k39b23", "باب في الرجم"));
        countries.add(new ChapterItem("k39b24", "باب رجم ماعز بن مالك"));
        countries.add(new ChapterItem("k39b25", "باب المرأة التي أمر النبي صلى الله عليه وسلم برجمها من جهينة"));
        countries.add(new ChapterItem("k39b26", "باب في رجم اليهوديين"));
        countries.add(new ChapterItem("k39b27", "باب في الرجل يزني بحريمه"));
        countries.add(new ChapterItem("k39b28", "باب في الرجل يزني بجارية امرأته"));
        countries.add(new ChapterItem("k39b29", "باب فيمن عمل عمل قوم لوط"));
        countries.add(new ChapterItem("k39b30", "باب فيمن أتى بهيمة"));
        countries.add(new ChapterItem("k39b31", "باب إذا أقر الرجل بالزنا ولم تقر المرأة"));
        countries.add(new ChapterItem("k39b32", "باب في الرجل يصيب من المرأة دون الجماع فيتوب قبل أن يأخذه الإمام"));
        countries.add(new ChapterItem("k39b33", "باب في الأمة تزني ولم تحصن"));
        countries.add(new ChapterItem("k39b34", "باب في إقامة الحد على المريض"));
        countries.add(new ChapterItem("k39b35", "باب في حد القذف"));
        countries.add(new ChapterItem("k39b36", "باب الحد في الخمر"));
        countries.add(new ChapterItem("k39b37", "باب إذا تتابع في شرب الخمر"));
        countries.add(new ChapterItem("k39b38", "باب في إقامة الحد في المسجد"));
        // The last two entries are added through ChapterListHelper on the same list object, so the
        // list must be complete before the adapter below is built from it.
        ChapterListHelper.addChapters("k39b39", "باب في التعزير", countries,
                "k39b40", "باب في ضرب الوجه في الحد");

        listView = rootView.findViewById(R.id.listView1);
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, countries);
        listView.setAdapter(adapter);
        // Text filtering lets typed input narrow the visible rows, so a row's position can differ
        // from its index in countries.
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Reading the item from parent at the clicked position, rather than indexing
                // countries, picks the right entry while the list is filtered.
                ChapterItem countryObj = (ChapterItem) parent
                        .getItemAtPosition(position);
                String positionS = countryObj.key;
                String positionT = countryObj.name;
                Intent i = new Intent(getActivity(), Chapters.class);
                // These extra names are the only link to the receiving activity, so anything that
                // reads them has to use the same strings.
                i.putExtra("POSITION_SKEY", positionS);
                i.putExtra("POSITION_NAME", positionT);
                startActivity(i);
            }
        });

        // The current lastChapter is the default value, so when nothing is stored under LASTC the
        // field keeps what it already held.
        lastChapter = Main.preferences.getString("LASTC", lastChapter);
        // The saved string is turned into a list index with 1 as the helper's second argument, and
        // setSelection brings that row into view.
        Integer pos = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(pos);
        return rootView;
    }
}
