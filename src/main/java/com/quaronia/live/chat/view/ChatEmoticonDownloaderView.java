package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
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
        // Each state shows exactly one of hint, progress bar and retry text.
        this.hintText.setVisibility(0);
        this.progressBar.setVisibility(8);
        this.retryText.setVisibility(8);
    }

    public void showProgress(int progress) {
        this.hintText.setVisibility(8);
        this.progressBar.setVisibility(0);
        this.retryText.setVisibility(8);
        // ProgressBar clamps the value into its own range.
        this.progressBar.setProgress(progress);
    }

    public void showRetry() {
        this.hintText.setVisibility(8);
        this.progressBar.setVisibility(8);
        this.retryText.setVisibility(0);
    }

    @ViewById(2131362158)
    public TextView hintText;
    @ViewById(2131362157)
    public ProgressBar progressBar;
    @ViewById(2131362156)
    public TextView retryText;
}
