/*
 * Adds argument and view binding to DialogAlertFragment. The builder writes each option into a
 * Bundle under the matching base field's name, and build returns an instance of this subclass
 * carrying that Bundle. During onCreate the instance registers itself with its own notifier and
 * copies the arguments into the base fields. After the view is created, the notifier calls
 * onViewChanged, which looks up the four views in the stored root view and then runs initViews.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.TextUiStyle;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogAlertFragment_ extends DialogAlertFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    /**
     * One notifier per instance, so view-change registrations from different dialogs do not mix.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so internalFindViewById can search this root; before onCreateView it is null and
        // every lookup returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered with this notifier, which includes this
        // fragment.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static DialogAlertFragmentBuilder builder() {
        return new DialogAlertFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ land on it; the
        // previous notifier is put back after super.onCreate so other code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base fields already hold their
        // values by the time the dialog and views are built.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public final void injectArguments() {
        Bundle args = getArguments();
        // A missing key leaves the field at its Java default. gravityId stays 0, so initViews
        // falls back to center horizontal; lineSpaceExtra stays 0, which initViews still passes to
        // setLineSpacing because only -1 skips it.
        if (args != null) {
            if (args.containsKey("title")) {
                this.title = args.getCharSequence("title");
            }
            if (args.containsKey("content")) {
                this.content = args.getCharSequence("content");
            }
            if (args.containsKey("strPositive")) {
                this.strPositive = args.getString("strPositive");
            }
            if (args.containsKey("strNegative")) {
                this.strNegative = args.getString("strNegative");
            }
            if (args.containsKey("onlyTitle")) {
                this.onlyTitle = args.getBoolean("onlyTitle");
            }
            if (args.containsKey("isCanceledOnTouchOutside")) {
                this.isCanceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
            if (args.containsKey("gravityId")) {
                this.gravityId = args.getInt("gravityId");
            }
            if (args.containsKey("contentWithStyle")) {
                this.contentWithStyle = (TextUiStyle) args.getParcelable("contentWithStyle");
            }
            if (args.containsKey("lineSpaceExtra")) {
                this.lineSpaceExtra = args.getInt("lineSpaceExtra");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews uses all four views without null checks, so each id must be present in
        // fragment_dialog_alert.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.textViewTitle);
        this.contentView = (TextView) hasViews.internalFindViewById(R.id.textViewContent);
        this.positiveButton = (Button) hasViews.internalFindViewById(R.id.button_ok);
        this.negativeButton = (Button) hasViews.internalFindViewById(R.id.button_cancel);
        initViews();
    }

    public static class DialogAlertFragmentBuilder extends FragmentBuilder<DialogAlertFragmentBuilder, DialogAlertFragment> {
        @Override
        public DialogAlertFragment build() {
            DialogAlertFragment_ fragment_ = new DialogAlertFragment_();
            // The Bundle keys written by the setters below are the same ones injectArguments reads
            // back.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public DialogAlertFragmentBuilder setContent(CharSequence content) {
            this.args.putCharSequence("content", content);
            return this;
        }

        public DialogAlertFragmentBuilder setContentStyle(TextUiStyle textUiStyle) {
            this.args.putParcelable("contentWithStyle", textUiStyle);
            return this;
        }

        public DialogAlertFragmentBuilder setGravity(int gravity) {
            this.args.putInt("gravityId", gravity);
            return this;
        }

        public DialogAlertFragmentBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
            return this;
        }

        public DialogAlertFragmentBuilder setLineSpaceExtra(int lineSpaceExtra) {
            this.args.putInt("lineSpaceExtra", lineSpaceExtra);
            return this;
        }

        public DialogAlertFragmentBuilder setOnlyTitle(boolean onlyTitle) {
            this.args.putBoolean("onlyTitle", onlyTitle);
            return this;
        }

        public DialogAlertFragmentBuilder setNegativeText(String negativeText) {
            this.args.putString("strNegative", negativeText);
            return this;
        }

        public DialogAlertFragmentBuilder setPositiveText(String positiveText) {
            this.args.putString("strPositive", positiveText);
            return this;
        }

        public DialogAlertFragmentBuilder setTitle(CharSequence title) {
            this.args.putCharSequence("title", title);
            return this;
        }

        /**
         * Writes the same title key as setTitle, so whichever is called last wins.
         */
        public DialogAlertFragment_.DialogAlertFragmentBuilder title(CharSequence title) {
            args.putCharSequence("title", title);
            return this;
        }
    }
}
