// Stand-in for the video trimmer screen (library not served, and it needs ffmpeg): shows the chosen video's file; cutting is not possible here.
package com.iknow.android.features.trim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.File;

public class VideoTrimmerActivity extends Activity {
    static final String VIDEO_PATH = "video-file-path";

    /** Opens the trimmer on the video at videoPath. */
    public static void call(Activity from, String videoPath) {
        from.startActivity(new Intent(from, VideoTrimmerActivity.class).putExtra(VIDEO_PATH, videoPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(VIDEO_PATH);
        File file = new File(path == null ? "" : path);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(file.getName() + (file.isFile() ? "\n" + file.length() / 1024 + " KB" : ""));
        // The video is used whole: a tap goes back.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(view);
    }
}
