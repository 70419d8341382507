/*
 * Relays transform changes to a view held through a weak reference, redrawing it when needed, then
 * forwards the same mode and state to the callback stored on that view.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import net.mikaelzero.mojito.view.sketch.core.viewfun.FunctionCallbackView;

/**
 * 转换回调适配器
 */
public class TransformCallbackAdapter implements TransformCallback {
    @NonNull
    public WeakReference<FunctionCallbackView> viewRef;

    public TransformCallbackAdapter(@NonNull FunctionCallbackView view) {
        viewRef = new WeakReference<FunctionCallbackView>(view);
    }

    @Override
    public void onTransformChanged(int mode, int state) {
        FunctionCallbackView view = viewRef.get();
        // The weak reference does not keep the view alive; once the view is collected, changes are
        // dropped.
        if (view == null) return;

        // 更新一些绘制参数
        boolean update = view.getFunctions().m(mode, state);
        if (update) {
            // 触发重绘
            view.invalidate();
        }

        // 回调给业务层
        TransformCallback cb = view.d;
        if (cb != null) {
            cb.onTransformChanged(mode, state);
        }
    }
}
