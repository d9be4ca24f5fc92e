/*
 * Checks SaveSounds.writeToFile on the emulator's file system. With the tones folder property set,
 * it overwrites an existing file and shows an Alert naming the file and folder. Without the
 * property, it writes nothing and leaves the current screen unchanged. launch adds the FileSystem
 * implementation so file connections work, and root points at the host folder behind drive c.
 */
package com.cyromex.virtualbarbershop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Saving runs on the emulator's JSR-75 file system, whose root c is the folder
 * user.home/.microemulator/filesystem/c (user.home is under target/ in tests).
 */
public class SaveSoundsTest
{

    private static File root;

    @BeforeClass
    public static void launch() throws Exception
    {
        // The --impl option goes ahead of the fixed options that Emulator.launch appends.
        Emulator.launch(new String[] { "--impl", "org.microemu.cldc.file.FileSystem" });
        root = new File(System.getProperty("user.home"), ".microemulator/filesystem/c");
        // Creates the drive folder if needed, so the test can put the old file there before
        // writing.
        root.mkdirs();
    }

    private static byte[] read(File file) throws Exception
    {
        // The array is sized from file.length, and a single read fills it for these few-byte
        // files.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        in.read(bytes);
        in.close();
        return bytes;
    }

    @Test
    public void writeToFileReplacesTheToneAndSaysSo() throws Exception
    {
        File tone = new File(root, "clip.amr");
        // Six bytes, longer than the three-byte clip, so the equality check below also shows the
        // file was truncated and not partly overwritten.
        FileOutputStream old = new FileOutputStream(tone);
        old.write(new byte[] { 9, 9, 9, 9, 9, 9 });
        old.close();

        // Points the tones folder at the root of drive c.
        System.setProperty("fileconn.dir.tones", "file:///c/");
        byte[] clip = { 1, 2, 3 };
        new SaveSounds().writeToFile(clip, "unused", "clip.amr");
        assertArrayEquals(clip, read(tone));
        Alert alert = (Alert) Emulator.waitForCurrent(Alert.class);
        assertEquals("clip.amr saved to tones", alert.getString());
    }

    @Test
    public void withoutATonesFolderNothingIsWritten() throws Exception
    {
        // With the property cleared there is no tones folder, and writeToFile must give up without
        // writing.
        System.clearProperty("fileconn.dir.tones");
        Object before = Emulator.current();
        new SaveSounds().writeToFile(new byte[] { 1 }, "unused", "lost.amr");
        assertFalse(new File(root, "lost.amr").exists());
        // Gives any Alert time to appear before checking that the screen is unchanged.
        Thread.sleep(200);
        assertSame(before, Emulator.current());
    }
}
