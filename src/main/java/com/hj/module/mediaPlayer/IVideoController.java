/*
 * Receives actions that VideoControllerLayout forwards: play/pause and full-screen taps with the
 * tapped image, and the seek bar's change and touch events.
 */
package com.hj.module.mediaPlayer;

import android.widget.ImageView;
import android.widget.SeekBar;

public interface IVideoController {
    void onPlayPause(ImageView img);

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);

    void onFullScreen(ImageView img);
}
