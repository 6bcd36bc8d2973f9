/*
 * Builds a scrollable list of 47 clothing-related chapter entries, each a key and an Arabic title,
 * and opens the Chapters activity with the tapped entry's key and title. After wiring the list it
 * reads the value stored under LASTC and scrolls to the row ChapterListHelper derives from it. The
 * listView, adapter and lastChapter fields it assigns are inherited from BaseChapterFragment.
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

public class ClothingChapterFragment extends BaseChapterFragment {

	/**
	 * Runs each time the fragment's view is created, so the list and its listener are rebuilt from
	 * scratch. The layout is inflated with attachToRoot false because the fragment framework
	 * attaches the returned view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.list_layout, container, false);
		
		// The order of the adds below is the order of rows on screen, so inserting or reordering
		// an entry shifts the row positions used for selection.
		ArrayList<ChapterItem> items = new  ArrayList<ChapterItem>();
		
		// Each key is what gets sent to Chapters on a click, with the title passed alongside it.
		// The keys here run from k33b1 to k33b47 with no gaps.
		items.add(new ChapterItem("k33b1","باب ما يقول إذا لبس ثوبا جديدا"));
		
		items.add(new ChapterItem("k33b2","باب فيما يدعى لمن لبس ثوبا جديدا"));
				
		items.add(new ChapterItem("k33b3","باب ما جاء في القميص"));
		
		items.add(new ChapterItem("k33b4","باب ما جاء في الأقبية"));
	
		items.add(new ChapterItem("k33b5","باب في لبس الشهرة"));
		
		items.add(new ChapterItem("k33b6","باب في لبس الصوف والشعر"));
		
		items.add(new ChapterItem("k33b7","باب لباس الغليظ"));
		
		items.add(new ChapterItem("k33b8","باب ما جاء في الخز"));
		
		items.add(new ChapterItem("k33b9","باب ما جاء في لبس الحرير"));
		
		items.add(new ChapterItem("k33b10","باب من كرهه"));
		
		items.add(new ChapterItem("k33b11","باب الرخصة في العلم وخيط الحرير"));
		
		items.add(new ChapterItem("k33b12","باب في لبس الحرير لعذر"));
		
		items.add(new ChapterItem("k33b13","باب في الحرير للنساء"));
		
		items.add(new ChapterItem("k33b14","باب في لبس الحبرة"));
		
		items.add(new ChapterItem("k33b15","باب في البياض"));
		
		items.add(new ChapterItem("k33b16","باب في غسل الثوب وفي الخلقان"));
		
		items.add(new ChapterItem("k33b17","باب في المصبوغ بالصفرة"));
		
		items.add(new ChapterItem("k33b18","باب في الخضرة"));
		
		items.add(new ChapterItem("k33b19","باب في الحمرة"));
		
		items.add(new ChapterItem("k33b20","باب في الرخصة في ذلك"));
		
		items.add(new ChapterItem("k33b21","باب في السواد"));
		
		items.add(new ChapterItem("k33b22","باب في الهدب"));
		
		items.add(new ChapterItem("k33b23","باب في العمائم"));
		
		items.add(new ChapterItem("k33b24","باب في لبسة الصماء"));
		
		items.add(new ChapterItem("k33b25","باب في حل الأزرار"));
		
		items.add(new ChapterItem("k33b26","باب في التقنع"));
		
		items.add(new ChapterItem("k33b27","باب ما جاء في إسبال الإزار"));
		
		items.add(new ChapterItem("k33b28","باب ما جاء في الكبر"));
		
		items.add(new ChapterItem("k33b29","باب في قدر موضع الإزار"));
		
		items.add(new ChapterItem("k33b30","باب لباس النساء"));
		
		items.add(new ChapterItem("k33b31","باب في قوله تعالى {يدنين عليهن من جلابيبهن}"));
		
		items.add(new ChapterItem("k33b32","باب في قوله تعالى {وليضربن بخمرهن على جيوبهن}"));
		
		items.add(new ChapterItem("k33b33","باب فيما تبدي المرأة من زينتها"));
		
		items.add(new ChapterItem("k33b34","باب في العبد ينظر إلى شعر مولاته"));
		
		items.add(new ChapterItem("k33b35","باب في قوله {غير أولي الإربة}"));
		
		items.add(new ChapterItem("k33b36","باب في قوله عز وجل {وقل للمؤمنات يغضضن من أبصارهن}"));
		
		items.add(new ChapterItem("k33b37","باب في الاختمار"));
		
		items.add(new ChapterItem("k33b38","باب في لبس القباطي للنساء"));
		
		items.add(new ChapterItem("k33b39","باب في قدر الذيل"));
		
		items.add(new ChapterItem("k33b40","باب في أهب الميتة"));
		
		items.add(new ChapterItem("k33b41","باب من روى أن لا ينتفع بإهاب الميتة"));
		
		items.add(new ChapterItem("k33b42","باب في جلود النمور والسباع"));
		
		items.add(new ChapterItem("k33b43","باب في الانتعال"));
		
		items.add(new ChapterItem("k33b44","باب في الفرش"));
		
		items.add(new ChapterItem("k33b45","باب في اتخاذ الستور"));
		
		items.add(new ChapterItem("k33b46","باب في الصليب في الثوب"));
		
		items.add(new ChapterItem("k33b47","باب في الصور"));

		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, items);
		listView.setAdapter(adapter);
		// Turns on type-to-filter for the list, which only takes effect if the adapter supports
		// filtering.
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the item from the adapter rather than from the local list, so a tapped row
				// still maps to its own entry after filtering. The cast holds because the adapter
				// is only given ChapterItem objects.
				ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);
				String skey = item.key;
				String name = item.name;
				
				Intent intent = new Intent(getActivity(), Chapters.class);
				// A change to these extra names must be matched wherever Chapters reads them.
				intent.putExtra("POSITION_SKEY", skey);
				intent.putExtra("POSITION_NAME", name);
				startActivity(intent);
				
			}
		});
		
		// The current lastChapter value is passed as the default, so it is kept when nothing is
		// stored under LASTC.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// ChapterListHelper turns the stored value into a row index, with 1 as its second
		// argument. The list then scrolls to that row without firing the click listener.
		Integer position = ChapterListHelper.toPosition(lastChapter, 1);
		listView.setSelection(position);
		
		return view;

	}


}
