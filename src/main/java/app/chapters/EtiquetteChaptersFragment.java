/*
 * Builds a fixed list of three chapter entries, each a key and an Arabic title, shows them in a
 * list, and opens the Chapters activity for the entry that is tapped. The key and the title travel
 * to that activity as intent extras. The list is then scrolled to a position worked out from the
 * last chapter stored under "LASTC".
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

public class EtiquetteChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host adds the returned view to the container
		// itself.
		View v	 = inflater.inflate(R.layout.list_layout, container, false);

		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		chapterItems.add(new ChapterItem("k32b1","باب الدخول في الحمام"));
		chapterItems.add(new ChapterItem("k32b2","باب النهي عن التعري"));
		chapterItems.add(new ChapterItem("k32b3","باب ما جاء في التعري"));
		

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item comes back from the adapter, so this cast holds as long as the
					// adapter is built only from ChapterItem objects.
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
