/*
 * Blank-page screen built from optional fragment arguments: a background colour string, a title, a
 * subtitle and an image resource. The annotated fields are filled by the generated subclass, which
 * then calls initViews, and initViews hides each text or the image when it was not supplied
 * instead of leaving it empty.
 */
package com.quaronia.live.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BlankPageFragment extends BaseFragment {
    @ViewById(R.id.background)
    public LinearLayout backgroundLayout;
    @FragmentArg
    public String backgroundColor = null;
    @FragmentArg
    public int picResId = -1;
    @ViewById(R.id.pic_image)
    public ImageView picImage;
    @FragmentArg
    public String subtitle;
    @ViewById(R.id.subtitle_text)
    public TextView subtitleText;
    @FragmentArg
    public String title;
    @ViewById(R.id.title_text)
    public TextView titleText;

    @AfterViews
    public void initViews() {
        try {
            if (this.backgroundColor != null && !TextUtils.isEmpty(this.backgroundColor)) {
                // parseColor throws IllegalArgumentException on an unknown colour. The catch below
                // then skips the rest, so the texts and the image keep their layout defaults.
                this.backgroundLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
            }
            if (this.title == null || TextUtils.isEmpty(this.title)) {
                // GONE takes the view out of the layout instead of leaving a blank gap.
                this.titleText.setVisibility(View.GONE);
            } else {
                this.titleText.setText(this.title);
                this.titleText.setVisibility(View.VISIBLE);
            }
            if (this.subtitle == null || TextUtils.isEmpty(this.subtitle)) {
                this.subtitleText.setVisibility(View.GONE);
            } else {
                this.subtitleText.setText(this.subtitle);
                this.subtitleText.setVisibility(View.VISIBLE);
            }
            if (this.picResId != -1) {
                this.picImage.setImageResource(this.picResId);
                this.picImage.setVisibility(View.VISIBLE);
                // The return keeps the GONE below from running when an image was set.
                return;
            }
            this.picImage.setVisibility(View.GONE);
        } catch (Exception e) {
            // A failure such as a missing view is printed; nothing is thrown further.
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container.
        return inflateView(R.layout.fragment_blankpage, inflater, container, savedInstanceState);
    }
}
