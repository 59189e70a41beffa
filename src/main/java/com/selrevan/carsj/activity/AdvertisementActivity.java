/*
 * Shows a splash advertisement and then leaves for MainActivity or a web page. The ad is a still
 * image or a muted video, chosen by whether the launching intent carries a VideoUrl. Three paths
 * end the screen: the skip button, a five-second Timer scheduled in onCreate, and a tap on the ad.
 * A tap posts a click report through Volley and navigates from the response callbacks. The Timer,
 * the MediaPlayer and LinkUrl are shared between these paths, so exits cancel the timer and the
 * player is released in the response handler or in onDestroy.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.ui.MyImageView;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.Validation;
import com.selrevan.carsj.util.VolleySingleton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdvertisementActivity extends Activity {
    private Button advert_finish;
    private SurfaceView surfaceView;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private MyImageView advert_img;
    /**
     * LinkUrl and SlotId are read from the intent in onCreate and used later by the click
     * handlers: LinkUrl decides between MainActivity and the web view, and SlotId is sent as the
     * click payload.
     */
    String LinkUrl="";
    String SlotId="";
    TextView guanggao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisement_layout);
        Intent intent=getIntent();
        String MaterialPath=intent.getStringExtra("MaterialPath");
        String VideoUrl=intent.getStringExtra("VideoUrl");
        LinkUrl=intent.getStringExtra("LinkUrl");
        SlotId=intent.getStringExtra("SlotId");
        MyApplication.log("AdvertisementActivity","MaterialPath",MaterialPath.toString());
        surfaceView=findViewById(R.id.adver_videoplayer);
        guanggao=findViewById(R.id.guanggao);
        advert_img=findViewById(R.id.advert_img);
        advert_finish=findViewById(R.id.advert_finish);
        // StrisNull's result for VideoUrl selects the branch: true shows the image from
        // MaterialPath, false plays VideoUrl on the SurfaceView.
        boolean istrue=Validation.StrisNull(VideoUrl);

        if(istrue){
            boolean istrue2=Validation.StrisNull(LinkUrl);
            // The guanggao label is shown only when LinkUrl fails the StrisNull check, which is
            // the same case in which a tap posts the click report and can open the link.
            if(istrue2){
                guanggao.setVisibility(View.GONE);
            }else{
                guanggao.setVisibility(View.VISIBLE);
            }

            surfaceView.setVisibility(View.GONE);
            advert_img.setVisibility(View.VISIBLE);
            advert_img.setImageURL(MaterialPath);

            advert_img.setOnClickListener((v)->{
                // LinkUrl is checked at tap time: with StrisNull true the tap goes straight to
                // MainActivity; otherwise tiao posts the click report, and its callbacks handle
                // navigation.
                boolean noLink=Validation.StrisNull(LinkUrl);
                if(noLink){
                    Intent mainIntent=new Intent(AdvertisementActivity.this,MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }else{
                    tiao();
                }

            });
        }else{
            surfaceView.setVisibility(View.VISIBLE);
            advert_img.setVisibility(View.GONE);
            // The player is created only in this branch, so player stays null for image ads, which
            // is why every release path checks it for null.
            player = new MediaPlayer();
            try {
                player.setDataSource(AdvertisementActivity.this, Uri.parse(VideoUrl));
                holder = surfaceView.getHolder();
                // The display is attached later in MyCallBack.surfaceCreated, because the surface
                // behind a SurfaceView is created asynchronously and may not exist yet while
                // onCreate runs.
                holder.addCallback(new MyCallBack());
                // prepare() is the synchronous variant. An IOException from setDataSource or
                // prepare is only printed, and the screen still closes through the timer or the
                // skip button.
                player.prepare();
                player.setOnPreparedListener((mp)->{
                    player.start();
                    player.setLooping(true);
                });
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Volume 0 on both channels keeps the video silent.
                player.setVolume(0, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }

            surfaceView.setOnClickListener((v)->{
                boolean istrue2=Validation.StrisNull(LinkUrl);
                if(istrue2){
                    Intent mainIntent=new Intent(AdvertisementActivity.this,MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }else{
                    tiao();
                }
            });
        }



        // The skip button cancels the timer before finishing, so the scheduled task cannot start
        // MainActivity a second time.
        advert_finish.setOnClickListener((v)->{
            Intent mainIntent=new Intent(AdvertisementActivity.this,MainActivity.class);
            startActivity(mainIntent);
            if(timer!=null){
                timer.cancel();
            }
            finish();
        });
        // The task runs on the Timer's background thread after 5 * 1000 = 5000 ms and opens
        // MainActivity unless the timer was cancelled first by the skip button, postAdClick or
        // onDestroy.
        TimerTask closeTime =new TimerTask() {
            @Override
            public void run() {
                Intent intent=new Intent(AdvertisementActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // timer is already non-null here even though its declaration comes after this method,
        // because field initializers run when the activity is constructed, before onCreate.
        timer.schedule(closeTime,5*1000);
    }
    /**
     * Attaches the player to the surface once it exists; player is already set at that point
     * because the callback is added only after the player is created.
     */
    private class MyCallBack implements SurfaceHolder.Callback{
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setDisplay(holder);
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
    Timer timer=new Timer();
    /**
     * Click handler for ads with a link; it only forwards to postAdClick.
     */
    public void tiao(){
        postAdClick();

    }
    /**
     * Posts a click report for SlotId with empty token and userid. Without a network the method
     * returns without sending anything and without cancelling the timer, so the five-second
     * auto-close still ends the screen.
     */
    public void postAdClick(){
        if(MyApplication.isNetworkAvailable(this)) {
            Map<String,Object> map=new HashMap<>();
            map.put("token","");
            map.put("userid","");//userid
            map.put("platform", Constant.platform);//设备标识
            map.put("data",SlotId);
            JSONObject object=new JSONObject(map);
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, Constant.PostAdClickAction, object,
                    //请求成功的回调
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try{
                                /**
                                 * 请求结果
                                 */
                                if(jsonObject!=null){
                                    // getJSONObject throws when status is missing; the catch logs
                                    // the message and the finally block still navigates.
                                    JSONObject jsonObject_1=jsonObject.getJSONObject("status");
                                    if(jsonObject_1!=null){
                                        String code=jsonObject_1.get("code").toString();
                                        String desc=jsonObject_1.get("desc").toString();
                                        code.equals("0");
                                    }
                                }
                            }catch (Exception e){
                                L.e(e.getMessage());
                            }finally {
                                // The player is stopped and released here only if it is still
                                // playing; a player that is not playing is left for onDestroy.
                                if (player!=null&&player.isPlaying()){
                                    player.stop();
                                    player.release();
                                    player=null;
                                }
                                if(timer!=null){
                                    timer.cancel();
                                }
                                // LinkUrl is checked again here: when it passes,
                                // WebViewAllActivity opens with that url and an empty title,
                                // otherwise MainActivity opens.
                                boolean istrue=Validation.StrisNull(LinkUrl);
                                if(istrue){
                                    Intent intent=new Intent(AdvertisementActivity.this,MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent=new Intent(AdvertisementActivity.this, WebViewAllActivity.class);
                                    intent.putExtra("url",LinkUrl);
                                    intent.putExtra("title","");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    },
                    //错误的回调
                    (volleyError)->{
                        // Any Volley error shows a network toast and falls back to MainActivity,
                        // so a failed report does not leave the user on the ad.
                        T.showShort(this, "网络异常！");
                        Intent intent=new Intent(AdvertisementActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    });
            jsonObjectRequest.setTag("getVideoList3");
            // The request callbacks navigate from here on, so the auto-close is stopped now.
            timer.cancel();
            VolleySingleton.getVolleySingleton(this).addToRequestQueue(jsonObjectRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any remaining player is released here, whether or not it is playing.
        if (player!=null){
            if (player.isPlaying()){
                player.stop();
            }
            player.release();
            player=null;
        }
        if(timer!=null){
            timer.cancel();
        }
    }
}
