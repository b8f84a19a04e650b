package com.minedor.clothsdrawstepbystep.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JVM host has no libpl_droidsonroids_gif.so: ShadowGifInfoHandle does its work, so nothing is loaded. */
@Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
public class ShadowLibraryLoader {

    @Implementation
    protected static void loadLibrary() {
    }
}
