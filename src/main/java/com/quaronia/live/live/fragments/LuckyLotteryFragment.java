/*
 * Hosts up to three game pages, a gashapon machine and two turntables, as child fragments switched
 * by a tab bar. onCreate reads uid, lid and open_turntable from the arguments that
 * Companion.create writes. onViewCreated registers the children in pages under fixed keys, hands
 * them the ids and listeners, then calls setupTabs. setupTabs builds tabs from two stored
 * preference flags and maps each tab position to a page key in tabKeys. A selected tab's key goes
 * to showPage, which adds, shows or hides children in one transaction. setGachaListener and
 * setProbabilityListener reach the children only inside onViewCreated, so they must be called
 * before it.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLotteryContainerBinding;
import com.quaronia.live.live.dialog.probability.ProbabilityLotteryDialog;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.BalanceListener;
import unnamed.PreferenceUtils;

public final class LuckyLotteryFragment extends KtBaseVBFragment<FragmentLotteryContainerBinding> {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * These three values come from the arguments in onCreate; each is 0 or false when there are no
     * arguments.
     */
    public long uid;
    public long lid;
    public boolean openTurntable;
    @Nullable
    public ProbabilityLotteryDialog.LotteryListener probabilityListener;
    @NotNull
    public final ArrayMap<String, Fragment> pages = new ArrayMap<>();
    /**
     * The three children are created once with this fragment and reused each time the view is
     * recreated.
     */
    @NotNull
    public final LuckTurnTableFragment turnTableFragment = LuckTurnTableFragment.create();
    @NotNull
    public final SuperLuckTurnTableFragment superTurnTableFragment = SuperLuckTurnTableFragment.Companion.newInstance();
    @NotNull
    public final GachaMachineFragment gachaFragment = GachaMachineFragment.FACTORY.create();
    @Nullable
    public GachaMachineFragment.ControlListener gachaListener;
    /**
     * Passes the new game-coin balance to every child that is added and implements
     * BalanceListener. Hidden children are still notified.
     */
    @NotNull
    public final PositionListener pageListener = new PositionListener() {
        @Override
        public void onPageChanged(int position) {
            for (Fragment fragment : pages.values()) {
                if (fragment.isAdded() && (fragment instanceof BalanceListener)) {
                    ((BalanceListener) fragment).onGameCoinChanged(position);
                }
            }
        }
    };
    /**
     * Maps each tab position to a page key. The layout depends on the preference flags; for
     * example, when only the turntables are enabled, position 0 is "turntable" rather than
     * "gashapon".
     */
    @NotNull
    public final ArrayMap<Integer, String> tabKeys = new ArrayMap<>();

    public LuckyLotteryFragment() {
        super(2131558773);
    }

    /**
     * Inflates one tab view, sets its title, and gives it wrap_content width and match_parent
     * height so it fills the tab bar's height.
     */
    public final View createTabView(String title) {
        View view = View.inflate(getContext(), 2131559082, null);
        ((TextView) view.findViewById(2131364810)).setText(title);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Intrinsics.checkNotNull(view);
        return view;
    }

    /**
     * With both flags on there are tabs 0 gashapon, 1 turntable and 2 super turntable, and tab 1
     * is selected when openTurntable is true, else tab 0. With only the second flag there are
     * turntable (0) and super turntable (1), and tab 0 is selected whatever openTurntable is. With
     * only the first flag there is a single gashapon tab.
     */
    public final void setupTabs() {
        boolean selectTurntable = false;
        boolean show1 = PreferenceUtils.getBoolean("gashapon_icon_show", true);
        boolean show2 = PreferenceUtils.getBoolean("rotary_icon_show", true);
        // With both flags off no tab is built, so no child page is ever added.
        if (!show1 && !show2) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        if (show1) {
            this.tabKeys.put(0, "gashapon");
            arrayList.add(getString(2131821260));
            if (show2) {
                arrayList.add(getString(2131822601));
                arrayList.add(getString(2131820872));
                this.tabKeys.put(1, "turntable");
                this.tabKeys.put(2, "turntable_super");
                selectTurntable = this.openTurntable;
            }
        } else {
            arrayList.add(getString(2131822601));
            arrayList.add(getString(2131820872));
            this.tabKeys.put(0, "turntable");
            this.tabKeys.put(1, "turntable_super");
        }
        // The listener is registered before any tab is added, so the first added tab, which
        // TabLayout selects by itself, already shows its page.
        requireBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NotNull TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                String key = tabKeys.get(tab.getPosition());
                selectPage(LuckyLotteryFragment.this, key);
            }

            @Override
            public void onTabUnselected(@NotNull TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabReselected(@NotNull TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }
        });
        for (Object obj : arrayList) {
            TabLayout.Tab newTab = requireBinding().tabLayout.newTab();
            Intrinsics.checkNotNullExpressionValue(newTab, "newTab(...)");
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            newTab.setCustomView(createTabView((String) obj));
            requireBinding().tabLayout.addTab(newTab);
        }
        // Index 1 is requested only in the both-flags case; selecting the tab that is already
        // selected does not call onTabSelected again.
        TabLayout.Tab tabAt = requireBinding().tabLayout.getTabAt(selectTurntable ? 1 : 0);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Does nothing when pages is empty or the key is null or empty. For each entry it first
     * removes a fragment that holds the same tag but is not the stored instance, such as one the
     * manager restored. It then adds or shows the matching child, using its key as the tag, and
     * hides every other child that is added.
     */
    public final void showPage(String key) {
        if (!this.pages.isEmpty()) {
            if (!(key == null || key.length() == 0)) {
                FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction(...)");
                for (Map.Entry<String, Fragment> entry : this.pages.entrySet()) {
                    Fragment restored = getChildFragmentManager().findFragmentByTag(entry.getKey());
                    if (restored != null && restored != entry.getValue()) {
                        beginTransaction.remove(restored);
                    }
                    if (TextUtils.equals(entry.getKey(), key)) {
                        if (entry.getValue().isAdded()) {
                            beginTransaction.show(entry.getValue());
                        } else {
                            beginTransaction.add(2131362503, entry.getValue(), key);
                        }
                    } else if (entry.getValue().isAdded()) {
                        beginTransaction.hide(entry.getValue());
                    }
                }
                // Transition 0 is no transition, so the switch happens without animation.
                beginTransaction.setTransition(0);
                beginTransaction.commitAllowingStateLoss();
                // Running the commit at once keeps isAdded current, so a quick second tab switch
                // shows an existing child instead of adding it twice.
                getChildFragmentManager().executePendingTransactions();
                return;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Each argument is read separately, and a missing bundle falls back to 0 or false.
        this.uid = arguments != null ? arguments.getLong("uid") : 0L;
        Bundle arguments2 = getArguments();
        this.lid = arguments2 != null ? arguments2.getLong("lid") : 0L;
        Bundle arguments3 = getArguments();
        this.openTurntable = arguments3 != null ? arguments3.getBoolean("open_turntable") : false;
        Logger.log("LuckyLotteryFragment", "onCreate: openTurntable = " + this.openTurntable);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The map is cleared and refilled with the same instances on every view creation, so the
        // keys always point at the current children.
        this.pages.clear();
        this.pages.put("gashapon", this.gachaFragment);
        this.pages.put("turntable", this.turnTableFragment);
        this.pages.put("turntable_super", this.superTurnTableFragment);
        GachaMachineFragment gachaMachineFragment = this.gachaFragment;
        gachaMachineFragment.setIds(String.valueOf(this.lid), String.valueOf(this.uid));
        gachaMachineFragment.setListener(this.gachaListener);
        gachaMachineFragment.setLuckyListener(this.pageListener);
        gachaMachineFragment.setProbabilityListener(this.probabilityListener);
        LuckTurnTableFragment luckTurnTableFragment = this.turnTableFragment;
        luckTurnTableFragment.withIds(String.valueOf(this.lid), String.valueOf(this.uid));
        luckTurnTableFragment.setLotteryListener(this.pageListener);
        luckTurnTableFragment.setDialogListener(this.probabilityListener);
        SuperLuckTurnTableFragment superLuckTurnTableFragment = this.superTurnTableFragment;
        superLuckTurnTableFragment.setIds(String.valueOf(this.lid), String.valueOf(this.uid));
        superLuckTurnTableFragment.setLotteryListener(this.pageListener);
        superLuckTurnTableFragment.setDialogListener(this.probabilityListener);
        // Tabs are built last because the first tab selection may add a child, which must already
        // have its ids and listeners.
        setupTabs();
    }

    /**
     * Static accessors that let the anonymous tab listener reach the private state.
     */
    public static final ArrayMap getPages(LuckyLotteryFragment fragment) {
        return fragment.pages;
    }

    public static final ArrayMap getTabKeys(LuckyLotteryFragment fragment) {
        return fragment.tabKeys;
    }

    public static final void selectPage(LuckyLotteryFragment fragment, String key) {
        fragment.showPage(key);
    }

    @NotNull
    @Override
    public FragmentLotteryContainerBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLotteryContainerBinding bind = FragmentLotteryContainerBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public final void setGachaListener(@Nullable GachaMachineFragment.ControlListener listener) {
        this.gachaListener = listener;
    }

    public final void setProbabilityListener(@Nullable ProbabilityLotteryDialog.LotteryListener listener) {
        this.probabilityListener = listener;
    }

    /**
     * One int callback. pageListener implements it to pass the value on to every added child that
     * implements BalanceListener.
     */
    public interface PositionListener {
        void onPageChanged(int position);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final LuckyLotteryFragment create(boolean openTurntable, long uid, long lid) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("open_turntable", openTurntable);
            bundle.putLong("uid", uid);
            bundle.putLong("lid", lid);
            LuckyLotteryFragment luckyLotteryFragment = new LuckyLotteryFragment();
            luckyLotteryFragment.setArguments(bundle);
            return luckyLotteryFragment;
        }
    }
}
