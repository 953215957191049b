/*
 * Declares, as a Retrofit service interface, the HTTP API a client uses for accounts (verification
 * codes, registration, login, profile and password changes), binding and configuring devices,
 * latest readings, month and day history, alarms, data export, fault reports and file download.
 * Each method maps one call to a GET or POST on a fixed path. Calls after login pass the user's
 * token as the access_token query parameter. Bean objects are sent as bodies through the converter
 * registered on the Retrofit instance. Device families (dt182, dt270gt with its kt variant,
 * dt9860) use their own path prefixes, while the prefix-less paths serve the generic device list
 * and data. Every reply except the raw download is parsed into BaseResponse carrying the declared
 * payload type.
 */
package com.example.cem.temyunhttp.base;

import com.example.cem.temyunhttp.bean.DT182eDeviceBean;
import com.example.cem.temyunhttp.bean.DT182eDeviceIdBean;
import com.example.cem.temyunhttp.bean.DT182eDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT182eHistoryData;
import com.example.cem.temyunhttp.bean.DT182eParameter;
import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.example.cem.temyunhttp.bean.DT270DeviceBean;
import com.example.cem.temyunhttp.bean.DT270DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270KTDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTHistoryData;
import com.example.cem.temyunhttp.bean.DT270KTParameter;
import com.example.cem.temyunhttp.bean.DT270Parameter;
import com.example.cem.temyunhttp.bean.DT9860AlartBean;
import com.example.cem.temyunhttp.bean.DT9860DeviceBean;
import com.example.cem.temyunhttp.bean.DT9860DeviceIdBean;
import com.example.cem.temyunhttp.bean.DT9860DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT9860HistoryData;
import com.example.cem.temyunhttp.bean.DT9860Parameter;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.bean.NewDT182eData;
import com.example.cem.temyunhttp.bean.NewDT270Data;
import com.example.cem.temyunhttp.bean.NewDT9860Data;
import com.example.cem.temyunhttp.bean.NewDataBean;
import com.example.cem.temyunhttp.bean.NewDeviceData;
import com.example.cem.temyunhttp.bean.PushConfigBean;
import com.example.cem.temyunhttp.bean.PushData;
import com.example.cem.temyunhttp.bean.RegisterBean;
import com.example.cem.temyunhttp.bean.TestDeviceInfo;
import com.example.cem.temyunhttp.body.Add182eBody;
import com.example.cem.temyunhttp.body.Add9860Body;
import com.example.cem.temyunhttp.body.AddBody;
import com.example.cem.temyunhttp.body.ChangePWBody;
import com.example.cem.temyunhttp.body.DeleteBody;
import com.example.cem.temyunhttp.body.LoginBody;
import com.example.cem.temyunhttp.body.ReadBody;
import com.example.cem.temyunhttp.body.RegisterBody;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface AiAttendanceService {

    /**
     * 获取短信验证码
     * @param mobile 手机号
     */
    @GET("/v1/sms/getverifycode")
    Observable<BaseResponse<Boolean>> getverifycode(@Query("mobile") String mobile);

    /**
     * Email counterpart of getverifycode. It sits under /v1/users/email rather than /v1/sms, takes
     * an account string instead of a mobile number, and also sends a language value. It returns
     * the same Boolean payload. No token is sent, so it can be called before login. If language is
     * null, Retrofit drops that parameter entirely rather than sending an empty value.
     */
    @GET("/v1/users/email/getverifycode")
    Observable<BaseResponse<Boolean>> getverifycodeForEmail(@Query("account") String account,@Query("language")String language);

    /**
     * 获取用户的设备列表
     *
     * @param  token 用户登录成功的token
     */
    @GET("/v1/devices/setting/devices_info")
    Observable<BaseResponse<List<TestDeviceInfo>>> devices_info(@Query("access_token") String token);

    /**
     * 获取指定设备信息
     * @param deviceId 设备ID
     * @param  token 用户登录成功的token
     */
    @GET("/v1/devices/setting/devices_info")
    Observable<BaseResponse<List<TestDeviceInfo>>> devices_info(@Query("access_token") String token, @Query("deviceId") String deviceId);


    /**
     * 获取设备最新数据
     * @param  token 用户登录成功的token
     */
    @GET("/v1/devices/data/latest_data")
    Observable<BaseResponse<NewDeviceData>> devices_latest_datas(@Query("access_token") String token, @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize, @Query("timeZone") String timeZone);

    /**
     * 获取dt270设备设置信息
     * @param deviceId 设备ID
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt270gt/devices/setting/devices_info")
    Observable<BaseResponse<DT270DeviceSettingInfo>> devices_info_dt270gt(@Query("access_token") String token, @Query("deviceId") String deviceId);

    /**
     * 获取dt270-K设备设置信息
     * @param deviceId 设备ID
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt270gt/devices/kt/setting/devices_info")
    Observable<BaseResponse<DT270KTDeviceSettingInfo>> devices_info_dt270kt(@Query("access_token") String token, @Query("deviceId") String deviceId);

    /**
     * 获取dt270设备信息
     * @param deviceId 设备ID
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt270gt/devices/devices_info")
    Observable<BaseResponse<DT270DeviceBean>> getDevices_info(@Query("access_token") String token, @Query("deviceId") String deviceId);

    /**
     * 获取dt270设备最新数据
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt270gt/data/latest/latest_datas")
    Observable<BaseResponse<NewDT270Data>> latest_datas_dt270gt(@Query("access_token") String token, @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize, @Query("time") long time, @Query("timeZone") String timeZone);

    /**
     * 获取dt182e设备最新数据
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt182/data/latest/latest_datas")
    Observable<BaseResponse<NewDT182eData>> latest_datas_dt182e(@Query("access_token") String token, @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize, @Query("time") long time, @Query("timeZone") String timeZone);

    /**
     * 获取设备最新数据
     * @param  token 用户登录成功的token
     */
    @GET("/v1/data/latest/latest_datas")
    Observable<BaseResponse<NewDataBean>> latest_datas(@Query("access_token") String token, @Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize, @Query("time") long time, @Query("timeZone") String timeZone,
                                                       @Query("version")String version);

    /**
     * 获取dt9860设备最新数据
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt9860/data/latest/latest_datas")
    Observable<BaseResponse<NewDT9860Data>> latest_datas_dt9860(@Query("access_token") String token, @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize, @Query("time") long time, @Query("timeZone") String timeZone);

    /**
     * 获取dt9860设备最新数据
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt9860/data/latest/latest_datas")
    Observable<BaseResponse<NewDT9860Data>> latest_datas_dt9860gt(@Query("access_token") String token, @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize, @Query("timeZone") String timeZone);

    /**
     * 获取dt182e设备设置信息
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt182/devices/setting/devices_info")
    Observable<BaseResponse<DT182eDeviceSettingInfo>> devices_setinginfo_dt182e(@Query("access_token") String token, @Query("deviceId") String deviceId);

    /**
     * 获取dt9860设备设置信息
     * @param  token 用户登录成功的token
     */
    @GET("/v1/dt9860/devices/setting/devices_info")
    Observable<BaseResponse<DT9860DeviceSettingInfo>> devices_setinginfo_dt9860(@Query("access_token") String token, @Query("deviceId") String deviceId);

    /**
     * 下载文件
     *
     * @param url   远程url
     *
     */
    @Streaming
    @GET()
    Observable<ResponseBody> download(@Url String url);

    /**
     * 用户注册
     * @param registerBody 注册信息
     */
    @POST("/v1/users/register")
    Observable<BaseResponse<RegisterBean>> register(@Body() RegisterBody registerBody);

    /**
     * 用户登录
     * @param loginBody 账号密码
     */
    @POST("/v1/users/login")
    Observable<BaseResponse<LoginBean>> login(@Body() LoginBody loginBody);

    /**
     * Binds a dt182e device. It shares the /v1/devices/setting/bind path with add_dt9860, so the
     * server can only tell the two kinds apart from the body content, not from the URL. Unlike add
     * and add_dt270gt, which post to /setting/add and get a Boolean back, this call expects an id
     * bean in the reply. The converter picks DT182eDeviceIdBean purely from this declared return
     * type. If the JSON shape returned for this body does not fit that bean, parsing fails or
     * leaves fields unset. The Observable then errors or emits partial data, depending on the
     * converter.
     */
    @POST("/v1/devices/setting/bind")
    Observable<BaseResponse<DT182eDeviceIdBean>> add_dt182e(@Query("access_token") String token, @Body() Add182eBody addBody);

    /**
     * Same bind endpoint and token handling as add_dt182e, differing only in the Add9860Body
     * request type and the DT9860DeviceIdBean reply type. Because both methods hit one URL,
     * changing this path or body shape affects how the server routes dt9860 bindings.
     */
    @POST("/v1/devices/setting/bind")
    Observable<BaseResponse<DT9860DeviceIdBean>> add_dt9860(@Query("access_token") String token, @Body() Add9860Body addBody);
    /**
     * 绑定设备
     * @param token 用户登录的token
     * @param addBody 设备序列号等信息
     */
    @POST("/v1/devices/setting/add")
    Observable<BaseResponse<Boolean>> add(@Query("access_token") String token, @Body() AddBody addBody);
    /**
     * 添加dt270gt设备
     * @param token 用户登录的token
     * @param addBody 设备序列号等信息
     */
    @POST("/v1/devices/setting/add")
    Observable<BaseResponse<Boolean>> add_dt270gt(@Query("access_token") String token, @Body() AddBody addBody);
    /**
     * 修改信息
     * @param token 用户登录的token
     * @param testDeviceInfo 设置信息
     */
    @POST("/v1/devices/setting/update/measure_point")
    Observable<BaseResponse<Boolean>> measure_point(@Query("access_token") String token, @Body() TestDeviceInfo testDeviceInfo);

    /**
     * 根据月份返回上传过数据的天数
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     */
    @GET("/v1/data/history/month/days")
    Observable<BaseResponse<List<String>>> days(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                @Query("date") String date, @Query("timeZone") String timeZone);

    /**
     * dt182 counterpart of days: the same four query parameters, in the same order, under the
     * /v1/dt182 prefix. It returns the list of days in the given month that hold uploaded data, as
     * strings. The date and timeZone strings are passed through unchanged, so their format must
     * match what the server expects for this prefix.
     */
    @GET("/v1/dt182/data/history/month/days")
    Observable<BaseResponse<List<String>>> days_dt182e(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                       @Query("date") String date, @Query("timeZone") String timeZone);

    /**
     * dt9860 version of the month-days lookup. Its signature is identical to days_dt182e and
     * days_dt270gt, so only the path prefix decides which device family's history is queried. A
     * call made with the wrong method for a device id still compiles and sends a valid-looking
     * request.
     */
    @GET("/v1/dt9860/data/history/month/days")
    Observable<BaseResponse<List<String>>> days_dt9860(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                       @Query("date") String date, @Query("timeZone") String timeZone);
    /**
     * 根据月份返回上传过数据的天数
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     */
    @GET("/v1/dt270gt/data/history/month/days")
    Observable<BaseResponse<List<String>>> days_dt270gt(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                        @Query("date") String date, @Query("timeZone") String timeZone);

    /**
     * 根据日期，返回当天的曲线统计
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     * @param syncTime 同步时间戳
     */
    @GET("/v1/dt182/data/history/curve_datas")
    Observable<BaseResponse<DT182eHistoryData>> curve_datas_dt182e(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                                   @Query("date") String date, @Query("syncTime") long syncTime,
                                                                   @Query("timeZone") String timeZone);

    /**
     * 根据日期，返回当天的曲线统计
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     * @param syncTime 同步时间戳
     */
    @GET("/v1/dt9860/data/history/curve_datas")
    Observable<BaseResponse<DT9860HistoryData>> curve_datas_dt9860(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                                   @Query("date") String date, @Query("syncTime") long syncTime,
                                                                   @Query("timeZone") String timeZone);

    /**
     * 根据日期，返回当天的曲线统计
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     * @param syncTime 同步时间戳
     */
    @GET("/v1/dt270gt/data/history/curve_datas")
    Observable<BaseResponse<DT270HistoryData>> curve_datas_dt270gt(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                                   @Query("date") String date, @Query("syncTime") long syncTime,
                                                                   @Query("timeZone") String timeZone);
    /**
     * 根据日期，返回当天的曲线统计
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     * @param syncTime 同步时间戳
     */
    @GET("/v1/dt270gt/data/history/kt/curve_datas")
    Observable<BaseResponse<DT270KTHistoryData>> curve_datas_dt270kt(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                                     @Query("date") String date, @Query("syncTime") long syncTime,
                                                                     @Query("timeZone") String timeZone);

    /**
     * 根据日期，返回当天的曲线统计
     * @param token 用户登录的token
     * @param deviceId 设备ID
     * @param date 日期
     * @param timeZone 时区
     * @param syncTime 同步时间戳
     * @param version 版本
     */
    @GET("/v1/data/history/curve_datas")
    Observable<BaseResponse<DatasHistoryBean>> curve_datas(@Query("access_token") String token, @Query("deviceId") String deviceId,
                                                           @Query("date") String date, @Query("syncTime") long syncTime,
                                                           @Query("timeZone") String timeZone,@Query("version")String version);

    /**
     * 删除指定数据
     * @param token 用户登录的token
     * @param deleteBody 删除数据的请求体
     */
    @POST("/v1/data/history/delete_data")
    Observable<BaseResponse<Integer>> delete_data(@Query("access_token") String token, @Body DeleteBody deleteBody);

    /**
     * 移除绑定的设备
     * @param token 用户登录的token
     * @param id 设备id
     */
    @GET("/v1/devices/setting/remove")
    Observable<BaseResponse<Boolean>> remove(@Query("access_token") String token, @Query("deviceId") String id);

    /**
     * 更改用户名
     * @param token 用户登录的token
     * @param username 新用户名
     */
    @GET("/v1/users/change_username")
    Observable<BaseResponse<Boolean>> change_username(@Query("access_token") String token, @Query("username") String  username);

    /**
     * 更改手机号
     * @param token 用户登录的token
     * @param mobile 新手机号
     * @param verifycode 验证码
     */
    @GET("/v1/users/change_mobile")
    Observable<BaseResponse<Boolean>> change_mobile(@Query("access_token") String token, @Query("mobile") String  mobile
            , @Query("verifycode") String  verifycode);

    /**
     * 更改邮箱
     * @param token 用户登录的token
     * @param email 新邮箱
     * @param verifycode 验证码
     */
    @GET("/v1/users/change_email")
    Observable<BaseResponse<Boolean>> change_email(@Query("access_token") String token, @Query("email") String email
            , @Query("verifycode") String  verifycode);

    /**
     * 用户忘记密码，通过邮箱找回密码
     * @param email 用户注册的邮箱
     * @param language 语言
     */
    @GET("/v1/users/email/forget_password")
    Observable<BaseResponse<Boolean>> email_forget_password(@Query("email") String email,
                                                            @Query("language")String language);

    /**
     * 用户忘记密码，通过手机号找回密码
     * @param token 用户登录的token
     * @param mobile 用户注册的手机号
     */
    @GET("/v1/users/forget_password")
    Observable<BaseResponse<Boolean>> forget_password(@Query("access_token") String token, @Query("mobile") String mobile);

    /**
     * 修改密码
     * @param token 用户登录的token
     * @param changePWBody 新密码
     */
    @POST("/v1/users/change_password")
    Observable<BaseResponse<Boolean>> change_password(@Query("access_token") String token, @Body()ChangePWBody changePWBody);

    /**
     * 用户故障反馈
     * @param token 用户登录的token
     * @param files 上传的文件
     * @param deviceId 出现故障的设备ID
     * @param description 故障描述
     * @param happenedTime 发生故障的时间戳
     * @param contact 联系人
     */
    @POST("/v1/devices/setting/faultsubmit")
    @Multipart
    Observable<BaseResponse<Boolean>> faultsubmit(@Query("access_token") String token,
                                                                   @Query("deviceId") String deviceId,
                                                                   @Query("description") String description,
                                                                   @Query("happenedTime") long happenedTime,
                                                                   @Query("contact") String contact,
                                                                   @PartMap Map<String, RequestBody> files
    );

    /**
     * 添加手机号
     * @param token 用户登录的token
     * @param mobile 要绑定的手机号
     */
    @GET("/v1/users/add_phone")
    Observable<BaseResponse<Boolean>> add_phone(@Query("access_token") String token, @Query("mobile") String mobile);

    /**
     * 移除手机号
     * @param token 用户登录的token
     * @param mobile 要移除的手机号
     */
    @GET("/v1/users/remove_phone")
    Observable<BaseResponse<Boolean>> remove_phone(@Query("access_token") String token, @Query("mobile") String mobile);

    /**
     * 获取用户绑定的手机号列表
     * @param token 用户登录的token
     */
    @GET("/v1/users/phones")
    Observable<BaseResponse<List<String>>> phones(@Query("access_token") String token);


    /**
     * 设置dt182e设备的功能参数
     * @param token 用户登录的token
     * @param dt182eParameter 需要设置的参数
     * @return 返回是否操作成功
     */
    @POST("/v1/dt182/devices/setting/device")
    Observable<BaseResponse<Boolean>> set_parameter_dt182e(@Query("access_token") String token, @Body()DT182eParameter dt182eParameter);

    /**
     * 设置dt270gt设备的功能参数
     * @param token 用户登录的token
     * @param dt270Parameter 需要设置的参数
     * @return 返回是否操作成功
     */
    @POST("/v1/dt270gt/devices/setting/device")
    Observable<BaseResponse<Boolean>> set_parameter_dt270gt(@Query("access_token") String token, @Body()DT270Parameter dt270Parameter);

    /**
     * 设置dt270-K设备的功能参数
     * @param token 用户登录的token
     * @param dt270KTParameter 需要设置的参数
     * @return 返回是否操作成功
     */
    @POST("/v1/dt270gt/devices/kt/setting/device")
    Observable<BaseResponse<Boolean>> set_parameter_dt270kt(@Query("access_token") String token, @Body()DT270KTParameter dt270KTParameter);

    /**
     * 设置dt9860设备的功能参数
     * @param token 用户登录的token
     * @param dt9860Parameter 需要设置的参数
     * @return 返回是否操作成功
     */
    @POST("/v1/dt9860/devices/setting/device")
    Observable<BaseResponse<Boolean>> set_parameter_dt9860(@Query("access_token") String token, @Body()DT9860Parameter dt9860Parameter);


    /**
     * 设置推送配置
     * @param token 用户登录的token
     * @return 返回是否操作成功
     */
    @POST("/v1/dt270gt/devices/setting/push_config")
    Observable<BaseResponse<Boolean>> set_push_config(@Query("access_token") String token,@Body()PushConfigBean pushConfigBean);

    /**
     * 获取推送配置
     * @param token 用户登录的token
     */
    @GET("/v1/dt270gt/devices/setting/push_config_info")
    Observable<BaseResponse<PushData>> push_config_info(@Query("access_token") String token,@Query("deviceId")String deviceId);

    /**
     * 获取dt182e设备信息
     * @param token 用户登录的token
     * @param deviceId 设备ID
     */
    @GET("/v1/dt182/devices/devices_info")
    Observable<BaseResponse<DT182eDeviceBean>> getDevices182e_info(@Query("access_token") String token, @Query("deviceId") String deviceId);
    /**
     * Fetches the basic device bean for a dt9860 device, mirroring getDevices_info for dt270gt and
     * getDevices182e_info for dt182. It is separate from devices_setinginfo_dt9860, which reads a
     * different path under /setting and returns the settings bean instead. Callers pick between
     * the two by the payload they need.
     */
    @GET("/v1/dt9860/devices/devices_info")
    Observable<BaseResponse<DT9860DeviceBean>> getDevices9860_info(@Query("access_token") String token, @Query("deviceId") String deviceId);

    /*获取未读提醒消息的数量*/
    @GET("/v1/dt270gt/data/alarms/unread/amount")
    Observable<BaseResponse<Integer>> amount(@Query("access_token") String token
            ,@Query("deviceId")String deviceId
            ,@Query("date")String date
            ,@Query("timeZone")String timeZone
    );
    /**
     * Lists dt270gt alert entries for one device and date. It uses the same token, deviceId, date
     * and timeZone parameters as amount, which returns only an Integer count for the same path
     * family. The read method posts to /v1/dt270gt/data/alarms/user/read and also returns an
     * Integer. The unread-count and mark-read endpoints are declared only under the dt270gt
     * prefix.
     */
    @GET("/v1/dt270gt/data/alarms/alerts")
    Observable<BaseResponse<DT270AlartBean>> dt270_alerts(@Query("access_token") String token
            ,@Query("deviceId")String deviceId
            ,@Query("date")String date
            ,@Query("timeZone")String timeZone
    );
    /**
     * dt9860 twin of dt270_alerts. It uses the same four query parameters, but the reply is parsed
     * into DT9860AlartBean. The only differences from the dt270gt call are the /v1/dt9860 prefix
     * and the bean type, so the two Observables cannot be handled by the same typed subscriber.
     */
    @GET("/v1/dt9860/data/alarms/alerts")
    Observable<BaseResponse<DT9860AlartBean>> dt9860_alerts(@Query("access_token") String token
            ,@Query("deviceId")String deviceId
            ,@Query("date")String date
            ,@Query("timeZone")String timeZone
    );
    @GET("/v1/dt270gt/data/history/export_data")
    Observable<BaseResponse<String>> export_data_dt270gt(@Query("access_token") String token,
                                                         @Query("deviceId") String deviceId,
                                                         @Query("date") String date,
                                                         @Query("language") String language,
                                                         @Query("timeZone") String timeZone,
                                                         @Query("tempType") int tempType);
    /**
     * Overload of export_data_dt270gt that adds endDate to ask for a date range on the same path.
     * Java picks between the two overloads by argument count: five Strings plus an int selects the
     * single-date form, and six Strings plus an int selects this one. Passing null as endDate here
     * makes Retrofit omit that parameter, which produces the same request as the single-date
     * overload. The parameters are all positional Strings, so swapping endDate and language still
     * compiles but sends wrong values.
     */
    @GET("/v1/dt270gt/data/history/export_data")
    Observable<BaseResponse<String>> export_data_dt270gt(@Query("access_token") String token,
                                                         @Query("deviceId") String deviceId,
                                                         @Query("date") String date,
                                                         @Query("endDate") String endDate,
                                                         @Query("language") String language,
                                                         @Query("timeZone") String timeZone,
                                                         @Query("tempType") int tempType);
    /**
     * dt182 export. Only the range form with endDate is declared; there is no single-date overload
     * for this prefix. A one-day export therefore passes the same value as date and endDate, or
     * passes null for endDate to drop it from the query. As with the other exports, the result is
     * a String inside BaseResponse and tempType is always sent.
     */
    @GET("/v1/dt182/data/history/export_data")
    Observable<BaseResponse<String>> export_data_dt182e(@Query("access_token") String token,
                                                         @Query("deviceId") String deviceId,
                                                         @Query("date") String date,
                                                         @Query("endDate") String endDate,
                                                         @Query("language") String language,
                                                         @Query("timeZone") String timeZone,
                                                         @Query("tempType") int tempType);
    /**
     * 标记提醒消息为已读
     * @param token 用户登录的token
     * @param readBody  已阅读的消息列表
     */
    @POST("/v1/dt270gt/data/alarms/user/read")
    Observable<BaseResponse<Integer>> read(@Query("access_token") String token
            ,@Body ReadBody readBody
    );

    /**
     * Generic export for the prefix-less data paths. It has no endDate and adds version, placed
     * between timeZone and tempType. Because language, timeZone and version are adjacent String
     * parameters, a call with them in the wrong order compiles and sends mislabeled values. This
     * matches curve_datas and latest_datas, which also carry a version query on the generic paths
     * while the device-specific prefixes do not.
     */
    @GET("/v1/data/history/export_data")
    Observable<BaseResponse<String>> export_data(@Query("access_token") String token,
                                                  @Query("deviceId") String deviceId,
                                                  @Query("date") String date,
                                                  @Query("language") String language,
                                                  @Query("timeZone") String timeZone,
                                                  @Query("version") String version,
                                                  @Query("tempType") int tempType);
}
