/*
 * Runs a two-tab search screen in which one text field drives whichever NewSearchFragment page the
 * view pager shows. Text edits, the keyboard action key, the clear button and tab switches all
 * call loadData on the page stored in fragments under currentPage, so the adapter's
 * instantiateItem must have recorded that page first. The keyword and emptyHandled fields are
 * shared by the text watcher and the clear path, so the same text or repeated empty text does not
 * reload. Pages can push a term back into the field through updateEditContent, which fires the
 * watcher again.
 */
package com.quaronia.live.search.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.NewSearchFragment;
import com.quaronia.live.fragments.NewSearchFragment_;
import com.quaronia.live.fragments.SearchFragment;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.FixedViewPager;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.Logger;

@EFragment
public class ExploreSearchFragment extends BaseFragment implements SearchFragment.Listener {
    @ViewById(R.id.ib_clear)
     ImageButton clearButton;
    @ViewById(R.id.et_search)
     NiceEmojiEditText searchEditText;
    @ViewById(R.id.pager)
     FixedViewPager viewPager;
    @ViewById(R.id.segment_controller)
     SegmentController segmentController;

    private SearchPagerAdapter adapter;
    /**
     * Pages keyed by pager position and put by SearchPagerAdapter.instantiateItem; every search
     * action reads the entry for currentPage.
     */
    private Map<Integer, Fragment> fragments;
    /**
     * Position of the selected tab, written only in onPageSelected; it starts at 0, the pager's
     * first page.
     */
    private int currentPage;
    /**
     * Set once a page has been loaded with an empty keyword on its first selection.
     */
    private boolean page1Loaded;
    /**
     * Starts true in initViews, so the first-selection load for page 0 is skipped.
     */
    private boolean page0Loaded;
    /**
     * Returned by isFirstLoad; true at start and after clearing, false after any text change.
     */
    private boolean firstLoad = true;
    /**
     * True when the next change to empty text should reload; afterTextChanged clears it after the
     * first empty pass, so deleting "ab" down to "" reloads once and further empty edits do not.
     */
    private boolean emptyHandled = true;
    /**
     * Last trimmed term sent by the watcher; after "cat", typing a space gives "cat " which trims
     * to the same value and sends nothing.
     */
    private String keyword = "";

    /**
     * Filled from the "isBlockHotUser" argument and passed only to the page 0 fragment.
     */
    @FragmentArg
    boolean blockHotUser;

