/*
 * Extends the photo-editing fragment with view binding and argument loading, using the
 * AndroidAnnotations notifier classes. onCreate registers this fragment as a view-changed listener
 * and copies Bundle arguments into the parent's fields. onViewCreated then fires onViewChanged,
 * which looks up the crop views and buttons, wires their click handlers and calls initViews. The
 * nested Builder fills the Bundle that loadArguments reads, so both must use the same key strings.
 */
package com.quaronia.live.photoeditor.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonEditPhotoFragment_ extends CommonEditPhotoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Each instance owns its notifier: init_ registers the fragment with it, and onViewCreated
     * fires it once the layout exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only while init_ and super.onCreate run, so the
        // registration in init_ lands on this instance's notifier; the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Uses the parent's view when it returns one, otherwise inflates the edit layout with
        // attachToRoot false, because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_edit_photo, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so the stored root view is already in place when
        // onViewChanged searches it.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed hierarchy go while the fragment lives
        // on; onViewChanged binds them again for the next view.
        contentView_ = null;
        cropView = null;
        cropContainer = null;
        loadingLayout = null;
        cropButton = null;
        borderButton = null;
    }

    public static CommonEditPhotoFragment_.Builder builder() {
        return new CommonEditPhotoFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent, which is why each click handler below is
        // attached only behind a null check.
        cropView = (CropView) hasViews.internalFindViewById(R.id.crop_view);
        cropContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.crop_view_container);
        loadingLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.loading_layout);
        cropButton = (AppCompatImageView) hasViews.internalFindViewById(R.id.crop_btn);
        borderButton = (AppCompatImageView) hasViews.internalFindViewById(R.id.border_btn);
        View rotateButton = hasViews.internalFindViewById(R.id.rotate_btn);
        View backButton = hasViews.internalFindViewById(R.id.back_btn);
        View saveButton = hasViews.internalFindViewById(R.id.save_btn);
        if (rotateButton != null) {
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRotateClicked();
                }
            });
        }
        if (borderButton != null) {
            borderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBorderClicked();
                }
            });
        }
        if (cropButton != null) {
            cropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCropClicked();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSaveClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times bind
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return  (T) contentView_.findViewById(id);
    }

    /**
     * Runs before super.onCreate, so the argument fields already hold their values when the
     * parent's onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * A field changes only when its key is present; a null Bundle or a missing key keeps the
     * default. The keys differ from the fields: "title" fills imagePath, "preScaleInBox" fills
     * showBorderOnStart, "preCrop" fills showCropOnStart.
     */
    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("processUri")) {
                imageUri = args.getParcelable("processUri");
            }
            if (args.containsKey("title")) {
                imagePath = args.getString("title");
            }
            if (args.containsKey("preScaleInBox")) {
                showBorderOnStart = args.getBoolean("preScaleInBox");
            }
            if (args.containsKey("preCrop")) {
                showCropOnStart = args.getBoolean("preCrop");
            }
        }
    }

    /**
     * For example, builder().setProcessUri(uri).setPreCrop(true).build() gives a fragment whose
     * imageUri is uri and showCropOnStart is true after onCreate, while showBorderOnStart keeps
     * its default.
     */
    public static class Builder extends FragmentBuilder<CommonEditPhotoFragment_.Builder, CommonEditPhotoFragment> {

        @Override
        public CommonEditPhotoFragment build() {
            CommonEditPhotoFragment_ fragment_ = new CommonEditPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CommonEditPhotoFragment_.Builder setPreCrop(boolean preCrop) {
            args.putBoolean("preCrop", preCrop);
            return this;
        }

        public CommonEditPhotoFragment_.Builder setPreScaleInBox(boolean preScaleInBox) {
            args.putBoolean("preScaleInBox", preScaleInBox);
            return this;
        }

        public CommonEditPhotoFragment_.Builder setProcessUri(Uri processUri) {
            args.putParcelable("processUri", processUri);
            return this;
        }

        public CommonEditPhotoFragment_.Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }
    }
}
