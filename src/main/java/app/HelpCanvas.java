/*
 * Draws a scrollable help page on a fixed 240x320 layout and sends pointer and key input to a
 * HelpText, the shared ScrollIndicator and a close area. loadHelpText must run before the first
 * paint, because paint calls helpText directly, and Images must already be loaded. Each paint
 * recomputes the close area and sets readyToClose, which pointerReleased needs before a release
 * there returns to the GameCanvas. When ScrollIndicator is enabled, a timer created in showNotify
 * and cancelled in hideNotify runs RefreshTask2 once a second while the canvas is visible. The
 * press, drag and key handlers all end in advanceFrame.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollIndicator;

/**
 * Full-screen help page scrolled by drag or keys. Back returns to the main menu.
 */
public final class HelpCanvas extends Canvas {
	
	private int width = 0;

	private int height = 0;

	private GameCanvas canvas;

	private boolean isHelpLoaded = false;


	private boolean readyToClose = false;
	
	
	/**
	 * Y of the last press. pointerDragged compares each drag position with it to pick a scroll
	 * direction, and it is not updated during the drag.
	 */
	private int startDragY = 0;

	private int y;
	
	private int pointerY = -10;
	
	private int pointerX = -10;
	
	private HelpText helpText;

	private Timer refreshTimer;
	
	 public HelpCanvas(GameCanvas canvas) {		
		this.canvas = canvas;
	
		  this.setFullScreenMode(true);
		
		// Width and height are fixed at 240x320 instead of being read from the canvas; paint
		// restores the clip to these values.
		width = 240; height = 320;

		y = 320;
	}

