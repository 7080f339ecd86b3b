/*
 * Checks both sides of XmlVoConverter. On the request side, it checks the exact text for a list of
 * usage records. On the reply side, it checks how a reply fills a header-only VO, a full VO with a
 * nested object, a time and a list, and a time inside a nested object, and that text which is not
 * XML is rejected.
 */
package com.dalvitix.xml;

import static org.junit.Assert.*;

import com.talralio.App.Entity.Request.SyltjReq;
import com.talralio.App.Entity.Response.PrivilegeRes;
import com.talralio.App.Entity.Response.RegisterRes;
import com.talralio.App.Entity.inner.SyltjVo;

import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.Test;

public class XmlVoConverterTest {

    private final XmlVoConverter converter = new XmlVoConverter();

    @Test
    public void requestListsItemsByClassEscapesValuesAndLeavesOutNulls() throws Exception {
        SyltjVo full = new SyltjVo();
        full.setPlatform("mobile");
        full.setImei("86");
        full.setIccid("89");
        SyltjVo partial = new SyltjVo();
        partial.setPlatform("a<b&c");
        SyltjReq req = new SyltjReq();
        // Two items, the second with imei and iccid null, to show that null fields are left out
        // and that its platform is escaped.
        req.setSjtjList(Arrays.asList(full, partial));
        // The expected order platform, imei, iccid is the order getDeclaredFields gives for
        // SyltjVo.
        assertEquals("<ClientMsg><RequestAction Type=\"T\" Action=\"sjzrrdtj\" Privilege=\"\" /><sjtjList>"
                + "<SyltjVo><platform>mobile</platform><imei>86</imei><iccid>89</iccid></SyltjVo>"
                + "<SyltjVo><platform>a&lt;b&amp;c</platform></SyltjVo></sjtjList></ClientMsg>",
                converter.voToXmlText(req, "T", "sjzrrdtj", ""));
    }

    @Test
    public void replyFillsNestedVoTimestampAndListAndPassesOverUnknownElements() throws Exception {
        String xml = "<ServerMsg><ReturnMsgCode>0</ReturnMsgCode><RtnBizCode>Success</RtnBizCode><extra>x</extra>"
                + "<sysDateTime>2024-03-01 09:30:00</sysDateTime><userData><yhid>U0001</yhid><xm>张三</xm></userData>"
                + "<qxglList><Qxgl_client><qxdm>a</qxdm></Qxgl_client><Qxgl_client/></qxglList></ServerMsg>";
        PrivilegeRes header = new PrivilegeRes();
        // Header-only fill: RtnBizCode is set but the subclass fields keep their defaults;
        // getUserData() must already be non-null for getYhid to return null here.
        converter.xmlTextToBaseVo(xml, header);
        assertEquals("Success", header.GetRtnBizCode());
        assertNull(header.getSysDateTime());
        assertNull(header.getUserData().getYhid());

        PrivilegeRes res = new PrivilegeRes();
        // Full fill: the extra element, and the xm element inside userData, name no field and are
        // skipped.
        converter.xmlTextToVo(xml, res);
        assertEquals("0", res.GetReturnMsgCode());
        // The reply has no ReturnErrMsg element, so this is the value the response starts with.
        assertEquals("", res.GetReturnErrMsg());
        assertEquals(Timestamp.valueOf("2024-03-01 09:30:00"), res.getSysDateTime());
        assertEquals("U0001", res.getUserData().getYhid());
        // Both Qxgl_client elements become items, the empty one included.
        assertEquals(2, res.getQxglList().size());

        RegisterRes registered = new RegisterRes();
        // A time inside a nested object is parsed with the same pattern.
        converter.xmlTextToVo("<ServerMsg><yhxx><xm>王五</xm><csrq>1990-03-07 00:00:00</csrq></yhxx></ServerMsg>", registered);
        assertEquals(Timestamp.valueOf("1990-03-07 00:00:00"), registered.getYhxx().getCsrq());
    }

    @Test(expected = Exception.class)
    public void replyThatIsNotXmlFails() throws Exception {
        // -101 is not XML, so parse throws before any field is touched.
        converter.xmlTextToVo("-101", new PrivilegeRes());
    }
}
