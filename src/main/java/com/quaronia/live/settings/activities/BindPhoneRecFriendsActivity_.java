/*
 * Subclass of BindPhoneRecFriendsActivity that sets the activity_fragment_container layout and,
 * once the views exist, fills it. The overridden setContentView notifies the view helper, which
 * calls onViewChanged. onViewChanged creates a BindPhoneRecFriendFragment, stores it in the
 * inherited fragment field, shows it, and sets the title and the enabled action button.
 * IntentBuilder launches this class.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.fragments.BindPhoneRecFriendFragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BindPhoneRecFriendsActivity_ extends BindPhoneRecFriendsActivity implements HasViews, OnViewChangedListener {

   /**
    * Collects the listeners registered during onCreate and notifies them after setContentView.
    */
   private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The global notifier is replaced only while super.onCreate runs, then the previous one is
      // restored, so registrations made there belong to this instance.
      OnViewChangedNotifier contextHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(contextHelper);
      // Called after super.onCreate so the base setup is done before the views are announced
      // through onViewChanged.
      setContentView(R.layout.activity_fragment_container);
   }

   @Override
   public final <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
   }

   /**
    * The notification must follow super.setContentView; before it, findViewById would find none of
    * the layout's views.
    */
   @Override
   public final void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      annotationHelper.notifyViewChanged((HasViews) this);
   }

   public static BindPhoneRecFriendsActivity_.IntentBuilder intent(Context context) {
      return new BindPhoneRecFriendsActivity_.IntentBuilder(context);
   }

   /**
    * A thrown fragment transaction is only logged, and the title and button are set anyway; the
    * fragment field keeps the new instance even when the commit fails.
    */
   @Override
   public final void onViewChanged(HasViews view) {
               try {
                   // The fragment starts with an empty argument Bundle.
                   fragment = BindPhoneRecFriendFragment.newInstance(new Bundle());
                   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                   fragmentTransaction.replace(R.id.fragment, fragment);
                   fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                   // Because onBackPressed is overridden, Back never pops this entry; it goes to
                   // the main screen.
                   fragmentTransaction.addToBackStack(null);
                   fragmentTransaction.commit();
               } catch (Exception e) {
                   e.printStackTrace();
               }
      setTitleNoIcon(getString(R.string.add_friends_contacts));
      setBtnActionText(getString(R.string.ok));
      // The OK action is enabled at once, so the user can leave without selecting anything.
      setBtnActionEnabled(true);
   }

   public static final class IntentBuilder extends ActivityIntentBuilder<BindPhoneRecFriendsActivity_.IntentBuilder> {

      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, BindPhoneRecFriendsActivity_.class);
      }

      /**
       * A set fragment receives the result; an Activity context launches through ActivityCompat
       * with lastOptions; any other context starts without a result.
       */
      @Override
      public final PostActivityStarter startForResult(int requestCode) {
         if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
         } else {
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
               context.startActivity(intent);
            }
         }
         return new PostActivityStarter(context);
      }

   }

}
