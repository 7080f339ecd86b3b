/*
 * Drives the register and forgotten-password screens reached through the login screen's links,
 * typing into their fields and checking the toast, the info-screen message or the intent that
 * follows each submit. setUp resets the app, taps the filing item on the main screen and opens the
 * login activity it starts; screen() then clicks a link there and opens what that starts. A
 * successful submit ends in RealConfirmActivity, and the tests read the static MobileCodeConstants
 * fields the screen has set only after that intent has arrived.
 */
package com.talralio.App.Activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.MobileCommonUtil;
import com.talralio.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import MelroVo.Android.R;
import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The login activity that each test starts from; the register and forgotten-password screens
     * are opened through its links.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.tap(TestApp.openMain(), "个税申报");
        // nextStarted hands back the intent the tap started, open builds the activity from it, and
        // get() returns that live activity.
        login = AppHost.open(AppHost.nextStarted(1000)).get();
    }

    /**
     * Clicks the link with the given text on the login screen and opens the activity it started.
     */
    private Activity screen(String link) throws Exception {
        TestApp.click(login, link);
        return AppHost.open(AppHost.nextStarted(1000)).get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the five register fields in order and presses the register button; the last argument
     * goes into the repeat field, so passing two different values exercises the mismatch check.
     */
    private static void register(Activity screen, String zjhm, String xm, String phone, String mm, String mm2) throws Exception {
        type(screen, R.id.zrrzc_zjzhm_sj, zjhm);
        type(screen, R.id.zrrzc_yhxm_sj, xm);
        type(screen, R.id.zrrzc_lxdh_sj, phone);
        type(screen, R.id.zrrzc_yhmm_sj, mm);
        type(screen, R.id.zrrzc_yhmm2_sj, mm2);
        TestApp.click(screen, "注册");
    }

    @Test
    public void registeredPersonIsRefusedAndANewOneGoesToRealName() throws Exception {
        Activity register = screen("注册");
        // This person is already on the server, so the screen refuses it with a message instead of
        // moving on.
        register(register, "11010519491231002X", "张三", "13800000000", "abc123", "abc123");
        assertEquals("该用户已经注册过，不能重复注册！", TestApp.info(10000));

        // The same register screen is reused; every field is overwritten, so nothing typed for the
        // first person carries into the second request.
        register(register, "110101199003070011", "王五", "13800000001", "wang789", "wang789");
        Intent realName = AppHost.nextStarted(10000);
        assertEquals(RealConfirmActivity.class.getName(), realName.getComponent().getClassName());
        // RZPARAMS is a static that the register path sets to 1 before starting the real-name
        // screen; the forgotten-password path below sets 2.
        assertEquals("1", MobileCodeConstants.RZPARAMS);
        assertEquals("110101199003070011", realName.getStringExtra("sfzjhm"));
        assertEquals("13800000001", realName.getStringExtra("phone"));
        // The password travels as its MD5 digest, never as typed.
        assertEquals(MobileCommonUtil.MD5("wang789"), realName.getStringExtra("password"));
    }

    @Test
    public void registerChecksPasswordsIdNumberAndPhone() throws Exception {
        Activity register = screen("注册");
        // The checks run before any request, in this order: password match, id check character,
        // phone prefix; each case breaks just one of them, for example 110101199003070012 differs
        // from the valid number only in its last character.
        register(register, "110101199003070011", "王五", "13800000001", "wang789", "wang788");
        assertEquals("密码不一致！", ShadowToast.getTextOfLatestToast());
        register(register, "110101199003070012", "王五", "13800000001", "wang789", "wang789");
        assertEquals("身份证件号码错误！", ShadowToast.getTextOfLatestToast());
        register(register, "110101199003070011", "王五", "12800000001", "wang789", "wang789");
        assertEquals("手机号码错误！", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits started an activity, so nothing arrives within half a
        // second and the call gives null.
        assertNull(AppHost.nextStarted(500));

        // the person query that cannot reach its server ends in the error screen
        GrsdsAddressManager.GS_CURRENT_SERVER_URL = "https://localhost:1";
        // Port 1 on localhost takes no connection, so the person query fails and the info screen
        // shows the general error.
        register(register, "110101199003070011", "王五", "13800000001", "wang789", "wang789");
        assertEquals("系统出现异常，请稍后再登！", TestApp.info(10000));
    }

    @Test
    public void forgottenPasswordOfARegisteredPersonGoesToRealNameAndAnUnknownOneMustRegister() throws Exception {
        Activity forget = screen("忘记密码");
        // This person is registered on the server, so the submit leads to the real-name screen
        // carrying the user id U0002.
        type(forget, R.id.zrrczmm_zjzhm_sj, "440304198506152133");
        type(forget, R.id.zrrczmm_yhxm_sj, "李四");
        type(forget, R.id.zrrczmm_yhmm_sj, "new456");
        type(forget, R.id.zrrczmm_yhmm2_sj, "new456");
        forget.findViewById(R.id.zrrczmm_button).performClick();
        Intent realName = AppHost.nextStarted(10000);
        assertEquals(RealConfirmActivity.class.getName(), realName.getComponent().getClassName());
        // 2 marks the forgotten-password path, and zrrdj_bz comes back false for this person.
        assertEquals("2", MobileCodeConstants.RZPARAMS);
        assertEquals("U0002", realName.getStringExtra("yhid"));
        assertFalse(MobileCodeConstants.zrrdj_bz);

        // Only the name changes while the other fields keep their values, so the pair of id number
        // and name matches no registered person and the screen asks for registration first.
        type(forget, R.id.zrrczmm_yhxm_sj, "王五");
        forget.findViewById(R.id.zrrczmm_button).performClick();
        assertEquals("请先进行注册！", TestApp.info(10000));
    }
}
