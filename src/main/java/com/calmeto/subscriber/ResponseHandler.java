package com.calmeto.subscriber;

/**
 * How ResponseSubscriber reads a response: a response implementing IBaseData is a success or an operation error.
 */
public interface ResponseHandler {

    interface IBaseData {

        boolean isSuccess();

        int status();

        Object data();

        String msg();
    }
}
