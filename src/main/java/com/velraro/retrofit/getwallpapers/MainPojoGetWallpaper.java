package com.velraro.retrofit.getwallpapers;

import java.util.List;

/** The server's answer for one page: status 1 with the page, or another status for none. */
public class MainPojoGetWallpaper {

    private int status;
    /**
     * curPage and pages arrive as strings and need parsing before any arithmetic.
     */
    private String curPage;
    private String pages;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getCurPage() {
        return curPage;
    }

    public String getPages() {
        return pages;
    }

    public List<Data> getData() {
        return data;
    }
}
