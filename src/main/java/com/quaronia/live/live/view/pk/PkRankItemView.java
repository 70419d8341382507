/*
 * Renders one row of a PK contribution ranking from a GiftBillItem: avatar, name, optional badge,
 * coin total and rank marker. updateViews returns without changes for any other data type. The
 * user built during binding is kept in a field so that a tap on the row can post a
 * ViewUserInfoEvent on the default EventBus, which is skipped while the user is logged out.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.views.avatars.Avatar40View;

import org.greenrobot.eventbus.EventBus;

import unnamed.OnViewClickListener;
import unnamed.UserManager;

public class PkRankItemView extends BaseItemView {
    public Avatar40View avatarView;
    public AppCompatTextView nameText;
    public AppCompatTextView incomeText;
    public AppCompatImageView rankIcon;
    public AppCompatTextView rankText;
    public ImageView badgeView;

    public boolean anchor;
    /**
     * Written in updateViews and read by the click listener. It stays null until the first
     * successful bind, so a tap before then posts an event with a null user.
     */
    public User user;

    public PkRankItemView(Context context) {
        super(context);
        initView(context);
    }

    public PkRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void updateViews() {
        if (!(data.getData() instanceof GiftBillItem)) {
            return;
        }
        GiftBillItem giftBillItem = (GiftBillItem) data.getData();
        // The User is rebuilt from the item's user info on every bind, replacing the one used by
        // the click listener.
        user = User.valueOf(giftBillItem.userInfo);
        avatarView.setData(user);
        nameText.setText(user.getName());

        // A resource of 0 means there is no badge. The view is then hidden, so a badge from an
        // earlier bind does not stay visible.
        int badgeRes = User.getBadgeDrawable(user.badge);
        if (badgeRes != 0) {
            badgeView.setVisibility(VISIBLE);
            badgeView.setImageResource(badgeRes);
        } else {
            badgeView.setVisibility(GONE);
        }
        incomeText.setText(String.valueOf(giftBillItem.totalNcoin));

        updateRank(giftBillItem.rank);
    }

    public final void initView(Context context) {
        View view = inflate(context, 2131558898, this);
        rankIcon = view.findViewById(2131362927);
        rankText = view.findViewById(2131364697);
        avatarView = view.findViewById(2131363666);
        incomeText = view.findViewById(2131364657);
        nameText = view.findViewById(2131364658);
        badgeView = view.findViewById(2131362799);

        // Registered once for the whole row. It reads the user field when the tap happens, so it
        // always uses the most recently bound user.
        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (!UserManager.isLoggedOut()) {
                    EventBus.getDefault().post(new ViewUserInfoEvent(null, user));
                }
            }
        });
    }

    // Ranks 1 to 3 show an icon, lower ranks show their number.
    public final void updateRank(int rank) {
        int rankIconRes;
        // Traces: rank 2 shows its icon and hides the text; rank 5 hides the icon and shows "5";
        // rank 0 or a negative rank hides both.
        switch (rank) {
            case 1:
                rankIconRes = 2131231719;
                break;
            case 2:
                rankIconRes = 2131231721;
                break;
            case 3:
                rankIconRes = 2131231723;
                break;
            default:
                rankIconRes = -1;
                break;
        }

        if (rankIconRes == -1) {
            rankIcon.setVisibility(GONE);
        } else {
            rankIcon.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(rankIconRes);
        }

        if (rank > 3) {
            rankText.setVisibility(VISIBLE);
            rankText.setText(String.valueOf(rank));
        } else {
            rankText.setVisibility(GONE);
        }
    }

    /**
     * Only stored; nothing in this class reads the flag.
     */
    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }
}
