/*
 * Hosts a ViewPager whose adapter offers a practically endless run of pages that alternate between
 * a blank View and a text label. The adapter is created and attached only after the pager has been
 * bound. Each page is built on demand, added to the pager's container and removed again when the
 * pager discards it.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class NiceStreamingStickerView extends RelativeLayout {

    @ViewById
    public ViewPager pager;

    public StickerPagerAdapter adapter;


    /**
     * Needs pager to be assigned already; called before binding, setAdapter would fail on a null
     * pager.
     */
    @AfterViews
    public void setupAdapter() {
        adapter = new StickerPagerAdapter();
        pager.setAdapter(adapter);
    }


    public NiceStreamingStickerView(Context context) {
        super(context);
    }

    public NiceStreamingStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceStreamingStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public class StickerPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View ret = null;
            // pages alternate between an empty view and a text view
            switch (position % 2) {
                case 0: {
                    View view = new View(getContext(), null);
                    ret = view;
                }
                break;
                case 1: {
                    TextView view = new TextView(getContext(), null);
                    view.setTextSize(24);
                    view.setText("test");
                    ret = view;
                }
                break;
            }
            // The page view itself is returned as the key object, and isViewFromObject matches it
            // by identity.
            container.addView(ret);
            return ret;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the pager effectively unbounded, with the even/odd rule
            // deciding each page.
            return Integer.MAX_VALUE;
        }

    }
}
