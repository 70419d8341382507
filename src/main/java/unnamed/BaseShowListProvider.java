package unnamed;

import android.text.TextUtils;

import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a show list with ShowDataProvider. Each page is added to the shows loaded so far
 * and the whole list goes to the listener; the "next" key of the answer asks for the next page,
 * and an empty one ends the list.
 */
public abstract class BaseShowListProvider implements ShowListProvider, MextKeyProvider {
    public final ShowDataProvider dataProvider = new ShowDataProvider();
    public final List<Show> shows = new ArrayList<>();
    public ShowListListener listener;
    public String nextKey = "";
    public boolean ended = false;
    public boolean loading = false;
    public boolean freshPage = true;
    private int generation = 0;

    public BaseShowListProvider() {
        dataProvider.setListener(newCallback(generation));
    }

    /** Answers reach the provider only while no refresh has started since their request. */
    private LoadCallback newCallback(final int requestGeneration) {
        return new LoadCallback() {
            @Override
            public void onLoad(LabeledList<Show> list) {
                if (requestGeneration != generation) {
                    return;
                }
                // The answer's next key travels as the list's subtitle.
                onPage(list.items, list.subtitle);
            }

            @Override
            public void onResult(List<Object> items, String next) {
                if (requestGeneration != generation) {
                    return;
                }
                List<Show> page = new ArrayList<>();
                if (items != null) {
                    for (Object item : items) {
                        if (item instanceof Show) {
                            page.add((Show) item);
                        }
                    }
                }
                onPage(page, next);
            }

            @Override
            public void onError(Throwable e) {
                if (requestGeneration != generation) {
                    return;
                }
                onPageError(e);
            }
        };
    }

    /** Asks for the page at key; the answer comes back through onPage or onPageError. */
    public abstract void request(String key);

    @Override
    public void setListener(ShowListListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(boolean fresh) {
        if (fresh) {
            nextKey = "";
            ended = false;
        } else if (ended) {
            if (listener != null) {
                listener.onLoadEnd();
            }
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        freshPage = fresh;
        request(nextKey);
    }

    @Override
    public boolean hasMore() {
        return !ended;
    }

    @Override
    public void onRefresh() {
        // Requests sent before this refresh answer to the old callback, which drops them.
        generation++;
        dataProvider.setListener(newCallback(generation));
        loading = false;
        load(true);
    }

    @Override
    public String getMextKey() {
        return nextKey;
    }

    public void onPage(List<Show> page, String next) {
        loading = false;
        if (freshPage) {
            shows.clear();
            freshPage = false;
        }
        if (page != null) {
            shows.addAll(page);
        }
        nextKey = next == null ? "" : next;
        ended = TextUtils.isEmpty(next) || page == null || page.isEmpty();
        if (listener != null) {
            listener.onResponse(new ArrayList<>(shows));
            if (ended) {
                listener.onLoadEnd();
            }
        }
    }

    public void onPageError(Throwable e) {
        loading = false;
        if (listener != null) {
            listener.onError(e);
        }
    }
}
