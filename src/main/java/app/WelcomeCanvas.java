/*
 * Shows a timed splash sequence and then hands over to the menu. While the canvas is shown, a
 * Timer runs a RepaintTask every second, and each paint advances a static frame counter. Frames 0
 * to 2 show the logo and frames 3 to 5 the background image. From frame 6, once ImageAssets.loaded
 * is true, paint stops the timer and calls menu.buildMenu and AdManager.showAd.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class WelcomeCanvas extends Canvas {

    private static int screenHeight;

    private Timer timer;
    /**
     * Static, so the count carries over to any later instance.
     */
    private static int frameCount = 0;
    public PuzzleCanvas menu;
    public StartMidlet midlet;
    private static int screenWidth;
    private static Image logoImage;
    private static Image backgroundImage;
    private Font font;

    public WelcomeCanvas(StartMidlet mid) {
        midlet = mid;
        setFullScreenMode(true);
        screenWidth = 240;
        // Layout uses these fixed values rather than the canvas size.
        screenHeight = 400;
        try {
            logoImage = Image.createImage("/logo.png");
            backgroundImage = Image.createImage("/background.jpg");
        } catch (Exception e) {
            System.out.println("In Welcome page Image loading=" + e);
        }
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        new ImageAssets();
        menu = new PuzzleCanvas(this);
    }

    public final void sizeChanged(int w, int h) {
    }

    protected final void showNotify() {
        if (timer == null) {
            timer = new Timer();
            // Both branches schedule a 1000 ms repaint task; when a timer already exists, the new
            // task is added to it.
            timer.schedule(new RepaintTask(this), 0, 1000);
        } else if (timer != null) {
            timer.schedule(new RepaintTask(this), 0, 1000);
        }

    }

    protected final void hideNotify() {
        // The timer is cancelled and dropped because a cancelled java.util.Timer cannot accept new
        // tasks, so showNotify builds a new one.
        stopTimer();
    }

    public final void paint(Graphics g) {

        //Background
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (frameCount < 3 && frameCount >= 0) {

            //logo
            g.drawImage(logoImage, (screenWidth / 2), screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setFont(font);
            g.setColor(255, 255, 255);
            g.drawString("www.appmaker.example", (this.getWidth() / 2) - PuzzleCanvas.boldLargeFont.stringWidth("www.appmaker.example") / 2 + 15, screenHeight - 50, Graphics.LEFT | Graphics.TOP);
        } else if (frameCount >= 3 && frameCount < 6) {
            if (backgroundImage != null) {
                g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            }
        } else if (frameCount >= 6 && ImageAssets.loaded) {
            stopTimer();
            menu.buildMenu();
            AdManager.showAd();
        }

        frameCount++;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void refresh() {
        repaint();
    }
}
