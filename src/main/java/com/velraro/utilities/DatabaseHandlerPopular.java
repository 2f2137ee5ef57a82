package com.velraro.utilities;

import android.content.Context;

/** Keeps the wallpapers of the Popular grid for offline use. */
public class DatabaseHandlerPopular extends DatabaseHandlerLatest {

    /**
     * Uses table and file "popular", kept apart from the Recent and Random stores.
     */
    public DatabaseHandlerPopular(Context context) {
        super(context, "popular");
    }
}
