/*
 * Extends Glide's AppGlideModule with an empty registerComponents, so no custom components are
 * added.
 */
package com.hj;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {



    @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    }

}
