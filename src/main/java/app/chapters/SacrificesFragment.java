/*
 * Lists twenty-one Arabic chapter titles with keys k16b1 to k16b21 in a filterable ListView, and
 * hands the adapter to BaseChapterFragment for the search field. A tap sends the row's key and
 * title to the Chapters activity as the POSITION_SKEY and POSITION_NAME extras. Each time the view
 * is built, the list jumps to the position that ChapterListHelper.toPosition gives for the stored
 * LASTC key.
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

public class SacrificesFragment extends BaseChapterFragment
{
	
	
@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
	  final View rootView = inflater.inflate(R.layout.list_layout, container, false);

		final ArrayList<ChapterItem> alc = new ArrayList<ChapterItem>();
		
		// Order here is display order, because the adapter receives alc exactly as built; moving a
		// line moves its row.
		alc.add(new ChapterItem("k16b1", "باب ما جاء في إيجاب الأضاحي"));
				alc.add(new ChapterItem("k16b2", "باب الأضحية عن الميت"));
						alc.add(new ChapterItem("k16b3", "باب الرجل يأخذ من شعره في العشر وهو يريد أن يضحي"));
								alc.add(new ChapterItem("k16b4", "باب ما يستحب من الضحايا"));
										alc.add(new ChapterItem("k16b5", "باب ما يجوز من السن في الضحايا"));
												alc.add(new ChapterItem("k16b6", "باب ما يكره من الضحايا"));
														alc.add(new ChapterItem("k16b7", "باب في البقر والجزور عن كم تجزئ"));
																alc.add(new ChapterItem("k16b8", "باب في الشاة يضحى بها عن جماعة"));
																		alc.add(new ChapterItem("k16b9", "باب الإمام يذبح بالمصلى"));
																				alc.add(new ChapterItem("k16b10", "باب في حبس لحوم الأضاحي"));
																						alc.add(new ChapterItem("k16b11", "باب في المسافر يضحي"));
																								alc.add(new ChapterItem("k16b12", "باب في النهي أن تصبر البهائم والرفق بالذبيحة"));
																										alc.add(new ChapterItem("k16b13", "باب في ذبائح أهل الكتاب"));
																												alc.add(new ChapterItem("k16b14", "باب ما جاء في أكل معاقرة الأعراب"));
																														alc.add(new ChapterItem("k16b15", "باب في الذبيحة بالمروة"));
																																alc.add(new ChapterItem("k16b16", "باب ما جاء في ذبيحة المتردية"));
																																		alc.add(new ChapterItem("k16b17", "باب في المبالغة في الذبح"));
																																				alc.add(new ChapterItem("k16b18", "باب ما جاء في ذكاة الجنين"));
																																						alc.add(new ChapterItem("k16b19", "باب ما جاء في أكل اللحم لا يدرى أذكر اسم الله عليه أم لا"));
																																								alc.add(new ChapterItem("k16b20", "باب في العتيرة"));
																																										alc.add(new ChapterItem("k16b21", "باب في العقيقة"));
 

		
		listView = rootView.findViewById(R.id.listView1);
		
		// Overwrites the inherited adapter field on every onCreateView, so the base class's query
		// listener filters the adapter of the newest view.
		adapter = new CountryAdapter(this.getActivity(), R.layout.item_reda_country, alc);
		
		listView.setAdapter(adapter);
		// Enables the ListView's own text filtering alongside the SearchView; both work through
		// this same adapter.
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// If the adapter is showing a filtered subset, the position counts the rows as
					// currently shown rather than the index in alc. Going through the parent keeps
					// the key and title matched to the tapped row.
					Object o = parent.getItemAtPosition(position);
					ChapterItem item = (ChapterItem)o;
					String cSkey = item.key;
					String cName = item.name;
					Intent intent = new Intent(SacrificesFragment.this.getActivity(), Chapters.class);
					intent.putExtra("POSITION_SKEY",cSkey); 
					intent.putExtra("POSITION_NAME",cName); 
					startActivity(intent);
				}
			});

		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer lastPosition = ChapterListHelper.toPosition(lastChapter, 1);
		// The Integer is unboxed for setSelection, so toPosition has to return a non-null value
		// here.
		listView.setSelection(lastPosition);
		
		return rootView;
	}
	
}
