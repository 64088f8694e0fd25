package com.yy.base.model.vo;

/**
 * The init data of the config call; its uniqueId identifies this install in later requests.
 */
public class InitDataVo {
    /**
     * 0 until it is filled from the config payload.
     */
    private long uniqueId;

    public long getUniqueId() {
        return uniqueId;
    }
}
