/*
 * Subclass of BindPhoneActivity that supplies its layout and content. onCreate sets
 * activity_fragment_container; setContentView then notifies the view helper, which calls
 * onViewChanged. onViewChanged puts BindPhoneFragment_ into the container and sets the title and
 * action text. IntentBuilder starts this class, for a result when it can.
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
import com.quaronia.live.fragments.BindPhoneFragment_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BindPhoneActivity_ extends BindPhoneActivity implements HasViews, OnViewChangedListener {

   /**
    * Per-instance notifier; listeners registered while onCreate runs are collected here and told
    * once the content view exists.
    */
   private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The global notifier is swapped for this instance's helper only around super.onCreate, so
      // listeners registered there land here; the previous notifier is restored afterwards.
      OnViewChangedNotifier contextHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(contextHelper);
      // Runs after super.onCreate, so the base screen is set up before the overridden
      // setContentView triggers onViewChanged.
      setContentView(R.layout.activity_fragment_container);
   }

   @Override
   public final <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
   }

   /**
    * Notifying after super.setContentView ensures the views exist when onViewChanged and other
    * listeners look them up.
    */
   @Override
   public final void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      annotationHelper.notifyViewChanged((HasViews) this);
   }

   public static BindPhoneActivity_.IntentBuilder intent(Context context) {
      return new BindPhoneActivity_.IntentBuilder(context);
   }

   /**
    * Called once the content view is set; a failed fragment transaction is only logged, and the
    * title and action text are still applied.
    */
   @Override
   public final void onViewChanged(HasViews view) {
               try {
                   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                   fragmentTransaction.replace(R.id.fragment, BindPhoneFragment_.builder().build());
                   fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                   // The replace is put on the back stack, so Back first reverses it and only then
                   // leaves the activity.
                   fragmentTransaction.addToBackStack(null);
                   fragmentTransaction.commit();
               } catch (Exception e) {
                   e.printStackTrace();
               }
      setTitleNoIcon(getString(R.string.find_nice_friends_in_address_book));
      setBtnActionText(getString(R.string.skip));
   }

   /**
    * Builds the intent that opens this class; startForResult picks how to launch from what it has.
    */
   public static final class IntentBuilder extends ActivityIntentBuilder<BindPhoneActivity_.IntentBuilder> {

      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, BindPhoneActivity_.class);
      }

      /**
       * A set fragment launches for a result, so the result goes to that fragment; otherwise an
       * Activity context uses ActivityCompat with lastOptions; any other context starts the
       * activity with no result delivered.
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
