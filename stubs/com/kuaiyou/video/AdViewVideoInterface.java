package com.kuaiyou.video;

/** Stand-in for the AdView SDK's video listener (called members only). */
public interface AdViewVideoInterface {
    void onVideoStartPlayed();

    void onVideoFinished();

    void onVideoClosed();

    void onReceivedVideo(String s);

    void onFailedReceivedVideo(String s);

    void onPlayedError(String s);

    void onVideoReady();
}
