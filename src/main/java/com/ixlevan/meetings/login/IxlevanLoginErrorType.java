/*
 * Integer codes for login outcomes, from 0 meaning no error up to 3 for a network error.
 */
package com.ixlevan.meetings.login;

public interface IxlevanLoginErrorType {
	public static final int RC_LOGIN_ERR_NONE = 0;
	public static final int RC_LOGIN_ERR_WRONG_ACCOUNTINFO = 1;
	public static final int RC_LOGIN_ERR_SERVICE_FAILED = 2;
	public static final int RC_LOGIN_ERR_NETWORK_ERROR = 3;
}
