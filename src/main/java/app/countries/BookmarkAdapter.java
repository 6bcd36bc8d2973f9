/*
 * Shows each bookmarked hadith as a card with its number, two title parts from a string resource,
 * and its text cut out of a database row, with at most one card expanded at a time. Each bind
 * looks the entry up by its key, then splits the resource title at its last dash and slices the
 * text between this number's marker and the next one. Expansion state lives in expandedPosition
 * and is changed only by the toolbar tap, which rebinds the affected rows. Tapping a card opens
 * Chapters at that entry, passing the number as search text.
 */
package app.countries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.hadith.RedaDatabase;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.R;
import com.draviren.abidawood.extras.SelectableTextView;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to the constructor is kept as is and read on every bind and count, so
     * changes to it show after a notify call.
     */
    public List<KeyValue> items;
    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded.
     */
    public int expandedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_reda_bookmark_hadith, parent, false);
        BookmarkHolder holder = new BookmarkHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final BookmarkHolder holder = (BookmarkHolder) viewHolder;
        // key serves both as the database lookup number and as the prefix of a string resource
        // name; value is the shown number and must parse as an int for the next-marker step below.
        KeyValue keyValue = items.get(i);
        Context ctx = holder.numberView.getContext();
        // Queries the database once per bind; cursor and helper are closed once the text is read.
        RedaDatabase db = new RedaDatabase(ctx);
        Cursor hadithCursor = db.findByNumber(keyValue.key);
        String html;
        html = new StringBuilder().append("حديث رقم <FONT COLOR=\"red\">").append("«").toString();
        html = new StringBuilder().append(html).append(keyValue.value).append("» </FONT>").toString();
        holder.numberView.setText(Html.fromHtml(html));
        // The resource is found by name at run time; getIdentifier returns 0 when no such name
        // exists, and getString then throws Resources.NotFoundException.
        final String positionB = ctx.getString(ctx.getResources().getIdentifier(new StringBuilder().append(keyValue.key).append("_ttl").toString(), "string", ctx.getPackageName()));
        String s = hadithCursor.getString(hadithCursor.getColumnIndex("text_wot"));
        hadithCursor.close();
        db.close();
        // The title must contain a dash or substring throws. With "A - B", the last dash is at 2,
        // so positionC is "A " and sharedB skips the dash and one more character to give "B".
        final CharSequence positionC = positionB.substring(0, positionB.lastIndexOf("-"));
        final CharSequence sharedB = positionB.substring(positionB.lastIndexOf("-") + 2);
        // a marks this hadith's number and b marks the next one: for value "12" they are ">«12"
        // and ">«13".
        String a = ">\u00AB";
        a = new StringBuilder().append(a).append(keyValue.value).toString();
        String b = ">\u00AB";
        b = new StringBuilder().append(b).append(Integer.parseInt(keyValue.value) + 1).toString();
        // Visibility, activation and icon are set on every bind, because a recycled view still
        // carries the state of the row it last showed.
        boolean expanded = i == expandedPosition;
        View expandableLayout = holder.root.findViewById(R.id.expandableFrameLayout);
        expandableLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(expanded);
        holder.expandToolbar.getMenu().findItem(R.id.menu_expand).setIcon(expanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp);
        // the hadith text starts 17 characters before its number marker
        int loc1 = s.indexOf(b) - 17;
        int loc2 = s.indexOf(a) - 17;
        // If ">«12" is at 100 and ">«13" at 500, content is s.substring(83, 483). When b is
        // absent, loc1 is -18 and the text runs to the end; a must be present or loc2 is negative
        // and substring throws.
        String content = loc1 > 0 ? s.substring(loc2, s.indexOf(b) - 17) : s.substring(loc2);
        holder.positionBView.setText(sharedB);
        holder.positionCView.setText(positionC);
        holder.expandableText.setText(Html.fromHtml(content));

        // Copied so the listener sees this bind's state; each later bind replaces the listener.
        final boolean copyExpanded = expanded;
        holder.expandToolbar.setOnMenuItemClickListener(menuItem -> {
            // Tapping collapses this row if it was expanded, otherwise makes it the expanded one.
            // This position is rebound, and so is the row that was expanded before, to collapse it.
            if (!copyExpanded && expandedPosition != -1) notifyItemChanged(expandedPosition);
            expandedPosition = copyExpanded ? -1 : i;
            notifyItemRangeChanged(i, 1);
            return true;
        });

        // onClick
        holder.root.setOnClickListener(view -> {
            // REORDER_TO_FRONT brings a running Chapters instance forward instead of starting
            // another; the number is sent wrapped in «» as the search text.
            Intent thisIntent = new Intent(ctx, Chapters.class);
            thisIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            thisIntent.putExtra("POSITION_SKEY", keyValue.key);
            thisIntent.putExtra("FROM_SEARCH_NO", true);
            thisIntent.putExtra("SEARCH_KEY", new StringBuilder().append("«").append(keyValue.value).append("»").toString());
            ctx.startActivity(thisIntent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BookmarkAdapter(List<KeyValue> items) {
        super();
        this.items = items;
    }

    /**
     * Views, font and colours are set once per inflated card, so changes to TEXT_COLOR reach only
     * cards created afterwards.
     */
    public class BookmarkHolder extends RecyclerView.ViewHolder {
        public View root;
        public SelectableTextView numberView, positionBView, positionCView;
        public TextView expandableText;
        public Toolbar expandToolbar;

        public BookmarkHolder(View itemView) {
            super(itemView);
            root = itemView;
            expandableText = itemView.findViewById(R.id.expandableTextView);
            expandToolbar = itemView.findViewById(R.id.toolbar1);
            expandToolbar.inflateMenu(R.menu.menu_card_expand);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            numberView = itemView.findViewById(R.id.textViewNumber);
            positionBView = itemView.findViewById(R.id.textViewPositionB);
            positionCView = itemView.findViewById(R.id.textViewPositionC);
            Typeface typeface;
            // If the font asset cannot be loaded, the trace is printed and the layout's own
            // typeface stays.
            try {
                typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                numberView.setTypeface(typeface);
                positionBView.setTypeface(typeface);
                positionCView.setTypeface(typeface);
                expandableText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only "Default" and "Black" change the colour; any other stored value keeps the
            // layout colours, while the hadith text is always black_reda.
            String textColor = prefs.getString("TEXT_COLOR", "Black");
            if (textColor.equals("Default")) {
                numberView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
                positionBView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
                positionCView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
            } else if (textColor.equals("Black")) {
                numberView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                positionBView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                positionCView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            }
            expandableText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
        }
    }
}
