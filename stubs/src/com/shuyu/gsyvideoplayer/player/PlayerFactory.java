package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's PlayerFactory: the engine class that every new player is made
 * from. The stand-in has only the system engine, which is also the default.
 */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        // GSYVideoPlayer's own default is IjkPlayerManager; this stub falls back to the system
        // engine.
        Class<? extends IPlayerManager> type = sPlayerManager != null ? sPlayerManager : SystemPlayerManager.class;
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create player " + type.getName(), e);
        }
    }
}
