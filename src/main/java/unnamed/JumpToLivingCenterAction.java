package unnamed;

import android.net.Uri;

public class JumpToLivingCenterAction extends BaseTask {
    public JumpToLivingCenterAction() {
        this.action = "jumpToLivingCenter";
    }

    /**
     * Opens the main screen with tab index 1 and living index 0 selected, using the context in
     * context.
     */
    @Override
    public void handle() {
        Router.routeUriWithContext(
            Uri.parse("http://www.app.example/main?tabbar_selected_index=1&living_selected_index=0"), context.get());
    }
}
