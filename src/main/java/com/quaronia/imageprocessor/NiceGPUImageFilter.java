/*
 * Holds the shader sources and strength settings for one GPU image filter, with a vertex shader
 * that passes positions and texture coordinates straight through and, by default, a fragment
 * shader that sharpens. Shader text is stored as byte arrays produced through IoUtils and is
 * turned back into strings lazily, when a getter or onInit first needs it. The final init and
 * destroy methods wrap the overridable onInit, onInitialized and onDestroy hooks. onDestroy also
 * destroys and empties the filter's texture list and drops the cached strings, so the bytes are
 * expanded again later. Strength is kept as a committed value and a pending adjusted value.
 */
package com.quaronia.imageprocessor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.IoUtils;

/**
 * Base class for the image filter
 */
public class NiceGPUImageFilter implements Serializable {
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
     * Built once at class load from the pass-through vertex shader, and reused as the vertex
     * source by the constructor that takes only a fragment stream, so it is not re-encoded per
     * instance.
     */
    public static final byte[] NO_FILTER_VERTEX_SHADER_BYTES_GZIPED = IoUtils.compress(NO_FILTER_VERTEX_SHADER.getBytes());
    /**
     * Sharpening shader: it samples the 3x3 neighbourhood one texel apart and blurs it with the
     * weight matrix divided by the weight sum (4×0.0751 + 4×0.1238 + 0.2042 = 0.9998). It returns
     * 1.4×centre − 0.4×blur with the centre alpha, so a centre channel of 0.5 with a blur of 0.4
     * gives 0.70 − 0.16 = 0.54, and flat areas, where blur equals centre, are unchanged. The width
     * and height uniforms must be set, since each texel step is 1.0 divided by them.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER_ENHANCE = "" +
            "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "uniform float inputImageTextureHeight;\n" +
            "uniform float inputImageTextureWidth;\n" +
            " \n" +
            "vec4 sharpenImage()\n" +
            "{\n" +
            "vec2 leftTextureCoordinate;\n" +
            "vec2 rightTextureCoordinate;\n" +
            " \n" +
            "vec2 topTextureCoordinate;\n" +
            "vec2 topLeftTextureCoordinate;\n" +
            "vec2 topRightTextureCoordinate;\n" +
            " \n" +
            "vec2 bottomTextureCoordinate;\n" +
            "vec2 bottomLeftTextureCoordinate;\n" +
            "vec2 bottomRightTextureCoordinate;\n" +
            " \n" +
            "mat3 convolutionMatrix = mat3(0.0751, 0.1238, 0.0751, 0.1238, 0.2042, 0.1238, 0.0751, 0.1238, 0.0751);\n" +
            " \n" +
            "float texelWidth = 1.0 / inputImageTextureWidth;\n" +
            "float texelHeight = 1.0 / inputImageTextureHeight;\n" +
            " \n" +
            "vec2 widthStep = vec2(texelWidth, 0.0);\n" +
            "vec2 heightStep = vec2(0.0, texelHeight);\n" +
            "vec2 widthHeightStep = vec2(texelWidth, texelHeight);\n" +
            "vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);\n" +
            " \n" +
            "leftTextureCoordinate = textureCoordinate.xy - widthStep;\n" +
            "rightTextureCoordinate = textureCoordinate.xy + widthStep;\n" +
            " \n" +
            "topTextureCoordinate = textureCoordinate.xy - heightStep;\n" +
            "topLeftTextureCoordinate = textureCoordinate.xy - widthHeightStep;\n" +
            "topRightTextureCoordinate = textureCoordinate.xy + widthNegativeHeightStep;\n" +
            " \n" +
            "bottomTextureCoordinate = textureCoordinate.xy + heightStep;\n" +
            "bottomLeftTextureCoordinate = textureCoordinate.xy - widthNegativeHeightStep;\n" +
            "bottomRightTextureCoordinate = textureCoordinate.xy + widthHeightStep;\n" +
            " \n" +
            "vec3 bottomColor = texture2D(inputImageTexture, bottomTextureCoordinate).rgb;\n" +
            "vec3 bottomLeftColor = texture2D(inputImageTexture, bottomLeftTextureCoordinate).rgb;\n" +
            "vec3 bottomRightColor = texture2D(inputImageTexture, bottomRightTextureCoordinate).rgb;\n" +
            "vec4 centerColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "vec3 leftColor = texture2D(inputImageTexture, leftTextureCoordinate).rgb;\n" +
            "vec3 rightColor = texture2D(inputImageTexture, rightTextureCoordinate).rgb;\n" +
            "vec3 topColor = texture2D(inputImageTexture, topTextureCoordinate).rgb;\n" +
            "vec3 topRightColor = texture2D(inputImageTexture, topRightTextureCoordinate).rgb;\n" +
            "vec3 topLeftColor = texture2D(inputImageTexture, topLeftTextureCoordinate).rgb;\n" +
            " \n" +
            "vec3 blurColor = topLeftColor * convolutionMatrix[0][0] + topColor * convolutionMatrix[0][1] + topRightColor * convolutionMatrix[0][2];\n" +
            "blurColor += leftColor * convolutionMatrix[1][0] + centerColor.rgb * convolutionMatrix[1][1] + rightColor * convolutionMatrix[1][2];\n" +
            "blurColor += bottomLeftColor * convolutionMatrix[2][0] + bottomColor * convolutionMatrix[2][1] + bottomRightColor * convolutionMatrix[2][2];\n" +
            " \n" +
            "float gaussianWeightTotal = convolutionMatrix[0][0] + convolutionMatrix[0][1] + convolutionMatrix[0][2] + \n" +
            "    convolutionMatrix[1][0] + convolutionMatrix[1][1] + convolutionMatrix[1][2] +\n" +
            "    convolutionMatrix[2][0] + convolutionMatrix[2][1] + convolutionMatrix[2][2];\n" +
            "blurColor = blurColor / gaussianWeightTotal;\n" +
            " \n" +
            "vec3 sharpColor = 1.4 * centerColor.rgb - 0.4 * blurColor;\n" +
            " \n" +
            "return vec4(sharpColor, centerColor.a);\n" +
            "}\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     vec4 sharpColor = sharpenImage();\n" +
            "     gl_FragColor = sharpColor;\n" +
            "}";
    public static final float DEFAULT_STRENGTH = 1.0f;
    /**
     * Copies the texel at the interpolated coordinate unchanged.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER =

            "varying mediump vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}";
    /**
     * Cached shader text, null until first expanded from the matching byte array, and reset to
     * null by onDestroy and setFragmentShader.
     */
    private String mFragmentShaderString;
    private String mVertexShaderString;
    /**
     * Encoded shader sources; these are the lasting copies from which the string fields are
     * rebuilt.
     */
    private byte[] mFragmentShaderBytes;
    private byte[] mVertexShaderBytes;
    /**
     * Public and mutable; every texture added here is destroyed and the list is cleared when the
     * filter is destroyed.
     */
    public List<NiceGPUImageTexture> niceGPUImageTextureList = new ArrayList<NiceGPUImageTexture>();
    public String cpuMethod = "";
    /**
     * Pending strength set by setAdjustStrength; it replaces mStrength only when
     * confirmAdjustStrength is called, so a caller can preview a value and then commit it or leave
     * it.
     */
    private float mAdjustStrength;
    private float mStrength;
    private boolean mIsInitialized = false;

