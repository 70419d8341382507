/*
 * A feed ad card for a UgcCardAd. Binding fills the cover image, product name, price and ad copy,
 * and reports a display. A click on onAdClicked reports the click and routes to the ad link. The
 * @ViewById fields are filled by AndroidAnnotations view injection, so setData needs an instance
 * whose views have been injected.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.UgcCardAd;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Router;

@EViewGroup
public class FeedUgcCardAdView extends RelativeLayout implements FeedItemView2<UgcCardAd> {

    private WeakReference<ItemListener> listenerRef;
    private UgcCardAd ad;

    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView nameView;
    @ViewById
    protected TextView priceView;
    @ViewById
    protected RemoteDraweeView imageView;

    private int position;

    public FeedUgcCardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public UgcCardAd getData() {
        return ad;
    }

    @Override
    public void setData(UgcCardAd ad) {
        // A display is reported on every setData that has productInfo, so binding the same ad
        // twice reports twice. Empty strings leave the earlier text or image in place, so a reused
        // view can still show values from an earlier ad.
        this.ad = ad;
        if (this.ad != null) {
            if (this.ad.productInfo != null) {
                AdLogAgent.getInstance().reportDisplay(this.ad);

                if (!TextUtils.isEmpty(this.ad.productInfo.picCover)) {
                    imageView.setImageURI(this.ad.productInfo.picCover);
                }
                if (!TextUtils.isEmpty(this.ad.productInfo.title)) {
                    nameView.setText(this.ad.productInfo.title);
                }
                // The price is always written when productInfo is present, prefixed with the yuan
                // sign.
                priceView.setText("¥" + String.valueOf(this.ad.productInfo.price));
            }
            if (!TextUtils.isEmpty(this.ad.adDoc)) {
                titleView.setText(this.ad.adDoc);
            }
        }
    }

    @Override
    public void setListener(ItemListener itemListener) {

        // The listener is held weakly, so it does not keep its owner alive.
        listenerRef = new WeakReference<>(itemListener);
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
        // Does nothing when there is no ad or the link is empty; otherwise the click is reported
        // before routing.
        if (ad != null && !TextUtils.isEmpty(ad.adLink)) {
            AdLogAgent.getInstance().reportClick(ad, AdLogAgent.ClickType.ITEM);
            Router.routeUri(Uri.parse(ad.adLink), new ContextCallback(getContext()));
        }
    }
}
