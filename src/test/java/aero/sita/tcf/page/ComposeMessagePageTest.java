/*
 * Checks ComposeMessagePage.uploadFile against a real AWT window, where a focused text field plays
 * the file dialog. The field's action listener, fired when Enter is pressed in it, queues the text
 * it then holds. The test passes only if the joined path ends up in the focused field and is
 * confirmed.
 */
package aero.sita.tcf.page;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.TextField;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.testng.Assert;
import org.testng.SkipException;
import org.testng.annotations.Test;

public class ComposeMessagePageTest {

    /** A text field in a window of its own stands for the focused native file dialog. */
    @Test
    public void uploadFilePastesThePathIntoTheFocusedDialogAndConfirmsIt() throws InterruptedException {
        // AWT windows need a display, so without one the test is skipped rather than failed.
        if (GraphicsEnvironment.isHeadless()) {
            throw new SkipException("uploadFile needs a display, such as Xvfb's");
        }
        BlockingQueue<String> confirmed = new LinkedBlockingQueue<>();
        TextField fileName = new TextField(60);
        fileName.addActionListener(event -> confirmed.add(fileName.getText()));
        Frame dialog = new Frame("Open");
        dialog.add(fileName);
        dialog.pack();
        dialog.setVisible(true);
        try {
            fileName.requestFocus();
            // The pause lets the window show and take focus before any keystrokes go out.
            Thread.sleep(1000);
            ComposeMessagePage.uploadFile("/data", "attachment.txt");
            // poll gives null after five seconds if nothing was confirmed, which fails the
            // assertion instead of hanging the run.
            Assert.assertEquals(confirmed.poll(5, TimeUnit.SECONDS), "/data" + File.separator + "attachment.txt");
        } finally {
            dialog.dispose();
        }
    }
}
