/*
 * Builds the list screen for one group of chapters: a fixed list of 82 chapter entries (keys k14b1
 * to k14b82 with Arabic titles) is shown through a CountryAdapter. Tapping a row opens the
 * Chapters activity with that row's key and title as extras. After the click handler is set, the
 * last opened chapter key is read from the shared preferences in Main. ChapterListHelper turns
 * that key into a list position, and the list scrolls there. The listView, adapter and lastChapter
 * fields it fills are inherited from BaseChapterFragment.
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

import java.util.ArrayList;

import app.util.ChapterListHelper;
import app.countries.ChapterItem;
import app.countries.CountryAdapter;

/**
 * Only onCreateView is overridden, so all list setup and click handling for this group lives in
 * that one method.
 */
public class FastingChaptersFragment extends BaseChapterFragment {
	/**
	 * Builds a new list and adapter on every call, so each time the fragment's view is recreated
	 * it starts from the same fixed data and then re-applies the saved position.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//---------------------- first define view  -------------------
		View view = inflater.inflate(R.layout.list_layout, container, false);
		//---------------------- initiate data  -------------------
		ArrayList<ChapterItem> chaptersItems = new ArrayList<ChapterItem>();
		// Insertion order is display order: the entry added first is row 0, and the key number
		// runs one ahead of the row index. Inserting or reordering entries shifts which row the
		// position restore below lands on.
		chaptersItems.add(new ChapterItem("k14b1", "باب مبدإ فرض الصيام"));
		chaptersItems.add(new ChapterItem("k14b2", "باب نسخ قوله {وعلى الذين يطيقونه فدية}"));
		 chaptersItems.add(new ChapterItem("k14b3", "باب من قال هي مثبتة للشيخ والحبلى"));
		 chaptersItems.add(new ChapterItem("k14b4", "باب الشهر يكون تسعا وعشرين"));
		 chaptersItems.add(new ChapterItem("k14b5", "باب إذا أخطأ القوم الهلال"));
		 chaptersItems.add(new ChapterItem("k14b6", "باب إذا أغمي الشهر"));
		 chaptersItems.add(new ChapterItem("k14b7", "باب من قال فإن غم عليكم فصوموا ثلاثين"));
		 chaptersItems.add(new ChapterItem("k14b8", "باب في التقدم"));
		 chaptersItems.add(new ChapterItem("k14b9", "باب إذا رؤي الهلال في بلد قبل الآخرين بليلة"));
		 chaptersItems.add(new ChapterItem("k14b10", "باب كراهية صوم يوم الشك"));
		 chaptersItems.add(new ChapterItem("k14b11", "باب فيمن يصل شعبان برمضان"));
		 chaptersItems.add(new ChapterItem("k14b12", "باب في كراهية ذلك"));
		 chaptersItems.add(new ChapterItem("k14b13", "باب شهادة رجلين على رؤية هلال شوال"));
		 chaptersItems.add(new ChapterItem("k14b14", "باب في شهادة الواحد على رؤية هلال رمضان"));
		 chaptersItems.add(new ChapterItem("k14b15", "باب في توكيد السحور"));
		 chaptersItems.add(new ChapterItem("k14b16", "باب من سمى السحور الغداء"));
		 chaptersItems.add(new ChapterItem("k14b17", "باب وقت السحور"));
		 chaptersItems.add(new ChapterItem("k14b18", "باب في الرجل يسمع النداء والإناء على يده"));
		 chaptersItems.add(new ChapterItem("k14b19", "باب وقت فطر الصائم"));
		 chaptersItems.add(new ChapterItem("k14b20", "باب ما يستحب من تعجيل الفطر"));
		 chaptersItems.add(new ChapterItem("k14b21", "باب ما يفطر عليه"));
		 chaptersItems.add(new ChapterItem("k14b22", "باب القول عند الإفطار"));
		 chaptersItems.add(new ChapterItem("k14b23", "باب الفطر قبل غروب الشمس"));
		 chaptersItems.add(new ChapterItem("k14b24", "باب في الوصال"));
		 chaptersItems.add(new ChapterItem("k14b25", "باب الغيبة للصائم"));
		 chaptersItems.add(new ChapterItem("k14b26", "باب السواك للصائم"));
		 chaptersItems.add(new ChapterItem("k14b27", "باب الصائم يصب عليه الماء من العطش ويبالغ في الاستنشاق"));
		 chaptersItems.add(new ChapterItem("k14b28", "باب في الصائم يحتجم"));
		 chaptersItems.add(new ChapterItem("k14b29", "باب في الرخصة في ذلك"));
		 chaptersItems.add(new ChapterItem("k14b30", "باب في الصائم يحتلم نهارا في شهر رمضان"));
		 chaptersItems.add(new ChapterItem("k14b31", "باب في الكحل عند النوم للصائم"));
		 chaptersItems.add(new ChapterItem("k14b32", "باب الصائم يستقيء عامدا"));
		 chaptersItems.add(new ChapterItem("k14b33", "باب القبلة للصائم"));
		 chaptersItems.add(new ChapterItem("k14b34", "باب الصائم يبلع الريق"));
		 chaptersItems.add(new ChapterItem("k14b35", "باب كراهيته للشاب"));
		 chaptersItems.add(new ChapterItem("k14b36", "باب فيمن أصبح جنبا في شهر رمضان"));
		 chaptersItems.add(new ChapterItem("k14b37", "باب كفارة من أتى أهله في رمضان"));
		 chaptersItems.add(new ChapterItem("k14b38", "باب التغليظ في من أفطر عمدا"));
		 chaptersItems.add(new ChapterItem("k14b39", "باب من أكل ناسيا"));
		 chaptersItems.add(new ChapterItem("k14b40", "باب تأخير قضاء رمضان"));
		 chaptersItems.add(new ChapterItem("k14b41", "باب فيمن مات وعليه صيام"));
		 chaptersItems.add(new ChapterItem("k14b42", "باب الصوم في السفر"));
		 chaptersItems.add(new ChapterItem("k14b43", "باب اختيار الفطر"));
		 chaptersItems.add(new ChapterItem("k14b44", "باب فيمن اختار الصيام"));
		 chaptersItems.add(new ChapterItem("k14b45", "باب متى يفطر المسافر إذا خرج"));
		 chaptersItems.add(new ChapterItem("k14b46", "باب قدر مسيرة ما يفطر فيه"));
		 chaptersItems.add(new ChapterItem("k14b47", "باب من يقول صمت رمضان كله"));
		 chaptersItems.add(new ChapterItem("k14b48", "باب في صوم العيدين"));
		 chaptersItems.add(new ChapterItem("k14b49", "باب صيام أيام التشريق"));
		 chaptersItems.add(new ChapterItem("k14b50", "باب النهي أن يخص يوم الجمعة بصوم"));
		 chaptersItems.add(new ChapterItem("k14b51", "باب النهي أن يخص يوم السبت بصوم"));
		 chaptersItems.add(new ChapterItem("k14b52", "باب الرخصة في ذلك"));
		 chaptersItems.add(new ChapterItem("k14b53", "باب في صوم الدهر تطوعا"));
		 chaptersItems.add(new ChapterItem("k14b54", "باب في صوم أشهر الحرم"));
		 chaptersItems.add(new ChapterItem("k14b55", "باب في صوم المحرم"));
		 chaptersItems.add(new ChapterItem("k14b56", "باب في صوم رجب"));
		 chaptersItems.add(new ChapterItem("k14b57", "باب في صوم شعبان"));
		 chaptersItems.add(new ChapterItem("k14b58", "باب في صوم شوال"));
		 chaptersItems.add(new ChapterItem("k14b59", "باب في صوم ستة أيام من شوال"));
		 chaptersItems.add(new ChapterItem("k14b60", "باب كيف كان يصوم النبي صلى الله عليه وسلم"));
		 chaptersItems.add(new ChapterItem("k14b61", "باب في صوم الاثنين والخميس"));
		 chaptersItems.add(new ChapterItem("k14b62", "باب في صوم العشر"));
		 chaptersItems.add(new ChapterItem("k14b63", "باب في فطر العشر"));
		 chaptersItems.add(new ChapterItem("k14b64", "باب في صوم عرفة بعرفة"));
		 chaptersItems.add(new ChapterItem("k14b65", "باب في صوم يوم عاشوراء"));
		 chaptersItems.add(new ChapterItem("k14b66", "باب ما روي أن عاشوراء اليوم التاسع"));
		 chaptersItems.add(new ChapterItem("k14b67", "باب في فضل صومه"));
		 chaptersItems.add(new ChapterItem("k14b68", "باب في صوم يوم وفطر يوم"));
		 chaptersItems.add(new ChapterItem("k14b69", "باب في صوم الثلاث من كل شهر"));
		 chaptersItems.add(new ChapterItem("k14b70", "باب من قال الاثنين والخميس"));
		 chaptersItems.add(new ChapterItem("k14b71", "باب من قال لا يبالي من أي الشهر"));
		 chaptersItems.add(new ChapterItem("k14b72", "باب النية في الصيام"));
		 // The title is identical to the one for k14b29, so titles are not unique here; the click
		 // handler passes the key as well, which is what tells such rows apart.
		 chaptersItems.add(new ChapterItem("k14b73", "باب في الرخصة في ذلك"));
		 chaptersItems.add(new ChapterItem("k14b74", "باب من رأى عليه القضاء"));
		 chaptersItems.add(new ChapterItem("k14b75", "باب المرأة تصوم بغير إذن زوجها"));
		 chaptersItems.add(new ChapterItem("k14b76", "باب في الصائم يدعى إلى وليمة"));
		 chaptersItems.add(new ChapterItem("k14b77", "باب ما يقول الصائم إذا دعي إلى الطعام"));
		 chaptersItems.add(new ChapterItem("k14b78", "باب الاعتكاف"));
		 chaptersItems.add(new ChapterItem("k14b79", "باب أين يكون الاعتكاف"));
		 chaptersItems.add(new ChapterItem("k14b80", "باب المعتكف يدخل البيت لحاجته"));
		 chaptersItems.add(new ChapterItem("k14b81", "باب المعتكف يعود المريض"));
		 // Last of 82 entries; the list is complete before the adapter is built from it.
		 chaptersItems.add(new ChapterItem("k14b82", "باب في المستحاضة تعتكف"));
		//---------------------- initiate components  -------------------
		listView = view.findViewById(R.id.listView1);
		// The adapter receives the whole chaptersItems list and uses item_reda_country as the
		// layout for each row.
		adapter = new CountryAdapter(getActivity(),
				R.layout.item_reda_country, chaptersItems);
		listView.setAdapter(adapter);
		// Turns on the ListView's type-to-filter. It only takes effect if the adapter implements
		// Filterable, and when it does, the visible rows can differ from chaptersItems.
		listView.setTextFilterEnabled(true);

		// Registered before the position restore; a click reads only the tapped row, so this order
		// does not change the result.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// Reads the item through the adapter rather than indexing chaptersItems, so a
				// filtered list still yields the row actually tapped. The cast holds because the
				// adapter was built only from ChapterItem objects.
				ChapterItem chapterItem = (ChapterItem) parent
						.getItemAtPosition(pos);
				String chapterKey = chapterItem.key;
				String chapterName = chapterItem.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				// These two extra names are what Chapters receives. Changing a name here without
				// matching it where the extras are read breaks the hand-off.
				intent.putExtra("POSITION_SKEY", chapterKey);
				intent.putExtra("POSITION_NAME", chapterName);
				startActivity(intent);
			}
		});

		// The current lastChapter value is passed as the default, so when no "LASTC" entry has
		// been saved the inherited value is kept unchanged.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// list position of the last opened chapter
		Integer lastOpen = ChapterListHelper.toPosition(lastChapter, 1);
		// Scrolls so the row for the last opened chapter is selected. The position comes from
		// ChapterListHelper.toPosition(lastChapter, 1), which depends on the list order fixed
		// above.
		listView.setSelection(lastOpen);

		// The view was inflated with attachToRoot set to false; the fragment framework attaches
		// the returned view to the container, and attaching it during inflation as well would add
		// it twice.
		return view;
	}
}
