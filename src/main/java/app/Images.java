/*
 * Loads every image resource once into static fields read by the canvases, and offers a
 * nearest-neighbour resize to a width of 240 pixels. The constructor must run before any class
 * reads these fields. loaded becomes true only when every load succeeds; a failure leaves that
 * image and all later ones null.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Images {
	public static Image[] unselectedImages = new Image[6];

	public static Image[] selectedImages = new Image[6];

	public static Image[] animationFrames = new Image[10];

	public static Image background, categoryBackground,
			subCategoryBackground, categoryImage, categoryImageAlt;

	public static Image[] selectedCategoryIcons = new Image[4];

	public static Image[] unselectedCategoryIcons = new Image[4];

	public static Image searchBar, deleteSelected, deleteUnselected,
			checkBoxSelected, checkBoxUnselected, categoryHighlighter;

	public static boolean loaded = false;

	private static int i = 0;

	public Images() {
		try {
			checkBoxSelected = Image.createImage("/Check_Box_S.png");
			checkBoxUnselected = Image.createImage("/Check_Box_US.png");
			categoryImage = Image.createImage("/Category.png");
			categoryImageAlt = Image.createImage("/Category_1.png");
			searchBar = Image.createImage("/Search_Bar.png");
			Image.createImage("/Go_S.png");
			Image.createImage("/Go_US.png");
			deleteSelected = Image.createImage("/Delete_S.png");
			deleteUnselected = Image.createImage("/Delete_US.png");
			categoryHighlighter = Image
					.createImage("/Category_Highlighter.png");

			for (int n = 0; n < 6; n++)
				unselectedImages[n] = Image.createImage("/unselectimages/" + n
						+ ".png");

			for (int n = 0; n < 6; n++)
				selectedImages[n] = Image.createImage("/selectImages/" + n
						+ ".png");

			// Category icons are read from files numbered 1 to 4 into indexes 0 to 3, and
			// animation frames likewise use files 1 to 10.
			for (int n = 0; n < 4; n++)
				selectedCategoryIcons[n] = Image
						.createImage("/selectCategory/" + (n + 1) + ".png");
												
			
			for (int n = 0; n < 4; n++)
				unselectedCategoryIcons[n] = Image
						.createImage("/unselectCategory/" + (n + 1) + ".png");
						
			background = Image.createImage("/background.jpg");
			categoryBackground = Image.createImage("/category_BG.jpg");
			
			Image.createImage("/Category_Highlighter_US.png");

			subCategoryBackground = Image.createImage("/Sub-category_BG.jpg");
			
			
			// Animation Images
			i = 0;
			while (i < 10) {
				animationFrames[i] = Image.createImage("/animation/"
						+ (i + 1) + ".png");

				i++;
			}

			// Reached only if no load threw; otherwise the catch logs the exception and loaded
			// stays false.
			loaded = true;
		} catch (Exception e) {

			System.out.println("---------");
			System.out.println("In Image Loading=" + e);
		}
	}
	

	
	public static Image scaleToScreenWidth( Image img, int imgWidth, int imgHeight )
	{

		 Image newImage;
		// A null source yields a blank mutable image 240 wide and imgHeight tall. An image that is
		// already 240 by imgHeight is returned unchanged.
		if (img == null)
    {
			newImage = Image.createImage(240, imgHeight);
        return newImage;
    }
		
		
		 int oldHeight = img.getHeight();
		 int oldWidth = img.getWidth();

		if ( oldHeight != imgHeight || oldWidth != 240 )
    {
		    int width = 240;
		    int height = imgHeight;
				
		    Image image = img;
		    int oW = image.getWidth();
		    int oH = image.getHeight();
	  	  int newRGB[] = new int[oW * oH];
		    image.getRGB( newRGB, 0, oW, 0, 0, oW, oH );
		    int[] rgb = new int[width * height];
		    for( int y = 0; y < height; y++)
		    {
		        int y1 = y * width;
		        // Nearest-neighbour sampling: target pixel (x, y) copies source pixel (x*oW/240,
		        // y*oH/height). For a 480-pixel-wide source, x = 100 reads column 200.
		        int y2 = (y * oH / height) * oW;
		        for (int x = 0; x < width; x++)
		        {
		        	int x1 = (x + 0) * oW / width;
		        	rgb[y1 + x] = newRGB[y2 + x1];
					}
				}
		  // Alpha is processed, so the source's transparency is kept.
		  final Image finalImage = Image.createRGBImage( rgb, width, height, true );

		     newImage = finalImage;
		     System.gc();
    }
    else
        newImage = img;
		return newImage;
	}

}
