/*
 * Builds the chapter list for keys k41b1 onward, each a key with an Arabic title, and starts the
 * Chapters activity for a tapped entry. Inside onCreateView the steps run in a fixed order:
 * inflate the layout, fill the list, attach the CountryAdapter and click listener, then restore
 * the scroll position from the stored LASTC value. It has the same structure as the other chapter
 * fragment and differs only in its keys and titles.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import app.util.ChapterListHelper;
import app.countries.ChapterItem;
import app.countries.CountryAdapter;

import java.util.ArrayList;

public class SunnahChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The container is used only for layout parameters here; the framework adds the returned
		// view itself.
		View v = inflater.inflate(R.layout.list_layout, container, false);

		// Entries are shown in the order they are added, so k41b1 is first and k41b30 is at index
		// 29.
		ArrayList<ChapterItem> aObjectsArray = new ArrayList<ChapterItem>();

		aObjectsArray.add(new ChapterItem("k41b1","باب شرح السنة"));
		aObjectsArray.add(new ChapterItem("k41b2","باب النهي عن الجدال واتباع متشابه القرآن"));
		aObjectsArray.add(new ChapterItem("k41b3","باب مجانبة أهل الأهواء وبغضهم"));
		aObjectsArray.add(new ChapterItem("k41b4","باب ترك السلام على أهل الأهواء"));
		aObjectsArray.add(new ChapterItem("k41b5","باب النهي عن الجدال في القرآن"));
		aObjectsArray.add(new ChapterItem("k41b6","باب في لزوم السنة"));
		aObjectsArray.add(new ChapterItem("k41b7","باب لزوم السنة"));
		aObjectsArray.add(new ChapterItem("k41b8","باب في التفضيل"));
		aObjectsArray.add(new ChapterItem("k41b9","باب في الخلفاء"));
		aObjectsArray.add(new ChapterItem("k41b10","باب في فضل أصحاب رسول الله صلى الله عليه وسلم"));
		aObjectsArray.add(new ChapterItem("k41b11","باب في النهي عن سب أصحاب رسول الله صلى الله عليه وسلم"));
		aObjectsArray.add(new ChapterItem("k41b12","باب في استخلاف أبي بكر رضي الله عنه"));
		aObjectsArray.add(new ChapterItem("k41b13","باب ما يدل على ترك الكلام في الفتنة"));
		aObjectsArray.add(new ChapterItem("k41b14","باب في التخيير بين الأنبياء عليهم الصلاة والسلام"));
		aObjectsArray.add(new ChapterItem("k41b15","باب في رد الإرجاء"));
		aObjectsArray.add(new ChapterItem("k41b16","باب الدليل على زيادة الإيمان ونقصانه"));
		aObjectsArray.add(new ChapterItem("k41b17","باب في القدر"));
		aObjectsArray.add(new ChapterItem("k41b18","باب في ذراري المشركين"));
		aObjectsArray.add(new ChapterItem("k41b19","باب في الجهمية"));
		aObjectsArray.add(new ChapterItem("k41b20","باب في الرؤية"));
		aObjectsArray.add(new ChapterItem("k41b21","باب في الرد على الجهمية"));
		aObjectsArray.add(new ChapterItem("k41b22","باب في القرآن"));
		aObjectsArray.add(new ChapterItem("k41b23","باب في الشفاعة"));
		aObjectsArray.add(new ChapterItem("k41b24","باب في ذكر البعث والصور"));
		aObjectsArray.add(new ChapterItem("k41b25","باب في خلق الجنة والنار"));
		aObjectsArray.add(new ChapterItem("k41b26","باب في الحوض"));
		aObjectsArray.add(new ChapterItem("k41b27","باب في المسألة في القبر وعذاب القبر"));
		aObjectsArray.add(new ChapterItem("k41b28","باب في ذكر الميزان"));
		aObjectsArray.add(new ChapterItem("k41b29","باب في الدجال"));
		aObjectsArray.add(new ChapterItem("k41b30","باب في قتل الخوارج"));
		// k41b31 and k41b32 are handed with the list to ChapterListHelper.addChapters rather than
		// added directly; the adapter is created afterwards and sees the list as it stands after
		// the call.
		ChapterListHelper.addChapters("k41b31","باب في قتال الخوارج", aObjectsArray,
				"k41b32","باب في قتال اللصوص");

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, aObjectsArray);
		listView.setAdapter(adapter);
		// Lets typed text filter the list; the click handler reads the item through the adapter,
		// so it gets the entry at the tapped position in the list as shown.
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long id) {
				ChapterItem coun = (ChapterItem) parent
						.getItemAtPosition(position);
				String askey = coun.key;
				String title = coun.name;

				// The chapter key travels under POSITION_SKEY and its title under POSITION_NAME;
				// renaming either extra breaks the hand-off unless Chapters is changed to match.
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", askey);
				intent.putExtra("POSITION_NAME", title);
				startActivity(intent);
			}
		});

		// scroll to the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// lastChapter now holds the stored LASTC value, or its previous value when the lookup
		// falls back to the default. It goes to ChapterListHelper.toPosition with 1 as the
		// fallback, and the list is positioned at the returned index.
		int itPos = 1;
		itPos = ChapterListHelper.toPosition(lastChapter, itPos);
		listView.setSelection(itPos);

		return v;
	}

}
