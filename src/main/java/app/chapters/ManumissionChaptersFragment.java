/*
 * Lists fifteen chapter entries, each a key of the form "k30bN" with its Arabic title, in a
 * filterable list view. A tap sends the Chapters activity the key and title as the "POSITION_SKEY"
 * and "POSITION_NAME" extras. After wiring the click handler, it reads the last chapter from
 * Main.preferences under "LASTC", turns it into a position through ChapterListHelper.toPosition,
 * and scrolls the list there. listView, adapter and lastChapter are not declared in this class, so
 * they come from BaseChapterFragment.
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

public class ManumissionChaptersFragment extends BaseChapterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.list_layout, container, false);

        // Unlike the other two fragments, every entry here is added directly, with no
        // ChapterListHelper.addChapters call. The list order is therefore exactly the order of
        // these fifteen add calls.
        ArrayList<ChapterItem> chapterItemList = new ArrayList<>();
        chapterItemList.add(new ChapterItem("k30b1", "باب في المكاتب يؤدي بعض كتابته فيعجز أو يموت"));
        chapterItemList.add(new ChapterItem("k30b2", "باب في بيع المكاتب إذا فسخت الكتابة"));
        chapterItemList.add(new ChapterItem("k30b3", "باب في العتق على الشرط"));
        chapterItemList.add(new ChapterItem("k30b4", "باب فيمن أعتق نصيبا له من مملوك"));
        chapterItemList.add(new ChapterItem("k30b5", "باب من ذكر السعاية في هذا الحديث"));
        chapterItemList.add(new ChapterItem("k30b6", "باب فيمن روى أنه لا يستسعي"));
        chapterItemList.add(new ChapterItem("k30b7", "باب فيمن ملك ذا رحم محرم"));
        chapterItemList.add(new ChapterItem("k30b8", "باب في عتق أمهات الأولاد"));
        chapterItemList.add(new ChapterItem("k30b9", "باب في بيع المدبر"));
        chapterItemList.add(new ChapterItem("k30b10", "باب فيمن أعتق عبيدا له لم يبلغهم الثلث"));
        chapterItemList.add(new ChapterItem("k30b11", "باب فيمن أعتق عبدا وله مال"));
        chapterItemList.add(new ChapterItem("k30b12", "باب في عتق ولد الزنا"));
        chapterItemList.add(new ChapterItem("k30b13", "باب في ثواب العتق"));
        chapterItemList.add(new ChapterItem("k30b14", "باب أي الرقاب أفضل"));
        chapterItemList.add(new ChapterItem("k30b15", "باب في فضل العتق في الصحة"));
        listView = view.findViewById(R.id.listView1);
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItemList);
        listView.setAdapter(adapter);
        // With text filtering on, typed input can narrow the visible rows. This is why the click
        // handler reads the item through the adapter view instead of indexing this list.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ChapterItem item = (ChapterItem) adapterView.getItemAtPosition(position);
                String skey = item.key;
                String name = item.name;
                Intent in = new Intent(getActivity(), Chapters.class);
                in.putExtra("POSITION_SKEY", skey);
                in.putExtra("POSITION_NAME", name);
                startActivity(in);
            }
        });

        // Select last chapter
        lastChapter = Main.preferences.getString("LASTC", lastChapter);
        Integer position = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(position);

        return view;
    }



}
