/*
 * Bottom-sheet dialog listing the selectable languages. onViewCreated builds the list with a
 * LanguageAdapter whose item taps go to onLanguageSelected. That method closes the dialog, then
 * forwards the chosen LanguageItem to the listener set through setItemListener. The cancel button
 * only closes the dialog. initViews3 supplies the RecyclerView that onViewCreated fills.
 */
package com.quaronia.live.settings.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.settings.adapter.LanguageAdapter;

import unnamed.ViewHolder;
import unnamed.LanguageItem;
import unnamed.OnViewClickListener;

public class LanguageSettingDialog extends BaseDialogFragment {

    /**
     * Optional; when it is null, a selection still closes the dialog but is not reported.
     */
    public LanguageAdapter.OnItemClickListener itemListener;

    public RecyclerView languageList;

    /**
     * 语言被选中
     */
    private void onLanguageSelected(LanguageItem config) {
        // Dismisses first, allowing state loss so a tap after the host has saved its state does
        // not throw; the listener then runs while the dialog is already closing.
        dismissAllowingStateLoss();
        if (itemListener != null) {
            itemListener.onItemClick(config);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides up from the bottom and, unlike the update dialogs, can be closed by an outside
        // tap.
        setAnimStyle(R.style.BottomAnimationDialogTheme).setOutCancel(true).setShowBottom(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LanguageAdapter adapter = new LanguageAdapter(view.getContext());
        adapter.setItemClickListener(this::onLanguageSelected);
        languageList.setLayoutManager(new LinearLayoutManager(getContext()));
        languageList.addItemDecoration(new LanguageAdapter.LanguageItemDecoration(getContext()));
        // With no item animator, updating rows plays no change animations.
        languageList.setItemAnimator(null);
        languageList.setAdapter(adapter);
    }

    @Override
    public void initViews3(@NonNull ViewHolder dialogBuilder, @NonNull BaseDialogFragment baseDialogFragment) {
        dialogBuilder.setOnClickListener(R.id.dialog_cancel, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                LanguageSettingDialog.this.dismissAllowingStateLoss();
            }
        });
        languageList = (RecyclerView) dialogBuilder.findView(R.id.list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    public void setItemListener(LanguageAdapter.OnItemClickListener mOnItemClickListener) {
        this.itemListener = mOnItemClickListener;
    }

    /**
     * No arguments are set, so the item listener has to be given through setItemListener after
     * creation.
     */
    public static LanguageSettingDialog newInstance() {
        return new LanguageSettingDialog();
    }
}
