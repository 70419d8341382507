package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The shows the signed-in user liked.
 */
public class PraiseShowListProvider extends BaseShowListProvider {
    public Disposable request;

    @Override
    public void request(String key) {
        if (request != null) {
            request.dispose();
        }
        // A next page (non-empty key) is asked for as "more".
        request = ShowDataProvider.getUserLikedShows(key, !android.text.TextUtils.isEmpty(key))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onPage(list.items, list.subtitle), this::onPageError);
    }
}
