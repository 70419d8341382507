/*
 * Keeps one source bitmap and one filter, and draws the bitmap through the filter's shaders with
 * GLES20. It draws either to the current framebuffer (onDraw) or to an offscreen texture that is
 * read back into a new bitmap. The setters only store and mark things dirty; draw then uploads the
 * source texture, rebuilds the program and the filter's extra textures, binds them all and draws a
 * full-screen quad. init must be called for each new GL context, so that stale object ids are
 * dropped and everything is made again.
 */
package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

/**
 * The GL side of the app's native image library, done in Java with GLES20 (the native library is
 * not part of the sources). It keeps one source bitmap and one filter, and draws the bitmap through
 * the filter's shaders: the source on texture unit 0 as inputImageTexture, the filter's extra
 * textures on the next units under their names. Every call except destroy runs on the GL thread.
 */
public final class ImageProcessorEngine {
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    /** Offscreen reads draw upside down, so glReadPixels rows come out top first. */
    private static final float[] TEX_COORDS_FLIPPED = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads.
     */
    private static volatile ImageProcessorEngine instance;

    private Bitmap bitmap;
    /**
     * The dirty flags mark what draw must send to GL again; a zero id forces the same.
     */
    private boolean bitmapDirty;
    private NiceGPUImageFilter filter;
    private boolean filterDirty;
    private int program;
    private int sourceTexture;
    /**
     * Ids of the filter's extra textures, in the order of its texture list; an entry without a
     * bitmap keeps id 0.
     */
    private int[] extraTextures = new int[0];

    private ImageProcessorEngine() {
    }

    public static ImageProcessorEngine getInstance() {
        if (instance == null) {
            synchronized (ImageProcessorEngine.class) {
                if (instance == null) {
                    instance = new ImageProcessorEngine();
                }
            }
        }
        return instance;
    }

    /** A new GL context: every GL object is made again on the next draw. */
    public void init() {
        // The old ids belonged to the lost context, so they are forgotten rather than deleted.
        program = 0;
        sourceTexture = 0;
        extraTextures = new int[0];
        bitmapDirty = bitmap != null;
        filterDirty = filter != null;
    }

    /** Keeps a copy, so the caller may recycle its bitmap after this call. */
    public void setBitmap(Bitmap source) {
        // The copy is an immutable ARGB_8888 bitmap; the next draw uploads it into the existing
        // texture id.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, false);
        bitmapDirty = true;
    }

    public void setBitmap(ByteBuffer buffer) {
        bitmap = JniBitmapOperator.getBitmap(buffer);
        bitmapDirty = true;
    }

    public void setFilter(NiceGPUImageFilter newFilter) {
        filter = newFilter;
        filterDirty = true;
    }

    /** The new strength is read from the filter on the next draw. */
    public void adjustFilter(NiceGPUImageFilter adjusted) {
        // Passing the same filter object skips setFilter, so the program and extra textures are
        // kept; only the strength uniform, read in every draw, changes.
        if (adjusted != filter) {
            setFilter(adjusted);
        }
    }

    /** The filter is drawn on the GPU too; the bitmap becomes the source. */
    public void setFilterWithCpu(NiceGPUImageFilter newFilter, Bitmap source) {
        if (source != null) {
            setBitmap(source);
        }
        setFilter(newFilter);
    }

    public void onDraw(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(TEX_COORDS);
    }

    /** Draws the filtered image into an offscreen buffer of the given size and reads it back. */
    public Bitmap getFilteredBitmap(int width, int height) {
        // Returns null without touching GL when no bitmap is set or the size is empty.
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        int[] frame = new int[1];
        int[] target = new int[1];
        GLES20.glGenFramebuffers(1, frame, 0);
        GLES20.glGenTextures(1, target, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, target[0]);
        // Allocates an empty RGBA texture of the target size to serve as the colour attachment of
        // a throwaway framebuffer.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        setTextureParameters();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, target[0], 0);
        GLES20.glViewport(0, 0, width, height);
        draw(TEX_COORDS_FLIPPED);
        // Four bytes per pixel; for example, 1080 x 1080 takes 4,665,600 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // Rebinds the default framebuffer and deletes the offscreen objects before the bitmap is
        // built, so the next onDraw goes to the screen again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, frame, 0);
        GLES20.glDeleteTextures(1, target, 0);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Puts the buffer back at its first byte, so the copy starts at the first pixel.
        pixels.rewind();
        result.copyPixelsFromBuffer(pixels);
        return result;
    }

