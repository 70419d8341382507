/*
 * Random-access byte source for the video cache proxy: seek to a position, read into a buffer,
 * query the length, close.
 */
package unnamed;

import com.danikula.videocache.ProxyCacheException;

public interface ProxySource {
    void seek(long offset) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;
}
