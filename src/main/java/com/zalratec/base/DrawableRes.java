/*
 * Holds the drawable IDs that MyVideoPlayer shows on its start button while playing and while not
 * playing.
 */
package com.zalratec.base;

public final class DrawableRes {

    public static final int playIcon = R.drawable.icon_player_play;
    public static final int pauseIcon = R.drawable.icon_player_pause;
}
