// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor), which no registry here serves.
// The stickers placed on the edited video, in display coordinates of the given size.
package com.aliyun.svideosdk.editor;

import com.aliyun.svideosdk.common.struct.project.Source;
import com.aliyun.svideosdk.editor.impl.AliyunPasterControllerImage;

import java.util.ArrayList;
import java.util.List;

public class AliyunPasterManager {

    private final List<AliyunPasterControllerImage> pasters = new ArrayList<>();
    private int displayWidth;
    private int displayHeight;

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    /** Adds an image sticker; null when the source has no readable file. */
    public AliyunPasterControllerImage addImage(Source source) {
        if (source == null || source.getPath() == null || !new java.io.File(source.getPath()).isFile()) {
            return null;
        }
        AliyunPasterControllerImage paster = new AliyunPasterControllerImage(source);
        pasters.add(paster);
        return paster;
    }

    public void remove(AliyunPasterControllerImage paster) {
        pasters.remove(paster);
    }

    public List<AliyunPasterControllerImage> getPasters() {
        return new ArrayList<>(pasters);
    }
}
