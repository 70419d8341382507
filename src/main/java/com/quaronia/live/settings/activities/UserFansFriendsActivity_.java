/*
 * Generated AndroidAnnotations subclass of UserFansFriendsActivity that copies four intent extras
 * into inherited fields and runs initViews once a content view is set. onCreate installs its own
 * OnViewChangedNotifier, loads extras, registers itself as listener, and then calls
 * setContentView. The setContentView overrides fire notifyViewChanged, which leads to
 * onViewChanged and initViews. The nested builder writes the same extra keys into an Intent and
 * starts the activity from a Context or a Fragment, so values set on it arrive under the keys
 * loadExtras reads.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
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

import unnamed.UserNavigator;

public final class UserFansFriendsActivity_ extends UserFansFriendsActivity implements HasViews, OnViewChangedListener {
   /**
    * Extra keys shared by the builder and loadExtras. Renaming one breaks the pairing without any
    * error, because loadExtras skips keys it doesn't find.
    */
   public static final String GENDER_EXTRA = "gender";
   public static final String MODULE_ID_EXTRA = "moduleId";
   public static final String NEED_CLEAR_NOTICE_EXTRA = "needClearNotice";
   public static final String UID_EXTRA = "uid";
   public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

   public static UserFansFriendsActivity_.FansFriendsIntentBuilder intent(Context context) {
      return new UserFansFriendsActivity_.FansFriendsIntentBuilder(context);
   }

   public static UserFansFriendsActivity_.FansFriendsIntentBuilder intent(Fragment fragment) {
      return new UserFansFriendsActivity_.FansFriendsIntentBuilder(fragment);
   }

   /**
    * Extras are loaded before registering, so the fields already hold their values when any
    * view-change callback runs.
    */
   public final void initExtrasAndListener(Bundle savedInstanceState) {
      this.loadExtras();
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   public final void loadExtras() {
      // With no extras bundle, every field keeps its current value. Each key is also checked on
      // its own, so an absent key never resets a field to a default.
      BaseBundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("uid")) {
            this.uid = extras_.getLong("uid");
         }

         if (extras_.containsKey("moduleId")) {
            this.moduleId = extras_.getString("moduleId");
         }

         if (extras_.containsKey("gender")) {
            this.gender = extras_.getString("gender");
         }

         // The needClearNotice extra is stored in the inherited autoLoad field.
         if (extras_.containsKey("needClearNotice")) {
            this.autoLoad = extras_.getBoolean("needClearNotice");
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The static registration inside initExtrasAndListener goes to whichever notifier is
      // current, so this swap makes it attach to viewChangedNotifier_. The previous notifier is
      // restored right after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
      this.initExtrasAndListener(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // This runs last so the listener is already registered; the overridden setContentView then
      // triggers onViewChanged and initViews.
      this.setContentView(R.layout.activity_friends_list_user);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.initViews();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Each setContentView overload notifies only after the view is set, so initViews can find
      // its views. A second call to any overload runs initViews again.
      this.viewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.viewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.viewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent intent) {
      // Extras are read again so a replacement intent updates the fields; keys missing from the
      // new intent leave the old values in place.
      super.setIntent(intent);
      this.loadExtras();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   @Override
   public void onViewUser(User user) {
      UserNavigator.viewUser(this, user);
   }

   public static class FansFriendsIntentBuilder extends ActivityIntentBuilder<UserFansFriendsActivity_.FansFriendsIntentBuilder> {
      public Fragment fragment_;

      public FansFriendsIntentBuilder(Context context) {
         super(context, UserFansFriendsActivity_.class);
      }

      public FansFriendsIntentBuilder(Fragment fragment) {
         // getActivity() is read here, so the fragment must already be attached when the builder
         // is made.
         super(fragment.getActivity(), UserFansFriendsActivity_.class);
         this.fragment_ = fragment;
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // Starting from a fragment sends the result back to that fragment. A non-Activity context
         // cannot receive a result, so the last branch drops requestCode and lastOptions and uses
         // a plain start.
         if (this.fragment_ != null) {
            this.fragment_.startActivityForResult(this.intent, requestCode);
         } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            this.context.startActivity(this.intent);
         }
         return new PostActivityStarter(this.context);
      }

      /**
       * Each setX method and its short-named twin below write the same key, so whichever call
       * comes later wins.
       */
      public UserFansFriendsActivity_.FansFriendsIntentBuilder setGender(String gender) {
         return super.extra("gender", gender);
      }

      public UserFansFriendsActivity_.FansFriendsIntentBuilder setModuleId(String moduleId) {
         return super.extra("moduleId", moduleId);
      }

      public UserFansFriendsActivity_.FansFriendsIntentBuilder setNeedClearNotice(boolean needClearNotice) {
         return super.extra("needClearNotice", needClearNotice);
      }

      public UserFansFriendsActivity_.FansFriendsIntentBuilder setUid(long uid) {
         return super.extra("uid", uid);
      }

      public UserFansFriendsActivity_.FansFriendsIntentBuilder gender(String gender) {
          return super.extra(GENDER_EXTRA, gender);
      }

      public UserFansFriendsActivity_.FansFriendsIntentBuilder moduleId(String moduleId) {
          return super.extra(MODULE_ID_EXTRA, moduleId);
      }

      public UserFansFriendsActivity_.FansFriendsIntentBuilder uid(long uid) {
          return super.extra(UID_EXTRA, uid);
      }
   }
}
