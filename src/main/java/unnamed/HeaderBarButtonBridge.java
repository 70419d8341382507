/*
 * Handles the "setHeaderBarButton" action. It reads position, visibility, icon and otherType from
 * params, records the raw input as config for the back or header button, then posts a runnable
 * that updates the target's header bar button.
 */
package unnamed;

public class HeaderBarButtonBridge extends BaseTask {
    public HeaderBarButtonBridge() {
        this.action = "setHeaderBarButton";
    }

    @Override
    public void handle() {
        if (this.params == null) {
            return;
        }
        if (this.target.get() == null) {
            return;
        }
        final String position = this.params.optString("position");
        // Visibility defaults to true when the option is absent.
        final boolean visibility = this.params.optBoolean("visibility", true);
        final String icon = this.params.optString("icon");
        final String otherType = this.params.optString("otherType");
        // Positions other than "left" and "right" record no config but still reach the posted
        // update.
        if ("left".equals(position)) {
            this.target.get().setFunctionConfig("setBackButton", this.input);
        } else if ("right".equals(position)) {
            this.target.get().setFunctionConfig("setHeaderBarButton", this.input);
        }
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                // The target is checked again because it may be gone by the time the posted
                // runnable runs.
                if (HeaderBarButtonBridge.this.target.get() != null) {
                    HeaderBarButtonBridge.this.target.get().setHeaderBarButton(visibility, position, icon, otherType);
                }
            }
        });
    }
}
