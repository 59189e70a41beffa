/*
 * Plays raw audio resources one after another through a shared SoundPool, loading each on first
 * use. play hands the list to a new background thread. For each resource not yet loaded, that
 * thread starts a load and blocks until the load-complete listener records the sample id in
 * loadedIds. It then plays the sound and sleeps for the clip's length plus one second before the
 * next. soundMap caches resource id to sample id so later plays skip loading.
 */
package droid.frame.utils.android;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

import jo.android.base.BaseApp;

/**
 * <pre>
 * desc   : 音频播放
 * </pre>
 */
public class JoSoundPool {

    /**
     * At most four sounds can play in the pool at the same time.
     */
    private final int maxStreams = 4;

    @SuppressWarnings("deprecation")
    protected SoundPool soundPool;
    protected HashMap<Integer, Integer> soundMap = new HashMap<>();
    private final HashSet<Integer> loadedIds = new HashSet<>();

    public JoSoundPool() {
        init();
    }


    @SuppressWarnings("deprecation")
    private void init() {
        // The listener is attached right after creation, before any load, so no completion can be
        // missed.
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                synchronized (loadedIds) {
                    // notifyAll wakes the playing thread waiting for this id.
                    loadedIds.add(sampleId);
                    loadedIds.notifyAll();
                }
            }
        });
        SystemClock.sleep(100);
    }

    /**
     * 播放音频
     *
     * @param isMaxVolume 是否以最大音量播放
     * @param soundResIds 可以传多个音频进来
     */
    public void play(boolean isMaxVolume, final Integer... soundResIds) {
        if (soundResIds.length == 0) return;
        if (soundPool == null) init();
        AudioManager am = (AudioManager) BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Relative volume is the current music volume over its maximum, e.g. 7 of 15 gives about
        // 0.47. Max mode uses 1.0. The same value goes to both speakers.
        final float volume = isMaxVolume ? (float) 1
                : ((float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));


        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int soundResId : soundResIds) {
                    Integer soundId = soundMap.get(soundResId);
                    if (soundId == null) {
                        soundId = soundPool.load(BaseApp.getContext(), soundResId, 1);
                        soundMap.put(soundResId, soundId);
                        synchronized (loadedIds) {
                            // A zero id skips the wait. An interrupt also ends the wait, and the
                            // sound is played regardless.
                            while (soundId != 0 && !loadedIds.contains(soundId)) {
                                try {
                                    loadedIds.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                    }
                    play(soundId, volume);

                    // A throwaway MediaPlayer is created only to read the clip length, e.g. 2500
                    // ms gives a 3500 ms pause. If creation fails, the pause is one second.
                    MediaPlayer player = MediaPlayer.create(BaseApp.getContext(), soundResId);
                    long time = (player != null ? player.getDuration() : 0) + 1000;
                    if (player != null) {
                        player.release();
                    }
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Priority 1, no loop, normal rate. Exceptions are logged rather than thrown, so one failed
     * clip does not stop the sequence.
     */
    private void play(int soundId, float volume) {
        //第二个参数和第三个参数就是左右喇叭的音量控制
        try {
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("SoundPoolUtils_", " soundPool.play 异常", e);
        }
    }
}
