/*
 * Hosts the tag overlay for one piece of content. setContainerSize fixes the size and a scale
 * against screen width, and setTags or setTagsHidden replace the tags with views. Classic tags get
 * views from a TagViewManager shared through a static map by every container of the same Context,
 * with left and right pools chosen by tag direction. Other tags get a new TagCustomShowView each
 * time. clearTags hands classic views back to their pools, show and hide fade alpha over 200 ms,
 * and release(context) destroys a manager's pools and drops it from the map.
 */
package com.quaronia.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtils;
import unnamed.ObjectPool4;
import unnamed.PoolLifecycle;

public class TagContainerLayout extends FrameLayout {

    /**
     * Keyed by context.toString(), so every container built with the same Context shares one
     * manager and its pools; an entry stays until release is called for that Context.
     */
    public static final Map<String, TagViewManager> viewManagers = new ArrayMap<>();
    /**
     * Only classic tag views are tracked here; custom show views exist only as children and are
     * removed by removeAllViews.
     */
    public final List<TagView> tagViews;
    public boolean useShimmerWrapper;
    public List<Tag> tags;
    public WeakReference<TagView.TagClickListener> clickListener;
    /**
     * Starts true. While it is true, showTagViews cannot make a container that is not VISIBLE
     * appear; it only touches the tags of one that already is.
     */
    public boolean suppressed;
    /** When set, tags added from then on can be dragged and long-pressed (TagMode.EDIT). */
    public boolean editable;
    /**
     * Applied to each classic tag view as it is added; set by setContainerSize.
     */
    public float scale;
    public final Animator.AnimatorListener showListener;
    public final Animator.AnimatorListener hideListener;
    public int containerWidth;
    public int containerHeight;
    public final Animator showAnimator;
    public final Animator hideAnimator;

