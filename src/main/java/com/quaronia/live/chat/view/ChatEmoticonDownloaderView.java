/*
 * Shows one of three states of an emoticon download: a hint, a progress bar or a retry text. Each
 * show method makes exactly one of these views visible and hides the other two, so the last call
 * decides what the user sees. The three view fields are filled by the ChatEmoticonDownloaderView_
 * subclass after inflation, so these methods need that subclass's instance and must run after its
 * inflation.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558546)
public class ChatEmoticonDownloaderView extends RelativeLayout {
    public ChatEmoticonDownloaderView(Context context) {
        this(context, null);
    }

    public ChatEmoticonDownloaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChatEmoticonDownloaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void showIdle() {
        this.hintText.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.retryText.setVisibility(View.GONE);
    }

    public void showProgress(int progress) {
        this.hintText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.retryText.setVisibility(View.GONE);
        // The bar is made visible first and then given the value, which is used as passed, against
        // the bar's own maximum.
        this.progressBar.setProgress(progress);
    }

    public void showRetry() {
        this.hintText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.retryText.setVisibility(View.VISIBLE);
    }

    /**
     * The ids here must match the lookups in ChatEmoticonDownloaderView_.onViewChanged, which is
     * what actually assigns these fields.
     */
    @ViewById(2131362158)
    public TextView hintText;
    @ViewById(2131362157)
    public ProgressBar progressBar;
    @ViewById(2131362156)
    public TextView retryText;
}
