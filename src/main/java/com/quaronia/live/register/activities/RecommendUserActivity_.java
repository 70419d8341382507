/*
 * Subclass that binds the views and the title-button click for RecommendUserActivity. onCreate
 * registers this instance with its own notifier, then sets the layout. setContentView fires the
 * notifier, and onViewChanged finds the title view and button, attaches the click handler and
 * calls initView. IntentBuilder starts the screen and adds no extras.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserActivity_ extends RecommendUserActivity implements HasViews, OnViewChangedListener  {
    /**
     * Per-instance notifier that each setContentView overload fires.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RecommendUserActivity_.IntentBuilder intent(Context context)  {
        return new RecommendUserActivity_.IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        // The swap makes initInjection register on this instance's notifier; the previous notifier
        // returns after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after registration so the notification reaches onViewChanged.
        setContentView(R.layout.activity_recommend_user);
    }

    @Override
    public void setContentView(int layoutResID)  {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)  {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)  {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void initInjection(Bundle savedInstanceState)  {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)  {
        // Fields stay null when the layout lacks the id; the click handler is attached only to an
        // existing button.
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_center_title));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.btn_title_bar_menustrip));
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendUserActivity_.this.onTitleBarBtnActionClick();
                }
            });
        }
        // initView follows binding because setCenterTitle writes to titleView; any later
        // setContentView call repeats it and replaces the fragment again.
        initView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id)  {
        // Unchecked cast: a caller expecting the wrong view type fails with ClassCastException at
        // the assignment.
        return (T) findViewById(id);
    }

    public static RecommendUserActivity_.IntentBuilder intent(Fragment fragment)  {
        return new RecommendUserActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<RecommendUserActivity_.IntentBuilder> {
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, RecommendUserActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Starts from the fragment's host activity and remembers the fragment so it gets the
            // result.
            super(fragment.getActivity(), RecommendUserActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)  {
            // Fragment first so it receives the result, then an activity context; any other
            // context starts the screen without a result.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
