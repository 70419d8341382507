/*
 * Supplies the pages of a ViewPager2 feed. Each BaseItemModel in the inherited data list becomes a
 * page fragment, chosen by its item type. The adapter also finds or removes entries by the Show or
 * Live they carry. The comments listener, the share listener and the nearbyCity flag are held here
 * and copied into each fragment as it is created, so they must be set before the pager asks for
 * pages. contains and remove search the list front to back and report the position found, or -1.
 */
package com.quaronia.live.main.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.base.vp2.VP2FragmentAdapter;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment;
import com.quaronia.live.main.home.fragment.item.FeedImagesFragment;
import com.quaronia.live.main.home.fragment.item.FeedLiveFragment;
import com.quaronia.live.main.home.fragment.item.FeedVideoFragment;
import com.quaronia.live.show.dialog.ShowCommentsDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseItemModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import unnamed.FeedImageItem;
import unnamed.FeedVideoItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveShareItem;
import unnamed.ShareClickListener;

public final class FeedFragmentAdapter extends VP2FragmentAdapter<@NotNull BaseItemModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Handed to each page made after it is set; pages already created keep the value they were
     * given, and the same holds for the two fields below.
     */
    @Nullable
    public ShowCommentsDialog.Listener commentsDialogListener;
    @Nullable
    public ShareClickListener showShareClickListener;

    /**
     * Given to each new page as its show flag through setShowFlag.
     */
    public boolean nearbyCity;

    public FeedFragmentAdapter(@NotNull Fragment fragment, @NotNull ViewPager2 viewpager2) {
        super(fragment, viewpager2);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewpager2, "viewpager2");
    }

    /**
     * Has no members of its own; the DefaultConstructorMarker constructor ignores its argument and
     * delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    @NotNull
    public Fragment createFragmentImpl(@NotNull BaseItemModel t) {
        try {
            BaseFeedItemFragment<?> fragment;
            Intrinsics.checkNotNullParameter(t, "t");
            switch (t.getItemType()) {
                case 0: {
                    FeedImagesFragment f = FeedImagesFragment.Factory.newInstance();
                    fragment = f;
                    if (!(t instanceof FeedImageItem)) {
                        throw new Exception("FeedVideoFragment need FeedVideoEntity");
                    }
                    f.setImageItem((FeedImageItem) t);
                    break;
                }
                case 1: {
                    FeedVideoFragment f = FeedVideoFragment.Companion.newInstance();
                    fragment = f;
                    if (!(t instanceof FeedVideoItem)) {
                        throw new Exception("FeedVideoFragment need FeedVideoEntity");
                    }
                    f.setVideoItem((FeedVideoItem) t);
                    break;
                }
                case 2: {
                    FeedLiveFragment f = FeedLiveFragment.Companion.create();
                    fragment = f;
                    if (!(t instanceof LiveShareItem)) {
                        throw new Exception("FeedVideoFragment need FeedVideoEntity");
                    }
                    f.setData((LiveShareItem) t);
                    break;
                }
                default:
                    fragment = null;
            }
            // The shared listeners and flag are applied only after the item data is set, and only
            // to a page that was built.
            if (fragment != null) {
                fragment.setCommentsDialogListener(this.commentsDialogListener);
                fragment.setShareClickListener(this.showShareClickListener);
                fragment.setShowFlag(this.nearbyCity);
                return fragment;
            }
            // Reached only for item types other than 0, 1 and 2.
            throw new Exception("FeedFragmentAdapterV1 createFragmentImpl error");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Scans every entry and keeps the first index whose image or video item carries a Show with
     * the same id; live items never match. Example: [image id 5, live, video id 9] searched with
     * show id 9 gives 2. An empty list, or no match, gives -1.
     */
    public final int contains(@NotNull Show show) {
        Intrinsics.checkNotNullParameter(show, "show");
        if (getMDataList().isEmpty()) {
            return -1;
        }
        Iterable mDataList = getMDataList();
        int index = 0;
        int result = -1;
        for (Object item : mDataList) {
            int index2 = index + 1;
            // Guards against the running index wrapping past Integer.MAX_VALUE; the call throws
            // instead of returning a negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            BaseItemModel baseItemModel = (BaseItemModel) item;
            // The result == -1 test keeps the first match, even though the loop runs on to the
            // end.
            if (result == -1 && ((baseItemModel instanceof FeedImageItem) && ((FeedImageItem) baseItemModel).getShow().id == show.id || (baseItemModel instanceof FeedVideoItem) && ((FeedVideoItem) baseItemModel).getShow().id == show.id)) {
                result = index;
            }
            index = index2;
        }
        return result;
    }

    /**
     * Passes the first matching image or video entry to remove(int) and returns its former
     * position. It returns -1 when nothing matched and leaves the list untouched.
     */
    public final int remove(@NotNull Show show) {
        Intrinsics.checkNotNullParameter(show, "show");
        int index = contains(show);
        if (index >= 0) {
            remove(index);
        }
        return index;
    }

    /**
     * Same scan as the Show overload, but it matches only LiveShareItem entries, comparing the
     * item's Live id with the argument's liveId. Example: live items with ids 3 and 7, searched
     * with liveId 7, give 1.
     */
    public final int contains(@NotNull Live live) {
        Intrinsics.checkNotNullParameter(live, "live");
        if (getMDataList().isEmpty()) {
            return -1;
        }
        Iterable mDataList = getMDataList();
        int index = 0;
        int result = -1;
        for (Object item : mDataList) {
            int index2 = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            BaseItemModel baseItemModel = (BaseItemModel) item;
            if (result == -1 && (baseItemModel instanceof LiveShareItem) && ((LiveShareItem) baseItemModel).getLive().id == live.liveId) {
                result = index;
            }
            index = index2;
        }
        return result;
    }


    /**
     * Passes the first matching live entry to remove(int) and returns its old index, or returns -1
     * with no change.
     */
    public final int remove(@NotNull Live live) {
        Intrinsics.checkNotNullParameter(live, "live");
        int index = contains(live);
        if (index >= 0) {
            remove(index);
        }
        return index;
    }


    @Nullable
    public final ShowCommentsDialog.Listener getOnCommentsDialogListener() {
        return this.commentsDialogListener;
    }

    @Nullable
    public final ShareClickListener getOnShowShareClickListener() {
        return this.showShareClickListener;
    }

    public final boolean isNearbyCity() {
        return this.nearbyCity;
    }

    public final void setNearbyCity(boolean z) {
        this.nearbyCity = z;
    }

    public final void setOnCommentsDialogListener(@Nullable ShowCommentsDialog.Listener listener) {
        this.commentsDialogListener = listener;
    }

    public final void setOnShowShareClickListener(@Nullable ShareClickListener listener) {
        this.showShareClickListener = listener;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // branch.
        throw (T) thrown;
    }
}
