/*
 * Draws a vertical stack of image buttons over a stretched translucent backdrop, one of them
 * highlighted, and moves that highlight with wrap-around. setItems must run before paint: it
 * stores the labels, resets the selection to 0, computes the stack origin and loads the three
 * images. paint then places row i at originY plus sideSpacing plus i times buttonHeight.
 * moveSelection takes -1 for up and -2 for down.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonMenu {
	private Image backgroundImage;
	private Image composedImage; 
	private Image selectedImage;
	private Image normalImage;
	private int buttonWidth = 200;
	private int buttonHeight = 30;

	private int originX;
	private int originY; 
	private int screenWidth = 240;
	private int screenHeight = 320;

	public int selectedIndex = 0;
	private String[] items; 
	private Font font;

	private int sideSpacing = 10;
	
	
	public ButtonMenu(int width, int height) {

		buttonWidth = 140;
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		new Images(); 
	}

	public final void setItems(String[] items, int startIndex) {
		this.items = items;
		selectedIndex = 0;
		// With buttonWidth at 140 from the constructor, originX is 240 - 140 = 100, and paint
		// draws buttons at originX / 2 = 50, which centres a 140-wide button on a 240-wide screen.
		originX = screenWidth  - buttonWidth;
		// Centres the stack 10 pixels above mid-screen, using buttonHeight as it is before the
		// images load. For 3 items of height 30 the result is 150 - 45 = 105.
		originY = (screenHeight / 2 - 10) - ((items.length * buttonHeight) / 2);        


		try { 
			backgroundImage =  Image.createImage("/button-trans.png");
			selectedImage = Image.createImage("/button-2.png");
			normalImage = Image.createImage("/button-1.png");

			// From here on, row spacing in paint follows the size of the selected-button image.
			buttonWidth = selectedImage.getWidth();
			buttonHeight = selectedImage.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	public final void paint(Graphics g) {
		try {
			if(FavouriteCanvas.menuVisible == true)
			{
				// The backdrop is two button heights tall plus spacing above and below when
				// FavouriteCanvas.menuVisible is set, and three button heights otherwise.
				composedImage = Images.scaleToScreenWidth(backgroundImage, 240, (selectedImage.getHeight()*2)+(2*sideSpacing));
			}
			else {

				composedImage = Images.scaleToScreenWidth(backgroundImage, 240, (selectedImage.getHeight()*3)+(2*sideSpacing));
			}

			g.drawImage(composedImage, screenWidth/2, originY, Graphics.TOP|Graphics.HCENTER);
			g.setColor(0x00000000);
			g.setColor(0x00febfef); 
			g.setColor(0x00000000);  

			for(int i=0; i < items.length; i++){


				if (selectedIndex == i) {
					g.drawImage(selectedImage,originX/2, originY+sideSpacing+(buttonHeight/2)-(selectedImage.getHeight()/2)+i*buttonHeight, Graphics.LEFT|Graphics.TOP);


					// The label is centred over the button: the button's left edge plus half the
					// image width, minus half the text width. Its y places the font's height in
					// the middle of the row.
					g.drawString(items[i],originX/2+selectedImage.getWidth()/2-font.stringWidth(items[i])/2,
							originY+sideSpacing+(buttonHeight/2)-(font.getHeight()/2) + i*buttonHeight, Graphics.LEFT|Graphics.TOP);



				} else {

					g.drawImage(normalImage,originX/2, originY+sideSpacing+(buttonHeight/2)-(normalImage.getHeight()/2)+i*buttonHeight, Graphics.LEFT|Graphics.TOP);
					g.drawString(items[i],originX/2+selectedImage.getWidth()/2-font.stringWidth(items[i])/2,
							originY+sideSpacing+(buttonHeight/2)-(font.getHeight()/2) + i*buttonHeight, Graphics.LEFT|Graphics.TOP); 
				}  


			}
			g.setColor(0x00000000);
		}catch(Exception e)
		{

		}

	}

	/**
	 * Both directions wrap: up from 0 goes to the last item, and down from the last item goes to
	 * 0. Any other direction value is ignored.
	 */
	public final void moveSelection(int direction) {
		if(direction==-1)
		{
			if(selectedIndex >0)
			{

				selectedIndex--; 

			}
			else 
			{

				selectedIndex=items.length-1;
			}
		}

		else if(direction==-2)
		{
			if(selectedIndex<items.length-1)
			{
				selectedIndex++;

			}
			else
			{
				selectedIndex=0;
			}
		} 

	}
}
