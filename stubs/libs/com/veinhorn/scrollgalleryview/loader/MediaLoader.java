/*
 * Stand-in for the unserved library ScrollGalleryView (com.veinhorn.scrollgalleryview): the
 * loader interface through which the gallery fills its big image and its thumbnails.
 */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    /** True when the media is a still image. */
    boolean isImage();

    /** Loads the media into the big view and calls back when it is shown. */
    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    /** Loads the media's thumbnail into the thumbnail view and calls back when it is shown. */
    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    interface SuccessCallback {
        void onSuccess();
    }
}
