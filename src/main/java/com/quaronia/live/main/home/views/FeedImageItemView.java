/*
 * Displays one feed image with Fresco and overlays its tags in a container sized to the image
 * area. bind stores the Show; if no aspect ratio has been measured yet, it posts to the root view,
 * then measures the width-to-height ratio and calls bindImage, while later binds reuse the stored
 * ratio. bindImage picks a scale type by comparing the image's sharpRatio with that view ratio,
 * then shows or hides the tag container. The view also subscribes to the default EventBus and
 * hides or shows its tags when a LiveExpendEvent for the same Show arrives.
 */
package com.quaronia.live.main.home.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.databinding.ItemFeedImageBinding;
import com.quaronia.live.main.home.data.event.LiveExpendEvent;
import com.quaronia.live.views.TagView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;

public final class FeedImageItemView extends RelativeLayout {
   @NotNull
   public ItemFeedImageBinding binding;
   /**
    * Root width divided by root height, measured once; 0 means not yet measured.
    */
   public float aspectRatio;
   @Nullable
   public TagView.TagClickListener tagClickListener;
   @Nullable
   public Show show;
   /**
    * Set by bindImage; showTags acts only when this is true.
    */
   public boolean hasTags;

   public FeedImageItemView(@NotNull Context context) {
      this(context, null);
   }

   public static final void bindAfterLayout(FeedImageItemView view, Image data) {
      // The float factor keeps the division fractional; e.g. a 1080 by 1440 root gives 0.75.
      view.aspectRatio = 1.0F * view.binding.getRoot().getWidth() / view.binding.getRoot().getHeight();
      view.bindImage(data, view.aspectRatio);
   }

   public final void bindImage(Image image, float viewRatio) {
      List<Tag> tags = image.tags;
      if (tags == null || tags.isEmpty()) {
         this.hasTags = false;
      } else {
         this.hasTags = true;
      }

      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.picUrl)).build();
      // Passing the old controller lets Fresco reuse it where it can instead of building a new
      // one.
      DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(this.binding.imageView.getController()).build();
      ViewGroup.LayoutParams layoutParams = this.binding.tagContainer.getLayoutParams();
      int width = this.binding.getRoot().getWidth();
      float sharpRatio = image.sharpRatio;
      // Height that keeps the image's width-to-height ratio at the full root width; e.g. width
      // 1080 and sharpRatio 1.5 give 720.
      int height = (int)(width / sharpRatio);
      float minRatio = 0.563F;
      // Images relatively taller than the view take the view's height
      if (sharpRatio <= minRatio || sharpRatio < viewRatio) {
         // E.g. with viewRatio 0.75, sharpRatio 0.6 crops to fill and takes the root height, while
         // 1.5 fits inside and keeps height 720; any ratio at or below 0.563 crops whatever the
         // view ratio.
         this.binding.imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
         height = this.binding.getRoot().getHeight();
      } else {
         this.binding.imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
      }

      if (this.hasTags) {
         // The tag container gets the root width and the height chosen above.
         layoutParams.width = width;
         layoutParams.height = height;
         this.binding.tagContainer.setLayoutParams(layoutParams);
         // setContainerSize receives this view's own size, while the layout params carry the
         // computed image height.
         this.binding.tagContainer.setContainerSize(this.getWidth(), this.getHeight()).setOnTagClickListener(this.tagClickListener).setTags(tags);
         View tagContainer = this.binding.tagContainer;
         tagContainer.setVisibility(View.VISIBLE);
      } else {
         View tagContainer = this.binding.tagContainer;
         tagContainer.setVisibility(View.GONE);
         // Clearing on hide keeps tags from an earlier bind from remaining in the container.
         this.binding.tagContainer.clearTags();
      }

      this.binding.imageView.setController(controller);
   }

   public final void showTags() {
      if (this.hasTags) {
         View tagContainer = this.binding.tagContainer;
         tagContainer.setVisibility(View.VISIBLE);
         this.binding.tagContainer.pauseTags();
      }

   }

   public final void bind(@NotNull Image data, @Nullable Show show) {
      this.show = show;
      // Zero means the root is not measured yet; posting defers the bind until the queued layout
      // has run, so width and height are known.
      if (this.aspectRatio == 0.0F) {
         this.binding.getRoot().post(() -> {
            bindAfterLayout(this, data);
         });
      } else {
         this.bindImage(data, this.aspectRatio);
      }
   }

   public final void hideTags() {
      View tagContainer = this.binding.tagContainer;
      tagContainer.setVisibility(View.GONE);
      this.binding.tagContainer.resumeTags();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The guard avoids registering twice, since the constructor may already have registered this
      // view and EventBus rejects a second registration.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      this.showTags();
   }

   @Override
   public void onDetachedFromWindow() {
      // Tags are hidden and the bus unregistered on leaving the window; onAttachedToWindow
      // registers again on return.
      this.hideTags();
      super.onDetachedFromWindow();
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(@NotNull LiveExpendEvent event) {
      Show currentShow = this.show;
      if (currentShow != null) {
         // Handles only events for the Show passed to bind; while show is null, every event is
         // ignored.
         if (currentShow.id == event.getShow().id) {
            // An expanded event hides the tags and a collapsed one shows them.
            if (event.isExpend()) {
               this.hideTags();
            } else {
               this.showTags();
            }

         }
      }
   }

   /**
    * Takes effect on the next bindImage; tags already shown keep the previous listener.
    */
   public final void setTagClickListener(@Nullable TagView.TagClickListener listener) {
      this.tagClickListener = listener;
   }

   public FeedImageItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedImageItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Inflates the layout and attaches it directly under this RelativeLayout.
      ItemFeedImageBinding inflated = ItemFeedImageBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

   }
}
