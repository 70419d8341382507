/*
 * Lists activity entries fetched from LiveRepository and routes each tapped entry either to the
 * host or to a URL. onCreate builds the LiveActivityAdapter. onViewCreated attaches the adapter
 * and the click listener to the RecyclerView and calls loadActivities, and onDestroyView drops the
 * adapter. A tap on the root view closes the dialog, and each item tap ends in a dismissal
 * whatever its type. gashapon, turntable and day_task go to ActivityActionListener; web,
 * prop_shop, unknown and null types open the item's url through Router.
 */
package com.quaronia.live.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLiveActivityBinding;
import com.quaronia.live.live.data.ActivityCenterData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.adapter.LiveActivityAdapter;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.Router;
import unnamed.RxTransformers;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class LiveActivityCenterDialog extends KtBaseVBDialogFragment<DialogLiveActivityBinding> {

   @NotNull
   public static final LiveActivityCenterDialog.Companion Companion = new LiveActivityCenterDialog.Companion();
   @Nullable
   public LiveActivityAdapter adapter;
   @Nullable
   public ActivityActionListener listener;
   @NotNull
   public final LiveActivityAdapter.ActivityClickListener activityListener = new LiveActivityAdapter.ActivityClickListener() {
      @Override
      public void onActivityItemClick(@NotNull ActivityCenterData.InnerItem item) {
         String type = item.type;
         if (type != null) {
            switch (type) {
               case "gashapon": {
                  ActivityActionListener actionListener = listener;
                  if (actionListener != null) {
                     // gashapon and turntable share onLotteryClick and are told apart by the flag:
                     // false here, true for turntable.
                     actionListener.onLotteryClick(false);
                  }

                  // The dismissal does not depend on a listener, so with none set a tap still
                  // closes the dialog.
                  LiveActivityCenterDialog.this.dismissAllowingStateLoss();
                  return;
               }
               case "turntable": {
                  ActivityActionListener actionListener = listener;
                  if (actionListener != null) {
                     actionListener.onLotteryClick(true);
                  }

                  LiveActivityCenterDialog.this.dismissAllowingStateLoss();
                  return;
               }
               case "day_task": {
                  ActivityActionListener actionListener = listener;
                  if (actionListener != null) {
                     actionListener.onDayTaskClick();
                  }

                  LiveActivityCenterDialog.this.dismissAllowingStateLoss();
                  return;
               }
               case "web":
               case "prop_shop":
               default:
                  break;
            }
         }

         // Any other type opens the item's url
         Context context = LiveActivityCenterDialog.this.getContext();
         // With no context the url is not opened, but the dialog is still dismissed.
         if (context != null) {
            Router.routeUrl(item.url, context);
         }

         LiveActivityCenterDialog.this.dismissAllowingStateLoss();
      }
   };

   @JvmStatic
   @NotNull
   public static final LiveActivityCenterDialog newInstance() {
      return Companion.newInstance();
   }

   public final void loadActivities() {
      // The request is bound to this fragment's lifecycle; only onSuccess is overridden here, so
      // no other outcome changes the list.
      LiveRepository.getInstance().getActivityCenter().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<ActivityCenterData>() {
         @Override
         public void onSuccess(@NotNull ActivityCenterData data) {
            // adapter is null after onDestroyView, so a response arriving later is dropped.
            BaseQuickAdapter listAdapter = adapter;
            if (listAdapter != null) {
               // Replaces the whole list with data.items on each load.
               listAdapter.setList(data.items);
            }

         }
      });
   }

   @Override
   public int getLayoutId() {
      return 2131558626;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Built in onCreate and cleared in onDestroyView, so loadActivities' callback can tell
      // whether a view still exists.
      this.adapter = new LiveActivityAdapter();
      this.setDimAmount(0.0F);
      this.setOutCancel(true);
      this.setShowBottom(true);
      this.setAnimStyle(2131886883);
      this.setSize(-1, -1);
   }

   @Override
   public void onDestroyView() {
      // Cleared before super.onDestroyView so a pending response finds no adapter.
      this.adapter = null;
      super.onDestroyView();
   }

   @Override
   @NotNull
   public DialogLiveActivityBinding initBinding(@NotNull View view) {
      DialogLiveActivityBinding binding = DialogLiveActivityBinding.bind(view);
      return binding;
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FrameLayout root = this.requireBinding().getRoot();
      // A single click on the root closes the dialog; the 0 and 1 arguments select the helper's
      // default parameters.
      ViewExtensionsKt.setOnSingleClick$default(root, 0, it -> {
         LiveActivityCenterDialog.this.dismissAllowingStateLoss();
         return Unit.INSTANCE;
      }, 1, null);
      LiveActivityAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         currentAdapter.setOnActivityListener(this.activityListener);
      }

      // With no item animator, replacing the list updates the rows without change animations.
      this.requireBinding().activityList.setItemAnimator(null);
      this.requireBinding().activityList.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.requireBinding().activityList.setAdapter(this.adapter);
      this.loadActivities();
   }

   public final void setListener(@Nullable ActivityActionListener listener) {
      this.listener = listener;
   }

   /**
    * Holds the static factory; the outer newInstance delegates to it.
    */
   public static final class Companion {
      public Companion() {
      }

      @JvmStatic
      @NotNull
      public final LiveActivityCenterDialog newInstance() {
         return new LiveActivityCenterDialog();
      }
   }

   /**
    * Host callbacks for item types that do not open a url.
    */
   public interface ActivityActionListener {
      void onLotteryClick(boolean isTurntable);

      void onDayTaskClick();
   }
}
