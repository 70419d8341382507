/*
 * Wires up the profile share dialog's lifecycle. In onCreate it registers with its own view-change
 * notifier and copies the user and outside-touch flag from the fragment arguments into superclass
 * fields. onCreateView keeps the root view in contentView_. onViewCreated fires the notifier, and
 * its onViewChanged callback finds each view under that root, stores it in a superclass field and
 * runs initViews. Instances come from builder(), whose build attaches the argument bundle.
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

public final class DialogProfileShareFragment_ extends DialogProfileShareFragment implements HasViews, OnViewChangedListener {
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in before init_ so that registerOnViewChangedListener registers
        // with this fragment's own notifier. The previous notifier is restored after
        // super.onCreate, so later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so code in the superclass's onCreate
        // already sees the user and flag fields filled.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the share layout is inflated without attaching it,
        // because the fragment system attaches the returned root itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_fragment_profile_share, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatarview);
        editText = hasViews.internalFindViewById(R.id.edittext);
        confirmButton = hasViews.internalFindViewById(R.id.button_confirm);
        cancelButton = hasViews.internalFindViewById(R.id.button_cancel);
        nameView = hasViews.internalFindViewById(R.id.text_name);
        descriptionView = hasViews.internalFindViewById(R.id.tv_text_desc);
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated so the views exist; it triggers onViewChanged, which
        // binds the fields and then calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public final void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A key is copied only when it is present, so a missing key leaves the field's current
            // value in place instead of resetting it.
            if (args.containsKey("user")) {
                user = args.getParcelable("user");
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
        // Returns null until onCreateView has stored the root, so any lookup made before then
        // finds nothing.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    public static class Builder extends FragmentBuilder<Builder, DialogProfileShareFragment> {


        @Override
        public DialogProfileShareFragment build() {
            // Creates this subclass rather than the superclass, so the lifecycle overrides above
            // run for the returned dialog.
            DialogProfileShareFragment_ fragment_ = new DialogProfileShareFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
