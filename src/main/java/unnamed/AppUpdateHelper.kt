/*
 * Checks a server for a newer app version, downloads its APK into a per-version file under an
 * "apk" folder, and then either installs it or asks the UI to show an update dialog. One shared
 * instance holds the current updateData, the download task and the resulting apkFile. checkUpdate,
 * fetchUpdate, restoreUpdate and startUpdate each set updateData before they post a dialog event
 * or start a download. Download progress flows through progressListener into the progress
 * notification and the optional ApkDownloadListener. On success the APK is installed when
 * isUpdatePending was set by startUpdate; otherwise the version is recorded and the dialog is
 * posted again, and reset clears this state.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.settings.data.model.AppUpdateData
import com.quaronia.live.settings.event.ShowAppUpdateDialogEvent
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus

class AppUpdateHelper {
    private val context: Context
    private val apkDir: File
    private val title: String
    private val contentText: String
    private val doneText: String
    /**
     * Null until a task is created; startDownload resumes an existing task instead of replacing
     * it, and the field is cleared on success or reset.
     */
    private var downloadTask: FileDownloader? = null
    /**
     * True from onStart to onAfter of the update API request, not during the file download;
     * fetchUpdate uses it to skip a second request.
     */
    private var downloading: Boolean = false
    /**
     * Set by startUpdate; when true a finished download is installed right away and
     * updateNotification shows progress, otherwise the notification is never touched.
     */
    var isUpdatePending: Boolean = false
    private var updateData: AppUpdateData? = null
    /**
     * The downloaded or already present APK for updateData's version; installApk uses it as its
     * default argument.
     */
    var apkFile: File? = null
        private set

    private val progressListener: DownloadListener

    init {
        context = NiceApplication.getApplication()
        // Created up front so that APK files placed under it have a parent directory.
        apkDir = File(StorageDirs.getRootDir(), "apk").apply {
            if (!exists()) {
                mkdirs()
            }
        }
        // These three strings are loaded once here; initNotification reads the title and content
        // resources again through Utils.getApp().
        title = context.getString(2131821749)
        contentText = context.getString(2131822448)
        doneText = context.getString(2131820988)
        // Must run before progressListener can fire, because updateNotification uses the lateinit
        // builder and notification it sets up.
        initNotification()
        progressListener = object : DownloadListener {
            private var lastProgress = 0

            override fun onProgress(downloadedLength: Long, totalLength: Long) {
                // The percentage is computed in float and then truncated: 3,500 of 10,000 bytes
                // gives 35.
                val progress = (downloadedLength * 1f / totalLength * 100).toInt()
                // A value below the last reported one means the counter started over, so the
                // threshold is reset and the new download can report again.
                if (progress < lastProgress) lastProgress = 0
                if (progress < 100) {
                    // Refresh only once the progress has advanced by more than one percent.
                    if (progress - lastProgress > 1) {
                        // With lastProgress at 10, a value of 11 is skipped and 12 is reported, so
                        // only jumps of two or more percent reach the notification and the
                        // listener.
                        lastProgress = progress
                        updateNotification(progress)
                        listener?.onProgress(downloadedLength, totalLength)
                    }
                } else if (progress == 100) {
                    // At 100 only the notification is refreshed; the listener gets no progress
                    // call here.
                    updateNotification(100)
                }
            }

            override fun onSuccess(file: File) {
                try {
                    // Without updateData, for example after reset, the finished file is ignored
                    // and apkFile stays unchanged.
                    val data = updateData ?: return
                    // Clearing the task makes isDownloadRunning false and makes the next
                    // startDownload create a new task.
                    downloadTask = null
                    apkFile = file
                    // Only forced updates tell the listener that the download completed.
                    if (data.force == 1) {
                        listener?.onDownloadComplete(file)
                    }
                    if (isUpdatePending) {
                        installApk(file)
                    } else {
                        // With no install pending, the version is recorded as downloaded and the
                        // dialog event is posted again.
                        UpdateRecords.markDownloaded(context, updateData!!.versionName)
                        postUpdateDialogEvent()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail() {
                // A failure is reported to the listener as a pause; the task is kept, so a later
                // startDownload calls resume on it.
                listener?.onDownloadPaused()
            }
        }
    }

    /**
     * Does nothing while a download runs; otherwise it resumes the existing task or creates one
     * from updateData and starts it with 0L, so updateData must already be set by one of the check
     * methods.
     */
    fun startDownload() {
        if (isDownloadRunning()) {
            return
        }
        val download = downloadTask
        if (download == null) {
            val data = updateData!!
            downloadTask = createDownloadTask(
                data.versionName,
                data.apkUrl
            )
            downloadTask!!.start(0L)
        } else {
            download.resume()
        }
    }

    /**
     * Proceeds only when an install is pending, notifications are enabled and POST_NOTIFICATIONS
     * is granted; at 100 the bar is removed and tapping the notification opens the install intent
     * for apkFile.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun updateNotification(progress: Int) {
        try {
            if (!isUpdatePending) {
                return
            }
            if (!NotificationUtils.isNotificationEnabled(context)) {
                return
            }
            if (!XXPermissions.isGranted(
                    Utils.getApp(),
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                return
            }
            if (progress == 100) {
                // apkFile is assigned in onSuccess, so if that has not happened yet this returns
                // and no final notification is shown.
                val apk = apkFile ?: return
                if (!apk.exists()) {
                    return
                }
                Logger.log("AppUpdateHelper", "updateNotify 100")
                val intent = InstallIntentHelper.getInstallIntent(UriUtils.getUriForFile(apk))
                builder.setProgress(0, 0, false)
                builder.setContentText(Utils.getApp().getString(2131820988))
                // The notification is rebuilt before contentIntent is set, so the intent belongs
                // to the object that is posted.
                notification = builder.build()
                notification.contentIntent = PendingIntent.getActivity(
                    Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                builder.setProgress(100, progress, false)
                notification = builder.build()
            }
            if (notificationManager == null) {
                notificationManager = Utils.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            // ID 1 is the same ID that installApk cancels, so each refresh replaces one
            // notification.
            notificationManager?.notify(1, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Silent background check with no toasts: if the new version's APK is already on disk it only
     * posts the dialog (always when forced, otherwise unless prompt-limited); without the APK it
     * prepares a download task without starting it and posts the dialog under the same rule.
     */
    fun checkUpdate() {
        if (!NetworkUtils.isConnected(NiceApplication.getApplication())) {
            return
        }
        ApiClient.getApi()
            .getAppUpdate(AppVersionUtils.getAppVersion(context))
            .subscribe(object : ApiCallback<AppUpdateData>() {
                override fun onSuccess(result: AppUpdateData?) {
                    val data = result!!
                    if (!VersionUtils.isNewVersion(data.versionName)) {
                        return
                    }
                    updateData = data
                    val apk = apkFileFor(data.versionName)
                    if (apk.exists()) {
                        apkFile = apk
                        if (data.force == 1 || !VersionUtils.isPromptLimited(
                                data.versionName,
                                data.limitDisplay
                            )
                        ) {
                            postUpdateDialogEvent()
                        }
                        return
                    }
                    // The task is only created here; a later startDownload calls resume on this
                    // same object.
                    if (downloadTask == null) {
                        downloadTask = createDownloadTask(
                            data.versionName,
                            data.apkUrl
                        )
                    }
                    if (data.force == 1) {
                        postUpdateDialogEvent()
                    } else if (!VersionUtils.isPromptLimited(
                            data.versionName,
                            data.limitDisplay
                        )
                    ) {
                        postUpdateDialogEvent()
                    }
                }

                override fun onStart(disposable: Disposable) {
                    // Marks the request as in flight for fetchUpdate's duplicate check.
                    downloading = true
                }

                override fun onAfter() {
                    downloading = false
                }
            })
    }

    /**
     * User-driven install: an APK already on disk is installed at once; otherwise an idle task is
     * cancelled and replaced by a fresh download, while a running download is kept as it is.
     */
    fun startUpdate(data: AppUpdateData) {
        if (!VersionUtils.isNewVersion(data.versionName)) {
            Toaster.show(2131821398)
            return
        }
        if (!NetworkUtils.isConnected(context)) {
            Toaster.show(2131821792)
            return
        }
        updateData = data
        val apk = apkFileFor(data.versionName)
        if (apk.exists()) {
            apkFile = apk
            installApk(apk)
            return
        }

        if (!isDownloadRunning()) {
            downloadTask?.cancel()
            downloadTask = createDownloadTask(
                data.versionName,
                data.apkUrl
            )
            downloadTask!!.start(0L)
        }
        // Set even when a download was already running, so its completion installs the APK.
        isUpdatePending = true
        Toaster.show(2131820790)
    }

    /**
     * Manual check with toasts: it stops when offline, while a download runs or while a request is
     * in flight, and for any newer version it posts the dialog whether or not the APK exists.
     */
    fun fetchUpdate() {
        if (!NetworkUtils.isConnected(NiceApplication.getApplication())) {
            Toaster.show(2131821792)
            return
        }
        if (isDownloadRunning()) {
            Toaster.show(2131820790)
            return
        }
        if (downloading) {
            return
        }
        ApiClient.getApi()
            .getAppUpdate(AppVersionUtils.getAppVersion(context))
            .subscribe(object : ApiCallback<AppUpdateData>() {
                override fun onSuccess(result: AppUpdateData?) {
                    val data = result!!
                    if (!VersionUtils.isNewVersion(data.versionName)) {
                        Toaster.show(2131821398)
                        return
                    }
                    updateData = data
                    val apk = apkFileFor(data.versionName)
                    if (apk.exists()) {
                        apkFile = apk
                    }
                    postUpdateDialogEvent()
                }

                override fun onStart(disposable: Disposable) {
                    downloading = true
                }

                override fun onAfter() {
                    downloading = false
                }
            })
    }

    /**
     * Reuses update data obtained elsewhere: only entries whose platform matches android ignoring
     * case, with no running download and a newer version, lead to a dialog.
     */
    fun restoreUpdate(data: AppUpdateData) {
        if (!"android".equals(data.platform, ignoreCase = true)) {
            return
        }
        if (isDownloadRunning()) {
            return
        }
        if (!VersionUtils.isNewVersion(data.versionName)) {
            return
        }
        updateData = data
        val apk = apkFileFor(data.versionName)
        if (apk.exists()) {
            apkFile = apk
        }
        postUpdateDialogEvent()
    }

    private fun createDownloadTask(versionName: String, apkUrl: String): FileDownloader {
        FileCleaner.clean(apkDir)
        val apk = apkFileFor(versionName)
        return FileDownloader(apkUrl, apk, progressListener)
    }

    private fun apkFileFor(versionName: String): File {
        // .name keeps only the last path segment, so a versionName with separators cannot leave
        // apkDir; 1.2.0 gives nice-1.2.0.apk.
        return File(apkDir, File("nice-$versionName.apk").name)
    }

    private lateinit var notification: Notification

    private var notificationManager: NotificationManager? = null
    /**
     * Builds the shared builder on channel channel_id_download with a 0 of 100 bar that alerts
     * only once; updateNotification later changes this builder instead of creating a new one.
     */
    fun initNotification() {
        builder = NotificationCompat.Builder(Utils.getApp(), "channel_id_download")
        builder.setContentTitle(Utils.getApp().getString(2131821749))
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentText(Utils.getApp().getString(2131822448))
            .setProgress(100, 0, false)
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    Utils.getApp().getResources(), R.mipmap.ic_launcher
                )
            )
            .setOnlyAlertOnce(true)
        notification = builder.build()
    }

    private lateinit var builder: NotificationCompat.Builder

    /**
     * Does nothing without an existing file; otherwise it removes the progress notification and
     * hands the APK to AppUtils.installApp.
     */
    @JvmOverloads
    fun installApk(apk: File? = apkFile) {
        if (apk == null || !apk.exists()) {
            return
        }
        NotificationUtils.cancel(1)
        AppUtils.installApp(apk)
    }

    /**
     * Carries the current updateData, which may be null, in a ShowAppUpdateDialogEvent on the
     * default EventBus.
     */
    fun postUpdateDialogEvent() {
        EventBus.getDefault().post(ShowAppUpdateDialogEvent(updateData))
    }

    /**
     * Cancels any task and clears the data, file, listener and pending flag; the notification and
     * the downloading request flag are left as they are.
     */
    fun reset() {
        downloadTask?.let {
            it.cancel()
            downloadTask = null
        }
        apkFile = null
        updateData = null
        listener = null
        isUpdatePending = false
    }

    fun isDownloadRunning(): Boolean {
        return downloadTask != null && downloadTask!!.isDownloading()
    }

    /**
     * Optional callback, kept until it is replaced through setListener or cleared by reset.
     */
    private var listener: ApkDownloadListener? = null

    fun setListener(listener: ApkDownloadListener?) {
        this.listener = listener
    }

    /**
     * One shared instance created eagerly and reachable from Java as a static field or through
     * getInstance(); it holds the context from NiceApplication.getApplication().
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @kotlin.jvm.JvmField
        val instance = AppUpdateHelper()

        @JvmStatic
        fun getInstance(): AppUpdateHelper {
            return instance
        }
    }
}
