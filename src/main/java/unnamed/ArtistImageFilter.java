package unnamed;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

import java.io.ByteArrayInputStream;

/**
 * An artist filter of the older photo editor: the styled picture the server rendered for the
 * photo (a local file, see ArtistFilterLoader) blended over the photo by the filter's strength,
 * 0 showing the photo and 1 the styled picture.
 */
public class ArtistImageFilter extends NiceGPUImageFilter {

    private static final String FRAGMENT_SHADER = "" +
            "varying mediump vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float strength;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     lowp vec4 styled = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "     gl_FragColor = mix(base, styled, strength);\n" +
            "}";

    private final String filterPath;

    public ArtistImageFilter(String filterPath) {
        super(new ByteArrayInputStream(FRAGMENT_SHADER.getBytes()));
        this.filterPath = filterPath;
    }

    /**
     * The styled picture is read when the filter is set up on the GL thread.
     */
    @Override
    public void onInit() {
        super.onInit();
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromFile(filterPath)));
    }
}
