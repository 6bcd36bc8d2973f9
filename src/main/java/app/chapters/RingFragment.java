/*
 * Shows the k35 chapter group as a list, following the same sequence as the other chapter
 * fragments. A tap launches Chapters with the row's key and title, and the list preselects the row
 * derived from the stored "LASTC" key.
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

public class RingFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.list_layout, container, false);

		// The first six entries, k35b1 to k35b6, are added directly in order, so their list
		// positions run from 0 to 5.
		ArrayList<ChapterItem> y = new ArrayList<ChapterItem>();

		y.add(new ChapterItem("k35b1", "باب ما جاء في اتخاذ الخاتم"));
		y.add(new ChapterItem("k35b2", "باب ما جاء في ترك الخاتم"));
		y.add(new ChapterItem("k35b3", "باب ما جاء في خاتم الذهب"));
		y.add(new ChapterItem("k35b4", "باب ما جاء في خاتم الحديد"));
		y.add(new ChapterItem("k35b5",
				"باب ما جاء في التختم في اليمين أو اليسار"));
		y.add(new ChapterItem("k35b6", "باب ما جاء في الجلاجل"));
		// The seventh and eighth key and title pairs go to ChapterListHelper.addChapters together
		// with y, before y is handed to the adapter.
		ChapterListHelper.addChapters("k35b7",
				"باب ما جاء في ربط الأسنان بالذهب",
				y, "k35b8",
				"باب ما جاء في الذهب للنساء");
		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, y);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tapped ChapterItem supplies both extras: its key, such as "k35b4", travels
				// as POSITION_SKEY and its title as POSITION_NAME.
				ChapterItem ss = (ChapterItem) parent
						.getItemAtPosition(position);
				String SKey = ss.key;
				String name = ss.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", SKey);
				intent.putExtra("POSITION_NAME", name);
				startActivity(intent);

			}
		});

		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer lastChapterPos = ChapterListHelper.toPosition(lastChapter,
				1);
		// The selection is applied only after the adapter is set, since the position indexes into
		// the adapter's rows.
		listView.setSelection(lastChapterPos);

		return view;
	}
}
