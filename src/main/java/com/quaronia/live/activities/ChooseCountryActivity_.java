/*
 * Concrete subclass of the country picker that binds its views and click handlers and offers a
 * builder for launching it. onCreate registers this activity with its own view-changed notifier
 * and then sets the layout, which fires onViewChanged. That binds the three views, wires clicks on
 * the search field, back arrow and clear button, and finally runs initViews. The picker takes no
 * extras and returns its choice through the activity result.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCountryActivity_ extends ChooseCountryActivity
    implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static ChooseCountryIntentBuilder intent(Context context) {
    return new ChooseCountryIntentBuilder(context);
  }

  public static ChooseCountryIntentBuilder intent(Fragment supportFragment) {
    return new ChooseCountryIntentBuilder(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the global notifier makes registerViewListener attach to this activity's notifier;
    // the old one is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, and it is this call that leads to view binding and
    // initViews.
    setContentView(R.layout.activity_choose_country);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies listeners, so replacing the content view rebinds the
    // fields and runs initViews again.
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
    listView = ((IndexableListView) hasViews.internalFindViewById(R.id.lv_choose_country));
    searchEdit = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_choose_country_search));
    clearButton = ((ImageButton) hasViews.internalFindViewById(R.id.ib_choose_country_clear));
    // The back arrow is looked up only to attach its click handler; no field keeps it.
    View view_1 = hasViews.internalFindViewById(R.id.ib_titled_arrow);
    // Each view is wired only if the layout contains it, so a missing id leaves that handler unset
    // instead of failing.
    if (searchEdit != null) {
      searchEdit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onSearchClick();
        }
      });
    }
    if (view_1 != null) {
      view_1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackClick();
        }
      });
    }
    if (clearButton != null) {
      clearButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onClearClick();
        }
      });
    }
    // Runs last so that listView, searchEdit and clearButton are already bound when initViews uses
    // them.
    initViews();
  }

  public static class ChooseCountryIntentBuilder extends ActivityIntentBuilder<com.quaronia.live.activities.ChooseCountryActivity_.ChooseCountryIntentBuilder> {
    public Fragment fragment;

    public ChooseCountryIntentBuilder(Context context) {
      super(context, ChooseCountryActivity_.class);
    }

    public ChooseCountryIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), ChooseCountryActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Started from a fragment, the result goes back to that fragment; from a plain context that
      // is not an activity, the screen opens without any result, so a caller that needs the chosen
      // country must pass an activity or fragment.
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
