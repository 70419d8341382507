/*
 * Resolves image URIs to local files for the Uploader interface, keyed by an integer id. If the
 * file from getCacheFile already exists, upload reports it at once. Otherwise upload starts a load
 * whose ImageDownloadSubscriber forwards progress, errors and the resulting file to the listener,
 * and records that file under the id. The sources and files for each id sit in two maps guarded by
 * the instance lock. retry drops one id's entries and cancel drops all of them, closing sources
 * and deleting files. Factory.create runs ud1.d with the context and configs before it builds an
 * instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File

class ImageFileCache private constructor(private val context: Context): Uploader {

    private val executor = ExecutorPool(Runtime.getRuntime().availableProcessors())

    /**
     * Holds the open source for each upload id; the capacity of 3 only sizes the initial table.
     */
    private val dataSources = HashMap<Int, zc0<*>?>(3)

    private val cacheFiles = HashMap<Int, File?>(3)

    @Synchronized
    override fun cancel() {
        // Values are copied before clearing, so closing and deleting work on a snapshot rather
        // than the live map.
        val ds = ArrayList(dataSources.values)
        dataSources.clear()
        for (dataSource in ds) {
            closeDataSource(dataSource)
        }
        val files = ArrayList(cacheFiles.values)
        cacheFiles.clear()
        for (file in files) {
            deleteFile(file)
        }
    }

    @SuppressLint("WrongThread")
    override fun upload(id: Int, uri: Uri, cacheOnly: Boolean, callback: Uploader.Listener) {
        val request = ImageRequest.a(uri)
        val cacheFile = getCacheFile(request)
        // In cacheOnly mode, a missing file is reported as an error with an empty message and no
        // load starts.
        if (cacheOnly && !cacheFile.exists()) {
            callback.onError(Exception(""))
            return
        }
        if (cacheFile.exists()) {
            // Success is posted to the background executor, so the callback never runs on the
            // calling thread.
            executor.forBackground().execute { callback.onSuccess(cacheFile) }
        } else {
            callback.onStart()
            callback.onProgress(0)
            val source = ud1.a().k(request, true)
            source.c(
                ImageDownloadSubscriber(callback, this, id, context),
                executor.forUi()
            )
            // Drop whatever an earlier load under this id left behind.
            retry(id)
            // The source is registered after retry, so the new source is not closed along with the
            // old entry.
            putDataSource(id, source)
        }
    }

    @Synchronized
    override fun retry(id: Int) {
        // For an unknown id, remove returns null, which the close and delete helpers ignore.
        closeDataSource(dataSources.remove(id))
        deleteFile(cacheFiles.remove(id))
    }

    private fun getCacheFile(request: ImageRequest?): File {
        val defaultPipeline = ht1.n().p()
        val defaultCacheKey = ef0.f().d(request, false)
        var cacheFile = request!!.u()
        // Use the disk-cached file when the cache holds this request.
        if (defaultPipeline.f(defaultCacheKey) && defaultPipeline.b(defaultCacheKey) != null) {
            val resource = defaultPipeline.b(defaultCacheKey)
            cacheFile = (resource as u71).d()
        }
        return cacheFile
    }

    private class ImageDownloadSubscriber(private val callback: Uploader.Listener, private val cache: ImageFileCache, val id: Int, context: Context) :
        BaseDownloadSubscriber(context) {
        override fun onFailure(throwable: Throwable?) {
            throwable!!.printStackTrace()
            callback.onError(throwable as Exception)
        }

        override fun onNewResult(cacheFile: File?) {
            // The file is stored first, so a later retry or cancel can delete it.
            cache.putCacheFile(id, cacheFile)
            callback.onFinish()
            callback.onSuccess(cacheFile)
        }

        override fun onProgressUpdate(progress: Int) {
            callback.onProgress(progress)
        }
    }

    @Synchronized
    private fun putDataSource(id: Int, dataSource: zc0<*>) {
        dataSources[id] = dataSource
    }

    @Synchronized
    private fun putCacheFile(id: Int, files: File?) {
        cacheFiles[id] = files
    }

    private fun closeDataSource(dataSource: zc0<*>?) {
        if (dataSource != null) {
            dataSource!!.close()
        }
    }

    private fun deleteFile(file: File?) {
        if (file != null) {
            file!!.delete()
        }
    }

    companion object Factory {

        @JvmOverloads
        fun create(
            appContext: Context,
            imagePipelineConfig: et1?=null,
            draweeConfig: oo0?=null
        ): ImageFileCache {
            ud1.d(appContext, imagePipelineConfig, draweeConfig)
            return ImageFileCache(appContext)
        }
    }
}
