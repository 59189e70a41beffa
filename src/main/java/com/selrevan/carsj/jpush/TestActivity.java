/*
 * Opens from a push notification, shows its title and alert text, then routes on a JSON payload
 * read from the shared Constant.EXTRA, which must be set before this activity is created. When
 * entityType is "1", entityContent is parsed into VideoList2 and copied into VideoList, whose
 * videoId goes to MessageDetailActivity; any other type passes NewsId as "id" to
 * NewsDetailWebViewActivity. After either forward the activity finishes itself.
 */
package com.selrevan.carsj.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.VideoList;
import com.selrevan.carsj.model.VideoList2;
import com.selrevan.carsj.util.Validation;
import com.google.gson.Gson;

import net.sf.json.JSONObject;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = new TextView(this);
        tv.setText("用户自定义打开的Activity");

        if(getIntent() != null){
            String title = null;
            String content = null;
            if(getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                content = bundle.getString("cn.jpush.android.ALERT");
            }
            // Without extras, title and content stay null and string concatenation prints them as
            // "null".
            tv.setText("Title : " + title + "  " + "Content : " + content+ "- extra11:"+Constant.EXTRA);
        }
        addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String extra=Constant.EXTRA;
        Gson gson=new Gson();
        // Routing happens only when the payload passes the Validation check; otherwise the
        // activity stays open showing the text view.
        if(!Validation.StrisNull(extra)){
            Intent intent;
            JSONObject json = JSONObject.fromObject(extra);
            // entityType 1 opens the video detail, anything else the news page
            if((""+json.getString("entityType")).equals("1")) {
                String josnString=""+json.getString("entityContent");
                // strip the enclosing first and last characters before parsing
                VideoList2 videoList2=gson.fromJson(josnString.substring(1, josnString.length()).substring(0, josnString.length() - 2), VideoList2.class);
                // Of all the copied fields, only videoId is passed on.
                VideoList videoList=new VideoList(videoList2.getVideoId(),videoList2.getUserId(),videoList2.getVideoTitle(),videoList2.getMainImg(),videoList2.getVideoUrl(),videoList2.getCreateDate(),videoList2.getCommentCount(),videoList2.getLabelNames(),videoList2.getHeadIcon(),videoList2.getNickName(),videoList2.getAccount(),videoList2.getRemark(),videoList2.getUpCount(),videoList2.getIsUp(),videoList2.getVideoTime(),videoList2.getPlayCount(),videoList2.getIsFollow());
                intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("videoId",videoList.getVideoId());
                startActivity(intent);
                // Finishing means that going back from the detail screen skips this placeholder
                // activity.
                finish();}
            else{
                    intent = new Intent(this, NewsDetailWebViewActivity.class);
                intent.putExtra("id",""+json.getString("NewsId"));
                startActivity(intent);
                    finish();}
        }
    }
}
