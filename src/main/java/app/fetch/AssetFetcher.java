/*
 * Supplies Glide with an Android asset as an InputStream. The AssetPathFetcher base calls
 * loadResource with the stored manager and path, then passes the same stream to close during
 * cleanup.
 */
package app.fetch;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * A loader for loading data from Android asset paths.
 */
public class AssetFetcher extends AssetPathFetcher<InputStream> {
    public AssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // Throws an IOException when no asset exists at the path, and Glide reports that as a
        // failed load.
        return assetManager.open(assetPath);
    }

    @Override
    public void close(InputStream data) throws IOException {
        // Closes the stream that loadResource returned.
        data.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
