/*
 * Shows a titled block of recommended tags inside a list item. updateViews casts the item's data
 * to TagDetailRecommend, sets the title and rebuilds one chip per TagInfo in a TagFlowLayout. A
 * click on the whole view is forwarded to a TagRecommendClickListener that is held only weakly,
 * and setupClickListener must run after the views are bound.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.tagdetail.pojo.TagDetailRecommend;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_tag_detail_recommend)
public class TagDetailRecommendView extends BaseItemView {
    public interface TagRecommendClickListener {
        void onRecommendClick();
    }
    public TagDetailRecommend recommend;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.fl_recommend)
    public TagFlowLayout tagLayout;

    public TagDetailRecommendView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        recommend = (TagDetailRecommend) data.getData();
        // Clears the chips from the previous binding so a reused view doesn't stack old tags on
        // top of the new ones.
        tagLayout.removeAllViews();
        titleView.setText(recommend.title);
        fillTags();
    }

    public final void fillTags() {
        LayoutInflater inflater = LayoutInflater.from(contextRef.get());
        for (TagDetailRecommend.TagInfo tagInfo : recommend.tagInfos) {
            // Passing tagLayout as parent with attachToRoot false gives the chip
            // MarginLayoutParams from TagFlowLayout.generateLayoutParams, which its measure and
            // layout code casts to; the chip is attached by addView below.
            View result = inflater.inflate(R.layout.view_tag_detail_header_item, tagLayout, false);
            TextView nameView = (TextView)result.findViewById(R.id.tv_tag_name);
            TextView countView = (TextView)result.findViewById(R.id.tv_new_count);
            nameView.setText(tagInfo.name);
            // A recommendCount of 5 shows as "(5)".
            countView.setText("(" + tagInfo.recommendCount + ")");
            tagLayout.addView(result);
        }
    }

    public WeakReference<TagRecommendClickListener> listenerRef;

    @AfterViews
    public void setupClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is weakly held, so a click does nothing when none was set or when
                // it has been collected.
                if (TagDetailRecommendView.this.listenerRef != null && TagDetailRecommendView.this.listenerRef.get() != null) {
                    TagDetailRecommendView.this.listenerRef.get().onRecommendClick();
                }
            }
        });
    }

    public void setOnTagRecommendClickListenerWeakReference(TagRecommendClickListener onTagRecommendClickListener) {
        this.listenerRef = new WeakReference<>(onTagRecommendClickListener);
    }

}
