/*
 * Shows one red envelope item as plain text: the bound info's title and description fill the two
 * text views of the inflated item layout.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.RedEnvelopeInfo;

public class RedEnvelopeDebrisItemView extends AbsRedEnvelopeItemView {

    private TextView titleView;
    private TextView descView;


    public RedEnvelopeDebrisItemView(Context context) {
        super(context);

        inflate(context, R.layout.layout_red_envelope_debris_item, this);

        titleView = findViewById(R.id.title_view);
        descView = findViewById(R.id.desc_view);
    }

    @Override
    public void bind(RedEnvelopeInfo info) {
        // A null info leaves the previously shown text in place, because the views are not
        // touched.
        if (info == null) {
            return;
        }

        titleView.setText(info.title);
        descView.setText(info.desc);
    }

}
