// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor.impl), which no registry here serves.
// Composing renders the edited project (written by the importer stand-in) into a new file. There is
// no render engine: on its own thread compose writes the project's clip as it is at the output path
// and reports progress and completion through the callback, as the SDK does; joining several clips
// needs the engine, so compose of such a project answers that it could not start.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;

import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class AliyunComposeFactory {

    public static final int ERROR_NO_ENGINE = -1;
    public static final int ERROR_PROJECT = -2;
    public static final int ERROR_WRITE = -3;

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
            String source;
            try {
                JSONObject project = new JSONObject(new String(Files.readAllBytes(new File(projectPath).toPath()), StandardCharsets.UTF_8));
                JSONArray clips = project.optJSONArray("clips");
                if (clips == null || clips.length() == 0) {
                    return ERROR_PROJECT;
                }
                if (clips.length() > 1) {
                    return ERROR_NO_ENGINE;
                }
                source = clips.getJSONObject(0).getString("source");
            } catch (IOException | JSONException | RuntimeException e) {
                return ERROR_PROJECT;
            }
            new Thread(() -> {
                callback.onComposeProgress(0);
                try {
                    Files.copy(new File(source).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException | RuntimeException e) {
                    callback.onComposeError(ERROR_WRITE);
                    return;
                }
                callback.onComposeProgress(100);
                callback.onComposeCompleted();
            }, "AliyunCompose").start();
            return 0;
        }
    }
}
