/*
 * Subclass of TagAvatarFragment that reads the optional edit image URI argument into imageUri and
 * then calls the parent's initViews once the view exists. During onCreate it makes its own
 * notifier the current one, so the listener registration in init_ binds to this instance. After
 * that it restores the previous notifier. onViewCreated then fires that notifier, which reaches
 * onViewChanged. FragmentBuilder_ places the URI in the argument bundle that build attaches to a
 * new instance.
 */
package com.quaronia.live.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAvatarFragment_
    extends TagAvatarFragment
    implements HasViews, OnViewChangedListener
{

    public final static String EDIT_IMAGE_URI_ARG = "editImageUri";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ makes the static registration in init_ land on this
        // instance; the previous notifier is restored after super.onCreate so the static state is
        // left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so internalFindViewById can search it; it stays null until onCreateView
        // returns.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated so contentView_ is already set when onViewChanged runs
        // initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView runs, lookups return null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    public static TagAvatarFragment_.FragmentBuilder_ builder() {
        return new TagAvatarFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(EDIT_IMAGE_URI_ARG)) {
                // When the bundle or the key is missing, imageUri keeps its field value.
                imageUri = ((Uri) args.getParcelable(EDIT_IMAGE_URI_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TagAvatarFragment_.FragmentBuilder_, TagAvatarFragment>
    {


        @Override
        public TagAvatarFragment build() {
            TagAvatarFragment_ fragment_ = new TagAvatarFragment_();
            // args is the builder's bundle and each editImageUri call writes into it, so setters
            // must come before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagAvatarFragment_.FragmentBuilder_ editImageUri(Uri editImageUri) {
            args.putParcelable(EDIT_IMAGE_URI_ARG, editImageUri);
            return this;
        }

    }

}
