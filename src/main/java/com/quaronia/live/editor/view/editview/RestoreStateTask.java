/*
 * Restores the edit view's current operation state when run; currentOperation is read at run time,
 * not at construction.
 */
package com.quaronia.live.editor.view.editview;

public final class RestoreStateTask implements Runnable {
    final EditPhotoView editView;

    public RestoreStateTask(EditPhotoView view) {
        editView = view;
    }

    @Override
    public final void run() {
        EditPhotoView view = editView;
        view.restoreOperation(view.currentOperation);
    }
}
