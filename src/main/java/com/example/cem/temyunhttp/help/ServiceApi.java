/*
 * Holds the shared network settings and the endpoint paths used by the HTTP layer, grouped by
 * account functions and by device family. RetrofitUtils reads DEFAULT_TIME for its timeouts and
 * baseUrl when it first builds the Retrofit instance. baseUrl is not final, but the Retrofit
 * instance is cached, so a new value only matters if set before the first getRetrofit call. Every
 * path starts with a slash, which Retrofit resolves from the root of the base URL's host, dropping
 * any path segment in baseUrl. Some names hold the same path, such as bind9860 and bind182e, so
 * editing one leaves the other unchanged. devices_latest_datas matches the entry in RetrofitUtils'
 * cacheList apart from its leading slash.
 */
package com.example.cem.temyunhttp.help;

/**
 * Retrofit相关接口+api
 */


public class ServiceApi {
    /**
     * Timeout in seconds, applied separately to the connect, read and write phases of the OkHttp
     * client in RetrofitUtils. Each phase can therefore wait up to 10 seconds on its own. Retries
     * from retryOnConnectionFailure also get their own limits.
     */
    public static final long DEFAULT_TIME=10;

    /**
     * 项目域名
     */
    public static  String baseUrl="http://172.16.18.87:30071/";

    //验证注册相关接口--------------------------------------------------------------------------------------------

    /**
     * 获取验证码(短信)
     */
    public static final String getverifycode="/v1/sms/getverifycode";

    /**
     * 获取验证码(邮箱)
     */
    public static final String getVerifyCodeEmail="/v1/users/email/getverifycode";

    /**
     * 用户注册
     */
    public static final String register="/v1/users/register";

    /**
     * 用户登录
     */
    public static final String login="/v1/users/login";

    /**
     * 更改用户手机号码
     */
    public static final String change_mobile="/v1/users/change_mobile";

    /**
     * 更改用户E-mail时的验证
     */
    public static final String change_email="/v1/users/change_email";

    /**
     * 用户更改密码
     */
    public static final String change_password="/v1/users/change_password";

    /**
     * 忘记密码接口
     */
    public static final String forget_password="/v1/users/forget_password";

    /**
     * E-mail 邮箱账户忘记密码
     */
    public static final String forget_password_email="/v1/users/email/forget_password";

    /**
     * E-mail 邮箱账户忘记密码
     */
    public static final String email_forget_password="/v1/users/email/forget_password";


    /**
     * 更改用户名
     */
    public static final String change_username="/v1/users/change_username";

    //-----------------------------------------------------------------------------------------------------------

    /**
     * 基础温度统计功能接口
     */
    // 0.常温
    /**
     * 获取最新一条记录及其统计数据
     */
    public static final String latest_datas="/v1/data/latest/latest_datas";

    /**
     * 获取历史一日曲线数据
     */
    public static final String curve_datas="/v1/data/history/curve_datas";

    /**
     * 导出表格
     */
    public static final String export_data="/v1/data/history/export_data";

    /**
     * 日历中某月的有数据的日历
     */
    public static final String days="/v1/data/history/month/days";

    // 1.红外补光

    /**
     * 获取最新一条记录及其统计数据(红外补光)
     */
    public static final String latest_datas_dt9860="/v1/dt9860/data/latest/latest_datas";

    /**
     * 获取历史一日曲线数据(红外补光)
     */
    public static final String curve_datas_dt9860="/v1/dt9860/data/history/curve_datas";

    /**
     * 日历中某月的有数据的日历(红外补光)
     */
    public static final String days_dt9860="/v1/dt9860/data/history/month/days";

    /**
     * 删除体温数据
     */
    public static final String delete_data="/v1/data/history/delete_data";
    /**
     * 温度报警信息
     */
    public static final String dt9860_alerts="/v1/dt9860/data/alarms/alerts";

    //-------------------------------------------------------------------------------------------------------------

    //DevicesInfo(DW-A20K)--------------------------------------

    /**
     * 获取最新一条测量数据
     */
    public static final String devices_latest_datas="/v1/devices/data/latest_data";

    /**
     * 获取测温设备信息
     */
    public static final String devices_info="/v1/devices/setting/devices_info";

    /**
     * 添加测温设备 (绑定)
     */
    public static final String add="/v1/devices/setting/add";

    /**
     * DT9860
     * 添加测温设备 (绑定)
     */
    public static final String bind9860="/v1/devices/setting/bind";
    /**
     * DT182E
     * 添加测温设备 (绑定)
     */
    public static final String bind182e="/v1/devices/setting/bind";

