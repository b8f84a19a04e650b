// Stand-in for Glide.get(context) as the first commit's inlined RequestBuilder.into(ImageView)
// (DrawingListAdapter) names it: `o` is the request-manager retriever, `c(activity)` its get().
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class b_2 {
    public final Retriever o = new Retriever();

    public static b_2 a(Context context) {
        return new b_2();
    }

    public static final class Retriever {
        public o_2 c(FragmentActivity activity) {
            return new o_2(Glide.with(activity), activity);
        }
    }
}
