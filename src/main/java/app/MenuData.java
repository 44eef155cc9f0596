package app;

import javax.microedition.lcdui.Image;

/**
 * Shared menu labels and the tile images the menu board draws.
 */
public final class MenuData {

    public static final String[] menuLabels = {
        "Categories",
        "Mode",
            "Options",
    };

    /**
     * Startup values only; startLevel() replaces both arrays before the board is set up.
     */
    public static Image[] activeTiles = {
        UiTheme.icon0,
        UiTheme.icon1,
        UiTheme.icon2,
            UiTheme.icon2,
        UiTheme.icon3,UiTheme.icon4,
            UiTheme.icon5
    };
    public static Image[] inactiveTiles = {
        null, null, null, null, null, null
    };

    static {
        // Local arrays; nothing outside this block can reach them.
        String[] screen1 = {"9 Pieces", "16 Pieces", "25 Pieces","Back"};
        String[] screen2 = {"9 Pieces", "16 Pieces", "25 Pieces"};
        String[] screen3 = {"Easy", "Moderate", "Difficult","Back"};
        String[] screen4 = {"Easy", "Moderate", "Difficult"};
        String[] screen5 = {"Select Image   ", "Difficulty Mode", "Puzzle Mode    ", "Start"};
        String[] screen6 = {"From Camera", "From Gallery"};
        String[] screen7 = {"Level Completed !", "Go for Next?"};
        String[] screen8 = {"Continue", "Reset", "Change Options", "Main Menu"};
        String[] screen9 = {"Resume", "New Game"};
        String[] screen10 = {"Congrats!", "Game Completed."};
    }

}
