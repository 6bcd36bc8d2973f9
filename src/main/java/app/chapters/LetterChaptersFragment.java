/*
 * Shows a one-entry chapter list and, on a tap, starts the Chapters activity with that entry's key
 * under "POSITION_SKEY" and its title under "POSITION_NAME". The inherited listView, adapter and
 * lastChapter fields are filled here, so the list is ready only after onCreateView has run.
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

public class LetterChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v	 = inflater.inflate(R.layout.list_layout, container, false);

		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k31b1","باب الحروف والقراءات"));
		

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
		// Typed text filters the rows through the adapter's filter, if it has one; with one entry
		// there is little to narrow.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ChapterItem chapterItem 	= (ChapterItem) parent.getItemAtPosition(position);
					String positionKey	 		= chapterItem.key;
					String positionName			= chapterItem.name;
					
					Intent i = new Intent(getActivity(), Chapters.class);
					i.putExtra("POSITION_SKEY", positionKey);
					i.putExtra("POSITION_NAME", positionName);
					startActivity(i);
			}
		});

		// The current lastChapter value is the fallback, so when nothing is stored under "LASTC"
		// the earlier value is kept.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer position = ChapterListHelper.toPosition(lastChapter,1);
		listView.setSelection( position );

		return v;
	}
	
}
