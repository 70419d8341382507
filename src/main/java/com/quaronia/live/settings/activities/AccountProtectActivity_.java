/*
 * Extends AccountProtectActivity with the view and intent wiring. The static intent(...) builders
 * put the bind status and phone extras on an Intent. readIntentExtras copies those extras into
 * isPhoneBound and maskedPhone. onViewChanged looks up three views and then calls initViews.
 * onCreate swaps in this instance's notifier so that init_ registers with it, and each
 * setContentView variant then fires onViewChanged once the layout exists. IntentBuilder chooses
 * how to launch, depending on whether it has a fragment, an activity or another kind of context.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(2131820586)
public final class AccountProtectActivity_ extends AccountProtectActivity implements HasViews, OnViewChangedListener {
  public static final String BIND_STATUS_EXTRA = "bindStatus";

  public static final String PHONE_NUMBER_EXTRA = "phoneNumber";

  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intent(Fragment fragment) {
    return new IntentBuilder(fragment);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    // Keys missing from the extras leave the current field values unchanged, so an intent without
    // bindStatus keeps whatever isPhoneBound already held.
    if (extras_ != null) {
      if (extras_.containsKey(BIND_STATUS_EXTRA)) {
        isPhoneBound = extras_.getBoolean(BIND_STATUS_EXTRA);
      }
      if (extras_.containsKey(PHONE_NUMBER_EXTRA)) {
        maskedPhone = extras_.getString(PHONE_NUMBER_EXTRA);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped so that the registration inside init_ goes to
    // viewChangedNotifier_. The previous notifier is restored right after super.onCreate, so the
    // swap lasts only for this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Extras are read before super.onCreate, so isPhoneBound and maskedPhone are already set while
    // the base class creates itself.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout here triggers onViewChanged, so the views are looked up and initViews
    // runs only after this call.
    setContentView(2131558431);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replaced intent is read again so that the fields follow the newest extras.
    readIntentExtras();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    safetyIcon = hasViews.internalFindViewById(R.id.safety_icon);
    phoneHint = hasViews.internalFindViewById(R.id.phone_hint);
    bindLayout = hasViews.internalFindViewById(R.id.bind_layout);
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
    // where the caller assigns the result.
    return (T) findViewById(id);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
    public Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, AccountProtectActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      // The fragment's host activity becomes the context, and the fragment is kept so that results
      // can be sent back to it.
      super(fragment.getActivity(), AccountProtectActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder setBindStatus(boolean bindStatus) {
      return super.extra(BIND_STATUS_EXTRA, bindStatus);
    }

    public IntentBuilder setPhoneNumber(String phoneNumber) {
      return super.extra(PHONE_NUMBER_EXTRA, phoneNumber);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment, if one was given, receives the result. Otherwise an Activity context starts
      // for a result with any stored options. Any other context can only start the activity
      // without a result, and requestCode is dropped.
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
