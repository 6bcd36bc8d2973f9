/*
 * Shows the medicine section's chapters as a ListView of key and Arabic title pairs through a
 * CountryAdapter, and opens the Chapters activity with the tapped row's key and title. Its flow
 * matches the food fragment: build the list, attach the adapter and click handler, then scroll to
 * the position ChapterListHelper derives from the "LASTC" preference.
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

public class MedicineChaptersFragment extends BaseChapterFragment {

	@Override
    public View onCreateView(
    		LayoutInflater inflater,
    		ViewGroup container,
    		Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.list_layout, container,false);
		
		ArrayList<ChapterItem> lstChapters = new ArrayList<ChapterItem>();
		// Keys here follow "k29b" plus a rising number, so position 0 is k29b1 and position 21 is
		// k29b22.
		lstChapters.add(new ChapterItem("k29b1", "باب في الرجل يتداوى"));
		lstChapters.add(new ChapterItem("k29b2", "باب في الحمية"));
		lstChapters.add(new ChapterItem("k29b3", "باب في الحجامة"));
		lstChapters.add(new ChapterItem("k29b4", "باب في موضع الحجامة"));
		lstChapters.add(new ChapterItem("k29b5", "باب متى تستحب الحجامة"));
		lstChapters.add(new ChapterItem("k29b6", "باب في قطع العرق وموضع الحجم"));
		lstChapters.add(new ChapterItem("k29b7", "باب في الكي"));
		lstChapters.add(new ChapterItem("k29b8", "باب في السعوط"));
		lstChapters.add(new ChapterItem("k29b9", "باب في النشرة"));
		lstChapters.add(new ChapterItem("k29b10", "باب في الترياق"));		
		lstChapters.add(new ChapterItem("k29b11", "باب في الأدوية المكروهة"));
		lstChapters.add(new ChapterItem("k29b12", "باب في تمرة العجوة"));	
		lstChapters.add(new ChapterItem("k29b13", "باب في العلاق"));
		lstChapters.add(new ChapterItem("k29b14", "باب في الأمر بالكحل"));
		lstChapters.add(new ChapterItem("k29b15", "باب ما جاء في العين"));
		lstChapters.add(new ChapterItem("k29b16", "باب في الغيل"));	
		lstChapters.add(new ChapterItem("k29b17", "باب في تعليق التمائم"));
		lstChapters.add(new ChapterItem("k29b18", "باب ما جاء في الرقى"));
		lstChapters.add(new ChapterItem("k29b19", "باب كيف الرقى"));
		lstChapters.add(new ChapterItem("k29b20", "باب في السمنة"));
		lstChapters.add(new ChapterItem("k29b21", "باب في الكاهن"));			
		lstChapters.add(new ChapterItem("k29b22", "باب في النجوم"));		
		// The last two chapters, k29b23 and k29b24, go through ChapterListHelper.addChapters with
		// lstChapters passed in, so what those final rows contain depends on that helper; it must
		// run before the list reaches the adapter below.
		ChapterListHelper.addChapters("k29b23", "باب في الخط وزجر الطير", lstChapters,"k29b24","باب في الطيرة");

		listView = view.findViewById(R.id.listView1);

		// Both this adapter and the inherited listView field are set here, after the list is
		// complete.
		adapter = new CountryAdapter(getActivity(),R.layout.item_reda_country, lstChapters);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      @Override
		      public void onItemClick(AdapterView<?> parent, View view,
		    		  int position, long id) {
		        // Reading the item through the adapter view keeps the tapped row correct even when
		        // text filtering has changed positions.
		        ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);
		        String selectedKey = item.key;
		        String selectedItem = item.name;
            	Intent intent = new Intent(getActivity(),Chapters.class);
            	// The extra names must match what Chapters reads.
            	intent.putExtra("POSITION_SKEY", selectedKey);
            	intent.putExtra("POSITION_NAME", selectedItem);
            	startActivity(intent);

		      }
		});		
		// The current lastChapter value is the fallback when "LASTC" is not stored.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer selected = ChapterListHelper.toPosition(lastChapter, 1);
		// Scrolling happens only after the adapter is attached; the Integer from toPosition is
		// unboxed here.
		listView.setSelection(selected);		

		return view;
    }	
	
}
