/*
 * Mutable renderer settings, with renderType defaulting to GL_SURFACE_VIEW.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class RendererConfig(context: Context, lifecycleOwner: LifecycleOwner) {
    var context: Context = context
    var lifecycleOwner: LifecycleOwner = lifecycleOwner
    var renderType: RenderType = RenderType.GL_SURFACE_VIEW
}
