/*
 * Receives the share-image Uri at the end of the share-file stream, ignores its value, and opens
 * the activity's share flow for the show with the COLLECT page type.
 */
package com.quaronia.live.show.activity;

import android.net.Uri;

import com.quaronia.live.data.enumerable.Show;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PageType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ShareCollectCallback extends Lambda implements Function1 {
    public final ShowListActivity activity;
    public final Show show;

    public ShareCollectCallback(ShowListActivity activity, Show show) {
        super(1);
        this.activity = activity;
        this.show = show;
    }


    public final void shareToCollect(@NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<anonymous parameter 0>");

        // Any throwable from onShareShow is printed here and not rethrown, so the subscriber never
        // sees it.
        try {
            activity.onShareShow(show, PageType.COLLECT);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object p0) {
        // The argument must be a Uri; invoke returns Unit because Function1 needs a result.
        shareToCollect((Uri) p0);
        return Unit.INSTANCE;
    }
}
