/*
 * Header fragment that shows a logo, a background and home, settings and about buttons, with all
 * images named by the controller's Header model. Button backgrounds are state selectors built from
 * that model. Clicks are forwarded to the hosting activity, which must implement IHead, or the
 * cast in onCreateView throws ClassCastException. The show, hide, enable and disable methods are
 * for the host to call after the view exists, since the button fields are set only in
 * onCreateView.
 */
package com.motorola.container40.ui;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.model.Header;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;

public class HeadFragment extends Fragment implements OnClickListener {
	private Button mBtnSettings;
	private Button mBtnHome;
	private Button mBtnAbout;
	private IHead mIHead;
	private Header mHeader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The header must be loaded before the getState calls below, which read its icon names.
		mHeader = ContainerController.getInstance(getActivity()).getHeader();
		View view = inflater.inflate(R.layout.head, container, false);
		
		ImageView  logoHead= (ImageView)view.findViewById(R.id.logo_head);
		logoHead.setImageResource(Util.getImageResourceIdByPathName(mHeader.getLogo(), getActivity()));

		View background = view.findViewById(R.id.background_header);
		background.setBackgroundResource(Util.getImageResourceIdByPathName(mHeader.getBackground(), getActivity()));

		mBtnHome = (Button) view.findViewById(R.id.btn_home);
		mBtnHome.setBackgroundDrawable(getState(R.id.btn_home));
		mBtnHome.setOnClickListener(this);
		
		mBtnSettings = (Button) view.findViewById(R.id.head_btn_settings);
		mBtnSettings.setBackgroundDrawable(getState(R.id.head_btn_settings));
		mBtnSettings.setOnClickListener(this);
		
		mBtnAbout = (Button) view.findViewById(R.id.head_btn_about);
		mBtnAbout.setBackgroundDrawable(getState(R.id.head_btn_about));
		mBtnAbout.setOnClickListener(this);
		
		mIHead = (IHead) getActivity();

		return view;
	}

	/**
	 * Settings and about are hidden with GONE and drop out of the layout.
	 */
	public void disableBtnSettings() {
		mBtnSettings.setVisibility(View.GONE);
	}
	
	public void enableBtnSettings() {
		mBtnSettings.setVisibility(View.VISIBLE);
	}

	public void enableBtnHome() {
		mBtnHome.setEnabled(true);
	}
	
	/**
	 * Home stays in place but disabled, so its selector shows the disabled icon.
	 */
	public void disableBtnHome() {
		mBtnHome.setEnabled(false);
	}
	
	public void setInvisibleBtnHome(){
		mBtnHome.setVisibility(View.GONE);
	}

	public void setVisibleBtnHome(){
		mBtnHome.setVisibility(View.VISIBLE);
	}
	
	public void enableBtnAbout(){
		mBtnAbout.setVisibility(View.VISIBLE);
	}
	
	public void disableBtnAbout(){
		mBtnAbout.setVisibility(View.GONE);
	}
	
	/**
	 * This only calls super; the IHead host is taken in onCreateView instead.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Builds a pressed/normal selector for a button id; home's also has its disabled image. The
	 * disabled and pressed entries go first because StateListDrawable uses the first match and the
	 * empty set matches any state. An unknown id yields an empty selector.
	 */
	private StateListDrawable getState (int resID)
	{
		StateListDrawable states = new StateListDrawable();
		
		if(resID==R.id.head_btn_about ){	
			
			states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getAboutIconPressed(), getActivity())));
			states.addState(new int[] {}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getAboutIcon(), getActivity())));
		}else if(resID==R.id.head_btn_settings){
			
			states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getSettingsIconPressed(), getActivity())));
			states.addState(new int[] {}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getSettingsIcon(), getActivity())));
		}else if(resID==R.id.btn_home){
			
			states.addState(new int[]{-android.R.attr.state_enabled}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getHomeIconDisabled(), getActivity())));
			states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getHomeIconPressed(), getActivity())));
			states.addState(new int[] {}, getResources().getDrawable(Util.getImageResourceIdByPathName(mHeader.getHomeIcon(), getActivity())));
		}
		return states;
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three buttons are ignored.
		switch (v.getId()) {
		case R.id.head_btn_settings:
			mIHead.onClickSettings();
			break;
		case R.id.btn_home:
			mIHead.onClickHome();
			break;
		case R.id.head_btn_about:
			mIHead.onClickAbout();
			break;
		}
	}
}
