// Stand-in for the NOS upload SDK's AcceleratorConfig (not served): upload settings, checked as they are set.
package com.netease.vcloudnosupload;

import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.android.exception.InvalidParameterException;

public class AcceleratorConfig {
    private int chunkSize = 32 * 1024;
    private int chunkRetryCount = 2;
    private int queryRetryCount = 2;
    private int connectionTimeout = 10000;
    private int soTimeout = 30000;
    private int lbsConnectionTimeout = 10000;
    private int lbsSoTimeout = 10000;
    private long refreshInterval = 7200L;
    private long monitorInterval = 120000L;
    private boolean monitorThread;

    /** From 4 KB to 4 MB. */
    public void setChunkSize(int chunkSize) throws InvalidChunkSizeException {
        if (chunkSize < 4 * 1024 || chunkSize > 4 * 1024 * 1024) {
            throw new InvalidChunkSizeException("chunk size must be 4 KB to 4 MB: " + chunkSize);
        }
        this.chunkSize = chunkSize;
    }

    public void setChunkRetryCount(int count) throws InvalidParameterException {
        chunkRetryCount = (int) positive("chunkRetryCount", count);
    }

    public void setQueryRetryCount(int count) throws InvalidParameterException {
        queryRetryCount = (int) positive("queryRetryCount", count);
    }

    public void setConnectionTimeout(int millis) throws InvalidParameterException {
        connectionTimeout = (int) positive("connectionTimeout", millis);
    }

    public void setSoTimeout(int millis) throws InvalidParameterException {
        soTimeout = (int) positive("soTimeout", millis);
    }

    public void setLbsConnectionTimeout(int millis) throws InvalidParameterException {
        lbsConnectionTimeout = (int) positive("lbsConnectionTimeout", millis);
    }

    public void setLbsSoTimeout(int millis) throws InvalidParameterException {
        lbsSoTimeout = (int) positive("lbsSoTimeout", millis);
    }

    public void setRefreshInterval(long interval) throws InvalidParameterException {
        refreshInterval = positive("refreshInterval", interval);
    }

    public void setMonitorInterval(long interval) throws InvalidParameterException {
        monitorInterval = positive("monitorInterval", interval);
    }

    public void setMonitorThread(boolean monitorThread) {
        this.monitorThread = monitorThread;
    }

    private static long positive(String name, long value) throws InvalidParameterException {
        if (value <= 0) {
            throw new InvalidParameterException(name + " must be positive: " + value);
        }
        return value;
    }
}
