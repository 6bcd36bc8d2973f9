/*
 * Shows the thirty-one chapter entries of one section as a tappable list and hands the chosen
 * chapter's key and title to the Chapters activity. Each onCreateView builds the entries in place,
 * wraps them in a CountryAdapter and stores the list and adapter in fields of BaseChapterFragment.
 * Control then returns to the list. The last chapter saved under "LASTC" in Main.preferences is
 * converted by ChapterListHelper into a row index, and the list is scrolled there before the view
 * is returned.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;
import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

public class JudgesChaptersFragment extends BaseChapterFragment {

	
	public JudgesChaptersFragment() {}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.list_layout,
				container, false);
		
		// A new list is built on every call, so recreating the fragment's view never piles up
		// duplicate entries.
		ArrayList<ChapterItem> chapters = new ArrayList<ChapterItem>();
		
		// Keys run from k25b1 to k25b31 in display order; row 9 holds k25b10. Adding, removing or
		// reordering an entry therefore shifts the row on which each later key appears.
		chapters.add(new ChapterItem("k25b1", "باب في طلب القضاء"));
		chapters.add(new ChapterItem("k25b2", "باب في القاضي يخطئ"));
		chapters.add(new ChapterItem("k25b3", "باب في طلب القضاء والتسرع إليه"));
		chapters.add(new ChapterItem("k25b4", "باب في كراهية الرشوة"));
		chapters.add(new ChapterItem("k25b5", "باب في هدايا العمال"));
		chapters.add(new ChapterItem("k25b6", "باب كيف القضاء"));
		chapters.add(new ChapterItem("k25b7", "باب في قضاء القاضي إذا أخطأ"));
		chapters.add(new ChapterItem("k25b8", "باب كيف يجلس الخصمان بين يدي القاضي"));
		chapters.add(new ChapterItem("k25b9", "باب القاضي يقضي وهو غضبان"));
		chapters.add(new ChapterItem("k25b10", "باب الحكم بين أهل الذمة"));
		chapters.add(new ChapterItem("k25b11", "باب اجتهاد الرأي في القضاء"));
		chapters.add(new ChapterItem("k25b12", "باب في الصلح"));
		chapters.add(new ChapterItem("k25b13", "باب في الشهادات"));
		chapters.add(new ChapterItem("k25b14", "باب فيمن يعين على خصومة من غير أن يعلم أمرها"));
		chapters.add(new ChapterItem("k25b15", "باب في شهادة الزور"));
		chapters.add(new ChapterItem("k25b16", "باب من ترد شهادته"));
		chapters.add(new ChapterItem("k25b17", "باب شهادة البدوي على أهل الأمصار"));
		chapters.add(new ChapterItem("k25b18", "باب الشهادة في الرضاع"));
		chapters.add(new ChapterItem("k25b19", "باب شهادة أهل الذمة وفي الوصية في السفر"));
		chapters.add(new ChapterItem("k25b20", "باب إذا علم الحاكم صدق الشاهد الواحد يجوز له أن يحكم به"));
		chapters.add(new ChapterItem("k25b21", "باب القضاء باليمين والشاهد"));
		chapters.add(new ChapterItem("k25b22", "باب الرجلين يدعيان شيئا وليست لهما بينة"));
		chapters.add(new ChapterItem("k25b23", "باب اليمين على المدعى عليه"));
		chapters.add(new ChapterItem("k25b24", "باب كيف اليمين"));
		chapters.add(new ChapterItem("k25b25", "باب إذا كان المدعى عليه ذميا أيحلف"));
		chapters.add(new ChapterItem("k25b26", "باب الرجل يحلف على علمه فيما غاب عنه"));
		chapters.add(new ChapterItem("k25b27", "باب كيف يحلف الذمي"));
		chapters.add(new ChapterItem("k25b28", "باب الرجل يحلف على حقه"));
		chapters.add(new ChapterItem("k25b29", "باب في الحبس في الدين وغيره"));
		chapters.add(new ChapterItem("k25b30", "باب في الوكالة"));
		chapters.add(new ChapterItem("k25b31", "باب في القضاء"));

		listView = rootView.findViewById(R.id.listView1);

		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, chapters);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		// Each tap starts a new Chapters activity. Extras are looked up by name, so the receiving
		// activity sees the key and title only under POSITION_SKEY and POSITION_NAME.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);

				String positionInSqualeDB = item.key;
				String positionNameFromDB = item.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", positionInSqualeDB);
				intent.putExtra("POSITION_NAME", positionNameFromDB);

				startActivity(intent);

			}
		});

		// restore the list position of the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);

        // The stored key and a second argument of 1 go to the helper, and its result is used as
        // the row index handed to setSelection.
        Integer itemPosition = ChapterListHelper.toPosition(lastChapter, 1);
        listView.setSelection(itemPosition); 
        
		return rootView;
	}
}
