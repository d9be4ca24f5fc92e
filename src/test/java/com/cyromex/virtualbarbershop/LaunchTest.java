/*
 * Checks a fresh launch: the menu is current, the ad id served by Emulator is parsed into mBuzID,
 * and each menu button is placed at x 60 and stepped 55 pixels down.
 */
package com.cyromex.virtualbarbershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LaunchTest
{

    @Test
    public void launchShowsTheMenuWithTheBannerIdAndLaysOutTheButtons() throws Exception
    {
        MainMenu menu = Emulator.launchToMenu();
        MainMidlet midlet = MainMidlet.mMidlet;
        assertSame(menu, Emulator.current());
        assertEquals(Integer.parseInt(Emulator.BUZZ_ID), midlet.mBuzID);
        // 120x40 buttons, centred across 240 and stepped 55 down from y 65.
        for (int i = 0; i < menu.mButtonArray.length; i++)
        {
            // (240 - 120) / 2 = 60 centres each button; button 2, for example, sits at y 65 + 2 *
            // 55 = 175.
            assertEquals(60, menu.mButtonArray[i].getX());
            assertEquals(65 + 55 * i, menu.mButtonArray[i].getY());
        }
    }
}
