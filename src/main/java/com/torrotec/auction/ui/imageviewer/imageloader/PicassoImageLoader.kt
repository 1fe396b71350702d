/*
 * Loads one image from a fixed URL into a scrolling gallery through Picasso, showing a placeholder
 * drawable until the download finishes. Full views and thumbnails use the same URL, and only the
 * thumbnail request is scaled. Success goes back to the gallery through the inner callback
 * adapter.
 */
package com.torrotec.auction.ui.imageviewer.imageloader

import android.content.Context
import android.widget.ImageView

import com.torrotec.auction.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.veinhorn.scrollgalleryview.loader.MediaLoader

class PicassoImageLoader(var url: String) : MediaLoader {
    override fun loadMedia(context: Context?, imageView: ImageView?, callback: MediaLoader.SuccessCallback?) {
        val creator = Picasso.with(context).load(url).placeholder(R.drawable.placeholder_image)
        // The gallery callback must not be null, because the !! throws otherwise.
        creator.into(imageView, ImageCallback(callback!!))
    }

    override fun loadThumbnail(context: Context?, thumbnailView: ImageView?, callback: MediaLoader.SuccessCallback?) {
        // Scales the image to fit a 100 by 100 box and keeps its aspect ratio, so a 400x200 image
        // comes out 100x50.
        val creator = Picasso.with(context).load(url).resize(100, 100).placeholder(R.drawable.placeholder_image).centerInside()
        creator.into(thumbnailView, ImageCallback(callback!!))
    }

    override fun isImage(): Boolean {
        return true
    }

    private inner class ImageCallback(var callback: MediaLoader.SuccessCallback) : Callback {
        override fun onSuccess() {
            callback.onSuccess()
        }

        override fun onError() {

        }
    }

}
