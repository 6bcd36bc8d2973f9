/*
 * Presents the forty-seven chapters of the k9 group, keys k9b1 through k9b47, as a filterable
 * list. onCreateView inflates list_layout, builds the ChapterItem list in display order and binds
 * it through a CountryAdapter to the inherited listView. It registers a click listener that starts
 * the Chapters activity with the row's key and title, and finally restores the list position from
 * the "LASTC" preference. The adapter must be set before setSelection so the position refers to
 * existing rows.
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

public class ZakatFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with attachToRoot false leaves attaching to the fragment machinery, which adds
		// the returned view to container itself.
		View view = inflater.inflate(R.layout.list_layout, container, false);

		ArrayList<ChapterItem> y = new ArrayList<ChapterItem>();

		// Keys number from 1 while list positions start at 0, so "k9b18" sits at position 17 and
		// "k9b47" at position 46.
		y.add(new ChapterItem("k9b1", "باب وجوب الزكاة"));
		y.add(new ChapterItem("k9b2", "باب ما تجب فيه الزكاة"));
		y.add(new ChapterItem("k9b3",
				"باب العروض إذا كانت للتجارة هل فيها من زكاة"));
		y.add(new ChapterItem("k9b4", "باب الكنز ما هو وزكاة الحلي"));
		y.add(new ChapterItem("k9b5", "باب في زكاة السائمة"));
		y.add(new ChapterItem("k9b6", "باب رضا المصدق"));
		y.add(new ChapterItem("k9b7", "باب دعاء المصدق لأهل الصدقة"));
		y.add(new ChapterItem("k9b8", "باب تفسير أسنان الإبل"));
		y.add(new ChapterItem("k9b9", "باب أين تصدق الأموال"));
		y.add(new ChapterItem("k9b10", "باب الرجل يبتاع صدقته"));
		y.add(new ChapterItem("k9b11", "باب صدقة الرقيق"));
		y.add(new ChapterItem("k9b12", "باب صدقة الزرع"));
		y.add(new ChapterItem("k9b13", "باب زكاة العسل"));
		y.add(new ChapterItem("k9b14", "باب في خرص العنب"));
		y.add(new ChapterItem("k9b15", "باب في الخرص"));
		y.add(new ChapterItem("k9b16", "باب متى يخرص التمر"));
		y.add(new ChapterItem("k9b17", "باب ما لا يجوز من الثمرة في الصدقة"));
		y.add(new ChapterItem("k9b18", "باب زكاة الفطر"));
		y.add(new ChapterItem("k9b19", "باب متى تؤدى"));
		y.add(new ChapterItem("k9b20", "باب كم يؤدى في صدقة الفطر"));
		y.add(new ChapterItem("k9b21", "باب من روى نصف صاع من قمح"));
		y.add(new ChapterItem("k9b22", "باب في تعجيل الزكاة"));
		y.add(new ChapterItem("k9b23",
				"باب في الزكاة هل تحمل من بلد إلى بلد"));
		y.add(new ChapterItem("k9b24", "باب من يعطى من الصدقة وحد الغنى"));
		y.add(new ChapterItem("k9b25",
				"باب من يجوز له أخذ الصدقة وهو غني"));
		y.add(new ChapterItem("k9b26", "باب كم يعطى الرجل الواحد من الزكاة"));
		y.add(new ChapterItem("k9b27", "باب ما تجوز فيه المسألة"));
		y.add(new ChapterItem("k9b28", "باب كراهية المسألة"));
		y.add(new ChapterItem("k9b29", "باب في الاستعفاف"));
		y.add(new ChapterItem("k9b30", "باب الصدقة على بني هاشم"));
		y.add(new ChapterItem("k9b31",
				"باب الفقير يهدي للغني من الصدقة"));
		y.add(new ChapterItem("k9b32", "باب من تصدق بصدقة ثم ورثها"));
		y.add(new ChapterItem("k9b33", "باب في حقوق المال"));
		y.add(new ChapterItem("k9b34", "باب حق السائل"));
		y.add(new ChapterItem("k9b35", "باب الصدقة على أهل الذمة"));
		y.add(new ChapterItem("k9b36", "باب ما لا يجوز منعه"));
		y.add(new ChapterItem("k9b37", "باب المسألة في المساجد"));
		y.add(new ChapterItem("k9b38",
				"باب كراهية المسألة بوجه الله تعالى"));
		y.add(new ChapterItem("k9b39", "باب عطية من سأل بالله"));
		y.add(new ChapterItem("k9b40", "باب الرجل يخرج من ماله"));
		y.add(new ChapterItem("k9b41", "باب في الرخصة في ذلك"));
		y.add(new ChapterItem("k9b42", "باب في فضل سقي الماء"));
		y.add(new ChapterItem("k9b43", "باب في المنيحة"));
		y.add(new ChapterItem("k9b44", "باب أجر الخازن"));
		y.add(new ChapterItem("k9b45", "باب المرأة تتصدق من بيت زوجها"));
		y.add(new ChapterItem("k9b46", "باب في صلة الرحم"));
		y.add(new ChapterItem("k9b47", "باب في الشح"));
		listView = view.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, y);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// getItemAtPosition returns the row actually shown at that position, which keeps
				// the key correct when filtering has hidden some rows; y.get(position) would pick
				// the wrong chapter in that case.
				ChapterItem ss = (ChapterItem) parent
						.getItemAtPosition(position);
				String SKey = ss.key;
				String name = ss.name;
				// getActivity() supplies the Context for this explicit Intent, so the handler
				// relies on the fragment still being attached when the row is tapped.
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", SKey);
				intent.putExtra("POSITION_NAME", name);
				startActivity(intent);

			}
		});

		// The stored key may come from any chapter group, since every fragment shares LASTC; the
		// helper turns it into the row index used below, with 1 as its second argument.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		Integer lastChapterPos = ChapterListHelper.toPosition(lastChapter,
				1);
		listView.setSelection(lastChapterPos);

		return view;
	}
}
