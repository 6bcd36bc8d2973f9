/*
 * Builds a scrollable list of 56 chapters, each pairing a key string with an Arabic title, and
 * shows them through a CountryAdapter bound to the inherited listView. Tapping a row opens the
 * Chapters activity with that row's key and title as extras. After the list is bound, it reads the
 * last opened chapter key from Main.preferences and scrolls to the matching row. The listView,
 * adapter and lastChapter fields come from BaseChapterFragment, so the base class shares this
 * state.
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
 * Only onCreateView is overridden, so the chapter data is rebuilt each time the fragment's view is
 * created.
 */
public class HireChaptersFragment extends BaseChapterFragment{

	// Builds the chapter list view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)        
  {
	// attachToRoot is false because the fragment framework attaches the returned view to the
	// container itself.
	View view = inflater.inflate(R.layout.list_layout, container, false);
     // Insertion order sets list positions, and keys run k24b1 to k24b56 in order, so position 0
     // holds k24b1 and position 55 holds k24b56; adding, removing or reordering rows shifts the
     // positions computed for the saved chapter.
     ArrayList<ChapterItem> arrayOfCountries = new ArrayList<ChapterItem>();
     arrayOfCountries.add(new ChapterItem("k24b1","باب في كسب المعلم"));
     arrayOfCountries.add(new ChapterItem("k24b2","باب في كسب الأطباء"));
     arrayOfCountries.add(new ChapterItem("k24b3","باب في كسب الحجام"));
     arrayOfCountries.add(new ChapterItem("k24b4","باب في كسب الإماء"));
     arrayOfCountries.add(new ChapterItem("k24b5","باب في حلوان الكاهن"));
     arrayOfCountries.add(new ChapterItem("k24b6","باب في عسب الفحل"));
     arrayOfCountries.add(new ChapterItem("k24b7","باب في الصائغ"));
     arrayOfCountries.add(new ChapterItem("k24b8","باب في العبد يباع وله مال"));
     arrayOfCountries.add(new ChapterItem("k24b9","باب في التلقي"));
     arrayOfCountries.add(new ChapterItem("k24b10","باب في النهي عن النجش"));
     arrayOfCountries.add(new ChapterItem("k24b11","باب في النهي أن يبيع حاضر لباد"));
     arrayOfCountries.add(new ChapterItem("k24b12","باب من اشترى مصراة فكرهها"));
     arrayOfCountries.add(new ChapterItem("k24b13","باب في النهي عن الحكرة"));
     arrayOfCountries.add(new ChapterItem("k24b14","باب في كسر الدراهم"));
     arrayOfCountries.add(new ChapterItem("k24b15","باب في التسعير"));
     arrayOfCountries.add(new ChapterItem("k24b16","باب في النهي عن الغش"));
     arrayOfCountries.add(new ChapterItem("k24b17","باب في خيار المتبايعين"));
     arrayOfCountries.add(new ChapterItem("k24b18","باب في فضل الإقالة"));
     arrayOfCountries.add(new ChapterItem("k24b19","باب فيمن باع بيعتين في بيعة"));
     arrayOfCountries.add(new ChapterItem("k24b20","باب في النهي عن العينة"));
     arrayOfCountries.add(new ChapterItem("k24b21","باب في السلف"));
     arrayOfCountries.add(new ChapterItem("k24b22","باب في السلم في ثمرة بعينها"));
     arrayOfCountries.add(new ChapterItem("k24b23","باب السلف لا يحول"));
     arrayOfCountries.add(new ChapterItem("k24b24","باب في وضع الجائحة"));
     arrayOfCountries.add(new ChapterItem("k24b25","باب في تفسير الجائحة"));
     arrayOfCountries.add(new ChapterItem("k24b26","باب في منع الماء"));
     arrayOfCountries.add(new ChapterItem("k24b27","باب في بيع فضل الماء"));
     arrayOfCountries.add(new ChapterItem("k24b28","باب في ثمن السنور"));
     arrayOfCountries.add(new ChapterItem("k24b29","باب في أثمان الكلاب"));
     arrayOfCountries.add(new ChapterItem("k24b30","باب في ثمن الخمر والميتة"));
     arrayOfCountries.add(new ChapterItem("k24b31","باب في بيع الطعام قبل أن يستوفى"));
     arrayOfCountries.add(new ChapterItem("k24b32","باب في الرجل يقول في البيع لا خلابة"));
     arrayOfCountries.add(new ChapterItem("k24b33","باب في العربان"));
     arrayOfCountries.add(new ChapterItem("k24b34","باب في الرجل يبيع ما ليس عنده"));
     arrayOfCountries.add(new ChapterItem("k24b35","باب في شرط في بيع"));
     arrayOfCountries.add(new ChapterItem("k24b36","باب في عهدة الرقيق"));
     arrayOfCountries.add(new ChapterItem("k24b37","باب فيمن اشترى عبدا فاستعمله ثم وجد به عيبا"));
     arrayOfCountries.add(new ChapterItem("k24b38","باب إذا اختلف البيعان والمبيع قائم"));
     arrayOfCountries.add(new ChapterItem("k24b39","باب في الشفعة"));
     arrayOfCountries.add(new ChapterItem("k24b40","باب في الرجل يفلس فيجد الرجل متاعه بعينه عنده"));
     arrayOfCountries.add(new ChapterItem("k24b41","باب فيمن أحيا حسيرا"));
     arrayOfCountries.add(new ChapterItem("k24b42","باب في الرهن"));
     arrayOfCountries.add(new ChapterItem("k24b43","باب في الرجل يأكل من مال ولده"));
     arrayOfCountries.add(new ChapterItem("k24b44","باب في الرجل يجد عين ماله عند رجل"));
     arrayOfCountries.add(new ChapterItem("k24b45","باب في الرجل يأخذ حقه من تحت يده"));
     arrayOfCountries.add(new ChapterItem("k24b46","باب في قبول الهدايا"));
     arrayOfCountries.add(new ChapterItem("k24b47","باب الرجوع في الهبة"));
     arrayOfCountries.add(new ChapterItem("k24b48","باب في الهدية لقضاء الحاجة"));
     arrayOfCountries.add(new ChapterItem("k24b49","باب في الرجل يفضل بعض ولده في النحل"));
     arrayOfCountries.add(new ChapterItem("k24b50","باب في عطية المرأة بغير إذن زوجها"));
     arrayOfCountries.add(new ChapterItem("k24b51","باب في العمرى"));
     arrayOfCountries.add(new ChapterItem("k24b52","باب من قال فيه ولعقبه"));
     arrayOfCountries.add(new ChapterItem("k24b53","باب في الرقبى"));
     arrayOfCountries.add(new ChapterItem("k24b54","باب في تضمين العارية"));
     arrayOfCountries.add(new ChapterItem("k24b55","باب فيمن أفسد شيئا يغرم مثله"));
     arrayOfCountries.add(new ChapterItem("k24b56","باب المواشي تفسد زرع قوم"));
     // Both assignments write the base-class fields rather than locals, so code in
     // BaseChapterFragment sees this list and adapter.
     listView = view.findViewById(R.id.listView1);
     adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, arrayOfCountries);
     listView.setAdapter(adapter);
     // Type-to-filter only narrows the rows if the adapter supplies a Filter.
     listView.setTextFilterEnabled(true);
     listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			// The item is read through the parent rather than from arrayOfCountries, so the
			// position maps to the adapter's current rows even after filtering has removed some.
			ChapterItem c = (ChapterItem)parent.getItemAtPosition(position);
			String valJSON = c.key;
	        String valName = c.name;
			// The extra names POSITION_SKEY and POSITION_NAME must match the names the Chapters
			// activity reads.
			Intent intent = new Intent(getActivity(), Chapters.class);
			intent.putExtra("POSITION_SKEY", valJSON);
			intent.putExtra("POSITION_NAME", valName);
			startActivity(intent);	
		}
     });
     // Scroll to the last opened chapter
     lastChapter = Main.preferences.getString("LASTC", lastChapter);
     // The saved key is turned into a list index by ChapterListHelper. This runs after setAdapter
     // so that the index refers to rows that already exist, and setSelection jumps there without
     // scrolling animation.
     Integer indexLastChapter = ChapterListHelper.toPosition(lastChapter, 1);
     listView.setSelection(indexLastChapter);		
     
    // The inflated view, now holding the bound and positioned list, becomes the fragment's root
    // view.
    return view;                                        
  }
	
	
}
