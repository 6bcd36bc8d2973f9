/*
 * Shows seven fixed chapter entries, each a key and an Arabic title, in a list backed by
 * CountryAdapter. Tapping a row starts the Chapters activity with that row's key and title. Once
 * the list is wired, it scrolls to a position computed from the chapter stored under "LASTC".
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

public class FitnaChapterFragment extends BaseChapterFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k36b1", "باب ذكر الفتن ودلائلها"));
		chapterItems.add(new ChapterItem("k36b2", "باب في النهي عن السعي في الفتنة"));
		chapterItems.add(new ChapterItem("k36b3", "باب في كف اللسان"));
		chapterItems.add(new ChapterItem("k36b4", "باب ما يرخص فيه من البداوة في الفتنة"));
		chapterItems.add(new ChapterItem("k36b5", "باب في النهي عن القتال في الفتنة"));
		chapterItems.add(new ChapterItem("k36b6", "باب في تعظيم قتل المؤمن"));
		chapterItems.add(new ChapterItem("k36b7", "باب ما يرجى في القتل"));
		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		// Implement OnItemClickListener
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// The item is read through the AdapterView rather than chapterItems, so the lookup
				// follows the rows actually shown, which matters once text filtering narrows the
				// list.
				ChapterItem chi = (ChapterItem) a.getItemAtPosition(position);
				String srcKey = chi.key;
				String srcName = chi.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", srcKey);
				intent.putExtra("POSITION_NAME", srcName);
				startActivity(intent);
			}
		});

		// When "LASTC" is absent, the inherited field keeps its current value because it is passed
		// as the default.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer offset = ChapterListHelper.toPosition(lastChapter, 1);
		// This runs after setAdapter because a ListView without an adapter ignores setSelection.
		listView.setSelection(offset);
		return view;
	}
}
