package com.talvetra.mdp.netlib.bean;

/**
 * Server reply with its payload in data.
 */
public class ApiResponseEntity<T> extends ApiResponseNonDataWareEntity {

    private T data;

    public T getData() {
        return data;
    }
}
