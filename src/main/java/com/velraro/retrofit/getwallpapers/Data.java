/*
 * Holds one wallpaper's id, its image location and its view and download counts, all kept as the
 * strings sent. Being Serializable lets a whole list travel in an intent extra to the slide view.
 */
package com.velraro.retrofit.getwallpapers;

import java.io.Serializable;

/** One wallpaper as the server sends it. */
public class Data implements Serializable {

    private String id;
    private String image;
    private String view;
    private String download;

    public Data(String id, String image, String view, String download) {
        this.id = id;
        this.image = image;
        this.view = view;
        this.download = download;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getView() {
        return view;
    }

    public String getDownload() {
        return download;
    }
}
