/*
 * Builds a fixed, ordered list of chapter entries, each pairing a key with an Arabic title, and
 * shows it in a filterable list inside the shared list layout. Tapping an entry opens the Chapters
 * activity with that entry's key and title as extras. On creation the list scrolls to a position
 * that ChapterListHelper.toPosition derives from the last chapter saved under "LASTC" in
 * Main.preferences.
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

public class EclipseChaptersFragment extends BaseChapterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.list_layout, container, false);
        // The insertion order here is the on-screen order, so the positions used by setSelection
        // and by the click handler follow it.
        ArrayList<ChapterItem> chapterItemList = new ArrayList<>();
        chapterItemList.add(new ChapterItem("k3b1", "باب أن رسول الله صلى الله عليه وسلم خرج بالناس ليستسقي فصلى بهم ركعتين جهر بالقراءة فيهما وحول رداءه ورفع يديه فدعا واستسقى واستقبل القبلة"));
        chapterItemList.add(new ChapterItem("k3b2", "باب في أي وقت يحول رداءه إذا استسقى"));
        chapterItemList.add(new ChapterItem("k3b3", "باب رفع اليدين في الاستسقاء"));
        chapterItemList.add(new ChapterItem("k3b4", "باب صلاة الكسوف"));
        chapterItemList.add(new ChapterItem("k3b5", "باب من قال أربع ركعات"));
        chapterItemList.add(new ChapterItem("k3b6", "باب القراءة في صلاة الكسوف"));
        chapterItemList.add(new ChapterItem("k3b7", "باب ينادى فيها بالصلاة"));
        chapterItemList.add(new ChapterItem("k3b8", "باب الصدقة فيها"));
        chapterItemList.add(new ChapterItem("k3b9", "باب العتق فيه"));
        chapterItemList.add(new ChapterItem("k3b10", "باب من قال يركع ركعتين"));
        // The last two key/title pairs are not added directly; they go to
        // ChapterListHelper.addChapters together with the list.
        ChapterListHelper.addChapters("k3b11", "باب الصلاة عند الظلمة ونحوها", chapterItemList, "k3b12", "باب السجود عند الآيات");
        listView = view.findViewById(R.id.listView1);
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItemList);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item is taken from the adapter view rather than from chapterItemList, so it
                // matches whatever row the adapter currently shows at that position, including
                // while a text filter is active.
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
        // The stored string falls back to the inherited lastChapter field when nothing is saved
        // under "LASTC". Turning it into a row index is left to ChapterListHelper.
        Integer position = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(position);

        return view;
    }

}
