/*
 * Builds the food section's chapter list screen: a fixed, ordered list of chapter key and Arabic
 * title pairs is shown in a ListView through a CountryAdapter. Tapping a row opens the Chapters
 * activity with that row's key and title as intent extras. When the view is created, the list
 * scrolls to a position that ChapterListHelper derives from the "LASTC" value in Main.preferences.
 * The listView, adapter and lastChapter fields it fills come from BaseChapterFragment.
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

public class FoodChaptersFragment extends BaseChapterFragment {

	@Override
    public View onCreateView(
    		LayoutInflater inflater,
    		ViewGroup container,
    		Bundle savedInstanceState) {
		
		// attachToRoot is false because onCreateView must return the view unattached and the
		// fragment manager adds it to the container; the container is still passed so the layout's
		// root parameters resolve against it.
		View view = inflater.inflate(R.layout.list_layout, container,false);
		
		// A fresh list is built on every view creation, and insertion order is the display order,
		// so a row's position in the ListView is its index here.
		ArrayList<ChapterItem> lstChapters = new ArrayList<ChapterItem>();
		// Each key is "k28b" plus a number that rises by one per row, so index i holds key
		// k28b(i+1); for example position 0 is k28b1 and position 54 is k28b55, the last of 55
		// entries.
		lstChapters.add(new ChapterItem("k28b1", "باب ما جاء في إجابة الدعوة"));
		lstChapters.add(new ChapterItem("k28b2", "باب في استحباب الوليمة عند النكاح"));
		lstChapters.add(new ChapterItem("k28b3", "باب في كم تستحب الوليمة"));
		lstChapters.add(new ChapterItem("k28b4", "باب الإطعام عند القدوم من السفر"));
		lstChapters.add(new ChapterItem("k28b5", "باب ما جاء في الضيافة"));		
		lstChapters.add(new ChapterItem("k28b6", "باب نسخ الضيف يأكل من مال غيره"));
		lstChapters.add(new ChapterItem("k28b7", "باب في طعام المتباريين"));		
		lstChapters.add(new ChapterItem("k28b8", "باب الرجل يدعى فيرى مكروها"));
		lstChapters.add(new ChapterItem("k28b9", "باب إذا اجتمع داعيان أيهما أحق"));
		lstChapters.add(new ChapterItem("k28b10", "باب إذا حضرت الصلاة والعشاء"));
		lstChapters.add(new ChapterItem("k28b11", "باب في غسل اليدين عند الطعام"));
		lstChapters.add(new ChapterItem("k28b12", "باب في غسل اليد قبل الطعام"));
		lstChapters.add(new ChapterItem("k28b13", "باب في طعام الفجاءة"));
		lstChapters.add(new ChapterItem("k28b14", "باب في كراهية ذم الطعام"));
		lstChapters.add(new ChapterItem("k28b15", "باب في الاجتماع على الطعام"));
		lstChapters.add(new ChapterItem("k28b16", "باب التسمية على الطعام"));	
		lstChapters.add(new ChapterItem("k28b17", "باب ما جاء في الأكل متكئا"));
		lstChapters.add(new ChapterItem("k28b18", "باب ما جاء في الأكل من أعلى الصحفة"));
		lstChapters.add(new ChapterItem("k28b19", "باب ما جاء في الجلوس على مائدة عليها بعض ما يكره"));
		lstChapters.add(new ChapterItem("k28b20", "باب الأكل باليمين"));
		lstChapters.add(new ChapterItem("k28b21", "باب في أكل اللحم"));			
		lstChapters.add(new ChapterItem("k28b22", "باب في أكل الدباء"));
		lstChapters.add(new ChapterItem("k28b23", "باب في أكل الثريد"));
		lstChapters.add(new ChapterItem("k28b24", "باب في كراهية التقذر للطعام"));
		lstChapters.add(new ChapterItem("k28b25", "باب النهي عن أكل الجلالة وألبانها"));
		lstChapters.add(new ChapterItem("k28b26", "باب في أكل لحوم الخيل"));
		lstChapters.add(new ChapterItem("k28b27", "باب في أكل الأرنب"));
		lstChapters.add(new ChapterItem("k28b28", "باب في أكل الضب"));		
		lstChapters.add(new ChapterItem("k28b29", "باب في أكل لحم الحبارى"));
		lstChapters.add(new ChapterItem("k28b30", "باب في أكل حشرات الأرض"));		
		lstChapters.add(new ChapterItem("k28b31", "باب ما لم يذكر تحريمه"));
		lstChapters.add(new ChapterItem("k28b32", "باب في أكل الضبع"));		
		lstChapters.add(new ChapterItem("k28b33", "باب النهي عن أكل السباع"));
		lstChapters.add(new ChapterItem("k28b34", "باب في أكل لحوم الحمر الأهلية"));		
		lstChapters.add(new ChapterItem("k28b35", "باب في أكل الجراد"));
		lstChapters.add(new ChapterItem("k28b36", "باب في أكل الطافي من السمك"));
		lstChapters.add(new ChapterItem("k28b37", "باب في المضطر إلى الميتة"));
		lstChapters.add(new ChapterItem("k28b38", "باب في الجمع بين لونين من الطعام"));
		lstChapters.add(new ChapterItem("k28b39", "باب في أكل الجبن"));
		lstChapters.add(new ChapterItem("k28b40", "باب في الخل"));	
		lstChapters.add(new ChapterItem("k28b41", "باب في أكل الثوم"));		
		lstChapters.add(new ChapterItem("k28b42", "باب في التمر"));
		lstChapters.add(new ChapterItem("k28b43", "باب في تفتيش التمر المسوس عند الأكل"));		
		lstChapters.add(new ChapterItem("k28b44", "باب الإقران في التمر عند الأكل"));		
		lstChapters.add(new ChapterItem("k28b45", "باب في الجمع بين لونين في الأكل"));
		lstChapters.add(new ChapterItem("k28b46", "باب الأكل في آنية أهل الكتاب"));
		lstChapters.add(new ChapterItem("k28b47", "باب في دواب البحر"));
		lstChapters.add(new ChapterItem("k28b48", "باب في الفأرة تقع في السمن"));
		lstChapters.add(new ChapterItem("k28b49", "باب في الذباب يقع في الطعام"));
		lstChapters.add(new ChapterItem("k28b50", "باب في اللقمة تسقط"));
		lstChapters.add(new ChapterItem("k28b51", "باب في الخادم يأكل مع المولى"));
		lstChapters.add(new ChapterItem("k28b52", "باب في المنديل"));
		lstChapters.add(new ChapterItem("k28b53", "باب ما يقول الرجل إذا طعم"));
		lstChapters.add(new ChapterItem("k28b54", "باب في غسل اليد من الطعام"));
		lstChapters.add(new ChapterItem("k28b55", "باب ما جاء في الدعاء لرب الطعام إذا أكل عنده"));

		// Stored in the inherited field rather than a local, so the base class and the lines below
		// share the same ListView.
		listView = view.findViewById(R.id.listView1);

		// The adapter receives the finished list, so every entry must be added before this line;
		// the row layout is item_reda_country.
		adapter = new CountryAdapter(getActivity(),R.layout.item_reda_country, lstChapters);
		listView.setAdapter(adapter);
		// Typing on the list is handed to the adapter as a filter, so shown positions can differ
		// from indexes in lstChapters.
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      @Override
		      public void onItemClick(AdapterView<?> parent, View view,
		    		  int position, long id) {
		        // The item is taken from the adapter view at the clicked position, not from
		        // lstChapters, so the row actually on screen is used even when the list is
		        // filtered.
		        ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);
		        String selectedKey = item.key;
		        String selectedItem = item.name;
            	// The key and title travel under the extra names "POSITION_SKEY" and
            	// "POSITION_NAME"; the receiving activity must read the same names.
            	Intent intent = new Intent(getActivity(),Chapters.class);
            	intent.putExtra("POSITION_SKEY", selectedKey);
            	intent.putExtra("POSITION_NAME", selectedItem);
            	startActivity(intent);

		      }
		});		
		// If "LASTC" is not stored, lastChapter keeps whatever value the field already held,
		// because that value is the fallback.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// The stored string is turned into a list index by the helper, and the Integer is unboxed
		// when passed to setSelection.
		Integer selected = ChapterListHelper.toPosition(lastChapter, 1);
		// Runs after setAdapter so the list already has rows to scroll to.
		listView.setSelection(selected);		

		return view;
    }
	
}
