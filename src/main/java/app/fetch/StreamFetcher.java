/*
 * Lets Glide decoders read one InputStream more than once. The stream is wrapped in a buffered
 * stream whose buffers come from Glide's ArrayPool, and its start is marked at construction. Each
 * rewindAndGet resets to that mark. The nested Factory builds one rewinder per stream, all sharing
 * one pool, and cleanup gives the buffer back to the pool.
 */
package app.fetch;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * A DataRewinder for InputStream.
 */
public final class StreamFetcher implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;

    public StreamFetcher(InputStream inputStream, ArrayPool byteArrayPool) {
        stream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Allow rewinding within the first 5 MB.
        stream.mark(5242880);
    }

    @Override
    public InputStream rewindAndGet() throws IOException {
        // Goes back to the mark set in the constructor. Once more bytes than the mark limit have
        // been read, reset throws an IOException instead of rewinding.
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() {
        // The buffer goes back to the pool, so the stream must not be read after cleanup.
        stream.release();
    }

    /**
     * Registered with Glide for InputStream data, so each decoded stream gets its own rewinder
     * backed by the shared pool.
     */
    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool byteArrayPool;

        public Factory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public DataRewinder<InputStream> build(InputStream data) {
            return new StreamFetcher(data, byteArrayPool);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
