/*
 * Wraps the endpoints of AiAttendanceService for accounts, phone and email bindings, devices,
 * measurement data, alerts, exports, feedback and file download, and turns each into an
 * asynchronous request whose outcome goes to one RequestListener. Each BaseObserver-based method
 * follows the same path: it creates the service proxy, adds the current access token where the
 * endpoint takes one, subscribes on the computation scheduler and observes on the instance's
 * scheduler. It then wraps the result or the ErrorApi failure in a ConnectMsgObj tagged with a
 * RequestEnum value. The login methods are the only code that writes the static token and user id,
 * which getToken and getUserId read, with HealthNetConfig as the fallback. File download works
 * differently: it subscribes on the io scheduler, saves the raw body to disk inside a map step and
 * reports through a plain Observer.
 */
package com.example.cem.temyunhttp;

import android.content.Context;
import android.text.TextUtils;

import com.example.cem.temyunhttp.base.AiAttendanceService;
import com.example.cem.temyunhttp.base.BaseObserver;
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
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.FileUtils;
import com.example.cem.temyunhttp.help.RequestEnum;
import com.example.cem.temyunhttp.help.RetrofitUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each instance holds one listener and one delivery scheduler, but the token and user id are
 * static, so a login made through any instance changes the credentials that every other instance
 * sends from then on. The request methods return at once and keep none of the subscriptions they
 * create, so a request already in flight cannot be cancelled from here and its answer still
 * reaches the listener later, even if the caller has moved on.
 */
public class CEMRequestLib {

    /**
     * Written only by the success handlers of login and loginForEmail and their overloads, and
     * read first by getToken. While it is null or empty, getToken falls back to the value held by
     * HealthNetConfig. Being static, it outlives any single CEMRequestLib and is shared by all of
     * them within the process.
     */
    private static String access_token;
    /**
     * Has the same life cycle as access_token: it is written on each successful login and read
     * through getUserId, which change_password uses to fill ChangePWBody. An empty string counts
     * as absent here, exactly as null does, and triggers the HealthNetConfig fallback.
     */
    private static String userId;
    /**
     * A single process-wide Context: setContext replaces it for every instance, and the last call
     * wins. The field is public as well as static, so code elsewhere can also assign it directly
     * without going through the setter.
     */
    public static Context context ;

    /**
     * Returns whatever setContext or a direct assignment last stored, or null if neither has
     * happened yet in this process.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Writes the static field, not an instance field, so calling this through any instance or
     * through the class has the same effect on everyone.
     */
    public static void setContext(Context context) {
        CEMRequestLib.context = context;
    }

    /**
     * The single callback through which every request reports. Each ConnectMsgObj carries a
     * RequestEnum tag, an ErrorApi status and a payload: the parsed response on Success, null on
     * BaseObserver failures, and the exception message string on LoadFile failures. Several
     * methods share a tag, such as all register or login overloads, so the tag alone does not
     * always tell which method answered, and the payload must be cast according to the tag.
     */
    public interface RequestListener {
        void CemNetworkResponse(ConnectMsgObj object);
    }

    /**
     * Each callback checks this for null first. With a null listener, requests are still sent and
     * a login still stores the credentials, but every result, success or failure, is silently
     * dropped.
     */
    private RequestListener requestListener;
    /**
     * Main thread by default, so the listener may touch views directly.
     */
    private Scheduler defaultSchedulers = AndroidSchedulers.mainThread();

