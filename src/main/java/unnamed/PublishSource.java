package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits, once, the publish requests a manager already holds when the feed starts, then completes.
 */
public class PublishSource implements ObservableOnSubscribe<List<PublishItem>> {
    private final PublishManager manager;

    public PublishSource(PublishManager manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<List<PublishItem>> emitter) {
        emitter.onNext(new ArrayList<>(manager.requests));
        emitter.onComplete();
    }
}
