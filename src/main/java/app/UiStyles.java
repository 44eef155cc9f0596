package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * The static block copies Images.unselectedImages when the class is initialized. If the Images
 * constructor has not run yet, these fields stay null.
 */
public final class UiStyles {
  public static Font titleFont;

  public static Image unselectedIcon0, unselectedIcon1, unselectedIcon2, 
  unselectedIcon3,
  unselectedIcon4, unselectedIcon5;

  /**
   * Animation tick count shared by WordCanvas and HelpCanvas.
   */
  public static int frameCounter = 0;

  static {
    // 32 is FACE_PROPORTIONAL; style 1 is bold; sizes 16, 0 and 8 are large, medium and small.
    Font.getFont(32, 1, 16);
    Font.getFont(32, 0, 16);
    Font.getFont(32, 0, 0);
    Font.getFont(32, 0, 8);
    titleFont = Font.getFont(32, 1, 0);
    String[] topMenu = { "Difficulty Mode", "Puzzle Mode" };
    String[] bottomMenu = { "File View ", "Folder View" };
    unselectedIcon0 = Images.unselectedImages[0];
    unselectedIcon1 = Images.unselectedImages[1];
    unselectedIcon2 = Images.unselectedImages[2];
    unselectedIcon3 = Images.unselectedImages[3];
    unselectedIcon4 = Images.unselectedImages[4];
    unselectedIcon5 = Images.unselectedImages[5];
  }


}
