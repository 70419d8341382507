/*
 * Builds and shares an image card showing a user's name, avatar, level, score and QR code, with a
 * horizontal row of share channels taken from the parcelable data in the intent. Opening the
 * screen fills the card and starts loading the avatar and QR code images. A tap on a channel goes
 * through requestShare, which waits for those loads to finish. It then renders the card view into
 * a PNG once, caches it in shareImage, and dispatches by channel key to posting, a ShareRouter
 * share or saving to the public DCIM folder. The loading overlay is shown while this runs and is
 * hidden by the completion and failure callbacks.
 */
package com.quaronia.live.community.share.activity

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.common.share.enumerable.ShareRequest
import com.quaronia.live.R
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.data.enumerable.MediaData
import com.quaronia.live.data.enumerable.WebGameShareData
import com.quaronia.live.data.jsonmodels.ShowPublishPojo
import com.quaronia.live.databinding.ActivityWebGameShareBinding
import com.quaronia.live.databinding.ItemGameBottomShareBinding
import com.quaronia.live.editor.utils.PhotoPublishHelper
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog
import com.quaronia.live.share.utils.WXShareHelper
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import unnamed.AppInstalledChecker
import unnamed.ImageUtils2
import unnamed.DensityUtils
import unnamed.FileUtils
import unnamed.ImageDownloader
import unnamed.MediaItem
import io.reactivex.Single
import unnamed.PermissionHelper
import unnamed.RxTransformers
import unnamed.ShareCallbacks
import unnamed.ShareChannel
import unnamed.ShareChannelInfo
import unnamed.ShareRouter
import unnamed.ShareScene
import unnamed.ShareType
import unnamed.StatusBarUtils
import unnamed.StorageDirs
import unnamed.handleSingleClick

class WebGameShareActivity : KtBaseVBActivity<ActivityWebGameShareBinding>() {
    /**
     * Number of image loads that have succeeded in the current round; it is reset to 0 each time
     * loadShareImages starts a round.
     */
    private val loadedCount = AtomicInteger(0)
    /**
     * Number of successful loads that complete a round: 2 minus one for each of the avatar and QR
     * code URLs that is null or empty.
     */
    private var requiredLoads = 0
    /**
     * True while a load round is running; it guards loadShareImages against starting a second
     * round and makes requestShare defer.
     */
    private var loading = false
    /**
     * Set while a share request waits for the images, so the share can be replayed once they
     * finish loading; cleared when the share goes ahead.
     */
    private var sharePending = false
    /**
     * Set by any failed image load and cleared only when a round completes, so a later share
     * request retries the loads instead of sharing an incomplete card.
     */
    private var imageLoadFailed = false
    /**
     * Rendered card PNG, created on the first share and reused by later shares as long as the file
     * still exists.
     */
    private var shareImage: File? = null
    /**
     * Channel key of the most recent share request, replayed by onImageLoadFinished when
     * sharePending is set.
     */
    private var pendingChannel: String? = ""
    private var shareData: WebGameShareData? = null

    /**
     * Supplies the view binding inflated from this activity's layout.
     */
    override fun getViewBinding(): ActivityWebGameShareBinding {
        return ActivityWebGameShareBinding.inflate(layoutInflater)
    }

