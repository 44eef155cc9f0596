/*
 * Loads every image the interface draws from bundled resources into static fields that other
 * classes read directly. The static initializer only allocates the arrays, and constructing an
 * instance fills them, so one instance must be created before readers such as UiTheme touch these
 * fields. The loaded flag is set only after the last image loads.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ImageAssets {
    public static Image[] unselectImages;
    public static Image[] selectImages;
    public static Image[] animationFrames;
    public static Image background;
    public static Image categoryBg;
    public static Image subCategoryBg;
    public static Image category;
    public static Image category1;
    public static Image[] selectCategoryIcons;
    public static Image[] unselectCategoryIcons;
    public static Image searchBar;
    public static Image goUnselected;
    public static Image goSelected;
    public static Image deleteSelected;
    public static Image deleteUnselected;
    public static Image checkBoxSelected;
    public static Image checkBoxUnselected;
    public static Image categoryHighlighter;
    /**
     * Stays false if any load throws, which means some fields may still be null.
     */
    public static boolean loaded;
    /**
     * Static loop counter: after a full load it is 10, and after a failure inside the animation
     * loop it holds the index of the failing frame.
     */
    private static int loadIndex;

    static {
        ImageAssets.unselectImages = new Image[6];
        ImageAssets.selectImages = new Image[6];
        ImageAssets.animationFrames = new Image[10];
        ImageAssets.selectCategoryIcons = new Image[4];
        ImageAssets.unselectCategoryIcons = new Image[4];
        ImageAssets.loaded = false;
        ImageAssets.loadIndex = 0;
    }

    public ImageAssets() {
        // A failure stops loading at that point. Images loaded earlier keep their values, later
        // fields stay null, and the exception is only printed.
        try {
            checkBoxSelected = Image.createImage("/Check_Box_S.png");
            checkBoxUnselected = Image.createImage("/Check_Box_US.png");
            category = Image.createImage("/Category.png");
            category1 = Image.createImage("/Category_1.png");
            searchBar = Image.createImage("/Search_Bar.png");
            goSelected = Image.createImage("/Go_S.png");
            goUnselected = Image.createImage("/Go_US.png");
            deleteSelected = Image.createImage("/Delete_S.png");
            deleteUnselected = Image.createImage("/Delete_US.png");
            categoryHighlighter = Image.createImage("/Category_Highlighter.png");
            for (int i = 0; i < 6; ++i) {
                unselectImages[i] = Image.createImage("/unselectimages/" + i + ".png");
            }
            for (int j = 0; j < 6; ++j) {
                selectImages[j] = Image.createImage("/selectImages/" + j + ".png");
            }
            // Resource numbering starts at 1 while the array starts at 0, so slot 0 gets 1.png and
            // slot 3 gets 4.png. The animation loop maps frames the same way, 1.png through 10.png
            // into slots 0 to 9.
            for (int k = 0; k < 4; ++k) {
                selectCategoryIcons[k] = Image.createImage("/selectCategory/" + (k + 1) + ".png");
            }
            for (int l = 0; l < 4; ++l) {
                unselectCategoryIcons[l] = Image.createImage("/unselectCategory/" + (l + 1) + ".png");
            }
            background = Image.createImage("/background.jpg");
            categoryBg = Image.createImage("/Category_BG.jpg");
            subCategoryBg = Image.createImage("/Sub-category_BG.jpg");
            for (ImageAssets.loadIndex = 0; ImageAssets.loadIndex < 10; ++ImageAssets.loadIndex) {
                animationFrames[ImageAssets.loadIndex] = Image.createImage("/animation/" + (ImageAssets.loadIndex + 1) + ".png");
            }
            ImageAssets.loaded = true;
        }
        catch (Exception ex) {
            System.out.println("---------");
            System.out.println("In Image Loading=" + ex);
        }
    }
}
