/*
 * Abstract RelativeLayout base for the login guide pages: it holds an optional visitor callback
 * for subclasses and requires each page to implement startAnim.
 */
package com.quaronia.live.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.login.fragments.LoginWithVisitorFragment;

public abstract class LoginBaseGuideView extends RelativeLayout
{
  protected LoginWithVisitorFragment.Callback visitorCallback;

  public LoginBaseGuideView(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet);
    this.visitorCallback = paramCallback;
  }

  /**
   * Leaves visitorCallback null; subclasses must tolerate that.
   */
  public LoginBaseGuideView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public abstract void startAnim();
}
