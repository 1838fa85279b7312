/*
 * Base Glide fetcher for content Uris. loadData asks the subclass's openData for the data once,
 * using the ContentResolver, and keeps the result in data. It then hands the result, or the
 * FileNotFoundException, to the callback. cleanup later gives the kept data to the subclass's
 * close. Subclasses supply only openData and close.
 */
package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An abstract class for loading data from local Uris.
 *
 * @param <T> The Type of data loaded from local Uris.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Uri uri;
    public final ContentResolver resolver;

    /**
     * Set by loadData and released by cleanup; it stays null until an open succeeds.
     */
    public T data;

    public LocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super T> callback) {
        try {
            data = openData(uri, resolver);
        } catch (FileNotFoundException e) {
            // The log line depends on this tag's debug level, but the failure reaches the callback
            // either way.
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
            return;
        }

        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // Null here means openData failed or loadData never ran, so there is nothing to close.
        if (data != null) {
            try {
                close(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Cannot cancel.
    }

    /**
     * Runs on each loadData call. Its FileNotFoundException is the one failure loadData catches
     * and turns into onLoadFailed.
     */
    public abstract T openData(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    public abstract void close(T data) throws IOException;

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
