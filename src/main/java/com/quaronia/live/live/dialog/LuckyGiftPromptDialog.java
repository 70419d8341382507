/*
 * Shows a bottom sheet with two child pages in a ViewPager: an explain page at index 0 and a
 * record page at index 1. Both pages get the same PageSwitchListener, which they use to switch the
 * dialog between them, because the pager is set with setScrollable(false). The pages are built in
 * onCreate and handed to the adapter in onViewCreated through the child fragment manager.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.base.vp.BaseFragmentVpAdapter;
import com.quaronia.live.databinding.DialogLuckyGiftPromptBinding;
import com.quaronia.live.live.fragments.LuckyGiftExplainFragment;
import com.quaronia.live.live.fragments.LuckyGiftRecordFragment;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;

public final class LuckyGiftPromptDialog extends KtBaseVBDialogFragment<DialogLuckyGiftPromptBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    @NotNull
    public final PageSwitchListener pageListener = new PageSwitchListener() {
        @Override
        public void showExplain() {
            getBinding().viewPager.setCurrentItem(0);
        }

        @Override
        public void showRecord() {
            getBinding().viewPager.setCurrentItem(1);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(2131886883).setShowBottom(true).setDimAmount(0.0f).setOutCancel(true).setSize(0, DensityUtils.dp(541));
        // Cleared before filling, so the list holds exactly these two pages after each onCreate.
        this.fragments.clear();
        ArrayList<Fragment> arrayList = this.fragments;
        LuckyGiftExplainFragment explainFragment = LuckyGiftExplainFragment.companion.create();
        explainFragment.setPromptListener(this.pageListener);
        arrayList.add(explainFragment);
        ArrayList<Fragment> arrayList2 = this.fragments;
        LuckyGiftRecordFragment recordFragment = LuckyGiftRecordFragment.companion.create();
        recordFragment.setPromptListener(this.pageListener);
        arrayList2.add(recordFragment);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Using the child fragment manager ties the pages to this dialog's own fragment lifecycle.
        BaseFragmentVpAdapter baseFragmentVpAdapter = new BaseFragmentVpAdapter(childFragmentManager, this.fragments);
        getBinding().viewPager.setAdapter(baseFragmentVpAdapter);
        getBinding().viewPager.setScrollable(false);
        // Starts on the explain page.
        getBinding().viewPager.setCurrentItem(0);
    }

    @JvmStatic
    @NotNull
    public static final LuckyGiftPromptDialog create() {
        return Companion.create();
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final LuckyGiftPromptDialog create() {
            return new LuckyGiftPromptDialog();
        }
    }

    @Override
    @NotNull
    public DialogLuckyGiftPromptBinding initBinding(@NotNull View view) {
        DialogLuckyGiftPromptBinding bind = DialogLuckyGiftPromptBinding.bind(view);
        return bind;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_gift_prompt;
    }

    // Lets the child pages switch between the explain and record tabs.
    public interface PageSwitchListener {
        void showExplain();

        void showRecord();
    }
}
