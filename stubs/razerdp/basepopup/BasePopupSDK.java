// Stand-in for BasePopup (razerdp.basepopup), a popup-window library no registry here serves.
// Gives the application the popups belong to.
package razerdp.basepopup;

import android.app.Application;

public final class BasePopupSDK {

    private static Application application;

    private BasePopupSDK() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return application;
    }
}
