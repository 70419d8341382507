package unnamed;

import com.quaronia.live.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.quaronia.live.chat.data.ChatListData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatMessageFormatter {

    @NotNull
    public static final ChatMessageFormatter INSTANCE = new ChatMessageFormatter();

    @NotNull
    public final CharSequence formatMessage(@NotNull Context context, @NotNull ChatListData data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.getFriendLimit() == 1) {
            return "";
        }
        if (!TextUtils.isEmpty(data.getDraftText())) {
            Spanned fromHtml = Html.fromHtml("<font color=#ED1C24>" + context.getText(R.string.conversation_drafts_prefix) + " </font>" + data.getDraftText());
            Intrinsics.checkNotNull(fromHtml);
            return fromHtml;
        } else if (StringsKt.equals("photo", data.getType(), true)) {
            CharSequence text = context.getText(R.string.conversation_chat_photo);
            Intrinsics.checkNotNull(text);
            return text;
        } else if (StringsKt.equals("share_sectrade", data.getType(), true)) {
            return context.getText(R.string.new_chat_topic) + data.getTitle();
        } else if (Intrinsics.areEqual("gif", data.getType())) {
            return "[GIF]";
        } else {
            // Null or empty content yields an empty string, never null.
            String str = "";
            if (!TextUtils.isEmpty(data.getContent())) {
                str = data.getContent();
            }
            Intrinsics.checkNotNull(str);
            return str;
        }
    }

    @Nullable
    public final String formatBadge(@NotNull ChatListData model) {
        Intrinsics.checkNotNullParameter(model, "model");
        if (model.getUnReadCount() > 0) {
            return model.getUnReadCount() > 99 ? "99+" : String.valueOf(model.getUnReadCount());
        }
        return null;
    }
}
