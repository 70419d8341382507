/*
 * Holds one final prompt string; its NonNull marks come from RxJava's annotations package, not
 * from androidx.
 */
package com.quaronia.live.live.event;

import io.reactivex.annotations.NonNull;

// 显示礼物提示弹窗
public class ShowGiftPromptDialogEvent {
    @NonNull
    public final String prompt;

    public ShowGiftPromptDialogEvent(@NonNull String prompt) {
        this.prompt = prompt;
    }

    public String getPrompt() {
        return prompt;
    }
}
