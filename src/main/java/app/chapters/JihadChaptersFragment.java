/*
 * Builds a list of chapter entries keyed k15b1 through k15b180 by direct appends, then passes two
 * more key and title pairs to ChapterListHelper.addChapters together with the same list.
 * onCreateView binds that list to the inherited listView through a new CountryAdapter, which is
 * stored in the inherited adapter field. It then installs a click handler that sends the tapped
 * entry's key and title to the Chapters activity as two named extras. Last, it reads "LASTC" from
 * Main.preferences into the inherited lastChapter, converts it with ChapterListHelper.toPosition,
 * and scrolls the list there. The list has to be complete before the adapter is built, and the
 * adapter has to be set before the selection is restored.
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
 * Shows the chapter list of book 15, opens the tapped chapter, and scrolls back to the chapter
 * saved under "LASTC".
 */
public class JihadChaptersFragment extends BaseChapterFragment {
    
    /**
     * Inflates without attaching to container, so the returned view has no parent yet and whoever
     * receives it can add it; a view that already has a parent cannot be added a second time.
     */
    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // BUILD VIEWS
        View rootView = inflater.inflate(R.layout.list_layout, container, false);

          
        // BUILD ARRAY ADAPTER - WITH CHAPTERS NAME
        ArrayList<ChapterItem> chapterList = new ArrayList<>();
        
