/*
 * Extends CollectNoResultFragment2 to hook up its single click. onCreate registers the instance
 * with its own notifier, onViewCreated fires it, and onViewChanged attaches onSearchClick to the
 * view with id 2131362060. Unlike the other generated fragments here it calls no initViews, since
 * the base class defines none.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectNoResultFragment2_ extends CollectNoResultFragment2 implements HasViews, OnViewChangedListener {
   public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
   public View contentView;

   public final void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The static swap routes the registration in init_ to this instance's notifier and is undone
      // after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Stored so internalFindViewById can look up views in this fragment's tree.
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return contentView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Fired after super.onViewCreated, when contentView is set, so the lookup in onViewChanged
      // finds the view.
      viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      View view_search = hasViews.internalFindViewById(2131362060);
      // A layout without that id gets no click handler.
      if (view_search != null) {
         view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CollectNoResultFragment2_.this.onSearchClick();
            }
         });
      }
   }

   public static CollectNoResultFragment2_.FragmentBuilder_ builder() {
      return new CollectNoResultFragment2_.FragmentBuilder_();
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Null before onCreateView has run.
      if (contentView == null) {
         return null;
      }
      return (T) contentView.findViewById(id);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<CollectNoResultFragment2_.FragmentBuilder_, CollectNoResultFragment2> {
      @Override
      public CollectNoResultFragment2 build() {
         CollectNoResultFragment2_ fragment_ = new CollectNoResultFragment2_();
         fragment_.setArguments(args);
         return fragment_;
      }
   }
}
