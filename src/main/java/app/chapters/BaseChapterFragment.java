/*
 * Shared base for the chapter list fragments. It turns on the options menu in onCreate. When the
 * menu is prepared, it wires the filter item's SearchView so that each change of its text filters
 * the adapter. Subclasses must assign listView and adapter while building their view, and
 * lastChapter holds the key last read from preferences.
 */
package app.chapters;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.countries.CountryAdapter;
import com.draviren.abidawood.R;

public class BaseChapterFragment extends Fragment
{
	public ListView listView;
	public String lastChapter; 
	/**
	 * Stays null until a subclass creates it. The query listener below calls a method on it, so
	 * text changes must not arrive before the subclass's onCreateView has run.
	 */
	public CountryAdapter adapter = null;
	
	
	// Sets up the search field of the filter menu item.
	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		MenuItem searchMenuItem = menu.findItem(R.id.menu_filter);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
		ViewGroup searchViewBar = (ViewGroup) searchView.getChildAt(0);
		
		searchViewBar.getChildAt(2).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
	    searchView.setQueryHint(this.getString(R.string.edit_text_filter_hint));
		
		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}
	
}
