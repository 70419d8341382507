/*
 * Shows a guide dialog that displays one image of a show together with its tags. onCreate sets 20
 * dp side margins and reads the show from the arguments. initViews3 receives a ViewHolder, picks
 * which image to display, configures the OneImgTagView in guide mode, and closes the dialog when
 * the all view is tapped.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.ViewHolder;

public class NewSessionTagClickGuideFragment extends BaseDialogFragment {
    public Show show;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_session_tag_click_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMarginLeft(DensityUtils.dp2px(20.0f));
        setMarginRight(DensityUtils.dp2px(20.0f));
        // The show is read by hand here rather than as an annotated argument. Without a show key
        // the field stays null, and initViews3 closes the dialog.
        if (getArguments() != null && getArguments().containsKey("show")) {
            this.show = (Show) getArguments().getParcelable("show");
        }
    }

    @Override
    public void initViews3(@NonNull ViewHolder viewHolder, @NonNull BaseDialogFragment dialogFragment) {
        if (this.show == null || this.show.images == null || this.show.images.size() <= 0) {
            dismissAllowingStateLoss();
            return;
        }
        OneImgTagView iv_first_img = (OneImgTagView) viewHolder.findView(R.id.iv_first_img);
        // When there are several images, a fresh Show is passed instead, so only its images list
        // is set and the original show is left unchanged.
        Show showToPass = new Show();
        if (this.show.images.size() == 1) {
            showToPass = this.show;
        } else if (this.show.images.size() > 1) {
            // show only the first image that carries tags
            for (int j = 0; j < this.show.images.size(); j++) {
                // For images [A untagged, B with 2 tags, C with 1 tag] the loop stops at B and
                // passes a show holding only B. If no image has tags, the fresh Show goes out with
                // whatever images a new Show holds.
                if (this.show.images.get(j).tags != null && this.show.images.get(j).tags.size() > 0) {
                    Image image = this.show.images.get(j);
                    List<Image> images = new ArrayList<>();
                    images.add(image);
                    showToPass.images = images;
                    break;
                }
            }
        }
        // All three settings are applied through applySettings before setData receives the chosen
        // show.
        iv_first_img.setIsNeedShowTag(true);
        iv_first_img.setShowImageWith320(true);
        iv_first_img.guideMode = true;
        iv_first_img.applySettings();
        iv_first_img.setData(showToPass);

        // A tap anywhere on the all view closes the guide.
        viewHolder.setOnClickListener(R.id.all, new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
