package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

/**
 * Runs one story load of a StoryLoader when subscribed and emits its Response; a failed request
 * ends the Single with the error.
 */
public class StoryLoadTask implements SingleOnSubscribe<StoryLoader.Response> {
    private final StoryLoader loader;
    private final boolean keepPosition;

    public StoryLoadTask(StoryLoader loader, boolean keepPosition) {
        this.loader = loader;
        this.keepPosition = keepPosition;
    }

    @Override
    public void subscribe(final SingleEmitter<StoryLoader.Response> emitter) {
        Disposable disposable = loader.fetch().subscribe(
                result -> emitter.onSuccess(new StoryLoader.Response(result == null ? null : result.getData(), keepPosition)),
                emitter::tryOnError);
        emitter.setDisposable(disposable);
    }
}
