/*
 * Concrete subclass of the friend picker that binds the fragment container and supplies a builder
 * for launching it. onCreate registers this activity with its own view-changed notifier, restores
 * the previous one after super.onCreate, then sets the layout. That fires onViewChanged, which
 * binds the container and runs initView to install the choose fragment. The activity reads no
 * extras.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseFriendsActivity_ extends ChooseFriendsActivity
    implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static ChooseFriendsIntentBuilder intent(Context context) {
    return new ChooseFriendsIntentBuilder(context);
  }

  public static ChooseFriendsIntentBuilder intent(Fragment supportFragment) {
    return new ChooseFriendsIntentBuilder(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration must happen while this notifier is installed, so it is done before
    // super.onCreate and the old notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_choose_friends);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so each content change rebinds the container and runs
    // initView again, building a fresh choose fragment.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public final void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    container = ((FrameLayout) hasViews.internalFindViewById(R.id.fragment_container));
    // The container is bound first so that it is set by the time initView adds the fragment.
    initView();
  }

  public static class ChooseFriendsIntentBuilder extends ActivityIntentBuilder<com.quaronia.live.activities.ChooseFriendsActivity_.ChooseFriendsIntentBuilder> {
    public Fragment fragment;

    public ChooseFriendsIntentBuilder(Context context) {
      super(context, ChooseFriendsActivity_.class);
    }

    public ChooseFriendsIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), ChooseFriendsActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Started from a fragment, the result returns there; from a context that is not an activity,
      // the request code is ignored and no result comes back.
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
