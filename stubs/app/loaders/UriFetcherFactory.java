// Stand-in for Glide's UriLoader.LocalUriFetcherFactory, as the library copy app.core.CompatWrapper names it (fetcherFor).
package app.loaders;

import android.net.Uri;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.e_2 fetcherFor(Uri uri);
}
