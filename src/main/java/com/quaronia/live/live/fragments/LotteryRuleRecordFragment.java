/*
 * Hosts two child tabs, the lottery rule image and the draw record list, in one container and
 * switches between them by tag. Each onViewCreated rebuilds the tag map, reusing children the
 * child fragment manager kept and creating the rest. showTab adds the chosen child the first time
 * and only shows it afterwards, hiding the other. showRule hands the rule URL to the rule child
 * before switching so the child loads it, and the back arrow forwards to an optional
 * OnBackListener. Tabs switch only after the view exists, since the map is empty before that.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLotteryRuleRecordContainerBinding;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class LotteryRuleRecordFragment extends KtBaseVBFragment<FragmentLotteryRuleRecordContainerBinding> {
    public static final Companion companion = new Companion();
    /**
     * Keyed by tag and refilled each time the view is created, reusing children the child manager still holds.
     */
    public final ArrayMap<String, Fragment> fragments;
    @Nullable
    public OnBackListener listener;


    public LotteryRuleRecordFragment() {
        super(R.layout.fragment_lottery_rule_record_container);
        this.fragments = new ArrayMap<>();
    }

    /**
     * Lets the host react to the back arrow; with no listener set, the click does nothing.
     */
    public interface OnBackListener {
        void onBack();
    }

    public final void setListener(@NotNull OnBackListener onBackListener) {
        this.listener = onBackListener;
    }

    /**
     * Handles both entries in one transaction: the matching tag is added to fragment_container on
     * first use and shown later, and every other added child is hidden. An unknown tag hides all
     * added children.
     */
    public final void showTab(String tag) {
        if (!this.fragments.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Map.Entry<String, Fragment> entry : this.fragments.entrySet()) {
                if (TextUtils.equals(entry.getKey(), tag)) {
                    if (entry.getValue().isAdded()) {
                        transaction.show(entry.getValue());
                    } else {
                        transaction.add(R.id.fragment_container, entry.getValue(), tag);
                    }
                } else if (entry.getValue().isAdded()) {
                    transaction.hide(entry.getValue());
                }
            }
            // Transition 0 is no transition, so the switch has no animation.
            transaction.setTransition(0);
            // The commit goes through even after state has been saved, and
            // executePendingTransactions applies it at once, so the child is added before this
            // method returns.
            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    public final void showRule(@Nullable String ruleUrl) {
        // The URL is set before the tab is shown, so the child's onViewCreated or
        // onHiddenChanged(false) loads it. A child already shown loads it here.
        Fragment fragment = this.fragments.get("fragment_rule");
        if (fragment != null && (fragment instanceof LotteryRuleFragment)) {
            ((LotteryRuleFragment) fragment).setImageUrl(ruleUrl);
            if (fragment.getView() != null && !fragment.isHidden()) {
                ((LotteryRuleFragment) fragment).loadImage(ruleUrl);
            }
        }
        showTab("fragment_rule");
    }

    public final void showRecordTab() {
        showTab("fragment_record");
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first, so only the two children remain in the map, reused by tag when already held.
        this.fragments.clear();
        // Children the manager restored keep these tags, so reusing them avoids adding a second
        // copy of each tab.
        Fragment ruleChild = getChildFragmentManager().findFragmentByTag("fragment_rule");
        Fragment recordChild = getChildFragmentManager().findFragmentByTag("fragment_record");
        this.fragments.put("fragment_rule", ruleChild != null ? ruleChild : LotteryRuleFragment.companion.createInstance());
        this.fragments.put("fragment_record", recordChild != null ? recordChild : LotteryRecordFragment.companion.createInstance());
        ImageView imageView = getBinding().ivBack;
        // Mask 1 tells the Kotlin default helper to use the default for the first optional
        // argument instead of the 0 passed here.
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new Function1<View, Unit>() {
            @Override
            public Unit invoke(@NotNull View it) {
                OnBackListener listener2 = LotteryRuleRecordFragment.this.listener;
                if (listener2 != null) {
                    listener2.onBack();
                }
                // Unit is returned because the click handler is a Kotlin function type.
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final LotteryRuleRecordFragment createInstance() {
            // No arguments are needed; the bundle is left empty.
            Bundle arguments = new Bundle();
            LotteryRuleRecordFragment ruleFragment = new LotteryRuleRecordFragment();
            ruleFragment.setArguments(arguments);
            return ruleFragment;
        }
    }

    @Override
    @NotNull
    public FragmentLotteryRuleRecordContainerBinding initBinding(@NotNull View view) {
        FragmentLotteryRuleRecordContainerBinding bind = FragmentLotteryRuleRecordContainerBinding.bind(view);
        return bind;
    }
}
