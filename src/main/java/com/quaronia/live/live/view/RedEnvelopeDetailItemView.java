/*
 * Shows one red envelope entry with the recipient's name, avatar, amount text and remark. A tap
 * anywhere on the row is reported as a user click to the listener inherited from the base item
 * view.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.RedEnvelopeInfo;
import com.quaronia.live.views.avatars.BaseAvatarView;

public class RedEnvelopeDetailItemView extends AbsRedEnvelopeItemView {
    private final TextView nameView;
    private final BaseAvatarView avatarView;
    private final TextView moneyView;
    private final TextView remarkView;

    /**
     * Last bound info, kept so the row's click handler can pass its user to the listener.
     */
    private RedEnvelopeInfo info;


    public RedEnvelopeDetailItemView(Context context) {
        super(context);

        inflate(context, R.layout.layout_red_envelope_detail_item, this);

        nameView = findViewById(R.id.name_view);
        avatarView = findViewById(R.id.avatar_view);
        moneyView = findViewById(R.id.money_view);
        remarkView = findViewById(R.id.remark_view);

        setOnClickListener(this::onItemClick);
    }

    @Override
    public void bind(RedEnvelopeInfo info) {
        if (info == null) {
            return;
        }

        this.info = info;
        // The info's title serves as the name and its subDesc as the money text.
        nameView.setText(info.title);
        remarkView.setText(info.desc);
        avatarView.setData(info.getUser());
        moneyView.setText(info.subDesc);
    }


    private void onItemClick(View view) {
        itemListener.onUserClick(info.getUser());
    }
}
