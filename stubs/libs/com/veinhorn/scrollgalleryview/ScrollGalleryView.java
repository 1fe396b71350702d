/*
 * Stand-in for the unserved library ScrollGalleryView (com.veinhorn.scrollgalleryview): a
 * vertical LinearLayout showing the current image big (with a spinner until its loader reports
 * success) above a horizontal row of thumbnails of the given size in pixels. Tapping a thumbnail
 * shows that image big; with zoom on, tapping the big image toggles a 2x zoom.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    private final List<MediaInfo> media = new ArrayList<>();
    private final ImageView bigImage;
    private final ProgressBar progress;
    private final LinearLayout thumbnails;
    private int thumbnailSize = 100;
    private boolean zoom;
    private boolean zoomed;
    private int currentItem = -1;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        FrameLayout frame = new FrameLayout(context);
        bigImage = new ImageView(context);
        bigImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(bigImage, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        frame.addView(progress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // The library shows the big image in a swipeable pager, so items change by swiping; here
        // one ImageView fills the frame, and the item changes only when a thumbnail is tapped.
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        scroll.addView(thumbnails);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bigImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library zooms by pinching the photo. Here zoom is only a tap that doubles or
                // restores the scale about the view's centre.
                if (!zoom) return;
                zoomed = !zoomed;
                float scale = zoomed ? 2f : 1f;
                bigImage.setScaleX(scale);
                bigImage.setScaleY(scale);
            }
        });
    }

    /** Side of each thumbnail, in pixels; applies to thumbnails added afterwards. */
    public ScrollGalleryView setThumbnailSize(int size) {
        this.thumbnailSize = size;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    /** Accepted for callers; this gallery shows its images in plain views, without fragments. */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            addThumbnail(media.size(), info);
            media.add(info);
        }
        if (currentItem < 0 && !media.isEmpty()) showItem(0);
        return this;
    }

    public int getMediaCount() {
        return media.size();
    }

    private void addThumbnail(final int position, MediaInfo info) {
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = new LayoutParams(thumbnailSize, thumbnailSize);
        int margin = thumbnailSize / 20;
        lp.setMargins(margin, margin, margin, margin);
        thumbnails.addView(thumb, lp);
        thumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItem(position);
            }
        });
        // Thumbnail success is ignored here, so thumbnails never show a spinner.
        info.getLoader().loadThumbnail(getContext(), thumb, new MediaLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
            }
        });
    }

    private void showItem(final int position) {
        currentItem = position;
        zoomed = false;
        bigImage.setScaleX(1f);
        bigImage.setScaleY(1f);
        progress.setVisibility(VISIBLE);
        media.get(position).getLoader().loadMedia(getContext(), bigImage,
                new MediaLoader.SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // Only the item still shown hides the spinner.
                        if (currentItem == position) progress.setVisibility(GONE);
                    }
                });
    }
}
