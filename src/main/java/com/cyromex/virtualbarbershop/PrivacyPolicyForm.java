/*
 * Builds a form holding the text of the bundled /res/cyromex.txt and shows it. Its Back command
 * returns through StartMainMenu.
 */
package com.cyromex.virtualbarbershop;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm
{

	public void displayPrivacyPolicyForm()
	{

		Form form = new Form("Privacy Policy");
		form.append(ReturnString());
		Command mback = new Command("Back", Command.BACK, 1);
		form.addCommand(mback);
		
		form.setCommandListener(new CommandListener()
		{

			public void commandAction(Command c, Displayable d)
			{

				MainMidlet.mMidlet.StartMainMenu();
			}
		});
		MainMidlet.mDisplay.setCurrent(form);
	}

	private String ReturnString()
	{

		String mPPString = null;
		System.err.println("yes");
		InputStream mInputStream = getClass()
				.getResourceAsStream("/res/cyromex.txt");

		try
		{
			StringBuffer sb = new StringBuffer();
			int chr;
			// Each byte becomes one char, so single-byte text reads as written, while multi-byte
			// characters turn into several chars.
			while ((chr = mInputStream.read()) != -1)
			{
				sb.append((char) chr);
			}
			mInputStream.close();
			mPPString = sb.toString();
		} catch (Exception e)
		{
		}
		// Null if the resource is missing or a read fails.
		return mPPString;
	}
}