    /**
     * The first call for a Context creates its manager, which builds and preloads that manager's
     * tag view pools.
     */
    private TagViewManager getTagViewManager() {
        String key = getContext().toString();
        if (!viewManagers.containsKey(key)) {
            viewManagers.put(key, new TagViewManager(getContext()));
        }
        return viewManagers.get(key);
    }

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.suppressed = true;
        this.tagViews = new ArrayList<>();
        this.scale = 1.0F;
        this.showListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                TagContainerLayout.this.setVisibility(View.VISIBLE);
            }
        };
        this.hideListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                TagContainerLayout.this.setVisibility(View.INVISIBLE);
            }
        };
        // The animators change only alpha; the listeners set visibility when each fade ends,
        // VISIBLE after showing and INVISIBLE after hiding.
        this.showAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0F, 1.0F}).setDuration(200L);
        this.hideAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0F, 0.0F}).setDuration(200L);
        this.showAnimator.addListener(this.showListener);
        this.hideAnimator.addListener(this.hideListener);
    }

    public void pauseTags() {
        if (this.tagViews.isEmpty()) {
            return;
        } else {
            Iterator<TagView> iterator = this.tagViews.iterator();

            while (iterator.hasNext()) {
                TagView tagView = iterator.next();
                tagView.resumeAnimation();
            }

        }
    }

    public void resumeTags() {
        if (this.tagViews.isEmpty()) {
            return;
        } else {
            Iterator<TagView> iterator = this.tagViews.iterator();

            while (iterator.hasNext()) {
                TagView tagView = iterator.next();
                tagView.deactivate();
            }

        }
    }

    /**
     * clearTags runs first so the old views go back to their pools before new ones are taken. If
     * addTag throws, the rest of the list is skipped, but tags already added stay and showTags
     * still runs. A null or empty list leaves an empty container that is still shown.
     */
    public TagContainerLayout setTags(List<Tag> tags) {
        this.clearTags();
        this.tags = tags;
        if (tags != null && !tags.isEmpty()) {
            try {
                Iterator<Tag> iterator = this.tags.iterator();

                while (iterator.hasNext()) {
                    Tag tag = iterator.next();
                    this.addTag(tag);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        this.showTags();
        return this;
    }

    /**
     * Fills the container the same way as setTags, but makes it INVISIBLE first and requests no
     * show, so the tags appear only on a later show call.
     */
    public TagContainerLayout setTagsHidden(List<Tag> tags) {
        this.clearTags();
        this.setVisibility(INVISIBLE);
        this.tags = tags;
        if (tags != null && !tags.isEmpty()) {
            try {
                Iterator<Tag> iterator = this.tags.iterator();

                while (iterator.hasNext()) {
                    Tag tag = iterator.next();
                    this.addTag(tag);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return this;
    }

    public TagContainerLayout setContainerSize(int width, int height) {
        this.containerWidth = width;
        this.containerHeight = height;
        // Example: a width of 540 on a screen 1080 px wide gives a scale of 0.5. This must run
        // before tags are added, since addTag reads the scale and the size.
        this.scale = (float) width / (float) DensityUtils.getScreenWidth();
        return this;
    }

    /**
     * Classic tags take a pooled view chosen by direction; any other showType, null included, goes
     * to the custom branch.
     */
    public final void addTag(Tag tag) {
        if (tag.showType == Tag.ShowType.CLASSIC) {
            TagView tagView = this.getTagViewManager().obtainView(tag);
            tagView.tagMode = this.editable ? TagView.TagMode.EDIT : TagView.TagMode.NORMAL;
            tagView.setScaleX(this.scale);
            tagView.setScaleY(this.scale);
            // With the wrapper, the tag view is placed inside a shimmer frame and the frame
            // becomes this container's child, so the tag view's parent is the frame.
            if (this.useShimmerWrapper) {
                ViewGroup shimmerContainer = tagView.getHideShimmerFrameLayout();
                shimmerContainer.addView(tagView);
                this.addView(shimmerContainer);
            } else {
                this.addView(tagView);
            }

            tagView.setSize(this.containerWidth, this.containerHeight).bindTag(tag).onDragged(0, 0);
            // The listener is held weakly and may have been collected, in which case null is
            // passed; a listener set later does not reach tags already added.
            if (this.clickListener != null) {
                tagView.setOnTagClickListener(this.clickListener.get());
            }

            this.tagViews.add(tagView);
        } else {
            // Custom show views are created fresh each time and are neither pooled nor added to
            // tagViews.
            TagShowView showView = new TagCustomShowView(this.getContext());
            this.addView(showView);
            showView.setData(tag);
            if (this.clickListener != null) {
                showView.setOnTagClickListener(this.clickListener.get());
            }
        }

    }

    public TagContainerLayout clearTags() {
        if (this.tagViews != null) {
            Iterator<TagView> iterator = this.tagViews.iterator();

            while (iterator.hasNext()) {
                TagView tagView = iterator.next();
                // The pool's onRelease detaches each view from its parent, including a shimmer
                // wrapper, so the view can be added again later.
                TagViewManager.recycle(this.getTagViewManager(), tagView);
            }

            this.tagViews.clear();
        }

        // Removes the wrappers and custom show views, which the pools never see.
        this.removeAllViews();
        this.tags = null;
        return this;
    }

    public void hide() {
        this.hideTags(false);
    }

    /**
     * A container that is already INVISIBLE is left alone; one that is GONE is still hidden or
     * faded.
     */
    public void hideTags(boolean isAnimated) {
        if (this.getVisibility() == INVISIBLE) {
            return;
        }

        if (isAnimated) {
            this.hideAnimator.start();
        } else {
            this.setVisibility(INVISIBLE);
        }

    }

    public void showTags() {
        this.showTagViews(true);
    }

    public void showTagViews(boolean isAnimated) {
        // If the container is already visible there is no fade: each tracked tag is only made
        // visible and has its shimmer parent checked, and the refresh below is skipped.
        if (this.getVisibility() == View.VISIBLE) {
            List<TagView> tagViews = this.getTagViews();
            if (tagViews != null && tagViews.size() > 0) {
                Iterator<TagView> it = tagViews.iterator();

                while (it.hasNext()) {
                    TagView tagView = it.next();
                    tagView.checkShimmerParent();
                    if (tagView.getVisibility() != View.VISIBLE) {
                        tagView.setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        }
        if (this.suppressed) {
            return;
        }
        // With animation, visibility becomes VISIBLE only when the fade ends, through
        // showListener; the refresh below runs right away either way.
        if (isAnimated) {
            this.showAnimator.start();
        } else {
            this.setVisibility(View.VISIBLE);
        }
        List<TagView> tagViews = this.getTagViews();
        if (tagViews != null && tagViews.size() > 0) {
            Iterator<TagView> it = tagViews.iterator();

            while (it.hasNext()) {
                TagView tagView = it.next();
                tagView.refresh();
            }
        }
    }

    public List<TagView> getTagViews() {
        return this.tagViews;
    }

    public List<Tag> getTags() {
        return this.tags;
    }

    public TagContainerLayout setOnTagClickListener(TagView.TagClickListener clickListener) {
        // Held weakly so the container does not keep the listener alive; only tags added after
        // this call receive it.
        this.clickListener = new WeakReference<>(clickListener);
        return this;
    }

    /**
     * Must be called with the same Context the containers were built with, since the key is its
     * toString(); failures are printed and swallowed. After this, the next container of that
     * Context builds a new manager.
     */
    public static void release(Context context) {
        try {
            TagViewManager tagViewManager = viewManagers.get(context.toString());
            if (tagViewManager != null) {
                tagViewManager.destroy();
                viewManagers.remove(context.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Owns the pools for one Context: left tag views, right tag views and two kinds of shimmer
     * frames. Its probe lends tag views shimmer frames from the two shimmer pools and takes them
     * back.
     */
    public static class TagViewManager {
        public final ObjectPool4<TagView> leftPool;
        public final ObjectPool4<TagView> rightPool;
        public final ObjectPool4<ShimmerFrameLayout> shimmerPool;
        public final ObjectPool4<ShimmerFrameLayout> classicShimmerPool;
        public final WeakReference<Context> contextRef;
        /**
         * The manager holds the probe strongly while the factories hold it weakly, so it lives as
         * long as the manager. peekShimmer and releaseShimmer use classicShimmerPool;
         * obtainShimmer and recycleShimmer use shimmerPool.
         */
        public final TagView.ShimmerProbe shimmerProbe = new TagView.ShimmerProbe() {
            @Override
            public ShimmerFrameLayout peekShimmer() {
                return TagViewManager.getClassicShimmerPool(TagViewManager.this).acquire();
            }

            @Override
            public ShimmerFrameLayout obtainShimmer() {
                return TagViewManager.getShimmerPool(TagViewManager.this).acquire();
            }

            @Override
            public void releaseShimmer(ShimmerFrameLayout shimmerFrame) {
                TagViewManager.getClassicShimmerPool(TagViewManager.this).release(shimmerFrame);
            }

            @Override
            public void recycleShimmer(ShimmerFrameLayout shimmerFrame) {
                TagViewManager.getShimmerPool(TagViewManager.this).release(shimmerFrame);
            }
        };

        /**
         * Each tag view pool gets max 15 and a preload of 5, and each shimmer pool gets max 10.
         * shimmerPool is built by createClassicShimmerPool and so makes frames with
         * TagView.createShimmerLayout. classicShimmerPool is built by createShimmerPool and makes
         * them with TagView.createHiddenShimmerLayout.
         */
        public TagViewManager(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.leftPool = createLeftPool(15, this.contextRef.get(), this.shimmerProbe);
            this.leftPool.preload(5);
            this.rightPool = createRightPool(15, this.contextRef.get(), this.shimmerProbe);
            this.rightPool.preload(5);
            this.shimmerPool = createClassicShimmerPool(10, this.contextRef.get());
            this.classicShimmerPool = createShimmerPool(10, this.contextRef.get());
        }

        public static void recycle(TagViewManager viewManager, TagView tagView) {
            viewManager.releaseView(tagView);
        }

        public static ObjectPool4<ShimmerFrameLayout> getShimmerPool(TagViewManager viewManager) {
            return viewManager.shimmerPool;
        }

        public static ObjectPool4<ShimmerFrameLayout> getClassicShimmerPool(TagViewManager viewManager) {
            return viewManager.classicShimmerPool;
        }

        public static ObjectPool4<ShimmerFrameLayout> createShimmerPool(int max, Context context) {
            return new ObjectPool4<>(new TagContainerLayout.ShimmerFactory(context), max, 0);
        }

        public static ObjectPool4<ShimmerFrameLayout> createClassicShimmerPool(int max, Context context) {
            return new ObjectPool4<>(new TagContainerLayout.ClassicShimmerFactory(context), max, 0);
        }

        public static ObjectPool4<TagView> createLeftPool(int max, Context context, TagView.ShimmerProbe shimmerProbe) {
            return new ObjectPool4<>(new TagContainerLayout.TagViewLeftFactory(context, shimmerProbe), max, 0);
        }

        public static ObjectPool4<TagView> createRightPool(int max, Context context, TagView.ShimmerProbe shimmerProbe) {
            return new ObjectPool4<>(new TagContainerLayout.TagViewRightFactory(context, shimmerProbe), max, 0);
        }

        /**
         * Each pool is cleared in its own try, so one failure does not stop the others from being
         * cleared.
         */
        public void destroy() {
            try {
                this.leftPool.clear();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }

            try {
                this.rightPool.clear();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }

            try {
                this.shimmerPool.clear();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }

            try {
                this.classicShimmerPool.clear();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Routes by runtime class; a view of neither class is not returned to any pool.
         */
        public final void releaseView(TagView tagView) {
            if (tagView instanceof TagViewLeft) {
                this.leftPool.release(tagView);
            }

            if (tagView instanceof TagViewRight) {
                this.rightPool.release(tagView);
            }

        }

        /**
         * Only LEFT uses the left pool; every other direction, null included, uses the right pool.
         */
        public TagView obtainView(Tag tag) {
            return tag.direction == Tag.Direction.LEFT ? this.leftPool.acquire() : this.rightPool.acquire();
        }
    }

    /**
     * Pool lifecycle for frames made by TagView.createHiddenShimmerLayout.
     */
    public static class ShimmerFactory implements PoolLifecycle<ShimmerFrameLayout> {
        public final WeakReference<Context> contextRef;

        /**
         * The Context is held weakly; once it is collected, create passes null to the layout
         * helper.
         */
        public ShimmerFactory(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public ShimmerFrameLayout create() {
            return TagView.createHiddenShimmerLayout(this.contextRef.get());
        }

        @Override
        public ShimmerFrameLayout onRelease(ShimmerFrameLayout object) {
            // Detaching on release lets the frame be added to a new parent later, since a view
            // that still has a parent cannot be added again.
            if (object != null && object.getParent() != null) {
                ((ViewGroup) object.getParent()).removeView(object);
            }

            return object;
        }

        @Override
        public ShimmerFrameLayout onAcquire(ShimmerFrameLayout object) {
            return object;
        }

        @Override
        public void onDestroy(ShimmerFrameLayout object) {
            // On destroy the frame is detached and its shimmer is stopped.
            if (object.getParent() != null) {
                ((ViewGroup) object.getParent()).removeView(object);
            }

            object.stopShimmerAnimation();
        }
    }

    /**
     * Same lifecycle as ShimmerFactory, but the frames come from TagView.createShimmerLayout.
     */
    public static class ClassicShimmerFactory implements PoolLifecycle<ShimmerFrameLayout> {
        public final WeakReference<Context> contextRef;

        public ClassicShimmerFactory(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public ShimmerFrameLayout create() {
            return TagView.createShimmerLayout(this.contextRef.get());
        }

        @Override
        public ShimmerFrameLayout onRelease(ShimmerFrameLayout object) {
            if (object != null && object.getParent() != null) {
                ((ViewGroup) object.getParent()).removeView(object);
            }

            return object;
        }

        @Override
        public ShimmerFrameLayout onAcquire(ShimmerFrameLayout object) {
            return object;
        }

        @Override
        public void onDestroy(ShimmerFrameLayout object) {
            if (object.getParent() != null) {
                ((ViewGroup) object.getParent()).removeView(object);
            }

            object.stopShimmerAnimation();
        }
    }

    /**
     * Makes TagViewRight views wired to the manager's probe; release detaches them, and destroy
     * calls release on the view.
     */
    public static class TagViewRightFactory implements PoolLifecycle<TagView> {
        public final WeakReference<Context> contextRef;
        public final WeakReference<TagView.ShimmerProbe> shimmerProbeRef;

        public TagViewRightFactory(Context context, TagView.ShimmerProbe shimmerProbe) {
            this.contextRef = new WeakReference<>(context);
            this.shimmerProbeRef = new WeakReference<>(shimmerProbe);
        }

        @Override
        public TagView create() {
            TagView tagView = new TagViewRight(this.contextRef.get());
            tagView.setShimmerLayoutProbe(this.shimmerProbeRef.get());
            return tagView;
        }

        @Override
        public TagView onRelease(TagView object) {
            // Detaching here is what lets a pooled view be added to a container again after
            // recycling.
            if (object != null && object.getParent() != null) {
                ((ViewGroup) object.getParent()).removeView(object);
            }

            return object;
        }

        @Override
        public TagView onAcquire(TagView object) {
            return object;
        }

        @Override
        public void onDestroy(TagView object) {
            object.release();
        }
    }

    /**
     * Same lifecycle as TagViewRightFactory, but makes TagViewLeft views.
     */
    public static class TagViewLeftFactory implements PoolLifecycle<TagView> {
        public final WeakReference<Context> contextRef;
        public final WeakReference<TagView.ShimmerProbe> shimmerProbeRef;

        public TagViewLeftFactory(Context context, TagView.ShimmerProbe shimmerProbe) {
            this.contextRef = new WeakReference<>(context);
            this.shimmerProbeRef = new WeakReference<>(shimmerProbe);
        }

        @Override
        public TagView create() {
            TagView tagView = new TagViewLeft(this.contextRef.get());
            tagView.setShimmerLayoutProbe(this.shimmerProbeRef.get());
            return tagView;
        }

        @Override
        public TagView onRelease(TagView object) {
            if (object != null && object.getParent() != null) {
                ((ViewGroup) object.getParent()).removeView(object);
            }

            return object;
        }

        @Override
        public TagView onAcquire(TagView object) {
            return object;
        }

        @Override
        public void onDestroy(TagView object) {
            object.release();
        }
    }
}
