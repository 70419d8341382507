/*
 * Shows a single header row followed by one radio-button row per fan page, and lets the user pick
 * one page. Row 0 is always the header, and any other row p maps to fanPages index p - 1;
 * onBindViewHolder, getItemCount, addFanPageList and ShareToViewHolder all rely on that offset.
 * The header shows either an action button or a hint, depending on account.bindStatus, and passes
 * button clicks to OnActionClickListener. Radio rows store their checked state, keyed by row
 * position, in the base class's single-choice helper. They also report the fanPages index of a
 * newly checked row to OnItemCheckedListener.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.R;

import java.util.List;

import unnamed.FacebookPage;
import unnamed.SingleChoiceMode;

/**
 * FB绑定信息
 */
public class FacebookBindInfoAdapter extends FacebookChoiceCapableAdapter<RecyclerView.ViewHolder> {
    /**
     * The header type is returned only for position 0, and every other position is a fan page row.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    public Context context;
    public String headerText;
    public List<FacebookPage> fanPages;
    public Account account;

    public OnActionClickListener actionListener;
    public OnItemCheckedListener choiceListener;

    public interface OnActionClickListener {
        void onActionClick();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position);
    }

    public FacebookBindInfoAdapter(Context context, RecyclerView recyclerView, String headerText,
                                   Account account,
                                   List<FacebookPage> fanPages,
                                   OnActionClickListener actionListener, OnItemCheckedListener choiceListener) {
        // Each adapter gets its own single-choice state, and the RecyclerView is passed up so the
        // base class can find the visible holder of the previous selection and uncheck it.
        super(recyclerView, new SingleChoiceMode());
        this.context = context;
        this.actionListener = actionListener;
        this.choiceListener = choiceListener;
        // The caller's list is kept by reference, so addFanPageList appends to that same list
        // object.
        this.fanPages = fanPages;
        this.account = account;
        this.headerText = headerText;
    }

    public void addFanPageList(List<FacebookPage> fbFanPages) {
        // The start row is taken before appending and includes the header offset. For example,
        // with 3 pages the rows are 0 to 3, so new pages start at row 4.
        int insertStart = fanPages.size() + 1;
        if (fbFanPages.size() > 0) {
            fanPages.addAll(fbFanPages);
        }
        notifyItemRangeInserted(insertStart, fbFanPages.size());
        // The whole list is scanned, not only the new pages, so a page already present whose id
        // matches the account's fan page is checked again. A match at index i is checked at row i
        // + 1.
        for (int i = 0; i < fanPages.size(); i++) {
            if (fanPages.get(i).pageId.equals(account.fanPageId)) {
                int position = i + 1;
                // Goes through the base class, so in single-choice mode any visible, previously
                // checked row is unchecked first.
                setItemChecked(position, true);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(headerText, account.bindStatus);
                return;
            case ITEM_TYPE_NORMAL:
                ((ShareToViewHolder) holder).bind(fanPages.get(position - 1));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                View headerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bind_facebook_info_header_layout, parent, false);
                return new HeaderViewHolder(headerItemView, actionListener);
            case ITEM_TYPE_NORMAL:
                View facebookItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_to_fan_page_item_layout, parent, false);
                return new ShareToViewHolder(facebookItemView, this, choiceListener);
        }

        // getItemViewType yields only the two handled types, so this return is not reached.
        return null;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so an empty page list still shows the header row.
        return fanPages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView hintView;
        public Button actionButton;
        public OnActionClickListener listener;

        public HeaderViewHolder(View itemView, OnActionClickListener listener) {
            super(itemView);

            this.listener = listener;
            titleView = itemView.findViewById(R.id.header_title);
            actionButton = itemView.findViewById(R.id.header_action_view);
            hintView = itemView.findViewById(R.id.header_hint_view);
            actionButton.setOnClickListener(this);
        }

        public void bind(String title, String isBind) {
            titleView.setText(title);
            // Only the exact value "yes" counts as bound: the hint replaces the action button. Any
            // other value shows the button and hides the hint.
            if (isBind.equals("yes")) {
                actionButton.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.header_action_view) {
                listener.onActionClick();
            }
        }
    }

    public static class ShareToViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        public RadioButton radioButton;
        public FacebookChoiceCapableAdapter adapter;
        public OnItemCheckedListener listener;

        public ShareToViewHolder(View itemView, FacebookChoiceCapableAdapter adapter, OnItemCheckedListener listener) {
            super(itemView);
            this.adapter = adapter;
            this.listener = listener;
            radioButton = itemView.findViewById(R.id.share_to_radio_view);
            radioButton.setOnCheckedChangeListener(this);
        }

        public void bind(FacebookPage fanPage) {
            radioButton.setText(fanPage.brandName);
            // Selection state is keyed by row position, including the header, not by list index.
            // The change listener is already attached, so if the recycled button's state differs,
            // this setChecked also runs onCheckedChanged.
            radioButton.setChecked(adapter.isChecked(getPosition()));
        }


        public void setChecked(boolean state) {
            radioButton.setChecked(state);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every change is written to the selection helper by row position. Only a check, not
            // an uncheck, is reported, and it uses the list index: checking row 3 reports fanPages
            // index 2.
            adapter.setItemChecked(getPosition(), isChecked);
            if (isChecked) {
                listener.onItemChecked(getPosition() - 1);
            }
        }
    }
}
