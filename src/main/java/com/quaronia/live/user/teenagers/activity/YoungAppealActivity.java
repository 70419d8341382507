/*
 * Offers teenager mode appeal options: a back button that closes the screen and a manual appeal
 * entry. A tap on manual appeal opens FeedbackActivity with the teenager feedback type when a user
 * is logged in. Otherwise it hands a fixed feedback URI to Router, with this activity as the
 * context.
 */
package com.quaronia.live.user.teenagers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityYoungAppealBinding;
import com.quaronia.live.settings.activities.FeedbackActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FeedbackInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Router;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;

public final class YoungAppealActivity extends KtBaseVBActivity<ActivityYoungAppealBinding> {
    @Override
    @NotNull
    public ActivityYoungAppealBinding getViewBinding() {
        ActivityYoungAppealBinding inflate = ActivityYoungAppealBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        final class AppealBackClick extends Lambda implements Function1 {
            AppealBackClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // finish closes this screen directly, rather than going through onBackPressed as
                // the other screens here do.
                YoungAppealActivity.this.finish();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new AppealBackClick(), 1, null);
        RelativeLayout relativeLayout = getBinding().rlManualAppeal;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlManualAppeal");
        final class ManualAppealClick extends Lambda implements Function1 {
            ManualAppealClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Checked on every click, so a login made after this screen opened is picked up.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(YoungAppealActivity.this, (Class<?>) FeedbackActivity.class);
                    // Tags the feedback request with the value of FeedbackInfo.Type.YOUNG.
                    intent.putExtra("feedbackType", FeedbackInfo.Type.YOUNG.value);
                    YoungAppealActivity.this.startActivity(intent);
                    // Returns so the logged-in path never reaches the router call.
                    return;
                }
                // Logged-out users are sent through Router with a fixed URI instead of the
                // feedback screen.
                Router.routeUriWithContext(Uri.parse("http://www.appsite.example/feedback_login?type=3"), YoungAppealActivity.this);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(relativeLayout, 0, new ManualAppealClick(), 1, null);
    }
}
