/*
 * A VideoView that reads the video's pixel size from its metadata when a URI is set, then measures
 * itself so the video covers the whole space it is offered, cropping rather than letterboxing.
 * onMeasure depends on setVideoURI having stored both sizes; while either is 0 it keeps the
 * default size.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.io.IOException;

public class FullScreenVideoView extends VideoView {

    private int videoHeight;
    private int videoWidth;

    public FullScreenVideoView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // grow the smaller side so the video fills the whole view
            if (videoWidth * height > width * videoHeight) {
                width = videoWidth * height / videoHeight;
            } else if (videoWidth * height < width * videoHeight) {
                height = videoHeight * width / videoWidth;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setVideoURI(Uri videoURI) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), videoURI);
            // The sizes are stored before super.setVideoURI, so the next measure already sees
            // them. A missing key leaves the previous value in place.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) != null)
                videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) != null)
                videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            super.setVideoURI(videoURI);
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

}
