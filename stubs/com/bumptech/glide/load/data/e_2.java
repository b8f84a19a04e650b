// Stand-in for Glide's DataFetcher (obfuscated name), as the library copy app.core.CompatWrapper names it (type only).
package com.bumptech.glide.load.data;

public interface e_2 {
}
