/*
 * Builds a queue of URLs for a list of ShowThumbnailData on a WorkerPool thread and exposes it to
 * Dispatcher under a key through a QueueCursor. loadInBackground runs fillQueue, which asks a
 * ThumbnailLoader per item for URLs, replaces the queue with the entry string followed by those
 * URLs, sets loading and calls Dispatcher.notifyReady(key). start marks loading and registers the
 * cursor; release unregisters it, removes the key, clears the queue and drops the cursor. The
 * queue and flag are volatile and the queue concurrent, since it is filled on a worker thread and
 * polled through the cursor.
 */
package unnamed;

import com.quaronia.live.data.enumerable.ShowThumbnailData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ThumbnailQueue {
    public String key = "";
    public Dispatcher.QueueCursor queueIterator = new Dispatcher.QueueCursor() {
        @Override
        public boolean isLoading() {
            return ThumbnailQueue.this.loading;
        }

        @Override
        public boolean hasNext() {
            return ThumbnailQueue.this.pendingItems.size() > 0;
        }

        @Override
        public String next() {
            // poll returns null on an empty queue; hasNext lets callers check first.
            return ThumbnailQueue.this.pendingItems.poll();
        }
    };
    public volatile ConcurrentLinkedQueue<String> pendingItems = new ConcurrentLinkedQueue<>();
    public volatile boolean loading = false;

    public ThumbnailQueue(String key) {
        this.key = key;
    }

    private void fillQueue(List<ShowThumbnailData> list, boolean highRes, String entry) {
        ArrayList urls = new ArrayList();
        ArrayList itemUrls = new ArrayList();
        int i = 0;
        while (true) {
            try {
                int size = list.size();
                if (i < size) {
                    // Reset per item, so only the current item's URLs are added to urls.
                    itemUrls.clear();
                    UrlProvider<ShowThumbnailData> loaderProxy = new ThumbnailLoader(list.get(i));
                    loaderProxy.prepare(highRes);
                    if (loaderProxy.getUrls() != null && !loaderProxy.getUrls().isEmpty()) {
                        itemUrls.addAll(loaderProxy.getUrls());
                    }
                    if (itemUrls.size() > 0) {
                        urls.addAll(itemUrls);
                    }
                    i++;
                } else {
                    this.pendingItems.clear();
                    // The entry goes first: entry "E" with items yielding [a, b] and [c] gives the
                    // queue E, a, b, c.
                    this.pendingItems.add(entry);
                    this.pendingItems.addAll(urls);
                    this.loading = true;
                    Dispatcher.getInstance().notifyReady(this.key);
                    return;
                }
            } catch (Exception e) {
                // An exception from any item abandons the whole fill: the queue keeps its previous
                // contents and notifyReady is not called.
                e.printStackTrace();
                return;
            }
        }
    }

    public void loadInBackground(final String entry, final List<ShowThumbnailData> list, final boolean highRes) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                ThumbnailQueue.this.fillQueue(list, highRes, entry);
            }
        });
    }

    public void release() {
        Dispatcher.getInstance().setCursor(this.key, null);
        Dispatcher.getInstance().remove(this.key);
        this.pendingItems.clear();
        // After this, start would register a null cursor with the Dispatcher.
        this.queueIterator = null;
    }

    public void start() {
        this.loading = true;
        Dispatcher.getInstance().setCursor(this.key, this.queueIterator);
    }
}
