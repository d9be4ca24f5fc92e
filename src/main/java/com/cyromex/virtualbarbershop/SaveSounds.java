/*
 * Writes raw sound bytes to a file named toneName in the folder given by the fileconn.dir.tones
 * system property, replacing any existing file, then shows an info Alert. Errors are only printed.
 */
package com.cyromex.virtualbarbershop;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveSounds
{

    String pRoot = "Phone:/";
    FileConnection fcDir, fcFile;
    OutputStream os;

    public void writeToFile(byte[] rawSound, String toneDir, String toneName)
    {
        try
        {
            String s = System.getProperty("fileconn.dir.tones");
            // The property value is a file URL prefix, so the name is appended to it directly.
            fcFile = (FileConnection) Connector.open(s + toneName, Connector.READ_WRITE);
            if (fcFile.exists())
            {
                // Deleting first lets create, which fails on an existing file, always start from
                // an empty file.
                fcFile.delete();
            }
            fcFile.create();
            os = fcFile.openOutputStream();
            os.write(rawSound);
            os.flush();
            os.close();
            fcFile.close();
            MainMidlet.mDisplay.setCurrent(new Alert("", toneName + " saved to tones", null, AlertType.INFO));
        } catch (Exception e)
        {
            System.err.println("error " + e);
        }
    }
}
