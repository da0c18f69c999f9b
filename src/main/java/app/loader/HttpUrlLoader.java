/*
 * Glide loader for http and https Uris that rewrites each into a GlideUrl. The actual fetch is
 * left to whatever loader Glide has for GlideUrl to InputStream, which the factory looks up when
 * building.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUrlLoader implements ModelLoader {

    public static final Set SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("http", "https")));
    public final ModelLoader delegate;

    public HttpUrlLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        return handlesUrl((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataForUrl((Uri) model, width, height, options);
    }

    public LoadData buildLoadDataForUrl(Uri model, int width, int height, Options options) {
        String requestUrl = model.toString();
        // The Uri's string form becomes the GlideUrl. The size and options pass through, and the
        // delegate's result, null included, is returned as is.
        GlideUrl glideUrl = new GlideUrl(requestUrl);
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    public boolean handlesUrl(Uri uri) {
        // The scheme match is exact and case-sensitive, so a scheme written as HTTP is declined.
        return SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUrlFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(
                    multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }


}
