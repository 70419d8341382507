/*
 * Subclass of StreamingBillDialogFragment that creates it from arguments and wires its views. The
 * nested Builder stores lid, uid, reputeType and isStreaming in a Bundle, and onCreate copies each
 * key that is present into the field of the same name before the parent's onCreate runs. The
 * fragment registers with its own OnViewChangedNotifier during onCreate. onCreateView keeps the
 * parent's view or inflates bill_dialog_fragment, and onViewCreated fires the notifier, so
 * onViewChanged binds the segment controller and view pager and then calls initViews.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.views.SegmentController;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StreamingBillDialogFragment_ extends StreamingBillDialogFragment implements HasViews, OnViewChangedListener {
   private View contentView;
   /**
    * Notifier owned by this fragment, joined in onCreate and fired in onViewCreated.
    */
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public static StreamingBillDialogFragment_.Builder builder() {
      return new StreamingBillDialogFragment_.Builder();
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
      // Makes this fragment's notifier current so the registration on the next line reaches it.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      // Registration here comes before the arguments are read; either order works, since both
      // happen before super.onCreate.
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      // Copy the builder's arguments into the fragment's fields
      Bundle arguments = this.getArguments();
      // A missing key leaves the field at its existing value instead of a default.
      if(arguments != null) {
         if(arguments.containsKey("lid")) {
            this.lid = arguments.getLong("lid");
         }

         if(arguments.containsKey("uid")) {
            this.uid = arguments.getLong("uid");
         }

         if(arguments.containsKey("reputeType")) {
            // A string stored as null through setReputeType still counts as present, so reputeType
            // becomes null.
            this.reputeType = arguments.getString("reputeType");
         }

         if(arguments.containsKey("isStreaming")) {
            this.isStreaming = arguments.getBoolean("isStreaming");
         }
      }

      super.onCreate(savedInstanceState);
      // Puts back the notifier that was current before, so later registrations elsewhere do not
      // join this fragment's notifier.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      // The parent supplied no view, so the layout is inflated unattached; the framework attaches
      // the returned view.
      if(this.contentView == null) {
         this.contentView = inflater.inflate(R.layout.bill_dialog_fragment, container, false);
      }

      return this.contentView;
   }

   @Override
   public final void onViewChanged(HasViews views) {
      // Both views are bound before initViews, so initViews can use segmentController and
      // viewPager; an id missing from the layout leaves its field null.
      this.segmentController = (SegmentController)views.internalFindViewById(R.id.segment_controller);
      this.viewPager = (ScrollableViewPager)views.internalFindViewById(R.id.viewpager);
      this.initViews();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Fired only after the view exists, so lookups in onViewChanged can succeed.
      this.notifier.notifyViewChanged((HasViews) this);
   }

   /**
    * Setters chain; for example builder().setLid(7).setReputeType(type).fragment() gives a
    * fragment whose onCreate sets lid to 7 and reputeType to type.
    */
   public static final class Builder extends FragmentBuilder {
      public final StreamingBillDialogFragment_.Builder setStreaming(boolean streaming) {
         this.args.putBoolean("isStreaming", streaming);
         return this;
      }

      public final StreamingBillDialogFragment fragment() {
         StreamingBillDialogFragment_ fragment = new StreamingBillDialogFragment_();
         // The collected bundle becomes the fragment's arguments, which onCreate reads back.
         fragment.setArguments(this.args);
         return fragment;
      }

      @Override
      public final Object build() {
         // Returns the same kind of instance as fragment(), typed as Object for FragmentBuilder.
         return this.fragment();
      }

      public final StreamingBillDialogFragment_.Builder setLid(long lid) {
         this.args.putLong("lid", lid);
         return this;
      }

      public final StreamingBillDialogFragment_.Builder setReputeType(String reputeType) {
         this.args.putString("reputeType", reputeType);
         return this;
      }

      public final StreamingBillDialogFragment_.Builder setUid(long uid) {
         this.args.putLong("uid", uid);
         return this;
      }
   }
}
