/*
 * Displays one share-channel entry. bind copies a PopupShareAdapter.ShareItem's title, icon,
 * tinted background and optional photo URI into child views. Those view fields are assigned after
 * inflation by the ShareChannelItemView_ subclass. The last item bound is kept in data and
 * returned by getData.
 */
package com.quaronia.live.share.popups.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.adapters.PopupShareAdapter;
import com.quaronia.live.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageUtils2;

@EViewGroup(2131559280)
public class ShareChannelItemView extends RelativeLayout implements ViewWrapper.ViewBinder<PopupShareAdapter.ShareItem> {
    @ViewById(R.id.container)
    public RelativeLayout container;

    @ViewById(R.id.text)
    public TextView title;

    @ViewById(com.mobile.auth.R.id.image)
    public ImageView icon;

    @ViewById(R.id.photo)
    public RemoteDraweeView photo;

    public PopupShareAdapter.ShareItem data;

    public ShareChannelItemView(Context context) {
        super(context);
    }

    /**
     * Builds the icon background by passing a fixed resource id and tintColor to
     * ImageUtils2.getTintedDrawable, so each item gets its own backgroundColor.
     */
    public static Drawable createIconDrawable(Context context, int tintColor) {
        return ImageUtils2.getTintedDrawable(context, 2131231458, tintColor);
    }

    public PopupShareAdapter.ShareItem getData() {
        return this.data;
    }

    @Override
    public void bind(PopupShareAdapter.ShareItem shareItem) {
        // A null item is ignored, which leaves the previously bound data and views unchanged.
        if (shareItem == null) {
            return;
        }
        this.data = shareItem;
        // Any exception while filling the views is printed and swallowed, so a failure part-way
        // keeps the setters that already ran.
        try{
            this.title.setText(shareItem.title);
            this.icon.setImageDrawable(shareItem.icon);
            ImageUtils2.setViewBackground(this.icon, createIconDrawable(getContext(), shareItem.backgroundColor));

            // subtitle carries the photo URI here: an empty or null value hides the photo, and
            // anything else is parsed and shown.
            if(TextUtils.isEmpty(shareItem.subtitle)){
                this.photo.setVisibility(GONE);
            }else {
                this.photo.setVisibility(VISIBLE);
                this.photo.setUri(Uri.parse(shareItem.subtitle));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
