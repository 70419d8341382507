/*
 * Shows one category of notices. onCreate reads the category from the launching intent, sets the
 * title bar text for it, wires the back button, and places a MsgListFragment built for that same
 * category in the fragment container. The category strings declared here are shared with the
 * fragment, which compares its own stored type against them to pick a tip text.
 */
package com.quaronia.live.user.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityMsgListBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

public final class MsgListActivity extends KtBaseVBActivity<ActivityMsgListBinding> {

    /**
     * One of the category values accepted in the EXTRA_KEY_TYPE extra. Each value selects a title
     * here and a tip text in MsgListFragment.
     */
    @NotNull
    public static final String TYPE_COMMENT = "comment";

    @NotNull
    public static final String TYPE_FOLLOW = "follow";

    @NotNull
    public static final String TYPE_PRAISE = "praise";

    @NotNull
    public static final String TYPE_SYSTEM = "system";

    /**
     * Intent extra key that callers use to pass one of the TYPE_ values; when it is absent,
     * onCreate uses TYPE_SYSTEM.
     */
    @NotNull
    public static final String EXTRA_KEY_TYPE = "extra_key_type";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Empty holder with no members, so nothing is reached through it beyond the constructors.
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
    public ActivityMsgListBinding getViewBinding() {
        ActivityMsgListBinding inflate = ActivityMsgListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String string;
        super.onCreate(savedInstanceState);
        // A missing extra falls back to TYPE_SYSTEM, so the switch below and the fragment always
        // get a non-null category.
        String stringExtra = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        if (stringExtra == null) {
            stringExtra = TYPE_SYSTEM;
        }
        String str = stringExtra;
        // Unknown values take the default branch and get the same title as TYPE_SYSTEM, but str
        // itself is passed on unchanged below. For example, "other" shows the system title while
        // the fragment is still created with type "other".
        switch (str) {
            case TYPE_COMMENT:
                string = getString(R.string.notice_title_comment);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case TYPE_PRAISE:
                string = getString(R.string.msg_praise_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case TYPE_SYSTEM:
                string = getString(R.string.msg_notice_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            case TYPE_FOLLOW:
                string = getString(R.string.msg_follow_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            default:
                string = getString(R.string.msg_notice_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
        }
        getBinding().titlebar.titlebarTitle.setText(string);
        LinearLayout linearLayout = getBinding().titlebar.titlebarReturn;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "titlebarReturn");
        // Wraps the back action as a Kotlin Function1 so the single-click extension can call it;
        // invoke casts the argument to a View, runs the click and returns Unit.
        final class TitleBackClick extends Lambda implements Function1 {
            TitleBackClick() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                MsgListActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new TitleBackClick(), 1, null);
        // The fragment gets the category through its arguments bundle via newInstance, not from
        // this activity's intent.
        addFragment(R.id.fragmentContainer, MsgListFragment.Companion.newInstance(str));
    }
}
