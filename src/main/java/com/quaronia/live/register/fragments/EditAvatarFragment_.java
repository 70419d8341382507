/*
 * Subclass of EditAvatarFragment used at runtime. It reads the fragment arguments into the
 * annotated fields, then, once the view exists, wires the rotate button and runs initViews.
 * onCreate installs this fragment's notifier while arguments are restored and puts the previous
 * one back afterwards. onViewCreated then fires it, which calls onViewChanged. The builder creates
 * this subclass with an argument bundle whose keys match the ones restoreArguments reads.
 */
package com.quaronia.live.register.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditAvatarFragment_ extends EditAvatarFragment
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public View contentView;

    @Nullable
    @Override
    public <T extends View> T internalFindViewById(@IdRes int i) {
        // Returns null before onCreateView has stored the root view.
        return this.contentView == null ? null : (T) this.contentView.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside initArgs attach this fragment to its
        // own notifier; the old notifier is restored once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.initArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find the rotate button.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    public final void initArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.restoreArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clicks on the rotate button call rotate; initViews runs whether or not the button was
        // found.
        View rotateBtn = hasViews.internalFindViewById(R.id.btn_edit_avatar_rotate);

        if (rotateBtn != null) {
            rotateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rotate();
                }
            });
        }
        initViews();
    }

    public static EditAvatarFragmentBuilder builder() {
        return new EditAvatarFragmentBuilder();
    }

    public final void restoreArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Each field keeps its current value when its key is absent.
            if (arguments.containsKey("avatarRawUri")) {
                avatarRawUri = arguments.getParcelable("avatarRawUri");
            }
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
        }
    }

    public static class EditAvatarFragmentBuilder
            extends FragmentBuilder<EditAvatarFragmentBuilder, EditAvatarFragment> {

        @Override
        public EditAvatarFragment build() {
            EditAvatarFragment_ fragment = new EditAvatarFragment_();
            // The builder's bundle becomes the arguments that restoreArguments reads in onCreate.
            fragment.setArguments(this.args);
            return fragment;
        }

        public EditAvatarFragmentBuilder setRawUri(Uri uri) {
            // Stored under the same key that restoreArguments looks up.
            this.args.putParcelable("avatarRawUri", uri);
            return this;
        }
    }
}
