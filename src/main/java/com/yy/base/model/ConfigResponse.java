/*
 * Holds the init data parsed from the config call, read and replaced through its accessors.
 */
package com.yy.base.model;

import com.yy.base.model.vo.InitDataVo;

/**
 * The config call's payload.
 */
public class ConfigResponse {
    private InitDataVo initDataVo;

    public InitDataVo getInitDataVo() {
        return initDataVo;
    }

    public void setInitDataVo(InitDataVo initDataVo) {
        this.initDataVo = initDataVo;
    }
}