    /**
     * Uses the sharpening shader, not the pass-through one, as the default fragment source.
     */
    public NiceGPUImageFilter() {
        this(new ByteArrayInputStream(NO_FILTER_FRAGMENT_SHADER_ENHANCE.getBytes()));
    }

    public NiceGPUImageFilter(final InputStream fragmentShaderStream) {
        mFragmentShaderBytes = IoUtils.readCompressed(fragmentShaderStream);
        mVertexShaderBytes = NO_FILTER_VERTEX_SHADER_BYTES_GZIPED;
        mStrength = DEFAULT_STRENGTH;
        mAdjustStrength = mStrength;
    }

    /**
     * The raw vertex bytes are wrapped in a stream so they go through the same
     * IoUtils.readCompressed path as the fragment source.
     */
    public NiceGPUImageFilter(final InputStream fragmentShader, final byte[] vertexShader) {
        this(fragmentShader, new ByteArrayInputStream(vertexShader),
                DEFAULT_STRENGTH);
    }

    public NiceGPUImageFilter(final InputStream fragmentShader,
                              final InputStream vertexShader) {
        this(fragmentShader, vertexShader, DEFAULT_STRENGTH);
    }

    public NiceGPUImageFilter(final InputStream fragmentShaderStream,
                              final InputStream vertexShaderStream, final float strength) {

        mFragmentShaderBytes = IoUtils.readCompressed(fragmentShaderStream);
        mVertexShaderBytes = IoUtils.readCompressed(vertexShaderStream);
        mStrength = strength;
        mAdjustStrength = strength;
    }

