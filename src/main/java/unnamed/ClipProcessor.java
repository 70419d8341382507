package unnamed;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import io.reactivex.Observable;

/**
 * Clips a picked picture into the editor's working copy and emits its editing state, which
 * remembers the picked uri. With original set the picture keeps its full width.
 */
public final class ClipProcessor {

    private ClipProcessor() {
    }

    public static Observable<ImageOperationState> process(final ImageOperationRequest request, boolean original) {
        ImageOperationRequest clip = original
                ? new ImageOperationRequest(request.uri, request.outputPath, request.quality, 0)
                : request;
        return ImageOperationLoader.load(clip).map(state -> {
            state.uri = request.uri;
            return state;
        }).toObservable();
    }
}
