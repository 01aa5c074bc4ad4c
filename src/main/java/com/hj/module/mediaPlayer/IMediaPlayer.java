/*
 * Playback contract for a player: start from a URL, pause, resume, stop and seek, and query
 * position, duration, buffering and state.
 */
package com.hj.module.mediaPlayer;

public interface IMediaPlayer {

    void onStart(String url);

    void onPause();

    void onReSume();

    void onStop();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    void seekTo(int millis);

    boolean isPlaying();

    boolean isPause();

    boolean isStop();

    String getVideoPath();

    void setVideoPath(String path);
}
