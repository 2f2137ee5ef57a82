package com.velraro.utilities;

import android.content.Context;

/** Keeps the wallpapers of the Random grid for offline use. */
public class DatabaseHandlerRandom extends DatabaseHandlerLatest {

    /**
     * Uses table and file "random", kept apart from the Recent and Popular stores.
     */
    public DatabaseHandlerRandom(Context context) {
        super(context, "random");
    }
}
