/*
 * Shows a fixed list of seventeen Arabic chapter titles, each paired with a key, in a filterable
 * list. Tapping a row opens the Chapters activity with that row's key and title as extras. Each
 * time the view is created, the list scrolls to a position derived from the key stored under
 * "LASTC". The search field comes from BaseChapterFragment, which filters through the adapter set
 * here.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;
import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

public class BequestsFragment extends BaseChapterFragment
{
	
	
@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
	  final View rootView = inflater.inflate(R.layout.list_layout, container, false);

		final ArrayList<ChapterItem> alc = new ArrayList<ChapterItem>();
		
		// Keys share the k18b prefix and count up from 1 to 17 in list order, and this order is
		// the one the adapter displays.
		alc.add(new ChapterItem("k18b1", "باب ما جاء فيما يؤمر به من الوصية"));
				alc.add(new ChapterItem("k18b2", "باب ما جاء فيما لا يجوز للموصي في ماله"));
						alc.add(new ChapterItem("k18b3", "باب ما جاء في كراهية الإضرار في الوصية"));
								alc.add(new ChapterItem("k18b4", "باب ما جاء في الدخول في الوصايا"));
										alc.add(new ChapterItem("k18b5", "باب ما جاء في نسخ الوصية للوالدين والأقربين"));
												alc.add(new ChapterItem("k18b6", "باب ما جاء في الوصية للوارث"));
														alc.add(new ChapterItem("k18b7", "باب مخالطة اليتيم في الطعام"));
																alc.add(new ChapterItem("k18b8", "باب ما جاء فيما لولي اليتيم أن ينال من مال اليتيم"));
																		alc.add(new ChapterItem("k18b9", "باب ما جاء متى ينقطع اليتم"));
																				alc.add(new ChapterItem("k18b10", "باب ما جاء في التشديد في أكل مال اليتيم"));
																						alc.add(new ChapterItem("k18b11", "باب ما جاء في الدليل على أن الكفن من جميع المال"));
																								alc.add(new ChapterItem("k18b12", "باب ما جاء في الرجل يهب ثم يوصى له بها أو يرثها"));
																										alc.add(new ChapterItem("k18b13", "باب ما جاء في الرجل يوقف الوقف"));
																												alc.add(new ChapterItem("k18b14", "باب ما جاء في الصدقة عن الميت"));
																														alc.add(new ChapterItem("k18b15", "باب ما جاء فيمن مات عن غير وصية يتصدق عنه"));
																																alc.add(new ChapterItem("k18b16", "باب ما جاء في وصية الحربي يسلم وليه أيلزمه أن ينفذها"));
																																		alc.add(new ChapterItem("k18b17", "باب ما جاء في الرجل يموت وعليه دين وله وفاء يستنظر غرماؤه ويرفق بالوارث"));

 

		
		listView = rootView.findViewById(R.id.listView1);
		
		// Assigning the inherited adapter field is what lets the base class's search listener
		// filter this list.
		adapter = new CountryAdapter(this.getActivity(), R.layout.item_reda_country, alc);
		
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Reading the item through the parent asks the adapter for the row at the
					// tapped position, instead of indexing alc directly.
					Object o = parent.getItemAtPosition(position);
					ChapterItem item = (ChapterItem)o;
					String cSkey = item.key;
					String cName = item.name;
					Intent intent = new Intent(BequestsFragment.this.getActivity(), Chapters.class);
					// The receiving activity has to read these two extras under exactly the same
					// names.
					intent.putExtra("POSITION_SKEY",cSkey); 
					intent.putExtra("POSITION_NAME",cName); 
					startActivity(intent);
				}
			});

		// The field's current value is the fallback. On first creation the field is still null, so
		// a missing LASTC entry leaves it null before toPosition turns it into a position.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer lastPosition = ChapterListHelper.toPosition(lastChapter, 1);
		listView.setSelection(lastPosition);
		
		return rootView;
	}
	
}
