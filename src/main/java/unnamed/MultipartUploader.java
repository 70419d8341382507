/*
 * Sends one multipart/form-data POST holding text form fields followed by a single file part, then
 * reports the outcome to an AsyncNetworkListener. start calls execute, which runs upload on an
 * RxJava io thread and handles its result on the Android main thread, through deliverResult or the
 * error path. upload resolves the target host through HttpDnsConfig and goes through a proxy from
 * the static proxySelector when one is given. It keeps the original host in the Host header,
 * writes the body and wraps the response stream for gzip or deflate. setListener must be called
 * before start, because both result paths call the listener without a null check.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.quaronia.common.network.AsyncNetworkListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MultipartUploader {
    /**
     * Computed once when the class loads, so every upload in the process uses this same boundary;
     * boundaryLine opens each part and closingBoundary ends the body.
     */
    public static final String boundary =  generateBoundary();
    public static final String boundaryLine = "--" + boundary;
    public static final String closingBoundary = "--" + boundary + "--";
    public static NetworkSettings.ProxyProvider proxySelector;
    public static final HostnameVerifier hostnameVerifier = new AcceptAllHostnameVerifier();
    public Map<String,String> formFields;
    public android.net.Uri uri;
    public byte[] fileBytes;
    public String fileName;
    public AsyncNetworkListener listener;

    public MultipartUploader(String url,  Map<String,String> formFields, String fileName, byte[] fileBytes) {
        this.uri = android.net.Uri.parse(url);
        this.formFields = formFields;
        this.fileBytes = fileBytes;
        this.fileName = fileName;
    }

    //generate the boundary
    public static String generateBoundary() {
        StringBuilder buffer = new StringBuilder();
        // Builds 11 characters, one for each t from 1 to 11, choosing the branch by time mod 3;
        // for example, time mod 3 of 1 with time mod 26 of 4 gives 65 + 4, the letter E.
        for (int t = 1; t < 12; t++) {
            long time = System.currentTimeMillis() + t;
            if (time % 3 == 0) {
                buffer.append((char) time % 9);
            } else if (time % 3 == 1) {
                buffer.append((char) (65 + time % 26));
            } else {
                buffer.append((char) (97 + time % 26));
            }
        }
        return buffer.toString();
    }

    //start a multipart Post Upload
    public void start()  {
        execute();
    }

    public void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    public static class AcceptAllHostnameVerifier implements  HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    public static void writeFilePart(OutputStream outputStream, String fileName, byte[] fileBytes) throws  Exception {
        InputStream stream =  new ByteArrayInputStream(fileBytes);
        StringBuilder builder = new StringBuilder(10);
        builder.setLength(0);
        // The part is always named pic and labelled image/jpeg, whatever fileName is.
        String headerFilePart = builder.append(boundaryLine)
                .append("\r\n")
                .append("Content-Disposition: form-data; name=\"pic\"; filename=\"")
                .append(fileName)
                .append("\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\n").toString();
        byte[] headerData = headerFilePart.getBytes(StandardCharsets.UTF_8);
        try {
            outputStream.write(headerData);
            byte[] buffer = new byte[50 * 1024];
            int c;
            while ((c = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, c);
            }
            // The closing boundary is written here, so this part must be the last one written to
            // the stream.
            outputStream.write(("\r\n" + closingBoundary).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            CrashReporter.report(e);
            // An IOException is reported and rethrown wrapped in a plain Exception, and the input
            // stream is closed in the finally block either way.
            throw new Exception(e);
        } finally {
           IoUtils.closeQuietly(stream);
        }
    }

    public static void writeFormFields(OutputStream outputStream, Map<String, String> stringStringMap) throws Exception {
        // Each entry becomes its own part ending in CRLF, which the next part's boundary line
        // follows; a null map throws NullPointerException here.
        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
            StringBuilder builder = new StringBuilder(10);
            builder.setLength(0);
            String headers = builder
                    .append(boundaryLine)
                    .append("\r\n")
                    .append("content-disposition: form-data; name=\"")
                    .append(entry.getKey())
                    .append("\"\r\n\r\n")
                    .append(entry.getValue()).append("\r\n").toString();
            byte[] headerData = headers.getBytes(StandardCharsets.UTF_8);
            try {
                outputStream.write(headerData);
            } catch (IOException e) {
                e.printStackTrace();
                CrashReporter.report(e);
                throw new Exception(e);
            }
        }
    }

    public final Pair<ApiRequest, ApiResponse2> upload(String... strings) throws Exception {
        HttpURLConnection connection;
        int responseCode;
        // The connection goes to the host rewritten by HttpDnsConfig, while request keeps the
        // original uri for the listener.
        android.net.Uri updatedUri = HttpDnsConfig.getInstance().buildUri(HttpDnsConfig.getInstance().getHostResult(uri.getHost()), uri);
        ApiRequest request = ApiRequest.newBuilder().uri(uri).build();
        URL url = new URL(updatedUri.toString());
        Proxy proxy = null;
        if (proxySelector != null) {
            proxy = proxySelector.getProxy();
        }
        if (proxy != null) {
            ((InetSocketAddress) proxy.address()).toString();
            connection = (HttpURLConnection) url.openConnection(proxy);
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }
        if ("https".equals(updatedUri.getScheme())) {
            connection = (HttpsURLConnection) connection;
            // hosts flagged by HostUtils are verified against the original host name
            if (HttpDnsConfig.isTrustedHost(uri.getHost())) {
                final String originalHost = uri.getHost();
                ((HttpsURLConnection)connection).setHostnameVerifier((hostname, session) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(originalHost, session));
            } else {
                HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                ((HttpsURLConnection)connection).setHostnameVerifier(hostnameVerifier);
            }
        }
        connection.setRequestMethod("POST");
        // Both timeouts are 5 * 60 * 1000 = 300000 ms, which is five minutes.
        connection.setConnectTimeout(5 * 60 * 1000);
        connection.setReadTimeout(5 * 60 * 1000);
        // The Host header carries the original host name, since the URL may point at the address
        // HttpDnsConfig resolved.
        connection.setRequestProperty("Host", uri.getHost());
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // proxySelector is used here without a null check, so setProxySelector must have been
        // called before upload, even though the proxy lookup above allows null.
        connection.setRequestProperty("User-Agent", InterceptorFactory.getUserAgent(proxySelector.getContext()) + ", HttpUrlConnection");
        connection.setDoOutput(true);
        OutputStream outputStream = connection.getOutputStream();
        try {
            writeFormFields(outputStream, formFields);
            writeFilePart( outputStream,fileName, fileBytes);
        } catch (Exception e) {
            // On a write failure the output stream is closed, ignoring any close error, and the
            // connection is dropped before the exception is rethrown.
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
            connection.disconnect();
            throw e;
        }
        outputStream.close();
        connection.connect();
        responseCode = connection.getResponseCode();
        connection.getResponseMessage();
        String strContentType = connection.getContentType();
        MediaType2 mediaType = MediaType2.parse(strContentType);
        Logger.d("AsyncUpload", "statusCode " + responseCode);
        String contentEncoding = connection.getContentEncoding();
        // HttpURLConnection throws here for status 400 and above, so those failures reach the
        // Single's error path rather than deliverResult.
        InputStream inputStream = connection.getInputStream();
        // The stream is wrapped only for deflate or gzip; any other encoding passes through as is.
        if (contentEncoding != null) {
            if ("deflate".equalsIgnoreCase(contentEncoding)) {
                inputStream = new InflaterInputStream(inputStream);
            } else if ("gzip".equalsIgnoreCase(contentEncoding)) {
                inputStream = new GZIPInputStream(inputStream);
            }
        }
        // The body is the unread, open response stream, so whoever receives the response must read
        // and close it.
        ApiResponse2 response = ApiResponse2.newBuilder().body(inputStream).code(responseCode).
                contentType(mediaType).build();
        return new Pair<>(request, response);
    }

    public void execute() {
        // An empty URL is only logged, and the listener is never called.
        if (TextUtils.isEmpty(uri.toString())) {
            Logger.d("AsyncUpload", "url empty");
            return;
        }
        Logger.d("AsyncUpload", "execute " + uri.toString());
        // upload runs on the scheduler from Schedulers.io(), and results are handled on
        // AndroidSchedulers.mainThread().
        Single.create(new SingleOnSubscribe<Pair<ApiRequest, ApiResponse2>>() {
            @Override
            public void subscribe(SingleEmitter<Pair<ApiRequest, ApiResponse2>> emitter) throws Exception {
                try {
                    emitter.onSuccess(upload(uri.toString()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CrashReporter.report(ex);
                    emitter.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DisposableSingleObserver<Pair<ApiRequest, ApiResponse2>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Throwables that are not Exceptions are wrapped below, so the listener
                        // always receives an Exception.
                        CrashReporter.report(e);
                        // The original error is passed straight to listener.onError.
                        listener.onError(e instanceof Exception ? (Exception) e : new Exception(e));
                    }

                    @Override
                    public void onSuccess(Pair<ApiRequest, ApiResponse2> pair) {
                        deliverResult(pair);
                    }
                }
        );
    }

    public void deliverResult(Pair<ApiRequest,ApiResponse2> pair) {
        try {
            ApiResponse2 response = pair.second;
            // Any status other than 200, such as 201, closes the body and reports an error reading
            // Status Code 201.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                if (response.getStream() != null) {
                    IoUtils.closeQuietly(response.getStream());
                }
                listener.onError(new Exception("Status Code " + response.getStatusCode()));
            } else {
                if (response.getStream() == null) {
                    listener.onError(new Exception("Null Stream"));
                } else {
                    // On success the stream is left open and handed to the listener along with the
                    // request.
                    listener.onComplete(pair.first, pair.second);
                }
            }
        } catch (Exception e) {
            // An exception thrown by listener.onComplete is also caught here and sent to
            // listener.onError, so a listener can see both calls.
            CrashReporter.report(e);
            listener.onError(e);
        }
    }

    public static void setProxySelector(NetworkSettings.ProxyProvider proxy) {
        // Static, so the proxy setting applies to every instance.
        MultipartUploader.proxySelector = proxy;
    }

}
