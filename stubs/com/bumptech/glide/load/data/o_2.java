// Stand-in for Glide's StreamLocalUriFetcher (obfuscated name), as the library copy app.core.CompatWrapper names it (constructor only).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class o_2 implements e_2 {
    public o_2(ContentResolver resolver, Uri uri) {
    }
}
