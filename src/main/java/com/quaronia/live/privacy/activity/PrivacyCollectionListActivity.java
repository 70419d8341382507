/*
 * Shows a policy list of collect groups and their items, fetched from the user repository, with an
 * apply button that can open an email screen. onCreate wires the back button, the list and the
 * apply button, then calls loadPolicy, whose success path hands the response to showPolicy.
 * showPolicy stores the response in the policy field, which onApplyClicked reads later, so the
 * apply action does nothing until a response has arrived. When the email screen, started for a
 * result, reports RESULT_OK, onActivityResult closes this screen.
 */
package com.quaronia.live.privacy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.databinding.ActivityPrivacyCollectionListBinding;
import com.quaronia.live.privacy.adapter.PrivacyCollectionAdapter;
import com.quaronia.live.privacy.bean.PolicyCollectList;
import com.quaronia.live.privacy.bean.PrivacyCollectEntry;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import kotlin.collections.CollectionsKt;
import unnamed.ErrorHandler2;
import kotlin.jvm.internal.Lambda;
import unnamed.Router;
import unnamed.RxTransformers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;

/**
 * 信息清单
 */
public final class PrivacyCollectionListActivity extends KtBaseVBActivity<ActivityPrivacyCollectionListBinding> {
    /**
     * Empty holder object with no members of its own.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Request code that ties the email screen's result back to onActivityResult.
     */
    private static final int REQUEST_EMAIL_CODE = 1111;
    @NotNull
    public final PrivacyCollectionAdapter adapter = new PrivacyCollectionAdapter();
    /**
     * Last response shown; stays null until loadPolicy succeeds.
     */
    @Nullable
    public PolicyCollectList policy;

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = getBinding().titleBarBinding.titlebarReturn;
        ViewExtensionsKt.setOnSingleClick$default(linearLayout, 0, new BackClickAction(), 1, null);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each list item gets a 16dp bottom offset through the decoration below.
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(16);
            }
        });
        // Clicks on the child view with this id inside a list row are delivered to onChildClick.
        this.adapter.addChildClickViewIds(2131364439);
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> PrivacyCollectionListActivity.onChildClick(PrivacyCollectionListActivity.this, adapter, view, position));
        getBinding().recyclerView.setAdapter(this.adapter);
        // Adapts the click callback to onApplyClicked; invoke returns Unit as the Function1
        // contract requires.
        final class ApplyClickAction extends Lambda implements Function1 {
            public ApplyClickAction() {
                super(1);
            }

            public final void onClick(@NotNull View it) {
                PrivacyCollectionListActivity.this.onApplyClicked();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        TextView textView = getBinding().tvApply;
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new ApplyClickAction(), 1, null);
        // The request starts only after all listeners and the adapter are attached, so a quick
        // response finds the views ready.
        loadPolicy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EMAIL_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    public final void loadPolicy() {
        // The subscription is tied to this activity's lifecycle through the transformer; failures
        // go to the shared error handler and leave the screen unchanged.
        UserRepository.getInstance().getPrivacyPolicyCollect().compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<PolicyCollectList>() {
            @Override
            public void onSuccess(@NotNull PolicyCollectList data) {
                showPolicy(data);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                ErrorHandler2.handle(e);
            }
        });
    }

    public final void showPolicy(PolicyCollectList data) {
        this.policy = data;
        // A null or empty title falls back to a string resource.
        if (data.title == null || data.title.length() == 0) {
            getBinding().titleBarBinding.titlebarTitle.setText(getString(2131821887));
        } else {
            getBinding().titleBarBinding.titlebarTitle.setText(data.title);
        }
        if (data.collectGroups.isEmpty()) {
            this.adapter.setList(CollectionsKt.emptyList());
        } else {
            // Builds a flat list: an optional description entry, then every item of every group,
            // skipping groups whose items are null or empty. For group A with two items, group B
            // empty and group C with one item, the list is: description, A's title with item 1,
            // A's item 2, C's title with item 1.
            List items = new ArrayList();
            if (data.desc != null && data.desc.length() != 0) {
                items.add(new PrivacyCollectEntry(data.desc));
            }
            for (PolicyCollectList.CollectGroup group : data.collectGroups) {
                if (group.collectItems == null || group.collectItems.isEmpty()) {
                } else {
                    int index = 0;
                    for (PolicyCollectList.CollectItem item : group.collectItems) {
                        int i = index + 1;
                        // the group title is attached to the group's first item only
                        if (index == 0) {
                            items.add(new PrivacyCollectEntry(group.title, item));
                        } else {
                            items.add(new PrivacyCollectEntry(item));
                        }
                        index = i;
                    }
                }
            }
            this.adapter.setList(items);
        }
        // The button's background and text color follow supportApply; the button becomes visible
        // only after a response has been shown.
        if (data.supportApply) {
            getBinding().tvApply.setBackgroundResource(2131231069);
            getBinding().tvApply.setTextColor(ContextCompat.getColor(this, 2131099834));
        } else {
            getBinding().tvApply.setBackgroundResource(2131231070);
            getBinding().tvApply.setTextColor(ContextCompat.getColor(this, 2131100025));
        }
        TextView textView = getBinding().tvApply;
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the link of the clicked row's collect item through the router, but only for clicks on
     * the registered child id.
     */
    public static final void onChildClick(PrivacyCollectionListActivity this$0, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PrivacyCollectEntry sdkEntry = this$0.adapter.getItem(position);
        if (view.getId() == 2131364439) {
            Router.routeUrl(sdkEntry.collectItem.link, this$0);
        }
    }

    /**
     * Nothing happens before a policy has loaded. With supportApply set, the email screen opens
     * only when an email page is present; without it, the apply tips dialog is shown instead.
     */
    public final void onApplyClicked() {
        PolicyCollectList policy = this.policy;
        if (policy != null) {
            if (policy.supportApply) {
                policy = this.policy;
                if (policy.emailPage != null) {
                    PrivacyEmailActivity.EmailIntentFactory emailIntentFactory = PrivacyEmailActivity.Companion;
                    PolicyCollectList object = this.policy;
                    PolicyCollectList.EmailPage emailPage = object.emailPage;
                    boolean mobileBind = object.mobileBind;
                    object = this.policy;
                    String mobile = object.mobile;
                    // Started for a result with REQUEST_EMAIL_CODE, so a successful return
                    // finishes this screen.
                    startActivityForResult(emailIntentFactory.createIntent(this, emailPage, mobileBind, mobile), REQUEST_EMAIL_CODE);
                }
            } else {
                PolicyCollectList object = this.policy;
                showApplyTips(object.applyTips);
            }
        }
    }

    /**
     * Shows a dialog with a single OK button, the tips' title and start-aligned content; null tips
     * show nothing.
     */
    public final void showApplyTips(PolicyCollectList.ApplyTips applyTips) {
        if (applyTips != null) {
            new NiceAlertDialog.Builder().setTitle(applyTips.title).setMessage(applyTips.content).setGravity(GravityCompat.START).setCancelVisible(false).setOkText(getString(2131821341)).show(getSupportFragmentManager(), "UnSupportDialog");
        }
    }

    @Override
    @NotNull
    public ActivityPrivacyCollectionListBinding getViewBinding() {
        return ActivityPrivacyCollectionListBinding.inflate(getLayoutInflater());
    }

    /**
     * Function1 adapter for the title bar's back button that forwards to onBackPressed.
     */
    final class BackClickAction extends Lambda implements Function1 {
        public BackClickAction() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            PrivacyCollectionListActivity.this.onBackPressed();
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }
    }
}
