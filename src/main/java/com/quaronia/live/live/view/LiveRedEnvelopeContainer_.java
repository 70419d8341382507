/*
 * Binds LiveRedEnvelopeContainer to its layout. The constructor registers the instance with its
 * own notifier. onFinishInflate inflates the layout once and fires that notifier, whose
 * onViewChanged call fills the four view fields and then runs initViews, which sets maxCount.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.view.like.LikeTextureView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRedEnvelopeContainer_
        extends LiveRedEnvelopeContainer
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public boolean viewInflated = false;

    public LiveRedEnvelopeContainer_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    /**
     * 初始化并替换全局 OnViewChangedNotifier
     */
    public final void initNotifier() {
        // The global notifier is swapped in only for the registration and restored right after, so
        // the listener is recorded on this view's notifier.
        OnViewChangedNotifier oldNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    /**
     * 用布局文件填充视图结构，并触发 @AfterViews 等生命周期方法
     */
    @Override
    public void onFinishInflate() {
        // Guarded so a repeated onFinishInflate neither inflates the layout twice nor reruns
        // initViews.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_live_red_envelope_container, this);
            viewChangedNotifier.notifyViewChanged(this); // 触发 @AfterViews
        }
        super.onFinishInflate();
    }

    /**
     * 视图初始化完成后绑定控件
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        likeView = (LikeTextureView) hasViews.internalFindViewById(R.id.likeView);
        coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.coverImage);
        userAvatar = (RemoteDraweeView) hasViews.internalFindViewById(R.id.userAvatar);
        messageText = (TextView) hasViews.internalFindViewById(R.id.messageText);
        // Runs after the lookups because initViews sets the font on messageText.
        initViews(); // 触发 @AfterViews 方法
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
