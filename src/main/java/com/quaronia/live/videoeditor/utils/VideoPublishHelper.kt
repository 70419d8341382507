/*
 * Publishes a recorded video in four chained steps: upload the cover picture, fetch an upload
 * token, upload the video with that token, then send the publish request built from params. Each
 * step starts the next one only from its own success callback. Every failure goes through
 * handleError, which shows the failed notification and calls the listener's onError. Progress
 * reaches the listener at fixed points (10, 90, 100), and the video upload fills the range from 10
 * to 90. One notification id is reused for the pending, success and failed texts. Rx subscriptions
 * are collected in one CompositeDisposable, so onDestroy, called directly or through
 * bindLifecycle, can stop them and cancel the uploader.
 */
package com.quaronia.live.videoeditor.utils

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mobile.auth.R
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.data.enumerable.UploadToken
import com.quaronia.live.data.jsonmodels.ShowPublishPojo
import java.io.File
import java.util.UUID
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.BaseApiObserver
import unnamed.FileUtils
import unnamed.NotificationUtils
import unnamed.PreferenceUtils
import unnamed.RxTransformers
import unnamed.ShowHttpClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.TagExporter
import unnamed.UploadRepository
import unnamed.Uploader2
import unnamed.WorkerPool

/**
 * 上传封面、视频、请求接口
 *
 */
