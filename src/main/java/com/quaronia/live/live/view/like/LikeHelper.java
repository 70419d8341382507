/*
 * Sends each like to or from the factory that matches its type. Type 3 takes a bitmap-backed like
 * from LikeFactory, type 1 takes one from KissFactory, and any other type gets a new LikeFactory
 * like. Recycling follows the same mapping and also routes type 4 to RedEnvelopeFactory.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.quaronia.live.live.gift.kiss.KissFactory;
import com.quaronia.live.live.utils.RedEnvelopeFactory;

public class LikeHelper {

    @WorkerThread
    public static ILike obtainLike(Context context, @ILike.Type int type) {
        return type == 3 ? LikeFactory.getInstance(context).obtainLikeWithBitmap()
                : type == 1 ? KissFactory.getInstance(context).obtainLike()
                : LikeFactory.getInstance(context).createLike();
    }

    public static void recycleLike(Context context, ILike like) {

        // A null like has no type to route by, so nothing is recycled.
        if (like == null) {
            return;
        }

        // Whichever factory is picked is cast to AbsLikeFactory before recycleLike is called.
        final int type = like.getType();

        ((AbsLikeFactory) (type == 3 ? LikeFactory.getInstance(context)
                : type == 1 ? KissFactory.getInstance(context)
                : type == 4 ? RedEnvelopeFactory.getInstance(context) : LikeFactory.getInstance(context))).recycleLike(like);
    }
}
