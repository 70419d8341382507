/*
 * Second step of the report flow. Once the pictures are uploaded, it receives their urls and
 * builds the report request through ChatRepository. The request uses the complaint id and trimmed
 * text captured when the function was created.
 */
package com.quaronia.live.chat.activity;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ChatRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;

public final class ReportSubmitFunction extends Lambda<ObservableSource<? extends HttpResult<EmptyData>>>
        implements Function1<List<String>, ObservableSource<? extends HttpResult<EmptyData>>> {
    public final String complainId;
    public final ChatItemReportActivity activity;
    public final String content;

    public ReportSubmitFunction(String complainId, ChatItemReportActivity activity, String content) {
        super(1);
        this.complainId = complainId;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final ObservableSource<? extends HttpResult<EmptyData>>
            invoke(@NotNull List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "it");
        // msgId is read from the activity at this moment and turned into text, so 42L becomes
        // "42". The urls list is passed on as received, and an empty list is sent when no picture
        // was attached.
        return ChatRepository.Companion.getInstance().reportMessage(
                this.complainId,
                String.valueOf(this.activity.msgId),
                this.content,
                urls);
    }
}
