/*
 * Keeps one process-wide session that holds the optional components and lazily reaches the shared
 * Engine, stats tracker, profile manager and network monitor. Each component slot attaches a newly
 * assigned component, and cancels the matching Engine job when the slot is cleared. shutdown
 * clears every slot this way, then resets profiles, cancels the core and stats jobs, and finally
 * releases the engine. Frame processing is handed straight to the engine.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.jvm.Volatile

/**
 * Process-wide holder of the active components and the shared managers.
 *
 * Assigning a component attaches it; clearing one cancels its job in the engine.
 */
class AppSession private constructor() {
    /**
     * Assigning an object equal to the current one returns early, so attach is not repeated.
     * Replacing one non-null component with another attaches the new one without cancelling a job,
     * because cancellation runs only on null.
     */
    var panel: BeautyLevels? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.panelJob())
        }

    var camera: CameraController? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.cameraJob())
        }

    var scene: ActionState? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.sceneJob())
        }

    val stats: StatsTracker by lazy { StatsTracker.getInstance() }

    /**
     * Created on first use. Clearing an already empty slot returns before reaching it, so the
     * engine is not created by that.
     */
    private val core: Engine by lazy { Engine.getInstance() }

    var renderer: Renderer? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.rendererJob())
        }

    var audio: AudioController? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.audioJob())
        }

    var network: NetworkController? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.networkJob())
        }

    var physics: PhysicsController? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.physicsJob())
        }

    var input: InputController? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.inputJob())
        }

    var ui: UiController? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.uiJob())
        }

    var overlay: Overlay? = null
        set(value) {
            if (field == value) return
            field = value
            if (value != null) value.attach() else Jobs.cancel(core.overlayJob())
        }

    val settings: NetworkMonitor by lazy { NetworkMonitor.getInstance() }

    val profile: ProfileManager by lazy { ProfileManager.getInstance() }

    /**
     * Engine release comes last, after every job cancellation and the stats flush. The profile
     * reset runs only when there are profiles, and the stats flush and stats job cancel run only
     * when stats are pending.
     */
    fun shutdown(clearEffectCache: Boolean) {
        // Clearing each component cancels its job through the setter.
        panel?.also { panel = null }
        camera?.also { camera = null }
        scene?.also { scene = null }

        renderer?.also { renderer = null }
        audio?.also { audio = null }
        network?.also { network = null }
        physics?.also { physics = null }
        input?.also { input = null }
        ui?.also { ui = null }
        overlay?.also { overlay = null }

        if (profile.profiles().isNotEmpty()) {
            profile.reset()
        }

        CoreJobs.cancel(core.coreJob())

        if (stats.pending().isNotEmpty()) {
            stats.flush()
            StatsJobs.cancel(core.statsJob())
        }

        core.release(clearEffectCache)
    }

    fun dispose() {
        // Keeps the effect cache, unlike shutdown(true).
        shutdown(clearEffectCache = false)
    }

    fun process(input: TextureHolder): FrameData {
        return core.process(input)
    }

    companion object {
        @Volatile
        private var instance: AppSession? = null

        @JvmStatic
        fun getInstance(): AppSession {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppSession()
                    }
                }
            }
            return instance!!
        }
    }
}
