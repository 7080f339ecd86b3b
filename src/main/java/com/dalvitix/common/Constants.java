/*
 * Holds process-wide mutable state (the logged-in user, the ticket and a service time) next to
 * fixed code values for taxpayer categories, user types, account states, role types and server
 * return codes. The state fields are public static and not final, so any class can replace them.
 * getUserData reads the shared userInfo and hands back a fresh empty Yh while it is unset.
 */
package com.dalvitix.common;

import com.dalvitix.vo.UserInfo;
import com.dalvitix.vo.Yh;

import java.util.Date;

public class Constants
{
    // 当前登录用户信息
    public static UserInfo userInfo = null;

    // 当前的票据
    public static String ticket;

    // 使用系统时钟下的时间
    public static Date ServiceTime = new Date();
    // 查询条数
    public static final int LIMITSIZE = 0;

    public static final String NWZ_GQ_0 = "0";
    public static final String NWZ_QB_1 = "1";
    public static final String NWZ_WZ_2 = "2";

    public static final String NWZ_GTH_3 = "3";
    // 纳税人类型
    // 组织团体
    public static final String YHLB_ZZTT = "01";
    // 个体工商
    public static final String YHLB_GTGS = "02";
    // 自然人
    public static final String YHLB_ZRR = "03";

    public static final String YHLB_ZZTT_MC = "组织团体纳税户";
    // 个体工商
    public static final String YHLB_GTGS_MC = "个体工商纳税户";
    // 自然人
    public static final String YHLB_ZRR_MC = "自然人纳税户";

    // 用户类型（纳税户与网站用户）
    // 正式纳税户
    public static final String YHLX_XTYH = "01";
    // 网站用户
    public static final String YHLX_WSYH = "02";

    public static final String YHLX_WZ = "99";
    // 缺省值
    public static final String INVALID_FLAG_STRING = "-101";
    /**
     * Same value as INVALID_FLAG_STRING; SharedNodeManager returns that string for a missing key,
     * so this int serves callers that parsed the stored text.
     */
    public static final int INVALID_FLAG = -101;
    // 操作成功
    public static final String SUCCESS_STRING = "OK";
    public static final int SUCCESS_INT = 250;
    // 账号状态
    // 账号逻销
    public static final int ZHZT_INVALID = 2;
    //账号封锁
    public static final int ZHZT_CLOSED = 0;
    // 正常
    public static final int ZHZT_NORMAL = 1;
    // 账号锁定
    public static final int ZHZT_LOCK_PASSWD = -1;
    // 账号被吊销
    public static final int ZHZT_LOCK_MONEY = -2;
    // 账号被注销
    public static final int ZHZT_LOGOUT_MONEY = -3;
    // 账号非正常状态
    public static final int ZHZT_ABNORMAL = -4;
    // 用户角色的名称 js lx
    // 01： 系统用户角色；
    // 02： 网上用户角色；
    public static final String JSLX_XTYHJS = "01";
    public static final String JSLX_WSYHJS = "02";
    // 服务器返回码
    public static final int RETURN_HTTPBIZ_CODE_SUCCESS = 4096;
    /**
     * The failure codes from 4097 to 4105 follow the success code 4096 one by one, and no constant
     * in this class takes 4103.
     */
    public static final int RETURN_HTTPBIZ_CODE_GT3ERROR = 8193;

    // 使用customCode标志得到的后台返回码
    public static final int RETURN_HTTPBIZ_CODE_NOGWINFO = 36864;

    public static final int RETURN_HTTPBIZ_CODE_CUSTOMERROR = 39321;

    public static final int RETURN_HTTPBIZ_CODE_NOQUERYRESULT = 4097;
    public static final int RETURN_HTTPBIZ_CODE_DELETEFAIL = 4098;
    public static final int RETURN_HTTPBIZ_CODE_UPDATEFAIL = 4099;
    public static final int RETURN_HTTPBIZ_CODE_BUSINESSVALIDATEFAIL = 4100;
    public static final int RETURN_HTTPBIZ_CODE_SYSTEMFAIL = 4101;
    public static final int RETURN_HTTPBIZ_CODE_NOPERMISSION = 4102;
    /**
     * 4104 comes right after 4102 because no constant here uses 4103.
     */
    public static final int RETURN_HTTPBIZ_CODE_SAVEFAIL = 4104;

    public static final int RETURN_HTTPBIZ_CODE_RESULTLARGE = 4105;

    //账号状态描述
    //正常
    public static final String ZHZTMC_NORMAL = "帐号正常";
    //账号锁定
    public static final String ZHZTMC_LOCK_PASSWD = "密码不对帐号被锁定";
    //账号被吊销
    public static final String ZHZTMC_LOCK_MONEY = "帐号被吊销";
    //账号被注销
    public static final String ZHZTMC_LOGOUT_MONEY = "帐号被注销";
    //账号未开通使用
    public static final String ZHZTMC_CLOSED = "帐号未开通使用";
    //账号非正常状态
    public static final String ZHZTMC_ABNORMAL = "非正常账户";

    // 当前用户数据，未登录时返回空对象
    public static Yh getUserData() {
        // Whether a user is logged in is judged only by userInfo being non-null.
        if (userInfo != null) {
            return userInfo.getUserData();
        }
        else {
            // A new empty Yh is built on each call, so the method never returns null from this
            // branch, and edits to this object are not kept anywhere.
            return new Yh();
        }
    }
    
    

}
