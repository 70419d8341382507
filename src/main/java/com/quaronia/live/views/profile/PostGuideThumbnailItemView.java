/*
 * Square tile whose only behaviour is a click that leads to the publish screen. openPostGuide runs
 * its checks in order (publish info, phone binding, then block state) and stops at the first that
 * applies. It routes to the publish URI only when all of them pass. Being static, it needs only a
 * Context and can be called without an instance.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.SquareRelativeLayout;
import com.quaronia.live.R;

import org.androidannotations.annotations.EViewGroup;

import unnamed.ContextCallback;
import unnamed.BlockHelper;
import unnamed.Router;
import unnamed.UserManager;

@EViewGroup(R.layout.vw_post_guide_thumbnail_item)
public class PostGuideThumbnailItemView extends SquareRelativeLayout {

    public PostGuideThumbnailItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener captures the constructor's context and passes it to openPostGuide on every
        // click.
        this.setOnClickListener(view -> openPostGuide(context, view));
    }

    public static void openPostGuide(final Context context, View view) {
        // A true result from checkPublishInfo or checkBindPhone ends the flow here with nothing
        // else done in this method; only the block check shows a tip itself.
        if (UserManager.checkPublishInfo()) {
            return;
        }

        if (UserManager.checkBindPhone()) {
            return;
        }

        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(context);
            return;
        }

        // The publish URI is routed with a ContextCallback built from the given context.
        Router.routeUri(Router.buildPublishUri(), new ContextCallback(context));
    }

}
