/*
 * Binds a shop activity entry. When the item's payload is a ShopActivityData, it loads the cover
 * image from the payload's URL and makes a tap route to the redirect URL. initViews, called by
 * every constructor, finds the cover view before any bind.
 */
package com.quaronia.live.live.view.shop;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.ShopActivityData;

import unnamed.ContextCallback;
import unnamed.OnViewClickListener;
import unnamed.Router;

public class ShopActivityItemView extends BaseItemView {
    public RemoteDraweeView coverImage;

    public ShopActivityItemView(Context context) {
        super(context);
        initViews(context);
    }

    public ShopActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShopActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void updateViews() {
        if (!(data.getData() instanceof ShopActivityData)) {
            return;
        }
        ShopActivityData activity = (ShopActivityData) data.getData();
        // An empty image URL leaves the cover showing whatever was set before.
        if (!TextUtils.isEmpty(activity.getImgUrl())) {
            Uri uri = Uri.parse(activity.getImgUrl());
            coverImage.setUri(uri);
        }
        // Each bind replaces the listener, so a tap uses the activity bound last; an empty
        // redirect URL makes the tap do nothing.
        coverImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (!TextUtils.isEmpty(activity.getRedirectUrl())) {
                    Router.routeUri(Uri.parse(activity.getRedirectUrl()), new ContextCallback(getContext()));
                }
            }
        });
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.item_live_shop_activity, this);
        coverImage = view.findViewById(R.id.fv_shop_activity_cover);
    }
}
