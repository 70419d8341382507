/*
 * Shows one PK prop as a remote icon with a count badge. The badge appears only when the count is
 * above one, and its background differs for anchor-side and audience-side props. `isSameItem` lets
 * the parent container find the existing view for an incoming item, so it can refresh that view
 * instead of adding a duplicate.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.PkPropItem;

public class LivePkPropItemView extends RelativeLayout {
    public static final String TAG = LivePkPropItemView.class.getSimpleName();

    public PkPropItem item;

    public RemoteDraweeView icon;
    public TextView numView;

    public LivePkPropItemView(Context context) {
        super(context);
        initViews(context);
    }

    public LivePkPropItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePkPropItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.pk_prop_item_layout, this);
        icon = view.findViewById(R.id.prop_icon);
        numView = view.findViewById(R.id.count_text);
    }

    public void setData(PkPropItem item) {
        // A null item is ignored and the view keeps its previous item and display.
        if (item == null) {
            return;
        }
        this.item = item;

        // An empty or null url leaves whatever icon was set before in place.
        if (!TextUtils.isEmpty(item.url)) {
            icon.setUri(Uri.parse(item.url));
        }

        // A count of 1 or less hides the badge; for example, `num` 3 shows "3".
        if (item.num > 1) {
            numView.setText(String.valueOf(item.num));
            numView.setVisibility(VISIBLE);
        } else {
            numView.setVisibility(GONE);
        }
        if (item.isCurrentAnchor()) {
            numView.setBackgroundResource(R.drawable.anchor_round_bg);
        } else {
            numView.setBackgroundResource(R.drawable.audience_round_bg);
        }
    }

    public boolean isSameItem(PkPropItem item) {
        // The match uses `PkPropItem.equals` against the stored item; null never matches.
        return item != null && item.equals(this.item);
    }
}
