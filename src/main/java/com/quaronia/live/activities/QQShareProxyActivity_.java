/*
 * Subclass that carries out QQShareProxyActivity's annotations. onCreate copies the shareRequest
 * and isShareToQQContacts extras into their fields before super.onCreate, so the base onCreate
 * sees them when it starts the share. No layout is set and no view listener is registered, so the
 * setContentView overrides only send a notification nobody here receives. IntentBuilder writes the
 * extras under the same keys that injectExtras_ reads.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.share.enumerable.ShareRequest;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QQShareProxyActivity_
    extends QQShareProxyActivity
    implements HasViews
{

    /**
     * init_ registers no listener, so this notifier has nobody to tell.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QQShareProxyActivity_() {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Only extras are injected, because the activity has no layout or bound views.
     */
    public final void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves shareRequest null, which the base onCreate reports as an error
            // event and then finishes.
            if (extras_.containsKey(SHARE_REQUEST_EXTRA)) {
                shareRequest = ((ShareRequest) extras_.getParcelable(SHARE_REQUEST_EXTRA));
            }
            if (extras_.containsKey(IS_SHARE_TO_QQ_CONTACTS_EXTRA)) {
                // A missing key leaves the flag false.
                isShareToQQContacts = extras_.getBoolean(IS_SHARE_TO_QQ_CONTACTS_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, because the base onCreate reads shareRequest
        // at once.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The share has already started in onCreate, so a new intent updates the fields but does
        // not start another share.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final static String SHARE_REQUEST_EXTRA = "shareRequest";
    public final static String IS_SHARE_TO_QQ_CONTACTS_EXTRA = "isShareToQQContacts";

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, QQShareProxyActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), QQShareProxyActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment sends the result to that fragment; a non-Activity
            // context falls back to a plain start, and the request code is lost.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder shareRequest(ShareRequest shareRequest) {
            // The cast selects the Parcelable overload of extra, which matches the getParcelable
            // read in injectExtras_.
            return super.extra(SHARE_REQUEST_EXTRA, (Parcelable) shareRequest);
        }

        public IntentBuilder isShareToQQContacts(boolean isShareToQQContacts) {
            return super.extra(IS_SHARE_TO_QQ_CONTACTS_EXTRA, isShareToQQContacts);
        }
    }
}
