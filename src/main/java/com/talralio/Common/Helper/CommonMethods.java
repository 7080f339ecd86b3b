package com.talralio.Common.Helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.talralio.App.Entity.inner.SfzjlxdmVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用方法
 */

public class CommonMethods {
    /**
     * 根据手机是否安装支付宝应用来决定是否显示
     *
     * @param context 上下文
     * @return true 安装 false 未安装
     */
    public static boolean hasZfbApplication(Context context) {
        // 获取package manager
        PackageManager packageManager = context.getPackageManager();
        // 指定页面跳转动作
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // 设置跳转的uri
        Uri uri = Uri.parse("alipays://");
        browserIntent.setData(uri);
        // 获取手机上所有支持这个uri的所有应用
        List<ResolveInfo> list = packageManager.queryIntentActivities(browserIntent, PackageManager.GET_RESOLVED_FILTER);
        // Any single matching activity counts as installed; GET_RESOLVED_FILTER only adds the
        // matched filter to each result and does not change which activities are returned.
        return list != null && list.size() > 0;
    }

    /**
     * Returns twelve entries in a fixed order, each pairing a three-digit code with its Chinese
     * display name, for example 201 with the resident identity card. The codes are not
     * consecutive: after 204 the list jumps to 208, 210, 213 and so on, so a code cannot be
     * derived from an entry's position.
     */
    public static List<SfzjlxdmVo> initZjlxData() {

        // A new list is built on every call, so a caller may add, remove or reorder entries
        // without affecting other callers.
        List<SfzjlxdmVo> zjlxList = new ArrayList<>();

        SfzjlxdmVo zjlxVo = new SfzjlxdmVo();
        zjlxVo.setSfzjlx_dm("201");
        zjlxVo.setSfzjlxmc("居民身份证");
        zjlxList.add(zjlxVo);

        SfzjlxdmVo zjlxVo2 = new SfzjlxdmVo();
        zjlxVo2.setSfzjlx_dm("202");
        zjlxVo2.setSfzjlxmc("军官证");
        zjlxList.add(zjlxVo2);

        SfzjlxdmVo zjlxVo3 = new SfzjlxdmVo();
        zjlxVo3.setSfzjlx_dm("203");
        zjlxVo3.setSfzjlxmc("武警警官证");
        zjlxList.add(zjlxVo3);

        SfzjlxdmVo zjlxVo4 = new SfzjlxdmVo();
        zjlxVo4.setSfzjlx_dm("204");
        zjlxVo4.setSfzjlxmc("士兵证");
        zjlxList.add(zjlxVo4);


        SfzjlxdmVo zjlxVo5 = new SfzjlxdmVo();
        zjlxVo5.setSfzjlx_dm("208");
        zjlxVo5.setSfzjlxmc("外国护照");
        zjlxList.add(zjlxVo5);

        SfzjlxdmVo zjlxVo6 = new SfzjlxdmVo();
        zjlxVo6.setSfzjlx_dm("210");
        zjlxVo6.setSfzjlxmc("港澳居民来往内地通行证");
        zjlxList.add(zjlxVo6);

        SfzjlxdmVo zjlxVo7 = new SfzjlxdmVo();
        zjlxVo7.setSfzjlx_dm("213");
        zjlxVo7.setSfzjlxmc("台湾居民来往大陆通行证");
        zjlxList.add(zjlxVo7);

        SfzjlxdmVo zjlxVo8 = new SfzjlxdmVo();
        zjlxVo8.setSfzjlx_dm("219");
        zjlxVo8.setSfzjlxmc("香港永久性居民身份证");
        zjlxList.add(zjlxVo8);

        SfzjlxdmVo zjlxVo9 = new SfzjlxdmVo();
        zjlxVo9.setSfzjlx_dm("220");
        zjlxVo9.setSfzjlxmc("台湾身份证");
        zjlxList.add(zjlxVo9);

        SfzjlxdmVo zjlxVo10 = new SfzjlxdmVo();
        zjlxVo10.setSfzjlx_dm("221");
        zjlxVo10.setSfzjlxmc("澳门特别行政区永久性居民身份证");
        zjlxList.add(zjlxVo10);

        SfzjlxdmVo zjlxVo11 = new SfzjlxdmVo();
        zjlxVo11.setSfzjlx_dm("227");
        zjlxVo11.setSfzjlxmc("中国护照");
        zjlxList.add(zjlxVo11);

        SfzjlxdmVo zjlxVo12 = new SfzjlxdmVo();
        zjlxVo12.setSfzjlx_dm("233");
        zjlxVo12.setSfzjlxmc("外国人永久居留证");
        zjlxList.add(zjlxVo12);

        return zjlxList;
    }
}
