/*
 * Callback that receives a smart refresh library RefreshLayout through accept.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ErrorHandler3 {

    public void accept(@NonNull RefreshLayout refreshlayout);

}
