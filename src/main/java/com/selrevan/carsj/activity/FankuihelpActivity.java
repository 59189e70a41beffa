/*
 * Shows a fixed list of three help questions with their answers in a RecyclerView through
 * FankuihelpAdapter, and opens FankuiInfoActivity from the fankui button. The questions are built
 * here, so changing the help content means editing this list.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.FankuihelpAdapter;
import com.selrevan.carsj.model.AutoGalleryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * "反馈帮助": common questions that open to their answers, and the way to the feedback form.
 */
public class FankuihelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fankuihelp_layout);
        setTitle("反馈帮助");
        showBackwardView(R.string.notext, true);
        // Each AutoGalleryModel holds the question text first and its answer text second.
        List<AutoGalleryModel> questions = new ArrayList<>();
        questions.add(new AutoGalleryModel("如何登录？", "在“我的”页点击登录，输入手机号和验证码即可登录，也可使用微信、QQ、微博登录。"));
        questions.add(new AutoGalleryModel("如何发布视频或图片？", "点击底部“发布”，拍摄或从相册选择后填写标题即可发布，审核通过后展示。"));
        questions.add(new AutoGalleryModel("金币有什么用？", "完成签到、分享等任务可获得金币，金币可在金币商城兑换礼品。"));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FankuihelpAdapter(this, questions));
        // The form opens on top of this screen, so leaving it returns here.
        findViewById(R.id.fankui).setOnClickListener(v -> startActivity(new Intent(this, FankuiInfoActivity.class)));
    }
}
