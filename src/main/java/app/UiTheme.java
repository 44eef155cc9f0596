/*
 * Holds shared drawing settings: a bold medium monospace font and six icon references copied from
 * ImageAssets.unselectImages when the class is first initialized.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class UiTheme {
    public static int tickCounter;
    public static Font boldFont;
    public static Image icon0;
    public static Image icon1;
    public static Image icon2;
    public static Image icon3;
    public static Image icon4;
    public static Image icon5;

    static {
        UiTheme.tickCounter = 0;
        // These results are discarded; only boldFont is kept.
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        final String[] modeLabels = {"Difficulty Mode", "Puzzle Mode"};
        final String[] viewLabels = {"File View ", "Folder View"};
        // These copies are taken once, at class initialization. If ImageAssets has not been
        // constructed by then, or loading stopped early, the icons are null and stay null even
        // after a later load.
        icon0 = ImageAssets.unselectImages[0];
        icon1 = ImageAssets.unselectImages[1];
        icon2 = ImageAssets.unselectImages[2];
        icon3 = ImageAssets.unselectImages[3];
        icon4 = ImageAssets.unselectImages[4];
        icon5 = ImageAssets.unselectImages[5];
    }
}
