/*
 * Concrete subclass of the details activity that wires up its views, reads the launching intent's
 * user extra, and supplies a builder for starting it. Creation loads the extra first, and then
 * setting the layout fires the view-changed notifier, which calls initView, so the user is in
 * place before the fragment is built. Any later setContentView or setIntent repeats the
 * notification or the extra load.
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

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandAccountRecommendDetailsActivity_ extends BrandAccountRecommendDetailsActivity
    implements HasViews, OnViewChangedListener {
  /**
   * The builder's user() call and loadExtras share this key, so both sides agree on where the user
   * is stored.
   */
  public static final String USER_EXTRA = "user";
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static BrandAccountRecommendDetailsIntentBuilder intent(Context context) {
    return new BrandAccountRecommendDetailsIntentBuilder(context);
  }

  public static BrandAccountRecommendDetailsIntentBuilder intent(Fragment supportFragment) {
    return new BrandAccountRecommendDetailsIntentBuilder(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The global notifier is swapped for this activity's own so that registerViewListener attaches
    // here; the previous one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged and so initView; it must follow loadExtras, or the
    // fragment would be built with a null user.
    setContentView(R.layout.activity_brand_account_recommend_details);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads extras so that a replaced intent also updates the user field.
    loadExtras();
  }

  public final void registerViewListener(Bundle savedInstanceState) {
    loadExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public final void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // The user is only overwritten when the key is present; with no extras the previous value
      // stays.
      if (extras_.containsKey(USER_EXTRA)) {
        user = ((User) extras_.getParcelable(USER_EXTRA));
      }
    }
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
    initView();
  }

  public static class BrandAccountRecommendDetailsIntentBuilder extends ActivityIntentBuilder<com.quaronia.live.activities.BrandAccountRecommendDetailsActivity_.BrandAccountRecommendDetailsIntentBuilder> {
    public Fragment fragment;

    public BrandAccountRecommendDetailsIntentBuilder(Context context) {
      super(context, BrandAccountRecommendDetailsActivity_.class);
    }

    public BrandAccountRecommendDetailsIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), BrandAccountRecommendDetailsActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A builder made from a fragment starts through that fragment so the result returns to it;
      // from a context that is not an activity, no result can come back and the request code is
      // unused.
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

    public com.quaronia.live.activities.BrandAccountRecommendDetailsActivity_.BrandAccountRecommendDetailsIntentBuilder user(User user) {
      return super.extra("user", user);
    }
  }
}
