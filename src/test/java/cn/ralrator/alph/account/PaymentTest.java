/*
 * Robolectric tests of orders, order payment, top-up, the WeChat pay callback and the wallet
 * against StandInBackend. Each test uses its own quick-logged-in phone number. Every path that
 * would move money must stop with a message instead of reporting success or opening another
 * screen. The WeChat reply is built as the SDK's PayResp, put into a Bundle and delivered straight
 * to WXPayEntryActivity. The recharge screen is then paused and resumed to pick up the result.
 */
package cn.ralrator.alph.account;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.AccountActivity;
import cn.ralrator.alph.activity.MyOrderActivity;
import cn.ralrator.alph.activity.PayDatailActivity;
import cn.ralrator.alph.activity.RechargeActivity;
import cn.ralrator.alph.activity.WithDrawActivity;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, paying an order, top-up and WeChat's result, the wallet. The stand-in never takes a payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Used to build the explicit Intents that open screens directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        Account.logOutLocally();
    }

    @Test
    public void payingAnUnpaidOrderIsNotReportedAsSuccess() throws Exception {
        Account.quickLogin("13800000012");
        // Opened directly with an orderId extra. After settle, the page must show that order's
        // product name and amount.
        PayDatailActivity pay = Robolectric.buildActivity(PayDatailActivity.class,
                new Intent(app, PayDatailActivity.class).putExtra("orderId", "A0012")).setup().get();
        StandInBackend.settle();
        List<String> texts = Account.texts(pay);
        assertTrue(texts.toString(), texts.contains("智能选股季度服务"));
        assertTrue(texts.toString(), texts.contains("支付金额：1980.00元"));

        TextView payButton = pay.findViewById(R.id.pay_btn);
        assertEquals("支付", payButton.getText().toString());
        // The backend reports the order unpaid, so the screen must show a toast and neither start
        // another screen nor finish.
        Account.tap(payButton);
        StandInBackend.settle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void myOrdersListsTheUnpaidOrderAndOpensItsPayment() throws Exception {
        Account.quickLogin("13800000011");
        UserCenterProtocol.getInstance().payDetail("A0011");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        StandInBackend.settle();
        List<String> texts = Account.texts(orders);
        assertTrue(texts.toString(), texts.contains("智能选股季度服务"));
        assertTrue(texts.toString(), texts.contains("待支付"));

        RecyclerView list = orders.findViewById(R.id.recyleView_myorder);
        // The first row's pay button must open PayDatailActivity carrying that row's order id.
        Account.tap(list.getChildAt(0).findViewById(R.id.tv_myorder_item_pay));
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayDatailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A0011", next.getStringExtra("orderId"));
    }

    @Test
    public void topUpIsNotReportedAsPaidAndWeChatsResultReachesIt() throws Exception {
        Account.quickLogin("13800000013");
        // needPay pre-fills the amount field, which shows the text "1980".
        Intent intent = new Intent(app, RechargeActivity.class).putExtra("needPay", 1980).putExtra("orderId", "A0013");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, intent).setup();
        RechargeActivity recharge = controller.get();
        assertEquals("1980", ((TextView) recharge.findViewById(R.id.et_recharge_cash)).getText().toString());
        // The top-up is refused with a toast, and no payment screen is started.
        Account.tap(recharge.findViewById(R.id.btn_cash_recharge));
        StandInBackend.settle();
        assertEquals("充值未开通，未支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // WeChat (not installed here) answers its callback activity with a failed payment.
        PayResp resp = new PayResp();
        resp.errCode = -1;
        Bundle reply = new Bundle();
        // toBundle writes the reply into extras that the entry activity reads back from its
        // Intent.
        resp.toBundle(reply);
        Intent result = new Intent(app, WXPayEntryActivity.class).putExtras(reply)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", "pay")
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("pay", 1, "com.tencent.mm"));
        // The entry activity finishes right after handling the reply.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get().isFinishing());
        // Pausing and resuming the recharge screen lets it act on the delivered result and show
        // the failure toast.
        controller.pause().resume();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletShowsBalanceAndRecordsAndRefusesWithdrawingMoreThanTheBalance() throws Exception {
        Account.quickLogin("13800000014");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        StandInBackend.settle();
        // A new account's balance shows as 0.00, with two decimals.
        assertEquals("0.00", ((TextView) account.findViewById(R.id.tv_account_balance)).getText().toString());
        List<String> texts = Account.texts(account);
        assertTrue(texts.toString(), texts.contains("账户充值"));

        Account.tap(account.findViewById(R.id.btn_account_withdraw));
        Intent toWithdraw = shadowOf(account).getNextStartedActivity();
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, toWithdraw).setup().get();
        // 50 is more than the 0.00 balance, so the apply button must stay unclickable.
        Account.type(withdraw, R.id.et_applay_cash, "50");
        assertFalse(withdraw.findViewById(R.id.btn_cash_apply).isClickable());
    }
}
