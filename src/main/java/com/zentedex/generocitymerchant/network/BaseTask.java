package com.zentedex.generocitymerchant.network;

import org.json.JSONObject;

/**
 * One finished server call: its tag, the JSON reply (null when the call failed) and the raw
 * response, which is the reply or the error.
 */
public class BaseTask<T> {

    private final String mTag;
    private final JSONObject mJsonResponse;
    private final T mResponse;

    public BaseTask(String tag, JSONObject jsonResponse, T response) {
        mTag = tag;
        mJsonResponse = jsonResponse;
        mResponse = response;
    }

    public String getTag() {
        return mTag;
    }

    public JSONObject getJsonResponse() {
        return mJsonResponse;
    }

    public T getResponse() {
        return mResponse;
    }
}
