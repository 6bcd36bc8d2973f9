/*
 * Shows the chapter list for the k8b group. Thirty entries are added directly, and two more
 * key/title pairs are handed to ChapterListHelper.addChapters together with the same list. Rows
 * are shown through CountryAdapter, and a tap opens Chapters with that row's key and title. The
 * list then scrolls to the row derived from the stored LASTC value, using fields inherited from
 * BaseChapterFragment.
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

public class WitrChapterFragment extends BaseChapterFragment {

	/**
	 * Rebuilds the list and its listener each time the view is created. Inflating with
	 * attachToRoot false leaves attaching the returned view to the fragment framework.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.list_layout, container, false);
		
		// Rows appear in the order of these calls, and setSelection below scrolls by index into
		// that order.
		ArrayList<ChapterItem> items = new  ArrayList<ChapterItem>();
		
		items.add(new ChapterItem("k8b1","باب استحباب الوتر"));
		
		items.add(new ChapterItem("k8b2","باب فيمن لم يوتر"));
		
		items.add(new ChapterItem("k8b3","باب كم الوتر؟"));
		
		items.add(new ChapterItem("k8b4","باب ما يقرأ في الوتر"));
		
		items.add(new ChapterItem("k8b5","باب القنوت في الوتر"));
		
		items.add(new ChapterItem("k8b6","باب في الدعاء بعد الوتر"));
		
		items.add(new ChapterItem("k8b7","باب في الوتر قبل النوم"));
		
		items.add(new ChapterItem("k8b8","باب في وقت الوتر"));
		
		items.add(new ChapterItem("k8b9","باب في نقض الوتر"));
		
		items.add(new ChapterItem("k8b10","باب القنوت في الصلوات"));
		
		items.add(new ChapterItem("k8b11","باب في فضل التطوع في البيت"));
		
		items.add(new ChapterItem("k8b12","باب أي الأعمال أفضل"));
		
		items.add(new ChapterItem("k8b13","باب الحث على قيام الليل"));
		
		items.add(new ChapterItem("k8b14","باب في ثواب قراءة القرآن"));
		
		items.add(new ChapterItem("k8b15","باب فاتحة الكتاب"));
		
		items.add(new ChapterItem("k8b16","باب من قال هي من الطول"));
		
		items.add(new ChapterItem("k8b17","باب ما جاء في آية الكرسي"));
		
		items.add(new ChapterItem("k8b18","باب في سورة الصمد"));
		
		items.add(new ChapterItem("k8b19","باب في المعوذتين"));
		
		items.add(new ChapterItem("k8b20","باب استحباب الترتيل في القراءة"));
		
		items.add(new ChapterItem("k8b21","باب التشديد فيمن حفظ القرآن ثم نسيه"));
		
		items.add(new ChapterItem("k8b22","باب أنزل القرآن على سبعة أحرف"));
		
		items.add(new ChapterItem("k8b23","باب الدعاء"));
		
		items.add(new ChapterItem("k8b24","باب التسبيح بالحصى"));
		
		items.add(new ChapterItem("k8b25","باب ما يقول الرجل إذا سلم"));
		
		items.add(new ChapterItem("k8b26","باب في الاستغفار"));
		
		items.add(new ChapterItem("k8b27","باب النهي عن أن يدعو الإنسان على أهله وماله"));
		
		items.add(new ChapterItem("k8b28","باب الصلاة على غير النبي صلى الله عليه وسلم"));
		
		items.add(new ChapterItem("k8b29","باب الدعاء بظهر الغيب"));
				
		items.add(new ChapterItem("k8b30","باب ما يقول إذا خاف قوما"));
		
		// Unlike the direct adds above, the last two entries go through ChapterListHelper, which
		// receives the list itself along with both key/title pairs.
		ChapterListHelper.addChapters("k8b31","باب في الاستخارة", items,"k8b32","باب في الاستعاذة");
		
		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, items);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Fetching the item through the adapter keeps the tapped row matched to its entry
				// even when the list is filtered.
				ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);
				String skey = item.key;
				String name = item.name;
				
				Intent intent = new Intent(getActivity(), Chapters.class);
				// The key and title go as string extras, and these names must match wherever
				// Chapters reads them.
				intent.putExtra("POSITION_SKEY", skey);
				intent.putExtra("POSITION_NAME", name);
				startActivity(intent);
				
			}
		});
		
		// Falls back to the current lastChapter value when nothing is stored under LASTC.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer position = ChapterListHelper.toPosition(lastChapter, 1);
		// Scrolls to the converted row index without triggering the click listener.
		listView.setSelection(position);
		
		return view;
	}
}
