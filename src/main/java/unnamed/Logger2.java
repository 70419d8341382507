package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Output sink for log lines. The tag may be null; the message may not.
 */
public interface Logger2 {

    /**
     * 执行写日志输出
     *
     * @param priority 日志级别
     * @param tag 日志标签
     * @param message 日志内容
     */
    void log(int priority, @Nullable String tag, @NonNull String message);
}
