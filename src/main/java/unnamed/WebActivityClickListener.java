/*
 * Click listener that forwards every click on its view to the held activity's field g by calling
 * c.
 */
package unnamed;

import android.view.View;

import com.sina.weibo.sdk.web.WebActivity;

public final class WebActivityClickListener implements View.OnClickListener {
    /**
     * The activity is set once in the constructor, and every click acts on it.
     */
    public final WebActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.g.c();
    }

    public WebActivityClickListener(WebActivity activity) {
        this.activity = activity;
    }
}
