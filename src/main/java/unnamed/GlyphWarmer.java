/*
 * Pre-draws text layouts off the UI thread so their glyphs are rendered once before being shown.
 * warmLayout queues each layout as a message to a handler thread that is created on first use and
 * shared by all instances through the static field. The handler records each layout into one
 * reused Picture and keeps nothing from the recording.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Picture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;

import com.facebook.fbui.textlayoutbuilder.util.LayoutMeasureUtil;

/**
 * Warms up glyph caches by drawing layouts into a {@link Picture} on a
 * background thread.
 */
public class GlyphWarmer implements com.facebook.fbui.textlayoutbuilder.GlyphWarmer {

    public static GlyphWarmer.WarmHandler handler;

    @Override
    public void warmLayout(Layout layout) {
        final GlyphWarmer.WarmHandler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(1, layout));
    }

    @SuppressLint({"BadMethodUse-android.os.HandlerThread._Constructor", "BadMethodUse-java.lang.Thread.start"})
    public final GlyphWarmer.WarmHandler getHandler() {
        if (GlyphWarmer.handler == null) {
            final HandlerThread thread = new HandlerThread("GlyphWarmer");
            // The thread is started before getLooper is called, and getLooper blocks until the
            // started thread has prepared its looper.
            thread.start();
            GlyphWarmer.handler = new WarmHandler(thread.getLooper());
        }
        return GlyphWarmer.handler;
    }

    public static class WarmHandler extends Handler {

        public final Picture picture;

        public WarmHandler(Looper looper) {
            super(looper);
            this.picture = new Picture();
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message is treated as a layout to warm, whatever its what code is.
            final Layout layout = (Layout) msg.obj;
            try {
                layout.draw(picture.beginRecording(
                        LayoutMeasureUtil.getWidth(layout),
                        LayoutMeasureUtil.getHeight(layout)));
                picture.endRecording();
            } catch (Exception err) {
                // Nothing to do.
            }
        }
    }
}
