/*
 * Holds one sticker's image URL, plus the Bitmap and a done flag that StickerListAdapter fills
 * once the image has loaded.
 */
package com.learning.stickerCamera;

import android.graphics.Bitmap;

public class ImageModel {

    private Bitmap bitmap;
    String urlPath;
    boolean isDownloaded = false;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }
}
