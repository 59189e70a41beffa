// Stand-in for the XRecyclerView library's ProgressStyle constants (the loader style numbers callers pass).
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
