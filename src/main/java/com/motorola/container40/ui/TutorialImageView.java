/*
 * Shows a click-through tutorial on first use. Each drawable named tutorial_0 to tutorial_9 that
 * exists in the app package is stacked into a LevelListDrawable, one level per image, and each tap
 * advances the level. On the last image, a tap hides the view and writes false to the
 * show_tutorial preference, so later constructions hide it at once. When the tutorial is shown,
 * the constructor also calls Util.addContainerShortcut.
 */
package com.motorola.container40.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.motorola.container40.util.ContainerPreferenceManager;
import com.motorola.container40.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TutorialImageView extends ImageView implements View.OnClickListener {

    public static final String PREF_SHOW_TUTORIAL = "show_tutorial";

    /**
     * Resource names are probed with suffixes 0 through 9.
     */
    private static final int MAX_SEARCH_RESOURCE = 10;
    private static final String TUTORIAL_IMAGEN = "tutorial_";


    /**
     * Level currently shown; it starts at 0, which maps to the first image found.
     */
    private int mCurrentIndexPage;
    private int mPageSize;

    private Context mContext;

    public TutorialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext  = context;
        if(shouldShowTutorial()){
            Util.addContainerShortcut(context);
            createTutorial();
            this.setOnClickListener(this);
        }else{
            mCurrentIndexPage = mPageSize;
            this.setVisibility(View.GONE);
        }
    }

    private void createTutorial(){
        List<Drawable> imagens = getDrawableTutoriais();
        LevelListDrawable levelImagens = new LevelListDrawable();
        // The page count is the number of drawables found, not the highest suffix; e.g. tutorial_0
        // and tutorial_2 alone give two pages, at levels 0 and 1.
        mPageSize = imagens.size();
        if(imagens.size()==0){
            this.setVisibility(View.GONE);
        }else{
            for(int count = 0 ; count < mPageSize ; count++){
                // Each image owns exactly one level, with count as both its minimum and maximum.
                levelImagens.addLevel(0, count, imagens.get(count));
            }
            this.setImageDrawable(levelImagens);
        }
    }

    private List<Drawable> getDrawableTutoriais(){

        List<Drawable> imagens = new ArrayList<Drawable>();
        for(int count = 0; count < MAX_SEARCH_RESOURCE; count++){
            int resourceId = mContext.getResources().getIdentifier(TUTORIAL_IMAGEN+count, "drawable", mContext.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so missing suffixes are
            // skipped.
            if(resourceId!=0){
                imagens.add(mContext.getResources().getDrawable(resourceId));
            }
        }
        return imagens;
    }


    private void disableTutorial(){
        SharedPreferences preference = ContainerPreferenceManager.getInstance(mContext).getPrefs();
        SharedPreferences.Editor  editor = preference.edit();
        editor.putBoolean(PREF_SHOW_TUTORIAL, false);
        editor.commit();
    }

    private boolean shouldShowTutorial(){
        // Defaults to true, so the tutorial shows until it is completed once.
        return ContainerPreferenceManager.getInstance(mContext).getPrefs().getBoolean(PREF_SHOW_TUTORIAL, true);
    }


    public void onClick(View v) {
        // On the last page, e.g. index 2 of 3 pages, a tap ends the tutorial; every earlier tap
        // moves forward one level.
        if (mCurrentIndexPage == (mPageSize-1)){
            this.setVisibility(View.GONE);
            disableTutorial();
        }
        else{
            mCurrentIndexPage ++;
            this.setImageLevel(mCurrentIndexPage);
        }
    }
}
