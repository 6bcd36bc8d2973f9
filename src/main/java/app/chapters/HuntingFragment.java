/*
 * Builds the hunting chapter list the same way as the other chapter fragments. Two entries are
 * added directly, and two more key/title pairs are handed with the list to
 * ChapterListHelper.addChapters. Rows open the Chapters activity with their key and title, and the
 * view scrolls to the position derived from the LASTC preference.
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

public class HuntingFragment extends BaseChapterFragment
{
	
	
@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
	  final View rootView = inflater.inflate(R.layout.list_layout, container, false);

		final ArrayList<ChapterItem> alc = new ArrayList<ChapterItem>();
		
		alc.add(new ChapterItem("k17b1", "باب في اتخاذ الكلب للصيد وغيره"));
				alc.add(new ChapterItem("k17b2", "باب في الصيد"));
						// Only the list and the two pairs are passed in. Which entries end up in
						// alc, and in what order, is settled inside addChapters.
						ChapterListHelper.addChapters("k17b3", "باب في صيد قطع منه قطعة", alc, "k17b4", "باب في اتباع الصيد");

 

		
		listView = rootView.findViewById(R.id.listView1);
		
		adapter = new CountryAdapter(this.getActivity(), R.layout.item_reda_country, alc);
		
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Object o = parent.getItemAtPosition(position);
					ChapterItem item = (ChapterItem)o;
					String cSkey = item.key;
					String cName = item.name;
					Intent intent = new Intent(HuntingFragment.this.getActivity(), Chapters.class);
					intent.putExtra("POSITION_SKEY",cSkey); 
					intent.putExtra("POSITION_NAME",cName); 
					startActivity(intent);
				}
			});

		// Uses the field's current value as the default, so a missing LASTC keeps whatever key was
		// read on an earlier view creation.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer lastPosition = ChapterListHelper.toPosition(lastChapter, 1);
		listView.setSelection(lastPosition);
		
		return rootView;
	}
	
}
