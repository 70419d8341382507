/*
 * Extends CommentConnectUserFragment to bind its views and clicks. onCreate registers the instance
 * with its own notifier. After the view is created, onViewChanged assigns the six annotated
 * fields, attaches the search, back and tag-contact click handlers, then calls initViews. The
 * builder returns this subclass, so fragments made through it get the wiring.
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

public final class CommentConnectUserFragment_ extends CommentConnectUserFragment implements HasViews, OnViewChangedListener {
   public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
   public View contentView;

   public final void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The static swap points the registration in init_ at this instance's notifier and is undone
      // once super.onCreate returns.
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
      // Notifying after super.onViewCreated means contentView is set, so the lookups in
      // onViewChanged succeed.
      viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Every field is assigned before initViews, since initViews uses userListView and emptyView,
      // and the state methods reached through loadUsers use emptyText and contentLayout.
      backButton = hasViews.internalFindViewById(R.id.btn_back);
      userListView = hasViews.internalFindViewById(R.id.list);
      emptyText = hasViews.internalFindViewById(R.id.empty_text);
      contentLayout = hasViews.internalFindViewById(R.id.content_layout);
      emptyView = hasViews.internalFindViewById(2131362377);
      backIcon = hasViews.internalFindViewById(R.id.back_icon);
      // These two views are used only for their clicks, so they stay local; each handler is
      // attached only if its view exists.
      View view_search = hasViews.internalFindViewById(R.id.search_view);
      View view_tag_contact_user = hasViews.internalFindViewById(R.id.btn_tag_contact_user);
      if (view_search != null) {
         view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CommentConnectUserFragment_.this.onSearchClick(view);
            }
         });
      }
      // The back handler goes on the backIcon field just assigned.
      if (backIcon != null) {
         backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CommentConnectUserFragment_.this.onBackClick();
            }
         });
      }
      if (view_tag_contact_user != null) {
         view_tag_contact_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CommentConnectUserFragment_.this.onBtnTagContactUser();
            }
         });
      }
      initViews();
   }

   public static CommentConnectUserFragment_.FragmentBuilder_ builder() {
      return new CommentConnectUserFragment_.FragmentBuilder_();
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Null before onCreateView has stored the inflated view.
      if (contentView == null) {
         return null;
      }
      return (T) contentView.findViewById(id);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<CommentConnectUserFragment_.FragmentBuilder_, CommentConnectUserFragment> {
      @Override
      public CommentConnectUserFragment build() {
         CommentConnectUserFragment_ fragment_ = new CommentConnectUserFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }
   }
}