    /**
     * Pushes the close button below the status bar, but only when its layout params are
     * RelativeLayout params. It finishes immediately when the intent carries no share data or an
     * empty platform list. Each platform string becomes one list item whose title, icon and click
     * action are all keyed by that string.
     */
    fun initView() {
        StatusBarUtils.setTransparent(this)
        binding.ivClose.layoutParams.let {
            if (it is RelativeLayout.LayoutParams) {
                it.topMargin = StatusBarUtils.getStatusBarHeight()
                binding.ivClose.layoutParams = it
            }
        }
        if (intent.hasExtra(EXTRA_SHARE_DATA)) {
            shareData = intent.getParcelableExtra(EXTRA_SHARE_DATA)
        }
        val data = shareData
        val platformList = data?.platform
        if (data == null || platformList.isNullOrEmpty()) {
            finish()
            return
        }
        binding.ivClose.handleSingleClick {
            finish()
        }
        binding.textViewSecond.text = data.userName
        // A failure to load the bundled font is only printed, and the level and score texts keep
        // their current typeface.
        try {
            val font = ResourcesCompat.getFont(this, R.font.pingfang_heavy)
            binding.strokeTextViewFirst.typeface = font
            binding.strokeTextViewSecond.typeface = font
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.strokeTextViewFirst.text = data.level
        binding.strokeTextViewSecond.text = data.score
        // Fits five items across after a 72 dp margin. For example, on a 1080 px wide screen where
        // 72 dp is 216 px, (1080 − 216) / 5 gives items about 172 px wide.
        val itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(72)) / 5
        binding.recyclerView.linear(RecyclerView.HORIZONTAL).divider {
            setDivider(10, true)
            setColor(0)
            includeVisible = false
        }.setup {
            addType<String>(R.layout.item_game_bottom_share)
            onBind {
                val platform = getModel<String>()
                val itemBinding = getBinding<ItemGameBottomShareBinding>()
                val layoutParams = itemBinding.container.layoutParams
                layoutParams.width = itemWidth
                itemBinding.container.layoutParams = layoutParams
                itemBinding.shareText.text = getChannelTitle(platform)
                itemBinding.icon.setImageResource(getChannelIcon(platform))
            }
            onClick(R.id.container) {
                val platform = getModel<String>()
                requestShare(platform)
            }
        }
        binding.recyclerView.models = platformList
        // Starts loading images right away, so they are usually ready before the first channel
        // tap.
        binding.loadingContainer.handleSingleClick {}
        loadShareImages()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Counts the downloads this round needs before starting them, so onImageLoadFinished can
     * compare against a fixed target. For example, with an empty avatar URL and a QR code URL,
     * requiredLoads becomes 1, the default avatar is shown, and one success completes the round.
     */
    private fun loadShareImages() {
        val data = shareData ?: return
        if (loading) return
        loadedCount.set(0)
        loading = true
        requiredLoads = 2
        val avatarUrl = data.userAvatar
        if (avatarUrl.isNullOrEmpty()) {
            requiredLoads--
            binding.imgAvatar.setImageResource(R.drawable.default_user_avatar)
        } else {
            loadImage(binding.imgAvatar, avatarUrl)
        }
        val qrCodeUrl = data.qrCodeUrl
        if (qrCodeUrl.isNullOrEmpty()) {
            requiredLoads--
        } else {
            loadImage(binding.imgQrCode, qrCodeUrl)
        }
        // With both URLs empty nothing is downloaded, so the round is closed here because no
        // callback would close it.
        if (requiredLoads == 0) {
            loading = false
        }
    }

    /**
     * On success the bitmap is shown and counted toward the round. On error the round is ended
     * with imageLoadFailed set and no success is counted, so onImageLoadFinished is never reached
     * for that round.
     */
    private fun loadImage(view: ImageView, url: String) {
        ImageDownloader.createBitmapObservable(url)
            .compose(RxTransformers.ioMain())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(
                { bitmap ->
                    view.setImageBitmap(bitmap)
                    loadedCount.getAndIncrement()
                    onImageLoadFinished()
                },
                {
                    imageLoadFailed = true
                    loading = false
                }
            )
    }

    /**
     * Runs after each successful load and acts only when the count reaches requiredLoads. It then
     * clears the failure flag and re-enters requestShare with the saved channel if a share was
     * waiting.
     */
    private fun onImageLoadFinished() {
        if (loadedCount.get() == requiredLoads) {
            loading = false
            imageLoadFailed = false
            if (sharePending) {
                pendingChannel?.let {
                    requestShare(it)
                }
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.loadingContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Records the channel first, so a deferred request can be replayed after loading. The share
     * itself only goes ahead when no load is running or has failed. If loadShareImages is called
     * while a round is already running, it returns at once and the running round's completion
     * replays the share.
     */
    private fun requestShare(channel: String) {
        sharePending = true
        pendingChannel = channel
        // If an image load failed or is still in progress, sharing is deferred: the images are
        // loaded first, and onImageLoadFinished replays the share with the saved channel.
        if (imageLoadFailed || loading) {
            loadShareImages()
            return
        }
        sharePending = false
        setLoadingVisible(true)
        if (shareImage != null && shareImage?.exists() == true) {
            shareToChannel(channel)
        } else {
            prepareShareImage(channel)
        }
    }

    /**
     * Captures the card view as a bitmap and gives up with the overlay hidden when the capture is
     * null, empty or recycled. The scaling and file writing run inside a Single, and the resulting
     * file is cached before the share goes ahead.
     */
    private fun prepareShareImage(channel: String) {
        val bitmap = ImageUtils2.createViewBitmap(binding.aspectRatioLayoutFirst)
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0 || bitmap.isRecycled) {
            setLoadingVisible(false)
            return
        }
        // Renders the share card into a PNG scaled to a fixed width of 1080 px
        Single.create<File> { emitter ->
            val matchWidth = 1080
            // Keeps the aspect ratio at a 1080 px width. For example, a 720×1280 capture has a
            // ratio of 0.5625, giving 1080 / 0.5625 = 1920 px of height.
            val scaledBitmap = ImageUtils2.scale(
                bitmap,
                matchWidth,
                (matchWidth / (bitmap.width * 1F / bitmap.height)).toInt(),
                true
            )
            val outputDir = File(StorageDirs.base, "photo")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            // A random UUID file name means each render writes a new file instead of overwriting
            // an earlier one.
            val outputFile = File(outputDir, UUID.randomUUID().toString() + ".png")
            ImageUtils2.saveBitmap(scaledBitmap, outputFile, Bitmap.CompressFormat.PNG)
            scaledBitmap.recycle()
            emitter.onSuccess(outputFile)
        }
            .compose(RxTransformers.ioMain())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(
                { file ->
                    shareImage = file
                    shareToChannel(channel)
                },
                {
                    setLoadingVisible(false)
                }
            )
    }

    private fun shareToChannel(channel: String) {
        // Keys must match the platform strings in the share data and in
        // getChannelTitle/getChannelIcon. An unknown key only hides the overlay.
        when (channel) {
            "nice" -> shareToNice()
            "wechat_contact" -> shareToWechat()
            "wechat_moment" -> shareToWechat(true)
            "qq" -> shareToQq()
            "download" -> saveWithPermission()
            else -> setLoadingVisible(false)
        }
    }

    /**
     * Only asks for the storage permission when it is not already granted, showing a rationale
     * dialog first. Cancelling that dialog hides the overlay without saving.
     */
    private fun saveWithPermission() {
        val permissions = arrayOf(Permission.WRITE_EXTERNAL_STORAGE)
        if (!XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestWithRationale(
                this,
                permissions,
                arrayOf("保存图片"),
                object : PermissionRationaleDialog.PermissionRationaleDialogListener() {
                    override fun onConfirm() {
                        requestStoragePermission()
                    }

                    override fun onCancel() {
                        setLoadingVisible(false)
                    }
                })
        } else {
            saveImageToGallery()
        }
    }

    private fun requestStoragePermission() {
        val permission = Permission.WRITE_EXTERNAL_STORAGE
        // Saves on grant. On denial it hides the overlay and shows the denied-permission dialog.
        XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                saveImageToGallery()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                setLoadingVisible(false)
                PermissionHelper.showDeniedDialog(this@WebGameShareActivity, arrayOf(permission))
            }
        })
    }

