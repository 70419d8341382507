package unnamed;

/**
 * Stores the config under the left or right function name, then posts the header button update.
 */
public class HeaderBarButtonBridge extends BaseTask {
    public HeaderBarButtonBridge() {
        this.methodName = "setHeaderBarButton";
    }

    @Override
    public void execute() {
        if (this.params == null) {
            return;
        }
        if (this.hostRef.get() == null) {
            return;
        }
        final String position = this.params.optString("position");
        // visibility defaults to true when it is absent, and missing strings become empty.
        final boolean visibility = this.params.optBoolean("visibility", true);
        final String icon = this.params.optString("icon");
        final String otherType = this.params.optString("otherType");
        if ("left".equals(position)) {
            this.hostRef.get().setFunctionConfig("setBackButton", this.config);
        } else if ("right".equals(position)) {
            this.hostRef.get().setFunctionConfig("setHeaderBarButton", this.config);
        }
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                // The host is read again inside the task because it may have been cleared before
                // the task runs.
                if (HeaderBarButtonBridge.this.hostRef.get() != null) {
                    HeaderBarButtonBridge.this.hostRef.get().setHeaderBarButton(visibility, position, icon, otherType);
                }
            }
        });
    }
}
