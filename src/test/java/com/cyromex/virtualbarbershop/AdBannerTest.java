/*
 * Checks MainMidlet's two ad strips once the menu is up. The background fetch fills a 240x32 top
 * and bottom banner image, and clicks inside either strip reach that strip's BCAdsClientBanner.
 * scaleImage is also checked for picking the nearest source pixel. The midlet is launched once for
 * the class, and click counts are read from its private banner fields.
 */
package com.cyromex.virtualbarbershop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import buzzcity.java.mobile.BCAdsClientBanner;

public class AdBannerTest
{

    private static MainMidlet midlet;

    @BeforeClass
    public static void launch() throws Exception
    {
        Emulator.launchToMenu();
        midlet = MainMidlet.mMidlet;
    }

    @Test
    public void theThreadFillsTheStripsThatThenTakeTheirClicks() throws Exception
    {
        // Holds the last repaint rectangle requested; a non-zero height shows the bottom banner
        // has arrived.
        final int[] repainted = new int[4];
        // The bottom banner is fetched 10 s after the top one, for the screen registered last.
        midlet.registerForDown(new MainMidlet.Callback()
        {

            public void callRepaint(int x, int y, int width, int height)
            {
                repainted[0] = x;
                repainted[1] = y;
                repainted[2] = width;
                repainted[3] = height;
            }
        });
        assertEquals(240, MainMidlet.mAdUpImage.getWidth());
        assertEquals(32, MainMidlet.mAdUpImage.getHeight());
        Emulator.waitFor(new Emulator.Condition()
        {

            public boolean holds()
            {
                return repainted[3] != 0;
            }
        });
        // The bottom strip is the last 32 rows of the 320-high screen: y 288 to 320, full width
        // 240.
        assertArrayEquals(new int[] { 0, 288, 240, 32 }, repainted);
        assertEquals(240, MainMidlet.mAdDownImage.getWidth());
        assertEquals(32, MainMidlet.mAdDownImage.getHeight());

        BCAdsClientBanner up = (BCAdsClientBanner) Emulator.field(midlet, "mClientBannerUp");
        BCAdsClientBanner down = (BCAdsClientBanner) Emulator.field(midlet, "mClientBannerDown");
        // Both corners of each strip count, so (240, 32) and (240, 320) are still inside. y 33 and
        // y 287 fall between the strips and reach neither banner, leaving two clicks each.
        midlet.adClicked(0, 0);
        midlet.adClicked(240, 32);
        midlet.adClicked(0, 288);
        midlet.adClicked(240, 320);
        midlet.adClicked(120, 33);
        midlet.adClicked(120, 287);
        assertEquals(2, up.getClicks());
        assertEquals(2, down.getClicks());

        // Once the screen unregisters, clicks in the bottom strip no longer reach its banner.
        midlet.unregisterDown();
        midlet.adClicked(120, 300);
        assertEquals(2, down.getClicks());
    }

    @Test
    public void scaleImageTakesTheNearestSourcePixel()
    {
        int[] source = new int[15];
        for (int i = 0; i < source.length; i++)
        {
            // Each pixel gets a colour built from its index, so the pixels picked by the scaling
            // can be told apart.
            source[i] = 0xff000000 | (i * 0x100401);
        }
        // 5x3 to 2x2: columns 0 and 2 of rows 0 and 1.
        Image scaled = midlet.scaleImage(Image.createRGBImage(source, 5, 3, false), 2, 2);
        int[] pixels = new int[4];
        scaled.getRGB(pixels, 0, 2, 0, 0, 2, 2);
        // Index is row * 5 + column, so (0,0), (2,0), (0,1) and (2,1) are indices 0, 2, 5 and 7.
        assertArrayEquals(new int[] { source[0], source[2], source[5], source[7] }, pixels);
    }
}
