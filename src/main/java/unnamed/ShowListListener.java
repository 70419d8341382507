package unnamed;

import java.util.List;

/**
 * Hears a ShowListProvider: the whole list loaded so far after each page, a failed request, and
 * the end of the list.
 */
public interface ShowListListener {
    void onResponse(List list);

    void onError(Throwable th);

    void onLoadEnd();
}
