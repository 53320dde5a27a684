package com.renlaDex;

/**
 * Answer of one BaseRequest: the parsed data on success, the server's code and message on a
 * refused request, or a network error.
 */
public interface RequestReceiver {
    void onSuccess(int Tag, String message, Object response);

    void onFailure(int Tag, String message, String response);

    void onNetworkFailure(int requestCode, String message);
}
