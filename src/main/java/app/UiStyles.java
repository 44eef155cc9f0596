/*
 * Holds a shared title font, the frame counter stepped by both canvases' advanceFrame, and copies
 * of the six unselected images. The static initializer copies Images.unselectedImages once, on
 * first use of this class, so the Images constructor must have run earlier or these fields stay
 * null.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class UiStyles {
  public static Font titleFont;

  public static Image unselectedIcon0, unselectedIcon1, unselectedIcon2, 
  unselectedIcon3,
  unselectedIcon4, unselectedIcon5;

  public static int frameCounter = 0;

  static {
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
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
