/*
 * Binds the push-setting views declared in SetPushConfigActivity once a layout is set, and
 * provides an intent builder for launching the screen. During onCreate, this instance's own
 * OnViewChangedNotifier is made the current one so that registering as a listener attaches to it.
 * The previous notifier is then restored. Each setContentView overload fires the notifier, which
 * calls onViewChanged to look up every view by id and then run initViews. IntentBuilder starts the
 * activity from a Fragment, an Activity or any other Context.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(2131821809)
public final class SetPushConfigActivity_ extends SetPushConfigActivity implements HasViews, OnViewChangedListener {
   public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The swap must come before registerViewChangedListener, because the static register call
      // attaches to whichever notifier is current. Restoring the previous one afterwards leaves
      // other listeners' notifiers untouched.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
      this.registerViewChangedListener(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // The layout is set only after super.onCreate has finished. Going through the overridden
      // setContentView is what triggers onViewChanged.
      this.setContentView(2131558502);
   }

   @Override
   public void onViewChanged(HasViews views) {
      // All fields are assigned before initViews runs, so it can rely on them. An id absent from
      // the layout leaves its field null, since findViewById returns null.
      this.oneClickBox = (CheckBox)views.internalFindViewById(2131362136);
      this.tipText = (TextView)views.internalFindViewById(2131363760);
      this.vibrateBox = (CheckBox)views.internalFindViewById(2131364041);
      this.nightModeBox = (CheckBox)views.internalFindViewById(2131363555);
      this.pushSoundBox = (CheckBox)views.internalFindViewById(2131365056);
      this.chatNoticeBox = (CheckBox)views.internalFindViewById(2131362150);
      this.followNoticeBox = (CheckBox)views.internalFindViewById(2131362419);
      this.commentNoticeBox = (CheckBox)views.internalFindViewById(2131362230);
      this.likeNoticeBox = (CheckBox)views.internalFindViewById(2131363690);
      this.atNoticeBox = (CheckBox)views.internalFindViewById(2131363425);
      this.liveNoticeBox = (CheckBox)views.internalFindViewById(2131363138);
      this.brandLikeLayout = (RelativeLayout)views.internalFindViewById(2131362024);
      this.brandLikeBox = (CheckBox)views.internalFindViewById(2131362025);
      this.oneClickLayout = (LinearLayout)views.internalFindViewById(2131363325);
      // This runs on every setContentView call, so setting content twice initialises the views
      // twice.
      this.initViews();
   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      // Notifying only after super.setContentView ensures the views exist when they are looked up.
      this.onViewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.onViewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.onViewChangedNotifier.notifyViewChanged(this);
   }

   public static SetPushConfigActivity_.IntentBuilder intent(Context context) {
      return new SetPushConfigActivity_.IntentBuilder(context);
   }

   public static SetPushConfigActivity_.IntentBuilder intent(Fragment fragment) {
      return new SetPushConfigActivity_.IntentBuilder(fragment);
   }

   public final void registerViewChangedListener(Bundle savedInstanceState) {
      // Attaches this activity to the notifier that onCreate has just made current.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   public static class IntentBuilder extends ActivityIntentBuilder<SetPushConfigActivity_.IntentBuilder> {
      public Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, SetPushConfigActivity_.class);
      }

      public IntentBuilder(Fragment fragment) {
         super(fragment.getActivity(), SetPushConfigActivity_.class);
         // The fragment is kept so that startForResult can route the launch through it.
         this.fragment = fragment;
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // Checking the fragment first means the result is delivered to the fragment rather than
         // its host activity. An Activity context goes through ActivityCompat so that lastOptions
         // are passed along. Any other Context cannot receive a result, so requestCode is dropped
         // and the activity is started normally.
         if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
         } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            this.context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
