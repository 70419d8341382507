/*
 * Generated subclass that wires the dialog's lifecycle. In `onCreate` it installs its own
 * notifier, registers itself and reads the argument bundle into fields before the base `onCreate`,
 * then restores the previous notifier. `onCreateView` keeps the root view. `onViewCreated` fires
 * the notifier, which calls `onViewChanged` to look up the four views and then run `initViews`.
 * The builder creates this subclass with the accumulated arguments.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogEditTextFragment_ extends DialogEditTextFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public final void readArguments() {
        // Only keys present in the bundle overwrite fields, so values written earlier survive when
        // a key is absent. Because this runs in `onCreate`, a present key overrides a setter call
        // made before showing. Three keys differ from their field names: "strPositive",
        // "strNegative" and "isCanceledOnTouchOutside".
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("nullNotValid")) {
                this.nullNotValid = arguments.getBoolean("nullNotValid");
            }
            if (arguments.containsKey("title")) {
                this.title = arguments.getString("title");
            }
            if (arguments.containsKey("content")) {
                this.content = arguments.getString("content");
            }
            if (arguments.containsKey("strPositive")) {
                this.positiveText = arguments.getString("strPositive");
            }
            if (arguments.containsKey("strNegative")) {
                this.negativeText = arguments.getString("strNegative");
            }
            if (arguments.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = arguments.getBoolean("isCanceledOnTouchOutside");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `replaceNotifier` returns the notifier it displaced. Restoring it after the base call
        // limits this fragment's registration to its own notifier.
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
        // This calls back into `onViewChanged`, so views are bound and `initViews` runs as soon as
        // the base view setup finishes.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until `onCreateView` has stored the root, so lookups made earlier yield
        // null fields.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_dialog_title);
        this.editText = (EditText) hasViews.internalFindViewById(R.id.et_reply);
        this.positiveButton = (Button) hasViews.internalFindViewById(R.id.btn_send);
        this.negativeButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        // `initViews` is called only after all four views are assigned, because it dereferences
        // each of them.
        initViews();
    }

    public static EditTextFragmentBuilder builder() {
        return new EditTextFragmentBuilder();
    }

    /**
     * `build` hands back this subclass typed as the base class, with the builder's bundle as its
     * arguments.
     */
    public static class EditTextFragmentBuilder extends FragmentBuilder<EditTextFragmentBuilder, DialogEditTextFragment> {
        @Override
        public DialogEditTextFragment build() {
            DialogEditTextFragment_ dialogEditTextFragment_ = new DialogEditTextFragment_();
            dialogEditTextFragment_.setArguments(this.args);
            return dialogEditTextFragment_;
        }
    }
}
