package com.hj;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The host has no gif-drawable native decoder (libpl_droidsonroids_gif.so is built for devices
 * only, and the class loads it when first used): opening a GIF fails here with an IOException, as
 * an undecodable GIF fails on a device, which the app's own catch handles.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        afd.close();
        throw new IOException("no GIF decoder on this host");
    }
}
