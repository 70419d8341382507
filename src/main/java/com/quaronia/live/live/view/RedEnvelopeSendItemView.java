/*
 * Shows one red envelope offer with a title, a description and a send button. A tap on the button
 * hands the bound info to the listener inherited from the base item view.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.RedEnvelopeInfo;

public class RedEnvelopeSendItemView extends AbsRedEnvelopeItemView {
    private TextView titleView;
    private TextView descView;

    private RedEnvelopeInfo info;


    public RedEnvelopeSendItemView(Context context) {
        super(context);

        inflate(context, R.layout.layout_red_envelope_send_item, this);

        titleView = findViewById(R.id.title_view);
        descView = findViewById(R.id.desc_view);

        findViewById(R.id.send_view).setOnClickListener(this::onSendClick);
    }

    @Override
    public void bind(RedEnvelopeInfo info) {
        // Stored before the null check, so a send tap after bind(null) passes null on.
        this.info = info;

        if (info == null) {
            return;
        }

        titleView.setText(info.title);
        descView.setText(info.desc);
    }


    private void onSendClick(View view) {
        itemListener.onSendClick(info);
    }

}
