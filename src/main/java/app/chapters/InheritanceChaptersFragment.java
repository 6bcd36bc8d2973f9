/*
 * Inflates a list screen, fills it with chapter entries keyed "k19b1" to "k19b16" plus a pair for
 * "k19b17" and "k19b18" passed to ChapterListHelper.addChapters, and binds them through a
 * CountryAdapter to the inherited listView and adapter fields. Tapping a row starts the Chapters
 * activity with that row's key and title as extras. After wiring, the stored "LASTC" value is
 * turned into a row index by ChapterListHelper.toPosition and the list is scrolled there.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;

/**
 * Relies on BaseChapterFragment for the listView, adapter and lastChapter fields, which
 * onCreateView assigns or reads.
 */
public class InheritanceChaptersFragment extends BaseChapterFragment {

	/**
	 * Builds the chapter list view and restores the last selected chapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {

		// attachToRoot is false because the fragment host adds the returned view to container
		// itself; passing true would attach it twice.
		View view = inflater.inflate(R.layout.list_layout, container, false);
		// Insertion order is display order: the entry keyed "k19bN" lands at index N-1 for the
		// sixteen direct adds, so "k19b5" is row 4.
		ArrayList<ChapterItem> itemArrayList = new ArrayList<ChapterItem>();

		itemArrayList.add(new ChapterItem("k19b1",
				"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u062a\u0639\u0644\u064a\u0645 \u0627\u0644\u0641\u0631\u0627\u0626\u0636"));

		itemArrayList.add(new ChapterItem("k19b2",
				"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0643\u0644\u0627\u0644\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k19b3",
						"\u0628\u0627\u0628 \u0645\u0646 \u0643\u0627\u0646 \u0644\u064a\u0633 \u0644\u0647 \u0648\u0644\u062f \u0648\u0644\u0647 \u0623\u062e\u0648\u0627\u062a"));

		itemArrayList
				.add(new ChapterItem(
						"k19b4",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0645\u064a\u0631\u0627\u062b \u0627\u0644\u0635\u0644\u0628"));

		itemArrayList
				.add(new ChapterItem("k19b5",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u062c\u062f\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k19b6",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0645\u064a\u0631\u0627\u062b \u0627\u0644\u062c\u062f"));

		itemArrayList
				.add(new ChapterItem(
						"k19b7",
						"\u0628\u0627\u0628 \u0641\u064a \u0645\u064a\u0631\u0627\u062b \u0627\u0644\u0639\u0635\u0628\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k19b8",
						"\u0628\u0627\u0628 \u0641\u064a \u0645\u064a\u0631\u0627\u062b \u0630\u0648\u064a \u0627\u0644\u0623\u0631\u062d\u0627\u0645"));

		itemArrayList
				.add(new ChapterItem(
						"k19b9",
						"\u0628\u0627\u0628 \u0645\u064a\u0631\u0627\u062b \u0627\u0628\u0646 \u0627\u0644\u0645\u0644\u0627\u0639\u0646\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k19b10",
						"\u0628\u0627\u0628 \u0647\u0644 \u064a\u0631\u062b \u0627\u0644\u0645\u0633\u0644\u0645 \u0627\u0644\u0643\u0627\u0641\u0631"));

		itemArrayList
				.add(new ChapterItem(
						"k19b11",
						"\u0628\u0627\u0628 \u0641\u064a\u0645\u0646 \u0623\u0633\u0644\u0645 \u0639\u0644\u0649 \u0645\u064a\u0631\u0627\u062b"));

		itemArrayList
				.add(new ChapterItem("k19b12",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0648\u0644\u0627\u0621"));

		itemArrayList
				.add(new ChapterItem(
						"k19b13",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0631\u062c\u0644 \u064a\u0633\u0644\u0645 \u0639\u0644\u0649 \u064a\u062f\u064a \u0627\u0644\u0631\u062c\u0644"));

		itemArrayList
				.add(new ChapterItem(
						"k19b14",
						"\u0628\u0627\u0628 \u0641\u064a \u0628\u064a\u0639 \u0627\u0644\u0648\u0644\u0627\u0621"));

		itemArrayList
				.add(new ChapterItem(
						"k19b15",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0645\u0648\u0644\u0648\u062f \u064a\u0633\u062a\u0647\u0644 \u062b\u0645 \u064a\u0645\u0648\u062a"));

		itemArrayList
				.add(new ChapterItem(
						"k19b16",
						"\u0628\u0627\u0628 \u0646\u0633\u062e \u0645\u064a\u0631\u0627\u062b \u0627\u0644\u0639\u0642\u062f \u0628\u0645\u064a\u0631\u0627\u062b \u0627\u0644\u0631\u062d\u0645"));

		// The last two chapters go through the helper instead of direct add calls; it receives
		// both key/title pairs and the same list instance the adapter is built from next.
		ChapterListHelper
				.addChapters(
						"k19b17",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u062d\u0644\u0641",
						itemArrayList,
						"k19b18",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0645\u0631\u0623\u0629 \u062a\u0631\u062b \u0645\u0646 \u062f\u064a\u0629 \u0632\u0648\u062c\u0647\u0627");

		listView = view.findViewById(R.id.listView1);

		// Built only after the list has been filled, with item_reda_country as the row layout.
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country,
				itemArrayList);

		listView.setAdapter(adapter);

		// Type-to-filter only takes effect if CountryAdapter supplies a filter.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row is read through parent rather than itemArrayList, so the item matches
				// what the adapter currently reports at that position.
				ChapterItem cnt = (ChapterItem) parent
						.getItemAtPosition(position);

				String selectedKey = cnt.key;
				String selectedName = cnt.name;

				// Tapping the "k19b5" row sends "k19b5" under "POSITION_SKEY" and its title under
				// "POSITION_NAME".
				Intent i = new Intent(getActivity(), Chapters.class);
				i.putExtra("POSITION_SKEY", selectedKey);
				i.putExtra("POSITION_NAME", selectedName);
				startActivity(i);

			}
		});

		// The saved "LASTC" string wins when present; otherwise lastChapter keeps the value it
		// already holds.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);

		Integer selectedItem = ChapterListHelper.toPosition(lastChapter, 1);

		// Runs before the view is returned, so the screen opens at the computed row instead of the
		// top.
		listView.setSelection(selectedItem);

		return view;
	}

}
