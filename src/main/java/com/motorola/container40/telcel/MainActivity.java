/*
 * Main screen that loads tab and page-indicator data off the UI thread, then builds a swipeable
 * pager with one TabFragment per tab and a styled title indicator. onCreate asks Util to update
 * container content, inflates the layout and starts ProcessContentLoadTask. That task's
 * doInBackground fills mTabList and mPageIndicator, and its onPostExecute calls initViews on the
 * UI thread, so the indicator and about overlay exist only after loading finishes. Head-bar
 * clicks, page changes and tab-content actions then update head buttons, switch tabs, show the
 * about overlay or launch intents built by ContainerController.
 */
package com.motorola.container40.telcel;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.exception.ContainerException;
import com.motorola.container40.exception.ContainerNetworkException;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Info;
import com.motorola.container40.model.PageIndicator;
import com.motorola.container40.model.Tab;
import com.motorola.container40.ui.AboutLayout;
import com.motorola.container40.ui.HeadFragment;
import com.motorola.container40.ui.IHead;
import com.motorola.container40.ui.ITabContentEventsListener;
import com.motorola.container40.ui.PopupDialog;
import com.motorola.container40.ui.SettingsActivity;
import com.motorola.container40.ui.SlidingFragment;
import com.motorola.container40.ui.TabFragment;
import com.motorola.container40.util.TabFragmentAdapter;
import com.motorola.container40.util.Util;
import com.views.components.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements IHead, ITabContentEventsListener {

	/**
	 * Index of the first tab, used by the home button and by a successful result in
	 * onActivityResult.
	 */
	private static final int INITIAL_TAB = 0;
	
	/**
	 * Filled in initViews with one fragment per entry of mTabList, in list order, then handed to
	 * the pager adapter.
	 */
	private List<TabFragment> mTabFragments; 
	private TitlePageIndicator mTitlePageIndicator;
	private ViewPager mViewPager;
	/**
	 * Written on the background thread by ProcessContentLoadTask and read by initViews only after
	 * doInBackground has returned.
	 */
	private List<Tab> mTabList;
	private PageIndicator mPageIndicator;
	
	/**
	 * One dialog instance is reused for every network error raised in doAction.
	 */
	private PopupDialog mDialog;
    
    private AboutLayout mAboutLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Util.tryToUpdateContainerContent(this);
		
		setContentView(R.layout.main);
		
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mTabFragments = new ArrayList<TabFragment>();
		mDialog = new PopupDialog(this);
		// Tab data is loaded off the UI thread, and initViews runs only when this task completes.
		new ProcessContentLoadTask().execute();
	}

	private void initViews() {
		Info errorMessageInfo = new Info();
		errorMessageInfo.setImage("info_icon");
		
		for (Tab singleTabData : mTabList) {
			
			TabFragment tabFragment = new TabFragment();
			tabFragment.setTabFragment(singleTabData);
			
			mTabFragments.add(tabFragment);
			
		}

		TabFragmentAdapter pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mTabFragments);
        
		mViewPager.setAdapter(pagerAdapter);
		mTitlePageIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
        mTitlePageIndicator.setViewPager(mViewPager);
		mTitlePageIndicator.setOnPageChangeListener(new ListenerPageChange());
		
		// Color.parseColor throws IllegalArgumentException if a stored color string is not in a
		// recognized format such as "#RRGGBB".
		mTitlePageIndicator.setBackgroundColor(Color.parseColor(mPageIndicator.getBackgroundColor()));
		mTitlePageIndicator.setFooterColor(Color.parseColor(mPageIndicator.getFootIndicatorLineColor()));
		mTitlePageIndicator.setTextColor(Color.parseColor(mPageIndicator.getTitleColor()));
		mTitlePageIndicator.setSelectedColor(Color.parseColor(mPageIndicator.getTitleColorSelected()));
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		SlidingFragment slidingFragment = (SlidingFragment) fragmentManager.findFragmentById(R.id.slidingDrawer);
		slidingFragment.setTabContentEventsListener(this);
		
		HeadFragment headFragment = (HeadFragment) fragmentManager.findFragmentById(R.id.headFragment);
		// Without a side bar, the head shows the about button in place of settings.
		if (!hasSideBar()){
			headFragment.enableBtnAbout();
			headFragment.disableBtnSettings();
		}
		// With a single tab there is nowhere to return to, so the home button is hidden.
		if (ContainerController.getInstance(this).getSizeTab() == 1) {
			headFragment.setInvisibleBtnHome();
		}
		
		mAboutLayout = (AboutLayout) findViewById(R.id.aboutLayout);
		// Tapping anywhere on the overlay dismisses it.
		mAboutLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mAboutLayout.setVisibility(View.GONE);
			}
		});
		
	}
	
	@Override
	public void onClickHome() {
		mTitlePageIndicator.setCurrentItem(INITIAL_TAB);		
	}
	
	@Override
	public void onClickSettings(){
		closeSlidingDrawer();
		// The request code is shared with actions, so onActivityResult handles both the same way.
		startActivityForResult(new Intent(this, SettingsActivity.class), Util.REQUEST_CODE_WEB);
	}
	
	private boolean hasSideBar(){
		return ContainerController.getInstance(this).hasSideBar();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Settings and actions share this request code, so an OK result from either returns the
		// pager to the first tab. The null check covers a result arriving before initViews has set
		// the indicator.
		if (requestCode == Util.REQUEST_CODE_WEB){
			if (resultCode == RESULT_OK){
				if(mTitlePageIndicator != null) {
					mTitlePageIndicator.setCurrentItem(INITIAL_TAB);
				}
			}
		}
	}
	
	@Override
	public void processContentEvents(final Action action) {
		doAction(action);
	}

	private void doAction(final Action action) {
		// A null action is ignored, and when loadAction returns no intent nothing is launched.
		if(null != action) {
	        try {
	            Intent intent = ContainerController.getInstance(this).loadAction(this, action);
	            if (intent != null) {
	                startActivityForResult(intent, Util.REQUEST_CODE_WEB);
	            }
	        } catch (ContainerException ce) {
	        	// Controller errors show their message briefly as a toast, while network errors
	        	// below use the warning dialog.
	        	Toast.makeText(this, ce.getMessage(), Toast.LENGTH_SHORT).show();
	             ce.printStackTrace();
	        } catch (ContainerNetworkException e) {
	        	e.printStackTrace();
	        	mDialog.setIcon(R.drawable.alert_icon);
	        	mDialog.setTitle(R.string.dialog_title_warning);
	        	mDialog.addDescription(e.getMessage());
	            mDialog.show();
			}
		}
	}

	@Override
	public void onClickAbout() {
		mAboutLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private class ListenerPageChange implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * About is disabled first and re-enabled only when there is no side bar, matching
		 * initViews. Home is enabled on every page except index 0, so selecting page 2 enables it
		 * and returning to 0 disables it.
		 */
		public void onPageSelected(int page) {
			HeadFragment headFragment = (HeadFragment) getSupportFragmentManager().findFragmentById(R.id.headFragment);
			headFragment.disableBtnAbout();
			if (!hasSideBar()){
				headFragment.enableBtnAbout();
				headFragment.disableBtnSettings();
			}
			if(page != 0) {
				headFragment.enableBtnHome();
			}else {
				headFragment.disableBtnHome();
			}
		}
	}
	
	private class ProcessContentLoadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg0) {
			// Runs on a worker thread and touches no views; the results are applied to the UI in
			// onPostExecute.
			mTabList = ContainerController.getInstance(MainActivity.this).getTabList();
			mPageIndicator = ContainerController.getInstance(MainActivity.this).getPageIndicator();
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(String result) {
			initViews();
			super.onPostExecute(result);
		}

	}

	@Override
	public void onBackPressed() {
		// The about layout is only set once the content has loaded
		if(mAboutLayout != null && mAboutLayout.getVisibility() == View.VISIBLE){
			mAboutLayout.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
	
	private void closeSlidingDrawer() {
		// Relies on the sliding drawer fragment being present in the inflated layout.
		SlidingFragment slidingFragment = (SlidingFragment) getSupportFragmentManager().findFragmentById(R.id.slidingDrawer);	
		slidingFragment.closeSlidingFragment();
	}
}
