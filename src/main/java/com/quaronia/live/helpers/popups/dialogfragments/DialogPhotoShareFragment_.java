/*
 * Generated subclass that binds the share dialog's lifecycle. `onCreate` swaps in its notifier,
 * registers itself and copies the argument bundle into fields before the base `onCreate`, then
 * restores the previous notifier. `onCreateView` stores the root, and `onViewCreated` fires the
 * notifier. That fire reaches `onViewChanged`, which looks up the eight views and calls
 * `initViews`. The nested builder creates this subclass with its bundle and can store the show
 * type as a serializable argument.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.LinkAitTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ShowType;

public final class DialogPhotoShareFragment_ extends DialogPhotoShareFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public final void readArguments() {
        // Keys present in the bundle overwrite the fields, and absent keys leave them untouched.
        // The keys "imgUri", "strTag1", "strTag2", "strContent" and "isCanceledOnTouchOutside"
        // differ from the field names, so builder code must use these exact strings.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("imgUri")) {
                this.imageUri = arguments.getString("imgUri");
            }
            if (arguments.containsKey("strTag1")) {
                this.tag1 = arguments.getString("strTag1");
            }
            if (arguments.containsKey("strTag2")) {
                this.tag2 = arguments.getString("strTag2");
            }
            if (arguments.containsKey("strContent")) {
                this.content = arguments.getString("strContent");
            }
            if (arguments.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = arguments.getBoolean("isCanceledOnTouchOutside");
            }
            if (arguments.containsKey("type")) {
                // The stored value is cast back to `ShowType`. When the key is missing, `type`
                // stays null and `initViews` takes the image branch.
                this.type = (ShowType) arguments.getSerializable("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was displaced is put back after the base `onCreate`, so this
        // fragment's registration stays confined to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = onCreateView;
        return onCreateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null until `onCreateView` has kept the root, so every bound field would be null
        // if lookup ran earlier.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight views are assigned before `initViews`, which uses every one of them without
        // null checks.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_dialog_title);
        this.imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_image);
        this.editText = (EditText) hasViews.internalFindViewById(R.id.et_reply);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.tv_send);
        this.cancelButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        this.contentView = (LinkAitTextView) hasViews.internalFindViewById(R.id.tv_content);
        this.tag2View = (TextView) hasViews.internalFindViewById(R.id.tv_tag);
        this.videoIcon = (ImageView) hasViews.internalFindViewById(R.id.btn_video);
        initViews();
    }

    public static PhotoShareFragmentBuilder builder() {
        return new PhotoShareFragmentBuilder();
    }

    /**
     * Arguments collect in the inherited `args` bundle until `build`, which attaches them to a new
     * subclass instance typed as the base class.
     */
    public static class PhotoShareFragmentBuilder extends FragmentBuilder<PhotoShareFragmentBuilder, DialogPhotoShareFragment> {
        @Override
        public DialogPhotoShareFragment build() {
            DialogPhotoShareFragment_ dialogPhotoShareFragment_ = new DialogPhotoShareFragment_();
            dialogPhotoShareFragment_.setArguments(this.args);
            return dialogPhotoShareFragment_;
        }

        public PhotoShareFragmentBuilder setType(ShowType type) {
            // Writes the same "type" key as `type(...)`, so the two calls are interchangeable and
            // whichever runs last wins.
            this.args.putSerializable("type", type);
            return this;
        }

        public DialogPhotoShareFragment_.PhotoShareFragmentBuilder type(ShowType type) {
            // Same effect as `setType`: it stores the type under "type" and returns the builder so
            // calls can be chained.
            args.putSerializable("type", type);
            return this;
        }
    }
}
