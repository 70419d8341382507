/*
 * Uploads the photos of a post, writes one JSON entry per photo into a request body and publishes
 * it, reporting progress through one notification and a listener. Control runs from showUploading
 * to processImages (file upload), then saveImagePaths (fills params) and publish (HTTP call),
 * ending in either the success branch or reportError. Every Rx subscription goes into a shared
 * CompositeDisposable, which is disposed by onDestroy once register has tied this object to a
 * lifecycle. After a successful publish, the source files may be copied into DCIM on a worker
 * thread.
 */
package com.quaronia.live.editor.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.data.jsonmodels.ShowPublishPojo
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.FileUtils
import unnamed.HashUtils
import unnamed.MediaItem
import unnamed.NotificationUtils
import unnamed.PreferenceUtils
import unnamed.RxTransformers
import unnamed.ShowHttpClient
import unnamed.TagExporter
import unnamed.UploadRepository
import unnamed.Uploader2
import unnamed.WorkerPool
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

/**
 * The params object is mutated in place: takePhoto and the images array are written into it before
 * it is sent.
 */
class PhotoPublishHelper(
    list: ArrayList<MediaItem>,
    private val takePhoto: Boolean,
    private var params: JSONObject
) : DefaultLifecycleObserver {
    private var busy: Boolean = false
    private var publishing: Boolean = false
    private val items = ArrayList<MediaItem>()
    var listener: Callback2? = null
    private var disposables: CompositeDisposable? = null
    private var pendingJob: Uploader2? = null
    var active: Boolean = true
    /**
     * The strings are read once, when the helper is constructed.
     */
    private val appName = Utils.getApp().getString(com.mobile.auth.R.string.app_name)
    private val uploadingText = Utils.getApp().getString(R.string.msg_publishing)
    private val successText = Utils.getApp().getString(R.string.msg_publish_success)
    private val failedText = Utils.getApp().getString(R.string.msg_publish_failed)
    /**
     * This one builder is reused for the uploading, success and failure notices. Each use resets
     * the text and time and posts under id 2, so each notice replaces the one before it.
     */
    private val notificationBuilder = NotificationCompat.Builder(Utils.getApp(),"channel_id_publish")
        .setContentTitle(appName)
        .setSmallIcon(R.drawable.push_small)
        .setCategory(Notification.CATEGORY_REMINDER)
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setOnlyAlertOnce(true)
    private var sessionId = UUID.randomUUID()

    init {
        // Only keep items whose source file still exists
        for (item in list) {
            // Items with a null or empty path, or with no file on disk, are dropped, so items can
            // end up empty or shorter than the input list.
            if (item.media.path.isNullOrEmpty() || !File(item.media.path).exists()) {
                continue
            }
            items.add(item)
        }
    }

    private fun addDisposable(am: Disposable) {
        // A disposed CompositeDisposable at once disposes anything added to it later, so a fresh
        // one is made to keep new subscriptions alive.
        if (disposables == null || disposables!!.isDisposed()) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(am)
    }

    /**
     * sharp_ratio uses float division. For example, 1080 wide by 1440 high gives 0.75. image_id is
     * the MD5 of the uploaded path, not of the local file.
     */
    private fun buildImageJson(item: MediaItem, path: String): JSONObject {
        val json = JSONObject()
        json.putOpt("pic", path)
        if (item.filter != null) {
            // putOpt ignores null values, so a filter with no name or strength leaves that key
            // out.
            json.putOpt("filter_name", item.filter?.filterName)
            json.putOpt("filter_strength", item.filter?.gpuFilter?.strength)
        }
        if (!item.stickers.isNullOrEmpty()) {
            val stickers = JSONArray()
            for (sticker in item.stickers) {
                stickers.put(sticker.id)
            }
            // Only sticker ids are sent, under the key "pid".
            json.put("pid", stickers)
        }
        if (!item.brands.isNullOrEmpty()) {
            json.put("brands", TagExporter.INSTANCE.tagsToJson(item.brands))
        }
        json.put("image_id", HashUtils.md5(path))
        val exif = JSONObject()
        exif.putOpt("takephotoed", if (takePhoto) "yes" else "no")
        exif.putOpt("sharp_ratio", item.media.width  * 1F / item.media.height)
        json.putOpt("exif", exif)
        return json
    }

    /**
     * Each item takes paths[index], so the upload result must hold at least one path per item, in
     * the same order.
     */
    private fun saveImagePaths(paths: List<String>) {
        params.putOpt("takephotoed", if (takePhoto) "yes" else "no")
        val images = JSONArray()
        // Uploaded paths are returned in the same order as the items
        items.forEachIndexed { index, item ->
            images.put(buildImageJson(item, paths[index]))
        }
        params.putOpt("images", images)
        // The publish request is sent only after the images array is in params.
        publish()
    }

    fun onDestroy() {
        disposeAll()
        if (pendingJob != null) {
            pendingJob!!.cancel()
        }
    }

    /**
     * The lifecycle callback does the same teardown as the manual onDestroy overload.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestroy()
    }

    /**
     * Without this call, the in-flight upload and request are not disposed automatically when the
     * owner is destroyed.
     */
    fun register(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    private fun disposeAll() {
        if (disposables != null) {
            disposables!!.dispose()
        }
    }

    /**
     * The failure notice is shown only if notifications are enabled and POST_NOTIFICATIONS is
     * granted. Either way, a cancel is scheduled and the listener gets the message.
     */
    private fun reportError(msg: String?) {
        busy = true
        if (NotificationUtils.isNotificationEnabled(Utils.getApp())) {
            if (XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
                val notification = notificationBuilder.setContentText(failedText).setWhen(System.currentTimeMillis()).build()
                val notificationManager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(2, notification)
            }
        }
        // The notice is cleared two seconds later, so it works as a short status flash.
        WorkerPool.postDelayed({ cancelNotification() }, 2000)
        publishing = false
        if (listener != null) {
            listener!!.onError(msg)
        }
    }

    private fun cancelNotification() {
        NotificationUtils.cancel(2)
    }

    /**
     * Each original is copied under a random UUID name with a .png extension, whatever its real
     * format.
     */
    private fun saveToGallery() {
        val files = ArrayList<File>()
        for (item in items) {
            files.add(File(item.media.path))
        }
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (!dcim.exists()) {
            dcim.mkdirs()
        }
        for (file in files) {
            val dest = File(dcim, UUID.randomUUID().toString() + ".png")
            FileUtils.copyFile(file, dest)
        }
    }

    /**
     * The response is delivered on the main thread by the ioMain transformer.
     */
    private fun publish() {
        ShowHttpClient.getInstance().publishShow(params)
            .compose(RxTransformers.ioMain())
            .subscribe(object : ApiCallback<ShowPublishPojo?>() {
                override fun onSuccess(pojo: ShowPublishPojo?) {
                    busy = false
                    if (NotificationUtils.isNotificationEnabled(Utils.getApp())) {
                        if (XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
                            val notification = notificationBuilder.setContentText(successText).setWhen(System.currentTimeMillis()).build()
                            val notificationManager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.notify(2, notification)
                        }
                    }

                    WorkerPool.postDelayed({ NotificationUtils.cancel(2) }, 2000)
                    // The listener is called before publishing is reset and before the gallery
                    // copy starts.
                    listener?.onSuccess2(this@PhotoPublishHelper, pojo)
                    publishing = false
                    WorkerPool.execute {
                        // Saving to the gallery is on unless the preference is set to false, and
                        // it also needs the storage permission.
                        if (PreferenceUtils.getBoolean("save_picture_to_gallery", true) &&
                            XXPermissions.isGranted(Utils.getApp(), Permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            saveToGallery()
                        }
                    }
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    reportError(e.toString())
                }

                // Registering the request's Disposable lets onDestroy abort a publish that is
                // still running.
                override fun onSubscribe(am: Disposable) {
                    super.onSubscribe(am)
                    addDisposable(am)
                }
            })
    }

    /**
     * This is the entry point. It posts the uploading notice and then starts the upload.
     */
    fun showUploading() {
        if (NotificationUtils.isNotificationEnabled(Utils.getApp())) {
            if (XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
                val notification = notificationBuilder.setContentText(uploadingText).setWhen(System.currentTimeMillis()).build()
                val notificationManager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(2, notification)
            }
        }
        processImages()
    }

    private fun processImages() {
        val files = ArrayList<File>()
        for (item in items) {
            files.add(File(item.media.path))
        }
        // On success the list of uploaded paths goes to saveImagePaths. Any upload error goes to
        // reportError with the throwable's text.
        val am = UploadRepository.getInstance().uploadPictureFiles(files).compose(RxTransformers.ioMainObservable()).subscribe(this::saveImagePaths) {
            this@PhotoPublishHelper.reportError(it.toString())
        }
        addDisposable(am)
    }

    /**
     * One of these methods is called per attempt, on the main thread: onSuccess2 after a
     * successful publish, onError after an upload or publish failure.
     */
    interface Callback2 {
        fun onSuccess2(helper: PhotoPublishHelper, pojo: ShowPublishPojo?)
        fun onError(err: String?)
    }
}
