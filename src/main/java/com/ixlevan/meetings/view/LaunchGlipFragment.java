/*
 * Shows a screen that checks on every resume whether Glip is installed. If it is, only the title
 * bar is shown; if not, the content panel with a launch button appears, and tapping it opens
 * Glip's store listing through RCGlipUtil.startGoogleStoreOrBrowser.
 */
package com.ixlevan.meetings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlevan.meetings.R;
import com.ixlevan.meetings.util.RCGlipUtil;

import us.zoom.androidlib.app.ZMFragment;

public class LaunchGlipFragment extends ZMFragment implements View.OnClickListener{
	private View mViewTitleBar;
	
	private View mViewContent;
	
	private Button mBtnLaunch;
	
	/**
	 * Result of the most recent install check, refreshed in onResume.
	 */
	private boolean isGlipAppInstalled = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_rc_glip_launch_view, container, false);
		mViewTitleBar = view.findViewById(R.id.panelTitleBar);
		mViewContent = view.findViewById(R.id.glipLaunchViewContent);
		mBtnLaunch = (Button) view.findViewById(R.id.btnLaunch); 
		mBtnLaunch.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onResume() {
		// Rechecking on each resume lets the view change after the user returns from the store
		// having installed Glip.
		isGlipAppInstalled = RCGlipUtil.isGlipAppInstalled(getActivity());
		
		if (isGlipAppInstalled) {
			mViewContent.setVisibility(View.GONE);
			mViewTitleBar.setVisibility(View.VISIBLE);
		} else {
			mViewContent.setVisibility(View.VISIBLE);
			mViewTitleBar.setVisibility(View.GONE);
		}
		
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLaunch) {
			onClickBtnLaunch();
		}
	}

	private void onClickBtnLaunch() {
		RCGlipUtil.startGoogleStoreOrBrowser(getActivity(), RCGlipUtil.GLIP_PACKAGE_NAME);
	}

}
