/*
 * Builds the scrollable list of chapters whose keys start with "k22", each entry pairing a key
 * with its Arabic title, and opens the chosen chapter in the Chapters activity. onCreateView fills
 * an ArrayList in display order and hands it to a CountryAdapter on the inherited listView. It
 * wires a click listener that forwards the item's key and title as Intent extras. Before returning
 * it reads the last opened chapter from Main.preferences and scrolls the list there, so the
 * inherited lastChapter field carries state from one view creation to the next.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;
import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

public class OathChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_layout, container, false);
		// Insertion order is display order; the keys added directly run k22b1 to k22b30 without
		// gaps, each titled in Arabic.
		ArrayList<ChapterItem> lst = new ArrayList<ChapterItem>();

    	lst.add(new ChapterItem("k22b1", "باب التغليظ في الأيمان الفاجرة"));
    	lst.add(new ChapterItem("k22b2", "باب فيمن حلف يمينا ليقتطع بها مالا لأحد"));
    	lst.add(new ChapterItem("k22b3", "باب ما جاء في تعظيم اليمين عند منبر النبي"));
    	lst.add(new ChapterItem("k22b4", "باب الحلف بالأنداد"));
    	lst.add(new ChapterItem("k22b5", "باب في كراهية الحلف بالآباء"));
    	lst.add(new ChapterItem("k22b6", "باب في كراهية الحلف بالأمانة"));
    	lst.add(new ChapterItem("k22b7", "باب لغو اليمين"));
    	lst.add(new ChapterItem("k22b8", "باب المعاريض في اليمين"));
    	lst.add(new ChapterItem("k22b9", "باب ما جاء في الحلف بالبراءة وبملة غير الإسلام"));
    	lst.add(new ChapterItem("k22b10", "باب الرجل يحلف أن لا يتأدم"));
    	lst.add(new ChapterItem("k22b11", "باب الاستثناء في اليمين"));
    	lst.add(new ChapterItem("k22b12", "باب ما جاء في يمين النبي صلى الله عليه وسلم ما كانت"));
    	lst.add(new ChapterItem("k22b13", "باب في القسم هل يكون يمينا"));
    	lst.add(new ChapterItem("k22b14", "باب فيمن حلف على الطعام لا يأكله"));
    	lst.add(new ChapterItem("k22b15", "باب اليمين في قطيعة الرحم"));
    	lst.add(new ChapterItem("k22b16", "باب فيمن يحلف كاذبا متعمدا"));
    	lst.add(new ChapterItem("k22b17", "باب الرجل يكفر قبل أن يحنث"));
    	lst.add(new ChapterItem("k22b18", "باب كم الصاع في الكفارة"));
    	lst.add(new ChapterItem("k22b19", "باب في الرقبة المؤمنة"));
    	lst.add(new ChapterItem("k22b20", "باب الاستثناء في اليمين بعد السكوت"));
    	lst.add(new ChapterItem("k22b21", "باب النهي عن النذر"));
    	lst.add(new ChapterItem("k22b22", "باب ما جاء في النذر في المعصية"));
    	lst.add(new ChapterItem("k22b23", "باب من رأى عليه كفارة إذا كان في معصية"));
    	lst.add(new ChapterItem("k22b24", "باب من نذر أن يصلي في بيت المقدس"));
    	lst.add(new ChapterItem("k22b25", "باب في قضاء النذر عن الميت"));
    	lst.add(new ChapterItem("k22b26", "باب ما جاء فيمن مات وعليه صيام صام عنه وليه"));
    	lst.add(new ChapterItem("k22b27", "باب ما يؤمر به من الوفاء بالنذر"));
    	lst.add(new ChapterItem("k22b28", "باب في النذر فيما لا يملك"));
    	lst.add(new ChapterItem("k22b29", "باب فيمن نذر أن يتصدق بماله"));
    	lst.add(new ChapterItem("k22b30", "باب من نذر نذرا لا يطيقه"));
    	// The final two chapters are passed to ChapterListHelper.addChapters along with the list
    	// itself, rather than added here with lst.add.
    	ChapterListHelper.addChapters("k22b31", "باب من نذر نذرا لم يسمه",
    			lst, "k22b32", "باب من نذر في الجاهلية ثم أدرك الإسلام");

		listView = rootView.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, lst);
		listView.setAdapter(adapter);
		// With text filtering on, the rows the adapter shows can be a filtered subset of lst.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position,
					long id) {
				// The item is read through the AdapterView rather than from lst, so the clicked
				// position maps to the adapter's current, possibly filtered, rows.
				ChapterItem chapterItem = (ChapterItem) l
						.getItemAtPosition(position);
				String k = chapterItem.key;
				String k1 = chapterItem.name;
				Intent i = new Intent(getActivity(), Chapters.class);
				// Chapters receives the key and title under these two extra names, so both sides
				// must use the same strings.
				i.putExtra("POSITION_SKEY", k);
				i.putExtra("POSITION_NAME", k1);
				startActivity(i);
			}
		});
		// restore the list position of the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// The saved "LASTC" value replaces lastChapter only when one is stored; otherwise the
		// field's current value is kept. toPosition turns that key into a list index, and the
		// returned Integer is unboxed when passed to setSelection, so it must not be null.
		Integer position = ChapterListHelper.toPosition(lastChapter, 1);
		listView.setSelection(position);
		return rootView;
	}

}
