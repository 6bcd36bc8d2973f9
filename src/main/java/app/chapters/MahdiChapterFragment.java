package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import shared.util.ChapterListHelper;

import java.util.ArrayList;

/**
 * Lists only k37b1. Tapping it opens Chapters with that key and its display name as extras.
 */
public class MahdiChapterFragment extends BaseChapterFragment {
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k37b1", "باب المهدي"));

		lv = (ListView) view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(g(),
				R.layout.item_reda_country, chapterItems);
		lv.setAdapter(adapter);
		lv.setTextFilterEnabled(true);

		// Implement OnItemClickListener
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// The cast holds because the adapter is built only from ChapterItem objects.
				ChapterItem chi = (ChapterItem) a.getItemAtPosition(position);
				String srcKey = chi.key;
				String srcName = chi.name;
				Intent intent = new Intent(g(), Chapters.class);
				intent.putExtra("POSITION_SKEY", srcKey);
				intent.putExtra("POSITION_NAME", srcName);
				a(intent);
			}
		});

		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer offset = ChapterListHelper.toSelection(lastChapter, 1);
		// This runs after setAdapter so the position refers to the filled list. Unboxing would
		// throw if toSelection returned null.
		lv.setSelection(offset);
		return view;
	}
}
