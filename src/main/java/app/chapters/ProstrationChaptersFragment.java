/*
 * Lists eight chapters in a fixed order and hands the chosen chapter's key and title to the
 * Chapters activity. The first six entries are added one by one, and the last two go through
 * ChapterListHelper.addChapters, which receives the same list the adapter is later built from.
 * After the click listener is set, the saved "LASTC" value is turned into a list position and the
 * list is scrolled there.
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

public class ProstrationChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v	 = inflater.inflate(R.layout.list_layout, container, false);

		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k7b1","باب تفريع أبواب السجود وكم سجدة في القرآن"));
		chapterItems.add(new ChapterItem("k7b2","باب من لم ير السجود في المفصل"));
		chapterItems.add(new ChapterItem("k7b3","باب من رأى فيها السجود"));
		chapterItems.add(new ChapterItem("k7b4","باب السجود في {إذا السماء انشقت}، و{اقرأ}"));
		chapterItems.add(new ChapterItem("k7b5","باب السجود في {ص}"));
		chapterItems.add(new ChapterItem("k7b6","باب في الرجل يسمع السجدة وهو راكب وفي غير الصلاة"));
		// The arguments run key, title, target list, key, title, so the list sits between the two
		// pairs rather than at either end.
		ChapterListHelper.addChapters("k7b7","باب ما يقول إذا سجد", chapterItems,
				"k7b8","باب فيمن يقرأ السجدة بعد الصبح");
		

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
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

		// The selection is set after setAdapter so that the position refers to entries that are
		// already loaded.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer position = ChapterListHelper.toPosition(lastChapter,1);
		listView.setSelection( position );

		return v;
	}
	
}
