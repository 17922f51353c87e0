/*
 * Shows an about panel with a title, a description and a version line, recoloured and given a
 * background from the controller's About model when one exists. Only the two-argument constructor,
 * used when the view is inflated from XML, inflates the content and fills it. The one-argument
 * constructor only stores the context. The panel starts hidden, and a configuration change hides
 * it again and reapplies the texts.
 */
package com.motorola.container40.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.model.About;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;

public class AboutLayout extends LinearLayout {

	private Context mContext;
	private TextView mAboutTitle;
	private TextView mAboutDescription;
	private TextView mAboutVersion;
	private About mAbout;

    public AboutLayout(Context context) {
        super(context);
        mContext = context;
    }

    public AboutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.about_screen, this);
        mContext = context;
        setVisibility(View.GONE);
        // The model is read once here and reused by every later configAbout call.
        mAbout = ContainerController.getInstance(context).getAbout();
        configAbout(context);
    }
    
    @Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A rotation or other configuration change closes an open panel, so the host must show it
		// again if it wants it.
		if (getVisibility() == View.VISIBLE) {
			setVisibility(View.GONE);
		}
        configAbout(mContext);
	}

    private void configAbout(Context context){

        mAboutTitle = (TextView) findViewById(R.id.aboutTitle);
        mAboutTitle.setText(getResources().getString(R.string.about_title));

        mAboutDescription = (TextView) findViewById(R.id.aboutDescription);
        mAboutDescription.setText(getResources().getString(R.string.about_description));

        mAboutVersion = (TextView) findViewById(R.id.aboutVersion);
        // The version line is the version label, a space, then Util.getVersion(context).
        mAboutVersion.setText(getResources().getString(R.string.version)+" "+Util.getVersion(context));
        
        // With no About model, the colours and background from the layout stay as they are.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
        // version reuses the description colour.
        if(mAbout != null) {
        	
            mAboutTitle.setTextColor(Color.parseColor(mAbout.getTextTitleColor()));
            mAboutDescription.setTextColor(Color.parseColor(mAbout.getTextDescriptionColor()));
            mAboutVersion.setTextColor(Color.parseColor(mAbout.getTextDescriptionColor()));
            
            setBackgroundResource(Util.getImageResourceIdByPathName(mAbout.getBackground(), context));
            
        }
    }

}
