/*
 * ImageView cell for the settings grid that paints its own bitmap: a menu icon over a coloured
 * background, a lock badge when locked, a caption strip with centred text, and a grey border. The
 * Builder collects the text, icon path, mandatory and locked flags, cell size and visibility.
 * build(index) passes the menu index that the cell keeps for mapping back to its menu item.
 * Visibility shows as full or half alpha. setVisibilityEnable only changes the flag, so callers
 * set the alpha themselves.
 */
package com.motorola.container40.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.motorola.container40.model.MenuItem;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;

public class DraggableImageViewItem extends ImageView {

	/**
	 * Used when the builder is given no cell size, and as the size of the blank fallback icon.
	 */
	private static final int DEFAULT_CELL_SIZE_HEIGHT = 74;
	private static final int DEFAULT_CELL_SIZE_WIDTH = 81;
	private static final String COLOR_BORDER = "#B9B9B9";
	private Paint mPaint;
	private Bitmap mBitmapCell;
	private String mText;
	private String mImagePath;
	private int mIndex;
	/**
	 * Values for View.setAlpha(int), which takes 0 to 255; 127 is roughly half transparent.
	 */
	final static int ALPHA_OPAQUE = 255;
	final static int ALPHA_TRANSPARENT = 127;
	private boolean mIsMandatory;
	private boolean mIsLocked;
	private boolean mIsVisible;

	public static class Builder {

		private String text = "";
		private String imgPath = "";
		private int cellSizeWidth = DEFAULT_CELL_SIZE_WIDTH;
		private int cellSizeHeight = DEFAULT_CELL_SIZE_HEIGHT;
		private boolean isVisibilityEnable = true;
		/**
		 * The Builder constructor always overwrites the mandatory and locked defaults.
		 */
		private boolean isMandatory = true;
		private boolean isLocked = false;
		private Context context;

		public Builder(String text, String imgPath, Context context, boolean isMandatory, boolean isLocked) {
			this.text = text;
			this.imgPath = imgPath;
			this.context = context;
			this.isMandatory = isMandatory;
			this.isLocked = isLocked;
		}

		public DraggableImageViewItem build(int index) {
			return new DraggableImageViewItem(context, this, index);
		}

		public Builder isVisibilityEnable(boolean val) {
			this.isVisibilityEnable = val;
			return this;
		}

		public Builder cellSizeWidth(int cellWidth) {
			this.cellSizeWidth = cellWidth;
			return this;
		}

		public Builder cellSizeHeight(int cellHeight) {
			this.cellSizeHeight = cellHeight;
			return this;
		}

	}

	private DraggableImageViewItem(Context context, Builder builder, int index) {
		super(context);
		this.mText = builder.text;
		this.mImagePath = builder.imgPath;
		this.mIsVisible = builder.isVisibilityEnable;
		this.mIsMandatory = builder.isMandatory;
		this.mIsLocked = builder.isLocked;
		this.mIndex = index;
		// The cell bitmap is created once; each updateSettingsItem call draws over it again.
		this.mBitmapCell = Bitmap.createBitmap(builder.cellSizeWidth, builder.cellSizeHeight, Bitmap.Config.ARGB_4444);
		updateSettingsItem(builder.context);

	}

	public void updateSettingsItem(Context ctx) {

		mPaint = new Paint();
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);

		final float settingsSubtitleHeight = getResources().getDimension(R.dimen.settings_subtitle_bg_height);

		// decodeResource returns null when the resource cannot be decoded; a blank transparent
		// bitmap of the default size is drawn instead.
		Bitmap image = BitmapFactory.decodeResource(getResources(), Util.getImageResourceIdByPathName(mImagePath, ctx));
		if (image == null) {
			image = Bitmap.createBitmap(DEFAULT_CELL_SIZE_WIDTH, DEFAULT_CELL_SIZE_HEIGHT, Bitmap.Config.ARGB_8888);
		}
		Bitmap lockImage = BitmapFactory.decodeResource(getResources(), R.drawable.lock);

		Canvas canvas = new Canvas(mBitmapCell);

		// The width difference is divided as an int before becoming a float. For example, cell 81
		// and icon 48 give 33 / 2 = 16.
		float xPosImage = (mBitmapCell.getWidth() - image.getWidth()) / 2;
		// The icon is centred vertically in the area above the caption strip. For example, cell
		// 74, icon 48 and strip 20 give (74 - 48 - 20) / 2 = 3.0.
		float yPosImage = (mBitmapCell.getHeight() - image.getHeight() - settingsSubtitleHeight) / 2.0f;

		// Cor de fundo bottom image
		canvas.drawColor(Color.parseColor(MenuItem.sColorBgIcon));
		canvas.drawBitmap(image, xPosImage, yPosImage, mPaint);
		if (mIsLocked) {
			// The lock sits at the left edge, centred vertically in the same area as the icon.
			canvas.drawBitmap(lockImage, 0, (mBitmapCell.getHeight() - lockImage.getHeight() - settingsSubtitleHeight) / 2.0f, mPaint);
		}

		Paint paintBgText = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintBgText.setColor(Color.parseColor(MenuItem.sColorBgText));
		// The caption strip spans the full width and the bottom settingsSubtitleHeight pixels.
		canvas.drawRect(0, mBitmapCell.getHeight() - settingsSubtitleHeight, mBitmapCell.getWidth(), mBitmapCell.getHeight(), paintBgText);

		Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintText.setColor(Color.parseColor(MenuItem.sColorText));
		paintText.setTextSize(getResources().getDimensionPixelSize(R.dimen.settings_subtitle_text_size));
		Rect bounds = new Rect();
		mPaint.getTextBounds(mText, 0, mText.length(), bounds);
		final float extraAlignText = getResources().getDimension(R.dimen.settings_subtitle_aling_extra_space);

		float xPosText;

		// The text is centred using paintText's measured width, with its baseline extraAlignText
		// above the bottom. Text wider than the cell gives a negative x and is clipped on both
		// sides.
		xPosText = (mBitmapCell.getWidth() - paintText.measureText(mText)) / 2.0f;
		canvas.drawText(mText, xPosText, mBitmapCell.getHeight() - extraAlignText, paintText);


		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor(COLOR_BORDER));
		paint.setStrokeWidth(2.0f);
		paint.setAntiAlias(true);

		// The 2-pixel stroke is centred on the bitmap edges, so only its inner half is visible.
		canvas.drawRect(new Rect(0, 0, mBitmapCell.getWidth(), mBitmapCell.getHeight()), paint);

		this.setImageBitmap(mBitmapCell);

		if (mIsVisible) {
			setAlpha(ALPHA_OPAQUE);
		} else {
			setAlpha(ALPHA_TRANSPARENT);
		}

		// The decoded icon is released once it is composited into mBitmapCell.
		image.recycle();
	}

	public boolean isVisibilityEnable() {
		return mIsVisible;
	}

	public void setVisibilityEnable(boolean isVisibilityEnable) {
		this.mIsVisible = isVisibilityEnable;
	}

	public String getImgPath() {
		return mImagePath;
	}

	/**
	 * This is the index into the menu item list given at build time, not the cell's position in
	 * the grid.
	 */
	public int getIndexMenu() {
		return mIndex;
	}

	public boolean isMandatory() {
		return mIsMandatory;
	}

}
