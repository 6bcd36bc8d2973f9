/*
 * Shows a one-entry chapter list through CountryAdapter and opens the Chapters activity with the
 * tapped entry's key and title. Afterwards it scrolls to a position computed from the chapter
 * stored under "LASTC".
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

public class SingleChapterFragment extends BaseChapterFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k10b1", "باب اللقطة"));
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
				// The row is fetched by displayed position through the AdapterView, so this stays
				// correct if filtering changes which rows are visible.
				ChapterItem chi = (ChapterItem) a.getItemAtPosition(position);
				String srcKey = chi.key;
				String srcName = chi.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				// The extra names are fixed strings, and any screen reading these values depends
				// on them matching exactly.
				intent.putExtra("POSITION_SKEY", srcKey);
				intent.putExtra("POSITION_NAME", srcName);
				startActivity(intent);
			}
		});

		// With no stored "LASTC", the inherited lastChapter is kept because it is passed as the
		// default.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer offset = ChapterListHelper.toPosition(lastChapter, 1);
		// The selection is applied only after the adapter is set, since ListView ignores
		// setSelection without one.
		listView.setSelection(offset);
		return view;
	}
}
