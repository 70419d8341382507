package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class VerifyNiceCoinActivity_
  extends VerifyNiceCoinActivity
  implements ViewFinder, ViewChangedListener
{
  private final ViewInjector viewNotifier = new ViewInjector();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    ViewInjector localViewInjector = ViewInjector.swap(this.viewNotifier);
    ViewInjector.setListener(this);
    super.onCreate(paramBundle);
    ViewInjector.swap(localViewInjector);
    // super.onCreate has already committed a transaction into R.id.fragment. This works because
    // commits run later on the main thread, after this layout is set.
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
    this.viewNotifier.injectViews(this);
  }
  
  public static VerifyNiceCoinIntentBuilder intent(Context paramContext)
  {
    return new VerifyNiceCoinIntentBuilder(paramContext);
  }
  
  @Override
  public final void onViewChanged(ViewFinder paramViewFinder)
  {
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
    public final ActivityStartResult start(int paramInt)
    {
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, -1);
      } else if ((this.context instanceof Activity)) {
        // Request code -1 means the started activity delivers no result here.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, -1, this.options);
      } else {
        // A non-Activity context starts the screen without options and without a result.
        this.context.startActivity(this.intent);
      }
      return new ActivityStartResult(this.context);
    }
  }
}
