package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class RegisterLoginAntispamActivity_
  extends RegisterLoginAntispamActivity
  implements ViewFinder
{
  /**
   * Must match the literal key read in loadIntentExtras and written by setIsRegister.
   */
  public static final String IS_REGISTER_EXTRA = "isRegister";
  private final ViewInjector viewNotifier = new ViewInjector();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    ViewInjector localViewInjector = ViewInjector.swap(this.viewNotifier);
    // Extras are read before super.onCreate, so isRegister is already set for anything the parent
    // does during creation.
    loadIntentExtras();
    super.onCreate(paramBundle);
    ViewInjector.swap(localViewInjector);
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
  
  public static RegisterLoginIntentBuilder intent(Context paramContext)
  {
    return new RegisterLoginIntentBuilder(paramContext);
  }
  
  private void loadIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // Without the key, isRegister keeps its current value, which is false by default.
    if (localBundle != null && localBundle.containsKey("isRegister")) {
      this.isRegister = localBundle.getBoolean("isRegister");
    }
  }
  
  @Override
  public final void setIntent(Intent paramIntent)
  {
    // A new intent re-reads the extra, so isRegister always follows the latest intent.
    super.setIntent(paramIntent);
    loadIntentExtras();
  }
  
  public static final class RegisterLoginIntentBuilder
    extends ActivityIntentBuilder<RegisterLoginIntentBuilder>
  {
    private Fragment fragment;
    
    public RegisterLoginIntentBuilder(Context paramContext)
    {
      super(paramContext, RegisterLoginAntispamActivity_.class);
    }
    
    @Override
    public final ActivityStartResult start(int paramInt)
    {
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, -1);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, -1, this.options);
      } else {
        this.context.startActivity(this.intent);
      }
      return new ActivityStartResult(this.context);
    }
    
    /**
     * Stored under the same "isRegister" key that loadIntentExtras reads.
     */
    public final RegisterLoginIntentBuilder setIsRegister(boolean paramBoolean)
    {
      return (RegisterLoginIntentBuilder)super.putExtra("isRegister", paramBoolean);
    }
  }
}