        // Keys run k15b1 upward in list order, so chapter N sits at list position N-1, for example
        // k15b1 at 0 and k15b180 at 179. Inserting or reordering an entry shifts every later
        // position, including the one used to restore the saved last chapter. Each key must stay
        // unique, because a tap passes the key and not only the title onward.
        chapterList.add(new ChapterItem("k15b1", "باب ما جاء في الهجرة وسكنى البدو"));
			    // Each add appends to the end of chapterList, so the order of these calls alone
			    // fixes the row order, and nothing later sorts the list. The list is not presized,
			    // so ArrayList grows its backing array several times while the entries go in. This
			    // costs a little time every time the view is created.
			    chapterList.add(new ChapterItem("k15b2", "باب في الهجرة هل انقطعت"));
			    chapterList.add(new ChapterItem("k15b3", "باب في سكنى الشام"));
			    chapterList.add(new ChapterItem("k15b4", "باب في دوام الجهاد"));
			    chapterList.add(new ChapterItem("k15b5", "باب في ثواب الجهاد"));
			    chapterList.add(new ChapterItem("k15b6", "باب في النهي عن السياحة"));
			    chapterList.add(new ChapterItem("k15b7", "باب في فضل القفل في سبيل الله تعالى"));
			    chapterList.add(new ChapterItem("k15b8", "باب فضل قتال الروم على غيرهم من الأمم"));
			    chapterList.add(new ChapterItem("k15b9", "باب في ركوب البحر في الغزو"));
			    chapterList.add(new ChapterItem("k15b10", "باب فضل الغزو في البحر"));
			    chapterList.add(new ChapterItem("k15b11", "باب في فضل من قتل كافرا"));
			    chapterList.add(new ChapterItem("k15b12", "باب في حرمة نساء المجاهدين على القاعدين"));
			    chapterList.add(new ChapterItem("k15b13", "باب في السرية تخفق"));
			    chapterList.add(new ChapterItem("k15b14", "باب في تضعيف الذكر في سبيل الله تعالى"));
			    chapterList.add(new ChapterItem("k15b15", "باب فيمن مات غازيا"));
			    chapterList.add(new ChapterItem("k15b16", "باب في فضل الرباط"));
			    chapterList.add(new ChapterItem("k15b17", "باب في فضل الحرس في سبيل الله تعالى"));
			    chapterList.add(new ChapterItem("k15b18", "باب كراهية ترك الغزو"));
			    chapterList.add(new ChapterItem("k15b19", "باب في نسخ نفير العامة بالخاصة"));
			    chapterList.add(new ChapterItem("k15b20", "باب في الرخصة في القعود من العذر"));
			    chapterList.add(new ChapterItem("k15b21", "باب ما يجزئ من الغزو"));
			    chapterList.add(new ChapterItem("k15b22", "باب في الجرأة والجبن"));
			    // The braces in this title are ordinary characters inside a Java string literal.
			    // They are stored exactly as written and are not treated as a format or template.
			    chapterList.add(new ChapterItem("k15b23", "باب في قوله تعالى {ولا تلقوا بأيديكم إلى التهلكة}"));
			    chapterList.add(new ChapterItem("k15b24", "باب في الرمي"));
			    chapterList.add(new ChapterItem("k15b25", "باب في من يغزو ويلتمس الدنيا"));
			    chapterList.add(new ChapterItem("k15b26", "باب من قاتل لتكون كلمة الله هي العليا"));
			    chapterList.add(new ChapterItem("k15b27", "باب في فضل الشهادة"));
			    chapterList.add(new ChapterItem("k15b28", "باب في الشهيد يشفع"));
			    chapterList.add(new ChapterItem("k15b29", "باب في النور يرى عند قبر الشهيد"));
			    chapterList.add(new ChapterItem("k15b30", "باب في الجعائل في الغزو"));
			    chapterList.add(new ChapterItem("k15b31", "باب الرخصة في أخذ الجعائل"));
			    chapterList.add(new ChapterItem("k15b32", "باب في الرجل يغزو بأجير ليخدم"));
			    chapterList.add(new ChapterItem("k15b33", "باب في الرجل يغزو وأبواه كارهان"));
			    chapterList.add(new ChapterItem("k15b34", "باب في النساء يغزون"));
			    chapterList.add(new ChapterItem("k15b35", "باب في الغزو مع أئمة الجور"));
			    chapterList.add(new ChapterItem("k15b36", "باب الرجل يتحمل بمال غيره يغزو"));
			    chapterList.add(new ChapterItem("k15b37", "باب في الرجل يغزو يلتمس الأجر والغنيمة"));
			    chapterList.add(new ChapterItem("k15b38", "باب في الرجل الذي يشري نفسه"));
			    chapterList.add(new ChapterItem("k15b39", "باب فيمن يسلم ويقتل مكانه في سبيل الله عز وجل"));
			    chapterList.add(new ChapterItem("k15b40", "باب في الرجل يموت بسلاحه"));
			    chapterList.add(new ChapterItem("k15b41", "باب الدعاء عند اللقاء"));
			    chapterList.add(new ChapterItem("k15b42", "باب فيمن سأل الله تعالى الشهادة"));
			    chapterList.add(new ChapterItem("k15b43", "باب في كراهة جز نواصي الخيل وأذنابها"));
			    chapterList.add(new ChapterItem("k15b44", "باب فيما يستحب من ألوان الخيل"));
			    chapterList.add(new ChapterItem("k15b45", "باب هل تسمى الأنثى من الخيل فرسا"));
			    chapterList.add(new ChapterItem("k15b46", "باب ما يكره من الخيل"));
			    chapterList.add(new ChapterItem("k15b47", "باب ما يؤمر به من القيام على الدواب والبهائم"));
			    chapterList.add(new ChapterItem("k15b48", "باب في نزول المنازل"));
			    chapterList.add(new ChapterItem("k15b49", "باب في تقليد الخيل بالأوتار"));
			    // Titles are free text and may repeat wording from other entries. Only the key,
			    // which must follow the k15bN sequence, identifies the chapter when a row is
			    // tapped.
			    chapterList.add(new ChapterItem("k15b50", "باب إكرام الخيل وارتباطها والمسح على أكفالها"));
			    chapterList.add(new ChapterItem("k15b51", "باب في تعليق الأجراس"));
			    chapterList.add(new ChapterItem("k15b52", "باب في ركوب الجلالة"));
			    chapterList.add(new ChapterItem("k15b53", "باب في الرجل يسمي دابته"));
			    chapterList.add(new ChapterItem("k15b54", "باب في النداء عند النفير يا خيل الله اركبي"));
			    chapterList.add(new ChapterItem("k15b55", "باب النهي عن لعن البهيمة"));
			    chapterList.add(new ChapterItem("k15b56", "باب في التحريش بين البهائم"));
			    chapterList.add(new ChapterItem("k15b57", "باب في وسم الدواب"));
			    chapterList.add(new ChapterItem("k15b58", "باب النهي عن الوسم في الوجه والضرب في الوجه"));
			    chapterList.add(new ChapterItem("k15b59", "باب في كراهية الحمر تنزى على الخيل"));
			    chapterList.add(new ChapterItem("k15b60", "باب في ركوب ثلاثة على دابة"));
			    chapterList.add(new ChapterItem("k15b61", "باب في الوقوف على الدابة"));
			    chapterList.add(new ChapterItem("k15b62", "باب في الجنائب"));
			    chapterList.add(new ChapterItem("k15b63", "باب في سرعة السير والنهي عن التعريس في الطريق"));
			    chapterList.add(new ChapterItem("k15b64", "باب في الدلجة"));
			    chapterList.add(new ChapterItem("k15b65", "باب رب الدابة أحق بصدرها"));
			    chapterList.add(new ChapterItem("k15b66", "باب في الدابة تعرقب في الحرب"));
			    chapterList.add(new ChapterItem("k15b67", "باب في السبق"));
			    chapterList.add(new ChapterItem("k15b68", "باب في السبق على الرجل"));
			    chapterList.add(new ChapterItem("k15b69", "باب في المحلل"));
			    chapterList.add(new ChapterItem("k15b70", "باب في الجلب على الخيل في السباق"));
			    chapterList.add(new ChapterItem("k15b71", "باب في السيف يحلى"));
			    chapterList.add(new ChapterItem("k15b72", "باب في النبل يدخل به المسجد"));
			    chapterList.add(new ChapterItem("k15b73", "باب في النهي أن يتعاطى السيف مسلولا"));
			    chapterList.add(new ChapterItem("k15b74", "باب في النهي أن يقد السير بين أصبعين"));
			    chapterList.add(new ChapterItem("k15b75", "باب في لبس الدروع"));
			    chapterList.add(new ChapterItem("k15b76", "باب في الرايات والألوية"));
			    chapterList.add(new ChapterItem("k15b77", "باب في الانتصار برذل الخيل والضعفة"));
			    chapterList.add(new ChapterItem("k15b78", "باب في الرجل ينادي بالشعار"));
			    chapterList.add(new ChapterItem("k15b79", "باب ما يقول الرجل إذا سافر"));
			    chapterList.add(new ChapterItem("k15b80", "باب في الدعاء عند الوداع"));
			    chapterList.add(new ChapterItem("k15b81", "باب ما يقول الرجل إذا ركب"));
			    chapterList.add(new ChapterItem("k15b82", "باب ما يقول الرجل إذا نزل المنزل"));
			    chapterList.add(new ChapterItem("k15b83", "باب في كراهية السير في أول الليل"));
			    chapterList.add(new ChapterItem("k15b84", "باب في أي يوم يستحب السفر"));
			    chapterList.add(new ChapterItem("k15b85", "باب في الابتكار في السفر"));
			    chapterList.add(new ChapterItem("k15b86", "باب في الرجل يسافر وحده"));
			    chapterList.add(new ChapterItem("k15b87", "باب في القوم يسافرون يؤمرون أحدهم"));
			    chapterList.add(new ChapterItem("k15b88", "باب في المصحف يسافر به إلى أرض العدو"));
			    chapterList.add(new ChapterItem("k15b89", "باب فيما يستحب من الجيوش والرفقاء والسرايا"));
			    chapterList.add(new ChapterItem("k15b90", "باب في دعاء المشركين"));
			    chapterList.add(new ChapterItem("k15b91", "باب في الحرق في بلاد العدو"));
			    chapterList.add(new ChapterItem("k15b92", "باب بعث العيون"));
			    chapterList.add(new ChapterItem("k15b93", "باب في ابن السبيل يأكل من التمر ويشرب من اللبن إذا مر به"));
			    chapterList.add(new ChapterItem("k15b94", "باب من قال إنه يأكل مما سقط"));
			    chapterList.add(new ChapterItem("k15b95", "باب فيمن قال لا يحلب"));
			    chapterList.add(new ChapterItem("k15b96", "باب في الطاعة"));
			    chapterList.add(new ChapterItem("k15b97", "باب ما يؤمر من انضمام العسكر وسعته"));
			    chapterList.add(new ChapterItem("k15b98", "باب في كراهية تمني لقاء العدو"));
			    chapterList.add(new ChapterItem("k15b99", "باب ما يدعى عند اللقاء"));
			    // This title repeats the one on k15b90; only the key tells the two entries apart,
			    // and filtering by typed text can match both.
			    chapterList.add(new ChapterItem("k15b100", "باب في دعاء المشركين"));
			    // Numbering carries on with no gap after the repeated title, so k15b101 sits at
			    // index 100 and k15b100 at index 99.
			    chapterList.add(new ChapterItem("k15b101", "باب المكر في الحرب"));
			    chapterList.add(new ChapterItem("k15b102", "باب في البيات"));
			    chapterList.add(new ChapterItem("k15b103", "باب في لزوم الساقة"));
			    // The trailing question mark is part of the title string and is kept as written.
			    // It changes only the displayed text, not the key that identifies the entry.
			    chapterList.add(new ChapterItem("k15b104", "باب على ما يقاتل المشركون؟"));
			    chapterList.add(new ChapterItem("k15b105", "باب النهي عن قتل من اعتصم بالسجود"));
			    chapterList.add(new ChapterItem("k15b106", "باب في التولي يوم الزحف"));
			    chapterList.add(new ChapterItem("k15b107", "باب في الأسير يكره على الكفر"));
			    chapterList.add(new ChapterItem("k15b108", "باب في حكم الجاسوس إذا كان مسلما"));
			    chapterList.add(new ChapterItem("k15b109", "باب في الجاسوس الذمي"));
			    chapterList.add(new ChapterItem("k15b110", "باب في الجاسوس المستأمن"));
			    chapterList.add(new ChapterItem("k15b111", "باب في أي وقت يستحب اللقاء"));
			    chapterList.add(new ChapterItem("k15b112", "باب فيما يؤمر به من الصمت عند اللقاء"));
			    chapterList.add(new ChapterItem("k15b113", "باب في الرجل يترجل عند اللقاء"));
			    chapterList.add(new ChapterItem("k15b114", "باب في الخيلاء في الحرب"));
			    chapterList.add(new ChapterItem("k15b115", "باب في الرجل يستأسر"));
			    chapterList.add(new ChapterItem("k15b116", "باب في الكمناء"));
			    chapterList.add(new ChapterItem("k15b117", "باب في الصفوف"));
			    chapterList.add(new ChapterItem("k15b118", "باب في سل السيوف عند اللقاء"));
			    chapterList.add(new ChapterItem("k15b119", "باب في المبارزة"));
			    chapterList.add(new ChapterItem("k15b120", "باب في النهي عن المثلة"));
			    chapterList.add(new ChapterItem("k15b121", "باب في قتل النساء"));
			    chapterList.add(new ChapterItem("k15b122", "باب في كراهية حرق العدو بالنار"));
			    chapterList.add(new ChapterItem("k15b123", "باب في الرجل يكري دابته على النصف أو السهم"));
			    chapterList.add(new ChapterItem("k15b124", "باب في الأسير يوثق"));
			    chapterList.add(new ChapterItem("k15b125", "باب في الأسير ينال منه ويضرب ويقرر"));
			    chapterList.add(new ChapterItem("k15b126", "باب في الأسير يكره على الإسلام"));
			    chapterList.add(new ChapterItem("k15b127", "باب قتل الأسير ولا يعرض عليه الإسلام"));
			    chapterList.add(new ChapterItem("k15b128", "باب في قتل الأسير صبرا"));
			    chapterList.add(new ChapterItem("k15b129", "باب في قتل الأسير بالنبل"));
			    chapterList.add(new ChapterItem("k15b130", "باب في المن على الأسير بغير فداء"));
			    chapterList.add(new ChapterItem("k15b131", "باب في فداء الأسير بالمال"));
			    chapterList.add(new ChapterItem("k15b132", "باب في الإمام يقيم عند الظهور على العدو بعرصتهم"));
			    chapterList.add(new ChapterItem("k15b133", "باب في التفريق بين السبي"));
			    chapterList.add(new ChapterItem("k15b134", "باب الرخصة في المدركين يفرق بينهم"));
			    // No shortening or wrapping is done in this method, so a title this long reaches
			    // the adapter at full length. How it fits on screen depends only on the
			    // item_reda_country row layout.
			    chapterList.add(new ChapterItem("k15b135", "باب في المال يصيبه العدو من المسلمين ثم يدركه صاحبه في الغنيمة"));
			    chapterList.add(new ChapterItem("k15b136", "باب في عبيد المشركين يلحقون بالمسلمين فيسلمون"));
			    chapterList.add(new ChapterItem("k15b137", "باب في إباحة الطعام في أرض العدو"));
			    chapterList.add(new ChapterItem("k15b138", "باب في النهي عن النهبى إذا كان في الطعام قلة في أرض العدو"));
			    chapterList.add(new ChapterItem("k15b139", "باب في حمل الطعام من أرض العدو"));
			    chapterList.add(new ChapterItem("k15b140", "باب في بيع الطعام إذا فضل عن الناس في أرض العدو"));
			    chapterList.add(new ChapterItem("k15b141", "باب في الرجل ينتفع من الغنيمة بالشيء"));
			    chapterList.add(new ChapterItem("k15b142", "باب في الرخصة في السلاح يقاتل به في المعركة"));
			    chapterList.add(new ChapterItem("k15b143", "باب في تعظيم الغلول"));
			    chapterList.add(new ChapterItem("k15b144", "باب في الغلول إذا كان يسيرا يتركه الإمام ولا يحرق رحله"));
			    chapterList.add(new ChapterItem("k15b145", "باب في عقوبة الغال"));
			    chapterList.add(new ChapterItem("k15b146", "باب النهي عن الستر على من غل"));
			    chapterList.add(new ChapterItem("k15b147", "باب في السلب يعطى القاتل"));
			    chapterList.add(new ChapterItem("k15b148", "باب في الإمام يمنع القاتل السلب إن رأى والفرس والسلاح من السلب"));
			    chapterList.add(new ChapterItem("k15b149", "باب في السلب لا يخمس"));
			    chapterList.add(new ChapterItem("k15b150", "باب من أجاز على جريح مثخن ينفل من سلبه"));
			    chapterList.add(new ChapterItem("k15b151", "باب فيمن جاء بعد الغنيمة لا سهم له"));
			    chapterList.add(new ChapterItem("k15b152", "باب في المرأة والعبد يحذيان من الغنيمة"));
			    chapterList.add(new ChapterItem("k15b153", "باب في المشرك يسهم له"));
			    chapterList.add(new ChapterItem("k15b154", "باب في سهمان الخيل"));
			    chapterList.add(new ChapterItem("k15b155", "باب فيمن أسهم له سهما"));
			    chapterList.add(new ChapterItem("k15b156", "باب في النفل"));
			    chapterList.add(new ChapterItem("k15b157", "باب في نفل السرية تخرج من العسكر"));
			    chapterList.add(new ChapterItem("k15b158", "باب فيمن قال الخمس قبل النفل"));
			    chapterList.add(new ChapterItem("k15b159", "باب في السرية ترد على أهل العسكر"));
			    chapterList.add(new ChapterItem("k15b160", "باب في النفل من الذهب والفضة ومن أول مغنم"));
			    chapterList.add(new ChapterItem("k15b161", "باب في الإمام يستأثر بشيء من الفيء لنفسه"));
			    chapterList.add(new ChapterItem("k15b162", "باب في الوفاء بالعهد"));
			    chapterList.add(new ChapterItem("k15b163", "باب في الإمام يستجن به في العهود"));
			    chapterList.add(new ChapterItem("k15b164", "باب في الإمام يكون بينه وبين العدو عهد فيسير إليه"));
			    chapterList.add(new ChapterItem("k15b165", "باب في الوفاء للمعاهد وحرمة ذمته"));
			    chapterList.add(new ChapterItem("k15b166", "باب في الرسل"));
			    chapterList.add(new ChapterItem("k15b167", "باب في أمان المرأة"));
			    chapterList.add(new ChapterItem("k15b168", "باب في صلح العدو"));
			    chapterList.add(new ChapterItem("k15b169", "باب في العدو يؤتى على غرة ويتشبه بهم"));
			    chapterList.add(new ChapterItem("k15b170", "باب في التكبير على كل شرف في المسير"));
			    chapterList.add(new ChapterItem("k15b171", "باب في الإذن في القفول بعد النهي"));
			    chapterList.add(new ChapterItem("k15b172", "باب في بعثة البشراء"));
			    chapterList.add(new ChapterItem("k15b173", "باب في إعطاء البشير"));
			    chapterList.add(new ChapterItem("k15b174", "باب في سجود الشكر"));
			    chapterList.add(new ChapterItem("k15b175", "باب في الطروق"));
			    chapterList.add(new ChapterItem("k15b176", "باب في التلقي"));
			    chapterList.add(new ChapterItem("k15b177", "باب فيما يستحب من إنفاذ الزاد في الغزو إذا قفل"));
			    chapterList.add(new ChapterItem("k15b178", "باب في الصلاة عند القدوم من السفر"));
			    chapterList.add(new ChapterItem("k15b179", "باب في كراء المقاسم"));
			    // k15b180 is the last entry appended by a direct call. A new chapter has to keep
			    // its number in sequence with k15b181 and k15b182, which follow through the helper
			    // call. Otherwise the key-to-index rule breaks for every later entry.
			    chapterList.add(new ChapterItem("k15b180", "باب في التجارة في الغزو"));
			    // The last two chapters, k15b181 and k15b182, are passed to ChapterListHelper
			    // together with chapterList rather than added directly.
			    ChapterListHelper.addChapters("k15b181", "باب في حمل السلاح إلى أرض العدو", chapterList,
                                           "k15b182", "باب في الإقامة بأرض الشرك");

