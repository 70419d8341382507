/*
 * Exception with one fixed resource-string message.
 */
package com.quaronia.live.editor.exception;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;

/**
 * 添加数量到达最大数量限制 异常
 */
public class ReachMaxException extends Exception {
    /**
     * Read once at class load, so the application must exist before first use.
     */
    public static final String message = NiceApplication.getApplication().getString(R.string.library_data_add_fail_exceed);

    public ReachMaxException() {
        super(message);
    }
}
