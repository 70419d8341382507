package unnamed;

import com.quaronia.live.activities.WebViewActivityV2;

public class PageVisibleJsFunction extends BaseTask {
    public PageVisibleJsFunction() {
        this.action = "pageVisible";
    }

    /**
     * Registers the config first, then forwards params. context must hold a WebViewActivityV2.
     */
    @Override
    public void handle() {
        this.target.get().setFunctionConfig(this.action, this.input);
        ((WebViewActivityV2) this.context.get()).onPageVisibleChange(this.params.toString());
    }
}
