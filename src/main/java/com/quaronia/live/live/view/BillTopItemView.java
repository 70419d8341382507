/*
 * Renders one row of a gift ranking list: avatar, name, badge, coin amount and rank. updateViews
 * takes a GiftBillHolder from the item data and passes it to bind(). bind() stores the uid and
 * bill type and fills the views. Tapping the row logs the tap and posts a RankingShowUserInfoEvent
 * with the bound user and type on the default EventBus.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.event.RankingShowUserInfoEvent;
import com.quaronia.live.views.avatars.Avatar40View;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.BillType;
import unnamed.GiftBillHolder;
import unnamed.UserManager;

@EViewGroup(R.layout.item_user_bill_top)
public class BillTopItemView extends BaseItemView {
    @ViewById(R.id.avatar_view)
    public Avatar40View avatar;
    @ViewById(R.id.user_name_text_view)
    public TextView nameView;
    @ViewById(R.id.badge_view)
    public ImageView badgeView;
    @ViewById(R.id.rank)
    public TextView rankText;

    @ViewById(R.id.icon_ranking)
    public ImageView rankIcon;

    @ViewById(R.id.amount_text_view)
    public TextView amountView;

    /**
     * user is rebuilt by each bind() that has userInfo; userId and type come from the holder and
     * feed the click log and the posted event.
     */
    public User user;
    public long userId;
    public BillType type;

    public BillTopItemView(Context context) {
        super(context);
    }

    public BillTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillTopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {
        if (data != null && data.getData() != null) {
            // holder.billId becomes the uid, receiver the bill type and checked the showFollow
            // flag.
            GiftBillHolder holder = (GiftBillHolder) data.getData();
            bind(holder.billId, holder.receiver, holder.giftBillItem, holder.checked);
        }
    }

    @AfterViews
    public void setupViews() {
        setBackgroundResource(R.drawable.bg_user_bill_top_item);
        setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        // Taps do nothing when no user is bound, when the user is hidden on the list, or when
        // logged out.
        if (user == null || user.topHidden) {
            return;
        }
        if (UserManager.isLoggedOut()) {
            return;
        }
        showUserInfo();
    }

    public final void logClick() {
        Map<String, String> args = new HashMap<>();
        String eventName = "";
        String function = "";
        // Any type other than these four leaves the event name and function empty.
        if (type == BillType.TOP) {
            eventName = "liveroom_contributor_tapped";
            function = "current_list";
        } else if (type == BillType.TOTAL_RANKING) {
            eventName = "liveroom_contributor_tapped";
            function = "total_list";
        } else if (type == BillType.USER || type == BillType.PROFILE) {
            eventName = "contributor_tapped";
            function = "icon_user";
        }

        args.put("function_tapped", function);
        // terminal is "anchor" when the stored uid equals the current user's uid and "audience"
        // otherwise; both are compared as strings.
        String terminal = TextUtils.equals(String.valueOf(userId), String.valueOf(Me.getCurrentUser().uid)) ? "anchor" : "audience";
        args.put("terminal", terminal);
        NiceLogAgent.onActionDelayEventByWorker(getContext(), eventName, args);
    }

    public void showUserInfo() {
        logClick();
        EventBus.getDefault().post(new RankingShowUserInfoEvent(this.user, this.type));
    }

    public void bind(long uid, BillType type, GiftBillItem giftBillItem, boolean showFollow) {
        // A null item leaves everything from the previous bind in place, and a null userInfo below
        // does the same for the views and user.
        if (giftBillItem == null) {
            return;
        }
        userId = uid;
        this.type = type;

        if (giftBillItem.userInfo != null) {
            user = User.valueOf(giftBillItem.userInfo);

            if (user != null) {
                // The follow mark on the avatar needs showFollow plus a follow in both directions.
                avatar.setData(user, showFollow && user.follow && user.followMe);
                nameView.setText(user.getName());
                // A drawable id of 0 means the user has no badge, so the badge view is hidden.
                int badge = User.getBadgeDrawable(user.badge);
                if (badge != 0) {
                    badgeView.setVisibility(VISIBLE);
                    badgeView.setImageResource(badge);
                } else {
                    badgeView.setVisibility(GONE);
                }
            } else {
                badgeView.setVisibility(GONE);
            }

            amountView.setText(String.valueOf(giftBillItem.totalNcoin));

            int rank = giftBillItem.rank;
            // -1 marks ranks without an icon: rank 2 shows the second icon and hides the text,
            // while rank 7 hides the icon and shows "7".
            int resId = -1;
            switch (rank) {
                case 1:
                    resId = R.drawable.img_ranked_1_64px;
                    break;
                case 2:
                    resId = R.drawable.img_ranked_2_64px;
                    break;
                case 3:
                    resId = R.drawable.img_ranked_3_64px;
                    break;
                default:
                    break;
            }
            if (resId != -1) {
                rankIcon.setImageResource(resId);
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
            } else {
                rankText.setText(String.valueOf(rank));
                rankIcon.setVisibility(View.GONE);
                rankText.setVisibility(View.VISIBLE);
            }
        }
    }
}
