/*
 * Shows bookmarked chapters in a RecyclerView, one row per entry, and opens the Chapters screen at
 * a bookmark when its row is tapped. Each holder sets its font and text colour once, when it is
 * created. Binding then sets the row text from the entry's body and attaches a click handler that
 * passes the entry's title as the position key.
 */
package app.countries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.R;

import java.util.List;

/**
 * Every entry must be a TitledText or null. Any other type throws ClassCastException when bound.
 */
public class ChapterBookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterTitle;
        public View rootView;
        public BookmarkViewHolder(final View view) {
            super(view);
            this.rootView = view;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(view.getContext());
            this.chapterTitle = view.findViewById(R.id.textViewListItem);
            // If the font asset cannot be loaded, the error is printed and the title keeps its
            // default typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(),
                        "DroidNaskh-Regular.ttf");
                this.chapterTitle.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The colour preference is read only when a holder is created, so recycled rows keep
            // the colour chosen then. With no stored value it falls back to "Black", and any value
            // other than "Default" or "Black" leaves the layout's own colour.
            String theme =sharedPref.getString("TEXT_COLOR","Black");
            if (theme.equals("Default"))
                this.chapterTitle.setTextColor( ContextCompat.getColor(view.getContext(), R.color.black_reda));
            else if (theme.equals("Black"))
                this.chapterTitle.setTextColor( ContextCompat.getColor(view.getContext(), R.color.black));
        }
    }

    public List<Object> items;
    /**
     * Keeps the caller's list itself, and its size is the item count.
     */
    public ChapterBookmarkAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reda_bookmark_chapter, parent, false);
        return new BookmarkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
        final TitledText bookmark = (TitledText) items.get(position);
        // A null entry gets no text or click handler set.
        if (bookmark != null) {
            final Context context = viewHolder.chapterTitle.getContext();
            viewHolder.chapterTitle.setText(bookmark.body);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Chapters.class);
                    // Reorder-to-front brings a running Chapters activity forward instead of
                    // stacking a new one, and the extras say which position to open and that the
                    // request came from a bookmark.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("POSITION_SKEY", bookmark.title);
                    intent.putExtra("FROM_BKMRK", true);
                    context.startActivity(intent);
                }
            });
        }
    }
}
