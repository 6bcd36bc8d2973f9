/*
 * Shows search hits as rows, each built from a key and a number: the key selects a database record
 * and a title string, and the number picks out one numbered passage inside that record's text.
 * Binding opens the database, reads the text and closes it, then slices the title and the passage
 * and styles them. Tapping a row opens the Chapters screen with the key, and with the number
 * wrapped in guillemets as the search term.
 */
package app.countries;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.hadith.RedaDatabase;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView bookName;
        public TextView hadithText;
        public TextView numberText;
        public View rootView;
        public SearchViewHolder(final View view) {
            super(view);
            this.rootView = view;
            this.hadithText = view.findViewById(R.id.expandableTextView);
            PreferenceManager.getDefaultSharedPreferences(view.getContext());
            this.bookName = view.findViewById(R.id.textViewPositionA);
            this.numberText = view.findViewById(R.id.textViewPositionB);

            // A font loading failure is printed and leaves all three views with their default
            // typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(),
                        "DroidNaskh-Regular.ttf");
                this.bookName.setTypeface(typeface);
                this.numberText.setTypeface(typeface);
                this.hadithText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.bookName.setTextColor( ContextCompat.getColor(view.getContext(), R.color.black));
            this.hadithText.setTextColor( ContextCompat.getColor(view.getContext(), R.color.black_reda));
        }
    }

    public List<KeyValue> hadiths;
    public SearchAdapter(List<KeyValue> hadiths) {
        this.hadiths = hadiths;
    }

    @Override
    public int getItemCount() {
        return hadiths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reda_search_hadith,
                parent, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        final KeyValue hadith = hadiths.get(position);
        final Context context = viewHolder.bookName.getContext();
        // A database and a cursor are opened and closed on every bind, and only the text column is
        // read before they are closed.
        final RedaDatabase db = new RedaDatabase(context);
        final Cursor cursor;

        String key = hadith.key;
        cursor = db.findByNumber(key);
        // The title comes from a string resource named by the key plus "_ttl", so each key needs
        // such a resource.
        int titleResource = context.getResources()
                .getIdentifier(hadith.key + "_ttl", "string", context.getPackageName());
        String mainTitle = context.getString(titleResource);
        String body = cursor.getString(cursor.getColumnIndex("text_wot"));
        cursor.close();
        db.close();
        // The title is split at its last '-': for "Book - 12" the name is "Book " and the number,
        // which starts two characters after the dash, is "12". A title without '-' makes the first
        // substring throw.
        String name = mainTitle.substring(0, mainTitle.lastIndexOf("-"));
        String num = mainTitle.substring(mainTitle.lastIndexOf("-") + 2);
        // For value "5", start is ">«5" and end is ">«6", the marker of the next number.
        String start = ">\u00AB"+hadith.value;
        String end = ">\u00AB"+(Integer.parseInt(hadith.value) + 1);
        // cut the text from this number's marker up to the next number's marker, if there is one
        int startIndex = body.indexOf(end) - 17;
        // Both offsets sit 17 characters before their markers. When the next marker is missing,
        // indexOf gives -1 and startIndex is -18, so the passage runs from this number's offset to
        // the end of the body.
        int endIndex = body.indexOf(start) - 17;
        String newText;
        if (startIndex > 0) {
            newText = body.substring(endIndex, body.indexOf(end) - 17);
        }else
            newText = body.substring(endIndex);

        ((SearchViewHolder) holder).bookName.setText(name);
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        ((SearchViewHolder) holder).numberText.setText(spannableString);
        // The passage is parsed as HTML before the italic span is laid over its whole length.
        Spanned sp = Html.fromHtml(newText);
        spannableString = new SpannableString(sp);
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), 0);
        ((SearchViewHolder) holder).hadithText.setText(spannableString);

        ((SearchViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Chapters.class);
                // Reorder-to-front reuses a running Chapters activity, and SEARCH_KEY carries the
                // number as «5» for value "5".
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("POSITION_SKEY", hadith.key);
                intent.putExtra("FROM_SEARCH_NO", true);
                intent.putExtra("SEARCH_KEY", "\u00AB"+hadith.value+"\u00BB");
                context.startActivity(intent);
            }
        });
    }
}
