package unnamed;

/**
 * Hands out the one camera effect renderer of the process.
 */
public final class CameraControllerFactory {

    private static CameraController instance;

    private CameraControllerFactory() {
    }

    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }
}
