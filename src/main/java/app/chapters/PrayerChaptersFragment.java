/*
 * Builds a fixed, in-memory index of chapter entries, each pairing a short key with an Arabic
 * title, and shows it as a scrollable list inside a fragment. When the fragment creates its view,
 * it inflates a layout, fills the list, wraps it in a CountryAdapter and attaches a click handler.
 * The handler opens the Chapters activity and passes the chosen entry's key and title as extras.
 * Last, it reads the most recently opened chapter key from the preferences held by Main and moves
 * the list to the matching row. The listView, adapter and lastChapter fields it writes are not
 * declared in this class, so they come from BaseChapterFragment, and the subclass and base class
 * share them.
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
 * One screen of the chapter index, with all of its content written into the code. Nothing is
 * loaded from storage or the network, so every view creation rebuilds the same 259 entries, k2b1
 * through k2b259, in the same order, and shows them at once.
 */
public class PrayerChaptersFragment extends BaseChapterFragment {

    /**
     * The fragment framework calls this whenever it needs a view, which can be more than once in
     * the fragment's life. For example, it runs again when the fragment returns from the back
     * stack. Everything built here is rebuilt on each call. Only the stored "LASTC" preference
     * carries the reading position from one call, or one app run, to the next.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would add the view twice. The container is
        // still passed so that the layout parameters in list_layout are resolved against the
        // parent.
        View rootView = inflater.inflate(R.layout.list_layout, container, false);
        // The list index of each entry becomes its row position in the list view, so k2b1 is row
        // 0, k2b5 is row 4 and k2b259 is row 258. Keys are unique and numbered in sequence. The
        // key, not the row, is what a click sends on, so the key identifies the chapter even if
        // rows are reordered. Inserting an entry in the middle shifts every later row by one. That
        // changes which row any position-based scroll restore lands on.
        final ArrayList<ChapterItem> list = new ArrayList<ChapterItem>();
        // Each ChapterItem is built with the key first and the display title second. The click
        // handler later reads these back through the key and name fields, in that order.
        list.add(new ChapterItem("k2b1", "باب الصلاة من الإسلام"));
        list.add(new ChapterItem("k2b2", "باب في المواقيت"));
        list.add(new ChapterItem("k2b3", "باب في وقت صلاة النبي صلى الله عليه وسلم وكيف كان يصليها"));
        list.add(new ChapterItem("k2b4", "باب في وقت صلاة الظهر"));
        list.add(new ChapterItem("k2b5", "باب في وقت صلاة العصر"));
        list.add(new ChapterItem("k2b6", "باب في وقت المغرب"));
        list.add(new ChapterItem("k2b7", "باب في وقت العشاء الآخرة"));
        list.add(new ChapterItem("k2b8", "باب في وقت الصبح"));
        list.add(new ChapterItem("k2b9", "باب في المحافظة على وقت الصلوات"));
        list.add(new ChapterItem("k2b10", "باب إذا أخر الإمام الصلاة عن الوقت"));
        list.add(new ChapterItem("k2b11", "باب في من نام عن الصلاة أو نسيها"));
        list.add(new ChapterItem("k2b12", "باب في بناء المساجد"));
        list.add(new ChapterItem("k2b13", "باب اتخاذ المساجد في الدور"));
        list.add(new ChapterItem("k2b14", "باب في السرج في المساجد"));
        list.add(new ChapterItem("k2b15", "باب في حصى المسجد"));
        list.add(new ChapterItem("k2b16", "باب في كنس المسجد"));
        list.add(new ChapterItem("k2b17", "باب في اعتزال النساء في المساجد عن الرجال"));
        list.add(new ChapterItem("k2b18", "باب فيما يقوله الرجل عند دخوله المسجد"));
        list.add(new ChapterItem("k2b19", "باب ما جاء في الصلاة عند دخول المسجد"));
        list.add(new ChapterItem("k2b20", "باب في فضل القعود في المسجد"));
        list.add(new ChapterItem("k2b21", "باب في كراهية إنشاد الضالة في المسجد"));
        list.add(new ChapterItem("k2b22", "باب في كراهية البزاق في المسجد"));
        list.add(new ChapterItem("k2b23", "باب ما جاء في المشرك يدخل المسجد"));
        list.add(new ChapterItem("k2b24", "باب في المواضع التي لا تجوز فيها الصلاة"));
        list.add(new ChapterItem("k2b25", "باب النهي عن الصلاة في مبارك الإبل"));
        list.add(new ChapterItem("k2b26", "باب متى يؤمر الغلام بالصلاة"));
        list.add(new ChapterItem("k2b27", "باب بدء الأذان"));
        list.add(new ChapterItem("k2b28", "باب كيف الأذان"));
        list.add(new ChapterItem("k2b29", "باب في الإقامة"));
        list.add(new ChapterItem("k2b30", "باب في الرجل يؤذن ويقيم آخر"));
        list.add(new ChapterItem("k2b31", "باب رفع الصوت بالأذان"));
        list.add(new ChapterItem("k2b32", "باب ما يجب على المؤذن من تعاهد الوقت"));
        list.add(new ChapterItem("k2b33", "باب الأذان فوق المنارة"));
        list.add(new ChapterItem("k2b34", "باب في المؤذن يستدير في أذانه"));
        list.add(new ChapterItem("k2b35", "باب ما جاء في الدعاء بين الأذان والإقامة"));
        list.add(new ChapterItem("k2b36", "باب ما يقول إذا سمع المؤذن"));
        list.add(new ChapterItem("k2b37", "باب ما يقول إذا سمع الإقامة"));
        list.add(new ChapterItem("k2b38", "باب ما جاء في الدعاء عند الأذان"));
        list.add(new ChapterItem("k2b39", "باب ما يقول عند أذان المغرب"));
        list.add(new ChapterItem("k2b40", "باب أخذ الأجر على التأذين"));
        list.add(new ChapterItem("k2b41", "باب في الأذان قبل دخول الوقت"));
        list.add(new ChapterItem("k2b42", "باب الأذان للأعمى"));
        list.add(new ChapterItem("k2b43", "باب الخروج من المسجد بعد الأذان"));
        list.add(new ChapterItem("k2b44", "باب في المؤذن ينتظر الإمام"));
        list.add(new ChapterItem("k2b45", "باب في التثويب"));
        list.add(new ChapterItem("k2b46", "باب في الصلاة تقام ولم يأت الإمام ينتظرونه قعودا"));
        list.add(new ChapterItem("k2b47", "باب في التشديد في ترك الجماعة"));
        list.add(new ChapterItem("k2b48", "باب في فضل صلاة الجماعة"));
        list.add(new ChapterItem("k2b49", "باب ما جاء في فضل المشي إلى الصلاة"));
        list.add(new ChapterItem("k2b50", "باب ما جاء في المشي إلى الصلاة في الظلم"));
        list.add(new ChapterItem("k2b51", "باب ما جاء في الهدي في المشي إلى الصلاة"));
        list.add(new ChapterItem("k2b52", "باب فيمن خرج يريد الصلاة فسبق بها"));
        list.add(new ChapterItem("k2b53", "باب ما جاء في خروج النساء إلى المسجد"));
        list.add(new ChapterItem("k2b54", "باب التشديد في ذلك"));
        list.add(new ChapterItem("k2b55", "باب السعي إلى الصلاة"));
        list.add(new ChapterItem("k2b56", "باب في الجمع في المسجد مرتين"));
        list.add(new ChapterItem("k2b57", "باب فيمن صلى في منزله ثم أدرك الجماعة يصلي معهم"));
        list.add(new ChapterItem("k2b58", "باب إذا صلى ثم أدرك جماعة أيعيد"));
        list.add(new ChapterItem("k2b59", "باب في جماع الإمامة وفضلها"));
        list.add(new ChapterItem("k2b60", "باب في كراهية التدافع على الإمامة"));
        list.add(new ChapterItem("k2b61", "باب من أحق بالإمامة"));
        list.add(new ChapterItem("k2b62", "باب إمامة النساء"));
        list.add(new ChapterItem("k2b63", "باب الرجل يؤم القوم وهم له كارهون"));
        list.add(new ChapterItem("k2b64", "باب إمامة البر والفاجر"));
        list.add(new ChapterItem("k2b65", "باب إمامة الأعمى"));
        list.add(new ChapterItem("k2b66", "باب إمامة الزائر"));
        list.add(new ChapterItem("k2b67", "باب الإمام يقوم مكانا أرفع من مكان القوم"));
        list.add(new ChapterItem("k2b68", "باب إمامة من يصلي بقوم وقد صلى تلك الصلاة"));
        list.add(new ChapterItem("k2b69", "باب الإمام يصلي من قعود"));
        list.add(new ChapterItem("k2b70", "باب الرجلين يؤم أحدهما صاحبه كيف يقومان"));
        list.add(new ChapterItem("k2b71", "باب إذا كانوا ثلاثة كيف يقومون"));
        list.add(new ChapterItem("k2b72", "باب الإمام ينحرف بعد التسليم"));
        list.add(new ChapterItem("k2b73", "باب الإمام يتطوع في مكانه"));
        list.add(new ChapterItem("k2b74", "باب الإمام يحدث بعد ما يرفع رأسه من آخر الركعة"));
        // The entries are added one by one with no sorting step. Their on-screen order is exactly
        // the order of these calls, and the numeric suffix of each key rises by one per line.
        list.add(new ChapterItem("k2b75", "باب في تحريم الصلاة وتحليلها"));
        list.add(new ChapterItem("k2b76", "باب ما يؤمر به المأموم من اتباع الإمام"));
        list.add(new ChapterItem("k2b77", "باب التشديد فيمن يرفع قبل الإمام أو يضع قبله"));
        list.add(new ChapterItem("k2b78", "باب فيمن ينصرف قبل الإمام"));
        list.add(new ChapterItem("k2b79", "باب جماع أثواب ما يصلى فيه"));
        list.add(new ChapterItem("k2b80", "باب الرجل يعقد الثوب في قفاه ثم يصلي"));
        list.add(new ChapterItem("k2b81", "باب الرجل يصلي في ثوب واحد بعضه على غيره"));
        list.add(new ChapterItem("k2b82", "باب في الرجل يصلي في قميص واحد"));
        list.add(new ChapterItem("k2b83", "باب إذا كان الثوب ضيقا يتزر به"));
        list.add(new ChapterItem("k2b84", "باب من قال يتزر به إذا كان ضيقا"));
        list.add(new ChapterItem("k2b85", "باب الإسبال في الصلاة"));
        list.add(new ChapterItem("k2b86", "باب في كم تصلي المرأة"));
        list.add(new ChapterItem("k2b87", "باب المرأة تصلي بغير خمار"));
        list.add(new ChapterItem("k2b88", "باب ما جاء في السدل في الصلاة"));
        list.add(new ChapterItem("k2b89", "باب الصلاة في شعر النساء"));
        list.add(new ChapterItem("k2b90", "باب الرجل يصلي عاقصا شعره"));
        list.add(new ChapterItem("k2b91", "باب الصلاة في النعل"));
        list.add(new ChapterItem("k2b92", "باب المصلي إذا خلع نعليه أين يضعهما"));
        list.add(new ChapterItem("k2b93", "باب الصلاة على الخمرة"));
        list.add(new ChapterItem("k2b94", "باب الصلاة على الحصير"));
        list.add(new ChapterItem("k2b95", "باب الرجل يسجد على ثوبه"));
        list.add(new ChapterItem("k2b96", "باب تسوية الصفوف"));
        list.add(new ChapterItem("k2b97", "باب الصفوف بين السواري"));
        list.add(new ChapterItem("k2b98", "باب من يستحب أن يلي الإمام في الصف وكراهية التأخر"));
        list.add(new ChapterItem("k2b99", "باب مقام الصبيان من الصف"));
        list.add(new ChapterItem("k2b100", "باب صف النساء وكراهية التأخر عن الصف الأول"));
        list.add(new ChapterItem("k2b101", "باب مقام الإمام من الصف"));
        list.add(new ChapterItem("k2b102", "باب الرجل يصلي وحده خلف الصف"));
        list.add(new ChapterItem("k2b103", "باب الرجل يركع دون الصف"));
        list.add(new ChapterItem("k2b104", "باب ما يستر المصلي"));
        list.add(new ChapterItem("k2b105", "باب الخط إذا لم يجد عصا"));
        list.add(new ChapterItem("k2b106", "باب الصلاة إلى الراحلة"));
        list.add(new ChapterItem("k2b107", "باب إذا صلى إلى سارية أو نحوها أين يجعلها منه؟"));
        list.add(new ChapterItem("k2b108", "باب الصلاة إلى المتحدثين والنيام"));
        list.add(new ChapterItem("k2b109", "باب الدنو من السترة"));
        list.add(new ChapterItem("k2b110", "باب ما يؤمر المصلي أن يدرأ عن الممر بين يديه"));
        list.add(new ChapterItem("k2b111", "باب ما ينهى عنه من المرور بين يدي المصلي"));
        list.add(new ChapterItem("k2b112", "باب ما يقطع الصلاة"));
        list.add(new ChapterItem("k2b113", "باب سترة الإمام سترة من خلفه"));
        list.add(new ChapterItem("k2b114", "باب من قال المرأة لا تقطع الصلاة"));
        list.add(new ChapterItem("k2b115", "باب من قال الحمار لا يقطع الصلاة"));
        list.add(new ChapterItem("k2b116", "باب من قال الكلب لا يقطع الصلاة"));
        list.add(new ChapterItem("k2b117", "باب من قال لا يقطع الصلاة شيء"));
        list.add(new ChapterItem("k2b118", "باب رفع اليدين في الصلاة"));
        list.add(new ChapterItem("k2b119", "باب افتتاح الصلاة"));
        list.add(new ChapterItem("k2b120", "باب كان رسول الله صلى الله عليه وسلم إذا قام من الركعتين كبر ورفع يديه"));
        list.add(new ChapterItem("k2b121", "باب من لم يذكر الرفع عند الركوع"));
        list.add(new ChapterItem("k2b122", "باب وضع اليمنى على اليسرى في الصلاة"));
        list.add(new ChapterItem("k2b123", "باب ما يستفتح به الصلاة من الدعاء"));
        list.add(new ChapterItem("k2b124", "باب من رأى الاستفتاح بسبحانك اللهم وبحمدك"));
        list.add(new ChapterItem("k2b125", "باب السكتة عند الافتتاح"));
        list.add(new ChapterItem("k2b126", "باب من لم ير الجهر بـ {بسم الله الرحمن الرحيم}"));
        list.add(new ChapterItem("k2b127", "باب من جهر بها"));
        list.add(new ChapterItem("k2b128", "باب تخفيف الصلاة للأمر يحدث"));
        list.add(new ChapterItem("k2b129", "باب في تخفيف الصلاة"));
        list.add(new ChapterItem("k2b130", "باب ما جاء في نقصان الصلاة"));
        list.add(new ChapterItem("k2b131", "باب ما جاء في القراءة في الظهر"));
        list.add(new ChapterItem("k2b132", "باب تخفيف الأخريين"));
        list.add(new ChapterItem("k2b133", "باب قدر القراءة في صلاة الظهر والعصر"));
        list.add(new ChapterItem("k2b134", "باب قدر القراءة في المغرب"));
        list.add(new ChapterItem("k2b135", "باب من رأى التخفيف فيها"));
        list.add(new ChapterItem("k2b136", "باب الرجل يعيد سورة واحدة في الركعتين"));
        list.add(new ChapterItem("k2b137", "باب القراءة في الفجر"));
        list.add(new ChapterItem("k2b138", "باب من ترك القراءة في صلاته بفاتحة الكتاب"));
        list.add(new ChapterItem("k2b139", "باب من كره القراءة بفاتحة الكتاب إذا جهر الإمام"));
        list.add(new ChapterItem("k2b140", "باب من رأى القراءة إذا لم يجهر"));
        list.add(new ChapterItem("k2b141", "باب ما يجزئ الأمي والأعجمي من القراءة"));
        list.add(new ChapterItem("k2b142", "باب تمام التكبير"));
        list.add(new ChapterItem("k2b143", "باب كيف يضع ركبتيه قبل يديه؟"));
        list.add(new ChapterItem("k2b144", "باب النهوض في الفرد"));
        list.add(new ChapterItem("k2b145", "باب الإقعاء بين السجدتين"));
        list.add(new ChapterItem("k2b146", "باب ما يقول إذا رفع رأسه من الركوع"));
        list.add(new ChapterItem("k2b147", "باب الدعاء بين السجدتين"));
        list.add(new ChapterItem("k2b148", "باب رفع النساء إذا كن مع الرجال رءوسهن من السجدة"));
        list.add(new ChapterItem("k2b149", "باب طول القيام من الركوع وبين السجدتين"));
        list.add(new ChapterItem("k2b150", "باب صلاة من لا يقيم صلبه في الركوع والسجود"));
        list.add(new ChapterItem("k2b151", "باب قول النبي صلى الله عليه وسلم «كل صلاة لا يتمها صاحبها تتم من تطوعه»"));
        list.add(new ChapterItem("k2b152", "باب وضع اليدين على الركبتين"));
        list.add(new ChapterItem("k2b153", "باب ما يقول الرجل في ركوعه وسجوده"));
        list.add(new ChapterItem("k2b154", "باب في الدعاء في الركوع والسجود"));
        list.add(new ChapterItem("k2b155", "باب الدعاء في الصلاة"));
        list.add(new ChapterItem("k2b156", "باب مقدار الركوع والسجود"));
        list.add(new ChapterItem("k2b157", "باب أعضاء السجود"));
        list.add(new ChapterItem("k2b158", "باب في الرجل يدرك الإمام ساجدا كيف يصنع؟"));
        list.add(new ChapterItem("k2b159", "باب السجود على الأنف والجبهة"));
        list.add(new ChapterItem("k2b160", "باب صفة السجود"));
        list.add(new ChapterItem("k2b161", "باب الرخصة في ذلك للضرورة"));
        list.add(new ChapterItem("k2b162", "باب في التخصر والإقعاء"));
        list.add(new ChapterItem("k2b163", "باب البكاء في الصلاة"));
        list.add(new ChapterItem("k2b164", "باب كراهية الوسوسة وحديث النفس في الصلاة"));
        list.add(new ChapterItem("k2b165", "باب الفتح على الإمام في الصلاة"));
        list.add(new ChapterItem("k2b166", "باب النهي عن التلقين"));
        list.add(new ChapterItem("k2b167", "باب الالتفات في الصلاة"));
        list.add(new ChapterItem("k2b168", "باب السجود على الأنف"));
        list.add(new ChapterItem("k2b169", "باب النظر في الصلاة"));
        list.add(new ChapterItem("k2b170", "باب الرخصة في ذلك"));
        list.add(new ChapterItem("k2b171", "باب العمل في الصلاة"));
        list.add(new ChapterItem("k2b172", "باب رد السلام في الصلاة"));
        list.add(new ChapterItem("k2b173", "باب تشميت العاطس في الصلاة"));
        list.add(new ChapterItem("k2b174", "باب التأمين وراء الإمام"));
        list.add(new ChapterItem("k2b175", "باب التصفيق في الصلاة"));
        list.add(new ChapterItem("k2b176", "باب الإشارة في الصلاة"));
        list.add(new ChapterItem("k2b177", "باب في مسح الحصى في الصلاة"));
        list.add(new ChapterItem("k2b178", "باب الرجل يصلي مختصرا"));
        list.add(new ChapterItem("k2b179", "باب الرجل يعتمد في الصلاة على عصا"));
        list.add(new ChapterItem("k2b180", "باب النهي عن الكلام في الصلاة"));
        list.add(new ChapterItem("k2b181", "باب في صلاة القاعد"));
        list.add(new ChapterItem("k2b182", "باب كيف الجلوس في التشهد؟"));
        list.add(new ChapterItem("k2b183", "باب من ذكر التورك في الرابعة"));
        list.add(new ChapterItem("k2b184", "باب التشهد"));
        list.add(new ChapterItem("k2b185", "باب الصلاة على النبي صلى الله عليه وسلم بعد التشهد"));
        list.add(new ChapterItem("k2b186", "باب ما يقول بعد التشهد"));
        list.add(new ChapterItem("k2b187", "باب إخفاء التشهد"));
        list.add(new ChapterItem("k2b188", "باب الإشارة في التشهد"));
        list.add(new ChapterItem("k2b189", "باب كراهية الاعتماد على اليد في الصلاة"));
        list.add(new ChapterItem("k2b190", "باب في تخفيف القعود"));
        list.add(new ChapterItem("k2b191", "باب في السلام"));
        list.add(new ChapterItem("k2b192", "باب الرد على الإمام"));
        list.add(new ChapterItem("k2b193", "باب التكبير بعد الصلاة"));
        list.add(new ChapterItem("k2b194", "باب حذف التسليم"));
        list.add(new ChapterItem("k2b195", "باب إذا أحدث في صلاته يستقبل"));
        list.add(new ChapterItem("k2b196", "باب في الرجل يتطوع في مكانه الذي صلى فيه المكتوبة"));
        list.add(new ChapterItem("k2b197", "باب السهو في السجدتين"));
        list.add(new ChapterItem("k2b198", "باب إذا صلى خمسا"));
        list.add(new ChapterItem("k2b199", "باب إذا شك في الثنتين والثلاث من قال يلقي الشك"));
        list.add(new ChapterItem("k2b200", "باب من قال يتم على أكبر ظنه"));
        list.add(new ChapterItem("k2b201", "باب من قال بعد التسليم"));
        list.add(new ChapterItem("k2b202", "باب من قام من ثنتين ولم يتشهد"));
        list.add(new ChapterItem("k2b203", "باب من نسي أن يتشهد وهو جالس"));
        list.add(new ChapterItem("k2b204", "باب سجدتي السهو فيهما تشهد وتسليم"));
        list.add(new ChapterItem("k2b205", "باب انصراف النساء قبل الرجال من الصلاة"));
        list.add(new ChapterItem("k2b206", "باب كيف الانصراف من الصلاة"));
        list.add(new ChapterItem("k2b207", "باب صلاة الرجل التطوع في بيته"));
        list.add(new ChapterItem("k2b208", "باب من صلى لغير القبلة ثم علم"));
        list.add(new ChapterItem("k2b209", "باب فضل يوم الجمعة وليلة الجمعة"));
        list.add(new ChapterItem("k2b210", "باب الإجابة أية ساعة هي في يوم الجمعة؟"));
        list.add(new ChapterItem("k2b211", "باب فضل الجمعة"));
        list.add(new ChapterItem("k2b212", "باب التشديد في ترك الجمعة"));
        list.add(new ChapterItem("k2b213", "باب كفارة من تركها"));
        list.add(new ChapterItem("k2b214", "باب من تجب عليه الجمعة"));
        list.add(new ChapterItem("k2b215", "باب الجمعة في اليوم المطير"));
        list.add(new ChapterItem("k2b216", "باب التخلف عن الجماعة في الليلة الباردة"));
        list.add(new ChapterItem("k2b217", "باب الجمعة للمملوك والمرأة"));
        list.add(new ChapterItem("k2b218", "باب الجمعة في القرى"));
        list.add(new ChapterItem("k2b219", "باب إذا وافق يوم الجمعة يوم عيد"));
        list.add(new ChapterItem("k2b220", "باب ما يقرأ في صلاة الصبح يوم الجمعة"));
        list.add(new ChapterItem("k2b221", "باب اللبس للجمعة"));
        list.add(new ChapterItem("k2b222", "باب التحلق يوم الجمعة قبل الصلاة"));
        list.add(new ChapterItem("k2b223", "باب في اتخاذ المنبر"));
        list.add(new ChapterItem("k2b224", "باب موضع المنبر"));
        list.add(new ChapterItem("k2b225", "باب الصلاة يوم الجمعة قبل الزوال"));
        list.add(new ChapterItem("k2b226", "باب في وقت الجمعة"));
        list.add(new ChapterItem("k2b227", "باب النداء يوم الجمعة"));
        list.add(new ChapterItem("k2b228", "باب الإمام يكلم الرجل في خطبته"));
        list.add(new ChapterItem("k2b229", "باب الجلوس إذا صعد المنبر"));
        list.add(new ChapterItem("k2b230", "باب الخطبة قائما"));
        list.add(new ChapterItem("k2b231", "باب الرجل يخطب على قوس"));
        list.add(new ChapterItem("k2b232", "باب رفع اليدين على المنبر"));
        list.add(new ChapterItem("k2b233", "باب إقصار الخطب"));
        list.add(new ChapterItem("k2b234", "باب الدنو من الإمام عند الموعظة"));
        list.add(new ChapterItem("k2b235", "باب الإمام يقطع الخطبة للأمر يحدث"));
        list.add(new ChapterItem("k2b236", "باب الاحتباء والإمام يخطب"));
        list.add(new ChapterItem("k2b237", "باب الكلام والإمام يخطب"));
        list.add(new ChapterItem("k2b238", "باب استئذان المحدث الإمام"));
        list.add(new ChapterItem("k2b239", "باب إذا دخل الرجل والإمام يخطب"));
        list.add(new ChapterItem("k2b240", "باب تخطي رقاب الناس يوم الجمعة"));
        list.add(new ChapterItem("k2b241", "باب الرجل ينعس والإمام يخطب"));
        list.add(new ChapterItem("k2b242", "باب الإمام يتكلم بعد ما ينزل من المنبر"));
        list.add(new ChapterItem("k2b243", "باب من أدرك من الجمعة ركعة"));
        list.add(new ChapterItem("k2b244", "باب ما يقرأ به في الجمعة"));
        list.add(new ChapterItem("k2b245", "باب الرجل يأتم بالإمام وبينهما جدار"));
        list.add(new ChapterItem("k2b246", "باب الصلاة بعد الجمعة"));
        list.add(new ChapterItem("k2b247", "باب صلاة العيدين"));
        list.add(new ChapterItem("k2b248", "باب وقت الخروج إلى العيد"));
        list.add(new ChapterItem("k2b249", "باب خروج النساء في العيد"));
        list.add(new ChapterItem("k2b250", "باب الخطبة يوم العيد"));
        list.add(new ChapterItem("k2b251", "باب يخطب على قوس"));
        list.add(new ChapterItem("k2b252", "باب ترك الأذان في العيد"));
        list.add(new ChapterItem("k2b253", "باب التكبير في العيدين"));
        list.add(new ChapterItem("k2b254", "باب ما يقرأ في الأضحى والفطر"));
        list.add(new ChapterItem("k2b255", "باب الجلوس للخطبة"));
        list.add(new ChapterItem("k2b256", "باب يخرج إلى العيد في طريق ويرجع في طريق"));
        list.add(new ChapterItem("k2b257", "باب إذا لم يخرج الإمام للعيد من يومه يخرج من الغد"));
        list.add(new ChapterItem("k2b258", "باب الصلاة بعد صلاة العيد"));
        // This is the last entry, so the list holds 259 items. To keep keys and rows in step, a
        // new entry added after it would be k2b260 at row 259.
        list.add(new ChapterItem("k2b259", "باب يصلى بالناس العيد في المسجد إذا كان يوم مطر "));


        // The inflated layout must contain a view with id listView1. If it does not, findViewById
        // returns null and the setAdapter call below throws. The result goes into the shared
        // listView field rather than a local, so it stays reachable after this method returns.
        listView = rootView.findViewById(R.id.listView1);

        // getActivity() supplies the context the adapter needs to inflate item_reda_country rows.
        // It is not null here because onCreateView only runs while the fragment is attached to an
        // activity. The adapter gets the list built above, so the list has to be fully filled
        // before this line.
        adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country, list);
        // The adapter must be set before the setSelection call at the end of the method. Before
        // that point the list view has no rows, and there is nothing to scroll to.
        listView.setAdapter(adapter);
        // Typing while the list has focus will filter its rows. The ListView does this by passing
        // the typed text to the adapter's filter, so the filtering only works if the adapter
        // supports it. Once filtered, the visible row positions no longer match the indexes in the
        // list built above.
        listView.setTextFilterEnabled(true);
        // An anonymous listener is used, so it keeps a reference to this fragment. It calls
        // getActivity() at click time instead of holding the context captured when the view was
        // created.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> str, View arg1, int pos, long posStr) {
                // The item is fetched through the adapter view rather than with list.get(pos).
                // This way, after text filtering, a click on visible row 0 returns whatever item
                // the adapter shows there, not necessarily k2b1. The cast holds because the
                // adapter was built from ChapterItem objects only.
                ChapterItem item = (ChapterItem) str.getItemAtPosition(pos);
                // The key, such as k2b37, is what tells the next screen which chapter to show. The
                // title is sent along so the next screen can display it without looking it up
                // again.
                String key = item.key;
                String textNameChapter = item.name;

                // This is an explicit intent aimed at the Chapters activity class, so no intent
                // filter takes part. getActivity() is the calling context. The click can only fire
                // while the view exists and the fragment is attached.
                Intent intentTemp = new Intent(getActivity(), Chapters.class);
                // The extra names "POSITION_SKEY" and "POSITION_NAME" form a contract with
                // whatever reads them in Chapters. Renaming either name on one side only would
                // leave that value missing when the activity opens.
                intentTemp.putExtra("POSITION_SKEY", key);
                intentTemp.putExtra("POSITION_NAME", textNameChapter);
                // The activity is started from the fragment, so the fragment's host activity stays
                // on the back stack. Pressing back from Chapters returns to this list and creates
                // the view again through this method.
                startActivity(intentTemp);
            }
        });


        //Scroll to last read
        lastChapter = Main.preferences.getString("LASTC", lastChapter);
        // getString returns the saved key under "LASTC" if there is one. Otherwise it returns the
        // current lastChapter value, so when nothing has been saved yet, the inherited default is
        // kept. ChapterListHelper.toPosition turns that key and the extra argument 1 into the row
        // index to show. The returned Integer is unboxed when it is passed to setSelection on the
        // next line.
        Integer lastScroll = ChapterListHelper.toPosition(lastChapter, 1);
        // This moves the list so the computed row is selected and brought into view. It only has
        // an effect because the adapter was set first. It runs on every view creation, so
        // returning to this screen puts the list back at the last chapter read instead of at the
        // top.
        listView.setSelection(lastScroll);

        // The root layout is returned, not the list view. The fragment framework places this root
        // into its container, and it holds the list view found above.
        return rootView;
    }
}
