/*
 * Factory contract that builds a load-more module bound to the given BaseQuickAdapter.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import org.jetbrains.annotations.NotNull;

public interface LoadMoreModuleProvider {
    @NotNull
    BaseLoadMoreModule createLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter);
}
