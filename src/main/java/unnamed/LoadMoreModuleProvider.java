package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies a load-more handler bound to the given adapter.
 */
public interface LoadMoreModuleProvider {
    @NotNull
    LoadMoreHandler createLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter);
}
