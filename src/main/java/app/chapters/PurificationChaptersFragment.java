/*
 * Builds a scrolling list of 144 chapter entries, each pairing a short key such as "k1b1" with an
 * Arabic title, and opens the Chapters activity for the entry the user taps. onCreateView inflates
 * the layout, fills an ArrayList of ChapterItem in display order, and wraps it in a
 * CountryAdapter. It stores the ListView and adapter in the listView and adapter fields it
 * inherits from BaseChapterFragment. The click listener reads the tapped ChapterItem back from the
 * list and passes its key and title to the next activity as Intent extras.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.R;

import java.util.ArrayList;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;

/**
 * Keeps no fields of its own; everything it builds lives in the inherited listView and adapter
 * fields or in locals of onCreateView.
 */
public class PurificationChaptersFragment extends BaseChapterFragment
{

	
	/**
	 * Runs each time the fragment's view is created, so the whole list and adapter are rebuilt
	 * from scratch each time rather than reused from an earlier view. Inflating with attachToRoot
	 * set to false matters, because the fragment framework adds the returned view to the container
	 * itself and attaching it here as well would add it twice.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.list_layout, container, false);
	 
		//set up the list	
	     
	
		ArrayList<ChapterItem> BookNavigation = new ArrayList<ChapterItem>();		
		// The order of these add calls is the order rows appear on screen. Keys run from k1b1 to
		// k1b144 with no gaps, so each row has its own key even where two titles match.
		BookNavigation.add(new ChapterItem("k1b1","باب التخلي عند قضاء الحاجة"));
		BookNavigation.add(new ChapterItem("k1b2","باب الرجل يتبوأ لبوله"));
		BookNavigation.add(new ChapterItem("k1b3","باب ما يقول الرجل إذا دخل الخلاء"));
		BookNavigation.add(new ChapterItem("k1b4","باب كراهية استقبال القبلة عند قضاء الحاجة"));
		// This title is repeated word for word at k1b71 and k1b78, so a row can only be told apart
		// from those two by its key.
		BookNavigation.add(new ChapterItem("k1b5","باب الرخصة في ذلك"));
		BookNavigation.add(new ChapterItem("k1b6","باب كيف التكشف عند الحاجة"));
		BookNavigation.add(new ChapterItem("k1b7","باب كراهية الكلام عند الحاجة"));
		BookNavigation.add(new ChapterItem("k1b8","باب أيرد السلام وهو يبول"));
		BookNavigation.add(new ChapterItem("k1b9","باب في الرجل يذكر الله تعالى على غير طهر"));
		BookNavigation.add(new ChapterItem("k1b10","باب الخاتم يكون فيه ذكر الله يدخل به الخلاء"));
		BookNavigation.add(new ChapterItem("k1b11","باب الاستبراء من البول"));	
		BookNavigation.add(new ChapterItem("k1b12","باب البول قائما"));
		BookNavigation.add(new ChapterItem("k1b13","باب في الرجل يبول بالليل في الإناء ثم يضعه عنده"));
		BookNavigation.add(new ChapterItem("k1b14","باب المواضع التي نهى النبي صلى الله عليه وسلم عن البول فيها"));
		BookNavigation.add(new ChapterItem("k1b15","باب في البول في المستحم"));
		BookNavigation.add(new ChapterItem("k1b16","باب النهي عن البول في الجحر"));
		BookNavigation.add(new ChapterItem("k1b17","باب ما يقول الرجل إذا خرج من الخلاء"));
		BookNavigation.add(new ChapterItem("k1b18","باب كراهية مس الذكر باليمين في الاستبراء"));
		BookNavigation.add(new ChapterItem("k1b19","باب الاستتار في الخلاء"));
		BookNavigation.add(new ChapterItem("k1b20","باب ما ينهى عنه أن يستنجى به"));
		BookNavigation.add(new ChapterItem("k1b21","باب الاستنجاء بالحجارة"));
		BookNavigation.add(new ChapterItem("k1b22","باب في الاستبراء"));
		BookNavigation.add(new ChapterItem("k1b23","باب في الاستنجاء بالماء"));
		BookNavigation.add(new ChapterItem("k1b24","باب الرجل يدلك يده بالأرض إذا استنجى"));
		BookNavigation.add(new ChapterItem("k1b25","باب السواك"));
		BookNavigation.add(new ChapterItem("k1b26","باب كيف يستاك"));
		BookNavigation.add(new ChapterItem("k1b27","باب في الرجل يستاك بسواك غيره"));
		BookNavigation.add(new ChapterItem("k1b28","باب غسل السواك"));
		BookNavigation.add(new ChapterItem("k1b29","باب السواك من الفطرة"));
		BookNavigation.add(new ChapterItem("k1b30","باب السواك لمن قام من الليل"));
		BookNavigation.add(new ChapterItem("k1b31","باب فرض الوضوء"));
		BookNavigation.add(new ChapterItem("k1b32","باب الرجل يجدد الوضوء من غير حدث"));
		BookNavigation.add(new ChapterItem("k1b33","باب ما ينجس الماء"));
		BookNavigation.add(new ChapterItem("k1b34","باب ما جاء في بئر بضاعة"));
		BookNavigation.add(new ChapterItem("k1b35","باب الماء لا يجنب"));
		// Same title as k1b5 and k1b78; the click handler sends both key and title, and only the
		// key is unique among the three.
		BookNavigation.add(new ChapterItem("k1b36","باب البول في الماء الراكد"));
		BookNavigation.add(new ChapterItem("k1b37","باب الوضوء بسؤر الكلب"));
		BookNavigation.add(new ChapterItem("k1b38","باب سؤر الهرة"));
		BookNavigation.add(new ChapterItem("k1b39","باب الوضوء بفضل وضوء المرأة"));
		BookNavigation.add(new ChapterItem("k1b40","باب النهي عن ذلك"));
		BookNavigation.add(new ChapterItem("k1b41","باب الوضوء بماء البحر"));
		BookNavigation.add(new ChapterItem("k1b42","باب الوضوء بالنبيذ"));
		BookNavigation.add(new ChapterItem("k1b43","باب أيصلي الرجل وهو حاقن"));
		BookNavigation.add(new ChapterItem("k1b44","باب ما يجزئ من الماء في الوضوء"));
		BookNavigation.add(new ChapterItem("k1b45","باب الإسراف في الوضوء"));
		BookNavigation.add(new ChapterItem("k1b46","باب في إسباغ الوضوء"));
		BookNavigation.add(new ChapterItem("k1b47","باب الوضوء في آنية الصفر"));
		BookNavigation.add(new ChapterItem("k1b48","باب التسمية على الوضوء"));
		BookNavigation.add(new ChapterItem("k1b49","باب في الرجل يدخل يده في الإناء قبل أن يغسلها"));
		BookNavigation.add(new ChapterItem("k1b50","باب صفة وضوء النبي صلى الله عليه وسلم"));
		BookNavigation.add(new ChapterItem("k1b51","باب الوضوء ثلاثا ثلاثا"));
		BookNavigation.add(new ChapterItem("k1b52","باب الوضوء مرتين"));
		BookNavigation.add(new ChapterItem("k1b53","باب الوضوء مرة مرة"));
		BookNavigation.add(new ChapterItem("k1b54","باب في الفرق بين المضمضة والاستنشاق"));
		BookNavigation.add(new ChapterItem("k1b55","باب في الاستنثار"));
		BookNavigation.add(new ChapterItem("k1b56","باب تخليل اللحية"));
		BookNavigation.add(new ChapterItem("k1b57","باب المسح على العمامة"));
		BookNavigation.add(new ChapterItem("k1b58","باب غسل الرجلين"));
		BookNavigation.add(new ChapterItem("k1b59","باب المسح على الخفين"));
		BookNavigation.add(new ChapterItem("k1b60","باب التوقيت في المسح"));
		BookNavigation.add(new ChapterItem("k1b61","باب المسح على الجوربين"));
		// This title is only the bare word that begins every other title, so the key is the only
		// way to identify this chapter.
		BookNavigation.add(new ChapterItem("k1b62","باب"));
		BookNavigation.add(new ChapterItem("k1b63","باب كيف المسح"));
		BookNavigation.add(new ChapterItem("k1b64","باب في الانتضاح"));
		BookNavigation.add(new ChapterItem("k1b65","باب ما يقول الرجل إذا توضأ"));
		BookNavigation.add(new ChapterItem("k1b66","باب الرجل يصلي الصلوات بوضوء واحد"));
		BookNavigation.add(new ChapterItem("k1b67","باب تفريق الوضوء"));
		BookNavigation.add(new ChapterItem("k1b68","باب إذا شك في الحدث"));
		BookNavigation.add(new ChapterItem("k1b69","باب الوضوء من القبلة"));
		BookNavigation.add(new ChapterItem("k1b70","باب الوضوء من مس الذكر"));
		BookNavigation.add(new ChapterItem("k1b71","باب الرخصة في ذلك"));
		BookNavigation.add(new ChapterItem("k1b72","باب الوضوء من لحوم الإبل"));
		BookNavigation.add(new ChapterItem("k1b73","باب الوضوء من مس اللحم النيء وغسله"));
		BookNavigation.add(new ChapterItem("k1b74","باب ترك الوضوء من مس الميتة"));
		BookNavigation.add(new ChapterItem("k1b75","باب في ترك الوضوء مما مست النار"));
		BookNavigation.add(new ChapterItem("k1b76","باب التشديد في ذلك"));
		BookNavigation.add(new ChapterItem("k1b77","باب في الوضوء من اللبن"));
		BookNavigation.add(new ChapterItem("k1b78","باب الرخصة في ذلك"));
		BookNavigation.add(new ChapterItem("k1b79","باب الوضوء من الدم"));
		BookNavigation.add(new ChapterItem("k1b80","باب الوضوء من النوم"));
		BookNavigation.add(new ChapterItem("k1b81","باب في الرجل يطأ الأذى برجله"));
		BookNavigation.add(new ChapterItem("k1b82","باب من يحدث في الصلاة"));
		BookNavigation.add(new ChapterItem("k1b83","باب في المذي"));
		BookNavigation.add(new ChapterItem("k1b84","باب في مباشرة الحائض ومؤاكلتها"));
		BookNavigation.add(new ChapterItem("k1b85","باب في الإكسال"));
		BookNavigation.add(new ChapterItem("k1b86","باب في الجنب يعود"));
		BookNavigation.add(new ChapterItem("k1b87","باب الوضوء لمن أراد أن يعود"));
		BookNavigation.add(new ChapterItem("k1b88","باب في الجنب ينام"));
		BookNavigation.add(new ChapterItem("k1b89","باب الجنب يأكل"));
		BookNavigation.add(new ChapterItem("k1b90","باب من قال يتوضأ الجنب"));
		BookNavigation.add(new ChapterItem("k1b91","باب في الجنب يؤخر الغسل"));
		BookNavigation.add(new ChapterItem("k1b92","باب في الجنب يقرأ القرآن") );
		BookNavigation.add(new ChapterItem("k1b93","باب في الجنب يصافح"));
		BookNavigation.add(new ChapterItem("k1b94","باب في الجنب يدخل المسجد"));
		BookNavigation.add(new ChapterItem("k1b95","باب في الجنب يصلي بالقوم وهو ناس"));
		BookNavigation.add(new ChapterItem("k1b96","باب في الرجل يجد البلة في منامه"));
		BookNavigation.add(new ChapterItem("k1b97","باب في المرأة ترى ما يرى الرجل"));
		BookNavigation.add(new ChapterItem("k1b98","باب في مقدار الماء الذي يجزئ في الغسل"));
		BookNavigation.add(new ChapterItem("k1b99","باب الغسل من الجنابة"));
		BookNavigation.add(new ChapterItem("k1b100","باب في الوضوء بعد الغسل"));
		BookNavigation.add(new ChapterItem("k1b101","باب في المرأة هل تنقض شعرها عند الغسل"));
		BookNavigation.add(new ChapterItem("k1b102","باب في الجنب يغسل رأسه بالخطمي أيجزئه ذلك؟"));
		BookNavigation.add(new ChapterItem("k1b103","باب فيما يفيض بين الرجل والمرأة من الماء"));
		BookNavigation.add(new ChapterItem("k1b104","باب في مؤاكلة الحائض ومجامعتها"));		
		BookNavigation.add(new ChapterItem("k1b105","باب في الحائض تناول من المسجد"));		
		BookNavigation.add(new ChapterItem("k1b106","باب في الحائض لا تقضي الصلاة"));		
		BookNavigation.add(new ChapterItem("k1b107","باب في إتيان الحائض"));		
		BookNavigation.add(new ChapterItem("k1b108","باب في الرجل يصيب منها ما دون الجماع"));		
		BookNavigation.add(new ChapterItem("k1b109","باب في المرأة تستحاض ومن قال تدع الصلاة في عدة الأيام التي كانت تحيض"));		
		BookNavigation.add(new ChapterItem("k1b110","باب من روى أن الحيضة إذا أدبرت لا تدع الصلاة"));		
		BookNavigation.add(new ChapterItem("k1b111","باب من قال إذا أقبلت الحيضة تدع الصلاة"));		
		BookNavigation.add(new ChapterItem("k1b112","باب من روى أن المستحاضة تغتسل لكل صلاة"));		
		BookNavigation.add(new ChapterItem("k1b113","باب من قال تجمع بين الصلاتين وتغتسل لهما غسلا"));		
		BookNavigation.add(new ChapterItem("k1b114","باب من قال تغتسل من طهر إلى طهر"));		
		BookNavigation.add(new ChapterItem("k1b115","باب من قال المستحاضة تغتسل من ظهر إلى ظهر"));		
		BookNavigation.add(new ChapterItem("k1b116","باب من قال تغتسل كل يوم مرة ولم يقل عند الظهر"));		
		BookNavigation.add(new ChapterItem("k1b117","باب من قال تغتسل بين الأيام") );		
		BookNavigation.add(new ChapterItem("k1b118","باب من قال توضأ لكل صلاة"));		
		BookNavigation.add(new ChapterItem("k1b119","باب من لم يذكر الوضوء إلا عند الحدث"));		
		BookNavigation.add(new ChapterItem("k1b120","باب في المرأة ترى الكدرة والصفرة بعد الطهر"));		
		BookNavigation.add(new ChapterItem("k1b121","باب المستحاضة يغشاها زوجها"));		
		BookNavigation.add(new ChapterItem("k1b122","باب ما جاء في وقت النفساء"));		
		BookNavigation.add(new ChapterItem("k1b123","باب الاغتسال من الحيض"));		
		BookNavigation.add(new ChapterItem("k1b124","باب التيمم"));		
		BookNavigation.add(new ChapterItem("k1b125","باب التيمم في الحضر"));		
		BookNavigation.add(new ChapterItem("k1b126","باب الجنب يتيمم"));		
		BookNavigation.add(new ChapterItem("k1b127","باب إذا خاف الجنب البرد أيتيمم؟"));		
		BookNavigation.add(new ChapterItem("k1b128","باب في المجروح يتيمم"));		
		BookNavigation.add(new ChapterItem("k1b129","باب في المتيمم يجد الماء بعد ما يصلي في الوقت"));		
		BookNavigation.add(new ChapterItem("k1b130","باب في الغسل يوم الجمعة"));		
		BookNavigation.add(new ChapterItem("k1b131","باب في الرخصة في ترك الغسل يوم الجمعة"));		
		BookNavigation.add(new ChapterItem("k1b132","باب في الرجل يسلم فيؤمر بالغسل"));		
		BookNavigation.add(new ChapterItem("k1b133","باب المرأة تغسل ثوبها الذي تلبسه في حيضها"));		
		BookNavigation.add(new ChapterItem("k1b134","باب الصلاة في الثوب الذي يصيب أهله فيه"));		
		BookNavigation.add(new ChapterItem("k1b135","باب الصلاة في شعر النساء"));		
		BookNavigation.add(new ChapterItem("k1b136","باب في الرخصة في ذلك"));		
		BookNavigation.add(new ChapterItem("k1b137","باب المني يصيب الثوب"));		
		BookNavigation.add(new ChapterItem("k1b138","باب بول الصبي يصيب الثوب"));		
		BookNavigation.add(new ChapterItem("k1b139","باب الأرض يصيبها البول"));		
		BookNavigation.add(new ChapterItem("k1b140","باب في طهور الأرض إذا يبست"));		
		BookNavigation.add(new ChapterItem("k1b141","باب في الأذى يصيب الذيل"));		
		BookNavigation.add(new ChapterItem("k1b142","باب في الأذى يصيب النعل"));
		BookNavigation.add(new ChapterItem("k1b143","باب الإعادة من النجاسة تكون في الثوب"));		
		// Last of the 144 entries; a new chapter appended after this line gets the next row at the
		// bottom of the list.
		BookNavigation.add(new ChapterItem("k1b144","باب البصاق يصيب الثوب"));

		// listView and adapter are fields from BaseChapterFragment, not locals. Assigning them
		// here lets code in that class reach the same list and adapter.
		listView = rootView.findViewById(R.id.listView1); 
		// The adapter is built over the same ArrayList instance, with item_reda_country as the
		// layout for each row, so entries added to BookNavigation above become the rows the
		// ListView shows.
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, BookNavigation);
		// Assign adapter to ListView
		listView.setAdapter(adapter); 
		// Enables the ListView's type-to-filter behaviour, which works through the adapter; once a
		// filter is applied, row positions no longer match indexes into BookNavigation.
		listView.setTextFilterEnabled(true);
		// An anonymous listener is created once per view and holds a reference to this fragment,
		// which it needs for getActivity and startActivity.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The position is looked up through the parent AdapterView rather than by indexing
            // BookNavigation. That way the item comes from the adapter's current data, which
            // matters if filtering has narrowed the list. For example, tapping the second visible
            // row of a filtered list gives that row's ChapterItem, not k1b2. The cast holds only
            // while the adapter's items are ChapterItem objects, as they are when built from
            // BookNavigation above.
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
				
				// Selected List Item String
        		
        		ChapterItem selectedFromList = (ChapterItem) (parent.getItemAtPosition(position));
        		
        		// The key, for example "k1b31" for the thirty-first row of the unfiltered list, is
        		// what identifies the chapter uniquely, because several titles repeat.
        		String srat = selectedFromList.key;

				// The title is passed along alongside the key so the next screen gets the display
				// text without having to look the key up again.
				String chapter_name = selectedFromList.name;

                
                
                // An explicit Intent naming the Chapters class, so it launches that activity
                // directly and does not resolve through an intent filter. getActivity supplies the
                // Context, and the fragment is attached to an activity whenever one of its rows
                // can be tapped.
                Intent nav = new Intent(getActivity(), Chapters.class);
				// The extra names "POSITION_SKEY" and "POSITION_NAME" form the contract with the
				// Chapters activity. Renaming either here without changing the code that reads
				// them would leave that extra unset on the other side.
				nav.putExtra("POSITION_SKEY", srat);
				// Both extras are plain Strings, so the receiver reads them back as Strings under
				// these exact names.
				nav.putExtra("POSITION_NAME", chapter_name);

				
				// Called from the fragment, so the new activity is started in the context of the
				// host activity. This fragment stays behind it, and the list is still there when
				// the user navigates back.
				startActivity(nav);
   
            }
        });	
		
		
		
		// Returns the inflated view, which is not attached to the container yet; the framework
		// attaches it after this method returns, and the listView field stays bound to the
		// ListView inside it.
		return rootView;
	}

}
