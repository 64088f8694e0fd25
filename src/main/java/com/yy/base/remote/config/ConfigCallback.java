/*
 * Receives the outcome of a config request: a parsed response or a failure message.
 */
package com.yy.base.remote.config;

import com.yy.base.model.ConfigResponse;

public interface ConfigCallback {
    void onConfigSuccess(ConfigResponse configResponse);
    void onConfigFail(String msg);
}
