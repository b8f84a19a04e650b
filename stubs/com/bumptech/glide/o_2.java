// Stand-in for Glide's RequestManager as the first commit's inlined RequestBuilder.into(ImageView)
// names it: `k` the Glide instance, `l` the context; it wraps the real RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class o_2 {
    public final Object k = null;
    public final Context l;
    public final RequestManager manager;

    public o_2(RequestManager manager, Context context) {
        this.manager = manager;
        this.l = context;
    }
}
