/*
 * Mutable holder for a guide overlay's relative guide, click listener, dismiss-on-touch flag and
 * callback; its Builder fills one instance in place, and build returns that same instance.
 */
package unnamed;

import android.view.View;

import com.quaronia.live.utils.guide.model.RelativeGuide;

public class GuideOverlayConfig {

    public RelativeGuide guide;
    public View.OnClickListener onClickListener;
    public boolean dismissOnTouch;
    public GuideCallback callback;

    public static class Builder {
        public GuideOverlayConfig product = new GuideOverlayConfig();

        public GuideOverlayConfig build() {
            return product;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.product.onClickListener = listener;
            return this;
        }
    }
}
