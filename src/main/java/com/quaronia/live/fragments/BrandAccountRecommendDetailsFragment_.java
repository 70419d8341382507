/*
 * Extends BrandAccountRecommendDetailsFragment with lifecycle wiring and an argument builder.
 * During onCreate it swaps in its own notifier, copies the "user" argument into the inherited user
 * field and registers itself as a listener. Once the view exists, onViewCreated fires that
 * notifier, which calls back into onViewChanged and from there the superclass initViews.
 * FragmentBuilder_ packs the User into the arguments Bundle that readUserArgument later reads.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandAccountRecommendDetailsFragment_ extends BrandAccountRecommendDetailsFragment implements HasViews, OnViewChangedListener {
   /**
    * Same key as the literals in readUserArgument and FragmentBuilder_.user; all three must stay
    * equal or the user passed to the builder is never read back.
    */
   public static final String USER_ARG = "user";
   public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
   public View contentView;

   public final void init_(Bundle savedInstanceState) {
      readUserArgument();
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   public final void readUserArgument() {
      Bundle args = getArguments();
      // With no arguments, or no "user" key, the inherited user field keeps its prior value rather
      // than being set to null.
      if (args != null) {
         if (args.containsKey("user")) {
            this.user = ((User) args.getParcelable("user"));
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The static swap makes registerOnViewChangedListener in init_ attach to this instance's
      // notifier; restoring the previous one afterwards keeps later fragments from registering
      // here.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Kept so internalFindViewById can search the inflated tree.
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return contentView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Fired after super.onViewCreated so initViews runs only once the views are in place.
      viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      initViews();
   }

   public static BrandAccountRecommendDetailsFragment_.FragmentBuilder_ builder() {
      return new BrandAccountRecommendDetailsFragment_.FragmentBuilder_();
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Null before onCreateView has stored a view.
      if (contentView == null) {
         return null;
      }
      return (T) contentView.findViewById(id);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<BrandAccountRecommendDetailsFragment_.FragmentBuilder_, BrandAccountRecommendDetailsFragment> {
      @Override
      public BrandAccountRecommendDetailsFragment build() {
         // Builds the generated subclass rather than the base class, so the notifier wiring above
         // is present.
         BrandAccountRecommendDetailsFragment_ fragment_ = new BrandAccountRecommendDetailsFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }

      public BrandAccountRecommendDetailsFragment_.FragmentBuilder_ user(User user) {
         args.putParcelable("user", user);
         return this;
      }
   }
}
