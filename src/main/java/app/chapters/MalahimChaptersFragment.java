/*
 * Builds the chapter list for book k38: sixteen entries are added directly, and the last two are
 * handed to ChapterListHelper.addChapters. A CountryAdapter then shows them in the shared list
 * layout. Tapping a row starts the Chapters activity with that row's key and title, and the list
 * then scrolls to the index derived from the saved "LASTC" preference.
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

/**
 * Lists the k38 chapters; listView, adapter and lastChapter are inherited from
 * BaseChapterFragment.
 */
public class MalahimChaptersFragment extends BaseChapterFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.list_layout, container, false);
				
		ArrayList<ChapterItem> temp = new ArrayList<ChapterItem>();
	    
	    // Keys run from k38b1 at index 0 upward, one per row, in the order they are displayed.
	    temp.add(new ChapterItem("k38b1","باب ما يذكر في قرن المائة"));
	    temp.add(new ChapterItem("k38b2","باب ما يذكر من ملاحم الروم"));
	    temp.add(new ChapterItem("k38b3","باب في أمارات الملاحم"));
	    temp.add(new ChapterItem("k38b4","باب في تواتر الملاحم"));
	    temp.add(new ChapterItem("k38b5","باب في تداعي الأمم على الإسلام"));
	    temp.add(new ChapterItem("k38b6","باب في المعقل من الملاحم"));
	    temp.add(new ChapterItem("k38b7","باب ارتفاع الفتنة في الملاحم"));
	    temp.add(new ChapterItem("k38b8","باب في النهي عن تهييج الترك والحبشة"));
	    temp.add(new ChapterItem("k38b9","باب في قتال الترك"));
	    temp.add(new ChapterItem("k38b10","باب في ذكر البصرة"));
	    temp.add(new ChapterItem("k38b11","باب النهي عن تهييج الحبشة"));
	    temp.add(new ChapterItem("k38b12","باب أمارات الساعة"));
	    temp.add(new ChapterItem("k38b13","باب حسر الفرات عن كنز"));
	    temp.add(new ChapterItem("k38b14","باب خروج الدجال"));
	    temp.add(new ChapterItem("k38b15","باب في خبر الجساسة"));
	    temp.add(new ChapterItem("k38b16","باب في خبر ابن صائد"));
	    // This call has to come before the adapter is created, so that the adapter is built from
	    // temp after the helper has handled the k38b17 and k38b18 pair.
	    ChapterListHelper.addChapters("k38b17","باب الأمر والنهي", temp, "k38b18","باب قيام الساعة");
		
		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, temp);
		listView.setAdapter(adapter);
		// Type-to-filter has an effect only if CountryAdapter supports filtering.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
			{
				// يتم أولا استرجاع العنصر الذي تم اختياره من الشريط
				ChapterItem o = (ChapterItem) parent.getItemAtPosition(pos);
				String pageSK = o.key;

				String Gname = o.name;
			 
				// إنشاء أمر دخول لصفحة جديدة
				Intent myIntent = new Intent(getActivity(), Chapters.class);

				// إرسال البيانات للصفحة الجديدة و التي تحتوي على معرف الفقرة و اسمها (العنوان)
				myIntent.putExtra("POSITION_SKEY", pageSK);
				// The extra names match those in the k13 list, so both lists pass data to Chapters
				// in the same form.
				myIntent.putExtra("POSITION_NAME", Gname); 
				
				// البدئ في عمل الأمر
				startActivity(myIntent);
			}
		});

		
		// استرجاع آخر فتح عند تشغيل البرنامج ، الافتراضي هو قيمة متغير آخر فتح
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// Every chapter fragment reads the same "LASTC" key, so the last-opened value is not kept
		// separately for each book. The stored string is mapped through toPosition and used as an
		// index into this list.
		Integer select = ChapterListHelper.toPosition(lastChapter, 1);
		listView.setSelection(select);
		
		return view;
	}
}
