/*
 * Builds the chapter list for book k13: 48 key and title pairs are added directly, and two more
 * are handed to ChapterListHelper.addChapters along with the list. A CountryAdapter then shows the
 * list in the shared list layout. Tapping a row starts the Chapters activity with that row's key
 * and title as extras. Once the click handler is wired, the list scrolls to the index that
 * ChapterListHelper.toPosition derives from the saved "LASTC" preference.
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
 * Lists the k13 chapters; listView, adapter and lastChapter are inherited from
 * BaseChapterFragment, and this method replaces their values each time the view is created.
 */
public class DivorceChaptersFragment extends BaseChapterFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is inflated with attachToRoot set to false because the fragment framework
		// attaches the returned view to container itself; attaching it here as well would give the
		// view a parent twice.
		View view = inflater.inflate(R.layout.list_layout, container, false);
				 
		// The list is rebuilt on every onCreateView call, so entries never pile up when the view
		// is recreated. The order of the add calls is the display order.
		ArrayList<ChapterItem> temp = new ArrayList<ChapterItem>();
		
		// Each key follows the pattern k13bN, where N is the row index plus one: k13b1 sits at
		// index 0 and k13b48 at index 47.
		temp.add(new ChapterItem("k13b1","باب فيمن خبب امرأة على زوجها"));
		temp.add(new ChapterItem("k13b2","باب في المرأة تسأل زوجها طلاق امرأة له"));
		temp.add(new ChapterItem("k13b3","باب في كراهية الطلاق"));
		temp.add(new ChapterItem("k13b4","باب في طلاق السنة"));
		temp.add(new ChapterItem("k13b5","باب الرجل يراجع ولا يشهد"));
		temp.add(new ChapterItem("k13b6","باب في سنة طلاق العبد"));
		temp.add(new ChapterItem("k13b7","باب في الطلاق قبل النكاح"));
		temp.add(new ChapterItem("k13b8","باب الطلاق على غيظ"));
		temp.add(new ChapterItem("k13b9","باب الطلاق على الهزل"));
		temp.add(new ChapterItem("k13b10","باب نسخ المراجعة بعد التطليقات الثلاث"));
		temp.add(new ChapterItem("k13b11","باب فيما عني به الطلاق والنيات"));
		temp.add(new ChapterItem("k13b12","باب في الخيار"));
		temp.add(new ChapterItem("k13b13","باب في أمرك بيدك"));
		temp.add(new ChapterItem("k13b14","باب في البتة"));
		temp.add(new ChapterItem("k13b15","باب في الوسوسة بالطلاق"));
		temp.add(new ChapterItem("k13b16","باب في الرجل يقول لامرأته يا أختي"));
		temp.add(new ChapterItem("k13b17","باب في الظهار"));
		temp.add(new ChapterItem("k13b18","باب في الخلع"));
		temp.add(new ChapterItem("k13b19","باب في المملوكة تعتق وهي تحت حر أو عبد"));
		temp.add(new ChapterItem("k13b20","باب من قال كان حرا"));
		temp.add(new ChapterItem("k13b21","باب حتى متى يكون لها الخيار"));
		temp.add(new ChapterItem("k13b22","باب في المملوكين يعتقان معا هل تخير امرأته"));
		temp.add(new ChapterItem("k13b23","باب إذا أسلم أحد الزوجين"));
		temp.add(new ChapterItem("k13b24","باب إلى متى ترد عليه امرأته إذا أسلم بعدها"));
		temp.add(new ChapterItem("k13b25","باب في من أسلم وعنده نساء أكثر من أربع أو أختان"));
		temp.add(new ChapterItem("k13b26","باب إذا أسلم أحد الأبوين مع من يكون الولد"));
		temp.add(new ChapterItem("k13b27","باب في اللعان"));
		temp.add(new ChapterItem("k13b28","باب إذا شك في الولد"));
		temp.add(new ChapterItem("k13b29","باب التغليظ في الانتفاء"));
		temp.add(new ChapterItem("k13b30","باب في ادعاء ولد الزنا"));
		temp.add(new ChapterItem("k13b31","باب في القافة"));
		temp.add(new ChapterItem("k13b32","باب من قال بالقرعة إذا تنازعوا في الولد"));
		temp.add(new ChapterItem("k13b33","باب في وجوه النكاح التي كان يتناكح بها أهل الجاهلية"));
		temp.add(new ChapterItem("k13b34","باب الولد للفراش"));
		temp.add(new ChapterItem("k13b35","باب من أحق بالولد"));
		temp.add(new ChapterItem("k13b36","باب في عدة المطلقة"));
		temp.add(new ChapterItem("k13b37","باب في نسخ ما استثني به من عدة المطلقات"));
		temp.add(new ChapterItem("k13b38","باب في المراجعة"));
		temp.add(new ChapterItem("k13b39","باب في نفقة المبتوتة"));
		temp.add(new ChapterItem("k13b40","باب من أنكر ذلك على فاطمة"));
		temp.add(new ChapterItem("k13b41","باب في المبتوتة تخرج بالنهار"));
		temp.add(new ChapterItem("k13b42","باب نسخ متاع المتوفى عنها بما فرض لها من الميراث"));
		temp.add(new ChapterItem("k13b43","باب إحداد المتوفى عنها زوجها"));
		temp.add(new ChapterItem("k13b44","باب في المتوفى عنها تنتقل"));
		temp.add(new ChapterItem("k13b45","باب من رأى التحول"));
		temp.add(new ChapterItem("k13b46","باب فيما تجتنبه المعتدة في عدتها"));
		temp.add(new ChapterItem("k13b47","باب في عدة الحامل"));
		temp.add(new ChapterItem("k13b48","باب في عدة أم الولد"));
		
		// The final pair, k13b49 and k13b50, goes through ChapterListHelper.addChapters instead of
		// two add calls. It runs before the adapter is built, so the adapter gets temp in whatever
		// state this call leaves it.
		ChapterListHelper.addChapters("k13b49","باب المبتوتة لا يرجع إليها زوجها حتى تنكح زوجا غيره", temp,"k13b50","باب في تعظيم الزنا");
		
		listView = view.findViewById(R.id.listView1);
		// The adapter is given temp itself, so the rows and their order are the ones built above.
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, temp);
		listView.setAdapter(adapter);
		// Type-to-filter narrows the rows only if the adapter supports filtering.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
			{
				// يتم أولا استرجاع العنصر الذي تم اختياره من الشريط
				ChapterItem o = (ChapterItem) parent.getItemAtPosition(pos);
				// The key is the k13bN identifier set above, so the fourth row yields "k13b4".
				String pageSK = o.key;

				String Gname = o.name;
			 
				// إنشاء أمر دخول لصفحة جديدة
				Intent myIntent = new Intent(getActivity(), Chapters.class);

				// إرسال البيانات للصفحة الجديدة و التي تحتوي على معرف الفقرة و اسمها (العنوان)
				myIntent.putExtra("POSITION_SKEY", pageSK);
				// Whatever reads these extras must use the same two names, "POSITION_SKEY" and
				// "POSITION_NAME". Renaming them on one side only breaks the hand-off.
				myIntent.putExtra("POSITION_NAME", Gname); 
				
				// البدئ في عمل الأمر
				startActivity(myIntent);
			}
		});

		
		// استرجاع آخر فتح عند تشغيل البرنامج ، الافتراضي هو قيمة متغير آخر فتح
		lastChapter = Main.preferences.getString("LASTC", lastChapter);
		// lastChapter now holds the stored "LASTC" value, or keeps its earlier value if nothing is
		// stored. toPosition turns that value into a list index, with 1 passed as its second
		// argument.
		Integer select = ChapterListHelper.toPosition(lastChapter, 1);
		// setSelection takes an int, so the Integer is unboxed here. The call comes after
		// setAdapter, so the index refers to rows that are already loaded.
		listView.setSelection(select);
		
		// The returned view becomes the fragment's root view and contains the wired listView.
		return view;
	}
}
