/*
 * Generated subclass of UserFollowFriendsActivity that reads the uid and moduleId extras, wires
 * the search and back buttons, and calls initViews once a content view is set. onCreate swaps in
 * its own notifier, registers itself and loads extras, calls super.onCreate, restores the old
 * notifier and then sets the layout. The setContentView overrides then fire onViewChanged.
 * FollowFriendsIntentBuilder writes the same extra keys and starts the activity from a Context or
 * a Fragment.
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

public final class UserFollowFriendsActivity_ extends UserFollowFriendsActivity implements HasViews, OnViewChangedListener {
   public static final String MODULE_ID_EXTRA = "moduleId";
   public static final String UID_EXTRA = "uid";
   public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

   public static UserFollowFriendsActivity_.FollowFriendsIntentBuilder intent(Context context) {
      return new UserFollowFriendsActivity_.FollowFriendsIntentBuilder(context);
   }

   public static UserFollowFriendsActivity_.FollowFriendsIntentBuilder intent(Fragment fragment) {
      return new UserFollowFriendsActivity_.FollowFriendsIntentBuilder(fragment);
   }

   public final void registerListenerAndLoad(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.loadExtras();
   }

   public final void loadExtras() {
      // A missing bundle or a missing key leaves the field untouched. For example, an intent
      // carrying only uid keeps moduleId null on the first load.
      BaseBundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("uid")) {
            this.uid = extras_.getLong("uid");
         }

         if (extras_.containsKey("moduleId")) {
            this.moduleId = extras_.getString("moduleId");
         }

      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Registration is static and targets the current notifier, which is why
      // registerListenerAndLoad is wrapped in this swap.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
      this.registerListenerAndLoad(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      this.setContentView(R.layout.activity_follow_friends_list_user);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Views are looked up only after setContentView. A layout without either id simply gets no
      // click listener for that view.
      View view0 = hasViews.internalFindViewById(R.id.searchBtn);
      View view1 = hasViews.internalFindViewById(R.id.back_button);
      if (view0 != null) {
         view0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               UserFollowFriendsActivity_.this.openSearchFriends();
            }
         });
      }

      if (view1 != null) {
         view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               UserFollowFriendsActivity_.this.onTitleBarBtnActionClick();
            }
         });
      }

      // initViews runs after both click listeners are attached, and it runs again on any later
      // setContentView call.
      this.initViews();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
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
      super.setIntent(intent);
      // Replacing the intent reads the extras again; fields whose keys are missing keep their
      // earlier values.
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

   public static class FollowFriendsIntentBuilder extends ActivityIntentBuilder<UserFollowFriendsActivity_.FollowFriendsIntentBuilder> {
      public Fragment fragment_;

      public FollowFriendsIntentBuilder(Context context) {
         super(context, UserFollowFriendsActivity_.class);
      }

      public FollowFriendsIntentBuilder(Fragment fragment) {
         // The fragment must be attached, since its getActivity() supplies the context.
         super(fragment.getActivity(), UserFollowFriendsActivity_.class);
         this.fragment_ = fragment;
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // Starting from a fragment sends the result back to that fragment. A non-Activity context
         // can't receive results, so the last branch falls back to startActivity and ignores
         // requestCode and lastOptions.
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
       * Each setter and its short-named twin below write the same key, so the later call
       * overwrites the earlier one.
       */
      public UserFollowFriendsActivity_.FollowFriendsIntentBuilder setModuleId(String moduleId) {
         return super.extra("moduleId", moduleId);
      }

      public UserFollowFriendsActivity_.FollowFriendsIntentBuilder setUid(long uid) {
         return super.extra("uid", uid);
      }

      public UserFollowFriendsActivity_.FollowFriendsIntentBuilder moduleId(String moduleId) {
          return super.extra(MODULE_ID_EXTRA, moduleId);
      }

      public UserFollowFriendsActivity_.FollowFriendsIntentBuilder uid(long uid) {
          return super.extra(UID_EXTRA, uid);
      }
   }
}
