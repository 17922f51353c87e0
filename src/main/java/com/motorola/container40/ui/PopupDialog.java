/*
 * Dialog with a custom layout of title, description and icon, no system title bar, a transparent
 * window background and a dim behind it. The constructor builds the view, so the setters can be
 * called right after construction. setTitle shows the title view. addDescription replaces the
 * message with one string or with an array joined by newlines.
 */
package com.motorola.container40.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.motorola.container40.exception.ContainerException;
import com.motorola.container40.telcel.R;

public class PopupDialog extends Dialog {

	private final Context mContext;
	private TextView mTxtMessage;
	private TextView mTxtTitle;
	/**
	 * This buffer is reused by addDescription(String[]) and cleared at the start of each call.
	 */
	private StringBuilder content = new StringBuilder("");
	private View mCustomView;
	private ImageView mIcon;

	public PopupDialog(Context context ) {
		super(context);
		
		mContext = context;
		configDialog();
	}

	@Override
	public void setTitle(CharSequence txtTitle) {
		
		// Each title set makes the title view visible.
		mTxtTitle.setVisibility(View.VISIBLE);
		mTxtTitle.setText("");
		mTxtTitle.setText(txtTitle);
	}

	@Override
	public void setTitle(int id) {
		
		setTitle(mContext.getString(id));
		
	}
	
	public void addDescription(CharSequence txtMessage) {
		mTxtMessage.setText("");
		mTxtMessage.setText(txtMessage);
	}

	public void addDescription(String[] messages) throws ContainerException {

		try {
			int sizeMessages = messages.length;

			/*
			 * Delete the data that was added in the variable content
			 */
			content.delete(0, content.length());

			for (int count = 0; count < sizeMessages; count++) {

				// Newlines go only between entries. For example, {"A", "B", "C"} becomes
				// "A\nB\nC", and an empty array gives empty text.
				if (count == 0) {

					content.append(messages[count]);

				} else {

					content.append("\n" + messages[count]);

				}

			}

			mTxtMessage.setText(content);

		} catch (Exception e) {

			// Any failure, including a null array reaching messages.length, becomes a
			// ContainerException with no cause attached.
			throw new ContainerException();

		}

	}
	
	public void setIcon(int id) {
		
		mIcon.setBackgroundResource(id);
	
	}

	private void configDialog(){

		mCustomView = View.inflate(mContext, R.layout.layout_popup, null);

		mTxtTitle = (TextView) mCustomView.findViewById(R.id.popup_title);

		mTxtMessage = (TextView) mCustomView.findViewById(R.id.popup_description);

		mIcon = (ImageView) mCustomView.findViewById(R.id.image_view_popup_icon);

		//Don't show title in the dialog
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// requestWindowFeature above must run before setContentView, which is why it comes first;
		// Android throws if a feature is requested after content is added.
		setContentView(mCustomView);

		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = win.getAttributes();
		//Dim the area behind the dialog
		params.dimAmount = 0.7f;
		win.setAttributes(params);

		//Transparent window
		getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

	}

}
