/*
 * Fills a chapter list with ten key and title pairs, shows each one through CountryAdapter with
 * the item_reda_country row layout, and starts the Chapters activity when a row is tapped. A tap
 * reads the ChapterItem at that position and sends its key and title as the "POSITION_SKEY" and
 * "POSITION_NAME" extras. Each time the view is created, the list is rebuilt from scratch and
 * scrolled to the position derived from the stored "LASTC" chapter.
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

public class RamadanChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v	 = inflater.inflate(R.layout.list_layout, container, false);

		// The order of the adds is the list order, so the first entry lands at position 0 and the
		// eighth at position 7.
		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k6b1","باب في قيام شهر رمضان"));
		chapterItems.add(new ChapterItem("k6b2","باب في ليلة القدر"));
		chapterItems.add(new ChapterItem("k6b3","باب فيمن قال ليلة إحدى وعشرين"));
		chapterItems.add(new ChapterItem("k6b4","باب من روى أنها ليلة سبع عشرة"));
		chapterItems.add(new ChapterItem("k6b5","باب من روى في السبع الأواخر"));
		chapterItems.add(new ChapterItem("k6b6","باب من قال سبع وعشرون"));
		chapterItems.add(new ChapterItem("k6b7","باب من قال هي في كل رمضان"));
		chapterItems.add(new ChapterItem("k6b8","باب في كم يقرأ القرآن"));
		ChapterListHelper.addChapters("k6b9","باب تحزيب القرآن", chapterItems,
				"k6b10","باب في عدد الآي");
		

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// getItemAtPosition reads from the adapter, so the item matches the row that
					// was tapped.
					ChapterItem chapterItem 	= (ChapterItem) parent.getItemAtPosition(position);
					String positionKey	 		= chapterItem.key;
					String positionName			= chapterItem.name;
					
					Intent i = new Intent(getActivity(), Chapters.class);
					i.putExtra("POSITION_SKEY", positionKey);
					i.putExtra("POSITION_NAME", positionName);
					startActivity(i);
			}
		});

		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer position = ChapterListHelper.toPosition(lastChapter,1);
		listView.setSelection( position );

		return v;
	}
	
}
