// Stand-in for the old WeChat SDK's WXAPIFactory (not served): a link to WeChat that answers as WeChat does for a user who accepts, without any network.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Gives an IWXAPI that reaches no WeChat app: checkSignature is ignored, registerApp only compares
 * the id with the one given here, and sendReq at once opens the app's own wxapi.WXEntryActivity
 * with an answer that handleIntent always reports as ERR_OK, whereas WeChat can fail, refuse or
 * let the user cancel.
 */
public class WXAPIFactory {
    private static final String RESP_TYPE = "wx_resp_type";
    private static final String RESP_TRANSACTION = "wx_resp_transaction";
    private static final String RESP_CODE = "wx_resp_code";
    private static final String RESP_STATE = "wx_resp_state";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = id != null && id.equals(appId);
                return registered;
            }

            /**
             * WeChat opens the app's wxapi.WXEntryActivity with its answer: for a sign-in a code derived from the app
             * id, the app and the request's state; for a share, success.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                if (!registered) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(RESP_TRANSACTION, req.transaction);
                if (req instanceof SendAuth.Req) {
                    String state = ((SendAuth.Req) req).state;
                    answer.putExtra(RESP_TYPE, "auth").putExtra(RESP_STATE, state).putExtra(RESP_CODE,
                            UUID.nameUUIDFromBytes((appId + ":" + context.getPackageName() + ":" + state).getBytes())
                                    .toString().replace("-", ""));
                } else {
                    answer.putExtra(RESP_TYPE, "message");
                }
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(answer);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String type = intent == null ? null : intent.getStringExtra(RESP_TYPE);
                if (type == null) {
                    return false;
                }
                BaseResp resp;
                if (type.equals("auth")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(RESP_CODE);
                    auth.state = intent.getStringExtra(RESP_STATE);
                    resp = auth;
                } else {
                    resp = new BaseResp();
                }
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.transaction = intent.getStringExtra(RESP_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
