/*
 * Builds a scrollable list of chapters for one book and opens a chapter when a row is tapped.
 * Ninety-nine key and title pairs are hard-coded, wrapped in a CountryAdapter and shown in a
 * ListView. Tapping a row starts the Chapters activity and passes that row's key and title as
 * extras. After the list is set up, the last opened chapter key is read from Main.preferences and
 * the list scrolls to the position that ChapterListHelper derives from that key. The listView,
 * adapter and lastChapter fields are not declared here, so they are inherited and are reassigned
 * on every view creation.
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

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import app.util.ChapterListHelper;

import java.util.ArrayList;

/**
 * Only onCreateView is overridden, so the rest of the fragment's behaviour comes from
 * BaseChapterFragment.
 */
public class PilgrimageChaptersFragment extends BaseChapterFragment {

	/**************************/
	/***** Fragment Stage *****/
	/**************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves it to the fragment framework to add the returned
		// view to the container. Attaching it here as well would give the view a parent twice.
		View view = inflater.inflate(R.layout.list_layout, container, false);

		// The order of insertion sets the row positions. Index 0 holds k11b1, so key k11bN sits at
		// position N-1. For example, k11b9 is row 8. The scroll at the end of the method depends
		// on this mapping.
		ArrayList<ChapterItem> objects = new ArrayList<ChapterItem>();
   	// Each key is what gets sent to the Chapters activity when the row is tapped. The second
   	// argument is the title shown in the row.
   	objects.add(new ChapterItem("k11b1", "باب فرض الحج"));
   	objects.add(new ChapterItem("k11b2", "باب في المرأة تحج بغير محرم"));
   	objects.add(new ChapterItem("k11b3", "باب «لا صرورة» في الإسلام"));
   	objects.add(new ChapterItem("k11b4", "باب التزود في الحج"));
   	objects.add(new ChapterItem("k11b5", "باب التجارة في الحج"));
   	objects.add(new ChapterItem("k11b6", "باب الكري"));
   	objects.add(new ChapterItem("k11b7", "باب الكري"));
   	objects.add(new ChapterItem("k11b8", "باب في الصبي يحج"));
   	objects.add(new ChapterItem("k11b9", "باب في المواقيت"));
   	objects.add(new ChapterItem("k11b10", "باب الحائض تهل بالحج"));
   	objects.add(new ChapterItem("k11b11", "باب الطيب عند الإحرام"));
   	objects.add(new ChapterItem("k11b12", "باب التلبيد"));
   	objects.add(new ChapterItem("k11b13", "باب في الهدي"));
   	objects.add(new ChapterItem("k11b14", "باب في هدي البقر"));
   	objects.add(new ChapterItem("k11b15", "باب في الإشعار"));
   	objects.add(new ChapterItem("k11b16", "باب تبديل الهدي"));
   	objects.add(new ChapterItem("k11b17", "باب من بعث بهديه وأقام"));
   	objects.add(new ChapterItem("k11b18", "باب في ركوب البدن"));
   	objects.add(new ChapterItem("k11b19", "باب في الهدي إذا عطب قبل أن يبلغ"));
   	objects.add(new ChapterItem("k11b20", "باب من نحر الهدي بيده واستعان بغيره"));
   	objects.add(new ChapterItem("k11b21", "باب كيف تنحر البدن"));
   	objects.add(new ChapterItem("k11b22", "باب في وقت الإحرام"));
   	objects.add(new ChapterItem("k11b23", "باب الاشتراط في الحج"));
   	objects.add(new ChapterItem("k11b24", "باب في إفراد الحج"));
   	objects.add(new ChapterItem("k11b25", "باب في الإقران"));
   	objects.add(new ChapterItem("k11b26", "باب الرجل يهل بالحج ثم يجعلها عمرة"));
   	objects.add(new ChapterItem("k11b27", "باب الرجل يحج عن غيره"));
   	objects.add(new ChapterItem("k11b28", "باب كيف التلبية"));
   	objects.add(new ChapterItem("k11b29", "باب متى يقطع التلبية"));
   	objects.add(new ChapterItem("k11b30", "باب متى يقطع المعتمر التلبية"));
   	objects.add(new ChapterItem("k11b31", "باب المحرم يؤدب غلامه"));
   	objects.add(new ChapterItem("k11b32", "باب الرجل يحرم في ثيابه"));
   	objects.add(new ChapterItem("k11b33", "باب ما يلبس المحرم"));
   	objects.add(new ChapterItem("k11b34", "باب المحرم يحمل السلاح"));
   	objects.add(new ChapterItem("k11b35", "باب في المحرمة تغطي وجهها"));
   	objects.add(new ChapterItem("k11b36", "باب في المحرم يظلل"));
   	objects.add(new ChapterItem("k11b37", "باب المحرم يحتجم"));
   	objects.add(new ChapterItem("k11b38", "باب يكتحل المحرم"));
   	objects.add(new ChapterItem("k11b39", "باب المحرم يغتسل"));
   	objects.add(new ChapterItem("k11b40", "باب المحرم يتزوج"));
   	objects.add(new ChapterItem("k11b41", "باب ما يقتل المحرم من الدواب"));
   	objects.add(new ChapterItem("k11b42", "باب لحم الصيد للمحرم"));
   	objects.add(new ChapterItem("k11b43", "باب في الجراد للمحرم"));
   	objects.add(new ChapterItem("k11b44", "باب في الفدية"));
   	objects.add(new ChapterItem("k11b45", "باب الإحصار"));
   	objects.add(new ChapterItem("k11b46", "باب دخول مكة"));
   	objects.add(new ChapterItem("k11b47", "باب في رفع اليدين إذا رأى البيت"));
   	objects.add(new ChapterItem("k11b48", "باب في تقبيل الحجر"));
   	objects.add(new ChapterItem("k11b49", "باب استلام الأركان"));
   	objects.add(new ChapterItem("k11b50", "باب الطواف الواجب"));
   	objects.add(new ChapterItem("k11b51", "باب الاضطباع في الطواف"));
   	objects.add(new ChapterItem("k11b52", "باب في الرمل"));
   	objects.add(new ChapterItem("k11b53", "باب الدعاء في الطواف"));
   	objects.add(new ChapterItem("k11b54", "باب الطواف بعد العصر"));
   	objects.add(new ChapterItem("k11b55", "باب طواف القارن"));
   	objects.add(new ChapterItem("k11b56", "باب الملتزم"));
   	objects.add(new ChapterItem("k11b57", "باب أمر الصفا والمروة"));
   	objects.add(new ChapterItem("k11b58", "باب صفة حجة النبي صلى الله عليه وسلم"));
   	objects.add(new ChapterItem("k11b59", "باب الوقوف بعرفة"));
   	objects.add(new ChapterItem("k11b60", "باب الخروج إلى منى"));
   	objects.add(new ChapterItem("k11b61", "باب الخروج إلى عرفة"));
   	objects.add(new ChapterItem("k11b62", "باب الرواح إلى عرفة"));
   	objects.add(new ChapterItem("k11b63", "باب الخطبة على المنبر بعرفة"));
   	objects.add(new ChapterItem("k11b64", "باب موضع الوقوف بعرفة"));
   	objects.add(new ChapterItem("k11b65", "باب الدفعة من عرفة"));
   	objects.add(new ChapterItem("k11b66", "باب الصلاة بجمع"));
   	objects.add(new ChapterItem("k11b67", "باب التعجيل من جمع"));
   	objects.add(new ChapterItem("k11b68", "باب يوم الحج الأكبر"));
   	objects.add(new ChapterItem("k11b69", "باب الأشهر الحرم"));
   	objects.add(new ChapterItem("k11b70", "باب من لم يدرك عرفة"));
   	objects.add(new ChapterItem("k11b71", "باب النزول بمنى"));
   	objects.add(new ChapterItem("k11b72", "باب أي يوم يخطب بمنى"));
   	objects.add(new ChapterItem("k11b73", "باب من قال خطب يوم النحر"));
   	objects.add(new ChapterItem("k11b74", "باب أي وقت يخطب يوم النحر"));
   	objects.add(new ChapterItem("k11b75", "باب ما يذكر الإمام في خطبته بمنى"));
   	objects.add(new ChapterItem("k11b76", "باب يبيت بمكة ليالي منى"));
   	objects.add(new ChapterItem("k11b77", "باب الصلاة بمنى"));
   	objects.add(new ChapterItem("k11b78", "باب القصر لأهل مكة"));
   	objects.add(new ChapterItem("k11b79", "باب في رمي الجمار"));
   	objects.add(new ChapterItem("k11b80", "باب الحلق والتقصير"));
   	objects.add(new ChapterItem("k11b81", "باب العمرة"));
   	objects.add(new ChapterItem("k11b82", "باب المهلة بالعمرة تحيض فيدركها الحج فتنقض عمرتها وتهل بالحج هل تقضي عمرتها"));
   	objects.add(new ChapterItem("k11b83", "باب المقام في العمرة"));
   	objects.add(new ChapterItem("k11b84", "باب الإفاضة في الحج"));
   	objects.add(new ChapterItem("k11b85", "باب الوداع"));
   	objects.add(new ChapterItem("k11b86", "باب الحائض تخرج بعد الإفاضة"));
   	objects.add(new ChapterItem("k11b87", "باب طواف الوداع"));
   	objects.add(new ChapterItem("k11b88", "باب التحصيب"));
   	objects.add(new ChapterItem("k11b89", "باب فيمن قدم شيئا قبل شيء في حجه"));
   	objects.add(new ChapterItem("k11b90", "باب في مكة"));
   	objects.add(new ChapterItem("k11b91", "باب تحريم حرم مكة"));
   	objects.add(new ChapterItem("k11b92", "باب في نبيذ السقاية"));
   	objects.add(new ChapterItem("k11b93", "باب الإقامة بمكة"));
   	objects.add(new ChapterItem("k11b94", "باب في دخول الكعبة"));
   	objects.add(new ChapterItem("k11b95", "باب في الحجر"));
   	objects.add(new ChapterItem("k11b96", "باب في مال الكعبة"));
   	objects.add(new ChapterItem("k11b97", "باب في إتيان المدينة"));
   	objects.add(new ChapterItem("k11b98", "باب في تحريم المدينة"));
   	objects.add(new ChapterItem("k11b99", "باب زيارة القبور"));

    	listView = view.findViewById(R.id.listView1);
    	// The adapter receives the list built above and inflates each row from the
    	// item_reda_country layout.
    	adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, objects);
    	listView.setAdapter(adapter);
    	// Turns on the ListView's type-to-filter behaviour. Once a filter is applied, the visible
    	// positions no longer match the indices in objects.
    	listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
				// Reading the item through the parent rather than from objects by index keeps the
				// tap correct after filtering. For example, if a filter leaves only k11b45
				// visible, position 0 resolves to k11b45 and not to k11b1.
				ChapterItem chapterItem = (ChapterItem) parent.getItemAtPosition(position);
				String positionSKey = chapterItem.key;
				String positionName = chapterItem.name;
				Intent intent = new Intent(getActivity(), Chapters.class);
				// The receiving activity reads these two extra names, so renaming either one here
				// breaks the lookup on that side.
				intent.putExtra("POSITION_SKEY", positionSKey);
				intent.putExtra("POSITION_NAME", positionName);
				// A new Chapters activity is started for every tap. This fragment keeps no
				// reference to it.
				startActivity(intent);
			}
		});

		// Scroll back to the last opened chapter
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// The stored "LASTC" value is read with the current lastChapter as its fallback. When
		// nothing is saved, the field keeps whatever value it already held. The helper turns that
		// key into a list index, and the second argument is passed to it as 1.
		Integer positionIndex = ChapterListHelper.toPosition(lastChapter, 1);
		// setSelection jumps straight to the row, with no scrolling animation. It places that row
		// at the top of the visible list.
		listView.setSelection(positionIndex);

		// The returned view becomes the fragment's root view, and the list and listener set above
		// are attached to it.
		return view;
	}
}
