/*
 * Builds a list of chapter entries keyed k5b1 to k5b28, binds it to the inherited listView through
 * a CountryAdapter, and opens the Chapters activity for the entry the user taps. Twenty-six
 * entries are added directly and the last two through ChapterListHelper.addChapters. The click
 * handler carries only the entry's key and title forward. The inherited listView, adapter and
 * lastChapter fields are overwritten on every call to onCreateView.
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

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import app.util.ChapterListHelper;

import java.util.ArrayList;

public class VoluntaryPrayerFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v	 = inflater.inflate(R.layout.list_layout, container, false);

		// Each ChapterItem pairs a key with the title shown in its row. Because the keys are
		// numbered in the order they are added, key k5bN sits at list index N minus 1; for
		// example, k5b12 is at index 11.
		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k5b1","باب التطوع وركعات السنة"));
		chapterItems.add(new ChapterItem("k5b2","باب ركعتي الفجر"));
		chapterItems.add(new ChapterItem("k5b3","باب في تخفيفهما"));
		chapterItems.add(new ChapterItem("k5b4","باب الاضطجاع بعدها"));
		chapterItems.add(new ChapterItem("k5b5","باب إذا أدرك الإمام ولم يصل ركعتي الفجر"));
		chapterItems.add(new ChapterItem("k5b6","باب من فاتته متى يقضيها"));
		chapterItems.add(new ChapterItem("k5b7","باب الأربع قبل الظهر وبعدها"));
		chapterItems.add(new ChapterItem("k5b8","باب الصلاة قبل العصر"));
		chapterItems.add(new ChapterItem("k5b9","باب الصلاة بعد العصر"));
		chapterItems.add(new ChapterItem("k5b10","باب من رخص فيهما إذا كانت الشمس مرتفعة"));
		chapterItems.add(new ChapterItem("k5b11","باب الصلاة قبل المغرب"));
		chapterItems.add(new ChapterItem("k5b12","باب صلاة الضحى"));
		chapterItems.add(new ChapterItem("k5b13","باب في صلاة النهار"));
		chapterItems.add(new ChapterItem("k5b14","باب صلاة التسبيح"));
		chapterItems.add(new ChapterItem("k5b15","باب ركعتي المغرب أين تصليان؟"));
		chapterItems.add(new ChapterItem("k5b16","باب الصلاة بعد العشاء"));
		chapterItems.add(new ChapterItem("k5b17","باب نسخ قيام الليل والتيسير فيه"));
		chapterItems.add(new ChapterItem("k5b18","باب قيام الليل"));
		chapterItems.add(new ChapterItem("k5b19","باب النعاس في الصلاة"));
		chapterItems.add(new ChapterItem("k5b20","باب من نام عن حزبه"));
		chapterItems.add(new ChapterItem("k5b21","باب من نوى القيام فنام"));
		chapterItems.add(new ChapterItem("k5b22","باب أي الليل أفضل"));
		chapterItems.add(new ChapterItem("k5b23","باب وقت قيام النبي صلى الله عليه وسلم من الليل"));
		chapterItems.add(new ChapterItem("k5b24","باب افتتاح صلاة الليل بركعتين"));
		chapterItems.add(new ChapterItem("k5b25","باب صلاة الليل مثنى مثنى"));
		chapterItems.add(new ChapterItem("k5b26","باب في رفع الصوت بالقراءة في صلاة الليل"));
		// The list passed here is the same one given to the adapter below, so these two entries
		// are in place before the adapter is built.
		ChapterListHelper.addChapters("k5b27","باب في صلاة الليل", chapterItems,
				"k5b28","باب ما يؤمر به من القصد في الصلاة");
		

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ChapterItem chapterItem 	= (ChapterItem) parent.getItemAtPosition(position);
					String positionKey	 		= chapterItem.key;
					String positionName			= chapterItem.name;
					
					// The extra names are string literals, so any code that reads them must use
					// exactly the same spelling.
					Intent i = new Intent(getActivity(), Chapters.class);
					i.putExtra("POSITION_SKEY", positionKey);
					i.putExtra("POSITION_NAME", positionName);
					startActivity(i);
			}
		});

		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// ChapterListHelper.toPosition converts the stored chapter key, together with the fixed 1,
		// into the row the list scrolls to.
		Integer position = ChapterListHelper.toPosition(lastChapter,1);
		listView.setSelection( position );

		return v;
	}
	
}
