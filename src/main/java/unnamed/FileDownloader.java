/*
 * Downloads one URL with OkHttp into a temporary file, then either copies it to the given target
 * file or keeps the temp file as the target. Failure, progress, total length and the finished file
 * are reported to a listener on the main thread. start builds a request tagged with this
 * downloader and enqueues it. The shared client's network interceptor uses that tag to store the
 * response in its owner and wrap the body in a ProgressResponseBody that posts to the owner's
 * handler. The callback then streams the body to disk in saveResponse.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** 下载封装类 */
public class FileDownloader {
    /**
     * Tag passed to Logger.log for this class's messages.
     */
    public static final String TAG = "cn0";
    /**
     * A single client shared by every downloader. createClient builds it once, and every later
     * call returns that same instance.
     */
    public static OkHttpClient sharedClient;
    @NonNull public final String url;
    @Nullable public File targetFile;
    @Nullable public final DownloadListener listener;
    /**
     * Set by the interceptor from the wrapped body's content length, and passed along with every
     * progress report.
     */
    public long totalLength;
    public long downloadedLength;
    public Call call;
    public Response response;
    /**
     * Set by start, and cleared when the call fails, the response is unsuccessful, or saveResponse
     * finishes.
     */
    public boolean downloading = false;

    @SuppressLint("CheckResult")
    public FileDownloader(
            @NonNull String url,
            @Nullable File file,
            @Nullable DownloadListener listener) {
        super();
        this.url = url;
        this.targetFile = file;
        this.listener = listener;
        // Every constructor call assigns this field, but only the first builds a client. Later
        // downloaders get the existing client and its interceptor.
        sharedClient = this.createClient();
    }

    public OkHttpClient createClient() {
        if (sharedClient != null) {
            return sharedClient;
        }
        Interceptor interceptor;
        // Runs for each network response and stores it in the requesting downloader's response so
        // its createProgressBody can wrap its body.
        interceptor = chain -> {
            Object tag = chain.request().tag();
            // Requests built by buildRequest carry their downloader as the tag. A request without
            // one falls back to the downloader that first built the client.
            FileDownloader owner = tag instanceof FileDownloader ? (FileDownloader) tag : this;
            owner.response = chain.proceed(chain.request());
            // 包装响应体并返回
            ProgressResponseBody body = owner.createProgressBody();
            // This is stored before the response reaches saveResponse, so totalLength is already
            // set when the body is read and progress is posted.
            owner.totalLength = body.contentLength();
            Logger.log(TAG,"totalLength : " + owner.totalLength);
            return owner.response.newBuilder()
                    .body(body)
                    .build();
        };

        // 添加拦截器
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .build();

    }


    /**
     * Valid only after the interceptor has stored response. Called earlier, response is null and
     * response.body() throws.
     */
    public final ProgressResponseBody createProgressBody() {
        return new ProgressResponseBody(response.body(), handler);
    }


    @SuppressLint("HandlerLeak")
    public final Handler handler= new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: // 失败
                    if (listener != null) {
                        listener.onFail();
                    }
                    break;
                case 1: // 进度
                    DownloadProgress progress = (DownloadProgress) msg.obj;
                    // The bytes the current request has read so far.
                    downloadedLength = progress.getDownloaded();
                    if (listener != null) {
                        listener.onProgress(progress.getDownloaded(), totalLength);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onTotalLength(totalLength);
                    }
                    break;
                case 3: // 结束
                    File file = (File) msg.obj;
                    // A null file is dropped without calling onSuccess.
                    if (listener != null && file != null) {
                        listener.onSuccess(file);
                    }
                    break;
            }
        }
    };
    public boolean isDownloading() {
        return downloading;

    }

    /**
     * position becomes the first byte of the requested range. The flag is set before enqueueing,
     * so isDownloading is already true while the call runs on OkHttp's background thread.
     */
    public void start(final long position) {
        this.call = buildRequest(position);
        downloading = true;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.sendEmptyMessage(0);
                downloading = false;
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Responses outside 2xx are closed to free the connection and reported as
                // failures; no file is created for them.
                if (!response.isSuccessful()) {
                    response.close();
                    handler.sendEmptyMessage(0);
                    downloading = false;
                    return;
                }
                // Runs on OkHttp's callback thread, so the blocking file writes stay off the main
                // thread.
                saveResponse(response, position);
            }
        });

    }

    /**
     * Starts a new request from byte 0 and does not look at the downloading flag.
     */
    public void restart() {
        this.start(0);
    }


    public void resume() {
        if (isDownloading()) {
            return;
        }
        // A stopped download keeps none of its bytes (saveResponse deletes them), so it starts
        // again from the first one.
        this.start(0);
    }

    public void cancel() {
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
        }
        // Drops every queued progress, failure or completion message, so none of them reaches the
        // listener.
        this.handler.removeCallbacksAndMessages(null);
    }


    /**
     * For example, position 1024 gives bytes=1024-, which asks for everything from that byte to
     * the end. The tag lets the shared interceptor find this downloader.
     */
    public final Call buildRequest(final long position) {
        Request request = new Request.Builder()
                .url(this.url)
                .header("RANGE", "bytes=" + position + "-")
                .tag(this)
                .build();
        return sharedClient.newCall(request);
    }


    /**
     * Places a .tmp file in the app's download directory and removes any existing file of that
     * name, so writing starts from an empty file.
     */
    public final File createTempFile() {
        File tmpDir = DirUtils.getDirectory(AppContext.get(), "download");
        final String fileName = FileUtils.generateUniqueName(".tmp");
        File tmpFile = new File(tmpDir, fileName);
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        return tmpFile;

    }

    /**
     * Streams the body to a temp file in 2048-byte chunks. It then copies the temp file into
     * targetFile and deletes it, or adopts the temp file as targetFile, and posts message 3 with
     * the result.
     */
    public final void saveResponse(final Response response, final long position) {

        ResponseBody body = response.body();
        // A response without a body is reported to the listener as a failure.
        if (body == null) {
            this.handler.sendEmptyMessage(0);
            return;
        }
        InputStream is = null;
        byte[] buf = new byte[2048];

        int len;
        FileOutputStream fos = null;
        File tmpFile=null;
        try {
            // 临时文件
             tmpFile= this.createTempFile();

            is = body.byteStream();
            fos = new FileOutputStream(tmpFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf,  0, len);
            }

            fos.flush();
            if(this.targetFile !=null){
                FileUtils.copyFile(AppContext.get(), tmpFile, targetFile);
                FileUtils.deleteRecursively(tmpFile);
            }else{
                // With no target given, the temp file becomes targetFile, so any later download by
                // this instance is copied into that file.
                this.targetFile = tmpFile;
            }

            // 发送完成消息（包括下载的文件）
            Message message = new Message();
            message.what = 3;
            message.obj = targetFile;
            this.handler.sendMessage(message);

            Logger.log(TAG,"\u4fdd\u5b58\u6210\u529f\uff1a" + targetFile.getName());
        } catch (Exception e) {
            // 发生异常时删除目标文件
            try {
                // On any exception both the target and the temp file are deleted, including a
                // target file that existed before the download.
                if(targetFile !=null){
                    targetFile.delete();
                }
                if(tmpFile !=null){
                    tmpFile.delete();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            this.handler.sendEmptyMessage(0);

            e.printStackTrace();
            Logger.log(TAG,e.toString());
        } finally {
            try {
                IoUtils.close(is);
                IoUtils.close(fos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after both the success path and the exception path.
            this.downloading = false;
        }

    }



}
