/*
 * Lists a chapter as title rows, hadith text rows and a trailing spacer, choosing the row kind
 * from each item's class. Binding marks every occurrence of Chapters.searchKey with a yellow
 * background, records the line height of the last highlighted row, and gives text rows copy, share
 * and a star that toggles the hadith in the BKMRK_HADITHS preference string. The spacer is sized
 * from the text card bound just before it, read from the cardViewHolder2 field. Preferences,
 * editor, font and bookmark values are static fields, so they are shared by every instance; holder
 * constructors set prefs and editor, which binding and the star click then use.
 */
package app.countries;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.rater.ToastUtil;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.R;
import com.draviren.abidawood.extras.SelectableTextView;

import java.util.List;

public class HadithAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed row items: SpannedCaption, SpannedLabel or Placeholder; the list reference is kept as
     * given.
     */
    public List<Object> items;
    /**
     * Each holds the holder most recently bound of its kind; the spacer case compares
     * cardViewHolder2's position with its own.
     */
    public TitleHolder cardViewHolder1;
    public TextHolder cardViewHolder2;
    public SpaceHolder spaceHolder;
    /**
     * Reassigned by every holder constructor; editor is created only in TextHolder, and the star
     * click writes through it.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static Typeface typeface;
    /**
     * Line height of the last row whose text was searched for highlighting; unchanged when no
     * search key is set.
     */
    public static int lineHeight;
    /**
     * Working values rewritten on each text bind and each star tap; isBookmarked decides whether a
     * tap adds or removes.
     */
    public String hadithKey;
    public static String bookmarks;
    public static boolean isBookmarked;
    public static StringBuilder bookmarkBuilder;

    /**
     * Types 0, 3 and 1 map to title, spacer and text; any other item gets -1, which
     * onCreateViewHolder also inflates as a text row, while binding it still casts to
     * SpannedLabel.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof SpannedCaption)
            return 0;
        if (items.get(position) instanceof Placeholder)
            return 3;
        if (items.get(position) instanceof SpannedLabel)
            return 1;
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_reda_title, parent, false);
                viewHolder = new TitleHolder(view);
                break;

            case 3:
                view = inflater.inflate(R.layout.item_reda_space, parent, false);
                viewHolder = new SpaceHolder(view);
                break;

            default:
                view = inflater.inflate(R.layout.item_reda_text, parent, false);
                viewHolder = new TextHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {

            case 0:
                cardViewHolder1 = (TitleHolder) viewHolder;
                SpannedCaption spannedTitle = (SpannedCaption) items.get(position);
                if (spannedTitle != null) {
                    cardViewHolder1.titleView.setText(spannedTitle.text);
                    // Titles are highlighted whenever a search key is set, unlike text rows, which
                    // also check fromSearchCopy.
                    if (Chapters.searchKey != null) {
                        String totalText = cardViewHolder1.titleView.getText().toString();
                        int startIndex = totalText.indexOf(Chapters.searchKey, 0);
                        Spannable spannable = new SpannableString(cardViewHolder1.titleView.getText());
                        // Each match adds a span and the search resumes one past it: for key "ab"
                        // in "abab" matches at 0 and 2 are marked, then indexOf from 3 returns -1
                        // and the loop stops.
                        for (int i = 0; i < totalText.length() && startIndex != -1; i = startIndex + 1) {
                            startIndex = totalText.indexOf(Chapters.searchKey, i);
                            if (startIndex == -1) {
                                break;
                            } else {
                                // 0XFFFFFF00 is opaque yellow in ARGB. The setText that follows
                                // carries every span added so far.
                                spannable.setSpan(new BackgroundColorSpan(0XFFFFFF00), startIndex, startIndex + Chapters.searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                cardViewHolder1.titleView.setText(spannable, TextView.BufferType.SPANNABLE);
                            }
                        }
                        lineHeight = cardViewHolder1.titleView.getLineHeight();
                    }
                }
                break;
            // Sizes the trailing spacer from the screen height minus the height of the text card
            // before it, when that card is the last one bound; otherwise the spacer takes 40dp.
            case 3:
                spaceHolder = (SpaceHolder) viewHolder;
                LinearLayout layout1 = spaceHolder.spaceLayout;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout1.getLayoutParams();
                DisplayMetrics displayMetrics = layout1.getContext().getResources().getDisplayMetrics();
                int specificHeight = layout1.getContext().getResources().getDisplayMetrics().heightPixels;
                // in fullscreen mode a smaller margin is taken off the screen height
                int fullscreenOffset = 0;
                if (spaceHolder.fullscreen) {
                    fullscreenOffset = 25;
                }
                // Margin in dp taken off the screen height: 105, or 80 in fullscreen.
                int dpHeight = 105 - fullscreenOffset;

                // The full-screen fill applies only when the last bound text card sits directly
                // above this spacer and leaves more than 150dp of screen. At density 3 with a
                // 1920px screen and an 800px card, 1120 exceeds 450, so the height is 1120 minus
                // 315, or 805px, or 880px in fullscreen.
                if (cardViewHolder2 != null && cardViewHolder2.getLayoutPosition() == position - 1
                        && (specificHeight - cardViewHolder2.root.getHeight()) > Math.round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 150f, displayMetrics))) {
                    int value1 = specificHeight - cardViewHolder2.root.getHeight();
                    int value2 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, displayMetrics));
                    params.height = (value1 - value2);
                } else
                    params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics));
                break;

            default:
                cardViewHolder2 = (TextHolder) viewHolder;
                SpannedLabel spannedLabel = (SpannedLabel) items.get(position);
                if (spannedLabel != null) {
                    cardViewHolder2.textView.setText(spannedLabel.text);
                    // Text rows are not highlighted when fromSearchCopy is set.
                    if (Chapters.searchKey != null && !Chapters.fromSearchCopy) {
                        String totalText = cardViewHolder2.textView.getText().toString();
                        int startIndex = totalText.indexOf(Chapters.searchKey, 0);
                        Spannable spannable = new SpannableString(cardViewHolder2.textView.getText());
                        for (int i = 0; i < totalText.length() && startIndex != -1; i = startIndex + 1) {
                            startIndex = totalText.indexOf(Chapters.searchKey, i);
                            if (startIndex == -1)
                                break;
                            else {
                                spannable.setSpan(new BackgroundColorSpan(0XFFFFFF00), startIndex, startIndex + Chapters.searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                cardViewHolder2.textView.setText(spannable, TextView.BufferType.SPANNABLE);
                            }
                        }
                        lineHeight = cardViewHolder2.textView.getLineHeight();
                    }

                    // share stuff
                    // Listeners are set again on every bind so they capture this position's
                    // spannedLabel rather than the one the recycled view last showed.
                    cardViewHolder2.shareToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem clickedItem) {
                            switch (clickedItem.getItemId()) {
                                case R.id.menu_copy:
                                    ClipboardManager clipboard;
                                    ClipData clip;
                                    clipboard = (ClipboardManager) cardViewHolder2.shareToolbar.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The whole label text is copied as plain text under the label
                                    // "copy_hadith", then a confirmation toast is shown.
                                    clip = ClipData.newPlainText("copy_hadith", spannedLabel.text);
                                    clipboard.setPrimaryClip(clip);
                                    ToastUtil.showTextToast(cardViewHolder2.shareToolbar.getContext(), cardViewHolder2.shareToolbar.getContext().getString(R.string.coppied_hadith), Toast.LENGTH_SHORT);
                                    return true;

                                case R.id.menu_share:
                                    Intent share;
                                    share = new Intent(Intent.ACTION_SEND);
                                    // Shared through the system chooser flow for ACTION_SEND with
                                    // the label text as plain text.
                                    share.putExtra(Intent.EXTRA_TEXT, String.valueOf(spannedLabel.text));
                                    share.setType("text/plain");
                                    cardViewHolder2.shareToolbar.getContext().startActivity(share);
                                    return true;

                                default:
                                    break;
                            }
                            return false;
                        }
                    });

                    // star stuff
                    MenuItem starItem = cardViewHolder2.starToolbar.getMenu().findItem(R.id.menu_star);
                    String getText = String.valueOf(spannedLabel.text);
                    // The number sits between the first character and the first », so "«12» …"
                    // gives the key "-12,"; text without » makes indexOf return -1 and substring
                    // throw.
                    hadithKey = new StringBuilder().append("-").append(getText.substring(1, getText.indexOf("\u00bb", 0))).append(",").toString();
                    bookmarks = prefs.getString("BKMRK_HADITHS", "");
                    // Bookmarks are one string of keys each ending in a comma, so membership is a
                    // substring test.
                    isBookmarked = bookmarks.contains(hadithKey);
                    int icon = R.drawable.ic_star_border_black_24dp;
                    if (isBookmarked)
                        icon = R.drawable.ic_star_black_24dp;
                    starItem.setIcon(icon);

                    cardViewHolder2.starToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem clickedItem) {
                            switch (clickedItem.getItemId()) {
                                case R.id.menu_star:
                                    bookmarkBuilder = new StringBuilder();
                                    bookmarks = prefs.getString("BKMRK_HADITHS", "");
                                    // On tap, the key is rebuilt with the stored LASTB_C value in
                                    // front, for example "3-12,", and the stored string is reread
                                    // so earlier taps are taken into account.
                                    hadithKey = new StringBuilder().append(prefs.getString("LASTB_C", ""))
                                            .append("-").append(getText.substring(1, getText.indexOf("\u00bb", 0))).append(",").toString();
                                    isBookmarked = bookmarks.contains(hadithKey);
                                    if (!isBookmarked) {
                                        // Adding appends the key to the end; removing deletes
                                        // every occurrence of it via replace.
                                        bookmarkBuilder.append(bookmarks).append(hadithKey);
                                        starItem.setIcon(R.drawable.ic_star_black_24dp);
                                        ToastUtil.showTextToast(cardViewHolder2.starToolbar.getContext(), cardViewHolder2.starToolbar.getContext().getString(R.string.added_hadith), Toast.LENGTH_SHORT);
                                    } else {
                                        bookmarks = bookmarks.replace(hadithKey, "");
                                        bookmarkBuilder.append(bookmarks);
                                        starItem.setIcon(R.drawable.ic_star_border_black_24dp);
                                        ToastUtil.showTextToast(cardViewHolder2.starToolbar.getContext(), cardViewHolder2.starToolbar.getContext().getString(R.string.removed_hadith), Toast.LENGTH_SHORT);
                                    }
                                    // apply saves asynchronously through the shared editor; the
                                    // icon and toast have already changed before the write lands.
                                    editor.putString("BKMRK_HADITHS", bookmarkBuilder.toString());
                                    editor.apply();
                                    return true;

                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public HadithAdapter(List<Object> items) {
        super();
        this.items = items;
    }

    /**
     * Returns the static value, so it reflects the last highlighted row across all instances.
     */
    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * The lint warning is suppressed because the editor made here is committed later, by apply in
     * the star click.
     */
    @SuppressLint("CommitPrefEdits")
    public class TextHolder extends RecyclerView.ViewHolder {

        public View root;
        public SelectableTextView textView;
        public Toolbar shareToolbar, starToolbar;

        public TextHolder(View itemView) {
            super(itemView);
            root = itemView;
            prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            editor = prefs.edit();
            String typeFace = prefs.getString("TYPE_FACE", "Droid Naskh");
            textView = itemView.findViewById(R.id.txtName);
            shareToolbar = itemView.findViewById(R.id.nestedToolbar1);
            shareToolbar.inflateMenu(R.menu.menu_card1);
            starToolbar = itemView.findViewById(R.id.nestedToolbar2);
            starToolbar.inflateMenu(R.menu.menu_card2);

            // TYPE_FACE names one of five bundled fonts or the system default; an unknown name
            // leaves the layout font, and a failed asset load prints the trace and keeps it too.
            switch (typeFace) {
                case "Droid Naskh":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Droid Kufi":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidKufi-Regular.ttf");
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Samsung":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "GS45_Arab_AndroidOS.ttf");
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Lotus Linotype":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "LOTUS.otf");
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "DecoType Naskh":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DECOTYPENASKHSPECIAL.ttf");
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Default":
                    textView.setTypeface(Typeface.DEFAULT);
                    break;
            }

            // Size is FONT_SIZE in sp, 20 when unset; only "Default" and "Black" colours are
            // applied.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("FONT_SIZE", 20));
            String textColor = prefs.getString("TEXT_COLOR", "Black");
            if (textColor.equals("Default"))
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
            else if (textColor.equals("Black"))
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
    }

    /**
     * Same font, size and colour preferences as TextHolder, applied to the title view, without
     * toolbars or an editor.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public SelectableTextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            String typeFace = prefs.getString("TYPE_FACE", "Droid Naskh");
            titleView = itemView.findViewById(R.id.txtTitle);

            switch (typeFace) {
                case "Droid Naskh":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                        titleView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Droid Kufi":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidKufi-Regular.ttf");
                        titleView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Samsung":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "GS45_Arab_AndroidOS.ttf");
                        titleView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Lotus Linotype":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "LOTUS.otf");
                        titleView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "DecoType Naskh":
                    try {
                        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DECOTYPENASKHSPECIAL.ttf");
                        titleView.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "Default":
                    titleView.setTypeface(Typeface.DEFAULT);
                    break;
            }

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("FONT_SIZE", 20));
            String textColor = prefs.getString("TEXT_COLOR", "Black");
            if (textColor.equals("Default"))
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
            else if (textColor.equals("Black"))
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
    }

    /**
     * Holds the spacer layout whose height the bind case sets.
     */
    public class SpaceHolder extends RecyclerView.ViewHolder {
        public LinearLayout spaceLayout;
        public boolean fullscreen;

        public SpaceHolder(View itemView) {
            super(itemView);
            prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            // Read once when the holder is made, so a change to FULLSCREEN affects only spacers
            // created afterwards.
            fullscreen = prefs.getBoolean("FULLSCREEN", false);
            spaceLayout = itemView.findViewById(R.id.linearLayoutEmptySpace);
        }
    }
}
