/*
 * Provides a panel view that inflates its own layout and reads a trigger view id and a toggle flag
 * from XML attributes, then reports them through the IPanelView methods. When inflation finishes
 * it throws if no trigger id was given. showEmojiPanel fills the panel by placing a new emoji
 * fragment into its container.
 */
package com.quaronia.live.show.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewEmojiPanelBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.effective.android.panel.view.panel.IPanelView;

public final class EmojiPanelView extends FrameLayout implements IPanelView {
    public ViewEmojiPanelBinding binding;
    public int triggerViewId;
    public boolean enabled;

    public EmojiPanelView(@NotNull Context context) {
        this(context, null);
    }

    public EmojiPanelView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiPanelView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initAttrs so that true is the fallback when the XML gives no value for the
        // flag.
        enabled = true;
        initAttrs(attrs, defStyleAttr);
    }

    public final void initAttrs(AttributeSet attrs, int defStyleAttr) {
        ViewEmojiPanelBinding viewEmojiPanelBinding = ViewEmojiPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(viewEmojiPanelBinding, "inflate(...)");
        binding = viewEmojiPanelBinding;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmojiPanelView, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
        // Index 1 of the styleable is the trigger id. The default of -1 is the "unset" marker that
        // assertView rejects.
        this.triggerViewId = a.getResourceId(1, -1);
        // Index 0 of the styleable is the toggle flag, read with the true set in the constructor
        // as its default.
        this.enabled = a.getBoolean(0, this.enabled);
        a.recycle();
    }

    @Override
    public boolean isTriggerViewCanToggle() {
        return this.enabled;
    }

    @Override
    public int getBindingTriggerViewId() {
        return this.triggerViewId;
    }

    @Override
    public void assertView() {
        if (this.triggerViewId == -1) {
            throw new RuntimeException("PanelView -- you must set 'panel_layout' and panel_trigger by Integer id");
        }
    }

    @Override
    public boolean isShowing() {
        // isShown is true only when this view and every ancestor are visible and attached, not
        // just this view's own visibility.
        return isShown();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Running the check here makes a layout that omits the trigger id fail during inflation
        // rather than later.
        assertView();
    }

    public final void showEmojiPanel(@NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        try {
            NiceEmojiconsFragment show_emoji_panel = new NiceEmojiconsFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
            // replace swaps out whatever fragment is in the emoji_panel_layout container, so each
            // call puts a fresh fragment there.
            transaction.replace(R.id.emoji_panel_layout, show_emoji_panel, "emoji_panel_fragment");
            // commitAllowingStateLoss does not throw when the host state is already saved, but
            // this change may then be lost if the state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }
}
