/*
 * Subclass that gives SearchFacebookFriendsActivity its layout and its single button's behaviour.
 * onCreate installs this activity's notifier around the parent's onCreate, then sets the layout,
 * which fires onViewChanged. The find-friends button then opens BindFacebookAccountActivity and
 * closes this screen. Unlike the other screens here, onViewChanged calls no setupViews, as the
 * parent declares none.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(value = R.string.facebook)
public final class SearchFacebookFriendsActivity_
        extends SearchFacebookFriendsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The notifier must be current before the registration below and restored after the
        // parent's onCreate.
        final OnViewChangedNotifier previousInjector = (OnViewChangedNotifier.replaceNotifier(viewHelper));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the overridden setContentView, which triggers onViewChanged.
        setContentView(R.layout.activity_search_facebook_friends);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public static SearchFacebookFriendsActivity_.SearchFacebookIntentBuilder intent(Context context) {
        return new SearchFacebookFriendsActivity_.SearchFacebookIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Looked up as a plain View because only its click matters; if the id is missing, nothing
        // is wired.
        final View view_ = finder.internalFindViewById(R.id.btn_find_friends);

        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SearchFacebookFriendsActivity activity = SearchFacebookFriendsActivity_.this;
                    activity.startActivity(new Intent(activity, BindFacebookAccountActivity.class));
                    // Finishing right after the start takes this screen off the back stack, so
                    // Back from the bind screen skips it.
                    activity.finish();
                }
            });
        }
    }

    public static final class SearchFacebookIntentBuilder extends ActivityIntentBuilder<SearchFacebookFriendsActivity_.SearchFacebookIntentBuilder> {

        private Fragment fragment;

        public SearchFacebookIntentBuilder(Context context) {
            super(context, SearchFacebookFriendsActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches first, then an Activity context with result delivery,
            // otherwise a plain start that drops the request code.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
