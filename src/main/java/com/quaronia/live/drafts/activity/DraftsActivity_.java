package com.quaronia.live.drafts.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class DraftsActivity_ extends DraftsActivity implements ViewFinder, ViewChangedListener {

  private final ViewInjector viewChangedNotifier = new ViewInjector();

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return (findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(((ViewFinder) this));
  }

  public static DraftsActivity_.DraftsIntentBuilder intent(Context context) {
    return new DraftsActivity_.DraftsIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(ViewFinder hasViews) {
    // Runs after every setContentView call on this activity.
    initFragment();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Listener registration during super.onCreate goes to this instance's notifier. The previous
    // notifier is restored afterwards.
    ViewInjector previousNotifier = ViewInjector.replaceNotifier(viewChangedNotifier);
    ViewInjector.registerOnViewChangedListener(((ViewChangedListener) this));
    super.onCreate(savedInstanceState);
    ViewInjector.replaceNotifier(previousNotifier);
    // The layout must contain R.id.fragment, the container initFragment adds into.
    setContentView(R.layout.activity_fragment_container_no_title);
  }

  public static final class DraftsIntentBuilder
      extends ActivityIntentBuilder<DraftsActivity_.DraftsIntentBuilder> {

    private Fragment fragment;

    public DraftsIntentBuilder(Context context) {
      super(context, DraftsActivity_.class);
    }

    @Override
    public final ActivityStartResult startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, -1);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, -1, options);
        } else {
          context.startActivity(intent);
        }
      }
      return new ActivityStartResult(context);
    }

  }

}
