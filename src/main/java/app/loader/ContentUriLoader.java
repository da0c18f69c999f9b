/*
 * Glide model loader that accepts file, content and android.resource Uris and turns each into load
 * data keyed by the Uri. The kind of data read is chosen by the factory passed in. Each nested
 * factory both builds a loader wrapping itself and, through UriFetcherFactory, creates the fetcher
 * that loader hands out. The three factories differ only in the fetcher, giving a
 * ParcelFileDescriptor, an InputStream or an AssetFileDescriptor.
 */
package app.loader;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContentUriLoader implements ModelLoader {

    /**
     * Schemes compare by exact string. A Uri with no scheme gives null, which the set does not
     * contain, so that Uri is declined.
     */
    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays
            .asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT,
                    ContentResolver.SCHEME_ANDROID_RESOURCE)));

    public final UriFetcherFactory fetcherFactory;

    public ContentUriLoader(UriFetcherFactory fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public boolean handles(Object model) {
        // The raw model is cast, so this loader must be registered for Uri models only; anything
        // else throws ClassCastException.
        return handlesUri((android.net.Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    public LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        // width, height and options are ignored. The ObjectKey makes two equal Uris share a cache
        // entry, and the factory creates a new fetcher for each request.
        return new LoadData(new ObjectKey(uri), fetcherFactory.createFetcher(uri));
    }

    public boolean handlesUri(Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    public static class ContentUriFetcherFactory implements ModelLoaderFactory,
            UriFetcherFactory {
        public final ContentResolver resolver;

        public ContentUriFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher createFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader bound to this factory, so all of those loaders share
            // its ContentResolver.
            return new ContentUriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }


    public static class LocalUriFetcherFactory implements ModelLoaderFactory,
            UriFetcherFactory {
        public final ContentResolver resolver;

        public LocalUriFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher createFetcher(android.net.Uri uri) {
            return new StreamLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class AssetFetcherFactory
            implements ModelLoaderFactory, UriFetcherFactory {
        public final ContentResolver resolver;

        public AssetFetcherFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher createFetcher(android.net.Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Keeps the loader independent of the data type: the only thing it asks of a factory is a
     * fetcher for a given Uri.
     */
    public interface UriFetcherFactory {
        DataFetcher createFetcher(Uri uri);
    }
}
