/*
 * Builds the chapter list for one book of the collection, shows it in a ListView, and opens the
 * Chapters activity for whichever chapter is tapped. Each row is a ChapterItem pairing a lookup
 * key with an Arabic title, and a tap passes both to the next screen as intent extras. After the
 * list is filled, the last opened chapter saved in Main.preferences is turned into a list position
 * and scrolled to.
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

public class DrinksChaptersFragment extends BaseChapterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.list_layout, container, false);
        // Entries are added in display order, so a chapter's row position is its place here; the
        // keys run from k27b1 to k27b22 in that same order.
        ArrayList<ChapterItem> map1 = new ArrayList<>();

        map1.add(new ChapterItem("k27b1", "باب في تحريم الخمر"));      
        map1.add(new ChapterItem("k27b2", "باب العنب يعصر للخمر"));      
        map1.add(new ChapterItem("k27b3", "باب ما جاء في الخمر تخلل"));      
        map1.add(new ChapterItem("k27b4", "باب الخمر مما هو")); 
        map1.add(new ChapterItem("k27b5", "باب النهي عن المسكر"));      
        map1.add(new ChapterItem("k27b6", "باب في الداذي"));      
        map1.add(new ChapterItem("k27b7", "باب في الأوعية"));      
        map1.add(new ChapterItem("k27b8", "باب في الخليطين"));      
        map1.add(new ChapterItem("k27b9", "باب في نبيذ البسر"));
        map1.add(new ChapterItem("k27b10", "باب في صفة النبيذ"));
        map1.add(new ChapterItem("k27b11", "باب في شراب العسل"));      
        map1.add(new ChapterItem("k27b12", "باب في النبيذ إذا غلي")); 
        map1.add(new ChapterItem("k27b13", "باب في الشرب قائما"));
        map1.add(new ChapterItem("k27b14", "باب الشراب من في السقاء")); 
        map1.add(new ChapterItem("k27b15", "باب في اختناث الأسقية")); 
        map1.add(new ChapterItem("k27b16", "باب في الشرب من ثلمة القدح")); 
        map1.add(new ChapterItem("k27b17", "باب في الشرب في آنية الذهب والفضة")); 
        map1.add(new ChapterItem("k27b18", "باب في الكرع"));    
        map1.add(new ChapterItem("k27b19", "باب في الساقي متى يشرب")); 
        map1.add(new ChapterItem("k27b20", "باب في النفخ في الشراب والتنفس فيه"));
        map1.add(new ChapterItem("k27b21", "باب ما يقول إذا شرب اللبن")); 
        map1.add(new ChapterItem("k27b22", "باب في إيكاء الآنية")); 

        // listView and adapter are fields of BaseChapterFragment, not locals, so the base class
        // can reach them too.
        listView = v.findViewById(R.id.listView1);  
            
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, map1);

       
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
                
        // Setting Item Click Listener to ListView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View paramView,
                                    int position, long id)
			{
				
				// The adapter was built from map1, so every item it hands back is a ChapterItem
				// and the cast holds.
				ChapterItem  selected =  (ChapterItem) parent.getItemAtPosition(position);
                String ref =  (selected.key);
                String chapName = selected.name;
                // Uses the fragment's own startActivity and getActivity, so the fragment must
                // still be attached to its activity when the row is tapped.
                Intent intent = new Intent(getActivity(), Chapters.class);
                // The chapter key goes under POSITION_SKEY and its title under POSITION_NAME, so
                // the next screen gets both without another lookup.
                intent.putExtra("POSITION_SKEY", ref); 
                intent.putExtra("POSITION_NAME", chapName);
                startActivity(intent);
			}			
        });
        
        // scroll back to the last opened chapter
        lastChapter = Main.preferences.getString("LASTC", lastChapter);

        // The saved key is turned into a row index by ChapterListHelper, with 1 as its second
        // argument, and setSelection then jumps to that row without a smooth scroll.
        int goto_pos = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(goto_pos);
        
        return v;
    }

    
}
