package com.cyromex.general;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image button: a hit shows a faded copy at once, then after 300 ms restores the image and reports
 * the id through the callback.
 */
public class Button {

	private Image mImagePressed; // Image for Pressing purpose
	private Image mImageTemp;
	private int mButtonId; // When pressed return this id
	private ButtonCallback mCallBack; // For Callback..
	private int mButtonXCordi, mButtonYCordi; // Button cordinates on canvas
	/**
	 * Background Fill color Primary define for button
	 */

	private boolean mbuttonBGShow = false;
	private int mBackgroundFillColor = 0x00ff00;

	public interface ButtonCallback {

		/**
		 * Callback from button on ontouch events
		 * 
		 * @param aButtonId
		 */
		public void buttonClicked(int aButtonId);

		/**
		 * Cal repaint with valid cordinater
		 * 
		 * @param xcordi
		 * @param ycordi
		 * @param width
		 * @param height
		 */
		public void callRepaint(int xcordi, int ycordi, int width, int height);
	}

	/**
	 * Constractor for the button, the image is used for the button
	 * 
	 * @param pressImage
	 * @param xCordi
	 * @param ycordi
	 * @param buttonId
	 * @param callback
	 */
	public Button(Image pressImage, int xCordi, int ycordi, int buttonId,
			ButtonCallback callback) {

		mButtonXCordi = xCordi;
		mButtonYCordi = ycordi;
		mButtonId = buttonId;
		mCallBack = callback;
		mImagePressed = pressImage;
		// mImageTemp is what gets painted and hit-tested; mImagePressed keeps the unfaded image to
		// restore.
		mImageTemp = mImagePressed;

	}

	public boolean pointerPressed(final int xCordi, final int yCordi) {

		// Bounds are strict, so edge pixels miss: with x 10 and width 40 only 11 to 49 hit.
		if (xCordi > mButtonXCordi
				&& xCordi < mButtonXCordi + mImageTemp.getWidth()
				&& yCordi > mButtonYCordi
				&& yCordi < mButtonYCordi + mImageTemp.getHeight()) {

			// The restore, click report and repaint run on this thread after the delay, not on the
			// caller's thread.
			Thread thread = new Thread(new Runnable() {

				public void run() {
					try {

						Thread.sleep(300);
						mImageTemp = mImagePressed;
						mCallBack.buttonClicked(mButtonId);
						mCallBack.callRepaint(mButtonXCordi, mButtonYCordi,
								mButtonXCordi + mImagePressed.getWidth(),
								mButtonYCordi + mImagePressed.getHeight());

					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}

				}
			});
			// The faded image is set and repainted before the thread starts, so the restore always
			// comes after it.
			mImageTemp = pressingEffect(mImageTemp);
			mCallBack.callRepaint(mButtonXCordi, mButtonYCordi, mButtonXCordi
					+ mImagePressed.getWidth(), mButtonYCordi
					+ mImagePressed.getHeight());
			thread.start();

			return true;
		}
		return false;
	}

	/**
	 * Paint for the buttons
	 * 
	 * @param g
	 */
	public void paint(Graphics g) {
		g.drawImage(mImageTemp, mButtonXCordi, mButtonYCordi, Graphics.TOP
				| Graphics.LEFT);

	}

	/**
	 * Set the cordinates for button on canvas
	 * 
	 * @param aXCordi
	 * @param aYCordi
	 */
	public void SetCordinate(int aXCordi, int aYCordi) {
		mButtonXCordi = aXCordi;
		mButtonYCordi = aYCordi;

	}

	/**
	 * Set image
	 * 
	 * @param image
	 */
	public void setImage(Image image) {
		mImageTemp = image;
		mImagePressed = image;
	}

	/**
	 * Get The Width for the buttons
	 * 
	 * @return
	 */
	public int getWidth() {
		return mImagePressed.getWidth();

	}

	/**
	 * Get The Height for the button
	 * 
	 * @return
	 */
	public int getHeight() {
		return mImagePressed.getHeight();
	}

	public int getX() {

		return mButtonXCordi;
	}

	public int getY() {

		return mButtonYCordi;
	}

	/**
	 * Every pixel with non-zero alpha gets alpha 0x4f and keeps its colour, e.g. 0xFF112233
	 * becomes 0x4F112233; fully transparent pixels stay transparent, so the outline is kept.
	 */
	private Image pressingEffect(Image image) {
		int[] imageArray = new int[image.getWidth() * image.getHeight()];
		image.getRGB(imageArray, 0, image.getWidth(), 0, 0, image.getWidth(),
				image.getHeight());
		for (int i = 0; i < imageArray.length; i++) {
			int alpha = ((imageArray[i] >> 24) & 0xff);
			if (alpha != 0x000000) {
				imageArray[i] = (0x4f << 24) | (imageArray[i] & 0x00ffffff);
			}
		}
		return Image.createRGBImage(imageArray, image.getWidth(),
				image.getHeight(), true);

	}

}
