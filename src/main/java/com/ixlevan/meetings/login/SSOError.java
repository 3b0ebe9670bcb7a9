/*
 * Holds an SSO error code and message, both set once by the constructor; OK and UNKNOWN are the
 * only code values defined here.
 */
package com.ixlevan.meetings.login;

public class SSOError {
    public static final int OK = 0;
    public static final int UNKNOWN = -1;
    
    private int mErrorCode;
    private String mMessage;
    
    public SSOError(int errorCode, String message)
    {
        mErrorCode  = errorCode;
        mMessage    = message;
    }
    
    public String getMessage() {
        return mMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
    
    @Override
    public String toString() {
        // E.g. code -1 with message "timeout" gives "[errorCode: -1, message: timeout]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("errorCode: ").append(mErrorCode).append(", ");
        sb.append("message: ").append(mMessage);
        sb.append("]");
        return sb.toString();
    }
}
