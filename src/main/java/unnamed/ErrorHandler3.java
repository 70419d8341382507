package unnamed;

import androidx.annotation.NonNull;

public interface ErrorHandler3 {

    /**
     * Receives the panel involved; the argument is annotated as never null.
     */
    public void accept(@NonNull RefreshPanel refreshlayout);

}
