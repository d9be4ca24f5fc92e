package com.cyromex.general;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image button: a hit shows a faded copy at once, then after 300 ms restores the image and reports
 * the id through the callback.
 */
public class Button {

	private Image mImage; // Image shown when not pressed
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
	 * @param image
	 * @param xCordi
	 * @param ycordi
	 * @param buttonId
	 * @param callback
	 */
	public Button(Image image, int xCordi, int ycordi, int buttonId,
			ButtonCallback callback) {

		mButtonXCordi = xCordi;
		mButtonYCordi = ycordi;
		mButtonId = buttonId;
		mCallBack = callback;
		mImage = image;
		// mImageTemp is what gets painted and hit-tested; mImage keeps the unfaded image to
		// restore.
		mImageTemp = mImage;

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
						mImageTemp = mImage;
						mCallBack.buttonClicked(mButtonId);
						mCallBack.callRepaint(mButtonXCordi, mButtonYCordi,
								mButtonXCordi + mImage.getWidth(),
								mButtonYCordi + mImage.getHeight());

					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}

				}
			});
			// The faded image is set and repainted before the thread starts, so the restore always
			// comes after it.
			mImageTemp = pressingEffect(mImageTemp);
			mCallBack.callRepaint(mButtonXCordi, mButtonYCordi, mButtonXCordi
					+ mImage.getWidth(), mButtonYCordi
					+ mImage.getHeight());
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
		mImage = image;
	}

	/**
	 * Get The Width for the buttons
	 * 
	 * @return
	 */
	public int getWidth() {
		return mImage.getWidth();

	}

	/**
	 * Get The Height for the button
	 * 
	 * @return
	 */
	public int getHeight() {
		return mImage.getHeight();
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
