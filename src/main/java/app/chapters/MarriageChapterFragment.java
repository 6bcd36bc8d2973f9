/*
 * Builds the chapter list for this section: forty-eight entries added one by one, plus whatever
 * ChapterListHelper.addChapters contributes for two further key and title pairs. The list is shown
 * through CountryAdapter with text filtering enabled. Tapping a row starts the Chapters activity
 * with that row's key and title. Once wired, the list scrolls to a position computed from the
 * chapter stored under "LASTC".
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

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;

import java.util.ArrayList;

public class MarriageChapterFragment extends BaseChapterFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false because the returned view is attached to
		// the container by the fragment framework, not here.
		View view = inflater.inflate(R.layout.list_layout, container, false);
		ArrayList<ChapterItem> chapterItems = new ArrayList<ChapterItem>();
		// Entries are added in the order they should appear; the row index, not the key, is what
		// the click handler and setSelection work with.
		chapterItems.add(new ChapterItem("k12b1", "باب التحريض على النكاح"));
		chapterItems.add(new ChapterItem("k12b2", "باب ما يؤمر به من تزويج ذات الدين"));
		chapterItems.add(new ChapterItem("k12b3", "باب في تزويج الأبكار"));
		chapterItems.add(new ChapterItem("k12b4", "باب النهي عن تزويج من لم يلد من النساء"));
		chapterItems.add(new ChapterItem("k12b5", "باب في قوله تعالى {الزاني لا ينكح إلا زانية}"));
		chapterItems.add(new ChapterItem("k12b6", "باب في الرجل يعتق أمته ثم يتزوجها"));
		chapterItems.add(new ChapterItem("k12b7", "باب يحرم من الرضاعة ما يحرم من النسب"));
		chapterItems.add(new ChapterItem("k12b8", "باب في لبن الفحل"));
		chapterItems.add(new ChapterItem("k12b9", "باب في رضاعة الكبير"));
		chapterItems.add(new ChapterItem("k12b10", "باب فيمن حرم به"));
		chapterItems.add(new ChapterItem("k12b11", "باب هل يحرم ما دون خمس رضعات"));
		chapterItems.add(new ChapterItem("k12b12", "باب في الرضخ عند الفصال"));
		chapterItems.add(new ChapterItem("k12b13", "باب ما يكره أن يجمع بينهن من النساء"));
		chapterItems.add(new ChapterItem("k12b14", "باب في نكاح المتعة"));
		chapterItems.add(new ChapterItem("k12b15", "باب في الشغار"));
		chapterItems.add(new ChapterItem("k12b16", "باب في التحليل"));
		chapterItems.add(new ChapterItem("k12b17", "باب في نكاح العبد بغير إذن مواليه"));
		chapterItems.add(new ChapterItem("k12b18", "باب في كراهية أن يخطب الرجل على خطبة أخيه"));
		chapterItems.add(new ChapterItem("k12b19", "باب في الرجل ينظر إلى المرأة وهو يريد تزويجها"));
		chapterItems.add(new ChapterItem("k12b20", "باب في الولي"));
		chapterItems.add(new ChapterItem("k12b21", "باب في العضل"));
		chapterItems.add(new ChapterItem("k12b22", "باب إذا أنكح الوليان"));
		chapterItems.add(new ChapterItem("k12b23", "باب قوله تعالى {لا يحل لكم أن ترثوا النساء كرها ولا تعضلوهن}"));
		chapterItems.add(new ChapterItem("k12b24", "باب في الاستئمار"));
		chapterItems.add(new ChapterItem("k12b25", "باب في البكر يزوجها أبوها ولا يستأمرها"));
		chapterItems.add(new ChapterItem("k12b26", "باب في الثيب"));
		chapterItems.add(new ChapterItem("k12b27", "باب في الأكفاء"));
		chapterItems.add(new ChapterItem("k12b28", "باب في تزويج من لم يولد"));
		chapterItems.add(new ChapterItem("k12b29", "باب الصداق"));
		chapterItems.add(new ChapterItem("k12b30", "باب قلة المهر"));
		chapterItems.add(new ChapterItem("k12b31", "باب في التزويج على العمل يعمل"));
		chapterItems.add(new ChapterItem("k12b32", "باب فيمن تزوج ولم يسم صداقا حتى مات"));
		chapterItems.add(new ChapterItem("k12b33", "باب في خطبة النكاح"));
		chapterItems.add(new ChapterItem("k12b34", "باب في تزويج الصغار"));
		chapterItems.add(new ChapterItem("k12b35", "باب في المقام عند البكر"));
		chapterItems.add(new ChapterItem("k12b36", "باب في الرجل يدخل بامرأته قبل أن ينقدها شيئا"));
		chapterItems.add(new ChapterItem("k12b37", "باب ما يقال للمتزوج"));
		chapterItems.add(new ChapterItem("k12b38", "باب في الرجل يتزوج المرأة فيجدها حبلى"));
		chapterItems.add(new ChapterItem("k12b39", "باب في القسم بين النساء"));
		chapterItems.add(new ChapterItem("k12b40", "باب في الرجل يشترط لها دارها"));
		chapterItems.add(new ChapterItem("k12b41", "باب في حق الزوج على المرأة"));
		chapterItems.add(new ChapterItem("k12b42", "باب في حق المرأة على زوجها"));
		chapterItems.add(new ChapterItem("k12b43", "باب في ضرب النساء"));
		chapterItems.add(new ChapterItem("k12b44", "باب ما يؤمر به من غض البصر"));
		chapterItems.add(new ChapterItem("k12b45", "باب في وطء السبايا"));
		chapterItems.add(new ChapterItem("k12b46", "باب في جامع النكاح"));
		chapterItems.add(new ChapterItem("k12b47", "باب في إتيان الحائض ومباشرتها"));
		chapterItems.add(new ChapterItem("k12b48", "باب في كفارة من أتى حائضا"));
		// The same chapterItems list is passed here and later handed to the adapter, so anything
		// this call places in it appears as rows after the forty-eight entries above.
		ChapterListHelper.addChapters("k12b49", "باب ما جاء في العزل", chapterItems,
				"k12b50", "باب ما يكره من ذكر الرجل ما يكون من إصابة أهله");


		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, chapterItems);
		listView.setAdapter(adapter);
		// Typing can narrow the visible rows when the adapter supports filtering, so a displayed
		// position may not match an index in chapterItems.
		listView.setTextFilterEnabled(true);

		// Implement OnItemClickListener
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// The cast works only while the adapter hands back ChapterItem objects; the item
				// is taken from the AdapterView so it matches the tapped, possibly filtered, row.
				ChapterItem chi = (ChapterItem) a.getItemAtPosition(position);
				String srcKey = chi.key;
				String srcName = chi.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				// The key and title go out under fixed extra names, and renaming either string
				// changes what the launched screen receives.
				intent.putExtra("POSITION_SKEY", srcKey);
				intent.putExtra("POSITION_NAME", srcName);
				startActivity(intent);
			}
		});

		// The inherited value acts as the default, so a missing "LASTC" entry keeps whatever
		// lastChapter already held.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer offset = ChapterListHelper.toPosition(lastChapter, 1);
		// This follows setAdapter because ListView ignores setSelection when it has no adapter.
		listView.setSelection(offset);
		return view;
	}
}
