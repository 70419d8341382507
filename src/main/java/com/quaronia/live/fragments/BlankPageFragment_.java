/*
 * Generated AndroidAnnotations subclass that carries out the injection BlankPageFragment declares.
 * During onCreate the arguments are copied into the fields; once the view exists, its child views
 * are looked up and initViews runs. The builder writes the arguments under the same keys
 * injectArguments reads, and title and subtitle travel under "text1" and "text2", not under their
 * field names. Create it through builder() so the arguments bundle is set before the fragment is
 * added.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlankPageFragment_ extends BlankPageFragment implements HasViews, OnViewChangedListener {
    /**
     * These constants match the literal keys used by injectArguments and the builder.
     */
    public static final String BACKGROUND_COLOR_ARG = "backgroundColor";
    public static final String PIC_RES_ID_ARG = "picResId";
    public static final String TEXT1_ARG = "text1";
    public static final String TEXT2_ARG = "text2";
    /**
     * Null until onCreateView, so view lookups before then return null.
     */
    public View rootView;
    /**
     * Collects the listeners registered while it is the current notifier.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the static registration attaches to it, then
        // restores the previous one after super.onCreate so other fragments being created do not
        // share it.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Arguments are injected before super.onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, this triggers onViewChanged and so initViews, e.g. again
        // when the fragment returns from the back stack.
        this.notifier.notifyViewChanged(this);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        // Unchecked cast; a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) view.findViewById(id);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public final void injectArguments() {
        // Missing keys leave the defaults, e.g. a builder with only text1("Hi") gives title "Hi",
        // a null subtitle that is hidden, and picResId -1, so no image.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("backgroundColor")) {
                this.backgroundColor = arguments.getString("backgroundColor");
            }
            if (arguments.containsKey("text1")) {
                this.title = arguments.getString("text1");
            }
            if (arguments.containsKey("text2")) {
                this.subtitle = arguments.getString("text2");
            }
            if (arguments.containsKey("picResId")) {
                this.picResId = arguments.getInt("picResId");
            }
        }
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Runs after onViewCreated, when rootView is set, so the lookups succeed if the layout has
        // these ids.
        this.backgroundLayout = (LinearLayout) hasViews.internalFindViewById(R.id.background);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.title_text);
        this.subtitleText = (TextView) hasViews.internalFindViewById(R.id.subtitle_text);
        this.picImage = (ImageView) hasViews.internalFindViewById(R.id.pic_image);
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BlankPageFragment> {
        @Override // org.androidannotations.api.builder.FragmentBuilder
        public BlankPageFragment build() {
            // The generated subclass is returned under the base type, with the collected
            // arguments.
            BlankPageFragment_ blankPageFragment_ = new BlankPageFragment_();
            blankPageFragment_.setArguments(this.args);
            return blankPageFragment_;
        }

        public FragmentBuilder_ backgroundColor(String backgroundColor) {
            this.args.putString("backgroundColor", backgroundColor);
            return this;
        }

        public FragmentBuilder_ picResId(int picResId) {
            this.args.putInt("picResId", picResId);
            return this;
        }

        /**
         * Sets the title argument.
         */
        public FragmentBuilder_ text1(String text1) {
            this.args.putString("text1", text1);
            return this;
        }

        /**
         * Sets the subtitle argument.
         */
        public FragmentBuilder_ text2(String text2) {
            this.args.putString("text2", text2);
            return this;
        }
    }
}
