/*
 * Subclass of RegisterLoginAntispamActivity that fills isRegister from the launch intent, plus a
 * builder for intents that start it. onCreate reads the extra before the parent's onCreate runs,
 * with this activity's view notifier current only for that call. setIntent reads the extra again
 * when a new intent replaces the old one, and setContentView notifies the notifier after each
 * layout is set.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterLoginAntispamActivity_
  extends RegisterLoginAntispamActivity
  implements HasViews
{
  /**
   * Same key as the literal strings used by loadIntentExtras and setIsRegister.
   */
  public static final String IS_REGISTER_EXTRA = "isRegister";
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Loading extras before super.onCreate lets the parent's onCreate see the launch value of
    // isRegister.
    loadIntentExtras();
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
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
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public static RegisterLoginIntentBuilder intent(Context paramContext)
  {
    return new RegisterLoginIntentBuilder(paramContext);
  }
  
  private void loadIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // A missing bundle or key leaves isRegister unchanged, so it keeps its false default or the
    // value from an earlier intent.
    if (localBundle != null && localBundle.containsKey("isRegister")) {
      this.isRegister = localBundle.getBoolean("isRegister");
    }
  }
  
  @Override
  public final void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Rereading here makes later checks use the new intent's value instead of the one read in
    // onCreate.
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
    public final PostActivityStarter startForResult(int paramInt)
    {
      // The fragment is tried first, then an Activity context; any other Context starts the
      // activity without a result.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
    
    public final RegisterLoginIntentBuilder setIsRegister(boolean paramBoolean)
    {
      // Writes the extra that loadIntentExtras reads back when the activity is created.
      return super.extra("isRegister", paramBoolean);
    }
  }
}
