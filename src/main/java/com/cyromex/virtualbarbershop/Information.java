/*
 * Shows a full-screen about or help image, chosen by the type passed to the constructor, with a
 * back button that returns to the main menu. The images and the button are created in showNotify
 * and dropped in hideNotify, so paint and input handling rely on showNotify having run first. On
 * ASHA_501 devices a Back command does the navigation and the button is not painted, though it is
 * still hit-tested. Back and select keys also return to the main menu.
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

public class Information extends Canvas implements Button.ButtonCallback {

	Image mAbout; // Image for About Menu
	Image mHelp; // Image for Help Menu
	Button mBackButton; // Back Button for Go back
	/**
	 * The constructor's argument is compared against ABOUT; any other value shows the help image.
	 */
	static final short ABOUT = 1; // Select About
	static final short HELP = 2; // Select Help
	private short mSelecType; // Select About or Help

	private int mCurrentButtonSelected = 1;

	/**
	 * Constructor for Creating the About or Help Canvas
	 * 
	 * @param selectType
	 */
	public Information(short selectType) {
		setFullScreenMode(true);
		mSelecType = selectType;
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

				MainMidlet.mMidlet.StartMainMenu();

			}
		});
	}

	protected void showNotify() {

		mAbout = GeneralFunction.createImage("menu/about/about.png");
		mHelp = GeneralFunction.createImage("menu/about/help.png");
		mBackButton = new Button(GeneralFunction.createImage("button/1.png"),
				10, 10, 0, this);
		// Anchors the button 5 px in from the bottom-right corner; for example, a 240x320 canvas
		// and a 40x30 image give (195, 285).
		mBackButton.SetCordinate(getWidth()
				- (mBackButton.getWidth() + 5),
				getHeight() - (mBackButton.getHeight() + 5));
	}

	protected void hideNotify() {
		super.hideNotify();
		// Releases the images; showNotify loads them again the next time the canvas is shown.
		mAbout = null;
		mHelp = null;
		mBackButton = null;
	}

	protected void paint(Graphics g) {
		if (mSelecType == ABOUT) {
			g.drawImage(mAbout, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(mHelp, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		if (!MainMidlet.ASHA_501) {
			mBackButton.paint(g);
		}

		// Without touch input, a green frame 2 px outside the button marks it as the
		// key-selectable target.
		if (!hasPointerEvents()) {
			g.setColor(0x00ff00);
			g.drawRect(mBackButton.getX() - 2, mBackButton.getY() - 2,
					mBackButton.getWidth() + 4, mBackButton.getHeight() + 4);
		}

	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// Navigation happens here on a hit, because buttonClicked is empty in this class. On
		// ASHA_501 it is skipped and the Back command handles it instead.
		if (mBackButton.pointerPressed(x, y)) {
			if (!MainMidlet.ASHA_501) {
				MainMidlet.mMidlet.StartMainMenu();
			}
		}
		repaint();
	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {

		case GeneralFunction.KEY_BACK:
			MainMidlet.mMidlet.StartMainMenu();
			break;

		case GeneralFunction.KEY_SELECT:
			MainMidlet.mMidlet.StartMainMenu();
			break;

		}
		repaint();
	}

	/**
	 * Callback from Button.ButtonCallback
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		// Button passes its right and bottom edges (x plus width, y plus height) as the last two
		// values, and they reach repaint unchanged.
		repaint(xcordi, ycordi, width, height);
	}

	/**
	 * Call back from Button event
	 */
	public void buttonClicked(int buttonId) {

	}

}
