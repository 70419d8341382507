/*
 * Builds login guide pages on demand for a ViewPager. instantiateItem picks the page class from
 * the position, adds the page to the container and returns the view itself as the page key.
 * destroyItem removes that view again, and isViewFromObject matches by identity. callback is read
 * only when a page is created and infiniteLoop each time the count is asked, so set both before
 * the pager is attached.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.live.login.fragments.LoginWithVisitorFragment;
import com.quaronia.live.login.views.guides.LoginBaseGuideView;
import com.quaronia.live.login.views.guides.LoginGuideView1_;
import com.quaronia.live.login.views.guides.LoginGuideView2_;
import com.quaronia.live.login.views.guides.LoginGuideView3_;

import java.lang.ref.WeakReference;

/**
 * The pages of the login guide, LoginGuideView1 to 3. With infiniteLoop the positions run on and
 * wrap round the three pages. Each page's view id is its position, which the visitor fragment
 * uses to find the selected page.
 */
public class GuideAdapter extends PagerAdapter {

    private static final int PAGE_COUNT = 3;

    public LoginWithVisitorFragment.Callback callback;
    public boolean infiniteLoop;

    private final WeakReference<Context> contextRef;
    private final AttributeSet attrs;

    public GuideAdapter(Context context, AttributeSet attrs) {
        this.contextRef = new WeakReference<>(context);
        this.attrs = attrs;
    }

    @Override
    public int getCount() {
        // With infiniteLoop the count is Integer.MAX_VALUE, so the pager never reaches an end;
        // without it there are exactly three positions.
        return infiniteLoop ? Integer.MAX_VALUE : PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The context is held weakly; once it has been collected, the container's own context
        // builds the page.
        Context context = contextRef.get() != null ? contextRef.get() : container.getContext();
        LoginBaseGuideView page;
        // For example, position 4 gives 4 % 3 = 1, the second page, and position 5 falls to
        // default, the third.
        switch (position % PAGE_COUNT) {
            case 0:
                page = LoginGuideView1_.create(context, attrs, callback);
                break;
            case 1:
                page = LoginGuideView2_.create(context, attrs, callback);
                break;
            default:
                page = LoginGuideView3_.create(context, attrs, callback);
                break;
        }
        // The id is the raw position, not the page index, so two loop positions showing the same
        // page still get different ids.
        page.setId(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the added view itself as the key.
        return view == object;
    }
}
