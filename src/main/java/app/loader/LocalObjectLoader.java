/*
 * Every model is accepted, and the factory hands Glide one shared loader. Each request builds a
 * fetcher keyed by the model that completes at once on the calling thread and reports the data as
 * local.
 */
package app.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

// Loader that hands the model itself back as the loaded data.
public class LocalObjectLoader implements ModelLoader {

    public static final LocalObjectLoader instance = new LocalObjectLoader();

    public static LocalObjectLoader getInstance() {
        return instance;
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The ObjectKey uses the model's equality for caching. The model must be non-null, since
        // the fetcher's getDataClass calls getClass on it.
        return new LoadData(new ObjectKey(model), new LocalObjectFetcher(model));
    }

    public static class LocalObjectFactory implements ModelLoaderFactory {

        public static final LocalObjectFactory instance = new LocalObjectFactory();

        public static LocalObjectFactory getInstance() {
            return instance;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return LocalObjectLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class LocalObjectFetcher implements DataFetcher<Object> {
        public final Object model;

        public LocalObjectFetcher(Object model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            // Completes synchronously on the calling thread, so cleanup and cancel have nothing to
            // stop or release.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing;
        }

        @Override
        public Class<Object> getDataClass() {
            // Reports the runtime class of this model, so the data class varies per request rather
            // than being fixed.
            return (Class<Object>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
