package unnamed;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture over the whole viewport with a {@link TextureProgram}, for example each camera
 * frame. Must be used on the GL thread that made it.
 */
public class TextureDrawer {

    private static final float[] FULL_RECTANGLE_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private static final FloatBuffer VERTEX_BUFFER = floatBuffer(FULL_RECTANGLE_COORDS);
    private static final FloatBuffer TEX_BUFFER = floatBuffer(FULL_RECTANGLE_TEX_COORDS);

    private final float[] mvpMatrix = new float[16];
    private TextureProgram program;

    public TextureDrawer(TextureProgram program) {
        this.program = program;
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    /**
     * Lets the program go. With doEglCleanup the GL program is deleted too, which needs the GL
     * context still current.
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }

    /** A new texture the program can draw, such as a camera frame's. */
    public int createTexture() {
        return program.createTextureObject();
    }

    /** Draws the texture over the viewport; texMatrix is the frame's transform, such as a SurfaceTexture's. */
    public void drawFrame(int textureId, float[] texMatrix) {
        program.draw(mvpMatrix, VERTEX_BUFFER, FULL_RECTANGLE_COORDS.length / 2, 2, texMatrix, TEX_BUFFER, textureId);
    }

    private static FloatBuffer floatBuffer(float[] coords) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }
}
