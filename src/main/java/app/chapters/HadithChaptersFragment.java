/*
 * Builds a fixed, ordered list of thirteen chapter entries, each pairing a lookup key with an
 * Arabic title, and shows it through a CountryAdapter in the inflated list layout. Tapping an
 * entry opens the Chapters activity for that entry. The list view, the adapter and the
 * last-chapter value are fields of the base fragment. After the click handler is wired, the stored
 * last chapter is read from Main.preferences and turned into a row to scroll to.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;
import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

public class HadithChaptersFragment extends BaseChapterFragment {

	
	public HadithChaptersFragment() {}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment host adds the returned view to the container
		// itself; attaching it here would add it twice.
		View rootView = inflater.inflate(R.layout.list_layout,
				container, false);
		
		ArrayList<ChapterItem> chapters = new ArrayList<ChapterItem>();
		
		// The order of these calls is the display order: row 0 holds key k26b1 and row 12 holds
		// k26b13, so each key's trailing number is its row plus one.
		chapters.add(new ChapterItem("k26b1", "باب الحث على طلب العلم"));
        chapters.add(new ChapterItem("k26b2", "باب رواية حديث أهل الكتاب"));
        chapters.add(new ChapterItem("k26b3", "باب في كتابة العلم"));
        chapters.add(new ChapterItem("k26b4", "باب في التشديد في الكذب على رسول الله صلى الله عليه وسلم"));
        chapters.add(new ChapterItem("k26b5", "باب الكلام في كتاب الله بغير علم"));
        chapters.add(new ChapterItem("k26b6", "باب تكرير الحديث"));
        chapters.add(new ChapterItem("k26b7", "باب في سرد الحديث"));
        chapters.add(new ChapterItem("k26b8", "باب التوقي في الفتيا"));
        chapters.add(new ChapterItem("k26b9", "باب كراهية منع العلم"));
        chapters.add(new ChapterItem("k26b10", "باب فضل نشر العلم"));
        chapters.add(new ChapterItem("k26b11", "باب الحديث عن بني إسرائيل"));
        chapters.add(new ChapterItem("k26b12", "باب في طلب العلم لغير الله تعالى"));
        chapters.add(new ChapterItem("k26b13", "باب في القصص"));
		
		listView = rootView.findViewById(R.id.listView1);

		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, chapters);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The item is read through parent, which asks the adapter, rather than taken from
				// the local list by index. The key and title sent are therefore those of the row
				// the adapter actually shows at that position.
				ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);

				String positionInSqualeDB = item.key;
				String positionNameFromDB = item.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", positionInSqualeDB);
				intent.putExtra("POSITION_NAME", positionNameFromDB);

				startActivity(intent);

			}
		});

		// restore the list position of the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);

        Integer itemPosition = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(itemPosition); 
        
		return rootView;
	}

}
