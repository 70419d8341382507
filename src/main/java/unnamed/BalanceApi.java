package unnamed;

import com.quaronia.live.live.data.providable.LiveRepository;

import io.reactivex.Observable;

/**
 * The user's coin balance, as the text a balance label shows. The repository also caches it in the
 * preferences; the answer arrives on the main thread.
 */
public final class BalanceApi {

    private BalanceApi() {
    }

    /**
     * A failed call or one without data arrives as an ApiException in onError.
     */
    public static Observable<String> getBalance() {
        return LiveRepository.getInstance().getCoinRemain()
                .map(result -> String.valueOf(GiftApi.dataOf(result).coin));
    }
}
