/*
 * A frame layout that acts as an IPanelView for the panel library and hosts the chat emoticon
 * fragment. Construction inflates the binding and reads two styled attributes: the id of the view
 * that triggers the panel, and whether that trigger may toggle it. onFinishInflate rejects a panel
 * whose trigger id was never set. The library reads those values back through
 * getBindingTriggerViewId and isTriggerViewCanToggle. showEmojiFragment fills the fragment
 * container once the caller supplies a FragmentManager.
 */
package com.quaronia.live.chat.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.chat.fragment.ChatEmoticonsMainFragment_;
import com.quaronia.live.databinding.ViewChatEmojiPanelBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.effective.android.panel.view.panel.IPanelView;

public final class ChatEmojiPanelView extends FrameLayout implements IPanelView {
    /**
     * Holds true by default because the three-argument constructor sets it before initView reads
     * the attributes.
     */
    public boolean autoDismiss;
    public int bindingTriggerViewId;
    public ViewChatEmojiPanelBinding binding;

    public ChatEmojiPanelView(@NotNull Context context) {
        this(context, (AttributeSet) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void assertView() {
        // -1 is the fallback that initView gets from getResourceId when the trigger attribute is
        // absent, so a panel declared without it fails as soon as it is inflated.
        if (this.bindingTriggerViewId == -1) {
            throw new RuntimeException("PanelView -- you must set 'panel_layout' and panel_trigger by Integer id");
        }
    }

    public final void showEmojiFragment(@NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        try {
            ChatEmoticonsMainFragment_ fragment = new ChatEmoticonsMainFragment_();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
            // replace removes any fragment already in the container. Calling this method again
            // therefore swaps in a new emoticon fragment instead of stacking a second one.
            transaction.replace(R.id.fragment_container, fragment, "chat_emoji_panel_fragment");
            // commitAllowingStateLoss lets the commit succeed even after the host has saved its
            // state, but the change may not survive a restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure while building or committing the fragment is only printed, so the panel
            // simply stays empty.
            e.printStackTrace();
        }
    }

    public final void initView(AttributeSet attributeSet, int i) {
        ViewChatEmojiPanelBinding inflate = ViewChatEmojiPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ChatEmojiPanelView, i, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Index 1 of the styleable is the trigger id. If it is missing, the value becomes -1,
        // which assertView rejects.
        this.bindingTriggerViewId = obtainStyledAttributes.getResourceId(1, -1);
        // The current value, true, is the default, so autoDismiss becomes false only when the
        // attribute explicitly says so.
        this.autoDismiss = obtainStyledAttributes.getBoolean(0, this.autoDismiss);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        assertView();
    }

    @Override
    public boolean isTriggerViewCanToggle() {
        return this.autoDismiss;
    }

    @Override
    public int getBindingTriggerViewId() {
        return this.bindingTriggerViewId;
    }

    @Override
    public boolean isShowing() {
        // isShown is true only while this view and every ancestor are visible and the view is
        // attached.
        return isShown();
    }

    public ChatEmojiPanelView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // This delegates to the three-argument constructor with a default style attribute of 0,
        // which is where all initialisation happens.
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ChatEmojiPanelView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        this.autoDismiss = true;
        initView(attributeSet, i);
    }
}
