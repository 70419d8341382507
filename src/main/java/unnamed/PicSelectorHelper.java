/*
 * show builds a fresh config and lets the caller fill it. It returns early without showing
 * anything when there are no pictures. Otherwise it opens a full-screen black Dialog holding a
 * ViewPager, whose adapter creates a RemoteDraweeView for each page on demand and loads it through
 * the config's loader. listView supplies only the Context here.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Full-screen viewer of a list of pictures, opened from a list whose items hold the picture
 * views (viewId). Swiping moves between pictures; a tap closes it.
 */
public class PicSelectorHelper {

    public static void show(View listView, int viewId, Function1<? super PicSelectorConfig, ?> setup) {
        PicSelectorConfig config = new PicSelectorConfig();
        // Runs before anything is read, so the caller's settings decide everything below; its
        // return value is ignored.
        setup.invoke(config);
        final List<String> images = config.getImages();
        if (images.isEmpty()) {
            return;
        }
        final PicImageLoader loader = config.getImageLoader();
        final Dialog dialog = new Dialog(listView.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(listView.getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are made only when the pager needs them and are removed again in
                // destroyItem, so only pages near the current one stay attached.
                RemoteDraweeView view = new RemoteDraweeView(container.getContext());
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                loader.load(view, images.get(position));
                // A tap on any page closes the whole viewer.
                view.setOnClickListener(v -> dialog.dismiss());
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps the start page into range: position 5 with 3 pictures starts on 2, and -1 starts
        // on 0.
        pager.setCurrentItem(Math.max(0, Math.min(config.getCurrentPosition(), images.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
