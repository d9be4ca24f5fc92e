/*
 * Checks that a pointer press strictly inside a Button's rectangle swaps in a faded copy of its
 * image. It then checks that the original image comes back and the button's id is reported through
 * its callback. The id is still unset right after pointerPressed returns, so the test polls for it
 * with Emulator.waitFor. It reads the private mImageTemp field through Emulator.field.
 */
package com.cyromex.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.cyromex.virtualbarbershop.Emulator;

public class ButtonTest
{

    @Test
    public void aPressStrictlyInsideFadesThenRestoresAndReportsTheId() throws Exception
    {
        Emulator.launch(new String[0]);
        // One-element array so the anonymous callback can write the reported id; -1 means no click
        // has arrived yet.
        final int[] clicked = { -1 };
        // Two columns: opaque on the left, fully transparent on the right.
        int[] argb = { 0xff112233, 0x00445566, 0xff112233, 0x00445566 };
        Image image = Image.createRGBImage(argb, 2, 2, true);
        final Button button = new Button(image, 10, 10, 7, new Button.ButtonCallback()
        {

            public void buttonClicked(int aButtonId)
            {
                clicked[0] = aButtonId;
            }

            public void callRepaint(int xcordi, int ycordi, int width, int height)
            {
            }
        });

        // The button's origin is (10, 10), so a press on its left or top edge does not count; only
        // x and y both above 10 are inside.
        assertFalse(button.pointerPressed(10, 11));
        assertFalse(button.pointerPressed(11, 10));
        assertTrue(button.pointerPressed(11, 11));
        int[] faded = new int[4];
        ((Image) Emulator.field(button, "mImageTemp")).getRGB(faded, 0, 2, 0, 0, 2, 2);
        // Only the alpha changes: opaque 0xff pixels become 0x4f with the same RGB, and fully
        // transparent pixels stay at alpha 0x00.
        assertArrayEquals(new int[] { 0x4f112233, 0x00445566, 0x4f112233, 0x00445566 }, faded);
        assertEquals(-1, clicked[0]);

        Emulator.waitFor(new Emulator.Condition()
        {

            public boolean holds()
            {
                return clicked[0] == 7;
            }
        });
        // After the click is reported, the temporary image is the very Image object passed to the
        // constructor again.
        assertSame(image, Emulator.field(button, "mImageTemp"));
    }
}
