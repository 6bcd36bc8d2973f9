/*
 * Shows chapter entries, each a key paired with an Arabic title, in a filterable list built from
 * the shared list layout and CountryAdapter. Eighteen entries are added directly, and two more
 * key/title pairs are handed to ChapterListHelper.addChapters along with the list. A tap on a row
 * launches the Chapters activity carrying that row's key and title. Creation ends by scrolling to
 * the row that ChapterListHelper.toPosition computes from the "LASTC" preference, falling back to
 * the inherited lastChapter.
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

public class TravelChaptersFragment extends BaseChapterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.list_layout, container, false);

        // Keys run k4b1 through k4b18 in insertion order, and that order fixes each entry's row
        // index on screen.
        ArrayList<ChapterItem> chapterItemList = new ArrayList<>();
        chapterItemList.add(new ChapterItem("k4b1", "باب صلاة المسافر"));
        chapterItemList.add(new ChapterItem("k4b2", "باب متى يقصر المسافر؟"));
        chapterItemList.add(new ChapterItem("k4b3", "باب الأذان في السفر"));
        chapterItemList.add(new ChapterItem("k4b4", "باب المسافر يصلي وهو يشك في الوقت"));
        chapterItemList.add(new ChapterItem("k4b5", "باب الجمع بين الصلاتين"));
        chapterItemList.add(new ChapterItem("k4b6", "باب قصر قراءة الصلاة في السفر"));
        chapterItemList.add(new ChapterItem("k4b7", "باب التطوع في السفر"));
        chapterItemList.add(new ChapterItem("k4b8", "باب التطوع على الراحلة والوتر"));
        chapterItemList.add(new ChapterItem("k4b9", "باب الفريضة على الراحلة من عذر"));
        chapterItemList.add(new ChapterItem("k4b10", "باب متى يتم المسافر؟"));
        chapterItemList.add(new ChapterItem("k4b11", "باب إذا أقام بأرض العدو يقصر"));
        chapterItemList.add(new ChapterItem("k4b12", "باب صلاة الخوف"));
        chapterItemList.add(new ChapterItem("k4b13", "باب من قال يقوم صف مع الإمام وصف وجاه العدو فيصلي بالذين يلونه ركعة ثم يقوم قائما حتى يصلي الذين معه ركعة أخرى ثم ينصرفون فيصفون وجاه العدو وتجيء الطائفة الأخرى فيصلي بهم ركعة ويثبت جالسا فيتمون لأنفسهم ركعة أخرى ثم يسلم بهم جميعا"));
        chapterItemList.add(new ChapterItem("k4b14", "باب من قال إذا صلى ركعة وثبت قائما أتموا لأنفسهم ركعة ثم سلموا ثم انصرفوا فكانوا وجاه العدو واختلف في السلام"));
        chapterItemList.add(new ChapterItem("k4b15", "باب من قال يكبرون جميعا وإن كانوا مستدبري القبلة ثم يصلي بمن معه ركعة ثم يأتون مصاف أصحابهم ويجيء الآخرون فيركعون لأنفسهم ركعة ثم يصلي بهم ركعة ثم تقبل الطائفة التي كانت مقابل العدو فيصلون لأنفسهم ركعة والإمام قاعد ثم يسلم بهم كلهم جميعا"));
        chapterItemList.add(new ChapterItem("k4b16", "باب من قال يصلي بكل طائفة ركعة ثم يسلم فيقوم كل صف فيصلون لأنفسهم ركعة"));
        chapterItemList.add(new ChapterItem("k4b17", "باب من قال يصلي بكل طائفة ركعة ثم يسلم فيقوم الذين خلفه فيصلون ركعة ثم يجيء الآخرون إلى مقام هؤلاء فيصلون ركعة"));
        chapterItemList.add(new ChapterItem("k4b18", "باب من قال يصلي بكل طائفة ركعة ولا يقضون"));
        // The helper takes its arguments in the order key, title, list, key, title. Because keys
        // and titles are both strings, swapping one for the other would still compile, so the
        // order must be kept by hand.
        ChapterListHelper.addChapters("k4b19", "باب من قال يصلي بكل طائفة ركعتين", chapterItemList, "k4b20", "باب صلاة الطالب");
        listView = view.findViewById(R.id.listView1);
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItemList);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // getItemAtPosition returns Object, so this cast depends on the adapter holding
                // ChapterItem values, as the list passed to CountryAdapter above does.
                ChapterItem item = (ChapterItem) adapterView.getItemAtPosition(position);
                String skey = item.key;
                String name = item.name;
                Intent in = new Intent(getActivity(), Chapters.class);
                // Chapters looks these values up by these exact extra names. Changing a name here
                // without changing it where it is read loses the key or title.
                in.putExtra("POSITION_SKEY", skey);
                in.putExtra("POSITION_NAME", name);
                startActivity(in);
            }
        });

        // Select last chapter
        lastChapter = Main.preferences.getString("LASTC", lastChapter);
        // This step comes after the adapter is attached, so the list already has rows when
        // setSelection moves to the computed position.
        Integer position = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(position);

        return view;
    }

}