    /**
     * Copies the cached PNG into the public DCIM directory under a new UUID name, with the copy
     * done inside a Single. On a successful copy it runs FileUtils.scanFile on the new file and
     * shows a toast. The overlay is hidden on success, on error and when there is no cached file.
     */
    private fun saveImageToGallery() {
        if (shareImage != null && shareImage?.exists() == true) {
            val publicStorageDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (!publicStorageDirectory.exists()) {
                publicStorageDirectory.mkdirs()
            }
            val targetFile =
                File(publicStorageDirectory, UUID.randomUUID().toString() + ".png")
            Single.create<Boolean> { emitter -> emitter.onSuccess(FileUtils.copyFile(shareImage?.path, targetFile.path)) }
                .compose(RxTransformers.ioMain())
                .`as`(RxTransformers.autoDispose(this))
                .subscribe({ copied ->
                    setLoadingVisible(false)
                    if (copied) {
                        FileUtils.scanFile(targetFile)
                        Toaster.show(R.string.saved_to_local)
                    }
                }) { setLoadingVisible(false) }
        } else {
            setLoadingVisible(false)
        }
    }

    /**
     * Publishes the cached PNG through PhotoPublishHelper, with the share data's dynamics content
     * as the "content" extra. JSONObject.putOpt leaves that key out when the content is null.
     */
    private fun shareToNice() {
        if (shareImage != null && shareImage?.exists() == true) {
            setLoadingVisible(true)
            val mediaData = MediaData.withPath(Uri.fromFile(shareImage))
            val mediaItem = MediaItem(mediaData)
            mediaItem.media = mediaData
            val extra = JSONObject()
            extra.putOpt("content", shareData?.dynamicsShareContent)
            val photoHelper = PhotoPublishHelper(arrayListOf(mediaItem), false, extra)
            photoHelper.active = false
            photoHelper.register(this)
            photoHelper.listener = object : PhotoPublishHelper.Callback2 {
                override fun onSuccess2(
                    helper: PhotoPublishHelper,
                    pojo: ShowPublishPojo?,
                ) {
                    setLoadingVisible(false)
                    Toaster.show(R.string.share_success)
                }

                override fun onError(s: String?) {
                    setLoadingVisible(false)
                }
            }
            photoHelper.showUploading()
        }
    }

