/*
 * Runs a search screen over RedaDatabase in one of two modes picked by a spinner. In text search,
 * each keystroke past two characters lists the matching entries, each with a count of how often
 * the query occurs in it. In number search, the typed number is wrapped in « » and must match
 * exactly one row. Typing drives the results through a TextWatcher, while Enter either saves the
 * query into a comma-separated history under the SUGG preference or, in number mode, opens
 * Chapters. The listeners and search methods share the query, cursor and adapter fields, so each
 * search replaces whatever adapter the RecyclerView shows.
 */
package com.draviren.abidawood;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.lang3.StringUtils;

import app.hadith.RedaDatabase;
import app.hadith.Styleables;
import app.countries.KeyValue;
import app.countries.SearchAdapter;
import app.countries.TitledText;
import app.rater.ToastUtil;

import com.draviren.abidawood.adapters.RedaLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Preferences are read in onCreate and read again in onResume; the editor created in onCreate is
 * reused for every history write.
 */
@SuppressWarnings("ConstantConditions")
public class Search extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public AutoCompleteTextView searchInput;
    public ImageButton clearButton;
    public RecyclerView recyclerView;
    public RedaLinearLayoutManager layoutManager;
    public Spinner spinner1;
    public SharedPreferences.Editor edit;
    public SharedPreferences authorPref;
    /**
     * history and suggestions hold the search history as one string that begins with a comma and
     * ends every entry with one. For example, ",abc,def," stores "abc" and then the newer "def".
     */
    public String noSuggestionsHistory, query, history, suggestions, oldestSuggestion;
    public String[] spinnerTitleNumber, spinnerTitle;
    /**
     * Both search methods reassign cursor, and each closes it before returning.
     */
    public RedaDatabase dbHelper; public Cursor cursor; public StringBuilder sb;
    public SearchResultAdapter resultAdapter; public SearchAdapter numberAdapter;
    public ArrayList<String> list;
    /**
     * With a null AttributeSet, obtainStyledAttributes resolves the styleable colors from the
     * activity theme alone.
     */
    public AttributeSet attrs = null;

    @Override
    public void onCreate(Bundle savedInstanceState){applyOpenAnimation();
        authorPref= PreferenceManager.getDefaultSharedPreferences(this);

        edit=authorPref.edit();
        // An unset preference falls back to "Teal"; a value that matches no case leaves the
        // activity's default theme in place.
        String theme = authorPref.getString("THEME_PREF", "Teal");
        //note : Red - Pink - Purple - DeepPurple - Indigo - Blue - Teal -Green - Orange - Brown - Grey- BlueGrey -Lime-Violet-Dawn
        switch (theme)
        {
            case "Red":
                setTheme(R.style.RedaToolbarThemeAccentRed);
                break;
            case "Pink":
                setTheme(R.style.RedaToolbarThemeAccentPink);
                break;
            case "Purple":
                setTheme(R.style.RedaToolbarThemeAccentPurple);
                break;
            case "DeepPurple":
                setTheme(R.style.RedaToolbarThemeAccentDeepPurple);
                break;
            case "Indigo":
                setTheme(R.style.RedaToolbarThemeAccentIndigo);
                break;
            case "Blue":
                setTheme(R.style.RedaToolbarThemeAccentBlue);
                break;
            case "Teal":
                setTheme(R.style.RedaToolbarThemeAccentTeal);
                break;
            case "Green":
                setTheme(R.style.RedaToolbarThemeAccentGreen);
                break;
            case "Orange":
                setTheme(R.style.RedaToolbarThemeAccentOrange);
                break;
            case "Brown":
                setTheme(R.style.RedaToolbarThemeAccentBrown);
                break;
            case "Grey":
                setTheme(R.style.RedaToolbarThemeAccentGrey);
                break;
            case "BlueGrey":
                setTheme(R.style.RedaToolbarThemeAccentBlueGrey);
                break;
            case "Lime":
                setTheme(R.style.RedaToolbarThemeAccentLime);
                break;
            case "Violet":
                setTheme(R.style.RedaToolbarThemeAccentViolet);
                break;
            case "Dawn":
                setTheme(R.style.RedaToolbarThemeAccentDawn);
                break;}

        super.onCreate(savedInstanceState);

        // Forces the whole window into right-to-left layout, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.search);

        Toolbar toolbar= findViewById(R.id.tabanim_toolbar); setSupportActionBar(toolbar); getSupportActionBar().setDisplayHomeAsUpEnabled(true); getSupportActionBar().setTitle("");

        dbHelper=new RedaDatabase(this);

        if (authorPref.getBoolean("SEARCH_FIRST_TIME", true)){
            // The flag is saved before the delayed dialog runs, so the tips appear only on the
            // first visit; if the activity closes within the 800 ms, they are not shown.
            edit.putBoolean("SEARCH_FIRST_TIME", false);edit.apply();

            final Handler handler = new Handler(); handler.postDelayed(() -> {
                  if (!isFinishing()) showTipsDialog(Html.fromHtml(getString(R.string.ns_search_tips)));

            }, 800);}

        // Because the theme is already set, the color read below follows the chosen accent. It is
        // 0 when the attribute does not resolve, and ta is recycled only after that color has
        // tinted the input underline.
        final TypedArray ta = obtainStyledAttributes(attrs,
                Styleables.color_styleable);

        int itemColor = ta.getColor(2,0);// 2 is Index
        // Both arrays are read from the same resource, so MyAdapter shows the same labels in the
        // closed spinner and in its dropdown.
        spinnerTitleNumber = getResources().getStringArray(R.array.s_spinner_dropdown); spinnerTitle = getResources().getStringArray(R.array.s_spinner_dropdown);
        recyclerView= findViewById(R.id.recyclerView); layoutManager= new RedaLinearLayoutManager(this); layoutManager.setOrientation(RecyclerView.VERTICAL); recyclerView.setLayoutManager(layoutManager);
        spinner1= findViewById(R.id.spinner1); spinner1.getBackground().setColorFilter(ContextCompat.getColor(this,R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner1.setAdapter(new MyAdapter(this, R.layout.spinner_item, spinnerTitleNumber));

        // With a threshold of 1, the history dropdown starts filtering from the first typed
        // character.
        searchInput= findViewById(R.id.editText1);searchInput.setThreshold(1);
        searchInput.requestFocus();searchInput.getBackground().mutate().setColorFilter(itemColor, PorterDuff.Mode.SRC_ATOP);
        ta.recycle();
        // Emptying the text also fires the TextWatcher, which hides this button again and shows an
        // empty list.
        clearButton = findViewById(R.id.button_clear);clearButton.setVisibility(View.INVISIBLE); clearButton.setOnClickListener(v -> searchInput.setText(""));

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            // The spinner delivers its initial selection here as well as later changes, so
            // text-mode setup and the suggestion load also run when the screen opens. Clearing the
            // text in either case goes through the TextWatcher and empties the list.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); mgr.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                switch (position){
                    case 0:
                        // Position 0 is text search: right-to-left input capped at 30 characters,
                        // with the saved history reloaded into the dropdown.
                        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE); searchInput.setLayoutDirection(View.LAYOUT_DIRECTION_RTL); searchInput.setTextDirection(View.TEXT_DIRECTION_RTL); searchInput.setText("");
                        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        refreshSuggestions();
                        break;

                    case 1:
                        // Position 1 is number search: digits only, left-to-right, at most 4
                        // characters.
                        searchInput.setInputType(InputType.TYPE_CLASS_NUMBER); searchInput.setTextDirection(View.TEXT_DIRECTION_LTR); searchInput.setText("");
                        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        break;
                } }
            public void onNothingSelected(AdapterView<?> parent) {} });

        // In text mode, a tap reloads the history so entries saved by Enter appear, then opens the
        // dropdown before anything is typed.
        searchInput.setOnClickListener(view -> {
            if (spinner1.getSelectedItemPosition()==0)
            {refreshSuggestions();
                searchInput.showDropDown();

            }    });
        searchInput.addTextChangedListener(new TextWatcher(){
            // In text mode, "abc" runs showSearchResults, which sets its own adapter, so the
            // method returns early. "ab" or an empty field falls through to the final setAdapter
            // with an empty SearchResultAdapter. In any other mode, the method returns after the
            // number lookup, which sets its own adapter.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchInput.getText().length() > 0){
                    clearButton.setVisibility(View.VISIBLE); query = searchInput.getText().toString();

                    if (spinner1.getSelectedItemPosition() == 0) {
                        if (query.length() > 2) {showSearchResults(query); return;}
                        else
                        {ArrayList<Object> objects = new ArrayList<>();resultAdapter =new SearchResultAdapter(objects);}
                    }
                    else {if (spinner1.getSelectedItemPosition() == 1)showSingleResult(query,false); return;}}

                else {
                    clearButton.setVisibility(View.INVISIBLE);
                    ArrayList<Object> objects = new ArrayList<>();resultAdapter =new SearchResultAdapter(objects);} recyclerView.setAdapter(resultAdapter);}
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void afterTextChanged(Editable s){}});

        // A key-down Enter is consumed by returning true in either mode; every other key event is
        // passed on.
        searchInput.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getApplicationWindowToken(), 0);

                if (spinner1.getSelectedItemPosition() == 0){
                    query = searchInput.getText().toString();

                    // This is the same three-character minimum the TextWatcher uses, so queries of
                    // one or two characters are never saved to history.
                    if (query.length() <= 2)
                        ToastUtil.showToast(this, R.string.search_min, 140);
                else {
                        // The result list was filled by the TextWatcher once the third character
                        // was typed, so resultAdapter is set by this point.
                        if (resultAdapter.getItemCount() == 0)
                            ToastUtil.showToast(this, R.string.no_results, 140);
                        // For example, with SUGG ",abc,def," and query "abc", ",abc," is replaced
                        // by ",", giving ",def,", and appending "abc," yields ",def,abc,". An
                        // empty history and query "abc" yield ",abc,". commit writes
                        // synchronously, so the next refreshSuggestions sees the new entry.
                        sb = new StringBuilder();
                        suggestions = authorPref.getString("SUGG", history);
                        String newSearchInput = searchInput.getText().toString() + ",";
                        if (suggestions != null && !suggestions.isEmpty()) {
                            // count is the number of commas, one more than the number of entries,
                            // so 20 stored entries give 21. indexOf(",", 1) then finds the comma
                            // that closes the first entry, and that entry is cut, leaving 20 after
                            // the append.
                            Integer count = 0; for (int i = 0; i < suggestions.length(); i++) {if (suggestions.charAt(i) == ',') {count++;}}//count the stored suggestions
                            // Matching with a comma on both sides keeps "ab" from matching a
                            // stored "abc".
                            if (suggestions.contains("," + newSearchInput)) {suggestions = suggestions.replace("," + newSearchInput, ",");}//Move it to top if exists ..
                            else if (count > 20) {oldestSuggestion = suggestions.substring(0, suggestions.indexOf(",", 1)) + ",";suggestions = suggestions.replace(oldestSuggestion, ",");}//drop the oldest once 20 are stored
                            sb.append(suggestions);} else {newSearchInput = ("," + newSearchInput);}//start with ","
                        sb.append(newSearchInput);
                        history = sb.toString();
                        edit.putString("SUGG", history); edit.commit();}}

                // Enter opens Chapters only when showSingleResult finds exactly one match; an
                // empty field gives the search_min_no toast instead.
                if (spinner1.getSelectedItemPosition() == 1){
                    query = searchInput.getText().toString();
                    if (query.length()>0){
                        if (resultAdapter!=null) resultAdapter.notifyDataSetChanged();

                        showSingleResult(query,true);}
                    else  ToastUtil.showToast(this, R.string.search_min_no, 140);}
                return true;}
            return false;
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_clear_history:
                // Both history keys are emptied and committed before refreshSuggestions, so the
                // dropdown empties at once.
                history = "";noSuggestionsHistory="";
                edit.putString("SUGG", history);
                edit.putString("SUGGNO", noSuggestionsHistory);
                edit.commit();
                ToastUtil.showToast(this, R.string.clrhis_done, 140);
                refreshSuggestions();

                ArrayList<Object> objects = new ArrayList<>();
                resultAdapter =new SearchResultAdapter(objects);
                recyclerView.setAdapter(resultAdapter);
                // Clearing the text also runs through the TextWatcher, which hides the clear
                // button.
                searchInput.setText("");

                return true;

            case R.id.menu_search_tips:

                    showTipsDialog(Html.fromHtml(getString(R.string.ns_search_tips)));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the given HTML text in a right-aligned, selectable, 18sp dialog using the bundled
     * Naskh font. Links keep their color but are drawn without underline and are not made
     * clickable.
     */
    public final void showTipsDialog(Spanned spanned) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_text_1btn, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogTheme)); builder.setCancelable(true); builder.setView(dialogView);

        TextView textView = dialogView.findViewById(R.id.textviewCh); textView.setText(spanned); textView.setGravity(Gravity.RIGHT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); textView.setLinksClickable(false); textView.setTextIsSelectable(true); textView.setTypeface(Typeface.createFromAsset(getAssets(), "DroidNaskh-Regular.ttf"));
        Spannable s = new SpannableString(textView.getText());
        // getSpans returns an array, so removing spans inside the loop is fine. Each replacement
        // keeps the original URL and the same start and end.
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) { int start = s.getSpanStart(u); int end = s.getSpanEnd(u); s.removeSpan(u); s.setSpan(new NoUnderlineUrlSpan(u.getURL()), start, end, 0); }
        textView.setText(s); final AlertDialog sharedDialog = builder.create();

        // The button dismisses the dialog; setCancelable(true) also lets back or an outside tap
        // close it.
        dialogView.findViewById(R.id.buttonDis).setOnClickListener((View v) -> {
            sharedDialog.dismiss();});

        sharedDialog.show();
    }

    @Override
    public void onPause(){applyCloseAnimation();
       super.onPause();
    }

    @Override
    public void onResume(){
        // FULLSCREEN is read again on each resume, so a change made on another screen takes effect
        // on return.
        authorPref = PreferenceManager.getDefaultSharedPreferences(this);
        authorPref.registerOnSharedPreferenceChangeListener(this);
        if(authorPref.getBoolean("FULLSCREEN",false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onResume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}

    /**
     * Inflates a fresh row on every call rather than reusing convertView. The dropdown shows
     * spinnerTitle and the closed spinner shows spinnerTitleNumber, both at 20sp.
     */
    public class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textViewResourceId, String[] objects) {super(context, textViewResourceId, objects);}

        public View getDropDownView(int position, View convertView, ViewGroup parent) {LayoutInflater layoutInflater =getLayoutInflater(); View row = layoutInflater.inflate(R.layout.spinner_dropdown_item, parent, false); TextView rowText = row.findViewById(android.R.id.text1); rowText.setText(spinnerTitle[position]); rowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); return row;}

        public View getView(int position, View convertView, ViewGroup parent) {LayoutInflater layoutInflater =getLayoutInflater();View row = layoutInflater.inflate(R.layout.spinner_item, parent, false); TextView rowText = row.findViewById(android.R.id.text1);rowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); rowText.setText(spinnerTitleNumber[position]); return row;}}

    /**
     * Keeps the parent's link drawing, including its color, and turns off only the underline.
     */
    public class NoUnderlineUrlSpan extends URLSpan {
        public NoUnderlineUrlSpan(String url){super(url);}

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {super.updateDrawState(ds); ds.setUnderlineText(false);}
    }

    /**
     * Opening slides this screen up from the bottom while the screen beneath stays still; closing
     * slides it back down.
     */
    public void applyOpenAnimation() {overridePendingTransition(R.anim.activity_open_translate_from_bottom, R.anim.activity_no_animation);}
    public void applyCloseAnimation() {overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_close_translate_to_bottom);}

    /**
     * split drops trailing empty parts, so ",abc,def," gives ["", "abc", "def"] and the dropdown
     * lists "def" then "abc". A null or empty history gives an adapter with no entries. The
     * history field is only the fallback when SUGG is missing.
     */
    public final void refreshSuggestions() {suggestions = authorPref.getString("SUGG", history); list = new ArrayList<>(); ArrayAdapter<String> aa;
        if (suggestions != "" && suggestions != null) {
            String[] parts = suggestions.split(",");
            for (int i=parts.length-1;i>=1;i--) {list.add(parts[i]);}//newest first; index 0 is the empty part before the leading ","
            aa = new ArrayAdapter<>(this, R.layout.simple_dropdown_item_1line_r, list);
        } else {aa =new ArrayAdapter<>(this, R.layout.simple_dropdown_item_1line_r); }
        searchInput.setAdapter(aa);}

    /**
     * Lists every row that searchText returns for the query and builds a new adapter even when
     * there are none, so older results never linger. The no_results toast appears when the list is
     * empty.
     */
    public final void showSearchResults (String query){

            ArrayList<Object> objects = new ArrayList<>();
        cursor = dbHelper.searchText(query,0);  int key ; String BookNumber;
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                do {
                    // Each row's "number" column names a string resource with "_ttl" appended; for
                    // example, "12" is looked up as the string "12_ttl", and its text becomes the
                    // displayed title.
                    BookNumber = cursor.getString(cursor.getColumnIndex("number")); key = getResources().getIdentifier(BookNumber + "_ttl", "string", getPackageName());
                    String title = getString(key);
                    objects.add(new TitledText(BookNumber, title));
                } while (cursor.moveToNext());
                cursor.close();

                resultAdapter =new SearchResultAdapter(objects);
                recyclerView.setAdapter(resultAdapter);
            }
            else {cursor.close();resultAdapter =new SearchResultAdapter(objects);recyclerView.setAdapter(resultAdapter);}

            if ((resultAdapter.getItemCount())==0)
             ToastUtil.showToast(this, R.string.no_results, 140);}

    /**
     * For example, query "12" is searched as "«12»". Only a single matching row counts; none or
     * several rows give an empty list and the no_number toast. Because the TextWatcher calls this
     * with openRe false on each keystroke, the toast can appear for a prefix such as "1" while a
     * longer number is being typed.
     */
    public final void showSingleResult (String query, boolean openRe){

        String suggest = "«" + query + "»";
        cursor = dbHelper.searchText(suggest,0);
        if (cursor.getCount() == 1){
            cursor.moveToFirst();
            String BookNumber = cursor.getString(cursor.getColumnIndex("number"));

            // With openRe, Chapters receives the row number, a flag marking a number search, and
            // the wrapped search key. Otherwise a single row of number and typed text is shown
            // through SearchAdapter.
            if (openRe) {
                Intent movetochapterlist= new Intent(this,Chapters.class);
                movetochapterlist.putExtra("POSITION_SKEY",BookNumber);
                movetochapterlist.putExtra("FROM_SEARCH_NO",true);
                movetochapterlist.putExtra("SEARCH_KEY", suggest);
                this.startActivity(movetochapterlist);}

            else {ArrayList<KeyValue> objects = new ArrayList<>();
                objects.add(new KeyValue(BookNumber, searchInput.getText().toString()));
                numberAdapter =new SearchAdapter(objects);
                recyclerView.setAdapter(numberAdapter);}
        } else {
            ArrayList<Object> objects = new ArrayList<>();resultAdapter =new SearchResultAdapter(objects);recyclerView.setAdapter(resultAdapter);
            ToastUtil.showToast(this, R.string.no_number, 140);}
        cursor.close();}

    /**
     * Items are cast to TitledText when bound. The activity's dbHelper and query fields are used
     * at bind and tap time, so the current query is what gets counted and sent.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public List<Object> items;


        public SearchResultAdapter(List<Object> redaItems) {items = redaItems;}

        @Override
        public int getItemCount() {return items.size();}

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reda_search_text, parent, false));}

        public SharedPreferences preferences;
        public ResultViewHolder holder;
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder ivh, final int pos) {
            holder = (ResultViewHolder)ivh;
            final TitledText result = ((TitledText) items.get(pos));
            if  (result!= null) {
                final Context context = holder.title.getContext();

                // result.title is passed to the lookup as the number. The same value is sent as
                // POSITION_SKEY when the row is tapped.
                String number =result.title;Cursor rowCursor= dbHelper.findByNumber(number);
                String content=rowCursor.getString(rowCursor.getColumnIndex("text_wot"));rowCursor.close();
                // The count runs on the text with HTML stripped and is case-sensitive and
                // non-overlapping; for example, content "abab ab" with query "ab" gives 3.
                int matches=StringUtils.countMatches(Html.fromHtml(content),query);
                String countText =getString(R.string.results_count) + " " + matches;
                SpannableString count=new SpannableString(countText);count.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0,count.length(),0);
                holder.countView.setText(count);

                holder.title.setText(result.body);
                // query is read when the row is tapped, so Chapters gets the field's value at that
                // moment.
                holder.itemView.setOnClickListener(v -> {

                    Intent movetochapterlist= new Intent(context,Chapters.class);
                    movetochapterlist.putExtra("POSITION_SKEY",result.title);
                    movetochapterlist.putExtra("SEARCH_KEY", query);
                    context.startActivity(movetochapterlist);}); }}


        public class ResultViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView title;
            public TextView countView;

            public ResultViewHolder(View v) {
                super(v);

                this.itemView = v;
                // Each new holder overwrites the adapter's shared preferences field with the
                // default preferences.
                preferences = PreferenceManager.getDefaultSharedPreferences(v.getContext());
                title = v.findViewById(R.id.textViewListItem);
                countView = v.findViewById(R.id.textViewListSubItem);


                // A font loading failure is printed and ignored, leaving the layout's default
                // typeface.
                try {
                    Typeface face = Typeface.createFromAsset(v.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                    title.setTypeface(face);
                    countView.setTypeface(face);} catch (Exception e) {e.printStackTrace();}


                // "Black" is also the default when TEXT_COLOR is unset, and "Default" maps to
                // black_reda. Other values leave the layout's color, and only the title is
                // recolored, never countView.
                switch(preferences.getString("TEXT_COLOR", "Black")) {
                    case "Default":
                        title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.black_reda));
                        break;
                    case "Black":

                        title.setTextColor(ContextCompat.getColor(v.getContext(), R.color.black));
                        break;}}


        }}
}
