/*
 * Glide loader for String models that converts each string to a Uri and forwards it to a Uri
 * loader for the requested data type. The three factories differ only in that type, asking Glide
 * for a Uri loader producing an AssetFileDescriptor, a ParcelFileDescriptor or an InputStream.
 * Strings that become no Uri, or a Uri the delegate declines, yield null load data.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader implements ModelLoader {

    public static Uri toUri(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri;
        if (model.charAt(0) == '/') {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            // Strings without a scheme are treated as file paths
            if (uri.getScheme() == null) {
                uri = toFileUri(model);
            }
        }
        return uri;
    }

    public static Uri toFileUri(String model) {
        return Uri.fromFile(new File(model));
    }

    public final ModelLoader delegate;

    public StringUriLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        return handlesPath((String) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildPathLoadData((String) model, width, height, options);
    }

    public ModelLoader.LoadData buildPathLoadData(String model, int width, int height, Options options) {
        Uri uri = toUri(model);
        // Because handlesPath accepts every string, this is where unusable paths are filtered out,
        // returning null instead of load data.
        if (uri == null || !delegate.handles(uri)) {
            return null;
        }
        return delegate.buildLoadData(uri, width, height, options);
    }

    public boolean handlesPath(String model) {
        return true;
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String,
            AssetFileDescriptor> {

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(
                    multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String,
            ParcelFileDescriptor> {

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(
                    multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
