package unnamed;

import android.net.Uri;

public class JumpToLivingCenterAction extends BaseTask {
    public JumpToLivingCenterAction() {
        this.name = "jumpToLivingCenter";
    }

    /**
     * Opens the main screen with tab index 1 and living index 0 selected, using the context in
     * contextRef.
     */
    @Override
    public void execute() {
        Router.routeUriWithContext(
            Uri.parse("http://www.app.example/main?tabbar_selected_index=1&living_selected_index=0"), contextRef.get());
    }
}
