// Stand-in for zxing-lite's frame analyzer interface (needs CameraX, not served): turns one camera frame into a result.
package com.king.zxing.analyze;

import com.google.zxing.Result;

public interface Analyzer {
    /**
     * @param data luminance (Y plane) of the frame, one byte per pixel, row by row
     * @return the decoded result, or null when the frame holds none
     */
    Result analyze(byte[] data, int width, int height);
}
