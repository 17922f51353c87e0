/*
 * Renders one tab from a Tab model: the tab's layout first, then each Line's layout appended to
 * main_layout, with the line's Content items bound to that line's child image views. Tapping an
 * image asks ContainerController to turn the item's Action into an Intent and starts it for a
 * result. Errors show a toast or the shared PopupDialog. Items that carry info also reveal an info
 * icon, found by tag, which opens the dialog. The model comes from setTabFragment before the view
 * is created, and after recreation it comes from the instance state as a Serializable.
 */
package com.motorola.container40.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.exception.ContainerException;
import com.motorola.container40.exception.ContainerNetworkException;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Content;
import com.motorola.container40.model.Line;
import com.motorola.container40.model.Tab;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;

public class TabFragment extends Fragment {
    private static final String EXTRA_TAB_MODEL = "tab_model";

    private static final String TAG_INFO = "INFO";
    /**
     * Must be non-null when onCreateView runs, set either through setTabFragment or from saved
     * state.
     */
    private Tab mTabModel;
    private PopupDialog mDialog;

    public void setTabFragment(Tab tab) {
        mTabModel = tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // After recreation, the saved model replaces any model set earlier.
        if (savedInstanceState != null)
            mTabModel = (Tab) savedInstanceState.getSerializable(EXTRA_TAB_MODEL);

        View view = inflater.inflate(mTabModel.getLayoutID(), container, false);
        mDialog = new PopupDialog(getActivity());

        if (mTabModel.getLines() != null) {

            LinearLayout linearMain = (LinearLayout) view.findViewById(R.id.main_layout);

            for (int j = 0, sizeT = mTabModel.getLines().size(); j < sizeT; j++) {
                Line line = mTabModel.getLines().get(j);
                View lineView = inflater.inflate(line.getLayoutID(), container, false);

                linearMain.addView(lineView);

                // Line j is read back as child j of main_layout, which holds only while
                // main_layout has no children of its own before this loop.
                ViewGroup layoutLine = (ViewGroup) linearMain
                        .getChildAt(j);
                // Counts the items handled in this line, reaching 1 for the first; it picks the
                // matching info icon below.
                int count = 0;
                for (int k = 0, sizeL = line.getItems().size(); k < sizeL; k++) {

                    // Items at or beyond the line's child count are skipped; e.g. 5 items in a
                    // line with 3 children handle only the first 3.
                    if (k < layoutLine.getChildCount()) {
                        final Content item = line.getItems().get(k);
                        count++;

                        ImageView imgView = (ImageView) layoutLine.getChildAt(k);
                        // Only untagged children receive the item's image and click action; the
                        // count above still advances for tagged ones.
                        if (imgView.getTag() == null) {
                            imgView.setImageResource(Util.getImageResourceIdByPathName(item.getImage(), getActivity()));

                            imgView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    Action action = item.getAction();

                                    try {
                                        ContainerController controller = ContainerController
                                                .getInstance(getActivity());
                                        // loadAction may return null, and then nothing is started.
                                        Intent intent = controller.loadAction(getActivity(), action);

                                        if (intent != null) {
                                            // Started from the activity, so the result with
                                            // Util.REQUEST_CODE_WEB goes to the activity, not to
                                            // this fragment.
                                            getActivity().startActivityForResult(intent, Util.REQUEST_CODE_WEB);
                                        }
                                    } catch (ContainerException ce) {
                                        Toast.makeText(getActivity(),
                                                ce.getMessage(), Toast.LENGTH_SHORT).show();
                                        ce.printStackTrace();
                                    } catch (ContainerNetworkException e) {
                                        e.printStackTrace();
                                        // Network failures get the warning dialog rather than a
                                        // toast.
                                        mDialog.setIcon(R.drawable.alert_icon);
                                        mDialog.setTitle(R.string.dialog_title_warning);
                                        mDialog.addDescription(e.getMessage());
                                        mDialog.show();
                                    }
                                }
                            });
                        }
                        if (item.getInfo() != null) {


                            // Info icons are tagged INFO_1, INFO_2 and so on, by item order in the
                            // line; e.g. the second item looks up INFO_2. A line without that icon
                            // is simply skipped.
                            ImageView imgInfo = (ImageView) layoutLine.findViewWithTag(TAG_INFO + "_" + count);
                            if (imgInfo != null) {
                                imgInfo.setVisibility(View.VISIBLE);
                                imgInfo.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        mDialog.setIcon(R.drawable.popup_icon);
                                        mDialog.setTitle(item.getInfo().getTitle());
                                        mDialog.addDescription(item.getInfo().getMessage());
                                        mDialog.show();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Tab getTabModel() {
        return mTabModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The model is the only state this fragment restores in onCreateView.
        outState.putSerializable(EXTRA_TAB_MODEL, mTabModel);
        super.onSaveInstanceState(outState);
    }
}
