/*
 * Extends ChooseFriendsFragment to bind its views and clicks. onCreate registers the instance with
 * its own notifier, and onViewCreated fires it. onViewChanged then looks up the annotated views,
 * attaches the search click and calls initViews. The builder returns this subclass, so fragments
 * made through it carry this wiring.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseFriendsFragment_ extends ChooseFriendsFragment implements HasViews, OnViewChangedListener {
   public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
   public View contentView;

   public final void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Swapping the static notifier lets init_ register on this instance's notifier; the previous
      // one is put back after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return contentView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // The fields are assigned before initViews because initViews and bindFriends use
      // friendsListView.
      backButton = hasViews.internalFindViewById(R.id.btn_back);
      friendsListView = hasViews.internalFindViewById(R.id.list);
      View view_search = hasViews.internalFindViewById(R.id.search_view);
      // The click handler is attached only when the layout has that view.
      if (view_search != null) {
         view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ChooseFriendsFragment_.this.onSearchClick(view);
            }
         });
      }
      initViews();
   }

   public static ChooseFriendsFragment_.FragmentBuilder_ builder() {
      return new ChooseFriendsFragment_.FragmentBuilder_();
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returns null until onCreateView has stored the inflated view.
      if (contentView == null) {
         return null;
      }
      return (T) contentView.findViewById(id);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<ChooseFriendsFragment_.FragmentBuilder_, ChooseFriendsFragment> {
      @Override
      public ChooseFriendsFragment build() {
         // Creates the generated subclass and hands it the builder's arguments Bundle.
         ChooseFriendsFragment_ fragment_ = new ChooseFriendsFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }
   }
}