class VideoPublishHelper(videoFile: File, coverFile: File, params: JSONObject) :
    DefaultLifecycleObserver {
    /**
     * onProgress receives values from 0 to 100. onError receives either a raw exception string or
     * the fixed "data pic is null" message from handleError.
     */
    interface PublishListener {
        fun onProgress(progress: Int)
        fun onPublished(videoPublishHelper: VideoPublishHelper, data: ShowPublishPojo?)
        fun onError(text: String?)
    }

    private var videoFile: File = videoFile

    /**
     * 当此字段为true 表示删除整个父文件夹
     */
    private var useParentDir = false
    private var coverFile: File = coverFile
    private var params: JSONObject = params
    /**
     * The uploader is kept after upload starts so onDestroy can cancel a video transfer that is
     * still running.
     */
    private var uploader: Uploader2? = null
    private var videoUrl: String? = null
    private var coverPicUrl: String? = null
    private var disposables: CompositeDisposable? = null
    private var listener: PublishListener? = null
    private var extraPaths: ArrayList<String>? = null
    private var progress = 0
    private var isUploading = false
    /**
     * handleError sets this to true, and a successful publish clears it again.
     */
    private var isFailed = false
    private val appName: String
    private val pendingText: String
    private val successText: String
    private val failedText: String
    /**
     * All three notification states share this one builder. Each use replaces the content text and
     * timestamp before build, so every notification posted under notificationId replaces the
     * previous one.
     */
    private val notificationBuilder: NotificationCompat.Builder
    private var taskId: UUID
    /**
     * Returns the last value reported to the listener. It stays 0 until the cover upload succeeds,
     * and it is not reset after a failure.
     */
    fun getProgress(): Int {
        return progress
    }

    fun setListener(listener: PublishListener?) {
        this.listener = listener
    }

    fun setUseParentDir(useParentDir: Boolean) {
        this.useParentDir = useParentDir
    }

    fun setExtraPaths(extraPaths: ArrayList<String>?) {
        this.extraPaths = extraPaths
    }

    private fun uploadVideo(token: UploadToken) {
        uploader = Uploader2.Builder()
            .setFile(videoFile)
            .setKey(token.name)
            .setToken(token.token)
            .setProgressListener(object : Uploader2.ProgressListener {
                override fun onProgress(d: Double) {
                    // Maps upload progress onto the 10 to 90 band. For example, if d runs from 0
                    // to 1, then d = 0.5 gives 10 + 100 × 0.5 × 0.8 = 50.
                    progress = (10 + 100 * d * 0.8).toInt()
                    if (listener != null) {
                        listener!!.onProgress(progress)
                    }
                }
            })
            .setCallback(object : Uploader2.UploadCallback {
                // The returned key becomes the video URL. It is written into params' video_info
                // object only if that object exists, because optJSONObject returns null otherwise.
                // Publishing continues either way.
                override fun onSuccess(key: String) {
                    videoUrl = key
                    try {
                        val video_info =
                            params.optJSONObject("video_info")
                        video_info?.putOpt("url", videoUrl)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                    publishShow()
                }

                override fun onError(t: Throwable) {
                    handleError(t.toString())
                }
            }).build()
        // Starts the transfer. Its callbacks lead on to publishShow or to handleError.
        uploader!!.upload()
    }

    /**
     * Sends params, which by now contain cover_pic and, when present, video_info.url, so it must
     * run only after both uploads have succeeded.
     */
    private fun publishShow() {
        progress = 90
        if (listener != null) {
            listener!!.onProgress(progress)
        }
        ShowHttpClient.getInstance().publishShow(params)
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : ApiCallback<ShowPublishPojo?>() {
                override fun onSuccess(data: ShowPublishPojo?) {
                    isFailed = false
                    // The success notification is posted only when app notifications are enabled
                    // and POST_NOTIFICATIONS is granted. Without them, this step is skipped
                    // silently and the rest of the success path still runs.
                    if (NotificationUtils.isNotificationEnabled(Utils.getApp()) && XXPermissions.isGranted(
                            Utils.getApp(),
                            Permission.POST_NOTIFICATIONS
                        )
                    ) {
                        val notification = notificationBuilder.setContentText(successText)
                            .setWhen(System.currentTimeMillis())
                            .build()
                        val notificationManager =
                            Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.notify(notificationId, notification)
                    }
                    // The notification is removed 2000 ms later, on both the success path and the
                    // failure path.
                    WorkerPool.postDelayed({ cancelNotification() }, 2000)
                    progress = 100
                    if (listener != null) {
                        listener!!.onProgress(progress)
                        // The listener always sees progress 100 before onPublished.
                        listener!!.onPublished(this@VideoPublishHelper, data)
                    }
                    isUploading = false
                    // 上传成功清理缓存文件
                    WorkerPool.execute {
                        if (PreferenceUtils.getBoolean(
                                "save_picture_to_gallery",
                                true
                            )
                        ) {
                            if (videoFile.exists()) {
                                if (XXPermissions.isGranted(Utils.getApp(), Permission.WRITE_EXTERNAL_STORAGE)) {
                                    TagExporter.INSTANCE.saveVideoToGallery(Utils.getApp(), videoFile)
                                }
                            }
                        }
                        FileUtils.deleteRecursively(
                            coverFile
                        )
                        // With useParentDir, the whole directory holding the video is removed.
                        // Otherwise only the video file itself is removed. The cover is deleted
                        // separately in either case.
                        if (useParentDir) {
                            FileUtils.deleteRecursively(videoFile.parentFile)
                        } else {
                            FileUtils.deleteRecursively(videoFile)
                        }
                    }
                }

                override fun onFailed(code: ApiException) {
                    super.onFailed(code)
                    handleError(code.toString())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the subscription lets disposeRequests cancel the publish call.
                    addDisposable(d)
                }
            })
    }

    /**
     * This is the entry point of the chain. It posts the pending notification under the same
     * permission checks as the other states, then starts the cover upload.
     */
    fun startUploadWithNotification() {
        if (NotificationUtils.isNotificationEnabled(Utils.getApp()) && XXPermissions.isGranted(
                Utils.getApp(),
                Permission.POST_NOTIFICATIONS
            )
        ) {
            val notification = notificationBuilder.setContentText(pendingText)
                .setWhen(System.currentTimeMillis())
                .build()
            val notificationManager =
                Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, notification)
        }
        uploadCover()
    }

    /**
     * 上传封面
     */
    private fun uploadCover() {
        val uploadRepository = UploadRepository.getInstance()
        uploadRepository.uploadPictureDirect(coverFile)
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : BaseApiObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onSuccess(data: String) {
                    // An empty cover URL ends the flow through the shared error path.
                    if (TextUtils.isEmpty(data)) {
                        handleError("data pic is null")
                    } else {
                        // A cover upload that succeeds counts as the first 10 percent.
                        progress = 10
                        if (listener != null) {
                            listener!!.onProgress(progress)
                        }
                        coverPicUrl = data
                        try {
                            // If putOpt throws, the error is only printed, and the flow still
                            // moves on to the token request.
                            params.putOpt("cover_pic", coverPicUrl)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fetchUploadToken()
                    }
                }

                override fun onFailure(t: ApiException) {
                    handleError(t.toString())
                }
            })
    }

    /**
     * 请求上传token
     */
    private fun fetchUploadToken() {
        val uploadRepository =
            UploadRepository.getInstance()
        // The token is requested only after the cover URL has been stored in params.
        uploadRepository.fetchQiniuTokenAsync()
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : ApiCallback<UploadToken>() {
                override fun onSuccess(data: UploadToken) {
                    // A token without a value stops the chain before the video upload, with the
                    // same report as an empty cover URL.
                    if (data.token.isNullOrEmpty()) {
                        handleError("data pic is null")
                    } else {
                        uploadVideo(data)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailed(t: ApiException) {
                    handleError(t.toString())
                }
            })
    }

    /**
     * The owner's destruction from bindLifecycle is routed into the public onDestroy cleanup.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestroy()
    }

    /**
     * A new composite is created when none exists or the current one is disposed, because a
     * disposed CompositeDisposable would immediately dispose anything added to it. A null d makes
     * the !! throw.
     */
    private fun addDisposable(d: Disposable?) {
        if (disposables == null || disposables!!.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(d!!)
    }

    /**
     * This is the single failure exit for the cover, token, video and publish steps. It marks the
     * helper failed, shows the failed text for 2000 ms, and then forwards text to the listener.
     */
    private fun handleError(text: String) {
        isFailed = true
        if (NotificationUtils.isNotificationEnabled(Utils.getApp()) && XXPermissions.isGranted(
                Utils.getApp(),
                Permission.POST_NOTIFICATIONS
            )
        ) {
            val notification = notificationBuilder.setContentText(failedText)
                .setWhen(System.currentTimeMillis())
                .build()
            val notificationManager =
                Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, notification)
        }
        WorkerPool.postDelayed({ cancelNotification() }, 2000)
        isUploading = false
        listener?.onError(text)
    }

    private fun cancelNotification() {
        NotificationUtils.cancel(notificationId)
    }

    /**
     * Stops pending Rx requests and cancels the video uploader if one was created. It can be
     * called directly or through the lifecycle callback.
     */
    fun onDestroy() {
        disposeRequests()
        if (uploader != null) {
            uploader!!.cancel()
        }
    }

    /**
     * These lifecycle overrides only call super. onDestroy is the only lifecycle event that does
     * any work here.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * After registration, the owner's ON_DESTROY event disposes the requests and cancels the
     * upload.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Disposing the composite leaves it unusable, so a later addDisposable replaces it with a
     * fresh one.
     */
    fun disposeRequests() {
        if (disposables != null) {
            disposables!!.dispose()
        }
    }

    /**
     * The pending, success and failed notifications and cancelNotification all share this id. That
     * sharing is why the later notification replaces the earlier one.
     */
    private val notificationId = 2
    /**
     * channelId must be declared above the init block, because property initializers and init
     * blocks run in textual order and the builder below reads it.
     */
    private val channelId = "channel_id_publish"

    /**
     * Resource strings are read once, from the application context. setOnlyAlertOnce keeps each
     * state update under the shared id from alerting again, and setAutoCancel removes the
     * notification when the user taps it.
     */
    init {
        appName = Utils.getApp()
            .getString(R.string.app_name)
        pendingText = Utils.getApp()
            .getString(R.string.publishing)
        successText = Utils.getApp()
            .getString(R.string.publish_complete)
        failedText = Utils.getApp()
            .getString(R.string.publish_failed)
        notificationBuilder = NotificationCompat.Builder(Utils.getApp(), channelId)
            .setContentTitle(appName)
            .setSmallIcon(R.drawable.ic_launcher)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
        taskId = UUID.randomUUID()
    }
}
