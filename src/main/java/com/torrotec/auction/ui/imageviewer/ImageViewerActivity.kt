/*
 * Shows a zoomable gallery of images named in the launching intent. onCreate reads the "IMAGE_URL"
 * string list and adds NetworkInstant.BASE_URL_RESOURCE before each entry. It wraps each result in
 * a Picasso-based loader and hands the loaders, in order, to the ScrollGalleryView with thumbnail
 * size 100.
 */
package com.torrotec.auction.ui.imageviewer

import android.os.Bundle
import com.torrotec.auction.R
import com.torrotec.auction.app.di.component.ActivityComponent
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.ui.imageviewer.imageloader.PicassoImageLoader
import com.torrotec.auction.util.network.NetworkInstant
import com.veinhorn.scrollgalleryview.MediaInfo
import com.veinhorn.scrollgalleryview.ScrollGalleryView

class ImageViewerActivity : BaseActivity() {


    override fun onInject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        // The intent must carry this extra, because a missing one gives null and the size read
        // below would throw.
        var imageUrl = intent.getStringArrayListExtra("IMAGE_URL")
        // Builds one loader per entry in index order, so entries "a.jpg" and "b.jpg" become
        // loaders for the base prefix plus "a.jpg" and plus "b.jpg".
        var info: MutableList<MediaInfo> = MutableList(imageUrl.size, init = {
            MediaInfo
                    .mediaLoader(PicassoImageLoader(NetworkInstant.BASE_URL_RESOURCE + imageUrl[it]))
        })


        findViewById<ScrollGalleryView>(R.id.scrollImageView)
                .setThumbnailSize(100)
                .setZoom(true)
                .setFragmentManager(supportFragmentManager)
                .addMedia(info)
    }

}