    /**
     * 移除测温设备
     */
    public static final String remove="/v1/devices/setting/remove";

    /**
     * 修改测温设备别名
     */
    public static final String measure_point="/v1/devices/setting/update/measure_point";

    /**
     * 测温设备故障提交
     */
    public static final String faultsubmit="/v1/devices/setting/faultsubmit";



    //DT-270GT(KT)---------------------------------------------
    /**
     * 获取设备信息 //DT-270gt（红外）/设备管理
     */
    public static final String getDevices_info="/v1/dt270gt/devices/devices_info";

    /**
     * 获取最新一条测量数据(DT-270E专用)
     */
    public static final String latest_datas_dt270gt="/v1/dt270gt/data/latest/latest_datas";

    /**
     * 获取历史一日曲线数据
     */
    public static final String curve_datas_dt270gt="/v1/dt270gt/data/history/curve_datas";

    /**
     * 获取历史一日曲线数据(DT270KT)
     */
    public static final String curve_datas_dt270kt="/v1/dt270gt/data/history/kt/curve_datas";


    /**
     * 导出表格
     */
    public static final String export_data_dt270gt="/v1/dt270gt/data/history/export_data";

    /**
     * 日历中某月的有数据的日历
     */
    public static final String days_dt270gt="/v1/dt270gt/data/history/month/days";

    /**
     * DT-270GT 获取设备信息
     */
    public static final String devices_info_dt270gt="/v1/dt270gt/devices/setting/devices_info";

    /**
     * DT-270KT 获取设备信息
     */
    public static final String devices_info_dt270kt="/v1/dt270gt/devices/kt/setting/devices_info";


    /**
     *DT- 270GT设置设备参数（DT-270E(KT)）
     *
     */
    public static final String set_parameter_dt270gt="/v1/dt270gt/devices/setting/device";
    /**
     *DT- 270KT设置设备参数（DT-270E(KT)）
     */
    public static final String set_parameter_dt270kt="/v1/dt270gt/devices/kt/setting/device";

    /**
     *DT- 270GT设置设备推送配置信息信息（DT-270E(KT)）
     */
    public static final String set_push_config="/v1/dt270gt/devices/setting/push_config";
    /**
     * 获取设备推送设置信息（DT-270E(KT)）
     */
    public static final String push_config_info="/v1/dt270gt/devices/setting/push_config_info";

    /**
     * DT-270GT 获取未读的报警信息数目 (DT-270(E))
     */
    public static final String amount="/v1/dt270gt/data/alarms/unread/amount";
    /**
     * DT-270GT 获取历史报警信息 (DT-270(E))
     */
    public static final String dt270_alerts="/v1/dt270gt/data/alarms/alerts";
    /**
     * DT-270GT 报警信息标记为读
     */
    public static final String read="/v1/dt270gt/data/alarms/user/read";



    //dt_182e设备管理相关接口
/**
 * 常温设备 //DT-182E-KA
 */
    //获取设备信息(dt_182e)
    public static final String devices_info_dt182e="/v1/dt182/devices/devices_info";
    /**
     * 获取最新一条测量数据
     */
    public static final String latest_datas_dt182e="/v1/dt182/data/latest/latest_datas";

    /**
     * 获取历史一日曲线数据
     */
    public static final String curve_datas_dt182e="/v1/dt182/data/history/curve_datas";

    /**
     * 导出表格
     */
    public static final String export_data_dt182e="/v1/dt182/data/history/export_data";

    /**
     * 日历中某月的有数据的日历
     */
    public static final String days_dt182e="/v1/dt182/data/history/month/days";

    /**
     * 获取设备设置信息(dt_182e)
     */
    public static final String devices_setinginfo_dt182e="/v1/dt182/devices/setting/devices_info";

    /**
     * 获取设备设置信息(dt_9860)
     */
    public static final String devices_setinginfo_dt9860="/v1/dt9860/devices/setting/devices_info";

    //手机号绑定相关接口---------------------------------------------------------------------------
    /**
     * 用户获取已绑定的手机号码
     */
    public static final String phones="/v1/users/phones";

    /**
     * 用户添加手机号
     */
    public static final String add_phone="/v1/users/add_phone";

    /**
     * 用户移除手机号
     */
    public static final String remove_phone="/v1/users/remove_phone";


    //DT-9860设备管理相关接口
        //获取设备信息(dt_9860)
        public static final String devices_info_dt9860="/v1/dt9860/devices/devices_info";
        /**
         * DT-9860设置设备参数
         *
         */
        public static final String set_parameter_dt9860="/v1/dt9860/devices/setting/device";
}
