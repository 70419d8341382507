/*
 * Builds a StoryLensFilter from a LensInfo, turning each effect filter entry into a
 * NiceStoryGPUImageFilter. For each entry the fragment shader is read from the lens resource
 * directory, the video and music paths are set, and extra textures are attached in a fixed order:
 * video placeholder, first image frame, first random frame, then listed textures. The builder
 * names textures inputImageTexture2, 3 and so on by insertion order, so that order decides which
 * sampler each bitmap binds to. Read and JSON errors in the shader and frame steps are printed and
 * skipped, and the entry is still built.
 */
package com.quaronia.nicestory.filter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.nicestory.filter.bean.LensEffectFilter;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.FileUtils;

public class LensFilterFactory {
    private static final String TAG          = "LensFilterFactory";
    private static final String SEPARATOR    = File.separator;

    public LensFilterFactory() {
    }

    /**
     * Joins the parts with File.separator between them and none after the last: ("res", "a.mp4")
     * gives "res/a.mp4" on Android, and no parts give an empty string.
     */
    public static String composePath(String... paths) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            stringBuilder.append(paths[i]);
            if (i != paths.length - 1) {
                stringBuilder.append(SEPARATOR);
            }
        }
        new StringBuilder().append("composePath ").append(stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Returns one StoryLensFilter whose id is lensInfo.id, with one GPU filter added per entry of
     * lensInfo.config.effectFilters, in list order.
     */
    public static StoryLensFilter create(Context context, LensInfo lensInfo) {
        // 设置filter Id
        StoryLensFilter storyLensFilter = new StoryLensFilter(lensInfo.id, lensInfo);

        new StringBuilder().append("resDirPath: ").append(lensInfo.resDirPath);
        for (LensEffectFilter lensEffectFilter : lensInfo.config.effectFilters) {
            new StringBuilder().append("resDirPath: ").append(lensInfo.resDirPath).append
                (",")
                .append(lensEffectFilter.fragmentShader);
            // When the shader file cannot be read the assignment inside try never completes, so
            // this pass-through shader remains.
            String fragementShaderStr = NiceStoryGPUImageFilter.NO_FILTER_FRAGMENT_SHADER;
            try {
                fragementShaderStr = FileUtils.readStringFromFile(lensInfo
                                                                      .resDirPath
                                                                  + SEPARATOR + lensEffectFilter
                                                                      .fragmentShader);

                new StringBuilder().append("fragementShaderStr: ").append(fragementShaderStr);
            } catch (Exception ex) {
                ex.printStackTrace();
                new StringBuilder().append("fragementShaderStr: ").append(ex.getMessage());
            }

            // Every filter gets the rotated vertex shader, which forwards three texture coordinate
            // sets.
            NiceStoryGPUImageFilter.Builder filterBuilder = new NiceStoryGPUImageFilter.Builder(NiceStoryGPUImageFilter
                                                                                                    .NO_FILTER_VERTEX_ROTATED_SHADER,
                                                                                                fragementShaderStr);

            // 视频
            if (!TextUtils.isEmpty(lensEffectFilter.videoUrl)) {
                // With a video, a bundled asset bitmap becomes the first extra texture,
                // inputImageTexture2, decoded with dithering off.
                storyLensFilter.setVideoPath(composePath(lensInfo
                                                             .resDirPath, lensEffectFilter
                                                             .videoUrl));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                filterBuilder.addGPUImageTexture(ImageUtils.readBitmapFromAsset(context,
                                                                                "filter_story_tod/xh_00.png", options));
            }

            // 音乐
            if (!TextUtils.isEmpty(lensEffectFilter.musicPath)) {
                storyLensFilter.setMusicPath(composePath(lensInfo
                                                             .resDirPath, lensEffectFilter
                                                             .musicPath));
            }
            // 图片帧
            if (!TextUtils.isEmpty(lensEffectFilter.imageFrameNames)) {
                // imageFrameNames names a JSON array file in the resource directory; its first
                // entry is loaded from the folder named by getFileNameNoEx of that name. An empty
                // array makes opt(0) return null and toString throw, which is caught, so no
                // texture is added.
                try {
                    String imageFrameStr = FileUtils.readStringFromFile(lensInfo
                                                                            .resDirPath + SEPARATOR + lensEffectFilter
                                                                            .imageFrameNames);

                    // 取出第一圖片
                    new StringBuilder().append("imageFrameStr : ").append(imageFrameStr)
                        .append(",").append(FileUtils
                                                .getFileNameNoEx(lensEffectFilter
                                                                     .imageFrameNames));
                    String jsonFileName = FileUtils.getFileNameNoEx(lensEffectFilter
                                                                        .imageFrameNames);
                    JSONArray jsonArray = new JSONArray(imageFrameStr);


                    String firstImagePath = lensInfo.resDirPath + SEPARATOR + jsonFileName +
                                            SEPARATOR + jsonArray.opt(0).toString();
                    new StringBuilder().append("first : ").append(firstImagePath);
                    filterBuilder.addGPUImageTexture(ImageUtils.readBitmapFromFile
                                                         (firstImagePath));

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 随机帧
            if (lensEffectFilter.isRandomFrame) {
                // Reads <prefix>0.json and loads its first entry from the <prefix>0 folder; with
                // prefix "r_" that is resDir/r_0.json and resDir/r_0/<first>. The sticker index is
                // set to 0 only after the texture call returns.
                try {
                    String randomJsonStrings = FileUtils.readStringFromFile(composePath
                                                                                (lensInfo
                                                                                     .resDirPath,
                                                                                 lensEffectFilter
                                                                                     .randomJsonNamePrefix
                                                                                 + "0.json"));

                    // 取出第一圖片
                    new StringBuilder().append("imageFrameStr : ").append(randomJsonStrings)
                        .append(",")
                        .append(FileUtils
                                    .getFileNameNoEx(lensEffectFilter
                                                         .imageFrameNames));
                    JSONArray jsonArray = new JSONArray(randomJsonStrings);


                    String firstImagePath = composePath(lensInfo.resDirPath, lensEffectFilter
                        .randomJsonNamePrefix + "0", jsonArray.optString(0));
                    new StringBuilder().append("range first : ").append(firstImagePath);
                    filterBuilder.addGPUImageTexture(ImageUtils.readBitmapFromFile
                                                         (firstImagePath));
                    storyLensFilter.setStickerIndex(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 按顺序添加
            if (lensEffectFilter.textures != null && lensEffectFilter.textures.size() > 0) {
                for (String str : lensEffectFilter.textures) {
                    filterBuilder.addGPUImageTexture(ImageUtils.readBitmapFromFile(lensInfo
                                                                                       .resDirPath
                                                                                   + SEPARATOR
                                                                                   + str));

                }
            }
            // 放到filter
            storyLensFilter.addNiceStoryGPUImageFilter(filterBuilder.builder());
        }

        return storyLensFilter;
    }
}