    public JniBitmapHolder getFilteredJniBitmapHolder(int width, int height) {
        Bitmap filtered = getFilteredBitmap(width, height);
        if (filtered == null) {
            return null;
        }
        JniBitmapHolder holder = new JniBitmapHolder();
        // The bitmap is recycled once its pixels are in the holder's buffer, so the holder keeps
        // the only copy.
        holder.byteBuffer = JniBitmapOperator.storeBitmap(filtered);
        filtered.recycle();
        return holder;
    }

    /**
     * May run off the GL thread, so it only lets go of the image and filter; the GL objects go
     * with their context.
     */
    public synchronized void destroy() {
        // Only the references are dropped. draw then returns at once until a new bitmap and filter
        // arrive, and with the ids at 0 it makes new GL objects.
        bitmap = null;
        filter = null;
        program = 0;
        sourceTexture = 0;
        extraTextures = new int[0];
    }

    /**
     * synchronized pairs with destroy, so the image and the filter cannot be dropped halfway
     * through a draw.
     */
    private synchronized void draw(float[] texCoords) {
        if (bitmap == null || filter == null) {
            return;
        }
        // A zero id covers the first draw and any draw after init or destroy; loadTexture reuses
        // an existing id and replaces its contents.
        if (bitmapDirty || sourceTexture == 0) {
            sourceTexture = loadTexture(bitmap, sourceTexture);
            bitmapDirty = false;
        }
        if (filterDirty || program == 0) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
            // On a compile or link failure, program stays 0 while the extra textures are still
            // rebuilt. The check below then skips drawing, and because program is 0 the next draw
            // tries the build again.
            program = buildProgram(filter.getVertexShader(), filter.getFragmentShader());
            List<NiceGPUImageTexture> textures = filter.getNiceGPUImageTextureList();
            // The old ids are deleted before new ones are made, so changing filters does not keep
            // old textures alive; glDeleteTextures ignores ids of 0.
            GLES20.glDeleteTextures(extraTextures.length, extraTextures, 0);
            extraTextures = new int[textures.size()];
            for (int i = 0; i < extraTextures.length; i++) {
                Bitmap image = textures.get(i).getBitmap();
                extraTextures[i] = image == null ? 0 : loadTexture(image, 0);
            }
            filterDirty = false;
        }
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        // Attribute and uniform names are fixed, so every filter's shaders must use these names; a
        // uniform missing from the program gets location -1, and setting it has no effect.
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, floats(QUAD));
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, floats(texCoords));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "inputImageTextureWidth"), bitmap.getWidth());
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "inputImageTextureHeight"), bitmap.getHeight());
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "strength"), filter.getAdjustStrength());
        List<NiceGPUImageTexture> textures = filter.getNiceGPUImageTextureList();
        // Extra texture i goes on unit i + 1 under its own name; for example, the second entry is
        // bound to GL_TEXTURE2. The loop stops at the shorter of the two lists.
        for (int i = 0; i < extraTextures.length && i < textures.size(); i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, textures.get(i).getName()), i + 1);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        // Unit 0 is left active, so later binds such as those in loadTexture land on it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    /**
     * With reuse 0 a new id is generated; otherwise the given texture is rebound and its image
     * replaced.
     */
    private static int loadTexture(Bitmap image, int reuse) {
        int[] texture = {reuse};
        if (reuse == 0) {
            GLES20.glGenTextures(1, texture, 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        setTextureParameters();
        // Uploads the bitmap at its own size, with the format taken from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        return texture[0];
    }

    private static void setTextureParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** 0 when either shader fails to compile or the program fails to link. */
    private static int buildProgram(String vertexSource, String fragmentSource) {
        int vertex = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            // glDeleteShader ignores 0, so whichever shader did compile is still freed.
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int linked = GLES20.glCreateProgram();
        GLES20.glAttachShader(linked, vertex);
        GLES20.glAttachShader(linked, fragment);
        GLES20.glLinkProgram(linked);
        // Shaders flagged for deletion while attached are freed together with the program, so
        // deleting them right after linking leaves nothing behind.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(linked, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(linked);
            return 0;
        }
        return linked;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        // A direct buffer in native order, as glVertexAttribPointer needs; the position is reset
        // to 0 so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