    @AfterViews
    void initViews() {
        Logger.d("ExploreSearchFragment", "initViews");
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        fragments = new ArrayMap<>();
        adapter = new SearchPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        segmentController.setAverageTab(true);
        segmentController.setViewPager(viewPager);
        // Tab labels in pager order: index 0 is the hot-key page, index 1 the user page.
        segmentController.setItems(new int[]{
                R.string.explore_search_hot_key,
                R.string.explore_search_user,
        });
        searchEditText.requestFocus();
        page0Loaded = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_explore_search, inflater, container, savedInstanceState);
    }

    @Override
    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Click({R.id.ib_clear, R.id.btn_cancel})
    void onBtnClick(View view) {
        // setText("") also fires the watcher; the explicit loadData("") reloads the current page
        // whatever emptyHandled holds.
        switch (view.getId()) {
            case R.id.ib_clear:
                searchEditText.setText("");
                clearButton.setVisibility(View.GONE);
                ((NewSearchFragment) fragments.get(currentPage)).loadData("");
                // Set after setText because the watcher's onTextChanged has just turned it false.
                firstLoad = true;
                break;
            case R.id.btn_cancel:
                KeyboardUtils.hideSoftInput(searchEditText);
                // Hides the keyboard before finishing the host activity.
                getActivity().finish();
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change, even one that empties the field, shows the clear button;
            // afterTextChanged hides it again when the trimmed text is empty.
            clearButton.setVisibility(View.VISIBLE);
            firstLoad = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // This local shadows the field, which is reached through
                // ExploreSearchFragment.this.
                String keyword = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Reload the current page only once when the text becomes empty
                    if (emptyHandled) {
                        ExploreSearchFragment.this.keyword = keyword;
                        NewSearchFragment f = (NewSearchFragment) fragments.get(currentPage);
                        f.loadData(keyword);
                        clearButton.setVisibility(View.GONE);
                        firstLoad = true;
                    }
                    emptyHandled = false;
                } else {
                    // Non-empty text re-arms the one-time reload for the next time the field
                    // becomes empty.
                    emptyHandled = true;
                    if (!ExploreSearchFragment.this.keyword.equals(keyword)) {
                        ExploreSearchFragment.this.keyword = keyword;
                        NewSearchFragment f = (NewSearchFragment) fragments.get(currentPage);
                        f.loadData(keyword);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            try {
                // The trimmed text is checked and sent here, so a whitespace-only query is not
                // sent, matching the text watcher.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    NewSearchFragment f = (NewSearchFragment) fragments.get(currentPage);
                    // Uses the two-argument loadData with true; every other call in this class
                    // uses the one-argument form and is filtered by the keyword check, so this
                    // resends even an unchanged term.
                    f.loadData(searchEditText.getText().toString().trim(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            KeyboardUtils.hideSoftInput(searchEditText);
            // Returning true consumes every action id, so the editor runs no default action of its
            // own.
            return true;
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            try {
                Logger.info("ExploreSearchFragment", "on page selected >>>>>>>>>" + pos);
                // Updated before the lookup so the page just selected is the one loaded.
                currentPage = pos;
                String keyword = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                boolean emptyKeyword = TextUtils.isEmpty(keyword);
                NewSearchFragment f = (NewSearchFragment) fragments.get(currentPage);
                // Each selection reloads the newly shown page with the current term; the branches
                // below also set the field's hint for that tab.
                f.loadData(keyword);
                if (pos == 0) {
                    searchEditText.setHint(R.string.explore_search_hot_key_hint);
                    if (!page0Loaded) {
                        if (emptyKeyword) {
                            NewSearchFragment pf0 = (NewSearchFragment) fragments.get(pos);
                            pf0.loadData(keyword);
                            page0Loaded = true;
                        }
                    }
                } else if (pos == 1) {
                    searchEditText.setHint(R.string.explore_search_user_hint);
                    if (!page1Loaded) {
                        if (emptyKeyword) {
                            NewSearchFragment pf1 = (NewSearchFragment) fragments.get(currentPage);
                            pf1.loadData(keyword);
                            page1Loaded = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the two pages on demand and records each instance the pager actually uses into
     * fragments.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 or 1, or when building throws.
            NewSearchFragment newSearchFragment = null;
            Logger.debug("ExploreSearchFragment", "ShowIndexListFragmentAdapter getItem " + position);
            switch (position) {
                case 0: {
                    try {
                        // Only the hot-key page receives the blockHotUser flag.
                        newSearchFragment = NewSearchFragment_.builder().pageType(0).isBlockHotUser(blockHotUser).build();
                        newSearchFragment.setNewSearchListener(new NewSearchFragment.NewSearchListener() {
                            @Override
                            public void changeContent(String searchName) {
                                // setText in updateEditContent fires the watcher, which loads the
                                // term on the current page; the cursor then moves to the end of
                                // the new text.
                                updateEditContent(searchName);
                                if (!TextUtils.isEmpty(searchName)) {
                                    searchEditText.setSelection(searchName.length());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 1: {
                    try {
                        newSearchFragment = NewSearchFragment_.builder().pageType(1).build();
                        newSearchFragment.setNewSearchListener(new NewSearchFragment.NewSearchListener() {
                            @Override
                            public void changeContent(String searchName) {
                                updateEditContent(searchName);
                                if (!TextUtils.isEmpty(searchName)) {
                                    searchEditText.setSelection(searchName.length());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            return newSearchFragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two labels given to segmentController.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.i("ExploreSearchFragment", "instantiateItem " + position);
            Logger.debug("ExploreSearchFragment", "container " + container);
            // super returns a fragment the FragmentManager already holds for this position, or
            // else calls getItem; recording here keeps the map pointing at the instance shown,
            // including restored ones.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (searchEditText != null) {
                searchEditText.removeTextChangedListener(textWatcher);
                searchEditText.setOnEditorActionListener(null);
            }
        } catch (Exception e) {
            Logger.e("ExploreSearchFragment", e);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opens the keyboard as soon as the view exists, along with the focus requested in
        // initViews.
        KeyboardUtils.showSoftInput(view);
    }

    public void updateEditContent(String searchKey) {
        // Setting text runs the text watcher, so this also starts a search on the current page.
        searchEditText.setText(searchKey);
    }
}
