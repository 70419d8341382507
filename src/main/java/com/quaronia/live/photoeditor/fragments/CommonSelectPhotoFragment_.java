/*
 * Extends the photo-picker fragment with view binding, click wiring and loading of its needCamera
 * argument, using the AndroidAnnotations notifier classes. onCreate registers the fragment and
 * reads the arguments before the parent's onCreate runs. onViewCreated then triggers
 * onViewChanged, which binds the title, panel, overlay and grid views, attaches the close and
 * title handlers and calls initViews.
 */
package com.quaronia.live.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.PopupPhotoBucketsView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonSelectPhotoFragment_ extends CommonSelectPhotoFragment
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is installed only around init_ and super.onCreate, so the
        // registration lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Keeps the parent's inflated root so internalFindViewById has a view to search.
        contentView_ = super.onCreateView(inflater, viewGroup, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static CommonSelectPhotoFragment_.Builder builder() {
        return new CommonSelectPhotoFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The close and title click handlers below are attached only when their views are found.
        titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_left_title);
        bucketsView = (PopupPhotoBucketsView) hasViews.internalFindViewById(R.id.photo_metadata_view);
        toggleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.left_layout);
        overlayView = hasViews.internalFindViewById(R.id.popup_layout);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.gridView);
        View close = hasViews.internalFindViewById(R.id.button_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (toggleLayout != null) {
            toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTitleClicked();
                }
            });
        }
        // Runs only after every view is bound, because initViews uses the grid, panel and overlay
        // straight away.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root view.
        if (contentView_ == null) {
            return null;
        }
        return  (T) contentView_.findViewById(id);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }
    /**
     * needCamera changes only when the key is present, so a fragment built without it keeps the
     * parent's default of true.
     */
    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("needCamera")) {
                needCamera = args.getBoolean("needCamera");
            }
        }
    }

    public static class Builder extends FragmentBuilder<CommonSelectPhotoFragment_.Builder, CommonSelectPhotoFragment> {

        @Override
        public CommonSelectPhotoFragment build() {
            // Creates the subclass, because only it loads the arguments and binds the views.
            CommonSelectPhotoFragment_ fragment_ = new CommonSelectPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * setNeedCamera and needCamera write the same key, so whichever is called last wins.
         */
        public CommonSelectPhotoFragment_.Builder setNeedCamera(boolean needCamera) {
            args.putBoolean("needCamera", needCamera);
            return this;
        }

        public CommonSelectPhotoFragment_.Builder needCamera(boolean needCamera) {
            args.putBoolean("needCamera", needCamera);
            return this;
        }
    }
}
