/*
 * Generic envelope for network responses: status and msg report the outcome, data carries the
 * typed payload, and page, token and login fields ride alongside. It implements
 * ResponseHandler.IBaseData so the response handler can read success, status, data and message
 * without knowing T.
 */
package com.bm.tengen.model.bean;

import com.calmeto.subscriber.ResponseHandler;

import java.io.Serializable;

/**
 * 说明:
 * 网络请求返回实体对象的基类,防止每个都要重写
 */

public class BaseData<T> implements Serializable, ResponseHandler.IBaseData {
    public int status;// 请求状态，1为成功，0为失败
    public String msg;// 当status=0时提示信息
    public T data;// 请求的数据
    public Page page;// 分页数据
    public String accesstoken;
    public String token;
    public int islogin;
    public int isreg;

    public WeatherStatus rc;

    /**
     * Success when status is 1; if an rc block was returned, rc.c of 0 also counts, so status 0
     * with rc.c 0 still reports true.
     */
    @Override
    public boolean isSuccess() {
        if (rc != null) {
            return (status == 1 || rc.c == 0);
        } else {
            return (status == 1);
        }
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public Object data() {
        return data;
    }

    @Override
    public String msg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", page=" + page +
                ", accesstoken='" + accesstoken + '\'' +
                ", token='" + token + '\'' +
                ", islogin=" + islogin +
                ", isreg=" + isreg +
                ", rc=" + rc +
                '}';
    }

    public class WeatherStatus {
        public int c;
    }
}
