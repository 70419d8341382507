/*
 * Subclass of ClassBillDialogFragment that creates it from arguments and runs its view setup. The
 * nested Builder puts values into a Bundle under fixed keys, and onCreate copies each key that is
 * present into liveId, userId, activityId or isStreaming before the parent's onCreate runs. During
 * onCreate the fragment registers itself with its own OnViewChangedNotifier. onCreateView keeps
 * the parent's view or inflates class_bill_dialog_fragment, and onViewCreated fires the notifier
 * so that onViewChanged calls initViews once the view exists.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassBillDialogFragment_ extends ClassBillDialogFragment implements HasViews, OnViewChangedListener {
   private View contentView;
   /**
    * Per-fragment notifier that this fragment joins in onCreate and fires in onViewCreated.
    */
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public static ClassBillDialogFragment_.Builder builder() {
      return new ClassBillDialogFragment_.Builder();
   }

   @Override
   public final <T extends View> T internalFindViewById(int id) {
      T view;
      // Until onCreateView has stored the content view, every lookup returns null.
      if(this.contentView == null) {
         view = null;
      } else {
         view = this.contentView.findViewById(id);
      }

      return view;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Makes this fragment's notifier the current one so the registration below lands on it; the
      // previous notifier is put back after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      // Copy the builder's arguments into the fragment's fields
      Bundle arguments = this.getArguments();
      // A missing key leaves the field at its existing value rather than resetting it to 0 or
      // false.
      if(arguments != null) {
         // The key lid, written by Builder.setLid, fills liveId; uid fills userId.
         if(arguments.containsKey("lid")) {
            this.liveId = arguments.getLong("lid");
         }

         if(arguments.containsKey("uid")) {
            this.userId = arguments.getLong("uid");
         }

         if(arguments.containsKey("activityId")) {
            this.activityId = arguments.getLong("activityId");
         }

         if(arguments.containsKey("isStreaming")) {
            this.isStreaming = arguments.getBoolean("isStreaming");
         }
      }

      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      // The parent supplied no view, so the layout is inflated without attaching it to the
      // container; the fragment framework attaches the returned view itself.
      if(this.contentView == null) {
         this.contentView = inflater.inflate(R.layout.class_bill_dialog_fragment, container, false);
      }

      return this.contentView;
   }

   @Override
   public final void onViewChanged(HasViews views) {
      this.initViews();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Fired only after the view exists, so initViews, reached through onViewChanged, can find
      // views.
      this.notifier.notifyViewChanged((HasViews) this);
   }

   /**
    * Each setter returns the builder for chaining; for example
    * builder().setLid(5).setStreaming(true).fragment() gives a fragment whose onCreate sets liveId
    * to 5 and isStreaming to true.
    */
   public static final class Builder extends FragmentBuilder {
      public final ClassBillDialogFragment_.Builder setStreaming(boolean streaming) {
         this.args.putBoolean("isStreaming", streaming);
         return this;
      }

      public final ClassBillDialogFragment fragment() {
         ClassBillDialogFragment_ fragment = new ClassBillDialogFragment_();
         // The collected bundle becomes the fragment's arguments, which onCreate reads back.
         fragment.setArguments(this.args);
         return fragment;
      }

      @Override
      public final Object build() {
         // Returns the same kind of instance as fragment(), typed as Object for FragmentBuilder.
         return this.fragment();
      }

      public final ClassBillDialogFragment_.Builder setActivityId(long activityId) {
         this.args.putLong("activityId", activityId);
         return this;
      }

      public final ClassBillDialogFragment_.Builder setLid(long lid) {
         this.args.putLong("lid", lid);
         return this;
      }

      public final ClassBillDialogFragment_.Builder setUid(long uid) {
         this.args.putLong("uid", uid);
         return this;
      }
   }
}
