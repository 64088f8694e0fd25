package com.ffmpeg.cmd.task;

/**
 * Stand-in for the FFmpeg command library's task listener (no registry serves the library). All
 * calls arrive on the main thread.
 */
public interface FFmpegListener {
    /** Milliseconds of output that ffmpeg has written so far, from its "time=" figures. */
    void onProgress(Integer progress);

    /** The task's thread was interrupted and ffmpeg was stopped. */
    void onCancel();

    /** Every command ended well; the argument is the last command's output file. */
    void onSuccess(String output);

    /** A command failed; the argument is ffmpeg's last message. */
    void onFailure(String message);
}
