/*
 * Shows a splash image for three seconds, then a menu of five image buttons over a shared
 * background, with ad areas drawn through MainMidlet. showNotify starts the splash thread, which
 * builds the buttons from the canvas size, sets mShowMenu and repaints; it also registers repaint
 * callbacks for the upper and lower ad regions. Touches go to the buttons, whose delayed callback
 * buttonClicked acts on the button index. Keys move a selection from 0 to 6, where 0 and 6 are ad
 * strips and 1 to 5 are buttons 0 to 4. On ASHA_501 devices the last button is neither drawn nor
 * touchable, and a Back command closes the app.
 */
package com.cyromex.virtualbarbershop;

import com.cyromex.general.Button;
import com.cyromex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.ButtonCallback {

	// Background image
	static Image mBGImage = GeneralFunction.createImage("menu/bg.png");

	// Splash Image
	Image mSplashImage = GeneralFunction.createImage("menu/splash.png");

	Button mFirstButton = null;
	// Button Name
	private String[] mButtonString = { "play", "about", "help", "privacy",
			"exit" };
	/**
	 * Each button's id is its index here, which buttonClicked switches on.
	 */
	Button[] mButtonArray = new Button[mButtonString.length]; // All menu
																// buttons

	// Vertical gap between menu buttons
	private int mVerticalMargin = 15;

	/**
	 * Selection 0 is the top ad strip, 1 to 5 map to buttons 0 to 4, and 6 is the bottom ad strip.
	 */
	int mCurrentButtonSelected = 1; // For selected button

	private final int mDelayTime = 3000; // For splash delay time
	private boolean mShowMenu = false;

	Information mInformation;
	Thread mThread;

	/**
	 * Constructor for Creating the Main Menu
	 */
	public MainMenu() {

		/**
		 * Nokia ASH 501 fig for create the Back Button
		 */
		setFullScreenMode(true);
		if (MainMidlet.ASHA_501) {
			AddBackButton();
		}
	}

	/**
	 * Add Back Button Command for Nokia
	 */
	private void AddBackButton() {
		Command mBack = new Command("Back", Command.BACK, 0);
		addCommand(mBack);
		setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {

				MainMidlet.mMidlet.Close();

			}
		});
	}

	/**
	 * Load all images for menu screen
	 */
	private void loadMenuImge() {

		// Set the cordinates for menu buttons
		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i] = new Button(GeneralFunction
					.createImage("menu/" + mButtonString[i] + ".png"), 10, 10,
					i, this);
			// Every button is positioned using the first button's size. The block is centred as if
			// it held three buttons. For example, with a height of 320, button height 40 and
			// margin 15, yCordi is (320 - 150) / 2 = 85, and after the 20 px lift the buttons sit
			// at 65, 120, 175, 230 and 285.
			int yCordi = (getHeight() - ((mButtonArray[0].getHeight() * 3) + (mVerticalMargin * 2))) / 2;
			int temp = yCordi + (mButtonArray[0].getHeight() * i)
					+ (mVerticalMargin * i);
			int xCordi = (getWidth() - mButtonArray[0].getWidth()) / 2;
			mButtonArray[i].SetCordinate(xCordi, temp-20);
		}

	}

	private void startSplashScreen() {
		// The sleep and the image loading run off the event thread. mShowMenu is set only after
		// loadMenuImge returns, so paint and keyPressed never see the flag before the array is
		// filled.
		mThread = new Thread(new Runnable() {

			public void run() {
				GeneralFunction.sleepThread(mDelayTime);
				loadMenuImge();
				mShowMenu = true;
				mSplashImage = null;
				repaint();
			}
		});
		mThread.start();
	}

	protected void showNotify() {
		super.showNotify();

		// A new splash thread starts every time the canvas is shown, so returning here rebuilds
		// the buttons after another delay.
		startSplashScreen();

		MainMidlet.mThis
				.registerForUP(new MainMidlet.Callback() {

					public void callRepaint(int x, int y, int width, int height) {
						MainMenu.this.repaint(x, y, width, height);
					}
				});

		MainMidlet.mThis
				.registerForDown(new MainMidlet.Callback() {

					public void callRepaint(int x, int y, int width, int height) {
						MainMenu.this.repaint(x, y, width, height);

					}
				});

	}

	protected void hideNotify() {
		super.hideNotify();

	}

	protected void paint(Graphics g) {

		if (mShowMenu || mSplashImage == null) {
			// Paint Background Image
			g.drawImage(mBGImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			if (MainMidlet.ASHA_501) {
				// Stops one short of the end, which leaves out the exit button on ASHA_501.
				for (int i = 0; i < mButtonArray.length - 1; i++) {
					mButtonArray[i].paint(g);
				}
			} else {
				for (int i = 0; i < mButtonArray.length; i++) {
					mButtonArray[i].paint(g);
				}
			}
		} else {
			g.drawImage(mSplashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}

		// Paint Border around button
		if (!hasPointerEvents() && mShowMenu) {

			// Selections 6 and 0 outline the bottom and top 46 px ad strips instead of a button.
			if (mCurrentButtonSelected == 6) {
				g.setColor(0xff0000);
				g.drawRect(0, getHeight() - 48, getWidth() - 2, 46);
			}

			else if (mCurrentButtonSelected == 0) {
				g.setColor(0xff0000);
				g.drawRect(0, 1, getWidth() - 2, 46);
			} else {
				g.setColor(0xff0000);
				// Subtracting 1 converts selection 1 to 5 into button index 0 to 4.
				g.drawRect(mButtonArray[mCurrentButtonSelected - 1].getX() - 2,
						mButtonArray[mCurrentButtonSelected - 1].getY() - 2,
						mButtonArray[mCurrentButtonSelected - 1].getWidth() + 4,
						mButtonArray[mCurrentButtonSelected - 1].getHeight() + 4);
			}
		}

		MainMidlet.mThis.paintAd(g);
	}

	/**
	 * keyPressed for key based devices
	 * 
	 * @param keyCode
	 */

	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

		if (mShowMenu) {
			if (keyCode == GeneralFunction.KEY_UP) {
				mCurrentButtonSelected--;
				// Selection wraps from 0 up to length + 1 (6), and KEY_DOWN wraps 6 back to 0.
				if (mCurrentButtonSelected < 0) {
					mCurrentButtonSelected = mButtonArray.length + 1;

				}
			}

			// Down pressed
			if (keyCode == GeneralFunction.KEY_DOWN) {
				mCurrentButtonSelected++;
				if (mCurrentButtonSelected > mButtonArray.length + 1) {
					mCurrentButtonSelected = 0;
				}
			}
			// Select Pressed event....
			if (keyCode == GeneralFunction.KEY_SELECT) {
				if (mCurrentButtonSelected == 0) {
					MainMidlet.mThis.adUpClicked();
				}

				// When the selection is 0 this else branch also runs, calling buttonClicked(-1),
				// which matches no case.
				if (mCurrentButtonSelected == 6) {
					MainMidlet.mThis.adDownClicked();
				} else {
					buttonClicked(mCurrentButtonSelected - 1);
				}
			}
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {

		// Check for buttons
		if (MainMidlet.ASHA_501) {
			// Buttons are only hit-tested once the menu is showing. A hit repaints the faded image
			// immediately and calls buttonClicked about 300 ms later from the button's own thread.
			for (int i = 0; i < mButtonArray.length - 1 && mShowMenu; i++) {
				mButtonArray[i].pointerPressed(x, y);
			}
		} else {
			for (int i = 0; i < mButtonArray.length && mShowMenu; i++) {
				mButtonArray[i].pointerPressed(x, y);
			}
		}

		// Ad taps are checked on every press, including during the splash.
		MainMidlet.mThis.adClicked(x, y);
		repaint();
	}

	/**
	 * Button Call back
	 */
	public void buttonClicked(int aButtonId) {

		switch (aButtonId) {

		case 0:
			MainMidlet.mMidlet.StartMyCanvas();
			break;

		case 1:
			mInformation = new Information(Information.ABOUT);
			// The new Information canvas is shown directly. It returns here through
			// MainMidlet.StartMainMenu.
			MainMidlet.mDisplay.setCurrent(mInformation);
			break;

		case 2:
			mInformation = new Information(Information.HELP);
			MainMidlet.mDisplay.setCurrent(mInformation);
			break;
		case 3:
			PrivacyPolicyForm privacyPolicyForm = new PrivacyPolicyForm();
			privacyPolicyForm.displayPrivacyPolicyForm();
			break;
		case 4:
			MainMidlet.mMidlet.Close();
			break;

		}
		repaint();
	}

	/**
	 * Callback for tha canvas
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		// Receives each button's press and release redraw requests.
		repaint(xcordi, ycordi, width, height);

	}

}
