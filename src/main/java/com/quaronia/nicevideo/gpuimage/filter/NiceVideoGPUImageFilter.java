/*
 * Base class for GPU video filters, holding a fragment and a vertex shader source, a list of named
 * textures, a confirmed strength with a separate pending adjust value, and a type tag. Shader
 * sources given as streams are stored as bytes from IoUtils.readCompressed and turned into strings
 * only the first time a getter asks for them; sources given as strings are kept as they are. init
 * runs onInit, sets the initialized flag, then calls onInitialized. destroy clears the flag before
 * onDestroy releases and empties the texture list, which subclasses fill in onInit.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.IoUtils;

public abstract class NiceVideoGPUImageFilter implements Serializable {

    /**
     * Starting value for both mStrength and mAdjustStrength in the constructors that take no
     * strength argument.
     */
    public static final float DEFAULT_STRENGTH = 1.0f;

    /**
     * Type tags read back through getFilterType; every instance starts as NORMAL_TYPE until
     * setFilterType changes it.
     */
    public static final int NORMAL_TYPE = 100;

    public static final int MORIYAMA_TYPE = 101;

    /**
     * Pass-through vertex shader: each position is used as given, and the xy of
     * inputTextureCoordinate is handed on as textureCoordinate.
     */
    public static final String NO_FILTER_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying mediump vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Pass-through fragment shader that samples inputImageTexture at textureCoordinate; the
     * no-argument constructor uses it.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER = "" +
            "varying mediump vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * Default vertex source, prepared once when the class loads, in the byte form that
     * checkVertextShaderInit decodes with IoUtils.decompressToString.
     */
    public static final byte[] NO_FILTER_VERTEX_SHADER_BYTES_GZIPPED = IoUtils.compress(
            NO_FILTER_VERTEX_SHADER.getBytes());

    /**
     * Public and mutable: subclasses append to it in onInit, and getNiceGPUImageTextureList
     * returns this same list rather than a copy.
     */
    public List<NiceGPUImageTexture> niceGPUImageTextureList = new ArrayList<>();

    /**
     * 初始化滤镜效果时调用，这里可以执行一些初始化子类滤镜自己的着色器参数。
     */
    public abstract void onInit();

    /**
     * 初始化完成后，会调用该函数一次，可以由子类实现该函数完成一些操作
     */
    public void onInitialized() {


    }

    /**
     * 滤镜等待销毁时候调用
     */

    public void onDestroy() {

        // Clearing after this loop lets a later init refill the list from empty instead of
        // appending to destroyed entries.
        for (NiceGPUImageTexture texture : niceGPUImageTextureList) {

            texture.destroy();
        }

        niceGPUImageTextureList.clear();
    }

    /**
     * A constructor sets either the byte fields or the string fields; the getters fill the strings
     * from the bytes lazily.
     */
    private byte[] mFragmentShaderBytes;
    private byte[] mVertexShaderBytes;
    private String mFragmentShaderString;
    private String mVertexShaderString;
    private boolean mIsInitialized;
    private float mStrength = DEFAULT_STRENGTH;

    private int filterType = NORMAL_TYPE;

    public NiceVideoGPUImageFilter() {
        // Wraps the pass-through fragment shader in a stream, so it follows the same byte path as
        // the other stream constructors.
        this(new ByteArrayInputStream(NO_FILTER_FRAGMENT_SHADER.getBytes()));
    }

    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream) {
        mStrength = DEFAULT_STRENGTH;

        mFragmentShaderBytes = IoUtils.readCompressed(fragmentShaderInputStream);
        // Only a fragment shader is supplied here, so the shared pass-through vertex bytes are
        // used.
        mVertexShaderBytes = NO_FILTER_VERTEX_SHADER_BYTES_GZIPPED;
        mStrength = DEFAULT_STRENGTH;
        mAdjustStrength = DEFAULT_STRENGTH;
    }

    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream,
                                   InputStream vertexShaderInputStream) {
        this(fragmentShaderInputStream, vertexShaderInputStream, DEFAULT_STRENGTH);
    }

    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream,
                                   byte[] vertextByteArray) {
        this(fragmentShaderInputStream, new ByteArrayInputStream(vertextByteArray), DEFAULT_STRENGTH);
    }

    /**
     * The adjust value starts equal to the given strength, so confirmAdjustStrength is a no-op
     * until setAdjustStrength is called.
     */
    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream,
                                   InputStream vertexShaderInputStream, float strength) {
        mStrength = DEFAULT_STRENGTH;
        mFragmentShaderBytes = IoUtils.readCompressed(fragmentShaderInputStream);
        mVertexShaderBytes = IoUtils.readCompressed(vertexShaderInputStream);
        mStrength = strength;
        mAdjustStrength = strength;
    }

    /**
     * String sources are kept as they are; when both strings are non-null, the byte fields are
     * never read.
     */
    public NiceVideoGPUImageFilter(String fragmentShader, String vertexShader, float strength) {
        mFragmentShaderString = fragmentShader;
        mVertexShaderString = vertexShader;
        mStrength = strength;
        mAdjustStrength = strength;
    }

    /**
     * onInit runs before mIsInitialized is set, so isInitialized reports false while textures are
     * being added; onInitialized follows once the flag is true. The method is final, so subclasses
     * cannot reorder these steps.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    /**
     * The flag is cleared first, so the filter already reads as uninitialized while onDestroy
     * releases its textures.
     */
    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    /**
     * Sets the confirmed strength directly and leaves mAdjustStrength unchanged, so a later
     * confirmAdjustStrength overwrites this value with the pending one.
     */
    public void setStrength(float strength) {
        mStrength = strength;
    }

    public float getStrength() {
        return mStrength;
    }

    public void setFilterType(int filterType) {

        this.filterType = filterType;
    }

    public int getFilterType() {

        return filterType;
    }

    /**
     * A later setFragmentShader replaces the cached string, and the stored bytes are then never
     * decoded.
     */
    public String getFragmentShader() {
        checkFragmentShaderInit();
        return mFragmentShaderString;
    }

    public String getVertexShader() {
        checkVertextShaderInit();
        return mVertexShaderString;
    }

    /**
     * The new string takes precedence over the stored bytes, because checkFragmentShaderInit
     * decodes only when the string is null.
     */
    public void setFragmentShader(String fragmentShader) {
        mFragmentShaderString = fragmentShader;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }
    /**
     * 设置过程中临时的强度值。
     **/
    private float mAdjustStrength;

    /**
     * 将临时的强度值确认为当前强度值。
     **/
    public void confirmAdjustStrength() {
        // Example: with strength 1.0, setAdjustStrength(0.4) followed by this call makes
        // getStrength return 0.4; without this call, the strength stays 1.0.
        mStrength = mAdjustStrength;
    }

    /**
     * 设置过程中临时的强度值。
     **/
    public void setAdjustStrength(float strength) {
        mAdjustStrength = strength;
    }

    /**
     * 设置过程中临时的强度值。
     **/
    public float getAdjustStrength() {
        return mAdjustStrength;
    }

    /**
     * Decodes on the first call and caches the result, so later calls return the same string
     * without decoding again.
     */
    private void checkVertextShaderInit() {
        if (mVertexShaderString == null) {
            mVertexShaderString = IoUtils.decompressToString(mVertexShaderBytes);
        }
    }

    private void checkFragmentShaderInit() {
        if (mFragmentShaderString == null) {
            mFragmentShaderString = IoUtils.decompressToString(mFragmentShaderBytes);
        }
    }

    public List<NiceGPUImageTexture> getNiceGPUImageTextureList() {
        return niceGPUImageTextureList;
    }
}
