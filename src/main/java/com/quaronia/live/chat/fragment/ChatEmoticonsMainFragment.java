/*
 * Hosts the chat emoticon keyboard: a ViewPager of grid pages, a horizontal tab strip built from
 * the groups, a page indicator and a backspace button. The pager's pages are every group's
 * fragments laid end to end. getPagePosition and getFragmentAt turn a pager position into a group
 * and an index inside it by walking the groups in order, and countItemsBefore turns a tab into its
 * first page. loadEmoticons builds six fixed groups (history plus five emoji categories), followed
 * by saved groups loaded off the main thread, then wires up the adapters. A
 * ChatEmoticonKeyboardRefreshEvent reruns it. Taps and backspace go to a host that implements both
 * listener interfaces.
 */
package com.quaronia.live.chat.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.R;
import com.quaronia.live.chat.adapter.ChatEmoticonTabAdapter;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.data.adapters.SmartFragmentStatePagerAdapter;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.ObservableEmitter;
import unnamed.ImageUtils2;
import unnamed.RxSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.EmoticonInputListener;
import unnamed.EmoticonEmojis;
import unnamed.NatureEmojis;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TransportEmojis;
import unnamed.ObjectEmojis;
import unnamed.Logger;
import io.reactivex.Observable;
import unnamed.SymbolEmojis;
import unnamed.CrashReporter;
import unnamed.ChatEmoticonManager;

@EFragment(R.layout.fragment_chat_emoticons_main)
public class ChatEmoticonsMainFragment extends Fragment implements EmoticonInputListener, ChatEmoticonGridFragment.OnEmoticonGridClickListener {
    @Override
    public void onEmojiconClicked(Context context, Emojicon emojicon) {
    }

    public interface OnEmoticonSelectListener {
        void onEmoticonClicked(ChatEmoticon emoticon);
    }

    public interface OnBackspaceClickListener {
        void onEmoticonBackspaceClicked(View view);
    }

    /**
     * Pager adapter over a flattened view of the groups. The page count is the sum of every
     * group's fragment count, and getItem returns the fragment at that flat position.
     */
    public static class EmoticonPagerAdapter extends SmartFragmentStatePagerAdapter {
        public final List<EmoticonGroup> groups;

        public EmoticonPagerAdapter(FragmentManager fm, List<EmoticonGroup> groups) {
            super(fm);
            this.groups = groups;
        }

        @Override
        public int getCount() {
            // Adds one per fragment, so group sizes [1, 1, 1, 1, 1, 1, 3, 2] give 11 pages.
            int count = 0;
            for (int i = 0; i < this.groups.size(); ++i) {
                EmoticonGroup group = this.groups.get(i);

                for (int j = 0; j < group.fragments.size(); ++j) {
                    ++count;
                }
            }

            return count;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return getFragmentAt(this.groups, position);
        }
    }

    /**
     * Location of one pager page: groupIndex is its group (and tab), itemIndex is its page within
     * that group, and groupSize is how many pages that group has.
     */
    public static class PagePosition {
        public int groupIndex;
        public int itemIndex;
        public int groupSize;

