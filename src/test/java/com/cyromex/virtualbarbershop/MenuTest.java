/*
 * Drives the main menu through Emulator with keys and taps, sharing one launched menu across the
 * tests. select polls mCurrentButtonSelected instead of reading it once, so each key's effect is
 * waited for, up to 15 s. Every test here ends with selection 1, which is where the next one
 * expects to start.
 */
package com.cyromex.virtualbarbershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cyromex.general.GeneralFunction;

/**
 * The menu driven by keys and by touch; every test leaves the menu current.
 */
public class MenuTest
{

    private static MainMenu menu;

    @BeforeClass
    public static void launch() throws Exception
    {
        menu = Emulator.launchToMenu();
    }

    private static void select(final int selection) throws InterruptedException
    {
        Emulator.waitFor(new Emulator.Condition()
        {

            public boolean holds()
            {
                return menu.mCurrentButtonSelected == selection;
            }
        });
    }

    @Test
    public void upAndDownWrapOverTheAdStrips() throws Exception
    {
        // From selection 1, up gives 0 and up again wraps to 6; down from 6 wraps to 0, then goes
        // to 1.
        Emulator.key(GeneralFunction.KEY_UP);
        select(0);
        Emulator.key(GeneralFunction.KEY_UP);
        select(6);
        Emulator.key(GeneralFunction.KEY_DOWN);
        select(0);
        Emulator.key(GeneralFunction.KEY_DOWN);
        select(1);
    }

    @Test
    public void selectOpensTheScreenOfTheSelectedButton() throws Exception
    {
        // Buttons 1 to 4 open the player canvas, the about and help Information screens and the
        // privacy Form; only the Information screens have an mSelecType to check, marked by a
        // non-zero picture.
        Class[] screens = { MyCanvas.class, Information.class, Information.class, Form.class };
        short[] pictures = { 0, Information.ABOUT, Information.HELP, 0 };
        for (int i = 0; i < screens.length; i++)
        {
            select(i + 1);
            Emulator.key(GeneralFunction.KEY_SELECT);
            Object screen = Emulator.waitForCurrent(screens[i]);
            if (pictures[i] != 0)
            {
                // The expected value is boxed as a Short so it equals the field value that
                // reflection returns.
                assertEquals(new Short(pictures[i]), Emulator.field(screen, "mSelecType"));
            }
            assertSame(menu, Emulator.backToMenu());
            // Moves the selection to the next button for the next pass.
            Emulator.key(GeneralFunction.KEY_DOWN);
        }
        // After four passes the selection is 5; four ups bring it back to 1.
        for (int i = 0; i < screens.length; i++)
        {
            Emulator.key(GeneralFunction.KEY_UP);
        }
        select(1);
    }

    @Test
    public void aTapInsideAButtonOpensItsScreenAndItsEdgeOrBesideItOpensNothing() throws Exception
    {
        // The about button is 120x40 at (60, 120).
        Emulator.tap(60, 140);
        // Neither (60, 140) on the button's left edge nor (30, 140) beside it may open a screen.
        // The sleep gives any wrongly opened screen time to appear before the menu is checked.
        Emulator.tap(30, 140);
        Thread.sleep(600);
        assertSame(menu, Emulator.current());

        // One pixel inside the top-left corner already counts as a hit.
        Emulator.tap(61, 121);
        Emulator.waitForCurrent(Information.class);
        assertSame(menu, Emulator.backToMenu());
    }
}
