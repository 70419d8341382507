/*
 * Base for a GLES20 program. The constructor links the two shader sources through ShaderUtils,
 * then asks the subclass for its render state and its locations.
 */
package unnamed;

import android.opengl.GLES20;

public abstract class ShaderProgram {
    public int programId;
    public RenderState renderState;
    public int[] cachedValues;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.cachedValues = new int[4];
        this.programId = ShaderUtils.createProgram(vertexShader, fragmentShader);
        // Both subclass hooks run from this constructor, before subclass field initializers, so
        // they cannot rely on subclass fields.
        this.renderState = this.createRenderState();
        this.bindLocations();
    }

    public abstract RenderState createRenderState();

    public abstract void bindLocations();

    public void release() {
        GLES20.glDeleteProgram(this.programId);
        // After deletion the id is set to -1.
        this.programId = -1;
    }
}
