/*
 * One square tile in the subcategory strip: a remote image, a title and an optional ad-tips label
 * that is created on demand. Views are injected by the generated subclass, and setData fills them
 * from a SubCategory.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.discovery.data.DiscoverDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverSubCategoryItemView extends RelativeLayout {
    @ViewById
    protected RemoteDraweeView image;
    @ViewById
    protected TextView nameText;
    @ViewById
    protected ViewStub adTipsStub;
    /**
     * Stays null until an ad with non-empty tips is shown; after that it holds the view inflated
     * from adTipsStub.
     */
    protected TextView adTipsView;

    public DiscoverSubCategoryItemView(Context context) {
        super(context);
    }

    public void setData(DiscoverDetail.SubCategory subCategory) {
        // A null argument leaves whatever the tile showed before.
        if (subCategory == null) return;
        this.image.setUri(Uri.parse(subCategory.bgUrl));
        this.nameText.setText(subCategory.title);
        // Non-ad tiles hide the tips label if it exists; an ad whose tips are empty leaves the
        // label unchanged.
        if (!subCategory.isAd()) {
            if (this.adTipsView != null) {
                this.adTipsView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(subCategory.tips)) {
            // A ViewStub can be inflated only once, so the resulting view is cached and reused on
            // later calls.
            if (this.adTipsView == null) {
                this.adTipsView = (TextView) adTipsStub.inflate();
                adTipsView.setVisibility(View.VISIBLE);
            }
            this.adTipsView.setText(subCategory.tips);
        }
    }
}
