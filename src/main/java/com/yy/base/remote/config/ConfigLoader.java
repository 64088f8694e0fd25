/*
 * Fetches configuration over the network and reports the result to one ConfigCallback.
 * requestConfig picks the request from the global init type: the function type loads config data
 * parsed whole as a ConfigResponse, and the update type fetches data parsed as InitDataVo and
 * wrapped in a new ConfigResponse. Any other type, including an unset one, sends no request and
 * never calls the callback.
 */
package com.yy.base.remote.config;

import com.yy.base.AppConfig;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;
import com.yy.base.base_network.request.NetWorkRequest;
import com.yy.base.init.PackageInitType;
import com.yy.base.model.ConfigResponse;
import com.yy.base.model.vo.InitDataVo;
import com.yy.base.util.JsonUtils;

public class ConfigLoader {
    private ConfigCallback callback;

    public ConfigLoader(ConfigCallback configCallback) {
        this.callback = configCallback;
    }

    /**
     * Parses the whole data payload as a ConfigResponse; on failure the message is passed on
     * unchanged.
     */
    private void loadConfig() {
        NetWorkRequest.loadConfigData(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String msg) {
                callback.onConfigFail(msg);
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {
                ConfigResponse configResponse = JsonUtils.fromObject(netWordResult.getData(), ConfigResponse.class);
                callback.onConfigSuccess(configResponse);
            }
        }));
    }

    private void updateConfig() {
        NetWorkRequest.updateConfigData(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String msg) {
                // Code 10010 counts as success here: its data is parsed as InitDataVo and
                // delivered through onConfigSuccess like a normal reply.
                if (netWordResult.getCode() == 10010) {
                    InitDataVo initDataVo = JsonUtils.fromObject(netWordResult.getData(), InitDataVo.class);

                    ConfigResponse configResponse = new ConfigResponse();
                    configResponse.setInitDataVo(initDataVo);

                    callback.onConfigSuccess(configResponse);

                } else {
                    callback.onConfigFail(msg);
                }
            }

            @Override
            public void onSuccess(NetWordResult netWordResult) {

                InitDataVo initDataVo = JsonUtils.fromObject(netWordResult.getData(), InitDataVo.class);

                // Only the InitDataVo part is filled; the other ConfigResponse fields keep their
                // defaults.
                ConfigResponse configResponse = new ConfigResponse();
                configResponse.setInitDataVo(initDataVo);

                callback.onConfigSuccess(configResponse);
            }
        }));
    }

    public void requestConfig() {
        // Reads AppConfig.initType, so ConfigManager.setType must have run first; any other value
        // returns without a request.
        if (AppConfig.initType == PackageInitType.UPDATE_TYPE) {
            updateConfig();
        } else if (AppConfig.initType == PackageInitType.FUNCTION_TYPE) {
            loadConfig();
        }
    }
}
