/*
 * Shows the list of chapters whose keys start with "k23" and launches the Chapters activity for
 * the one tapped. onCreateView builds an ArrayList of key/title pairs in display order and binds
 * it through a CountryAdapter to the listView inherited from BaseChapterFragment. A click listener
 * sends the tapped item's key and title as extras. The view then restores its scroll position from
 * the "LASTC" preference, reusing the inherited lastChapter field as the fallback when nothing has
 * been saved.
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

public class TradeChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_layout, container, false);
		// Entries appear in the order they are added; the keys added directly go from k23b1 to
		// k23b34 in sequence, each with an Arabic title.
		ArrayList<ChapterItem> lst = new ArrayList<ChapterItem>();

    	lst.add(new ChapterItem("k23b1", "باب في التجارة يخالطها الحلف واللغو"));
    	lst.add(new ChapterItem("k23b2", "باب في استخراج المعادن"));
    	lst.add(new ChapterItem("k23b3", "باب في اجتناب الشبهات"));
    	lst.add(new ChapterItem("k23b4", "باب في آكل الربا وموكله"));
    	lst.add(new ChapterItem("k23b5", "باب في وضع الربا"));
    	lst.add(new ChapterItem("k23b6", "باب في كراهية اليمين في البيع"));
    	lst.add(new ChapterItem("k23b7", "باب في الرجحان في الوزن والوزن بالأجر"));
    	lst.add(new ChapterItem("k23b8", "باب في قول النبي صلى الله عليه وسلم «المكيال مكيال المدينة»"));
    	lst.add(new ChapterItem("k23b9", "باب في التشديد في الدين"));
    	lst.add(new ChapterItem("k23b10", "باب في المطل"));
    	lst.add(new ChapterItem("k23b11", "باب في حسن القضاء"));
    	lst.add(new ChapterItem("k23b12", "باب في الصرف"));
    	lst.add(new ChapterItem("k23b13", "باب في حلية السيف تباع بالدراهم"));
    	lst.add(new ChapterItem("k23b14", "باب في اقتضاء الذهب من الورق"));
    	lst.add(new ChapterItem("k23b15", "باب في الحيوان بالحيوان نسيئة"));
    	lst.add(new ChapterItem("k23b16", "باب في الرخصة في ذلك"));
    	lst.add(new ChapterItem("k23b17", "باب في ذلك إذا كان يدا بيد"));
    	lst.add(new ChapterItem("k23b18", "باب في التمر بالتمر"));
    	lst.add(new ChapterItem("k23b19", "باب في المزابنة"));
    	lst.add(new ChapterItem("k23b20", "باب في بيع العرايا"));
    	lst.add(new ChapterItem("k23b21", "باب في مقدار العرية"));
    	lst.add(new ChapterItem("k23b22", "باب تفسير العرايا"));
    	lst.add(new ChapterItem("k23b23", "باب في بيع الثمار قبل أن يبدو صلاحها"));
    	lst.add(new ChapterItem("k23b24", "باب في بيع السنين"));
    	lst.add(new ChapterItem("k23b25", "باب في بيع الغرر"));
    	lst.add(new ChapterItem("k23b26", "باب في بيع المضطر"));
    	lst.add(new ChapterItem("k23b27", "باب في الشركة"));
    	lst.add(new ChapterItem("k23b28", "باب في المضارب يخالف"));
    	lst.add(new ChapterItem("k23b29", "باب في الرجل يتجر في مال الرجل بغير إذنه"));
    	lst.add(new ChapterItem("k23b30", "باب في الشركة على غير رأس مال"));
    	lst.add(new ChapterItem("k23b31", "باب في المزارعة"));
    	lst.add(new ChapterItem("k23b32", "باب في التشديد في ذلك"));
    	lst.add(new ChapterItem("k23b33", "باب في زرع الأرض بغير إذن صاحبها"));
    	lst.add(new ChapterItem("k23b34", "باب في المخابرة"));
    	// The two final chapters, k23b35 and k23b36, are appended through
    	// ChapterListHelper.addChapters, which takes the list between the two key/title pairs.
    	ChapterListHelper.addChapters("k23b35", "باب في المساقاة",
    			lst, "k23b36", "باب في الخرص");

		listView = rootView.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, lst);
		listView.setAdapter(adapter);
		// Enabling the text filter lets the adapter show fewer rows than lst holds.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position,
					long id) {
				// Taking the item from the AdapterView keeps the key right when the list is
				// filtered, since position indexes the adapter's visible rows and not lst.
				ChapterItem chapterItem = (ChapterItem) l
						.getItemAtPosition(position);
				String k = chapterItem.key;
				String k1 = chapterItem.name;
				Intent i = new Intent(getActivity(), Chapters.class);
				// These extra names are how Chapters finds the key and title, so both sides must
				// spell them the same way.
				i.putExtra("POSITION_SKEY", k);
				i.putExtra("POSITION_NAME", k1);
				startActivity(i);
			}
		});
		// restore the list position of the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// The second argument 1 is passed to toPosition together with the saved key to get the
		// index to scroll to. The Integer is unboxed by setSelection, so a null result would throw
		// here.
		Integer position = ChapterListHelper.toPosition(lastChapter, 1);
		listView.setSelection(position);
		return rootView;
	}

}
