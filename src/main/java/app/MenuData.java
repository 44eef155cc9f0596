/*
 * Holds static menu data: a label list whose first entry titles the menu board, and two parallel
 * tile-image arrays. PuzzleCanvas.buildMenu() replaces both arrays with new ones sized to the
 * optional items that are switched on. A static initializer builds option-string arrays for
 * several screens as local variables.
 */
package app;

import javax.microedition.lcdui.Image;

public final class MenuData {

    /**
     * Only index 0 is read in the shown code, where it is passed as the title to MenuList.setup().
     */
    public static final String[] menuLabels = {
        "Categories",
        "Mode",
            "Options",
    };

    /**
     * Startup values only; buildMenu() replaces both arrays before the board is set up.
     */
    public static Image[] activeTiles = {
        UiTheme.icon0,
        UiTheme.icon1,
        UiTheme.icon2,
            UiTheme.icon2,
        UiTheme.icon3,UiTheme.icon4,
            UiTheme.icon5
    };
    /**
     * Holds the highlighted image for each tile, index for index with activeTiles. buildMenu()
     * always gives the two arrays the same length.
     */
    public static Image[] selectedTiles = {
        null, null, null, null, null, null
    };

    static {
        String[] sizeMenuItems = {"9 Pieces", "16 Pieces", "25 Pieces","Back"};
        String[] sizeOptions = {"9 Pieces", "16 Pieces", "25 Pieces"};
        String[] levelMenuItems = {"Easy", "Moderate", "Difficult","Back"};
        String[] levelOptions = {"Easy", "Moderate", "Difficult"};
        String[] defaultMenuOptions = {"Select Image   ", "Difficulty Mode", "Puzzle Mode    ", "Start"};
        String[] imageSourceOptions = {"From Camera", "From Gallery"};
        String[] levelCompleteOptions = {"Level Completed !", "Go for Next?"};
        String[] resetMenuOptions = {"Continue", "Reset", "Change Options", "Main Menu"};
        String[] resetOptions = {"Resume", "New Game"};
        String[] confirmationOptions = {"Congrats!", "Game Completed."};
    }

}
