/*
 * Extends NoExistUserProfileFragment with argument reading, view lookup, click wiring and a
 * builder. onCreate registers the instance with a view notifier and reads userName and
 * isNewStyleWithTagWall before the parent's onCreate runs. Once the view exists, onViewChanged
 * binds four views, attaches the click listeners and then calls applyLayout, so the layout code
 * sees bound fields.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoExistUserProfileFragment_ extends NoExistUserProfileFragment implements HasViews, OnViewChangedListener {

    public static final String USER_NAME_ARG = "userName";

    public static final String IS_NEW_STYLE_WITH_TAG_WALL_ARG = "isNewStyleWithTagWall";

    public View rootView;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so registration targets this instance, and
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for internalFindViewById; it stays null until this returns.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields must be set before applyLayout, which uses each of them without a null
        // check.
        nameText = (TextView) hasViews.internalFindViewById(R.id.name_text);
        topView = hasViews.internalFindViewById(R.id.top_view);
        closeButton = hasViews.internalFindViewById(R.id.btn_close);
        contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.content_layout);
        {
            // The close button and the name text both route to onCloseClicked; a listener is
            // attached only when the view was found.
            final View view = closeButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClicked();
                    }
                });
            }
        }
        {
            final View view = nameText;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClicked();
                    }
                });
            }
        }

        applyLayout();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Missing keys keep the defaults: userName null and isNewStyleWithTagWall false, so the
     * content block is shown.
     */
    public final void restoreArguments() {
        Bundle args = getArguments();
        if (null != args) {
            if (args.containsKey(USER_NAME_ARG)) {
                userName = args.getString(USER_NAME_ARG);
            }
            if (args.containsKey(IS_NEW_STYLE_WITH_TAG_WALL_ARG)) {
                isNewStyleWithTagWall = args.getBoolean(IS_NEW_STYLE_WITH_TAG_WALL_ARG);
            }
        }
    }

    /**
     * Each setter writes one argument and returns the builder for chaining; build attaches the
     * bundle to a new NoExistUserProfileFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NoExistUserProfileFragment> {

        @Override
        public NoExistUserProfileFragment build() {
            NoExistUserProfileFragment_ fragment_ = new NoExistUserProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ userName(String userName) {
            args.putString(USER_NAME_ARG, userName);
            return this;
        }

        public FragmentBuilder_ isNewStyleWithTagWall(boolean isNewStyleWithTagWall) {
            args.putBoolean(IS_NEW_STYLE_WITH_TAG_WALL_ARG, isNewStyleWithTagWall);
            return this;
        }
    }

}
