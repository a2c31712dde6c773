package com.zentedex.generocitymerchant.network;

/**
 * Callbacks of one server call made through UserRequestApi. They run on the main thread.
 */
public interface AppRequest {

    <T> void onRequestStarted(BaseTask<T> task);

    /**
     * The server answered; task.getJsonResponse() holds the reply and task.getTag() names the call.
     */
    <T> void onRequestCompleted(BaseTask<T> task);

    /**
     * The call failed on the way (no connection, HTTP error, unreadable reply); getResponse() is
     * the error.
     */
    <T> void onRequestFailed(BaseTask<T> task);
}
