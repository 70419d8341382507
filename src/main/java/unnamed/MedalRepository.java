package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.MedalPavilionData;

import org.jetbrains.annotations.NotNull;

/**
 * Medal requests through {@link MedalApi}. Kotlin callers reach the single instance through
 * Companion.
 */
public final class MedalRepository {

    public static final Companion Companion = new Companion();

    private static volatile MedalRepository instance;

    private final MedalApi api = ServiceLocator.getInstance().getService(MedalApi.class);

    @NotNull
    public Observable<HttpResult<MedalItemInfoData>> getMedalDetail(@NotNull String uid, @NotNull String medalId) {
        return api.getMedalDetail(uid, medalId);
    }

    /** The medal pavilion of the user uid: the user's info, medals and the rule text. */
    @NotNull
    public Observable<HttpResult<MedalPavilionData>> loadMedalPavilion(@NotNull String uid) {
        return api.getUserMedalList(uid);
    }

    /** The medals of the task tab of the pavilion, with the viewer's progress and the rule text. */
    @NotNull
    public Observable<HttpResult<MedalPavilionData>> getTaskPavilion() {
        return api.getMedalList("task");
    }

    /** The medals of the activity tab of the pavilion. */
    @NotNull
    public Observable<HttpResult<MedalPavilionData>> getActivityPavilion() {
        return api.getMedalList("activity");
    }

    /** Wears the medal medalId; the reply is the raw response text (code, msg). */
    @NotNull
    public Observable<String> wearMedal(@NotNull String medalId) {
        return api.useMedal(medalId);
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public MedalRepository getInstance() {
            if (instance == null) {
                synchronized (MedalRepository.class) {
                    if (instance == null) {
                        instance = new MedalRepository();
                    }
                }
            }
            return instance;
        }
    }
}
