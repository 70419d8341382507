/*
 * Wires up the tag share dialog's lifecycle. onCreate registers this fragment with its own
 * view-change notifier and copies tagUri, the tag name and the outside-touch flag from the
 * arguments into superclass fields. onCreateView keeps the root view in contentView_.
 * onViewCreated then fires the notifier, whose onViewChanged callback finds each view under that
 * root, assigns the superclass fields and calls initViews. builder() returns a Builder whose build
 * attaches its argument bundle to a new instance.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogTagShareFragment_ extends DialogTagShareFragment implements HasViews, OnViewChangedListener {
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed first so the registration in init_ is kept on it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so canceledOnTouchOutside already holds its
        // value when onCreateDialog applies it later.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // If the superclass returns no view, the tag share layout is inflated here,
            // unattached.
            contentView_ = inflater.inflate(R.layout.dialog_fragment_tag_share, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tagImageView = hasViews.internalFindViewById(R.id.tag_image);
        editText = hasViews.internalFindViewById(R.id.edittext);
        positiveButton = hasViews.internalFindViewById(R.id.button_confirm);
        negativeButton = hasViews.internalFindViewById(R.id.button_cancel);
        tagNameView = hasViews.internalFindViewById(R.id.text_tag_name);
        descriptionView = hasViews.internalFindViewById(2131364956);
        // initViews runs only after every field above is assigned, because it may dereference the
        // description, image, name, button and text views.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public final void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("tagUri")) {
                tagUri = args.getString("tagUri");
            }
            if (args.containsKey("strTagName")) {
                // The tag name is read from the key strTagName, so a caller's bundle must use that
                // key for tagName to be filled.
                tagName = args.getString("strTagName");
            }
            if (args.containsKey("isCanceledOnTouchOutside")) {
                canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    public static class Builder extends FragmentBuilder<Builder, DialogTagShareFragment> {


        @Override
        public DialogTagShareFragment build() {
            // Creates this subclass so the overrides above run; the builder's bundle becomes the
            // fragment's arguments.
            DialogTagShareFragment_ fragment_ = new DialogTagShareFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
