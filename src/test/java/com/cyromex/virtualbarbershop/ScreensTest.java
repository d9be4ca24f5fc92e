package com.cyromex.virtualbarbershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.InputStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cyromex.general.GeneralFunction;

/**
 * The screens the menu opens, and the way back to the menu; every test starts and ends on the menu.
 */
public class ScreensTest
{

    private static MainMidlet midlet;
    private static MainMenu menu;

    @BeforeClass
    public static void launch() throws Exception
    {
        menu = Emulator.launchToMenu();
        midlet = MainMidlet.mMidlet;
    }

    /**
     * Taps the middle of a menu button: 120x40 at (60, 65 + 55 * button).
     */
    private static Object open(int button, Class screen) throws InterruptedException
    {
        Emulator.tap(120, 85 + 55 * button);
        return Emulator.waitForCurrent(screen);
    }

    /**
     * The colour at x, y of the current screen as it paints.
     */
    private static int pixel(int x, int y)
    {
        Image shot = Image.createImage(240, 320);
        Emulator.display().paint(shot.getGraphics());
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void playTogglesTheClipAndItsImage() throws Exception
    {
        MyCanvas player = (MyCanvas) open(0, MyCanvas.class);
        // The 64x64 play button sits at (88, 246); pause is drawn in 0xe08020 and play in 0x20c040.
        Emulator.tap(120, 278);
        Emulator.waitFor(new Emulator.Condition()
        {

            public boolean holds()
            {
                return pixel(120, 278) == 0xe08020;
            }
        });
        // The emulator makes no AMR player, so PlaySample keeps only the clip's player number.
        PlaySounds sounds = (PlaySounds) Emulator.field(player, "mPlaySounds");
        assertEquals(new Integer(1), Emulator.field(sounds, "mAudio_File_Id"));

        Emulator.tap(120, 278);
        Emulator.waitFor(new Emulator.Condition()
        {

            public boolean holds()
            {
                return pixel(120, 278) == 0x20c040;
            }
        });
        assertSame(menu, Emulator.backToMenu());
    }

    @Test
    public void aboutAndHelpShowTheirPictureAndReturnBySelectOrBack() throws Exception
    {
        open(1, Information.class);
        assertEquals(0x305030, pixel(120, 160));
        Emulator.key(GeneralFunction.KEY_SELECT);
        assertSame(menu, Emulator.waitForCurrent(MainMenu.class));

        open(2, Information.class);
        assertEquals(0x503050, pixel(120, 160));
        Emulator.key(GeneralFunction.KEY_BACK);
        assertSame(menu, Emulator.waitForCurrent(MainMenu.class));
    }

    @Test
    public void privacyPolicyHoldsTheTextOfItsResource() throws Exception
    {
        Form form = (Form) open(3, Form.class);
        InputStream in = getClass().getResourceAsStream("/res/cyromex.txt");
        StringBuffer text = new StringBuffer();
        int b;
        while ((b = in.read()) != -1)
        {
            text.append((char) b);
        }
        in.close();
        assertEquals("Privacy Policy", form.getTitle());
        assertEquals(text.toString(), ((StringItem) form.get(0)).getText());
        assertSame(menu, Emulator.backToMenu());
    }

    @Test
    public void laterReturnsGoThroughTheMidAd() throws Exception
    {
        open(0, MyCanvas.class);
        Object firstAd = midlet.mVservManager;
        midlet.StartMainMenu();
        assertNotSame(firstAd, midlet.mVservManager);
        assertSame(menu, Emulator.waitForCurrent(MainMenu.class));
    }
}