	public void hideNotify() {
		if (ScrollIndicator.isEnabled()) {
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer = null;
			}
		}
	}

	public void showNotify() {
		if (ScrollIndicator.isEnabled()) {
			// The null check keeps repeated showNotify calls from stacking timers. hideNotify
			// clears the field so the next show creates a fresh timer that first fires after 100
			// ms, then every 1000 ms.
			if (refreshTimer == null) {				

				refreshTimer = new Timer();
				refreshTimer.schedule(new RefreshTask2(this), 100L, 1000L);
			}
		}
	}	
	
	public void loadHelpText(String helpLines) {

		// Text longer than one character is laid out with a height of y minus the first selected
		// image's height minus 30, e.g. 320 - 40 - 30 = 250 for a 40-pixel image. A shorter string
		// falls back to a placeholder message sized from the canvas height.
		if (helpLines.length() > 1) {
			if(ScrollIndicator.isEnabled())
				helpText = new HelpText(helpLines, this.getWidth(), (y-Images.selectedImages[0].getHeight()-30));
			else
			helpText = new HelpText(helpLines, this.getWidth(), (y-Images.selectedImages[0].getHeight()-30));
		}

		else
			helpText = new HelpText("No Help file found", this.getWidth(),
					(this.getHeight()-Images.selectedImages[0].getHeight()));
		

	}
	
	
	 public void sizeChanged(int w, int h) {
		isHelpLoaded = false;
	}

	
	public void paint(Graphics g) {
		
		g.setFont(GameCanvas.plainFont);
		
		g.setColor(0xffffff);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
		
		g.drawImage(Images.subCategoryBackground,0,0,Graphics.LEFT|Graphics.TOP);
		
		System.out.println("paint() for Help.java ");		
		
		if (ScrollIndicator.isEnabled()) {

            ScrollIndicator.layout(this.getWidth(), this.getHeight(), 5, this
                            .getHeight() - 20);

            // Indicator arrows taller than 28 pixels are shrunk to 28 while keeping their width.
            if (ScrollIndicator.getTopHeight() > 28)
                    ScrollIndicator.setTopSize(ScrollIndicator.getTopWidth(), 28);

            if (ScrollIndicator.getBottomHeight() > 28)
                    ScrollIndicator.setBottomSize(ScrollIndicator.getBottomWidth(),
                                    28);

            if (ScrollIndicator.hasTop())
                    ScrollIndicator.paintTop(g);

            if (ScrollIndicator.hasBottom())
                    ScrollIndicator.paintBottom(g);
    }
		
				
		 // The text is painted after the indicators and before the bottom bar and title, so those
		 // are drawn over any text that reaches their areas.
		 helpText.paint(g);
		
		 g.setClip(0, 0, 240, 320);
	     	
		 g.setColor(0x0099ff);
		 g.fillRect(0,this.getHeight()-(GameCanvas.plainFont.getHeight()),this.getWidth(),this.getHeight());
		
		 g.setColor(0xffffff);
		 g.drawString("Back",(this.getWidth()-GameCanvas.plainFont.stringWidth("Back")),300,Graphics.TOP|Graphics.LEFT);								
		
		              g.setClip(0, 0, width, height);
		              
						g.setFont(GameCanvas.boldFont);
				
						g.drawImage(Images.categoryImageAlt, this.getWidth()/2, 62, Graphics.HCENTER
								| Graphics.VCENTER);	

						g.setColor(0xffffff);
						g.drawString("Help", (this.getWidth() / 2)
								- (GameCanvas.boldFont.stringWidth("Help") / 2),
								62 - (GameCanvas.boldFont.getHeight() / 2), Graphics.TOP
										| Graphics.LEFT);
				
						// The close anchor sits one icon width in from the right edge and one icon
						// height up from the bottom. pointerReleased tests the release point
						// around this anchor.
						closeX = this.getWidth() - Images.unselectedCategoryIcons[3].getWidth();
						closeY = this.getHeight() - Images.unselectedCategoryIcons[3].getHeight();
						
					
						// Closing is armed only after a paint has set closeX and closeY.
						readyToClose = true; 
						
		}

	private int closeX = 0;
	private int closeY = 0;
	protected void pointerPressed(int x, int y) {
		this.pointerX=x;
		this.pointerY=y;

		int screenHeight = this.getHeight();
		int bottomScrollHeight = ScrollIndicator.getBottomHeight();
		int bottomScrollY = this.getHeight() - bottomScrollHeight;
		startDragY = y;
		if(this.pointerX > (closeX-Images.unselectedCategoryIcons[3].getWidth()/2)
		&& this.pointerX <(closeX+Images.unselectedCategoryIcons[3].getWidth()/2)
		&& this.pointerY>(closeY-Images.unselectedCategoryIcons[3].getHeight())
		&& this.pointerY<closeY && readyToClose){
			// closing is handled on release
		}
		
		advanceFrame();
	}

	protected void pointerDragged(int x, int y) {
		this.pointerX=x;
		this.pointerY=y;
		// Only drags between y 70 and 500 scroll. Below the press point each event sends -1 twice
		// to helpText, and above it -2 four times, so the two directions step at different rates.
		if (y > 70 && y < 500) {

			if (startDragY < y) {
				helpText.handleKey(-1);
				helpText.handleKey(-1);
			}
			else if (startDragY > y) {
				helpText.handleKey(-2);
				helpText.handleKey(-2);
				helpText.handleKey(-2);
				helpText.handleKey(-2);
			}
		}
		advanceFrame();
	}
	
	protected void pointerReleased(int x, int y) {
		this.pointerX=x;
		this.pointerY=y;
		// Hit test for the top indicator: horizontally centred across its width, and vertically
		// from 2 to 2 plus its height.
		if (pointerX > ((this.getWidth()/2) - ScrollIndicator.getTopWidth()/2)
				&& pointerX < ((this.getWidth()/2) + ScrollIndicator.getTopWidth()/2)
				&& pointerY > 2
				&& pointerY < (2 + ScrollIndicator.getTopHeight())	&& ScrollIndicator.isEnabled() && ScrollIndicator.hasTop()) {
			ScrollIndicator.activateTop();
			ScrollIndicator.setTopSelected(false);
			ScrollIndicator.setBottomSelected(false);
			repaint();
		}
		if (pointerX > ((this.getWidth()/2) - ScrollIndicator.getBottomWidth()/2)
				&& pointerX < ((this.getWidth()/2) + ScrollIndicator
						.getBottomWidth()/2)
				&& pointerY > (this.getHeight() - ScrollIndicator
						.getBottomHeight())
				&& pointerY < this.getHeight() && ScrollIndicator.isEnabled() && ScrollIndicator.hasBottom()) {
			ScrollIndicator.activateBottom();

			ScrollIndicator.setBottomSelected(false);
			ScrollIndicator.setTopSelected(false);
			repaint();
		}
		
		// A successful close sets readyToClose to false, so further releases do nothing until the
		// next paint arms it again.
		if(this.pointerX > (closeX-Images.unselectedCategoryIcons[3].getWidth()/2)
		&& this.pointerX <(closeX+Images.unselectedCategoryIcons[3].getWidth())
		&& this.pointerY>(closeY-Images.unselectedCategoryIcons[3].getHeight())
		&& this.pointerY<(closeY + Images.unselectedCategoryIcons[3].getHeight()) && readyToClose){
			GameCanvas.clickEnabled = true;
	
			canvas.splash.midlet.display.setCurrent(this.canvas);							
			readyToClose = false; 
		
		}
		// Parks the pointer off-screen at -100 so stale coordinates match no hit area.
		this.pointerX=-100;
		this.pointerY=-100;
		repaint();
	}
	
	public void keyPressed(int key) {
		
		helpText.handleKey(key);		
		
		// -7 rebuilds the main menu and shows it with the top indicator selected.
		if(key==-7){	
			canvas.buildMenu();	
			canvas.splash.midlet.showScreen(canvas);
			if(ScrollIndicator.isEnabled()){
			ScrollIndicator.setTopSelected(true);
			ScrollIndicator.setBottomSelected(false);
			}						
		}
		else if (key==-5 || key==Canvas.KEY_NUM5){
			if(ScrollIndicator.isEnabled()){
				if(ScrollIndicator.isTopSelected()){	
				ScrollIndicator.activateTop();
				
				}
				else if(ScrollIndicator.isBottomSelected()){
					ScrollIndicator.activateBottom();		
					
				}
			}
		}	
	
		advanceFrame();
	}

	
	public void advanceFrame() {

		UiStyles.frameCounter++;
		// The shifted value is twice the indicator cycle length. With a cycle of 5 the counter
		// runs 1..10; on reaching 10 the cycle is switched off and the count restarts at 0. The
		// counter is static and shared with WordCanvas.advanceFrame.
		if (UiStyles.frameCounter >= (ScrollIndicator.getCycleLength() << 1)) {
			ScrollIndicator.setCycleActive(false);
			UiStyles.frameCounter = 0;
		}

		
		repaint();
		
	}
	
	}
