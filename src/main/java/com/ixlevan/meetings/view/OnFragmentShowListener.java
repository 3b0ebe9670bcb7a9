package com.ixlevan.meetings.view;

/**
 * A pager page that wants to know when it is selected.
 */
public interface OnFragmentShowListener {
	void onShow();
}
