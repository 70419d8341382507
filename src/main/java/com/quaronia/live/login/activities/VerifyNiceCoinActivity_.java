/*
 * Subclass of VerifyNiceCoinActivity that sets its layout and provides a builder for intents that
 * start it. onCreate registers this activity as the view listener under its own notifier while the
 * parent's onCreate runs, then inflates the layout. setContentView notifies that notifier, and
 * onViewChanged styles the status bar around the fragment container.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyNiceCoinActivity_
  extends VerifyNiceCoinActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The parent's onCreate requests its first fragment before this layout is set;
    // commitAllowingStateLoss only schedules the transaction, so the container exists by the time
    // it runs.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.activity_multi_account_verify_layout);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }
  
  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each layout set here reruns onViewChanged and so reapplies the status bar styling.
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public static VerifyNiceCoinIntentBuilder intent(Context paramContext)
  {
    return new VerifyNiceCoinIntentBuilder(paramContext);
  }
  
  @Override
  public final void onViewChanged(HasViews paramViewFinder)
  {
    // Looks up the container on this activity directly instead of through the finder argument;
    // here both resolve through findViewById.
    setupWhiteStatusBar(findViewById(R.id.fragment));
  }
  
  public static final class VerifyNiceCoinIntentBuilder
    extends ActivityIntentBuilder<VerifyNiceCoinIntentBuilder>
  {
    private Fragment fragment;
    
    public VerifyNiceCoinIntentBuilder(Context paramContext)
    {
      super(paramContext, VerifyNiceCoinActivity_.class);
    }
    
    @Override
    public final PostActivityStarter startForResult(int paramInt)
    {
      // A fragment, when set, receives the result instead of the context.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        // The given request code lets the started activity deliver its result here.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        // A non-Activity context cannot receive a result, so the activity is just started and the
        // request code goes unused.
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
