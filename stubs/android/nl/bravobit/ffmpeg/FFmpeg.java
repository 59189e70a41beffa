// Stand-in for the FFmpeg Android wrapper (not served): no ffmpeg binary ships with this build.
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFmpeg {
    private static FFmpeg instance;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** There is no ffmpeg binary for this device, so commands cannot run. */
    public boolean isSupported() {
        return false;
    }
}
