/*
 * Runs the full-screen splash on a repeating one-second timer, where each tick requests a repaint
 * and every paint advances a static frame counter. The constructor loads the logo and background,
 * creates Images and builds the GameCanvas used after the splash. showNotify starts or reschedules
 * the timer, and hideNotify cancels it.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ScrollIndicator;

/**
 * Shows the logo for three repaint ticks and the background for three more. After that it waits
 * for Images.loaded before showing the main menu.
 */
public final class SplashCanvas extends Canvas {
    public StartMidlet midlet;

    private static Image logoImage;
    private static Image backgroundImage;
    private Timer timer;
    private Font font;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * Static, so the count carries across instances. It grows on every paint, including repaints
     * the timer did not request.
     */
    private static int frameCount = 0;
    public GameCanvas menu;

    public SplashCanvas(StartMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
         screenWidth = 240;
         screenHeight = 320;
        	
            // IMAGES
            try {
                logoImage = Image.createImage("/logo.png");
                
                backgroundImage = Image.createImage("/background.jpg");
            } catch (Exception e) {
            	// A failed load is only printed, and the canvas is still built.
            	System.out.println("In Welcome page Image loading="+e);
            }
            
            font = Font.getFont(Font.FACE_MONOSPACE,
            		Font.STYLE_PLAIN,
            		Font.SIZE_MEDIUM);
            new Images(); 
            menu = new GameCanvas(this);
    }

    public final void sizeChanged(int w, int h) {}

    protected final void showNotify() {
        if (timer == null) {
            timer = new Timer();
            // The first tick fires at once and then every 1000 ms, so each three-frame phase lasts
            // about three seconds.
            timer.schedule(new RepaintTask2(this), 0, 1000);
        } else {
            if (timer != null) {
                timer.schedule(new RepaintTask2(this), 0, 1000);
            }
        }
    }

    protected final void hideNotify() {
        stopTimer();
    }

    public final void paint(Graphics g) {
         
        g.setColor(0x00000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        
        if (frameCount < 3 && frameCount >= 0) {
        	g.drawImage(logoImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
        	g.setFont(font);
        	g.setColor(255, 255, 255);
        	g.drawString("www.studio.example", screenWidth/2, screenHeight - 50, Graphics.HCENTER|Graphics.TOP);
        } else if (frameCount >= 3 && frameCount < 6) {
        	if(backgroundImage != null)
        		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT|Graphics.TOP);
        } else if (frameCount >= 6) {
            // From frame 6 on, each tick checks Images.loaded. The timer is stopped before the
            // menu is built, so no further splash repaints are requested, and ScrollIndicator
            // starts after buildMenu.
            if(Images.loaded) {
	            stopTimer();
	            menu.buildMenu();
                ScrollIndicator.start();
            }
        }

        frameCount++;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void requestRepaint() {
        repaint();
    }
}
