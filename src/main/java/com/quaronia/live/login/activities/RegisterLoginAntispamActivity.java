/*
 * Captcha screen for sign-up or login that reports its outcome on the default EventBus. A passing
 * check posts an ok notification and closes the screen. Each failure is counted and shows an alert
 * banner, and one particular error message also reloads the captcha. From the tenth failure on, a
 * dialog replaces the banner and lets the user leave: sign-up posts a fail notification, login
 * opens the visitor login screen. The counter restarts in both onCreate and onResume.
 */
package com.quaronia.live.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

import unnamed.CommonDialog;
import unnamed.CroutonStyles;
import unnamed.KeyboardUtils2;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class RegisterLoginAntispamActivity
  extends BaseAntispamActivity
{
  /**
   * Failures since the screen was last created or resumed; error compares it against 10.
   */
  private int errorCount;
  @Extra
  protected boolean isRegister = false;
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.errorCount = 0;
  }
  
  @Override
  public void success(JSONObject paramJSONObject)
  {
    EventBus localEventBus = EventBus.getDefault();
    NotificationCenter localNotificationCenter = NotificationCenter.create();
    localNotificationCenter.type = "type_antispam_verify_ok";
    localEventBus.post(localNotificationCenter);
    finish();
  }
  
  @Override
  public void error(Throwable paramThrowable)
  {
    this.errorCount += 1;
    // After too many failed attempts, offer to leave the captcha screen
    if (this.errorCount >= 10)
    {
      // errorCount is never lowered here, so once it reaches 10 every later failure opens this
      // dialog again until onResume resets it. For example, failures 1 to 9 show banners, and
      // failures 10 and 11 each open the dialog.
      CommonDialog.ConfirmDialogBuilder localConfirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
      localConfirmDialogBuilder.title = getString(R.string.oh_no);
      localConfirmDialogBuilder.message = getString(this.isRegister ? R.string.antispam_error_description_register
              : R.string.antispam_error_description_login);
      localConfirmDialogBuilder.positiveText = getString(this.isRegister ? R.string.antispam_error_dialog_try_again_register
              : R.string.antispam_error_dialog_try_again_login);
      localConfirmDialogBuilder.positiveListener = new View.OnClickListener()
      {
        @Override
        public final void onClick(View paramAnonymousView)
        {
          // Clearing banners and hiding the keyboard are delayed 500 ms and use the application
          // context, so they can run after finish below.
          WorkerPool.postDelayed(new Runnable()
          {
            @Override
            public final void run()
            {
              Crouton.cancelAllCroutons();
              KeyboardUtils2.hideSoftInput(NiceApplication.getApplication(), RegisterLoginAntispamActivity.this.captchaEditText);
            }
          }, 500);
          if (RegisterLoginAntispamActivity.this.isRegister)
          {
            EventBus localEventBus = EventBus.getDefault();
            NotificationCenter localNotificationCenter = NotificationCenter.create();
            localNotificationCenter.type = "type_antispam_verify_fail";
            localEventBus.post(localNotificationCenter);
          }
          else
          {
            Intent localIntent = LoginWithVisitorActivity_.intent(RegisterLoginAntispamActivity.this).get();
            RegisterLoginAntispamActivity.this.startActivity(localIntent);
          }
          // Both branches close this screen after posting the event or starting the visitor login.
          RegisterLoginAntispamActivity.this.finish();
        }
      };
      localConfirmDialogBuilder.show();
      return;
    }
    // Only this exact message text shows the expired banner and reloads the captcha; any other
    // failure gets the generic captcha banner.
    if ("100311".equals(paramThrowable.getMessage()))
    {
      // The banner needs the activity held by weakActivity; if that reference is null the banner
      // is skipped, but the reload still happens.
      if (this.weakActivity != null) {
        Crouton.showText(this.weakActivity.get(), R.string.antispam_captcha_expired, CroutonStyles.alertStyle, this.croutonContainer);
      }
      setBitmapByPostRequest();
      return;
    }
    if (this.weakActivity != null) {
      Crouton.showText(this.weakActivity.get(), R.string.captcha_error, CroutonStyles.alertStyle, this.croutonContainer);
    }
  }
  
  @Override
  public void onResume()
  {
    // Resetting before super.onResume means every return to this screen starts a fresh run of ten
    // attempts.
    this.errorCount = 0;
    super.onResume();
  }
}
