// Stand-in for Glide's UriLoader.LocalUriFetcherFactory, as the library copy app.core.CompatWrapper names it (fetcherFor).
package app.loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher fetcherFor(Uri uri);
}
