/*
 * Shows a fixed, ordered list of 182 chapter titles and opens the Chapters activity for whichever
 * row the user taps. onCreateView builds the list, wraps it in a CountryAdapter held in fields
 * inherited from BaseChapterFragment, and adds a click listener that passes the tapped item's key
 * and title on as Intent extras. After that it reads the "LASTC" string from Main.preferences,
 * turns it into a row index through ChapterListHelper.toPosition and scrolls the list to that row.
 * The list is rebuilt each time the view is created; the only state carried between creations is
 * the preference value and the inherited fields.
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
 * Declares no fields or methods of its own beyond onCreateView; listView, adapter and lastChapter
 * are inherited, so all the work below runs each time the fragment's view is created or recreated.
 */
public class MannersChaptersFragment extends BaseChapterFragment {

    /**
     * The order of steps matters: the adapter must be set on listView before the saved position is
     * restored. ListView.setSelection does nothing while no adapter is set, so moving the restore
     * above setAdapter would leave the list at its first row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. Attaching it here as well would give the view a parent twice, which Android
        // rejects with an IllegalStateException. container is still passed so that the root of
        // list_layout gets layout params suited to that parent.
        View view = inflater.inflate(R.layout.list_layout, container, false);
        // A fresh list is filled on every call, in display order, and handed to the adapter. An
        // entry's index here is therefore its row position until a filter is applied.
        ArrayList<ChapterItem> chapters = new ArrayList<>();
        // Each entry pairs a key with a title. The keys run from "k42b1" to "k42b182" in the same
        // order as the rows, so the numeric suffix equals the 1-based row number: this first entry
        // sits at index 0 and ends in 1.
        chapters.add(new ChapterItem("k42b1", "باب في الحلم وأخلاق النبي صلى الله عليه وسلم"));
        chapters.add(new ChapterItem("k42b2", "باب في الوقار"));
        chapters.add(new ChapterItem("k42b3", "باب من كظم غيظا"));
        chapters.add(new ChapterItem("k42b4", "باب ما يقال عند الغضب"));
        chapters.add(new ChapterItem("k42b5", "باب في العفو والتجاوز في الأمر"));
        chapters.add(new ChapterItem("k42b6", "باب في حسن العشرة"));
        chapters.add(new ChapterItem("k42b7", "باب في الحياء"));
        chapters.add(new ChapterItem("k42b8", "باب في حسن الخلق"));
        chapters.add(new ChapterItem("k42b9", "باب في كراهية الرفعة في الأمور"));
        chapters.add(new ChapterItem("k42b10", "باب في كراهية التمادح"));
        chapters.add(new ChapterItem("k42b11", "باب في الرفق"));
        chapters.add(new ChapterItem("k42b12", "باب في شكر المعروف"));
        chapters.add(new ChapterItem("k42b13", "باب في الجلوس في الطرقات"));
        chapters.add(new ChapterItem("k42b14", "باب في سعة المجلس"));
        chapters.add(new ChapterItem("k42b15", "باب في الجلوس بين الظل والشمس"));
        chapters.add(new ChapterItem("k42b16", "باب في التحلق"));
        chapters.add(new ChapterItem("k42b17", "باب الجلوس وسط الحلقة"));
        chapters.add(new ChapterItem("k42b18", "باب في الرجل يقوم للرجل من مجلسه"));
        chapters.add(new ChapterItem("k42b19", "باب من يؤمر أن يجالس"));
        chapters.add(new ChapterItem("k42b20", "باب في كراهية المراء"));
        chapters.add(new ChapterItem("k42b21", "باب الهدي في الكلام"));
        chapters.add(new ChapterItem("k42b22", "باب في الخطبة"));
        chapters.add(new ChapterItem("k42b23", "باب في تنزيل الناس منازلهم"));
        chapters.add(new ChapterItem("k42b24", "باب في الرجل يجلس بين الرجلين بغير إذنهما"));
        chapters.add(new ChapterItem("k42b25", "باب في جلوس الرجل"));
        chapters.add(new ChapterItem("k42b26", "باب في الجلسة المكروهة"));
        chapters.add(new ChapterItem("k42b27", "باب النهي عن السمر بعد العشاء"));
        chapters.add(new ChapterItem("k42b28", "باب في الرجل يجلس متربعا"));
        chapters.add(new ChapterItem("k42b29", "باب في التناجي"));
        chapters.add(new ChapterItem("k42b30", "باب إذا قام من مجلس ثم رجع"));
        chapters.add(new ChapterItem("k42b31", "باب كراهية أن يقوم الرجل من مجلسه ولا يذكر الله"));
        chapters.add(new ChapterItem("k42b32", "باب في كفارة المجلس"));
        chapters.add(new ChapterItem("k42b33", "باب في رفع الحديث من المجلس"));
        chapters.add(new ChapterItem("k42b34", "باب في الحذر من الناس"));
        chapters.add(new ChapterItem("k42b35", "باب في هدي الرجل"));
        chapters.add(new ChapterItem("k42b36", "باب في الرجل يضع إحدى رجليه على الأخرى"));
        chapters.add(new ChapterItem("k42b37", "باب في نقل الحديث"));
        chapters.add(new ChapterItem("k42b38", "باب في القتات"));
        chapters.add(new ChapterItem("k42b39", "باب في ذي الوجهين"));
        chapters.add(new ChapterItem("k42b40", "باب في الغيبة"));
        chapters.add(new ChapterItem("k42b41", "باب من رد عن مسلم غيبة"));
        chapters.add(new ChapterItem("k42b42", "باب من ليست له غيبة"));
        chapters.add(new ChapterItem("k42b43", "باب ما جاء في الرجل يحل الرجل قد اغتابه"));
        chapters.add(new ChapterItem("k42b44", "باب في النهي عن التجسس"));
        chapters.add(new ChapterItem("k42b45", "باب في الستر عن المسلم"));
        chapters.add(new ChapterItem("k42b46", "باب المؤاخاة"));
        chapters.add(new ChapterItem("k42b47", "باب المستبان"));
        chapters.add(new ChapterItem("k42b48", "باب في التواضع"));
        chapters.add(new ChapterItem("k42b49", "باب في الانتصار"));
        chapters.add(new ChapterItem("k42b50", "باب في النهي عن سب الموتى"));
        chapters.add(new ChapterItem("k42b51", "باب في النهي عن البغي"));
        chapters.add(new ChapterItem("k42b52", "باب في الحسد"));
        chapters.add(new ChapterItem("k42b53", "باب في اللعن"));
        chapters.add(new ChapterItem("k42b54", "باب فيمن دعا على من ظلم"));
        chapters.add(new ChapterItem("k42b55", "باب فيمن يهجر أخاه المسلم"));
        chapters.add(new ChapterItem("k42b56", "باب في الظن"));
        chapters.add(new ChapterItem("k42b57", "باب في النصيحة والحياطة"));
        chapters.add(new ChapterItem("k42b58", "باب في إصلاح ذات البين"));
        chapters.add(new ChapterItem("k42b59", "باب في النهي عن الغناء"));
        chapters.add(new ChapterItem("k42b60", "باب كراهية الغناء والزمر"));
        chapters.add(new ChapterItem("k42b61", "باب في الحكم في المخنثين"));
        chapters.add(new ChapterItem("k42b62", "باب في اللعب بالبنات"));
        chapters.add(new ChapterItem("k42b63", "باب في الأرجوحة"));
        chapters.add(new ChapterItem("k42b64", "باب في النهي عن اللعب بالنرد"));
        chapters.add(new ChapterItem("k42b65", "باب في اللعب بالحمام"));
        chapters.add(new ChapterItem("k42b66", "باب في الرحمة"));
        chapters.add(new ChapterItem("k42b67", "باب في النصيحة"));
        chapters.add(new ChapterItem("k42b68", "باب في المعونة للمسلم"));
        chapters.add(new ChapterItem("k42b69", "باب في تغيير الأسماء"));
        chapters.add(new ChapterItem("k42b70", "باب في تغيير الاسم القبيح"));
        chapters.add(new ChapterItem("k42b71", "باب في الألقاب"));
        chapters.add(new ChapterItem("k42b72", "باب فيمن يتكنى بأبي عيسى"));
        chapters.add(new ChapterItem("k42b73", "باب في الرجل يقول لابن غيره يا بني"));
        chapters.add(new ChapterItem("k42b74", "باب في الرجل يتكنى بأبي القاسم"));
        chapters.add(new ChapterItem("k42b75", "باب من رأى أن لا يجمع بينهما"));
        chapters.add(new ChapterItem("k42b76", "باب في الرخصة في الجمع بينهما"));
        chapters.add(new ChapterItem("k42b77", "باب ما جاء في الرجل يتكنى وليس له ولد"));
        chapters.add(new ChapterItem("k42b78", "باب في المرأة تكنى"));
        chapters.add(new ChapterItem("k42b79", "باب في المعاريض"));
        chapters.add(new ChapterItem("k42b80", "باب قول الرجل زعموا"));
        chapters.add(new ChapterItem("k42b81", "باب في الرجل يقول في خطبته «أما بعد»"));
        chapters.add(new ChapterItem("k42b82", "باب في الكرم وحفظ المنطق"));
        chapters.add(new ChapterItem("k42b83", "باب لا يقول المملوك «ربي وربتي»"));
        chapters.add(new ChapterItem("k42b84", "باب لا يقال خبثت نفسي"));
        chapters.add(new ChapterItem("k42b85", "باب لا تقل تعس الشيطان"));
        chapters.add(new ChapterItem("k42b86", "باب في صلاة العتمة"));
        chapters.add(new ChapterItem("k42b87", "باب ما روي في الترخيص في ذلك"));
        chapters.add(new ChapterItem("k42b88", "باب في التشديد في الكذب"));
        chapters.add(new ChapterItem("k42b89", "باب في حسن الظن"));
        chapters.add(new ChapterItem("k42b90", "باب في العدة"));
        chapters.add(new ChapterItem("k42b91", "باب في المتشبع بما لم يعط"));
        chapters.add(new ChapterItem("k42b92", "باب ما جاء في المزاح"));
        chapters.add(new ChapterItem("k42b93", "باب من يأخذ الشيء على المزاح"));
        chapters.add(new ChapterItem("k42b94", "باب ما جاء في المتشدق في الكلام"));
        chapters.add(new ChapterItem("k42b95", "باب ما جاء في الشعر"));
        chapters.add(new ChapterItem("k42b96", "باب في الرؤيا"));
        chapters.add(new ChapterItem("k42b97", "باب ما جاء في التثاؤب"));
        chapters.add(new ChapterItem("k42b98", "باب في العطاس"));
        chapters.add(new ChapterItem("k42b99", "باب كيف تشميت العاطس"));
        // Here the suffix reaches three digits, so keys are not all the same length. "k42b100"
        // sits at index 99, which keeps suffix = index + 1.
        chapters.add(new ChapterItem("k42b100", "باب كم مرة يشمت العاطس"));
        chapters.add(new ChapterItem("k42b101", "باب كيف يشمت الذمي"));
        chapters.add(new ChapterItem("k42b102", "باب فيمن يعطس ولا يحمد الله"));
        chapters.add(new ChapterItem("k42b103", "باب في الرجل ينبطح على بطنه"));
        chapters.add(new ChapterItem("k42b104", "باب في النوم على سطح غير محجر"));
        chapters.add(new ChapterItem("k42b105", "باب في النوم على طهارة"));
        chapters.add(new ChapterItem("k42b106", "باب كيف يتوجه؟"));
        chapters.add(new ChapterItem("k42b107", "باب ما يقال عند النوم"));
        chapters.add(new ChapterItem("k42b108", "باب ما يقول الرجل إذا تعار من الليل"));
        chapters.add(new ChapterItem("k42b109", "باب في التسبيح عند النوم"));
        chapters.add(new ChapterItem("k42b110", "باب ما يقول إذا أصبح"));
        chapters.add(new ChapterItem("k42b111", "باب ما يقول الرجل إذا رأى الهلال"));
        chapters.add(new ChapterItem("k42b112", "باب ما يقول الرجل إذا خرج من بيته"));
        chapters.add(new ChapterItem("k42b113", "باب ما يقول الرجل إذا دخل بيته"));
        chapters.add(new ChapterItem("k42b114", "باب ما يقول إذا هاجت الريح"));
        chapters.add(new ChapterItem("k42b115", "باب ما جاء في المطر"));
        chapters.add(new ChapterItem("k42b116", "باب ما جاء في الديك والبهائم"));
        chapters.add(new ChapterItem("k42b117", "باب في الصبي يولد فيؤذن في أذنه"));
        chapters.add(new ChapterItem("k42b118", "باب في الرجل يستعيذ من الرجل"));
        chapters.add(new ChapterItem("k42b119", "باب في رد الوسوسة"));
        chapters.add(new ChapterItem("k42b120", "باب في الرجل ينتمي إلى غير مواليه"));
        chapters.add(new ChapterItem("k42b121", "باب في التفاخر بالأحساب"));
        chapters.add(new ChapterItem("k42b122", "باب في العصبية"));
        chapters.add(new ChapterItem("k42b123", "باب إخبار الرجل الرجل بمحبته إياه"));
        chapters.add(new ChapterItem("k42b124", "باب في المشورة"));
        chapters.add(new ChapterItem("k42b125", "باب في الدال على الخير"));
        chapters.add(new ChapterItem("k42b126", "باب في الهوى"));
        chapters.add(new ChapterItem("k42b127", "باب في الشفاعة"));
        chapters.add(new ChapterItem("k42b128", "باب في الرجل يبدأ بنفسه في الكتاب"));
        chapters.add(new ChapterItem("k42b129", "باب كيف يكتب إلى الذمي؟"));
        chapters.add(new ChapterItem("k42b130", "باب في بر الوالدين"));
        chapters.add(new ChapterItem("k42b131", "باب في فضل من عال يتامى"));
        chapters.add(new ChapterItem("k42b132", "باب في من ضم يتيما"));
        chapters.add(new ChapterItem("k42b133", "باب في حق الجوار"));
        chapters.add(new ChapterItem("k42b134", "باب في حق المملوك"));
        chapters.add(new ChapterItem("k42b135", "باب ما جاء في المملوك إذا نصح"));
        chapters.add(new ChapterItem("k42b136", "باب فيمن خبب مملوكا على مولاه"));
        chapters.add(new ChapterItem("k42b137", "باب في الاستئذان"));
        chapters.add(new ChapterItem("k42b138", "باب كيف الاستئذان"));
        chapters.add(new ChapterItem("k42b139", "باب كم مرة يسلم الرجل في الاستئذان"));
        chapters.add(new ChapterItem("k42b140", "باب الرجل يستأذن بالدق"));
        chapters.add(new ChapterItem("k42b141", "باب في الرجل يدعى أيكون ذلك إذنه"));
        chapters.add(new ChapterItem("k42b142", "باب الاستئذان في العورات الثلاث"));
        chapters.add(new ChapterItem("k42b143", "باب في إفشاء السلام"));
        chapters.add(new ChapterItem("k42b144", "باب كيف السلام؟"));
        chapters.add(new ChapterItem("k42b145", "باب في فضل من بدأ بالسلام"));
        chapters.add(new ChapterItem("k42b146", "باب من أولى بالسلام؟"));
        chapters.add(new ChapterItem("k42b147", "باب في الرجل يفارق الرجل ثم يلقاه أيسلم عليه؟"));
        chapters.add(new ChapterItem("k42b148", "باب في السلام على الصبيان"));
        chapters.add(new ChapterItem("k42b149", "باب في السلام على النساء"));
        chapters.add(new ChapterItem("k42b150", "باب في السلام على أهل الذمة"));
        chapters.add(new ChapterItem("k42b151", "باب في السلام إذا قام من المجلس"));
        chapters.add(new ChapterItem("k42b152", "باب كراهية أن يقول عليك السلام"));
        chapters.add(new ChapterItem("k42b153", "باب ما جاء في رد الواحد عن الجماعة"));
        chapters.add(new ChapterItem("k42b154", "باب في المصافحة"));
        chapters.add(new ChapterItem("k42b155", "باب في المعانقة"));
        chapters.add(new ChapterItem("k42b156", "باب ما جاء في القيام"));
        chapters.add(new ChapterItem("k42b157", "باب في قبلة الرجل ولده"));
        chapters.add(new ChapterItem("k42b158", "باب في قبلة ما بين العينين"));
        chapters.add(new ChapterItem("k42b159", "باب في قبلة الخد"));
        chapters.add(new ChapterItem("k42b160", "باب في قبلة اليد"));
        chapters.add(new ChapterItem("k42b161", "باب في قبلة الجسد"));
        chapters.add(new ChapterItem("k42b162", "باب قبلة الرجل"));
        chapters.add(new ChapterItem("k42b163", "باب في الرجل يقول جعلني الله فداك"));
        chapters.add(new ChapterItem("k42b164", "باب في الرجل يقول أنعم الله بك عينا"));
        chapters.add(new ChapterItem("k42b165", "باب في الرجل يقول للرجل حفظك الله"));
        chapters.add(new ChapterItem("k42b166", "باب في قيام الرجل للرجل"));
        chapters.add(new ChapterItem("k42b167", "باب في الرجل يقول فلان يقرئك السلام"));
        chapters.add(new ChapterItem("k42b168", "باب في الرجل ينادي الرجل فيقول لبيك"));
        chapters.add(new ChapterItem("k42b169", "باب في الرجل يقول للرجل أضحك الله سنك"));
        chapters.add(new ChapterItem("k42b170", "باب ما جاء في البناء"));
        chapters.add(new ChapterItem("k42b171", "باب في اتخاذ الغرف"));
        chapters.add(new ChapterItem("k42b172", "باب في قطع السدر"));
        chapters.add(new ChapterItem("k42b173", "باب في إماطة الأذى عن الطريق"));
        chapters.add(new ChapterItem("k42b174", "باب في إطفاء النار بالليل"));
        chapters.add(new ChapterItem("k42b175", "باب في قتل الحيات"));
        chapters.add(new ChapterItem("k42b176", "باب في قتل الأوزاغ"));
        chapters.add(new ChapterItem("k42b177", "باب في قتل الذر"));
        chapters.add(new ChapterItem("k42b178", "باب في قتل الضفدع"));
        chapters.add(new ChapterItem("k42b179", "باب في الخذف"));
        chapters.add(new ChapterItem("k42b180", "باب ما جاء في الختان"));
        chapters.add(new ChapterItem("k42b181", "باب في مشي النساء مع الرجال في الطريق"));
        // This is the last entry, which makes 182 items in all. Valid row positions therefore run
        // from 0 to 181, and "k42b182" sits at index 181.
        chapters.add(new ChapterItem("k42b182", "باب في الرجل يسب الدهر"));
        // listView and adapter are fields of BaseChapterFragment, so they are reassigned each
        // time the view is recreated.
        listView = view.findViewById(R.id.listView1);
        // getActivity() supplies the context and item_reda_country is the layout used for each
        // row. The activity is available here because onCreateView only runs while the fragment is
        // attached. This adapter instance is also the one the click listener reads items back
        // from, through parent.
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, chapters);
        // Rows exist only from this point on. The selection restore at the end of the method
        // depends on this call having happened first.
        listView.setAdapter(adapter);
        // Lets typed characters filter the list. Filtering only takes effect if the adapter
        // implements Filterable. When it does, the positions passed to the click listener refer to
        // the filtered rows rather than to indexes in chapters.
        listView.setTextFilterEnabled(true);
        // The listener is an anonymous inner class, so it holds the enclosing fragment. Its calls
        // to getActivity() and startActivity assume the fragment is still attached when the tap
        // arrives.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The item is looked up through the adapter view rather than by indexing chapters,
                // so a tap on a filtered list still yields the row actually on screen. The cast
                // holds because every element the adapter was given is a ChapterItem. For example,
                // tapping the third unfiltered row yields the item keyed "k42b3".
                ChapterItem item = (ChapterItem) parent.getItemAtPosition(position);
                // The public fields key and name are read directly. These two strings are the only
                // data handed to the next screen.
                String SAHIH_KEY = item.key;
                String CHAPTER_NAME = item.name;
                // This is an explicit intent that names Chapters by class, so no intent resolution
                // takes place.
                Intent intent = new Intent(getActivity(), Chapters.class);
                // The extra names "POSITION_SKEY" and "POSITION_NAME" form the contract with
                // Chapters. If one is renamed on this side only, the receiving lookup finds
                // nothing and getStringExtra returns null there. Tapping the third row sends
                // "k42b3" under the first name and that row's title under the second.
                intent.putExtra("POSITION_SKEY", SAHIH_KEY);
                intent.putExtra("POSITION_NAME", CHAPTER_NAME);
                // Fragment.startActivity hands the launch to the host activity, so it needs the
                // fragment to be attached at the moment of the tap.
                startActivity(intent);
            }
        });
        // Restore the list position of the last opened chapter
        lastChapter = Main.preferences.getString("LASTC", lastChapter);
        // The stored chapter string and the constant 1 are passed to toPosition, which returns an
        // Integer. That Integer is unboxed when it is handed to setSelection on the next line.
        Integer positionP = ChapterListHelper.toPosition(lastChapter, 1);
        // This runs after setAdapter, so the 182 rows already exist when the jump is requested.
        // setSelection moves to the row directly, without smooth scrolling.
        listView.setSelection(positionP);
        // The returned view becomes the fragment's view. The inherited listView and adapter fields
        // point into it until the next call to onCreateView replaces them with new instances.
        return view;
    }
}
