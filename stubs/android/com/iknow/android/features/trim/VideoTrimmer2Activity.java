// Stand-in for the second video trimmer screen (library not served): the same screen as VideoTrimmerActivity.
package com.iknow.android.features.trim;

import android.app.Activity;
import android.content.Intent;

public class VideoTrimmer2Activity extends VideoTrimmerActivity {

    public static void call(Activity from, String videoPath) {
        from.startActivity(new Intent(from, VideoTrimmer2Activity.class).putExtra(VIDEO_PATH, videoPath));
    }
}
