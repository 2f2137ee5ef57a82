/*
 * Keeps one app-wide instance that owns the three grids' item lists, so a grid's wallpapers and
 * ads outlive its views and any code can reach them through getInstance.
 */
package com.velraro;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

    private static MainApplication instance;

    /** What each grid shows, wallpapers and native ads in one list. */
    public List<Object> itemsPopular = new ArrayList<>();
    public List<Object> itemRandom = new ArrayList<>();
    public List<Object> itemRecent = new ArrayList<>();

    /**
     * Returns null until onCreate has run. The platform runs that before any activity starts.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
