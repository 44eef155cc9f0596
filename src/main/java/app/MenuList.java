/*
 * Lays out a vertical column of image rows and draws them, highlighting the row under the pointer
 * last given to setPointer. setup must run first to fix the row height and start position. Each
 * paintRows call then recomputes selected from that pointer, so selected is only meaningful right
 * after a paint.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class MenuList  {

	private Image rowImage;
	private int rowHeight = 0;
	private int rowsVisible = 0;
	private int firstRowY = 0;
	private int height;
	private int width;
	private Image[] images;
	private int topMargin = 0;
	public int selected = 0;
	public int pointerX = -10;
	public int pointerY = -10;
	private int scrollOffset = 0;

	public MenuList() {
	}

	public final void setup( final String title, final Image[] images, final int width, final int height  ) {
		
		this.images = images;
		this.width = width;
		this.height = height;
	
		this.rowImage = ImageAssets.selectImages[0];
		
		// calculate row height:
		this.rowHeight = PuzzleCanvas.boldSmallFont.getHeight();
		this.rowHeight = ImageAssets.selectImages[0].getHeight();
		
		topMargin = height / 10;
		
		this.rowHeight += 3;
		
		// Example: height 400 gives topMargin 40; a 37 px image gives rowHeight 40, so (400 - 40)
		// / 40 = 9, minus one gives 8.
		this.rowsVisible = (height - this.topMargin) / this.rowHeight;
		this.rowsVisible--;
		
		// no row is selected yet
		selected = -1;
		
		// center the rows vertically
		if( AdManager.isActive()  )
		{
			if(PuzzleCanvas.clickEnabled )
			{
				// Example: height 400, six images and rowHeight 40 give 200 - (120 + 40) + 30 =
				// 70.
				this.firstRowY = (height / 2) - (( this.rowHeight * (this.images.length / 2 ) + this.rowHeight  ))+ 30 ;
			}
			
		}
		else
			this.firstRowY = (height / 2) - (( this.rowHeight * (this.images.length / 2 ) + this.rowHeight  ))+ 15 ;
		
		// A start above the top margin is pushed down to 30 px below it.
		if(this.firstRowY <topMargin)
		{
			this.firstRowY = topMargin+30;
		}
	
		this.pointerX = -10;
		this.pointerY = -10;
		this.scrollOffset = 0;
		
	}

	public final void paintRows(	Graphics g)
	{

		try{
			// Cleared on every paint, so it is left at -1 when no row contains the pointer.
			selected = -1;
			
			final int elemX = (this.width/2) - 8;
			int elemY = 0 + this.firstRowY + this.rowHeight;
			
			for( int i=0; i<images.length; i++ )  
			{  
				g.setFont(PuzzleCanvas.boldSmallFont);
				
				if (PuzzleCanvas.clickEnabled )
				{
					// The hit box uses the size of rowImage, while rows advance by image height
					// plus 2, not by rowHeight.
					if(pointerX >= elemX && pointerX < (elemX + rowImage.getWidth()) && pointerY >= elemY && pointerY < (elemY + rowImage.getHeight())  )
					{
						// MenuData.selectedTiles and activeTiles need at least images.length
						// entries each.
						g.drawImage( MenuData.selectedTiles[i], elemX, elemY, Graphics.TOP | Graphics.LEFT  );
						selected = i;
						g.setColor(0x000000);
						g.setFont(UiTheme.boldFont);
					}
					else
					{
						g.drawImage( MenuData.activeTiles[i], elemX, elemY, Graphics.TOP | Graphics.LEFT  );
					}
				}
				
				// move to the next row
				elemY = elemY + ImageAssets.selectImages[0].getHeight() + 2;
			}
			
			g.setFont(PuzzleCanvas.smallFont);
			g.setClip(0, 0, this.width, this.height);

		}catch(Exception e){
		}
	}
	
	public final void setPointer(final int pointerX, final int pointerY) {
		
		this.pointerX = pointerX;
		this.pointerY = pointerY;
	}

	 
	public static void reset() {
	}


}
