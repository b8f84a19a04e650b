// Stand-in for Glide's Preconditions as the first commit's inlined RequestBuilder.into(ImageView) names it.
package com.bumptech.glide;

public final class c_2 {
    public static <T> T d(T argument) {
        if (argument == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return argument;
    }
}