        public PagePosition(int groupIndex, int itemIndex, int groupSize) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
            this.groupSize = groupSize;
        }
    }

    /**
     * The icon and the ordered pager pages for one group. A group with an empty fragment list adds
     * no pages but still occupies an index in groups.
     */
    public static class EmoticonGroup {
        public Uri iconUri;
        public List<Fragment> fragments;

        public EmoticonGroup(Context context, int iconRes, List<Fragment> fragments) {
            // Resource icons are turned into a Uri so that fixed and saved groups share one icon
            // type.
            this.iconUri = ImageUtils2.getResourceUri(context, iconRes);
            this.fragments = fragments;
        }

        public EmoticonGroup(Uri uri, List<Fragment> fragments) {
            this.iconUri = uri;
            this.fragments = fragments;
        }
    }

    @ViewById(R.id.viewpager)
    public ViewPager viewPager;

    @ViewById(R.id.container)
    public RelativeLayout container;

    @ViewById(R.id.backspace)
    public ImageButton backspaceButton;

    @ViewById(R.id.tab_recycler_view)
    public RecyclerView tabRecyclerView;

    @ViewById(R.id.indicator)
    public StandaloneIndicator indicator;

    public final List<EmoticonGroup> groups = new ArrayList<>();

    public EmoticonPagerAdapter pagerAdapter;
    public ChatEmoticonTabAdapter tabAdapter;
    public LinearLayoutManager tabLayoutManager;

    public OnEmoticonSelectListener emoticonListener;

    public OnBackspaceClickListener backspaceListener;

    /**
     * Handles backspace touches through RepeatListener, configured with 1000 and 50. Each click it
     * produces is forwarded to backspaceListener when one is set.
     */
    public final NiceEmojiconsFragment.RepeatListener repeatListener = new NiceEmojiconsFragment.RepeatListener(1000, 50, new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (backspaceListener != null) {
                backspaceListener.onEmoticonBackspaceClicked(view);
            }

        }
    });

    /**
     * Counts the pages in groups [0, index), which is the flat pager position of group index's
     * first page. With sizes [1, 1, 1, 1, 1, 1, 3, 2], index 7 gives 6 + 3 = 9. An index above
     * groups.size() throws IndexOutOfBoundsException from get.
     */
    public static int countItemsBefore(List<EmoticonGroup> emoticonGroupList, int index) {
        int count = 0;
        for (int i = 0; i < index; i++) {
            if (i >= 0) {
                EmoticonGroup group = emoticonGroupList.get(i);
                count += group.fragments.size();
            }
        }
        return count;
    }

    /**
     * Walks the pages in pager order until the running count reaches targetItem. With the sizes
     * above, target 7 falls in group 6 at item 1, with group size 3. Returns null when targetItem
     * is negative or not below the total.
     */
    public static PagePosition getPagePosition(List<EmoticonGroup> emoticonGroupList, final int targetItem) {
        int count = 0;
        for (int i = 0; i < emoticonGroupList.size(); i++) {
            EmoticonGroup group = emoticonGroupList.get(i);

            for (int j = 0; j < group.fragments.size(); j++) {
                if (targetItem == count) {
                    return new ChatEmoticonsMainFragment.PagePosition(i, j, group.fragments.size());
                }

                ++count;
            }
        }

        return null;
    }

    /**
     * Same walk as getPagePosition, but returns the fragment itself, or null when index is out of
     * range.
     */
    public static Fragment getFragmentAt(List<EmoticonGroup> emoticonGroupList, int index) {
        int count = 0;

        for (int i = 0; i < emoticonGroupList.size(); ++i) {
            EmoticonGroup group = emoticonGroupList.get(i);

            for (int j = 0; j < group.fragments.size(); ++j) {
                if (index == count) {
                    return emoticonGroupList.get(i).fragments.get(j);
                }
                ++count;
            }
        }
        return null;
    }

    public static void sendBackspace(EditText editText) {
        // Dispatches a single key-down (action 0) with key code 67, Android's
        // KeyEvent.KEYCODE_DEL, so the EditText deletes as if its delete key were pressed. No
        // key-up is sent.
        KeyEvent event = new KeyEvent(0L, 0L, 0, 67, 0, 0, 0, 0, 6);
        editText.dispatchKeyEvent(event);
    }

    public final void loadEmoticons() {
        final Context context = getContext();
        // Created here so it can be given this fragment as its listener before the pager adds it.
        final ChatEmoticonHistoryGridFragment historyGridFragment = new ChatEmoticonHistoryGridFragment();
        historyGridFragment.setListener(this);
        final Observable<EmoticonGroup> observable = this.createGroupObservable();
        // Saved groups are built off the main thread and collected into one list, and views are
        // touched only in the main-thread callback. Any exception thrown while building the groups
        // goes to the error consumer and leaves the current pages as they are.
        observable.subscribeOn(RxSchedulers.background()).toList().subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.mainThread()).subscribe(new Consumer<List<EmoticonGroup>>() {
            @Override
            public void accept(List<EmoticonGroup> emoticonGroupList) {
                // The result may arrive after the fragment has lost its activity; in that case
                // nothing is changed.
                if (getActivity() == null) {
                    return;
                }
                // Clearing first lets a refresh rebuild from scratch. The order below fixes the
                // group and page indexes: 0 is history, 1–5 are the emoji categories, and saved
                // groups follow.
                groups.clear();
                // 最近使用的表情
                groups.add(new EmoticonGroup(context, R.drawable.ic_chat_emoji_recently_tab, Arrays.<Fragment>asList(historyGridFragment)));

                // emoji emoticon
                groups.add(new EmoticonGroup(context, R.drawable.ic_chat_emoji_emoticon_tab, Arrays.<Fragment>asList(NiceEmojiconGridFragment.newInstance(EmoticonEmojis.emoticonEmojis, ChatEmoticonsMainFragment.this))));
                // emoji nature
                groups.add(new EmoticonGroup(context, R.drawable.ic_chat_emoji_nature_tab, Arrays.<Fragment>asList(NiceEmojiconGridFragment.newInstance(NatureEmojis.natureEmojis, ChatEmoticonsMainFragment.this))));
                // emoji object
                groups.add(new EmoticonGroup(context, R.drawable.ic_chat_emoji_objects_tab, Arrays.<Fragment>asList(NiceEmojiconGridFragment.newInstance(ObjectEmojis.objectEmojis, ChatEmoticonsMainFragment.this))));
                // emoji place
                groups.add(new EmoticonGroup(context, R.drawable.ic_chat_emoji_places_tab, Arrays.<Fragment>asList(NiceEmojiconGridFragment.newInstance(TransportEmojis.transportEmojis, ChatEmoticonsMainFragment.this))));
                // emoji symbol
                groups.add(new EmoticonGroup(context, R.drawable.ic_chat_emoji_symbols_tab, Arrays.<Fragment>asList(NiceEmojiconGridFragment.newInstance(SymbolEmojis.symbolEmojis, ChatEmoticonsMainFragment.this))));
                // the saved emoticon groups
                groups.addAll(emoticonGroupList);

                // Each load replaces any earlier adapter with a new one over the shared groups
                // list.
                pagerAdapter = new EmoticonPagerAdapter(getChildFragmentManager(), groups);
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(pageChangeListener);

                container.setVisibility(View.VISIBLE);

                // Page 1 is the first emoji category, so the keyboard opens past the history page.
                // pageChangeListener was added just above, so this selection also updates the
                // indicator.
                viewPager.setCurrentItem(1);

                tabAdapter = new ChatEmoticonTabAdapter(groups);
                tabAdapter.setChatEmoticonGroupTabViewHolderClickListener(new ChatEmoticonTabAdapter.OnTabClickListener() {
                    @Override
                    public boolean onTabClick(int position) {
                        // The tab position equals the group index, and selectTab converts it to
                        // that group's first page.
                        return selectTab(position);
                    }
                });

                tabRecyclerView.setAdapter(tabAdapter);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                CrashReporter.report(throwable);
            }
        });
    }

    public final Observable<EmoticonGroup> createGroupObservable() {
        // The fragment is held weakly while the groups are built in the background. If it has been
        // collected, the grids get a null listener and drop taps.
        final WeakReference<ChatEmoticonGridFragment.OnEmoticonGridClickListener> ref = new WeakReference<>(this);

        return Observable.create(new ObservableOnSubscribe<EmoticonGroup>() {
            @Override
            public void subscribe(ObservableEmitter<EmoticonGroup> emitter) throws Exception {
                new ArrayList<>();
                List<ChatEmoticonGroup> emoticonGroups = ChatEmoticonManager.getInstance().getAllGroups();
                int groupCount = emoticonGroups.size();

                for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                    List<Fragment> fragments = new ArrayList<>();
                    ChatEmoticonGroup emoticonGroup = emoticonGroups.get(groupIndex);
                    List<ChatEmoticon> emoticons = emoticonGroup.emoticons;
                    int emoticonCount = emoticons.size();
                    // Eight emoticons per page matches the 4 × 2 grid. For example, 19 emoticons
                    // give pages [0, 8), [8, 16) and [16, 19), so three fragments; an empty group
                    // gives none.
                    byte pageSize = 8;

                    ChatEmoticonGridFragment gridFragment;
                    for (int start = 0; start < emoticonCount; start += pageSize) {
                        List<ChatEmoticon> pageEmoticons = emoticons.subList(start, Math.min(emoticonCount, start + pageSize));
                        // subList is a view of the manager's list, so it is copied into an
                        // ArrayList before going into the arguments Bundle.
                        gridFragment = ChatEmoticonGridFragment_.builder().setEmoticons(new ArrayList<>(pageEmoticons)).build();
                        gridFragment.setListener(ref.get());
                        fragments.add(gridFragment);
                    }

                    // groupIcon is parsed as a Uri string, and each group is emitted as soon as
                    // its pages exist.
                    Uri iconUri = Uri.parse(emoticonGroup.groupIcon);
                    EmoticonGroup group = new EmoticonGroup(iconUri, fragments);
                    emitter.onNext(group);
                }

                emitter.onComplete();
            }
        });

    }

    @AfterViews
    public void initViews() {
        // Tabs scroll horizontally. The manager is kept in a field so page changes can check which
        // tabs are fully visible.
        tabLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(tabLayoutManager);

        // Loading starts only after views are bound, because the result callback uses viewPager,
        // container and tabRecyclerView.
        loadEmoticons();
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.d("ChatEmoticonsMainFragm", "onPageSelected " + position);
            // Maps the flat page back to its group to drive the indicator and the tab.
            // Out-of-range positions are ignored.
            PagePosition pp = getPagePosition(groups, position);
            if (pp == null) {
                return;
            }

            int groupIndex = pp.groupIndex;
            // The indicator is shown only for groups with more than one page; for example, a saved
            // group of 19 emoticons gets a count of 3.
            indicator.setVisibility(pp.groupSize > 1 ? View.VISIBLE : View.GONE);
            indicator.setCount(pp.groupSize);
            indicator.setCurrentItem(pp.itemIndex);
            Logger.d("ChatEmoticonsMainFragm", "onPageSelected " + position + " " + groupIndex);
            // Tab positions are the group indexes, as in the tab adapter and selectTab.
            final int tabIndex = groupIndex;
            // tabAdapter stays null until the first load finishes. The tab strip is scrolled only
            // when the target tab is not fully visible.
            if (tabAdapter != null) {
                if (tabIndex < tabLayoutManager.findFirstCompletelyVisibleItemPosition() || tabIndex > tabLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    tabLayoutManager.scrollToPosition(tabIndex);
                }
                tabAdapter.setSelectedItem(tabIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is looked up on the context first, then on the parent fragment. Both listeners
        // come from the same object, which must implement both interfaces, but only
        // OnEmoticonSelectListener is tested.
        if (context instanceof OnEmoticonSelectListener) {
            this.emoticonListener = (OnEmoticonSelectListener) context;
            this.backspaceListener = (OnBackspaceClickListener) context;
        } else {
            if (!(getParentFragment() instanceof OnEmoticonSelectListener)) {
                throw new IllegalArgumentException(context + " must implement interface " + OnEmoticonSelectListener.class.getSimpleName() + " and " + OnBackspaceClickListener.class.getSimpleName());
            }

            this.emoticonListener = (OnEmoticonSelectListener) this.getParentFragment();
            this.backspaceListener = (OnBackspaceClickListener) this.getParentFragment();
        }

        // Registered on attach and unregistered in onDestroy, so refresh events are received
        // between those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so that taps and backspace after detach reach no stale host.
        this.emoticonListener = null;
        this.backspaceListener = null;
        super.onDetach();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ChatEmoticonKeyboardRefreshEvent event) {
        // Rebuilds every group, page and adapter from the manager's current data.
        this.loadEmoticons();
    }

    // chat emoticon 的点击事件
    @Override
    public void onEmoticonClicked(ChatEmoticon emoticon) {
        // Receives taps from both grid types and passes them to the host. Taps are dropped after
        // detach.
        if (this.emoticonListener != null) {
            this.emoticonListener.onEmoticonClicked(emoticon);
        }
    }

    @Touch({R.id.backspace})
    public void onBackspaceTouch(View view, MotionEvent motionEvent) {
        // Every touch on the backspace button goes to repeatListener, which decides when to fire
        // backspaceListener.
        repeatListener.onTouch(view, motionEvent);
    }

    public final boolean selectTab(int tabIndex) {
        // tabIndex is a group index. With sizes [1, 1, 1, 1, 1, 1, 3, 2], tab 7 goes to page 9.
        // Always returns true to the tab adapter.
        int itemCountForBeforeSections = countItemsBefore(groups, tabIndex);
        viewPager.setCurrentItem(itemCountForBeforeSections);
        return true;
    }
}
