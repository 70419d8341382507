/*
 * Generated AndroidAnnotations subclass of the drafts activity that sets a fragment container
 * layout and adds the list fragment once the views exist. onCreate swaps in its own view-change
 * notifier, registers itself, restores the previous notifier, then sets the layout. setContentView
 * notifies, and onViewChanged calls initFragment. The nested builder creates intents that start
 * this subclass, which carries the view wiring the base class needs.
 */
package com.quaronia.live.drafts.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftsActivity_ extends DraftsActivity implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return (findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  public static DraftsActivity_.DraftsIntentBuilder intent(Context context) {
    return new DraftsActivity_.DraftsIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Runs only after the layout is set, so the R.id.fragment container exists when the fragment
    // is added.
    initFragment();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    // No extras are injected here, as the base class declares none.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_fragment_container_no_title);
  }

  public static final class DraftsIntentBuilder
      extends ActivityIntentBuilder<DraftsActivity_.DraftsIntentBuilder> {

    private Fragment fragment;

    public DraftsIntentBuilder(Context context) {
      super(context, DraftsActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // Starts through a fragment if one is set, otherwise through an Activity context with the
      // stored options; a non-Activity context uses plain startActivity and gets no result.
      if (fragment!= null) {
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