    // Shader sources are kept compressed and only expanded on demand
    private void checkFragmentShaderInit() {
        if (mFragmentShaderString == null) {
            mFragmentShaderString = IoUtils.decompressToString(mFragmentShaderBytes);
        }
    }

    private void checkVertextShaderInit() {
        if (mVertexShaderString == null) {
            mVertexShaderString = IoUtils.decompressToString(mVertexShaderBytes);
        }
    }

    /**
     * Clears the initialized flag before the hook runs, so the flag is already false while
     * subclasses release their resources.
     */
    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    public String getFragmentShader() {
        checkFragmentShaderInit();
        return mFragmentShaderString;
    }

    public String getVertexShader() {
        checkVertextShaderInit();
        return mVertexShaderString;
    }

    /**
     * Order matters: onInit expands both shaders and runs any subclass setup, then the flag is
     * set, then onInitialized runs for work that expects a fully initialized filter.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    /**
     * Destroys each texture, then empties the list and drops the cached shader strings; an
     * exception from any step is printed and swallowed, and the steps after it do not run.
     */
    public void onDestroy() {
        try {
            for (NiceGPUImageTexture image : niceGPUImageTextureList) {
                image.destroy();
            }
            niceGPUImageTextureList.clear();
            mVertexShaderString = null;
            mFragmentShaderString = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands the vertex shader, then the fragment shader; an override that does not call this
     * leaves expansion to the first getter call.
     */
    public void onInit() {
        checkVertextShaderInit();
        checkFragmentShaderInit();
    }

    public void onInitialized() {

    }

    /**
     * Commits the pending value; for example, after setAdjustStrength(0.5f) getStrength still
     * returns the default 1.0 until this runs.
     */
    public void confirmAdjustStrength() {
        mStrength = mAdjustStrength;
    }

    public float getAdjustStrength() {
        return mAdjustStrength;
    }


    public void setAdjustStrength(float adjustStrength) {
        mAdjustStrength = adjustStrength;
    }


    public void setCpuMethod(String cpuMethod) {
        this.cpuMethod = cpuMethod;
    }

    public float getStrength() {
        return mStrength;
    }

    public String getCpuMethod() {
        return cpuMethod;
    }

    public List<NiceGPUImageTexture> getNiceGPUImageTextureList() {
        return niceGPUImageTextureList;
    }

    /**
     * Replaces the encoded fragment source and clears the cached string, so the next
     * getFragmentShader or onInit expands the new text instead of returning the old one.
     */
    public void setFragmentShader(String fragmentShader) {
        mFragmentShaderBytes = IoUtils.compressString(fragmentShader);
        mFragmentShaderString = null;
    }

    /**
     * Sets only the committed value; the pending mAdjustStrength keeps its old value, so a later
     * confirmAdjustStrength overwrites this one.
     */
    public void setStrength(final float strength) {
        mStrength = strength;
    }
}
