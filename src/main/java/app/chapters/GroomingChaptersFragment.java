/*
 * Builds the list of twenty-one chapters for the k34 group. Tapping a row opens the Chapters
 * activity with that row's key and title. The list then scrolls toward the chapter stored under
 * the shared "LASTC" preference. onCreateView fills a local list and hands it to a CountryAdapter
 * kept in the inherited adapter field, then installs the click listener before setting the
 * selection.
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

public class GroomingChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.list_layout, container, false);

		// Rows appear in insertion order, so the n-th add becomes list position n-1; for example
		// "k34b3" is position 2.
		ArrayList<ChapterItem> y = new ArrayList<ChapterItem>();

		y.add(new ChapterItem("k34b1", "باب النهي عن كثير من الإرفاه"));
		y.add(new ChapterItem("k34b2", "باب ما جاء في استحباب الطيب"));
		y.add(new ChapterItem("k34b3", "باب في إصلاح الشعر"));
		y.add(new ChapterItem("k34b4", "باب في الخضاب للنساء"));
		y.add(new ChapterItem("k34b5", "باب في صلة الشعر"));
		y.add(new ChapterItem("k34b6", "باب في رد الطيب"));
		y.add(new ChapterItem("k34b7", "باب ما جاء في المرأة تتطيب للخروج"));
		y.add(new ChapterItem("k34b8", "باب في الخلوق للرجال"));
		y.add(new ChapterItem("k34b9", "باب ما جاء في الشعر"));
		y.add(new ChapterItem("k34b10", "باب ما جاء في الفرق"));
		y.add(new ChapterItem("k34b11", "باب في تطويل الجمة"));
		y.add(new ChapterItem("k34b12", "باب في الرجل يعقص شعره"));
		y.add(new ChapterItem("k34b13", "باب في حلق الرأس"));
		y.add(new ChapterItem("k34b14", "باب في الذؤابة"));
		y.add(new ChapterItem("k34b15", "باب ما جاء في الرخصة"));
		y.add(new ChapterItem("k34b16", "باب في أخذ الشارب"));
		y.add(new ChapterItem("k34b17", "باب في نتف الشيب"));
		y.add(new ChapterItem("k34b18", "باب في الخضاب"));
		y.add(new ChapterItem("k34b19", "باب ما جاء في خضاب الصفرة"));
		y.add(new ChapterItem("k34b20", "باب ما جاء في خضاب السواد"));
		y.add(new ChapterItem("k34b21", "باب ما جاء في الانتفاع بالعاج"));

		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, y);
		listView.setAdapter(adapter);
		// With text filtering on, typed text can narrow the visible rows, which is why the click
		// handler reads the item from parent rather than indexing into y.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ChapterItem ss = (ChapterItem) parent
						.getItemAtPosition(position);
				String SKey = ss.key;
				String name = ss.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				// Chapters can only recover these values under these exact extra names.
				intent.putExtra("POSITION_SKEY", SKey);
				intent.putExtra("POSITION_NAME", name);
				startActivity(intent);

			}
		});

		// Every chapter fragment reads this same preference key; if it is absent, the inherited
		// lastChapter value is kept as the default.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer lastChapterPos = ChapterListHelper.toPosition(lastChapter,
				1);
		listView.setSelection(lastChapterPos);

		return view;
	}
}
