package com.selrevan.carsj.newpush;

import cn.jpush.android.service.JCommonService;

/**
 * 后台Service 服务，启动SDK 基础通信
 */
public class PushService extends JCommonService {
}