    /**
     * Requires the app with package com.tencent.mobileqq to be installed and the cached PNG to
     * exist. It sends the image as a photo share on the QQ channel, and the result is reported
     * through shareListener.
     */
    private fun shareToQq() {
        val appName = getString(R.string.sns_qq)
        if (!AppInstalledChecker.isInstalled(this, "com.tencent.mobileqq", appName)) {
            return
        }
        if (shareImage == null || shareImage?.exists() != true) return
        val uri = Uri.fromFile(shareImage)
        val shareRequest = ShareRequest.newBuilder().setImage(uri).build()
        val shareChannel = ShareChannel.QQ
        shareRequest.channel = ShareChannelInfo.create(
            shareChannel.platformName,
            ShareScene.SHARE_PHOTO.toString(),
            ShareType.PHOTO.lookupName
        )
        ShareRouter.getInstance().share(shareChannel, shareRequest, shareListener)
    }

    /**
     * Works like shareToQq, choosing the moment channel when moment is true and the contacts
     * channel otherwise.
     */
    private fun shareToWechat(moment: Boolean = false) {
        if (!WXShareHelper.isWxInstalledWithToast(this)) {
            return
        }
        if (shareImage == null || shareImage?.exists() != true) return
        val uri = Uri.fromFile(shareImage)
        val shareRequest = ShareRequest.newBuilder().setImage(uri).build()
        val shareChannel = if (moment) ShareChannel.WECHAT_MOMENT else ShareChannel.WECHAT_CONTACTS
        shareRequest.channel = ShareChannelInfo.create(
            shareChannel.platformName,
            ShareScene.SHARE_PHOTO.toString(),
            ShareType.PHOTO.lookupName
        )
        ShareRouter.getInstance().share(shareChannel, shareRequest, shareListener)
    }

    /**
     * Shared by the QQ and WeChat shares. Success closes the activity. Failure and error only show
     * a toast and hide the overlay, so the user can pick another channel.
     */
    private var shareListener: ShareCallbacks.ShareListener? = object : ShareCallbacks.ShareListener {
        override fun onStart(shareChannelType: ShareChannel, shareRequest: ShareRequest) {
            Toaster.show(R.string.share_start)
        }

        override fun onSuccess(shareChannelType: ShareChannel, shareRequest: ShareRequest) {
            Toaster.show(R.string.share_success)
            setLoadingVisible(false)
            finish()
        }

        override fun onFailure(
            shareChannelType: ShareChannel,
            shareRequest: ShareRequest,
            e: Throwable,
        ) {
            Toaster.show(R.string.share_failed)
            setLoadingVisible(false)
        }

        override fun onError(
            shareChannelType: ShareChannel,
            shareRequest: ShareRequest,
            e: Throwable,
        ) {
            Toaster.show(R.string.share_error)
            setLoadingVisible(false)
        }

        override fun getContext(): Context {
            return this@WebGameShareActivity
        }
    }

    /**
     * Unknown keys get an empty title.
     */
    private fun getChannelTitle(type: String): String {
        return when (type) {
            "nice" -> "我的动态"
            "wechat_contact" -> getString(R.string.sns_wechat_friend)
            "wechat_moment" -> "朋友圈"
            "qq" -> getString(R.string.sns_qq)
            "download" -> getString(R.string.save_pic_to_local)
            else -> ""
        }
    }

    /**
     * Unknown keys get 0 in place of a drawable id.
     */
    private fun getChannelIcon(type: String): Int {
        return when (type) {
            "nice" -> R.drawable.ic_share_nice
            "wechat_contact" -> R.drawable.ic_share_wechat
            "wechat_moment" -> R.drawable.ic_share_moments
            "qq" -> R.drawable.ic_share_qq
            "download" -> R.drawable.ic_share_download
            else -> 0
        }
    }

    companion object {
        const val TAG = "WebGameShareActivity"
        /**
         * Intent extra key under which initView reads the parcelable WebGameShareData.
         */
        const val EXTRA_SHARE_DATA = "share_data"
    }
}
