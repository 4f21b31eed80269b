/*
 * Holds a download's phase and its item counts. The status enum covers both the download and the
 * later unzip phase. The one-argument constructor sets both counts to zero, for states that carry
 * no progress.
 */
package com.obvira.smartsketcher.domain.model;

/**
 * Holds the status of a download operation
 */
public class DownloadProgress {
    private DownloadStatus status;
    private int totalItems;
    private int progress;

    public DownloadProgress(DownloadStatus status) {
        this(status, 0, 0);
    }

    public int getProgress() {
        return progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public DownloadProgress(DownloadStatus status, int totalItems, int progress) {
        this.status = status;
        this.totalItems = totalItems;
        this.progress = progress;
    }

    public enum DownloadStatus {
        DOWNLOAD_FINISHED,
        DOWNLOAD_STARTING,
        DOWNLOAD_FAILED,
        DOWNLOADING,
        UNZIP_STARTED,
        UNZIPPING,
        UNZIP_FINISHED,
        UNZIP_FAILED,
    }

}
