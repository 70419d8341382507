/*
 * This AndroidAnnotations subclass of AboutNiceActivityV2 is the class that is actually started.
 * It inflates the layout, finds the annotated views, wires each click id to its handler and then
 * runs the @AfterViews method. The wiring goes through an OnViewChangedNotifier: onCreate makes
 * this activity's notifier current, registers the activity with it and then restores the previous
 * one. Every later setContentView notifies the notifier, which calls onViewChanged. The nested
 * builder creates launch intents for this class from a Context or a Fragment.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(com.quaronia.live.R.string.about_nice)
public final class AboutNiceActivityV2_
        extends AboutNiceActivityV2
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier that holds the registration made in init_ and fires on every
     * setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whichever
        // notifier is current. Restoring the previous notifier afterwards leaves other activities'
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the views, listeners and version text are in
        // place before onCreate returns.
        setContentView(com.quaronia.live.R.layout.activity_about_nice_v2);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change binds the views again and reruns initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutNiceActivityV2_.AboutNiceActivityV2Builder intent(Context context) {
        return new AboutNiceActivityV2_.AboutNiceActivityV2Builder(context);
    }

    public static AboutNiceActivityV2_.AboutNiceActivityV2Builder intent(Fragment supportFragment) {
        return new AboutNiceActivityV2_.AboutNiceActivityV2Builder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids that are not in the layout return null, and the null checks below then skip their
        // listeners.
        aboutLayout = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.live.R.id.about_layout);
        versionText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.about_text);
        View view_about_fourth_page = hasViews.internalFindViewById(com.quaronia.live.R.id.about_fourth_page);
        View view_about_third_page = hasViews.internalFindViewById(com.quaronia.live.R.id.about_third_page);
        View view_about_first_page = hasViews.internalFindViewById(com.quaronia.live.R.id.about_first_page);
        View view_about_second_page = hasViews.internalFindViewById(com.quaronia.live.R.id.about_second_page);
        if (view_about_fourth_page != null) {
            view_about_fourth_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFourthWebPage();
                }
            });
        }
        if (view_about_third_page != null) {
            view_about_third_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openThirdWebPage();
                }
            });
        }
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAboutWebsite();
                }
            });
        }
        if (view_about_first_page != null) {
            view_about_first_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFirstWebPage();
                }
            });
        }
        if (view_about_second_page != null) {
            view_about_second_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSecondWebPage();
                }
            });
        }
        // Runs last, so versionText and every listener are already bound when initViews uses them.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the type of the receiving field decides T, so a mismatched view
        // type fails with ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    public static class AboutNiceActivityV2Builder extends ActivityIntentBuilder<AboutNiceActivityV2Builder> {

        /**
         * Set only by the Fragment constructor; when it is present, start requests go through the
         * fragment.
         */
        public Fragment fragment_;

        public AboutNiceActivityV2Builder(Context context) {
            super(context, AboutNiceActivityV2_.class);
        }

        public AboutNiceActivityV2Builder(Fragment fragment) {
            // The intent is built against the fragment's host activity.
            super(fragment.getActivity(), AboutNiceActivityV2_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes. A fragment receives the result itself. An Activity context
            // gets it in onActivityResult, with any stored options applied. Any other Context
            // simply starts the activity, ignoring requestCode and returning no result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Lets callers chain a follow-up step on the same context after the start.
            return new PostActivityStarter(context);
        }

    }
}
