package com.cyromex.general;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GeneralFunction {

	public static int Screen_Width = 240;
	public static int Screen_Height = 320;

	/**
	 * Negative raw key codes, compared directly with the values passed to keyPressed.
	 */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -7;
	public static final int KEY_LEFT_SELECT = -6;

	/**
	 * Load an image from the /res/ folder
	 * 
	 * @param aImage
	 * @return the image, or null if it could not be loaded
	 */
	public static Image createImage(String aImage) {

		Image tempImage = null;
		try {
			// Names are relative to /res/, e.g. "menu/bg.png" loads "/res/menu/bg.png"; an
			// IOException gives null.
			tempImage = Image.createImage(("/res/" + aImage));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return tempImage;
	}

	/**
	 * Sleep the Thread
	 * 
	 * @param millisecond
	 */
	public static void sleepThread(int millisecond) {
		// An interrupt is only printed, so the call may return early.
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	public static void SetColor(Graphics g) {

		g.setColor(0xFFFFFF);
	}

	/**
	 * Word-wraps str into lines no wider than width in fon. It splits on single spaces and skips
	 * empty words; a word wider than width gets its own line unbroken. "a b c" where only "a b"
	 * fits gives {"a b", "c"}; an empty string gives an empty array.
	 */
	public static String[] drawStringVector(String str, Font fon, int width) {
		int index = 0;
		int nextIndex = str.indexOf(' ');
		Vector vec = new Vector();
		StringBuffer tempWord = new StringBuffer();
		String temp = ""; // resulting line
		// Parse the string, word by word
		while (index != -1) {
			// Get a word to tempWord
			String word;
			if (index != 0) { // if isnt first word
				index++; // remove space
			}
			if (nextIndex == -1) {
				word = str.substring(index);
			} else {
				word = str.substring(index, nextIndex);
			}
			index = nextIndex;
			nextIndex = str.indexOf(' ', nextIndex + 1);
			// If is word
			if (word.length() != 0) {

				// If the line already has words
				if (tempWord.length() > 0) {
					// Add space (for second+ word)
					tempWord.append(' ');
				}
				tempWord.append(word);

				// Measures the whole candidate line, not the word alone.
				int wordWidth = fon.stringWidth(tempWord.toString());

				// If tempLine is length is greater then width then print temp
				// line
				if (wordWidth > width) {
					// Empty when the first word alone is too wide, so no blank line is added.
					if (temp.length() > 0) {
						vec.addElement(temp);
					}
					tempWord.setLength(0);
					tempWord.append(word);
				}

				// Add this word to last line
				temp = tempWord.toString();
			}
		}

		// If last line
		if (temp.length() > 0) {

			vec.addElement(temp);
		}

		String lines[] = new String[vec.size()];
		vec.copyInto(lines);
		return lines;
	}
}