        // listView and adapter are fields rather than locals, so they remain reachable after this
        // method returns.
        listView = rootView.findViewById(R.id.listView1);
        // The adapter is created only after ChapterListHelper.addChapters has returned, so it
        // receives chapterList in its final state. getActivity() is non-null here, because
        // onCreateView runs while the fragment is attached to its activity.
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapterList);
        // setAdapter replaces any adapter the list view held before. Because this method rebuilds
        // the list and creates a new adapter each time it runs, nothing from an earlier view is
        // carried over.
        listView.setAdapter(adapter);
        // Typed filtering only takes effect when the adapter implements Filterable; otherwise the
        // list is not filtered.
        listView.setTextFilterEnabled(true);
        
        // SET CLICK LISTENER
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The anonymous listener captures this fragment, because getActivity() and
            // startActivity() below are the fragment's own methods. A Fragment's startActivity
            // throws IllegalStateException when the fragment is not attached to an activity, so
            // these calls depend on the fragment being attached when a row is clicked.
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The cast holds because every row comes from chapterList. No header views are
                // added, so position indexes the adapter's items directly, counting from 0.
                ChapterItem ch = (ChapterItem) parent.getItemAtPosition(position);
                // key and name are read straight from the fields. ChapterItem lives in
                // app.countries, a different package, and this fragment does not extend it, so
                // Java allows this access only because both fields are public.
                String skey = ch.key;
                String name = ch.name;
                // The Intent names Chapters.class explicitly, so it goes straight to that activity
                // class and the system never has to choose a receiver.
                Intent intent = new Intent(getActivity(), Chapters.class);
                // Extras are looked up by name, so whatever reads this Intent must use these same
                // two keys.
                intent.putExtra("POSITION_SKEY", skey);
                // Both extras are Strings, so the receiving side reads them back with
                // getStringExtra under the same two names. A different getter or name there would
                // return null instead of the value.
                intent.putExtra("POSITION_NAME", name);
                // Chapters is started on top of the current activity, and that activity is not
                // finished here. The list stays underneath while the chapter is shown.
                startActivity(intent);
            }
        });

		// READ LAST CHAPTER
		lastChapter = Main.preferences.getString("LASTC", lastChapter);

		// FIND AND SET LAST CHAPTER POSITION
		Integer Position = ChapterListHelper.toPosition(lastChapter, 1);
		// The saved key is read from preferences under "LASTC", and lastChapter keeps its current
		// value when nothing is stored. setSelection takes an int, so Position is unboxed here,
		// and a null result from findPosition would throw NullPointerException. This step comes
		// after setAdapter because setting an adapter resets the selection.
		listView.setSelection(Position);

        // The returned view already has its rows, its click handler and its scroll position set.
        // listView keeps pointing into this view, so the field stays tied to this particular view
        // until the next call replaces it.
        return rootView;
		
		}

}
