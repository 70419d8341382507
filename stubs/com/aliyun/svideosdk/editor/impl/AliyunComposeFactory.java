// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor.impl), which no registry here serves.
// Composing (rendering the edited project into a new file) needs the SDK's native engine, which
// this build does not have: compose answers that it could not start.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;

import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;

public final class AliyunComposeFactory {

    public static final int ERROR_NO_ENGINE = -1;

    private AliyunComposeFactory() {
    }

    public static BaseCompose createAliyunBaseCompose() {
        return new BaseCompose();
    }

    /** Renders a project file into an output video. */
    public static final class BaseCompose {

        private Context context;

        public int init(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return 0;
        }

        /** 0 when composing started; callback then reports progress, completion or an error. */
        public int compose(String projectPath, String outputPath, AliyunIComposeCallBack callback) {
            return ERROR_NO_ENGINE;
        }
    }
}
