/*
 * Item view for one GIF emoticon search result. bind stores the GifEmoticonData and loads its url
 * into the image view, and getData returns the last bound object. onMeasure makes the item square.
 * imageView is assigned by the ChatEmoticonGifSearchResultItemView_ subclass after inflation, so
 * bind has to wait until then.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mobile.auth.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.GifEmoticonData;

@EViewGroup(2131559147)
public class ChatEmoticonGifSearchResultItemView extends RelativeLayout implements ViewWrapper.ViewBinder<GifEmoticonData> {
    public GifEmoticonData data;

    public ChatEmoticonGifSearchResultItemView(Context context) {
        this(context, null, 0);
    }

    public ChatEmoticonGifSearchResultItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChatEmoticonGifSearchResultItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override  // com.quaronia.live.views.ViewWrapper$ViewBinder
    public void bind(GifEmoticonData data) {
        // Stored before the load starts, so getData returns this object even if the image never
        // loads.
        this.data = data;
        this.imageView.loadUri(Uri.parse(data.url), true);
    }

    public GifEmoticonData getData() {
        return this.data;
    }

    // keeps the item square
    @Override  // android.widget.RelativeLayout
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were already measured by super with the original specs; only this view's own
        // height is replaced. For example, a measured width of 240 px gives a height of 240 px,
        // whatever the height spec asked for.
        this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
    }

    @ViewById(R.id.image)
    public RemoteDraweeView imageView;
}
