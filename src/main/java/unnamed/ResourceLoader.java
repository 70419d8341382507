/*
 * Turns integer Android resource IDs into android.resource URIs and hands loading to a Uri loader
 * with the same Data type. StreamFactory and FileDescriptorFactory ask the registry for a Uri
 * loader producing InputStream or AssetFileDescriptor. UriFactory pairs the loader with
 * IdentityModelLoader's shared instance. handles accepts every Integer, so an unknown ID only
 * shows up later as null load data from buildLoadData.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
    public final Resources resources;
    /**
     * Delegate that does the actual loading once the resource ID has become a URI.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public static class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        @NonNull
        public ModelLoader<Integer, InputStream> build(ModelLoaderRegistry registry) {
            return new ResourceLoader<>(this.resources, registry.buildLoader(Uri.class, InputStream.class));
        }
    }

    public static class UriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        @NonNull
        public ModelLoader<Integer, Uri> build(ModelLoaderRegistry registry) {
            return new ResourceLoader<>(this.resources, IdentityModelLoader.getInstance());
        }
    }

    public static final class FileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public FileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(ModelLoaderRegistry registry) {
            return new ResourceLoader<>(this.resources, registry.buildLoader(Uri.class, AssetFileDescriptor.class));
        }
    }

    public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height, @NonNull FileOptions options) {
        Uri uri = parseResourceUri(model);
        // An unresolvable ID gives a null URI and null load data without calling the delegate.
        // Width, height and options pass through unchanged.
        return uri == null ? null : this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Nullable
    public final Uri parseResourceUri(Integer resourceId) {
        try {
            return Uri.parse("android.resource://" + this.resources.getResourcePackageName(resourceId.intValue()) + '/' + this.resources.getResourceTypeName(resourceId.intValue()) + '/' + this.resources.getResourceEntryName(resourceId.intValue()));
        } catch (Resources.NotFoundException e) {
            // NotFoundException means the ID names no resource. The result is null whether or not
            // warning-level logging (5) is enabled for this tag.
            if (!Log.isLoggable("ResourceLoader", 5)) {
                return null;
            }
            new StringBuilder("Received invalid resource id: ").append(resourceId);
            return null;
        }
    }

    @Override
    public boolean handles(@NonNull Integer model) {
        // Claims every Integer; IDs with no resource are turned away in buildLoadData instead.
        return true;
    }
}
