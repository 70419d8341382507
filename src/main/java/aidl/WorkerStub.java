package aidl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.RemoteException;

import com.quaronia.live.data.enumerable.User;

import unnamed.TaskCallback;
import unnamed.UserInfoUploader;

/**
 * The binder WorkerService hands out (the stub of its worker interface). The service runs in the
 * app's own process, so a screen that binds it receives this very object and uses it as the
 * UserInfoUploader (BaseActivity.requireWorkerService).
 */
public abstract class WorkerStub extends Binder implements UserInfoUploader {

    public abstract void startTask(String uid) throws RemoteException;

    public abstract void registerCallback(TaskCallback callback) throws RemoteException;

    public abstract void unregisterCallback(TaskCallback callback) throws RemoteException;

    public abstract void stop() throws RemoteException;

    public abstract int getProgress() throws RemoteException;

    public abstract void scanUri(Uri imageUri) throws RemoteException;

    public abstract void setImage(Uri imageUri, Bitmap bitmap) throws RemoteException;

    public abstract void likeUser(User user, String scm) throws RemoteException;

    public abstract void unlikeUser(User user, String scm) throws RemoteException;
}
