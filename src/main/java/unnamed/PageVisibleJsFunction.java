package unnamed;

import com.quaronia.live.activities.WebViewActivityV2;

public class PageVisibleJsFunction extends BaseTask {
    public PageVisibleJsFunction() {
        this.functionName = "pageVisible";
    }

    /**
     * Registers the config first, then forwards params. activityRef must hold a WebViewActivityV2.
     */
    @Override
    public void execute() {
        this.bridgeRef.get().setFunctionConfig(this.functionName, this.functionConfig);
        ((WebViewActivityV2) this.activityRef.get()).onPageVisibleChange(this.params);
    }
}
