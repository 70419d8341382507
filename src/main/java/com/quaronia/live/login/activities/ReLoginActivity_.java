/*
 * Subclass of ReLoginActivity that binds its views and click handlers, plus a builder for intents
 * that launch it. onCreate makes this activity's own notifier current while the parent's onCreate
 * runs, restores the previous one, then inflates the layout. Each setContentView(int) call then
 * tells that notifier, which calls onViewChanged to look up the button, avatar and name views,
 * attach click listeners and call initViewDate.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReLoginActivity_
  extends ReLoginActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance; setContentView uses it directly, so notifications still reach this
   * activity after the global notifier is restored.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Registering while this activity's notifier is current makes this activity the listener that
    // notifyViewChanged later calls.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    // Putting the previous notifier back limits the swap to the parent's onCreate.
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.activity_re_login);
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
    // Every layout set through this method reruns onViewChanged, so the view fields and listeners
    // are refreshed after each call.
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public static ReLoginIntentBuilder intent(Context paramContext)
  {
    return new ReLoginIntentBuilder(paramContext);
  }
  
  @Override
  public final void onViewChanged(HasViews paramViewFinder)
  {
    this.loginButton = ((Button)paramViewFinder.internalFindViewById(R.id.login_btn));
    this.avatarView = ((SquareDraweeView)paramViewFinder.internalFindViewById(R.id.user_icon));
    this.userNameView = ((TextView)paramViewFinder.internalFindViewById(R.id.username_txt));
    // The title bar icon has no field; it is looked up only to attach a click handler, and is
    // skipped when the layout lacks it.
    View localView = paramViewFinder.internalFindViewById(R.id.titlebar_icon);
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View paramAnonymousView)
        {
          ReLoginActivity_.this.onTitleBarClick(paramAnonymousView);
        }
      });
    }
    if (this.loginButton != null) {
      this.loginButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View paramAnonymousView)
        {
          ReLoginActivity_.this.onLoginBtnClick(paramAnonymousView);
        }
      });
    }
    // Runs last, after the button, avatar and name fields have been assigned.
    initViewDate();
  }
  
  public static final class ReLoginIntentBuilder
    extends ActivityIntentBuilder<ReLoginIntentBuilder>
  {
    private Fragment fragment;
    
    public ReLoginIntentBuilder(Context paramContext)
    {
      super(paramContext, ReLoginActivity_.class);
    }
    
    @Override
    public final PostActivityStarter startForResult(int paramInt)
    {
      // The fragment is tried first, then an Activity context, which can receive the result; any
      // other Context falls back to startActivity and the request code goes unused.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
