/*
 * Turns any Throwable from a request into one ErrorApi category by testing its type in a fixed
 * order and returning the first match. HttpException is further split by its HTTP status code
 * range in convertStatusCode; anything unmatched becomes Unknown_Error.
 */
package com.example.cem.temyunhttp.help;

import com.google.gson.JsonSyntaxException;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 对异常统一化处理
 */

public class RxExceptionUtil {
    public static ErrorApi exceptionHandler(Throwable e) {
        // Failures to resolve the host or open a connection both count as a network error.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {

            return ErrorApi.Net_Error;

        } else if (e instanceof SocketTimeoutException) {

            return ErrorApi.OutTime_Error;

        } else if (e instanceof HttpException) {


            // Status code ranges decide the category here rather than the exception type.
            return convertStatusCode((HttpException) e);

        } else if (e instanceof ParseException ||e instanceof JSONException) {

            return ErrorApi.Data_Error;

        } else if (e instanceof FileNotFoundException) {

            return ErrorApi.FilePath_Error;

        } else if (e instanceof JsonSyntaxException) {

            return ErrorApi.JsonParse_Error;

        } else {

            return ErrorApi.Unknown_Error;
        }
    }


    private static ErrorApi convertStatusCode(HttpException httpException) {
        // The code is checked by range, for example 503 gives ServerRequest_Error, 404 gives
        // ServerProcess_Error, 302 gives Redirected_Error, and any code outside 300–599 falls
        // through to Unknown_Error.
        if (httpException.code() >= 500 && httpException.code() < 600) {

            return ErrorApi.ServerRequest_Error;

        } else if (httpException.code() >= 400 && httpException.code() < 500) {

            return ErrorApi.ServerProcess_Error;

        } else if (httpException.code() >= 300 && httpException.code() < 400) {

            return ErrorApi.Redirected_Error;

        } else {

            return ErrorApi.Unknown_Error;

        }
    }

}
