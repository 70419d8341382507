// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.importer.impl), which no registry here serves.
// The project is a JSON file (clips and output size) in its own folder under the app's cache; the
// editor stand-in (AliyunEditorFactory) reads it back.
package com.aliyun.svideosdk.importer.impl;

import android.content.Context;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.importer.AliyunIImport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AliyunImportCreator {

    public static final String PROJECT_FILE = "project.json";

    private AliyunImportCreator() {
    }

    public static AliyunIImport getImportInstance(Context context) {
        return new Importer(context.getApplicationContext());
    }

    static final class Importer implements AliyunIImport {

        private final Context context;
        private final List<AliyunClip> clips = new ArrayList<>();
        private AliyunVideoParam param;

        Importer(Context context) {
            this.context = context;
        }

        @Override
        public void setVideoParam(AliyunVideoParam param) {
            this.param = param;
        }

        @Override
        public int addMediaClip(AliyunClip clip) {
            clips.add(clip);
            return 0;
        }

        @Override
        public String generateProjectConfigure() {
            try {
                JSONObject project = new JSONObject();
                if (param != null) {
                    // Only the output width and height of the video parameters reach the project
                    // file; the SDK also uses the frame rate, GOP and quality settings for the
                    // composed output.
                    project.put("outputWidth", param.getOutputWidth());
                    project.put("outputHeight", param.getOutputHeight());
                }
                JSONArray list = new JSONArray();
                for (AliyunClip clip : clips) {
                    JSONObject o = new JSONObject();
                    o.put("type", clip.getType());
                    o.put("source", clip.getSource());
                    o.put("startTime", clip.getStartTime());
                    o.put("endTime", clip.getEndTime());
                    o.put("duration", clip.getDuration());
                    list.put(o);
                }
                project.put("clips", list);
                File dir = new File(new File(context.getCacheDir(), "svideo-projects"), UUID.randomUUID().toString());
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return null;
                }
                File file = new File(dir, PROJECT_FILE);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(project.toString().getBytes(StandardCharsets.UTF_8));
                }
                return file.getAbsolutePath();
            } catch (JSONException | IOException e) {
                return null;
            }
        }

        @Override
        public void release() {
            clips.clear();
            param = null;
        }
    }
}
