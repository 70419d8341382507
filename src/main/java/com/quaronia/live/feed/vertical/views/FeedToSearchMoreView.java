/*
 * A fixed-height feed footer with one full-width button. Tapping it logs an analytics event and
 * opens SearchMyFriendsActivity. The data, listener and type calls do nothing; only the position
 * is stored.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.SearchMyFriendsActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.DensityUtils;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;

public class FeedToSearchMoreView extends FrameLayout implements FeedItemView2 {

    private int position;
    WeakReference<Context> contextRef;

    public FeedToSearchMoreView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        // 96dp is the 16dp top padding plus the 48dp button plus the 32dp bottom padding.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(96f)));
        int p = DensityUtils.dp2px(16f);
        setPadding(p,p,p, DensityUtils.dp2px(32f));
        Button recommendBtn = new Button(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48f));
        recommendBtn.setLayoutParams(layoutParams);
        recommendBtn.setBackgroundResource(R.drawable.background_follow_button);
        recommendBtn.setGravity(Gravity.CENTER);
        recommendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        recommendBtn.setTextColor(getResources().getColor(R.color.main_color));
        recommendBtn.getPaint().setFakeBoldText(true);
        recommendBtn.setText(context.getText(R.string.more_recommendations_and_follow));
        recommendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner try keeps an analytics failure from stopping navigation. The outer try
                // catches a failed start, including the case where the weakly held context has
                // been collected and get() returns null.
                try {
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("from", "feed_empty");
                        map.put("function_tapped", "more");
                        NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Starts the activity from the context captured at construction, not from
                    // getContext().
                    contextRef.get().startActivity(new Intent(contextRef.get(), SearchMyFriendsActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addView(recommendBtn);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setListener(ItemListener itemListener) {

    }

    @Override
    public void setType(ItemType itemType) {

    }
}
