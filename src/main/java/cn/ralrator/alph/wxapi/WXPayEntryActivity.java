/*
 * Receives the WeChat Pay result. onCreate hands the launching intent to the SDK with this
 * activity as the handler, so the SDK can call onResp, and then finishes without setting any view.
 * The result code goes into a static field so it outlives this activity.
 */
package cn.ralrator.alph.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.ralrator.alph.constant.CowboySetting;

/**
 * 微信支付结果回调：记录结果码，由RechargeActivity在onResume中处理
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        CowboySetting.PAY_WECHAT_ERROR_CODE = resp.errCode;
    }
}
