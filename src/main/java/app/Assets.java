/*
 * Shared static UI state: the menu labels, the current selection, a screen width and the two board
 * image arrays that GameCanvas.buildMenu replaces and that its board draws from.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Assets {
    /**
     * Entry 0 is the first argument to every board.init call in GameCanvas.
     */
    public static final String[] menuItems = new String[]{"Categories", "Mode", "Options"};
    public static int selectedItem = 0;
    /**
     * GameCanvas sets its own private width to the same 240 and reads that field, not this one.
     */
    public static int screenWidth = 240;

    /**
     * Starting contents only; GameCanvas.buildMenu replaces both arrays before it builds the
     * board.
     */
    public static Image[] boardImages = new Image[]{UiStyles.unselectedIcon0, UiStyles.unselectedIcon1, UiStyles.unselectedIcon2, UiStyles.unselectedIcon2, UiStyles.unselectedIcon3, UiStyles.unselectedIcon4, UiStyles.unselectedIcon5};
    /**
     * buildMenu replaces this array each time, filling it slot for slot with boardImages so that a
     * selected image matches its plain one.
     */
    public static Image[] selectedBoardImages = new Image[]{null, null, null, null, null, null};

    static {
        // Menu label sets are built here but not kept anywhere.
        String[] sizeMenuItems = new String[]{"9 Pieces", "16 Pieces", "25 Pieces", "Back"};
        String[] sizeOptions = new String[]{"9 Pieces", "16 Pieces", "25 Pieces"};
        String[] levelMenuItems = new String[]{"Easy", "Moderate", "Difficult", "Back"};
        String[] levelOptions = new String[]{"Easy", "Moderate", "Difficult"};
        String[] defaultMenuOptions = new String[]{"Select Image   ", "Difficulty Mode", "Puzzle Mode    ", "Start"};
        String[] imageSourceOptions = new String[]{"From Camera", "From Gallery"};
        String[] levelCompleteOptions = new String[]{"Level Completed !", "Go for Next?"};
        String[] resetMenuOptions = new String[]{"Continue", "Reset", "Change Options", "Main Menu"};
        String[] resetOptions = new String[]{"Resume", "New Game"};
        String[] confirmationOptions = new String[]{"Congrats!", "Game Completed."};
    }
}
