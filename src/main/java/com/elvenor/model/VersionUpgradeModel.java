/*
 * Holds an upgrade check result and its download address.
 */
package com.elvenor.model;

import java.io.Serializable;

public class VersionUpgradeModel implements Serializable {
    public String NewsVersion;
    public String DownLoadAddress;
    /**
     * True only when NewsVersion is exactly "1"; null or any other value is false.
     */
    public boolean isNew() {
        return "1".equals(NewsVersion);
    }
}
