package com.yy.base.base_network;

/**
 * The URL-probe document read by GetUrlUtils.
 */
public class GetUrlEntity {
    /**
     * Field names follow the probe document's keys; keep them when renaming the getters.
     */
    private String pact_url;
    private String domain_url;

    public String getPact_url() {
        return pact_url;
    }

    public String getDomain_url() {
        return domain_url;
    }
}
