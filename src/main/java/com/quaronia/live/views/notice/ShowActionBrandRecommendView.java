/*
 * Notice row for a brand recommendation tied to a show. It shows the notice user's avatar and
 * name, the brand name and the cover of the first show. Taps on the row or the name go to the user
 * through the inherited userClickListener. The brand text opens a brand page built from
 * notice.brandId, and the image opens the first show in notice.showList. bindNotice fills the
 * brand text and image after the base class binds the shared fields.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.ContextCallback;
import unnamed.Router;

public class ShowActionBrandRecommendView extends BaseNoticeView {
    public final View.OnClickListener brandClickListener;
    public final View.OnClickListener showClickListener;
    public final TextView brandTextView;
    public final SquareDraweeView imageView;

    public ShowActionBrandRecommendView(final Context context, final AttributeSet set) {
        super(context, set);
        this.brandClickListener = new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    // A fresh Brand gets only the BRAND type and the notice's brandId, and the
                    // brand URI is built from those two values.
                    final Brand brand = new Brand();
                    brand.type = Brand.PoiType.BRAND;
                    brand.id = ShowActionBrandRecommendView.this.notice.brandId;
                    Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(ShowActionBrandRecommendView.this.getContext()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        this.showClickListener = new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    // Always opens the first show. An empty or null list throws, and the catch
                    // below absorbs it, so the tap does nothing.
                    final Show show = ShowActionBrandRecommendView.this.notice.showList.get(0);
                    if (ShowActionBrandRecommendView.this.getContext() == null || show == null) {
                        return;
                    }
                    Router.routeUriWithContext(Router.buildShowUri(show), ShowActionBrandRecommendView.this.getContext());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // The layout must be inflated before the findViewById calls below can find anything.
        LayoutInflater.from(context).inflate(2131559066, this);
        this.setOnClickListener(this.userClickListener);
        this.avatarView = (Avatar40View) this.findViewById(2131361956);
        (this.nameView = (TextView) this.findViewById(2131364971)).setOnClickListener(this.userClickListener);
        (this.brandTextView = (TextView) this.findViewById(2131362022)).setOnClickListener(this.brandClickListener);
        (this.imageView = (SquareDraweeView) this.findViewById(2131362639)).setOnClickListener(this.showClickListener);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (this.notice != null) {
            try {
                this.brandTextView.setText((CharSequence) this.notice.brandName);
                // Clearing and blanking the URI first keeps a reused view from showing the
                // previous notice's picture when the new notice has none.
                this.imageView.clearUri();
                this.imageView.setUri("");
                // Uses the first image of the first show. A missing list or image throws, which
                // leaves the brand text set and the image blank.
                Image image = this.notice.showList.get(0).images.get(0);
                // An empty picUrl returns early and leaves the image view cleared.
                if (TextUtils.isEmpty(image.picUrl)) {
                    return;
                }
                this.imageView.setUri(Uri.parse(image.picUrl));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
