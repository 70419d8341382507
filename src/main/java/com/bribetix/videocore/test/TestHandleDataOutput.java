/*
 * A filter stage that draws each incoming texture at its source's size, first passing it to an
 * optional TTTReportTextureData callback that may return a replacement texture to draw.
 */
package com.bribetix.videocore.test;

import com.bribetix.videocore.imageprocessing.filter.BasicFilter;
import com.bribetix.videocore.imageprocessing.input.GLTextureOutputRenderer;
import com.bribetix.videocore.inter.TTTReportTextureData;

public class TestHandleDataOutput extends BasicFilter {

    private TTTReportTextureData mTTTReportTextureData;

    public TestHandleDataOutput( TTTReportTextureData reportTextureData) {
        mTTTReportTextureData = reportTextureData;
        setTextureVertices(2);
    }

    @Override
    public void initWithGLContext() {
        super.initWithGLContext();
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (newData) {
            markAsDirty();
        }
        // Size is re-read from the source on every frame, so the output follows any change in
        // input dimensions.
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        texture_in = texture;
        // The callback runs before onDrawFrame, so a texture it returns is drawn in this call.
        if(mTTTReportTextureData != null) {
            int localTexture = mTTTReportTextureData.notifyHandleTextureData(texture, source.getWidth(), source.getHeight());
            // A returned value of zero or less keeps the original texture as input.
            if(localTexture > 0){
                texture_in = localTexture; // 使用处理后的纹理作为输入纹理
            }
        }
        onDrawFrame();
    }
}
