/*
 * Lists chapter items in a searchable adapter. The constructor copies the given items into both
 * shownItems and allItems, getView fills each row's text view from shownItems by position, and the
 * CountryFilter returned by getFilter rebuilds shownItems and the adapter's own list from allItems
 * whenever a search runs. allItems stays the unfiltered source, so each search starts again from
 * the full set.
 */
package app.countries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<ChapterItem> {
	
	public CountryFilter filter;
	public ArrayList<ChapterItem> shownItems = new ArrayList<ChapterItem>();
	public ArrayList<ChapterItem> allItems;

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when a
		// row is first inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater vi;
			vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = vi.inflate(R.layout.item_reda_country,null); 
			holder = new ViewHolder();
			holder.nameView = convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		ChapterItem country = shownItems.get(pos);
		holder.nameView.setText(country.name);
		holder.nameView.setTypeface(Main.appTypeface);
		holder.nameView.setLineSpacing(-4f, 1f);
		return convertView;
	}


	public CountryAdapter(Context context, int textViewResourceId,
			ArrayList<ChapterItem> objects) {
		super(context, textViewResourceId, objects);
		shownItems.addAll(objects);
		allItems = new ArrayList<ChapterItem>() ;
		allItems.addAll(objects);
	}


	public class ViewHolder {
		public TextView nameView;
	}


	/**
	 *  Custom filter for country List
	 */
	public class CountryFilter extends Filter {

		/**
		 * Matching is case-insensitive and uses toString(), not name: for "Ab", lowered to "ab",
		 * an item whose toString() is "Saba" matches. A null or empty constraint returns the
		 * allItems list itself.
		 */
		@Override
		public FilterResults performFiltering(CharSequence searchConstraint) {
			// We implement here the filter logic
			if (searchConstraint != null) searchConstraint = searchConstraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if (searchConstraint == null || searchConstraint.toString().length() <= 0) {
				// No filter implemented we return all the list
				synchronized (this) {
					result.values = allItems;
					result.count = allItems.size();
				}
			} else {
				// We perform filtering operation
				ArrayList<ChapterItem> nMatchList = new ArrayList<ChapterItem>();
				int len = allItems.size();
				for (int i = 0; i<len; i++) {
					ChapterItem country = allItems.get(i);
					if (country.toString().toLowerCase().contains(searchConstraint))
						nMatchList.add(country);
				}
				result.values = nMatchList ;
				result.count = nMatchList.size();
			}
			return result;
		}

		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			// Now we have to inform the adapter about the new list filtered
			shownItems = (ArrayList<ChapterItem>) results.values ;
			notifyDataSetChanged();
			// clear and add rebuild the ArrayAdapter's own list from the new results, one item at
			// a time.
			clear();
			for(int i = 0, l = shownItems.size(); i < l; i++)
				
				add(shownItems.get(i));
			notifyDataSetInvalidated();
		}
	}


	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new CountryFilter();
		return filter;
	}
}
