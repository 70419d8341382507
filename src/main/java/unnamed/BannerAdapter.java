/*
 * No page view is reused. Each call to instantiateItem builds a new RemoteDraweeView, adds it to
 * the container and returns that same view as the page's key. isViewFromObject matches by
 * identity, and destroyItem removes that view. The list is kept as the reference passed in, not
 * copied.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.discover.LiveDiscoverCardItem;

import java.util.List;

/**
 * Pages of a live banner: each card's picture (corners rounded by cornerRadius pixels, 0 for
 * square corners); a tap routes to the card's url.
 */
public class BannerAdapter extends PagerAdapter {

    private final List<LiveDiscoverCardItem> items;
    private final int cornerRadius;

    public BannerAdapter(List<LiveDiscoverCardItem> items) {
        this(items, 0);
    }

    public BannerAdapter(List<LiveDiscoverCardItem> items, int cornerRadius) {
        this.items = items;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position and
        // never touches items.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        final LiveDiscoverCardItem item = items.get(position);
        RemoteDraweeView imageView = new RemoteDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The radius is in pixels, so 12 means 12 px. Zero or a negative value leaves the view's
        // default hierarchy untouched.
        if (cornerRadius > 0) {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius));
        }
        // An empty pic leaves the page blank, but the click listener below is still attached.
        if (!TextUtils.isEmpty(item.pic)) {
            imageView.setUri(Uri.parse(item.pic));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url makes the tap do nothing.
                if (!TextUtils.isEmpty(item.url)) {
                    // The route gets the container's context, the same one the page view was built
                    // with.
                    Router.routeUri(Uri.parse(item.url), new ContextCallback(context));
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
