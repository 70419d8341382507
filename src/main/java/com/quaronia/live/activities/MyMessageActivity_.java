/*
 * Generated subclass that reads the index extra, drives MyMessageActivity's setup and provides an
 * intent builder. onCreate installs viewNotifier, reads index, registers this activity, runs the
 * base onCreate, restores the previous notifier, then sets the layout, whose notifier callback
 * runs initViews. Because index is read before the layout is set, initViews always sees the
 * extra's value.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONObject;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ShowDetailHelper;
import unnamed.PageType;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;

public final class MyMessageActivity_ extends MyMessageActivity implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public static final String INDEX_EXTRA = "index";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    // Extras are read and the listener is registered while viewNotifier is current, ahead of the
    // base onCreate.
    injectExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(2131558968);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
    readIndexExtra();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // No views are bound here, as the base class declares none with ViewById.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent refreshes index, but initViews is not rerun here, so a fragment already created
    // keeps its earlier arguments.
    readIndexExtra();
  }

  public final void readIndexExtra() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // Only a present key overwrites index; with no extras or no key it keeps -1, or whatever an
      // earlier intent set.
      if (extras_.containsKey(INDEX_EXTRA)) {
        index = extras_.getInt(INDEX_EXTRA);
      }
    }
  }

  public static MyMessageActivity_.MyMessageIntentBuilder intent(Context context) {
    return new MyMessageActivity_.MyMessageIntentBuilder(context);
  }

  public static MyMessageActivity_.MyMessageIntentBuilder intent(Fragment supportFragment) {
    return new MyMessageActivity_.MyMessageIntentBuilder(supportFragment);
  }

  public static class MyMessageIntentBuilder extends ActivityIntentBuilder<MyMessageActivity_.MyMessageIntentBuilder> {
    public Fragment fragment;

    public MyMessageIntentBuilder(Context context) {
      super(context, MyMessageActivity_.class);
    }

    public MyMessageIntentBuilder(Fragment fragment) {
      // Uses the fragment's activity as the context, which requires the fragment to be attached.
      super(fragment.getActivity(), MyMessageActivity_.class);
      this.fragment = fragment;
    }

    public MyMessageActivity_.MyMessageIntentBuilder index(int index) {
      // Stores the value under "index", the key readIndexExtra looks for.
      return super.extra(INDEX_EXTRA, index);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Fragment starts return the result to the fragment, and an Activity context passes
      // lastOptions through ActivityCompat. Any other context starts without a request code, so no
      // result is delivered.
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
