package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Reads the answer to "story/block" or "story/unblock" for one user. Code 0 is a success, and the
 * story is then blocked exactly when a block was asked for; any other code is a failure and keeps
 * the state that was there before. The holder's callback hears it on the main thread.
 */
public class BlockRequestCallback extends AsyncHttpTaskJSONListener {
    private final BlockHolder holder;
    /** True when the request blocks the story, false when it unblocks it. */
    private final boolean block;
    private final String uid;

    public BlockRequestCallback(BlockHolder holder, boolean block, String uid) {
        this.holder = holder;
        this.block = block;
        this.uid = uid;
    }

    @Override
    public void onComplete(String url, final JSONObject object) {
        final boolean success = object != null && object.optInt("code", -1) == 0;
        if (!success) {
            Logger.warn("BlockRequestCallback", "story block failed for " + uid + ": " + object);
        }
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (holder.callback != null) {
                    holder.callback.onResult(success, success ? block : !block);
                }
            }
        });
    }

    @Override
    public void onError(final Throwable t) {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (holder.callback != null) {
                    holder.callback.onError(t);
                }
            }
        });
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
