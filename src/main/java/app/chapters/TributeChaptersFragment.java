/*
 * Inflates a list screen, fills it with forty-one chapter entries keyed "k20b1" through "k20b41",
 * and binds them through a CountryAdapter to the listView and adapter fields inherited from
 * BaseChapterFragment. A click listener turns the tapped row into an Intent for the Chapters
 * activity carrying the row's key and title. Once the list is wired, the saved "LASTC" preference
 * is converted to a row index by ChapterListHelper.toPosition and the list is scrolled to it
 * before the view is handed back to the fragment host.
 */
package app.chapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draviren.abidawood.Chapters;
import com.draviren.abidawood.Main;
import com.draviren.abidawood.R;

import java.util.ArrayList;

import app.countries.ChapterItem;
import app.countries.CountryAdapter;
import app.util.ChapterListHelper;

/**
 * Holds no fields of its own; listView, adapter and lastChapter come from BaseChapterFragment and
 * are written or read inside onCreateView.
 */
public class TributeChaptersFragment extends BaseChapterFragment {

	/**
	 * Builds the chapter list view and restores the last selected chapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {

		// Inflated with attachToRoot false because the fragment host attaches the returned view to
		// container; attaching here as well would add it twice.
		View view = inflater.inflate(R.layout.list_layout, container, false);
		// Entries are shown in the order they are added, so the entry keyed "k20bN" ends up at
		// index N-1; for example "k20b20" is row 19.
		ArrayList<ChapterItem> itemArrayList = new ArrayList<ChapterItem>();

		// Every entry here is added directly with no helper call, so the list holds exactly these
		// forty-one items when the adapter is built.
		itemArrayList
				.add(new ChapterItem(
						"k20b1",
						"\u0628\u0627\u0628 \u0645\u0627 \u064a\u0644\u0632\u0645 \u0627\u0644\u0625\u0645\u0627\u0645 \u0645\u0646 \u062d\u0642 \u0627\u0644\u0631\u0639\u064a\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b2",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0637\u0644\u0628 \u0627\u0644\u0625\u0645\u0627\u0631\u0629"));

		itemArrayList
				.add(new ChapterItem("k20b3",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0636\u0631\u064a\u0631 \u064a\u0648\u0644\u0649"));

		itemArrayList
				.add(new ChapterItem("k20b4",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u062a\u062e\u0627\u0630 \u0627\u0644\u0648\u0632\u064a\u0631"));

		itemArrayList
				.add(new ChapterItem("k20b5",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0639\u0631\u0627\u0641\u0629"));

		itemArrayList
				.add(new ChapterItem("k20b6",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u062a\u062e\u0627\u0630 \u0627\u0644\u0643\u0627\u062a\u0628"));

		itemArrayList
				.add(new ChapterItem(
						"k20b7",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0633\u0639\u0627\u064a\u0629 \u0639\u0644\u0649 \u0627\u0644\u0635\u062f\u0642\u0629"));

		itemArrayList
				.add(new ChapterItem("k20b8",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u062e\u0644\u064a\u0641\u0629 \u064a\u0633\u062a\u062e\u0644\u0641"));

		itemArrayList
				.add(new ChapterItem(
						"k20b9",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0627\u0644\u0628\u064a\u0639\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b10",
						"\u0628\u0627\u0628 \u0641\u064a \u0623\u0631\u0632\u0627\u0642 \u0627\u0644\u0639\u0645\u0627\u0644"));

		itemArrayList
				.add(new ChapterItem(
						"k20b11",
						"\u0628\u0627\u0628 \u0641\u064a \u0647\u062f\u0627\u064a\u0627 \u0627\u0644\u0639\u0645\u0627\u0644"));

		itemArrayList
				.add(new ChapterItem(
						"k20b12",
						"\u0628\u0627\u0628 \u0641\u064a \u063a\u0644\u0648\u0644 \u0627\u0644\u0635\u062f\u0642\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b13",
						"\u0628\u0627\u0628 \u0641\u064a\u0645\u0627 \u064a\u0644\u0632\u0645 \u0627\u0644\u0625\u0645\u0627\u0645 \u0645\u0646 \u0623\u0645\u0631 \u0627\u0644\u0631\u0639\u064a\u0629 \u0648\u0627\u0644\u062d\u062c\u0628\u0629 \u0639\u0646\u0647"));

		itemArrayList
				.add(new ChapterItem(
						"k20b14",
						"\u0628\u0627\u0628 \u0641\u064a \u0642\u0633\u0645 \u0627\u0644\u0641\u064a\u0621"));

		itemArrayList
				.add(new ChapterItem(
						"k20b15",
						"\u0628\u0627\u0628 \u0641\u064a \u0623\u0631\u0632\u0627\u0642 \u0627\u0644\u0630\u0631\u064a\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b16",
						"\u0628\u0627\u0628 \u0645\u062a\u0649 \u064a\u0641\u0631\u0636 \u0644\u0644\u0631\u062c\u0644 \u0641\u064a \u0627\u0644\u0645\u0642\u0627\u062a\u0644\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b17",
						"\u0628\u0627\u0628 \u0641\u064a \u0643\u0631\u0627\u0647\u064a\u0629 \u0627\u0644\u0627\u0641\u062a\u0631\u0627\u0636 \u0641\u064a \u0622\u062e\u0631 \u0627\u0644\u0632\u0645\u0627\u0646"));

		itemArrayList
				.add(new ChapterItem("k20b18",
						"\u0628\u0627\u0628 \u0641\u064a \u062a\u062f\u0648\u064a\u0646 \u0627\u0644\u0639\u0637\u0627\u0621"));

		// Titles are kept exactly as written in the escapes; the click handler later forwards the
		// same string unchanged as the "POSITION_NAME" extra.
		itemArrayList
				.add(new ChapterItem(
						"k20b19",
						"\u0628\u0627\u0628 \u0641\u064a \u0635\u0641\u0627\u064a\u0627 \u0631\u0633\u0648\u0644 \u0627\u0644\u0644\u0647 \u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0633\u0644\u0645 \u0645\u0646 \u0627\u0644\u0623\u0645\u0648\u0627\u0644"));

		itemArrayList
				.add(new ChapterItem(
						"k20b20",
						"\u0628\u0627\u0628 \u0641\u064a \u0628\u064a\u0627\u0646 \u0645\u0648\u0627\u0636\u0639 \u0642\u0633\u0645 \u0627\u0644\u062e\u0645\u0633 \u0648\u0633\u0647\u0645 \u0630\u064a \u0627\u0644\u0642\u0631\u0628\u0649"));

		itemArrayList
				.add(new ChapterItem(
						"k20b21",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0633\u0647\u0645 \u0627\u0644\u0635\u0641\u064a"));

		itemArrayList
				.add(new ChapterItem(
						"k20b22",
						"\u0628\u0627\u0628 \u0643\u064a\u0641 \u0643\u0627\u0646 \u0625\u062e\u0631\u0627\u062c \u0627\u0644\u064a\u0647\u0648\u062f \u0645\u0646 \u0627\u0644\u0645\u062f\u064a\u0646\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b23",
						"\u0628\u0627\u0628 \u0641\u064a \u062e\u0628\u0631 \u0627\u0644\u0646\u0636\u064a\u0631"));

		itemArrayList
				.add(new ChapterItem(
						"k20b24",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u062d\u0643\u0645 \u0623\u0631\u0636 \u062e\u064a\u0628\u0631"));

		itemArrayList
				.add(new ChapterItem(
						"k20b25",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u062e\u0628\u0631 \u0645\u0643\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b26",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u062e\u0628\u0631 \u0627\u0644\u0637\u0627\u0626\u0641"));

		itemArrayList
				.add(new ChapterItem(
						"k20b27",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u062d\u0643\u0645 \u0623\u0631\u0636 \u0627\u0644\u064a\u0645\u0646"));

		itemArrayList
				.add(new ChapterItem(
						"k20b28",
						"\u0628\u0627\u0628 \u0641\u064a \u0625\u062e\u0631\u0627\u062c \u0627\u0644\u064a\u0647\u0648\u062f \u0645\u0646 \u062c\u0632\u064a\u0631\u0629 \u0627\u0644\u0639\u0631\u0628"));

		itemArrayList
				.add(new ChapterItem(
						"k20b29",
						"\u0628\u0627\u0628 \u0641\u064a \u0625\u064a\u0642\u0627\u0641 \u0623\u0631\u0636 \u0627\u0644\u0633\u0648\u0627\u062f \u0648\u0623\u0631\u0636 \u0627\u0644\u0639\u0646\u0648\u0629"));

		itemArrayList
				.add(new ChapterItem("k20b30",
						"\u0628\u0627\u0628 \u0641\u064a \u0623\u062e\u0630 \u0627\u0644\u062c\u0632\u064a\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b31",
						"\u0628\u0627\u0628 \u0641\u064a \u0623\u062e\u0630 \u0627\u0644\u062c\u0632\u064a\u0629 \u0645\u0646 \u0627\u0644\u0645\u062c\u0648\u0633"));

		itemArrayList
				.add(new ChapterItem(
						"k20b32",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u062a\u0634\u062f\u064a\u062f \u0641\u064a \u062c\u0628\u0627\u064a\u0629 \u0627\u0644\u062c\u0632\u064a\u0629"));

		itemArrayList
				.add(new ChapterItem(
						"k20b33",
						"\u0628\u0627\u0628 \u0641\u064a \u062a\u0639\u0634\u064a\u0631 \u0623\u0647\u0644 \u0627\u0644\u0630\u0645\u0629 \u0625\u0630\u0627 \u0627\u062e\u062a\u0644\u0641\u0648\u0627 \u0628\u0627\u0644\u062a\u062c\u0627\u0631\u0627\u062a"));

		itemArrayList
				.add(new ChapterItem(
						"k20b34",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0630\u0645\u064a \u064a\u0633\u0644\u0645 \u0641\u064a \u0628\u0639\u0636 \u0627\u0644\u0633\u0646\u0629 \u0647\u0644 \u0639\u0644\u064a\u0647 \u062c\u0632\u064a\u0629\u061f"));

		itemArrayList
				.add(new ChapterItem(
						"k20b35",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0625\u0645\u0627\u0645 \u064a\u0642\u0628\u0644 \u0647\u062f\u0627\u064a\u0627 \u0627\u0644\u0645\u0634\u0631\u0643\u064a\u0646"));

		itemArrayList
				.add(new ChapterItem(
						"k20b36",
						"\u0628\u0627\u0628 \u0641\u064a \u0625\u0642\u0637\u0627\u0639 \u0627\u0644\u0623\u0631\u0636\u064a\u0646"));

		itemArrayList
				.add(new ChapterItem(
						"k20b37",
						"\u0628\u0627\u0628 \u0641\u064a \u0625\u062d\u064a\u0627\u0621 \u0627\u0644\u0645\u0648\u0627\u062a"));

		itemArrayList
				.add(new ChapterItem(
						"k20b38",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0627\u0644\u062f\u062e\u0648\u0644 \u0641\u064a \u0623\u0631\u0636 \u0627\u0644\u062e\u0631\u0627\u062c"));

		itemArrayList
				.add(new ChapterItem(
						"k20b39",
						"\u0628\u0627\u0628 \u0641\u064a \u0627\u0644\u0623\u0631\u0636 \u064a\u062d\u0645\u064a\u0647\u0627 \u0627\u0644\u0625\u0645\u0627\u0645 \u0623\u0648 \u0627\u0644\u0631\u062c\u0644"));

		itemArrayList
				.add(new ChapterItem(
						"k20b40",
						"\u0628\u0627\u0628 \u0645\u0627 \u062c\u0627\u0621 \u0641\u064a \u0627\u0644\u0631\u0643\u0627\u0632 \u0648\u0645\u0627 \u0641\u064a\u0647"));

		// Last entry, at index 40; because keys run without gaps from "k20b1", the highest key
		// suffix equals the row count.
		itemArrayList
				.add(new ChapterItem(
						"k20b41",
						"\u0628\u0627\u0628 \u0646\u0628\u0634 \u0627\u0644\u0642\u0628\u0648\u0631 \u0627\u0644\u0639\u0627\u062f\u064a\u0629 \u064a\u0643\u0648\u0646 \u0641\u064a\u0647\u0627 \u0627\u0644\u0645\u0627\u0644"));

		// Assigns the inherited field, so it points at this inflated layout only after
		// onCreateView has run.
		listView = view.findViewById(R.id.listView1);

		// Created only after the list is complete, with item_reda_country as the layout for each
		// row.
		adapter = new CountryAdapter(getActivity(), R.layout.item_reda_country,
				itemArrayList);

		listView.setAdapter(adapter);

		// Type-to-filter only has an effect if CountryAdapter supplies a filter.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the item through parent rather than itemArrayList, so the key and title
				// match whatever the adapter reports at the tapped position.
				ChapterItem cnt = (ChapterItem) parent
						.getItemAtPosition(position);

				String selectedKey = cnt.key;
				String selectedName = cnt.name;

				// Chapters receives the key under "POSITION_SKEY" and the title under
				// "POSITION_NAME"; tapping row 0 sends "k20b1" with its title.
				Intent i = new Intent(getActivity(), Chapters.class);
				i.putExtra("POSITION_SKEY", selectedKey);
				i.putExtra("POSITION_NAME", selectedName);
				startActivity(i);

			}
		});

		// A stored "LASTC" value replaces lastChapter; when none is stored, the current
		// lastChapter value is kept as the default.
		lastChapter = Main.preferences.getString("LASTC", lastChapter);

		// toPosition is handed the saved key and 1; its Integer result is auto-unboxed when passed
		// to setSelection.
		Integer selectedItem = ChapterListHelper.toPosition(lastChapter, 1);

		// Done before returning the view, so the list first appears at the computed row instead of
		// at the top.
		listView.setSelection(selectedItem);

		// Returned unattached; the host places it into container.
		return view;
	}

}
