/*
 * Holds a list of StreamCDNInfo entries; MixSteamAddressBean keeps a list of these.
 */
package com.baijiayun.blive.bean;

import java.util.List;

public class StreamResolution {
    private List<StreamCDNInfo> cdnList;

    public List<StreamCDNInfo> getCdnList() {
        return cdnList;
    }
}
