/*
 * Subclass that injects the account extra and the recycler view into
 * ModifyFacebookAccountActivity. readExtras runs before the parent's onCreate, which needs the
 * account. Setting the layout then fires onViewChanged, which binds the list and calls setupViews.
 * The nested builder makes launch intents that carry the account as a Parcelable.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(value = R.string.title_bind)
public final class ModifyFacebookAccountActivity_
        extends ModifyFacebookAccountActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key for the account extra; setAccount writes the same literal.
     */
    public final static String ACCOUNT_EXTRA = "account";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final OnViewChangedNotifier previousInjector = (OnViewChangedNotifier.replaceNotifier(viewHelper));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must precede super.onCreate, because the parent's onCreate reads account.token.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the overridden setContentView, so setupViews runs inside onCreate, after
        // the layout manager and page list exist.
        setContentView(R.layout.activity_modify_facebook_account);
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

    public static ModifyFacebookAccountActivity_.ModifyFacebookAccountIntentBuilder intent(Context context) {
        return new ModifyFacebookAccountActivity_.ModifyFacebookAccountIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recyclerView));

        // Runs even if the lookup returned null; setupViews uses recyclerView directly, so the
        // layout must contain that id.
        setupViews();
    }

    private void readExtras() {
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            // With no extras or no key, the field keeps its value.
            if (args.containsKey(ACCOUNT_EXTRA)) account = (Account) args.getParcelable(ACCOUNT_EXTRA);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the field is refreshed here; setupViews does not run again, so the adapter keeps
        // the account it was built with.
        readExtras();
    }

    public static final class ModifyFacebookAccountIntentBuilder extends ActivityIntentBuilder<ModifyFacebookAccountIntentBuilder> {

        private Fragment fragment;

        public ModifyFacebookAccountIntentBuilder(Context context) {
            super(context, ModifyFacebookAccountActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches first, then an Activity context with result delivery,
            // otherwise a plain start without the request code.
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

        public final ModifyFacebookAccountIntentBuilder setAccount(Account account) {
            return super.extra("account", (account));
        }
    }
}
