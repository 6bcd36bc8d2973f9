/*
 * Shows a fixed list of chapter entries keyed k40b1 onward, each pairing a key with an Arabic
 * title, and opens the Chapters activity for the entry the user taps. onCreateView builds the
 * entries, wraps them in a CountryAdapter on the inflated list, wires the click handler, then
 * scrolls to a stored chapter. It assigns the listView, adapter and lastChapter fields, which are
 * declared outside this class.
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

public class QisasChaptersFragment extends BaseChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment returns this view and the framework attaches
		// it to the container; attaching it here as well would add it twice.
		View v = inflater.inflate(R.layout.list_layout, container, false);

		// List order is display order: index 0 holds k40b1 and index 29 holds k40b30.
		ArrayList<ChapterItem> aObjectsArray = new ArrayList<ChapterItem>();

		aObjectsArray.add(new ChapterItem("k40b1","باب النفس بالنفس"));
		aObjectsArray.add(new ChapterItem("k40b2","باب لا يؤخذ الرجل بجريرة أخيه أو أبيه"));
		aObjectsArray.add(new ChapterItem("k40b3","باب الإمام يأمر بالعفو في الدم"));
		aObjectsArray.add(new ChapterItem("k40b4","باب ولي العمد يأخذ الدية"));
		aObjectsArray.add(new ChapterItem("k40b5","باب من قتل بعد أخذ الدية"));
		aObjectsArray.add(new ChapterItem("k40b6","باب فيمن سقى رجلا سما أو أطعمه فمات أيقاد منه"));
		aObjectsArray.add(new ChapterItem("k40b7","باب من قتل عبده أو مثل به أيقاد منه"));
		aObjectsArray.add(new ChapterItem("k40b8","باب القسامة"));
		aObjectsArray.add(new ChapterItem("k40b9","باب في ترك القود بالقسامة"));
		aObjectsArray.add(new ChapterItem("k40b10","باب يقاد من القاتل"));
		aObjectsArray.add(new ChapterItem("k40b11","باب أيقاد المسلم بالكافر"));
		aObjectsArray.add(new ChapterItem("k40b12","باب في من وجد مع أهله رجلا أيقتله"));
		aObjectsArray.add(new ChapterItem("k40b13","باب العامل يصاب على يديه خطأ"));
		aObjectsArray.add(new ChapterItem("k40b14","باب القود بغير حديد"));
		aObjectsArray.add(new ChapterItem("k40b15","باب القود من الضربة وقص الأمير من نفسه"));
		aObjectsArray.add(new ChapterItem("k40b16","باب عفو النساء عن الدم"));
		aObjectsArray.add(new ChapterItem("k40b17","باب من قتل في عمياء بين قوم"));
		aObjectsArray.add(new ChapterItem("k40b18","باب الدية كم هي"));
		aObjectsArray.add(new ChapterItem("k40b19","باب دية الخطإ شبه العمد"));
		aObjectsArray.add(new ChapterItem("k40b20","باب ديات الأعضاء"));
		aObjectsArray.add(new ChapterItem("k40b21","باب دية الجنين"));
		aObjectsArray.add(new ChapterItem("k40b22","باب في دية المكاتب"));
		aObjectsArray.add(new ChapterItem("k40b23","باب في دية الذمي"));
		aObjectsArray.add(new ChapterItem("k40b24","باب في الرجل يقاتل الرجل فيدفعه عن نفسه"));
		aObjectsArray.add(new ChapterItem("k40b25","باب فيمن تطبب ولا يعلم منه طب فأعنت"));
		// Titles can repeat, as k40b19 and k40b26 do, so the key is what tells these entries apart
		// once it is passed on to Chapters.
		aObjectsArray.add(new ChapterItem("k40b26","باب في دية الخطإ شبه العمد"));
		aObjectsArray.add(new ChapterItem("k40b27","باب في جناية العبد يكون للفقراء"));
		aObjectsArray.add(new ChapterItem("k40b28","باب فيمن قتل في عميا بين قوم"));
		aObjectsArray.add(new ChapterItem("k40b29","باب في الدابة تنفح برجلها"));
		aObjectsArray.add(new ChapterItem("k40b30","باب العجماء والمعدن والبئر جبار"));
		// The last two keys, k40b31 and k40b32, go with the list to ChapterListHelper.addChapters
		// instead of direct add calls; this runs before the adapter is built, so the adapter gets
		// the list as it stands after the call.
		ChapterListHelper.addChapters("k40b31","باب في النار تعدى", aObjectsArray,
				"k40b32","باب القصاص من السن");

		listView = v.findViewById(R.id.listView1);
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, aObjectsArray);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long id) {
				// getItemAtPosition asks the adapter for the item at the tapped position, so the
				// result follows what the list shows; the cast holds because the adapter was built
				// from ChapterItem objects.
				ChapterItem coun = (ChapterItem) parent
						.getItemAtPosition(position);
				String askey = coun.key;
				String title = coun.name;

				// The key and title reach the Chapters activity as the extras POSITION_SKEY and
				// POSITION_NAME, so that activity must read these exact names.
				Intent intent = new Intent(getActivity(), Chapters.class);
				intent.putExtra("POSITION_SKEY", askey);
				intent.putExtra("POSITION_NAME", title);
				startActivity(intent);
			}
		});

		// scroll to the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// The LASTC lookup above passes lastChapter's current value as its default. The position
		// starts at 1, which is the fallback handed to ChapterListHelper.toPosition with
		// lastChapter, and setSelection then moves the list to whatever index comes back.
		int itPos = 1;
		itPos = ChapterListHelper.toPosition(lastChapter, itPos);
		listView.setSelection(itPos);

		return v;
	}

}
