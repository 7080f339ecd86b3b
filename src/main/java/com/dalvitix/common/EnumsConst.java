package com.dalvitix.common;

public class EnumsConst 
{
    /**
     * Gt3Error sits second, matching RETURN_HTTPBIZ_CODE_GT3ERROR and shifting every later ordinal
     * relative to Enums.RetHttpBizCode.
     */
    public static enum RetHttpBizCode
    {
        //获得数据成功
        Success,
        //极验证有错误
        Gt3Error,
        //查询结果为空
        NoQueryResult,
        //删除失败
        DeleteFail,
        //更新失败
        UpdateFail,
        //数据校验失败
        BusinessValidateFail,
        //系统异常
        SystemFail,
        //权限验证错误
        NoPermission,
        //保存错误
        SaveFail,
        //结果集过大
        ResultLarge,
        //服务器抛出自定义提示，无真正的错误产生
        CustomError,
        //获得不到有效的gw信息
        NoGwInfo
    }
}
