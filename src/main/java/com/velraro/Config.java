package com.velraro;

/**
 * Mutable statics shared by the whole process, tests included. SERVER_URL must end with a slash,
 * as Retrofit's baseUrl requires.
 */
public class Config {

    /** One native ad every ITEMS_PER_AD places in a grid. */
    public static final int ITEMS_PER_AD = 10;

    /** Where the next native ad goes; one cursor for all three grids, reset when any grid loads page 1. */
    public static int adIndexCount = ITEMS_PER_AD;

    /** The wallpaper server: this machine, where the server stand-in of stubs/server listens. */
    public static String SERVER_URL = "http://localhost:8080/";
}
