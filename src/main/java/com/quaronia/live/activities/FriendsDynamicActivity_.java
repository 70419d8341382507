/*
 * Generated subclass that binds FriendsDynamicActivity's view, drives its setup and provides an
 * intent builder for starting it. onCreate makes viewNotifier the current notifier, registers this
 * activity with it, runs the base onCreate, restores the previous notifier, then sets the layout.
 * Each setContentView overload fires the notifier, which calls onViewChanged to look up rootLayout
 * by id and run initViews. The activity must be started as FriendsDynamicActivity_ for this wiring
 * to happen.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.List;

import org.json.JSONObject;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ShowDetailHelper;
import unnamed.PageType;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;

@ActivityCenterTitleRes(2131821233)
public final class FriendsDynamicActivity_ extends FriendsDynamicActivity implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    // Registration has to happen while viewNotifier is current; after the restore below it would
    // go to the previous notifier instead.
    injectExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(2131558457);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView call re-binds rootLayout and reruns initViews.
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  public final void injectExtras(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The cast expects the view with this id to be a RelativeLayout; any other type throws
    // ClassCastException.
    rootLayout = (RelativeLayout) hasViews.internalFindViewById(2131364258);
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static FriendsDynamicActivity_.FriendsDynamicIntentBuilder intent(Context context) {
    return new FriendsDynamicActivity_.FriendsDynamicIntentBuilder(context);
  }

  public static FriendsDynamicActivity_.FriendsDynamicIntentBuilder intent(Fragment supportFragment) {
    return new FriendsDynamicActivity_.FriendsDynamicIntentBuilder(supportFragment);
  }

  public static class FriendsDynamicIntentBuilder extends ActivityIntentBuilder<FriendsDynamicActivity_.FriendsDynamicIntentBuilder> {
    public Fragment fragment;

    public FriendsDynamicIntentBuilder(Context context) {
      super(context, FriendsDynamicActivity_.class);
    }

    public FriendsDynamicIntentBuilder(Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), FriendsDynamicActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starting from a fragment delivers the result to that fragment. An Activity context goes
      // through ActivityCompat with any stored options. Any other context can only start the
      // activity, so requestCode is dropped and no result comes back.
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

  @Override
  public void onViewShowDetail(List showIds, int position, PageType type, JSONObject filter) {
    ShowDetailHelper.show(this, showIds, position, type, filter);
  }
}
