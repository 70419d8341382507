/*
 * Describes one GPU image filter as data: vertex and fragment shader source, a list of named extra
 * textures, a filter type, and a strength with a separate pending value. Filters come from the
 * public constructors or from Builder, which names textures by insertion order and, unlike the
 * constructors, runs init() before returning. destroy() clears the initialized flag and releases
 * every texture in the list. The default shaders pass the input image through unchanged.
 */
package com.quaronia.nicestory.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NiceStoryGPUImageFilter implements Serializable {
    /**
     * Type codes stored in filterType; every new filter starts as NORMAL_TYPE.
     */
    public static final int                      NORMAL_TYPE                             = 100;
    public static final int                      MORIYAMA_TYPE                           = 101;
    public static final float                    DEFAULT_STRENGTH                        = 1.0f;
    /**
     * Pass-through vertex shader: copies the position and one texture coordinate to the fragment
     * stage.
     */
    public static final String                   NO_FILTER_VERTEX_SHADER                 = "" +
                                                                                           "attribute vec4 position;\n" +
                                                                                           "attribute vec4 " +
                                                                                           "inputTextureCoordinate;\n" +
                                                                                           " \n" +
                                                                                           "varying mediump vec2 " +
                                                                                           "textureCoordinate;\n" +
                                                                                           " \n" +
                                                                                           "void main()\n" +
                                                                                           "{\n" +
                                                                                           "    gl_Position = position;\n" +
                                                                                           "    textureCoordinate = " +
                                                                                           "inputTextureCoordinate" +
                                                                                           ".xy;\n" +
                                                                                           "}";
    /**
     * Declares three coordinate attributes and forwards them as textureCoordinate,
     * textureCoordinate2 and textureCoordinate3, so a fragment shader can read up to three
     * coordinate sets.
     */
    public static final String                   NO_FILTER_VERTEX_ROTATED_SHADER         = "" + "attribute vec4 position;\n"
                                                                                           + "attribute vec4 " +
                                                                                           "inputTextureCoordinate;\n" +
                                                                                           "attribute vec4 " +
                                                                                           "inputTextureCoordinate2;\n" +
                                                                                           "attribute vec4 " +
                                                                                           "inputTextureCoordinate3;\n" +
                                                                                           " \n" +
                                                                                           "varying mediump vec2 " +
                                                                                           "textureCoordinate;\n" +
                                                                                           "varying mediump vec2 " +
                                                                                           "textureCoordinate2;\n" +
                                                                                           "varying mediump vec2 " +
                                                                                           "textureCoordinate3;\n" +
                                                                                           " \n" +
                                                                                           "void main()\n" + "{\n" +
                                                                                           "    gl_Position = " +
                                                                                           "position;\n" +
                                                                                           "    textureCoordinate = " +
                                                                                           "inputTextureCoordinate" +
                                                                                           ".xy;\n" +
                                                                                           "    textureCoordinate2 " +
                                                                                           "= inputTextureCoordinate2.xy;\n" +
                                                                                           "    textureCoordinate3 " +
                                                                                           "= inputTextureCoordinate3.xy;\n" +
                                                                                           "}";
    /**
     * Samples inputImageTexture at textureCoordinate unchanged; LensFilterFactory falls back to it
     * when a shader file cannot be read.
     */
    public static final String                   NO_FILTER_FRAGMENT_SHADER               = "" +
                                                                                           "varying mediump vec2 " +
                                                                                           "textureCoordinate;\n" +
                                                                                           " \n" +
                                                                                           "uniform sampler2D " +
                                                                                           "inputImageTexture;\n" +
                                                                                           " \n" +
                                                                                           "void main()\n" +
                                                                                           "{\n" +
                                                                                           "     gl_FragColor = " +
                                                                                           "texture2D(inputImageTexture" +
                                                                                           ", textureCoordinate);\n" +
                                                                                           "}";
    private final String                         mVertexShader;
    /**
     * Extra textures for the fragment shader; a Builder-made filter holds the builder's own list,
     * not a copy.
     */
    public List<NiceGPUImageTexture> niceGPUImageTextureList;
    private String                               mFragmentShader;
    /**
     * Set true by init() and false by destroy().
     */
    private boolean                              mIsInitialized                          = false;
    private float                                mStrength;
    /**
     * Pending strength changed by setAdjustStrength; mStrength takes it only in
     * confirmAdjustStrength.
     */
    private float                                mAdjustStrength;
    private int                                  filterType;

    public NiceStoryGPUImageFilter() {
        this(NO_FILTER_FRAGMENT_SHADER, NO_FILTER_VERTEX_SHADER);
    }

    /**
     * Takes the fragment shader first, then the vertex shader, the reverse of Builder's
     * constructor.
     */
    public NiceStoryGPUImageFilter(final String fragmentShader, final String vertexShader) {
        this(fragmentShader, vertexShader, DEFAULT_STRENGTH);
    }

    /**
     * Starts with an empty texture list and the pending strength equal to the given strength;
     * init() is not called, so isInitialized() stays false until the caller runs it.
     */
    public NiceStoryGPUImageFilter(final String fragmentShader, final String vertexShader, final float strength) {
        niceGPUImageTextureList = new ArrayList<>();
        filterType = NORMAL_TYPE;
        mFragmentShader = fragmentShader;
        mVertexShader = vertexShader;
        this.mStrength = strength;
        mAdjustStrength = this.mStrength;
    }

    /**
     * Always uses DEFAULT_STRENGTH and NORMAL_TYPE, then runs init(), so a built filter reports
     * itself initialized.
     */
    private NiceStoryGPUImageFilter(Builder builder) {
        mStrength = DEFAULT_STRENGTH;
        mAdjustStrength = mStrength;
        filterType = NORMAL_TYPE;
        mVertexShader = builder.mVertexShader;
        this.niceGPUImageTextureList = builder.niceGPUImageTextureList;
        this.mFragmentShader = builder.mFragmentShader;
        init();
    }

    /**
     * The flag is cleared before onDestroy, so subclass code there already sees the filter as not
     * initialized.
     */
    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    /**
     * Destroys every texture and empties the list; for a Builder-made filter this also empties the
     * builder's list.
     */
    public void onDestroy() {
        // 清空纹理
        for (int i = 0; i < this.niceGPUImageTextureList.size(); i++) {
            this.niceGPUImageTextureList.get(i).destroy();
        }
        this.niceGPUImageTextureList.clear();
    }

    public float getAdjustStrength() {
        return mAdjustStrength;
    }

    public void setAdjustStrength(float adjustStrength) {
        this.mAdjustStrength = adjustStrength;
    }

    /**
     * Commits the pending strength: after setAdjustStrength(0.5f) and this call, getStrength()
     * returns 0.5.
     */
    public void confirmAdjustStrength() {
        mStrength = mAdjustStrength;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * Runs onInit, sets the flag, then onInitialized, so subclass code in onInitialized sees
     * isInitialized() as true.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    public void onInit() {
    }

    public void onInitialized() {
    }

    public List<NiceGPUImageTexture> getNiceGPUImageTextureList() {
        return niceGPUImageTextureList;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public String getVertexShader() {
        return mVertexShader;
    }

    public String getFragmentShader() {
        return mFragmentShader;
    }

    public float getStrength() {
        return mStrength;
    }

    public void setStrength(float strength) {
        mStrength = strength;
    }

    public void setFragmentShader(String fragmentShader) {
        mFragmentShader = fragmentShader;
    }

    public static class Builder {
        private String                       mVertexShader;
        private String                       mFragmentShader;
        public  List<NiceGPUImageTexture> niceGPUImageTextureList;

        /**
         * Takes the vertex shader first, then the fragment shader.
         */
        public Builder(String vertexShader, String fragmentShader) {
            niceGPUImageTextureList = new ArrayList<>();
            this.mVertexShader = vertexShader;
            this.mFragmentShader = fragmentShader;
        }

        /***
         * 按顺序添加纹理，纹理名为：inputImageTexture + (niceGPUImageTextureList.size() + 2)
         */
        public Builder addGPUImageTexture(Bitmap bitmap) {
            new StringBuilder().append("inputImageTexture").append(niceGPUImageTextureList
                                                                           .size() + 2);
            // The number comes from the size before adding, so the first texture is
            // inputImageTexture2, the second inputImageTexture3, and so on; the plain name
            // inputImageTexture is the one the default fragment shader samples.
            niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture" + (niceGPUImageTextureList
                    .size() + 2), bitmap));
            return this;
        }

        /**
         * Adds a texture under an explicit sampler name; later automatic names still count this
         * entry, so mixing both forms shifts the numbering.
         */
        public Builder addGPUImageTexture(String shaderTextureName, Bitmap bitmap) {
            niceGPUImageTextureList.add(new NiceGPUImageTexture(shaderTextureName, bitmap));
            return this;
        }

        /**
         * Each call makes a new, initialized filter that shares this builder's texture list.
         */
        public NiceStoryGPUImageFilter builder() {
            return new NiceStoryGPUImageFilter(this);
        }
    }
}
