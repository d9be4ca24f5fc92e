/*
 * Checks that GeneralFunction.drawStringVector breaks text at spaces into lines no wider than the
 * given pixel width, measured with the default font.
 */
package com.cyromex.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;

import com.cyromex.virtualbarbershop.Emulator;

public class GeneralFunctionTest
{

    @Test
    public void drawStringVectorWrapsWordsToTheWidth() throws Exception
    {
        Emulator.launch(new String[0]);
        Font font = Font.getDefaultFont();
        int width = font.stringWidth("aa bb");
        // The width is exactly that of "aa bb", so those two words share a line and "cc" starts
        // the next.
        assertArrayEquals(new String[] { "aa bb", "cc" }, GeneralFunction.drawStringVector("aa bb cc", font, width));
        String wide = "wwwwwwwwwwww";
        // A word wider than the limit is kept whole on a line of its own rather than split.
        assertArrayEquals(new String[] { "aa", wide, "bb" },
                GeneralFunction.drawStringVector("aa " + wide + " bb", font, width));
        // Empty text gives no lines at all.
        assertEquals(0, GeneralFunction.drawStringVector("", font, width).length);
    }
}
