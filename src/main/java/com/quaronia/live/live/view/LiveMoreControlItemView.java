/*
 * Item view for one entry of the live room's "more" control panel. A ControlItem arrives through
 * the base item data, and updateViews draws its icon, label, red dot and enabled state and
 * installs a click handler. A click goes first to the adapter's listener and then records an
 * analytics event for the control type. The profit-estimate entry also clears its stored red-dot
 * flag. liveId and the listener are whatever was set before the click; an unset liveId is passed
 * as null.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.adapter.LiveMoreControlAdapter;

import unnamed.LiveLogger;
import unnamed.ControlItem;
import unnamed.PreferenceUtils;

public class LiveMoreControlItemView extends BaseItemView {

    public String liveId;
    public LiveMoreControlAdapter.ControlClickListener itemClickListener;
    public ImageView iconView;
    public ImageView badgeView;
    public TextView labelView;

    public LiveMoreControlItemView(Context context) {
        this(context, null);
    }

    public LiveMoreControlItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMoreControlItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates with this view as the parent, so the three children are found under this item.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.live_item_control, this);
        iconView = itemView.findViewById(R.id.icon_view);
        badgeView = itemView.findViewById(R.id.badge_view);
        labelView = itemView.findViewById(R.id.label_view);
    }

    /**
     * The listener runs before logging for every type; types not listed in the switch only reach
     * the listener.
     */
    private void onItemAction(ControlItem control, View view) {
        if (itemClickListener != null) {
            itemClickListener.onControlClick(control);
        }

        switch (control.type) {
            case MANAGER:
                LiveLogger.logLiveRoomOperateTapped(getContext(), liveId, "live_room_admin");
                break;
            case RECORD:
                LiveLogger.logLiveRoomOperateTapped(getContext(), liveId, "live_room_screencap");
                break;
            case NOTICE:
                LiveLogger.logLiveRoomOperateTapped(getContext(), liveId, "live_room_notice");
                break;
            case LIGHT:
                LiveLogger.logLiveRoomOperateTapped(getContext(), liveId, "live_room_flashlight");
                break;
            case SWITCH_CAMERA:
                LiveLogger.logLiveRoomOperateTapped(getContext(), liveId, "live_room_camera_toggle ");
                break;
            case HELP:
                LiveLogger.logLiveRoomOperateTapped(getContext(), liveId, "live_room_help");
                break;
            case PROFIT_ESTIMATE:
                LiveLogger.logIncomePredictTapped(getContext(), "live_room");
                // Clears both the stored red-dot flag and the item's showDot; the badge stays
                // visible until updateViews binds this item again.
                PreferenceUtils.putBoolean("key_live_profit_estimate_red_dot", false);
                control.showDot = false;
                break;
        }
    }

    @Override
    public void updateViews() {
        // Nothing is drawn until data is set.
        if (data == null) {
            return;
        }

        // The data payload must be a ControlItem, or the cast throws.
        ControlItem control = (ControlItem) data.getData();

        iconView.setImageResource(control.iconRes);
        if (control.showDot) {
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }

        labelView.setText(control.titleRes);
        // Disabled items also get the alternate label colour.
        this.setEnabled(control.enabled);
        labelView.setTextColor(getResources().getColor(control.enabled ? R.color.live_more_label_color : R.color.live_more_label_color_2));
        // The click handler is rebound on every update and captures this call's control, so a
        // reused view acts on its current item.
        this.setOnClickListener(view -> onItemAction(control, view));
        // Marks the item as seen once it has been bound.
        control.isNew = false;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setOnItemClickListener(LiveMoreControlAdapter.ControlClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
