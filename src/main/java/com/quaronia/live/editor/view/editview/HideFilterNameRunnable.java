/*
 * Posted by EditPhotoView.showFilterName with a one-second delay; hides the filter name label when
 * it runs.
 */
package com.quaronia.live.editor.view.editview;

import android.view.View;

public final class HideFilterNameRunnable implements Runnable {
    final EditPhotoView editView;

    public HideFilterNameRunnable(EditPhotoView view) {
        editView = view;
    }

    @Override
    public final void run() {
        editView.filterNameText.setVisibility(View.GONE);
    }
}
