/*
 * Lets the user pick a country for phone sign-up and returns its id, label and dialing prefix to
 * the caller. Countries load asynchronously and are sorted in place by initial. showCountries then
 * turns them into parallel lists: row labels and initials for the adapter, and Country objects for
 * click lookup, each with a header entry wherever the initial changes. Typing in the search field
 * filters the full list and rebuilds the same structures. The adapter adds a divider at position
 * 0, so list positions run one ahead of list indexes.
 */
package com.quaronia.live.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.login.views.ChooseCountryCharView;
import com.quaronia.live.login.views.ChooseCountryCharView_;
import com.quaronia.live.login.views.ChooseCountryDividerView_;
import com.quaronia.live.login.views.ChooseCountryView;
import com.quaronia.live.login.views.ChooseCountryView_;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.HangulMatcher;
import unnamed.Logger;
import unnamed.UserInfoProvider;
import unnamed.RxTransformers;

@EActivity(R.layout.activity_choose_country)
public class ChooseCountryActivity extends BaseActivity {
  @ViewById(R.id.lv_choose_country)
  public IndexableListView listView;
  @ViewById(R.id.et_choose_country_search)
  public NiceEmojiEditText searchEdit;
  @ViewById(R.id.ib_choose_country_clear)
  public ImageButton clearButton;

  public CountryListAdapter adapter;
  /**
   * Full loaded list; it stays null until loading finishes, and it is the same object that
   * sortCountries reorders.
   */
  public List<Country> allCountries;
  /**
   * Lines up with the adapter rows minus the divider: index i is list position i + 1, with a blank
   * Country at each header.
   */
  public List<Country> displayCountries;

