/*
 * Subclass that reads the jsonStr extra. Once the layout is set, it binds the image, message and
 * close button by id, attaches the close click handler, and then calls initViews, so the parent's
 * logic always sees bound views. IntentBuilder starts ErrorActivity_ from a context or from a
 * fragment.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(2131821171)
public final class ErrorActivity_ extends ErrorActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key read by injectExtras_.
     */
    public static final String JSON_STR_EXTRA = "jsonStr";
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static ErrorActivity_.IntentBuilder intent(Context context) {
        return new ErrorActivity_.IntentBuilder(context);
    }

    public static ErrorActivity_.IntentBuilder intent(Fragment fragment) {
        return new ErrorActivity_.IntentBuilder(fragment);
    }

    /**
     * Both steps happen before super.onCreate and setContentView, so their order here has no
     * effect.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * When the key is absent, jsonStr stays null, which initViews treats the same as empty.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(JSON_STR_EXTRA)) {
                jsonStr = extras_.getString(JSON_STR_EXTRA);
            }
        }
    }

    /**
     * The layout is set last, and that triggers onViewChanged and so initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558451);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading extras again updates jsonStr, but initViews only runs when the content view is
        // set.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The three fields are looked up by id; a view missing from the layout leaves its field null.
     * The click listener is attached only when the button exists. initViews runs last because it
     * reads these fields, and this repeats on every setContentView call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        errorImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.error_image));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message_view));
        closeButton = ((Button) hasViews.internalFindViewById(R.id.close_button));
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ErrorActivity_.this.onCloseClicked();
                }
            });
        }
        initViews();
    }

    /**
     * Builds the launch intent for ErrorActivity_.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ErrorActivity_.IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ErrorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ErrorActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Prefers the fragment so it receives the result. Otherwise an Activity context starts for
         * a result with any options, and any other context starts the activity without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            (Activity) context,
                            intent,
                            requestCode,
                            lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