    /**
     * Keeps the main-thread default for delivering results, so listener callbacks arrive on the
     * Android main thread.
     */
    public CEMRequestLib(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    //自定义一个scheduler
    public CEMRequestLib(RequestListener requestListener, Scheduler mScheduler) {
        // Replaces the main-thread default. Callbacks then run on the given scheduler, so a
        // listener that touches views must switch to the main thread itself.
        this.requestListener = requestListener;
        this.defaultSchedulers = mScheduler;
    }

    /**
     * 获取验证码接口
     * @param phone
     */
    public void getverifycode(String phone) {
        // Each request method is one chain: create the service proxy, subscribe on the computation
        // scheduler, observe on defaultSchedulers so onSuccess and onFailure run there. The method
        // returns before the response arrives. This call passes no token, unlike most methods
        // further down.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getverifycode(
                phone).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<Boolean>() {
            // Receives the Boolean payload BaseObserver hands over and forwards it unchanged under
            // GetVerifyCode with ErrorApi.Success.
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCode, ErrorApi.Success, aBoolean));
                }
            }

            // A failure carries the ErrorApi value that BaseObserver supplies and a null payload.
            // The Throwable itself is not passed on, so the listener sees only the ErrorApi value.
            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCode, errorApi, null));
                }
            }
        });
    }

    /**
     * 邮箱获取验证码接口
     *
     */
    public void getverifycodeForEmail(String email, String language) {
        // TextUtils.isEmpty treats null and "" alike, so either is replaced with "zh". Example: a
        // null language sends "zh", "en" is sent unchanged, and a string of spaces is not empty by
        // this test and goes out as is.
        if(TextUtils.isEmpty(language))  language = "zh";
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getverifycodeForEmail(
                email, language).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<Boolean>() {
            // Reported under GetVerifyCodeEmail, a tag separate from the phone variant, so the
            // listener can tell which channel the code went to.
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCodeEmail, ErrorApi.Success, aBoolean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetVerifyCodeEmail, errorApi, null));
                }
            }
        });
    }

        /**
         * 注册接口
         */
    public void register(String account, String pw, String phone) {
        // First of three register overloads plus registerForEmail, all reporting
        // RequestEnum.Register, so the listener cannot tell them apart by tag. This one sends only
        // account, password and phone. No register handler stores a token or user id; only the
        // login handlers do that.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).register(
                new RegisterBody(account, pw, phone)).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean bean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, ErrorApi.Success, bean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, errorApi, null));
                }
            }
        });
    }
    /**
     * Adds the verification code and device details to the body. The platform argument of
     * RegisterBody is fixed to "Android" here rather than taken from the caller.
     */
    public void register(String account, String pw, String phone, String code, String brand,
                         String model, String version, String language) {
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).register(
                new RegisterBody(account, pw, phone, code, "Android", brand, model, version,
                        language)).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean bean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, ErrorApi.Success, bean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, errorApi, null));
                }
            }
        });
    }
    /**
     * Same as the previous overload with nation added as the last RegisterBody argument; platform
     * is again fixed to "Android".
     */
    public void register(String account, String pw, String phone, String code, String brand,
                         String model, String version, String language, String nation) {
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).register(
                new RegisterBody(account, pw, phone, code, "Android", brand, model, version,
                        language, nation)).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean bean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, ErrorApi.Success, bean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, errorApi, null));
                }
            }
        });
    }

    /**
     * 邮箱注册接口
     * @param email 邮箱
     * @param pw    密码
     * @param code  验证码
     */
    public void registerForEmail(String email, String pw, String code) {
        // Uses the same register endpoint as phone registration, with a four-argument RegisterBody
        // whose first argument is blank and whose others are the email, password and code. Success
        // is reported under Register, the same tag as the phone overloads.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).register(
                new RegisterBody("", email, pw, code)).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean bean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, ErrorApi.Success, bean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Register, errorApi, null));
                }
            }
        });
    }

    /**
     * 登录接口
     */
    public void login(String account, String pw) {
        // On success the user id and token go into both the static fields and the HealthNetConfig
        // singleton before the listener is called. A listener that starts a token-bearing request
        // from inside this callback therefore already sends the new token. On failure the
        // previously stored credentials are left as they were.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(
                new LoginBody(account, pw)).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The static fields are written first, then the config. If the response
                        // carries a null or empty token, the static field is empty and getToken
                        // falls through to HealthNetConfig, which receives that same value right
                        // after, so later calls send it.
                        userId = bean.getUserId();
                        access_token = bean.getAccess_token();
                        HealthNetConfig.getInstance().setUserID(bean.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(bean.getAccess_token());
                        if (null != requestListener) {
                            // The whole LoginBean is passed as the payload, so the listener can
                            // read more than the two fields stored here.
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 邮箱登录
     * @param email 邮箱
     * @param pw    密码
     */
    public void loginForEmail(String email, String pw) {
        // Email login posts to the same login endpoint with a LoginBody whose first argument is
        // blank. It stores credentials and reports under RequestEnum.Login exactly like the
        // account-based login.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(
                new LoginBody("", email, pw)).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        userId = bean.getUserId();
                        access_token = bean.getAccess_token();
                        HealthNetConfig.getInstance().setUserID(bean.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(bean.getAccess_token());
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi, null));
                        }
                    }
                });
    }

    /**
     * Adds a code, brand and version to the body, with the platform argument fixed to "Android".
     * Success handling is the same as for the two-argument login, including the order of storing
     * before notifying.
     */
    public void login(String account, String pw, String code, String brand, String version) {
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(
                new LoginBody(account, pw, code, "Android", brand, version)).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        userId = bean.getUserId();
                        access_token = bean.getAccess_token();
                        HealthNetConfig.getInstance().setUserID(bean.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(bean.getAccess_token());
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi, null));
                        }
                    }
                });
    }

    /**
     * The widest login overload, adding email and nation after version. It reports under the same
     * Login tag as the other three.
     */
    public void login(String account, String pw, String code, String brand, String version,
                      String email, String nation) {
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).login(
                new LoginBody(account, pw, code, "Android", brand, version,
                        email, nation)).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        userId = bean.getUserId();
                        access_token = bean.getAccess_token();
                        HealthNetConfig.getInstance().setUserID(bean.getUserId());
                        HealthNetConfig.getInstance().setAccess_token(bean.getAccess_token());
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, ErrorApi.Success, bean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Login, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 修改绑定手机号
     * @param mobile
     * @param code
     */
    public void change_mobile(String mobile, String code) {
        // Token-bearing calls like this one read getToken when the method is called, because the
        // token is an argument to the service method. A login that finishes later does not change
        // the token of a request already built.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_mobile(
                getToken(), mobile, code).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeMobile, ErrorApi.Success, aBoolean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeMobile, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 修改绑定邮箱
     * @param email
     * @param code
     */
    public void change_email(String email, String code) {
        // Same shape as change_mobile with an email instead of a mobile number, reported as
        // ChangeEmail with a Boolean payload.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_email(
                getToken(), email, code).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeEmail, ErrorApi.Success, aBoolean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeEmail, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 修改密码
     */
    public void change_password(String oldpw, String newpw) {
        // Sends the user id in the body and the token as a separate argument; both come from the
        // static fields when set, otherwise from HealthNetConfig. Before any login in this
        // process, the values HealthNetConfig holds are sent.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_password(
                getToken(),new ChangePWBody(getUserId(),oldpw,newpw)).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangePassword, ErrorApi.Success, aBoolean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangePassword, errorApi, null));
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    public void forget_password(String phone) {
        // Sends whatever token getToken yields at call time along with the phone number, even when
        // no login has happened in this process.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).forget_password(
                getToken(),phone).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ForgetPassword, ErrorApi.Success, aBoolean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ForgetPassword, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 忘记密码 邮箱修改
     */
    public void email_forget_password(String email, String language) {
        // Same language default as getverifycodeForEmail: null or "" becomes "zh". Unlike
        // forget_password, no token is sent.
        if(TextUtils.isEmpty(language))  language = "zh";
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).email_forget_password(
                email,language).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Email_ForgetPassword, ErrorApi.Success, aBoolean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Email_ForgetPassword, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 修改用户名
     */
    public void change_username(String username) {
        // Sends only the token and the new name; the result is a Boolean reported as
        // ChangeUsername.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).change_username(
                getToken(), username).subscribeOn(Schedulers.computation()).
                observeOn(defaultSchedulers).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeUsername, ErrorApi.Success, aBoolean));
                }
            }

            @Override
            public void onFailure(Throwable e, ErrorApi errorApi) {
                if (null != requestListener) {
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ChangeUsername, errorApi, null));
                }
            }
        });
    }







    /**
     * 获取最新数据
     */
    public void latest_datas(int page, int rows, long dateTime, String timeZone, String version) {
        // page, rows and dateTime are passed through unchanged. Only this variant takes a version
        // argument.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).latest_datas(
                getToken(), page, rows, dateTime, timeZone, version).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<NewDataBean>() {
                    // The payload is a NewDataBean. The dt270gt, dt182e and dt9860 latest-data
                    // calls each deliver their own bean type under their own tag, so the listener
                    // must cast according to the RequestEnum value it receives.
                    @Override
                    public void onSuccess(NewDataBean newDataBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas, ErrorApi.Success, newDataBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取最新数据
     */
    public void latest_datas_dt270gt(int page, int rows, long dateTime, String timeZone) {
        // The dt270gt variant takes no version argument, only timeZone.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).latest_datas_dt270gt(
                getToken(), page, rows, dateTime, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<NewDT270Data>() {
                    // Delivers a NewDT270Data under LatestDatas_dt270gt, a different type from the
                    // generic latest_datas.
                    @Override
                    public void onSuccess(NewDT270Data newDataBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt270gt, ErrorApi.Success, newDataBean));
                        }
                    }

                    // Failure of the dt270gt variant is tagged separately from the generic one, so
                    // the two can be in flight together without their errors being confused.
                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt270gt, errorApi, null));
                        }
                    }
                });
    }





    /**
     * 获取曲线数据
     *
     * @param timeZone  时区
     * @param version 版本
     */
    public void curve_datas(String deviceId, String date, long syncTime, String timeZone, String version) {
        // syncTime is sent as a long. timeZone and version are sent as strings exactly as given.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas(
                getToken(), deviceId, date, syncTime, timeZone, version).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DatasHistoryBean>() {
                    // The generic curve call delivers a DatasHistoryBean, whereas the dt270gt,
                    // dt270kt, dt182e and dt9860 curve calls each deliver their own history type.
                    @Override
                    public void onSuccess(DatasHistoryBean historyBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas, ErrorApi.Success, historyBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取曲线数据
     *
     * @param timeZone  时区
     */
    public void curve_datas_dt270gt(String deviceId, String date, long syncTime, String timeZone) {
        // No version argument here.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas_dt270gt(
                getToken(), deviceId, date, syncTime, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT270HistoryData>() {
                    // Delivers DT270HistoryData under CurveDatas_dt270gt.
                    @Override
                    public void onSuccess(DT270HistoryData historyBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270gt, ErrorApi.Success, historyBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270gt, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取曲线数据
     *
     * @param timeZone  时区
     */
    public void curve_datas_dt270kt(String deviceId, String date, long syncTime, String timeZone) {
        // The KT variant takes the same arguments in the same order as the dt270gt curve call and
        // differs only in endpoint, result type DT270KTHistoryData and tag CurveDatas_dt270kt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas_dt270kt(
                getToken(), deviceId, date, syncTime, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT270KTHistoryData>() {
                    @Override
                    public void onSuccess(DT270KTHistoryData historyBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270kt, ErrorApi.Success, historyBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt270kt, errorApi, null));
                        }
                    }
                });
    }



    /**
     * 导出某天最多一份数据
     */
    public void export_data_dt270gt(String deviceId, String date, String endDate, String language, String timeZone, int tempType) {
        // This overload and the one without endDate both report ExportData_dt270gt, so the listener
        // cannot tell them apart.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data_dt270gt(
                getToken(), deviceId, date, endDate, language, timeZone, tempType).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<String>() {
                    // A successful export delivers a String payload under ExportData_dt270gt.
                    @Override
                    public void onSuccess(String data) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt270gt, ErrorApi.Success, data));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt270gt, errorApi, null));
                        }
                    }
                });
    }




    /**
     * 导出某天最多一份数据
     */
    public void export_data(String deviceId, String date, String timeZone){
        // This short form fills the remaining service arguments itself: a blank language, the
        // version string "v2.4" and tempType 1, in the positions the six-argument overload fills
        // from its caller. Both overloads report ExportData, so the listener cannot tell them
        // apart.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data(
                getToken(), deviceId, date,"", timeZone,"v2.4",1).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, ErrorApi.Success, url));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 导出某天最多一份数据
     */
    public void export_data(String deviceId, String date, String language, String timeZone, String version, int tempType){
        // language and timeZone go out as strings, unchanged. tempType is passed through as an int.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data(
                getToken(), deviceId, date, language, timeZone, version, tempType).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<String>() {
                    // Same endpoint and tag as the short overload, with every argument supplied by
                    // the caller.
                    @Override
                    public void onSuccess(String url) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, ErrorApi.Success, url));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 导出某天最多一份数据
     */
    public void export_data_dt270gt(String deviceId, String date, String language, String timeZone, int tempType) {
        // Same tag as the overload with endDate.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data_dt270gt(
                getToken(), deviceId, date, language, timeZone, tempType).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<String>() {
                    // The service receives no end date here, while the other dt270gt export
                    // overload passes endDate between date and language.
                    @Override
                    public void onSuccess(String data) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt270gt, ErrorApi.Success, data));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt270gt, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取日期列表
     */
    public void days(String deviceId, String date, String timeZone){
        // The payload is a List of date strings. The dt270gt, dt182e and dt9860 date-list calls
        // differ only in endpoint and tag.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).days(
                getToken(), deviceId, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> days) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days, ErrorApi.Success, days));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取日期列表
     */
    public void days_dt270gt(String deviceId, String date, String timeZone){
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).days_dt270gt(
                getToken(), deviceId, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> days) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt270gt, ErrorApi.Success, days));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt270gt, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 添加采点
     */
    public void add(String deviceId, String location, float longitude, float latitude, String deviceName, String deviceType) {
        // The AddBody here is built from six arguments; add_dt270gt uses an eight-argument AddBody
        // with timeZone and nation added. Longitude and latitude are floats and pass through
        // unchanged.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add(
                getToken(),new AddBody(deviceId,location,longitude,latitude,deviceName,deviceType)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    // A Boolean result is reported under Add.
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add, ErrorApi.Success, aBoolean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 添加采点
     */
    public void add_dt270gt(String deviceId, String location, float longitude, float latitude, String deviceName, String deviceType, String timeZone , String nation) {
        // Same as add, plus timeZone and nation, reported under Add_dt270gt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add_dt270gt(
                getToken(),new AddBody(deviceId,location,longitude,latitude,deviceName,deviceType,timeZone,nation)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt270gt, ErrorApi.Success, aBoolean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt270gt, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取设备列表
     */
    public void getDevices_info(String deviceId) {
        // The result is reported under GetDeviceInfo_dt270 with a DT270DeviceBean payload,
        // whatever the method name suggests.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getDevices_info(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT270DeviceBean>() {
                    @Override
                    public void onSuccess(DT270DeviceBean deviceBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt270, ErrorApi.Success, deviceBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt270, errorApi, null));
                        }
                    }
                });
    }



    /**
     * 获取设备列表
     */
    public void devices_info() {
        // The no-argument overload of devices_info. Both overloads report DevicesInfo with a List
        // of TestDeviceInfo, so the listener cannot tell which one answered.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info(
                getToken()).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<TestDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<TestDeviceInfo> list) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, ErrorApi.Success, list));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取设备列表
     */
    public void devices_info(String deviceId) {
        // deviceId is passed through unchanged.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info(
                getToken(),deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<TestDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<TestDeviceInfo> list) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, ErrorApi.Success, list));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取设备列表
     */
    public void devices_info_dt270gt(String deviceId) {
        // Delivers a DT270DeviceSettingInfo under DevicesInfo_dt270gt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info_dt270gt(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT270DeviceSettingInfo>() {
                    @Override
                    public void onSuccess(DT270DeviceSettingInfo settingInfo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270gt, ErrorApi.Success, settingInfo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270gt, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取设备列表
     */
    public void devices_info_dt270kt(String deviceId) {
        // Delivers a DT270KTDeviceSettingInfo under DevicesInfo_dt270kt; apart from the endpoint
        // and types it mirrors the dt270gt version.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_info_dt270kt(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT270KTDeviceSettingInfo>() {
                    @Override
                    public void onSuccess(DT270KTDeviceSettingInfo settingInfo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270kt, ErrorApi.Success, settingInfo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DevicesInfo_dt270kt, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 设置设备参数
     */
    public void set_parameter_dt270gt(DT270Parameter parameter)
    {
        // The parameter object goes straight to the service as its body argument, with no checks
        // here; the Boolean result is reported as SetParameter_dt270gt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_parameter_dt270gt(
                getToken(), parameter).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isResponse) {
                        if (null != requestListener) {

                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270gt, ErrorApi.Success, isResponse));
                        }
                    }


                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270gt, errorApi, null));
                        }
                    }
                });

    }

    /**
     * 设置设备参数
     */
    public void set_parameter_dt270kt(DT270KTParameter parameter)
    {
        // KT counterpart of set_parameter_dt270gt, taking a DT270KTParameter and reporting under
        // SetParameter_dt270kt.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_parameter_dt270kt(
                getToken(), parameter).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isResponse) {
                        if (null != requestListener) {

                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270kt, ErrorApi.Success, isResponse));
                        }
                    }


                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt270kt, errorApi, null));
                        }
                    }
                });

    }

    /**
     * 获取终端推送信息
     * @param sn
     */
    public void push_config_info(String sn) {
        // Looks up push settings by sn and delivers a PushData under PushConfigInfo.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).push_config_info(
                getToken(), sn).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<PushData>() {
                    @Override
                    public void onSuccess(PushData pushData) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.PushConfigInfo, ErrorApi.Success, pushData));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.PushConfigInfo, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 设置推送信息
     * @param pushMsg
     */
    public void set_push_config(PushConfigBean pushMsg) {
        // Sends the whole PushConfigBean as the body; a Boolean result is reported as
        // Set_push_config.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_push_config(
                getToken(), pushMsg).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isResponse) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Set_push_config, ErrorApi.Success, isResponse));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Set_push_config, errorApi, null));
                        }
                    }
                });
    }



    /**
     * 设备报警信息
     */
    public void dt270_alerts(String deviceID, String date, String timeZone) {
        // Delivers a DT270AlartBean under DT270Alerts.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).dt270_alerts(
                getToken(), deviceID, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT270AlartBean>() {
                    @Override
                    public void onSuccess(DT270AlartBean alartBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Alerts, ErrorApi.Success, alartBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Alerts, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 设备某种报警信息的数量
     * @param deviceId
     * @param date
     * @param timeZone
     */
    public void amount(String deviceId, String date, String timeZone) {
        // Sends the same arguments as dt270_alerts but delivers an Integer under DT270Amount.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).amount(
                getToken(), deviceId, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer amount) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Amount, ErrorApi.Success, amount));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Amount, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 下载点
     */
    public void measure_point(String deviceId, String location, float longitude, float latitude, String deviceName) {
        // The measure point is sent as a TestDeviceInfo built from five values, the same type
        // devices_info returns in its list. A Boolean result is reported as MeasurePoint.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).measure_point(
                getToken(), new TestDeviceInfo(deviceId, location, longitude, latitude,deviceName)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bool) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.MeasurePoint, ErrorApi.Success, bool));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.MeasurePoint, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 删除绑定的采点
     */
    public void remove(String deviceId) {
        // deviceId is passed through unchanged.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).remove(
                getToken(),deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    // A Boolean result is reported under Remove.
                    @Override
                    public void onSuccess(Boolean bool) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove, ErrorApi.Success, bool));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 已读
     * @param deviceId
     * @param ids
     */
    public void read(String deviceId, List<Long> ids) {
        // The ReadBody pairs one device id with a list of ids; an empty list is still sent. The
        // Integer result is reported under DT270Read.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).read(
                getToken(), new ReadBody(deviceId, ids)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Read, ErrorApi.Success, count));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT270Read, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 删除数据
     * @param deviceId
     * @param ids
     */
    public void delete_data(String deviceId, List<Long> ids) {
        // Same body shape as read, using DeleteBody; the Integer result is reported under
        // DeleteData.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).delete_data(
                getToken(),new DeleteBody(deviceId,ids)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DeleteData, ErrorApi.Success, count));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DeleteData, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 用户反馈
     * @param files
     */
    public void faultsubmit(List<String> files, String deviceId,String description, long happenedTime, String contact) {
        // The proxy is kept in a local because it is used only after the part map is built.
        AiAttendanceService api = RetrofitUtils.getRetrofit().create(AiAttendanceService.class);
        // Keys become part names in the multipart request. HashMap keeps no order, so the file
        // parts may go out in any order.
        Map<String, RequestBody> map = new HashMap<>();
        // An empty list sends the request with no file parts. A null list throws
        // NullPointerException here, before anything is sent and without reaching the listener.
        for(String path: files){
            // Building a File does not check that the path exists. OkHttp reads a File body only
            // while writing the request, so a missing file fails then, not here.
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // The embedded quotes close the part name and add a filename attribute. Example: for
            // /a/x.jpg the key gives the header form-data; name="file"; filename="x.jpg". Two
            // paths with the same file name, such as /a/x.jpg and /b/x.jpg, produce identical
            // keys, so the second put replaces the first and only one part is sent.
            map.put("file\"; filename=\"" + file.getName(), body);
        }
        // Token, device id, description, happenedTime, a long passed unchanged, and contact go as
        // separate arguments along with the file parts.
        api.faultsubmit(getToken(),deviceId,description,happenedTime,contact,map).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bool) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Faultsubmit, ErrorApi.Success, bool));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Faultsubmit, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取绑定的手机号列表
     */
    public void phones() {
        // Delivers the bound numbers as a List of strings under Phones.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).phones(
                getToken()).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Phones, ErrorApi.Success, list));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Phones, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 添加绑定手机号
     */
    public void add_phone(String phone) {
        // Boolean result reported under Add_phone; remove_phone is the same with the Remove_phone
        // tag.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add_phone(
                getToken(),phone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_phone, ErrorApi.Success, bo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_phone, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 删除绑定的手机号
     */
    public void remove_phone(String phone) {
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).remove_phone(
                getToken(),phone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove_phone, ErrorApi.Success, bo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Remove_phone, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 下载文件 传路径保存本地
     */
    public void loadFileToPath(String url,String save,String saveName ){
        // It uses a plain Observer, not BaseObserver, so results do not pass through ErrorApi
        // mapping. The body is read and saved on the io thread; the listener is answered on
        // defaultSchedulers.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).download(url).
                subscribeOn(Schedulers.io()).map(new Func1<ResponseBody, ConnectMsgObj>() {
            // Runs on the io thread, because map comes after subscribeOn(io) and before observeOn.
            // The whole body is therefore read and written to disk off the caller's thread.
            @Override
            public ConnectMsgObj call(ResponseBody body) {
                // save does not throw on IO failure. It returns a LoadFile message with
                // Unknown_Error, which reaches onNext, not onError, so onError sees only failures
                // of the download itself or unchecked exceptions.
                return save(body, save, saveName);
            }
        }).observeOn(defaultSchedulers).subscribe(new Observer<ConnectMsgObj>() {
            // Nothing is done on completion because the single onNext already carries the outcome.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != requestListener) {
                    // The payload here is the exception message string, which may be null.
                    requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LoadFile, ErrorApi.Unknown_Error, e.getMessage()));
                }
            }

            @Override
            public void onNext(ConnectMsgObj msg) {
                if (null != requestListener) {
                    // Forwards the ConnectMsgObj from save unchanged, whether it holds Success
                    // with a path or Unknown_Error with a message.
                    requestListener.CemNetworkResponse(msg);
                }
            }
        });

    }

    /** Saves a downloaded body as save/saveName; the LoadFile answer carries the file's path. */
    private static ConnectMsgObj save(ResponseBody body, String save, String saveName) {
        // The two nested tries separate a failed read from a failed write, but both return the
        // same LoadFile Unknown_Error with the exception text, so the listener cannot tell which
        // step failed.
        try {
            // bytes() loads the entire response into memory before anything is written, so a large
            // download needs that much heap.
            byte[] bytes  = body.bytes();
            try {
                FileUtils.saveFile(bytes,save,saveName);
                // Example: save "/data/dl" and saveName "r.csv" give "/data/dl/r.csv" on Android,
                // whose separator is "/". The path is built by joining strings, not read back from
                // saveFile.
                String path = save+ File.separator+ saveName;
                return new ConnectMsgObj(RequestEnum.LoadFile, ErrorApi.Success, path);
            } catch (IOException e) {
                // printStackTrace only logs; the failure still reaches the listener through the
                // returned message.
                e.printStackTrace();
                return new ConnectMsgObj(RequestEnum.LoadFile, ErrorApi.Unknown_Error, e.getMessage());
            }
        }catch (IOException e){
            e.printStackTrace();
            return new ConnectMsgObj(RequestEnum.LoadFile, ErrorApi.Unknown_Error, e.getMessage());
        }
    }

    /**
     * 获取最新数据
     */
    public void latest_datas_dt182e(int page, int rows, long date, String timeZone) {
        // date is a long. There is no version argument.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).latest_datas_dt182e(
                getToken(), page, rows, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<NewDT182eData>() {
                    // Delivers NewDT182eData under LatestDatas_dt182e.
                    @Override
                    public void onSuccess(NewDT182eData newDT182eData) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt182e, ErrorApi.Success, newDT182eData));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt182e, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取曲线数据
     *
     * @param sn  唯一标识
     * @param date  日期
     * @param syncTime 同步时间戳
     */
    public void curve_datas_dt182e(String sn, String date, long syncTime, String timeZone) {
        // The service receives sn, date, syncTime and timeZone in this order. Keep it when editing.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas_dt182e(
                getToken(), sn, date, syncTime, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT182eHistoryData>() {
                    // Delivers DT182eHistoryData under CurveDatas_dt182e.
                    @Override
                    public void onSuccess(DT182eHistoryData historyBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt182e, ErrorApi.Success, historyBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt182e, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取日期列表
     */
    public void days_dt182e(String deviceId, String date, String timeZone){
        // deviceId is sent first, then date and timeZone.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).days_dt182e(
                getToken(), deviceId, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<String>>() {
                    // Delivers the date list under Days_dt182e.
                    @Override
                    public void onSuccess(List<String> days) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt182e, ErrorApi.Success, days));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt182e, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 添加采点
     */
    public void add_dt182e(String sn, String location, float longitude, float latitude, String deviceName, String deviceType, String timeZone , String nation) {
        // sn is the first parameter here but the last Add182eBody argument. The payload
        // is a DT182eDeviceIdBean, not a Boolean.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add_dt182e(
                getToken(),new Add182eBody(location,longitude,latitude,deviceName,deviceType,timeZone,nation,sn)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT182eDeviceIdBean>() {
                    @Override
                    public void onSuccess(DT182eDeviceIdBean bo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt182e, ErrorApi.Success, bo));
                        }
                    }

                    // Failure is reported under Add_dt182e with a null payload, so no device id
                    // bean is available then.
                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt182e, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取设备列表
     */
    public void getDT182eDevices_info(String deviceId) {
        // Calls the service method getDevices182e_info and reports GetDeviceInfo_dt182 with a
        // DT182eDeviceBean payload.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getDevices182e_info(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT182eDeviceBean>() {
                    @Override
                    public void onSuccess(DT182eDeviceBean deviceBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt182, ErrorApi.Success, deviceBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt182, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取设备列表
     */
    public void devices_settinginfo_dt182e(String deviceId) {
        // The service method is spelled devices_setinginfo_dt182e. The result is a
        // DT182eDeviceSettingInfo under SettingDevicesInfo_dt182.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_setinginfo_dt182e(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT182eDeviceSettingInfo>() {
                    @Override
                    public void onSuccess(DT182eDeviceSettingInfo settingInfo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SettingDevicesInfo_dt182, ErrorApi.Success, settingInfo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SettingDevicesInfo_dt182, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 设置设备参数
     */
    public void set_parameter_dt182e(DT182eParameter parameter)
    {
        // Sends the DT182eParameter unchanged as the body and reports a Boolean under
        // SetParameter_dt182e.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_parameter_dt182e(
                getToken(), parameter).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isResponse) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt182e, ErrorApi.Success, isResponse));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt182e, errorApi, null));
                        }
                    }
                });

    }
    /**
     * 导出某天最多一份数据
     */
    public void export_data_dt182e(String sn, String date, String endDate, String language, String timeZone, int tempType){
        // The argument order is the same as in the ranged dt270gt export.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).export_data_dt182e(
                getToken(), sn, date, endDate, language, timeZone, tempType).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<String>() {
                    // A successful export delivers a String under ExportData_dt182e.
                    @Override
                    public void onSuccess(String url) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt182e, ErrorApi.Success, url));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.ExportData_dt182e, errorApi, null));
                        }
                    }
                });
    }

    /**
     * Fetches the latest DT9860 data. page, rows and date pass through unchanged. There is no
     * version argument.
     */
    public void latest_datas_dt9860(int page, int rows, long date, String timeZone) {
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).latest_datas_dt9860(
                getToken(), page, rows, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<NewDT9860Data>() {
                    // Delivers NewDT9860Data under LatestDatas_dt9860.
                    @Override
                    public void onSuccess(NewDT9860Data data) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt9860, ErrorApi.Success, data));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDatas_dt9860, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 添加采点
     */
    public void add_dt9860(String sn, String location, float longitude, float latitude, String deviceName, String deviceType, String timeZone , String nation) {
        // As in add_dt182e, sn moves from first parameter to last body argument. The
        // payload is a DT9860DeviceIdBean.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).add_dt9860(
                getToken(),new Add9860Body(location,longitude,latitude,deviceName,deviceType,timeZone,nation,sn)).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT9860DeviceIdBean>() {
                    @Override
                    public void onSuccess(DT9860DeviceIdBean bo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt9860, ErrorApi.Success, bo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Add_dt9860, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 获取设备列表
     */
    public void getDT9860Devices_info(String deviceId) {
        // Calls getDevices9860_info and reports GetDeviceInfo_dt9860 with a DT9860DeviceBean.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).getDevices9860_info(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT9860DeviceBean>() {
                    @Override
                    public void onSuccess(DT9860DeviceBean deviceBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt9860, ErrorApi.Success, deviceBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.GetDeviceInfo_dt9860, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 获取设备列表
     */
    public void devices_settinginfo_dt9860(String deviceId) {
        // The service method is spelled devices_setinginfo_dt9860; it delivers a
        // DT9860DeviceSettingInfo under SettingDevicesInfo_dt9860.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_setinginfo_dt9860(
                getToken(), deviceId).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT9860DeviceSettingInfo>() {
                    @Override
                    public void onSuccess(DT9860DeviceSettingInfo settingInfo) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SettingDevicesInfo_dt9860, ErrorApi.Success, settingInfo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SettingDevicesInfo_dt9860, errorApi, null));
                        }
                    }
                });
    }

    /**
     * 设置设备参数
     */
    public void set_parameter_dt9860(DT9860Parameter parameter)
    {
        // Sends the DT9860Parameter unchanged and reports a Boolean under SetParameter_dt9860.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).set_parameter_dt9860(
                getToken(), parameter).subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isResponse) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt9860, ErrorApi.Success, isResponse));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.SetParameter_dt9860, errorApi, null));
                        }
                    }
                });

    }

    /**
     * 获取曲线数据
     *
     * @param sn  唯一标识
     * @param date  日期
     * @param syncTime 同步时间戳
     */
    public void curve_datas_dt9860(String sn, String date, long syncTime, String timeZone) {
        // The argument order to the service is sn, date, syncTime, timeZone.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).curve_datas_dt9860(
                getToken(), sn, date, syncTime, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT9860HistoryData>() {
                    // Delivers DT9860HistoryData under CurveDatas_dt9860.
                    @Override
                    public void onSuccess(DT9860HistoryData historyBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt9860, ErrorApi.Success, historyBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.CurveDatas_dt9860, errorApi, null));
                        }
                    }
                });
    }


    /**
     * Fetches the date list for a DT9860.
     */
    public void days_dt9860(String sn, String date, String timeZone) {
        // Takes sn where days_dt182e takes deviceId; both are sent in the first position after the
        // token, and the result is reported under Days_dt9860.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).days_dt9860(
                getToken(), sn, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> days) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt9860, ErrorApi.Success, days));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.Days_dt9860, errorApi, null));
                        }
                    }
                });
    }


    /**
     * 设备报警信息
     */
    public void dt9860_alerts(String deviceID, String date, String timeZone) {
        // The payload is a DT9860AlartBean.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).dt9860_alerts(
                getToken(), deviceID, date, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<DT9860AlartBean>() {
                    @Override
                    public void onSuccess(DT9860AlartBean alartBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT9860Alerts, ErrorApi.Success, alartBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.DT9860Alerts, errorApi, null));
                        }
                    }
                });
    }







    /**
     * 获取最新数据
     */
    public void devices_latest_datas(int page, int rows, String timeZone) {
        // timeZone is passed through unchanged. The payload is a NewDeviceData.
        RetrofitUtils.getRetrofit().create(AiAttendanceService.class).devices_latest_datas(
                getToken(), page, rows, timeZone).
                subscribeOn(Schedulers.computation()).observeOn(defaultSchedulers).
                subscribe(new BaseObserver<NewDeviceData>() {
                    // Unlike latest_datas, no date argument is sent here; the result is reported
                    // under LatestDeviceDatas.
                    @Override
                    public void onSuccess(NewDeviceData newDataBean) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDeviceDatas, ErrorApi.Success, newDataBean));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, ErrorApi errorApi) {
                        if (null != requestListener) {
                            requestListener.CemNetworkResponse(new ConnectMsgObj(RequestEnum.LatestDeviceDatas, errorApi, null));
                        }
                    }
                });
    }






    //get方法的参数
    private String getToken() {
        // Prefers the token stored by a login in this process; null or "" falls back to
        // HealthNetConfig. Example: right after the process starts, access_token is null, so the
        // config value is sent; after a login both hold the same value. The result itself is not
        // checked and is sent as is.
        if (TextUtils.isEmpty(access_token))
            return HealthNetConfig.getInstance().getAccess_token();
        else
            return access_token;
    }

    //userid的参数
    private String getUserId() {
        // Same fallback rule as getToken, applied to the user id.
        if (TextUtils.isEmpty(userId))
            return HealthNetConfig.getInstance().getUserID();
            // Reached only when userId is non-empty, because the if above returns early otherwise.
            return userId;
    }

}