  public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // the first row of the list is the divider header
      position--;
      if (position == -1) {
        return;
      }
      try {
        // A row without a phonePrefix gives no result and leaves the screen open.
        if (getDisplayCountries().get(position).phonePrefix == null) {
          return;
        }
        Intent data = new Intent();
        data.putExtra("country", getDisplayCountries().get(position).countryId);
        data.putExtra("info", getDisplayCountries().get(position).getDisplayName(ChooseCountryActivity.this) + " +" + getDisplayCountries().get(position).phonePrefix);
        data.putExtra("area_code", "+" + getDisplayCountries().get(position).phonePrefix);
        // The caller receives the id under country, the label plus prefix under info, and the
        // prefix with a leading plus under area_code; then this screen closes.
        setResult(RESULT_OK, data);
        finish();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  public TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      try {
        // Typing before the countries arrive does nothing.
        if (getAllCountries() == null) {
          return;
        }
        // Lower-cased with a fixed locale so that matching does not vary with the device language.
        final String keyword = searchEdit.getText().toString().toLowerCase(Locale.US);

        List<Country> result = new ArrayList<>();
        clearButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        for (Country country : getAllCountries()) {
          if (country.matchesKeyword(keyword)) {
            result.add(country);
          }
        }
        // Because allCountries was sorted in place, the filtered list keeps sorted order and
        // showCountries can group it directly.
        updateCountries(result);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  public class CountryListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * getSections exposes these characters, so a section number is an index into this string;
     * getPositionForSection treats index 0 as digits.
     */
    public String charSet = "#ABCDEFGHJKLMNPRSTWXYZ";
    public List<String> sectionLabels;
    public List<String> itemLabels;

    public CountryListAdapter(Context context, List<String> sectionLabels, List<String> itemLabels) {
      this.sectionLabels = sectionLabels;
      this.itemLabels = itemLabels;
    }

    public void updateData(List<String> sectionLabels, List<String> itemLabels) {
      this.sectionLabels = sectionLabels;
      this.itemLabels = itemLabels;
      notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
      // Position 0 is the divider row and has no label; every other position reads the label one
      // index earlier.
      if (position == 0) {
        return null;
      } else {
        return sectionLabels.get(position - 1);
      }
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (position == 0) {
        return ChooseCountryDividerView_.build(ChooseCountryActivity.this, null);
      }
      String data = getItem(position);
      LinearLayout ret;
      // A one-character label is an initial and is drawn as a section header; longer labels are
      // country rows.
      if (data.length() == 1) {
        ChooseCountryCharView view = ChooseCountryCharView_.build(ChooseCountryActivity.this, null);
        view.setData(data);
        ret = view;
      } else {
        ChooseCountryView view = ChooseCountryView_.build(ChooseCountryActivity.this, null);
        view.setData(data);
        ret = view;
      }
      return ret;
    }

    @Override
    public int getCount() {
      // One extra row for the divider at the top.
      return sectionLabels.size() + 1;
    }

    @Override
    public int getPositionForSection(int section) {
      try {
        Logger.log("ChooseCountryActivity", "section is: " + section);
        // Walks from the requested section back toward 0 and returns the first row whose initial
        // matches, plus one for the divider. For example, with initials A, A, A, B, B, if the
        // first match for B is index 3, the result is 4. A section with no match falls back to
        // earlier letters, and 0 is returned when nothing matches.
        for (; section >= 0; section--) {
          for (int j = 0; j < itemLabels.size(); j++) {
            if (section == 0) {
              for (int k = 0; k <= 9; k++) {
                if (HangulMatcher.matchesInitials(itemLabels.get(j), String.valueOf(k))) {
                  return j + 1;
                }
              }
            } else {
              if (HangulMatcher.matchesInitials(itemLabels.get(j), String.valueOf(charSet.charAt(section)))) {
                return j + 1;
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
      // Always reports section 0, whatever the position.
      return 0;
    }

    @Override
    public Object[] getSections() {
      String[] sections = new String[charSet.length()];
      for (int i = 0; i < charSet.length(); i++)
        sections[i] = String.valueOf(charSet.charAt(i));
      return sections;
    }
  }

  @AfterViews
  public void initViews() {
    setupWhiteStatusBar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    searchEdit.setHint(getResources().getString(R.string.hint_search_country));
    searchEdit.addTextChangedListener(textWatcher);
    // The cursor stays hidden until the field is tapped; onSearchClick turns it on.
    searchEdit.setCursorVisible(false);
    listView.setFastScrollEnabled(true);
    loadCountries();
  }

  public final void loadCountries() {
    addDisposable(UserInfoProvider.getSmsCountries(false)
        .toList()
        .compose(RxTransformers.transformer())
        .subscribe((countries) -> onCountriesLoaded(countries)));
  }

  private void onCountriesLoaded(List countries) throws Exception {
    // The full list is stored before sorting, but sortCountries reorders this same object, so
    // allCountries ends up sorted too.
    allCountries = countries;
    showCountries(sortCountries(countries));
  }

  // bubble sort by initial, in place
  public final List<Country> sortCountries(List<Country> countries) {
    int len = countries.size();
    for (int i = 0; i < len - 1; i++) {
      for (int j = 0; j < len - i - 1; j++) {
        String initial1 = countries.get(j).getInitial(this),
            initial2 = countries.get(j + 1).getInitial(this);
        // Only a strictly greater initial causes a swap, so countries sharing an initial keep
        // their incoming order; String.compareTo orders by character code.
        if (initial1.compareTo(initial2) > 0) {
          Country temp = countries.get(j);
          countries.set(j, countries.get(j + 1));
          countries.set(j + 1, temp);
        }
      }
    }
    return countries;
  }

  public final void showCountries(List<Country> countries) {
    String prevInitial = "";
    List<String> displayCountries = new ArrayList<>();
    List<String> itemData = new ArrayList<>();
    this.displayCountries = new ArrayList<>();
    // For example, X and Y with initial A and Z with initial B give the labels A, X +1, Y +2, B, Z
    // +3, the initials A, A, A, B, B, and the Countries blank, X, Y, blank, Z.
    for (int i = 0; i < countries.size(); i++) {
      // A header is emitted for the first country and whenever the initial changes, which relies
      // on the input already being grouped by initial.
      if (i == 0 || !prevInitial.equals(countries.get(i).getInitial(this))) {
        prevInitial = countries.get(i).getInitial(this);
        displayCountries.add(countries.get(i).getInitial(this));
        itemData.add(countries.get(i).getInitial(this));
        this.displayCountries.add(new Country());
      }
      displayCountries.add(countries.get(i).getDisplayName(this) + " +" + countries.get(i).phonePrefix);
      itemData.add(countries.get(i).getInitial(this));
      this.displayCountries.add(countries.get(i));
    }
    // The adapter and click listener are created once; later calls, such as those from search,
    // only swap in new data.
    if (adapter == null) {
      adapter = new CountryListAdapter(this, displayCountries, itemData);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(itemClickListener);
    } else {
      adapter.updateData(displayCountries, itemData);
    }
  }

  @Click(R.id.et_choose_country_search)
  public void onSearchClick() {
    searchEdit.setCursorVisible(true);
    searchEdit.requestFocus();
  }

  @Click(R.id.ib_titled_arrow)
  public void onBackClick() {
    onBackPressed();
  }

  @Click(R.id.ib_choose_country_clear)
  public void onClearClick() {
    // Clearing the text triggers afterTextChanged, which refilters with an empty keyword and hides
    // this button.
    searchEdit.setText("");
  }

  private List<Country> getDisplayCountries() {
    return displayCountries;
  }

  private List<Country> getAllCountries() {
    return allCountries;
  }

  private void updateCountries(List<Country> list) {
    showCountries(list);
  }

}
