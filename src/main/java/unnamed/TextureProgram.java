/*
 * Compiles and links a vertex and fragment shader pair into one GL program and draws textured
 * triangle strips with it. The constructor picks the texture target and shader from the program
 * type, builds the program and looks up its attribute and uniform locations once.
 * createTextureObject makes textures for that same target and draw binds them. All calls need the
 * GL context current on the calling thread, and release deletes the program.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GL shader program that draws a texture through a position matrix and a texture matrix. A
 * TEXTURE_EXT program samples an external (camera) texture, a TEXTURE_2D one a plain texture.
 * Must be made and used on a thread with a current GL context.
 */
public class TextureProgram {

    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT
    }

    /**
     * Moves each vertex by uMVPMatrix and passes the texture coordinate through uTexMatrix,
     * keeping only its x and y for the fragment shader.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /**
     * Sampling an external texture needs the GL_OES_EGL_image_external extension and a
     * samplerExternalOES; the rest matches the 2D shader.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /**
     * The target the constructor chose; createTextureObject and draw both bind textures with it,
     * so they must agree with the shader's sampler type.
     */
    private final int textureTarget;
    /**
     * Not final because release replaces it.
     */
    private int programHandle;
    private final int mvpMatrixLoc;
    private final int texMatrixLoc;
    private final int positionLoc;
    private final int textureCoordLoc;

    public TextureProgram(ProgramType programType) {
        if (programType == ProgramType.TEXTURE_EXT) {
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            programHandle = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_EXT);
        } else {
            textureTarget = GLES20.GL_TEXTURE_2D;
            programHandle = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        }
        // createProgram returns 0 when a shader fails to compile or the link fails, and
        // construction stops with an exception.
        if (programHandle == 0) {
            throw new RuntimeException("Unable to create program");
        }
        // Locations are looked up once and reused on every draw call.
        positionLoc = GLES20.glGetAttribLocation(programHandle, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
        mvpMatrixLoc = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(programHandle, "uTexMatrix");
    }

    public void release() {
        GLES20.glDeleteProgram(programHandle);
        programHandle = -1;
    }

    /** A new texture of this program's kind, with linear filtering and clamped edges. */
    public int createTextureObject() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        GLES20.glBindTexture(textureTarget, textureId);
        // Linear filtering without mipmaps; an external texture accepts no mipmap filter, so one
        // setting serves both kinds.
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping keeps edge samples from wrapping around to the opposite side.
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textureId;
    }

    /** Draws vertexCount vertices as a triangle strip, textured with textureId. */
    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexCount, int coordsPerVertex,
                     float[] texMatrix, FloatBuffer texBuffer, int textureId) {
        // Binds the program and texture unit 0 before setting the uniforms, since glUniform writes
        // to the program currently in use.
        GLES20.glUseProgram(programHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        // Stride is coordsPerVertex floats of 4 bytes each; with 2 coordinates per vertex that is
        // 8 bytes.
        GLES20.glVertexAttribPointer(positionLoc, coordsPerVertex, GLES20.GL_FLOAT, false,
                coordsPerVertex * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        // Texture coordinates are always read as 2 floats per vertex, whatever coordsPerVertex is.
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, texBuffer);
        // As a strip, 4 vertices give 2 triangles that together cover the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        // Disabling the arrays and unbinding the texture and program keeps this draw's GL state
        // from carrying over into later drawing.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // If either shader failed to compile, no program is created and 0 is returned.
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a link failure the info log is written out, the program is deleted and 0 is returned.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            NiceLogger.logError("TextureProgram", "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a compile failure the info log is written out, the shader is deleted and 0 is
        // returned.
        if (compiled[0] == 0) {
            NiceLogger.logError("TextureProgram", "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
