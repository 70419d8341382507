/*
 * A RecyclerView variant of the ad card that binds through bind(Object) using the ad held in
 * AdItemData. Unlike the first card, it resets every view when a value is missing, so a reused row
 * never keeps an earlier ad's content. A help icon links to the product's help URL only when one
 * is present.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.UgcCardAd;
import com.quaronia.live.feed.rvvertical.views.RVItemView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdItemData;
import unnamed.ContextCallback;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Router;

@EViewGroup
public class FeedUgcCardAdViewV2 extends RVItemView implements FeedItemView2<UgcCardAd> {

    UgcCardAd data;

    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView nameView;
    @ViewById
    protected TextView priceView;
    @ViewById
    protected RemoteDraweeView imageView;

    @ViewById
    protected ImageView doubtIcon;

    private int position;

    public FeedUgcCardAdViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public UgcCardAd getData() {
        return data;
    }

    @Override
    public void setData(UgcCardAd ad) {
        this.data = ad;
        if (this.data != null) {
            if (this.data.productInfo != null) {
                AdLogAgent.getInstance().reportDisplay(this.data);

                if (!TextUtils.isEmpty(this.data.productInfo.picCover)) {
                    imageView.setImageURI(this.data.productInfo.picCover);
                } else {
                    // The cast selects the Uri overload of setImageURI, so null does not match two
                    // overloads.
                    imageView.setImageURI((Uri) null);
                }
                if (!TextUtils.isEmpty(this.data.productInfo.title)) {
                    nameView.setText(this.data.productInfo.title);
                } else {
                    nameView.setText("");
                }
                // The price is rewritten on every bind that has a product. Title, name and image
                // are cleared when empty.
                priceView.setText("¥" + String.valueOf(this.data.productInfo.price));
            } else {
                // With no productInfo, image, name and price are all cleared.
                imageView.setImageURI((Uri) null);
                nameView.setText("");
                priceView.setText("");
            }
            if (!TextUtils.isEmpty(this.data.adDoc)) {
                titleView.setText(this.data.adDoc);
            } else {
                titleView.setText("");
            }

            // The icon is shown only when the ad has a help URL, and hidden otherwise.
            if (this.data.productInfo != null && !TextUtils.isEmpty(this.data.productInfo.helpUrl)) {
                doubtIcon.setVisibility(VISIBLE);
                // The listener reads the data field when clicked, so it uses whichever ad was
                // bound last, and it reports the click with the ITEM type.
                doubtIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdLogAgent.getInstance().reportClick(data, AdLogAgent.ClickType.ITEM);
                        Router.routeUri(Uri.parse(data.productInfo.helpUrl), new ContextCallback(getContext()));
                    }
                });
            } else {
                doubtIcon.setVisibility(GONE);
                // Clearing the listener when the icon is hidden keeps it from routing to an
                // earlier ad's help URL.
                doubtIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public void setListener(ItemListener itemListener) {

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
    public void setType(ItemType itemType) {

    }

    @Click
    protected final void onAdClicked() {
        if (data != null && !TextUtils.isEmpty(data.adLink)) {
            AdLogAgent.getInstance().reportClick(data, AdLogAgent.ClickType.ITEM);
            Router.routeUri(Uri.parse(data.adLink), new ContextCallback(getContext()));
        }
    }

    @Override
    public final void bind(Object object) {
        // Throws ClassCastException if the object is not an AdItemData; a null item is ignored.
        AdItemData item = (AdItemData) object;
        if (item != null) {
            setData(item.ad);
        }
    }
}
