package com.dalvitix.common;

/**
 * Enums.RetHttpBizCode has no Gt3Error, unlike EnumsConst.RetHttpBizCode. Their ordinals differ
 * after Success, so never convert between them by ordinal.
 */
public class Enums {

	// 瓦片的几种类型
    public enum TileTypes
    {
        //常用号码
        UsefulNumbers,
        //我所在的组
        MyGroup,
        //所在辖区
        Area
    };

    // 运行模式
    public enum RunModels
    {
        //私有用户
        Private,
        //内网用户
        Internal,
        //公网用户
        Official
    };

    public enum HeadImageShape
    {
        //圆形的头像
        Circle,
        //方形的头像
        Square
    }

    // 信息类型
    public enum messageTypes
    {
        //短信息
        Sms,
        Message
    }

    // 应用程序状态
    public enum ApplicationStates
    {

        //Application进入一般构造函数
        Initting,
        //Application开始进入Runnning
        Running,
        //Application被暂停（转向后台）
        Pause,
        //正在开始注册
        Registing,
        //正在下载数据
        DownLoading,
        //下载完成,但是这部分数据并不会被Application主动引用
        DownLoaded,
        //系统错误致使程序无法正常运行
        SystemError
    }

    // 查询类型
    public enum SearchType
    {
        /**
         * Time alone. The TaxItem kinds below combine it with area and tax.
         */
        Time,
        //属地
        Area,
        //税种
        Tax,
        //属地+税种（用于增值税，企业所得税）
        TaxItem,
        //属地+税种+时间（用户临时的第一个）
        TaxItem_Time,
        //属地+时间
        TaxItem_Area,
        //行业代码
        HangYe,
        //管户（常用号码不需要查询条件）
        GuanHu
    }

    // 用户检索的类型
    public enum SearchUserType
    {
        //使用部门代码来刷新
        DepartmentCode,
        //使用检索关键字来刷新
        SearchString,
        //使用组ID来刷新
        GroupId,
        //使用静态组ID来刷新
        StaticGroupId
    }

    // 联机用户登录的类型
    public enum LoginType {
        //最普通的常规登录
        Normal,
        //直接登录，不带其他标志字段
        WithoutSomeTag
        
    }

	 // 服务器返回的业务代码
    // 自定义异常等级
    public enum RetHttpBizCode
    {
        //获得数据成功
        Success,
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
