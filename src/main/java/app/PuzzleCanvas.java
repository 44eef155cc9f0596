/*
 * Draws a full-screen menu of image tiles over a background, with optional ad banners, and turns
 * taps and soft-key presses into menu actions. buildMenu() asks AdManager which optional items are
 * on, fills MenuData's tile arrays, passes them to MenuList and records hasExtraItem and
 * hasStepItem. handleMenuAction() maps the selected index to an action through those same two
 * flags. While the canvas is shown, a Timer running FrameTask calls tick() every 500 ms to cycle
 * the loading animation and an ad rotation counter. Choosing the first tile starts a TaskRunner
 * thread that loads categories, and the static busy flag blocks further actions until it finishes.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class PuzzleCanvas extends Canvas {

    /**
     * Non-null only between startTimer() and stopTimer(). The null check in startTimer() stops a
     * second Timer from being created while one is running.
     */
    private Timer timer;

    /**
     * Gives access to the midlet for screen changes, game resets, alerts and the help screen's
     * menu.
     */
    public WelcomeCanvas context;
    /**
     * Lays out and paints the tile rows and holds the selected index that release and key handling
     * pass to handleMenuAction().
     */
    private MenuList board;
    /**
     * Created once in the constructor and refilled with text each time a help tile is chosen.
     */
    private HelpCanvas helpScreen;
    CategoryCanvas categoryCanvas;

    /**
     * Set to a fixed 240x400 by the constructor and used for board layout, the black fill and
     * background centring. Banner and animation placement use getWidth()/getHeight() instead.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    public static boolean soundOn = false;
    /**
     * Set true on every press. The release path and handleMenuAction() run an action only while it
     * is true.
     */
    public static boolean clickEnabled = true;
    /**
     * True from startTask() until runTask() finishes. While true, presses are moved off-screen,
     * no menu action runs and the animation frame is drawn.
     */
    public static boolean busy = false;

    /**
     * Index into ImageAssets.animationFrames. tick() keeps it between 1 and 9, so this class never
     * draws index 0.
     */
    private int frame = 1;
    /**
     * Shared monospace fonts are kept static so other screens can use the same instances; paint()
     * sets only smallFont.
     */
    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font boldSmallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font boldLargeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Written by buildMenu() and read by handleMenuAction() to choose the index-to-action mapping.
     * Both flags start false until buildMenu() runs.
     */
    private boolean hasExtraItem;
    private boolean hasStepItem;
    private boolean sizeDirty = false;
    /**
     * Last pointer position. The handlers write -10 or -100 here to mean that no touch is current.
     */
    private int pointerX = -10;
    private int pointerY = -10;

    public PuzzleCanvas(WelcomeCanvas welcome) {
        getHeight();
        this.context = welcome;
        // Full-screen mode lets the canvas cover the whole display, which the 240x400 layout below
        // assumes.
        setFullScreenMode(true);

        // The layout size is fixed rather than read from the device. MenuList.setup() and paint()
        // both use these values.
        screenWidth = 240;
        screenHeight = 400;

        // The board starts with no rows; buildMenu() calls setup() later to lay them out.
        board = new MenuList();

        new Placeholder();

        // Built once here and reused by runTask() on every start.
        categoryCanvas = new CategoryCanvas(welcome.midlet);

        // The help screen receives the menu object reached through the midlet's splash screen.
        helpScreen = new HelpCanvas(context.midlet.splash.menu);
    }

    /**
     * Stopping the timer while the canvas is hidden, and restarting it in showNotify(), means
     * ticks and repaints run only while the canvas is visible.
     */
    public void hideNotify() {
        stopTimer();
    }

    public void showNotify() {
        startTimer();
    }

    // The menu icons depend on which optional items the ad manager enables.
    public void buildMenu() {

        // The ad manager's optional items decide both the tile arrays and the
        // hasExtraItem/hasStepItem flags. handleMenuAction() uses those flags to map a selected
        // index to an action, so tile order and action order must change together. Image 2
        // belongs to the extra item and image 3 to the step item.
        try {
            // Four layouts result. With only the step item there are five tiles without image 2;
            // with both there are all six; with only the extra item there are five without image
            // 3; with neither there are four without images 2 and 3. Images 0, 1, 4 and 5 appear
            // in every layout.
            if (AdManager.isEnabled()) {

                // Each branch sets both flags, replaces both tile arrays with new arrays of the
                // layout's length, fills them with the same image indices, then lays out the board
                // from the unselected set.
                if (!AdManager.hasExtraItem() && AdManager.hasStepItem()) {
                    System.out.println("-----1--------");
                    hasExtraItem = false;
                    hasStepItem = true;
                    // New arrays are allocated so the length can follow the layout: 5 here,
                    // because one optional item is on.
                    MenuData.activeTiles = new Image[5];
                    MenuData.selectedTiles = new Image[5];
                    // Tile 2 is image 3 in this layout, so index 2 lands on the step item,
                    // matching the pauseGame() branch for selected == 2 in handleMenuAction().
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[3];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[4] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[3];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[4] = ImageAssets.selectImages[5];

                    // Only the unselected images are handed to the board; selectedTiles is not
                    // passed here.
                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                } else if (AdManager.hasExtraItem() && AdManager.hasStepItem()) {
                    hasExtraItem = true;
                    hasStepItem = true;
                    System.out.println("-----2--------");
                    // Six tiles, acted on by handleMenuAction() as: 0 starts the loading task, 1
                    // resets the game, 2 opens the extra item, 3 pauses, 4 shows help and 5 exits.
                    MenuData.activeTiles = new Image[6];
                    MenuData.selectedTiles = new Image[6];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[2];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[3];
                    MenuData.activeTiles[4] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[5] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[2];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[3];
                    MenuData.selectedTiles[4] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[5] = ImageAssets.selectImages[5];

                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                } else if (AdManager.hasExtraItem() && !AdManager.hasStepItem()) {
                    hasExtraItem = true;
                    hasStepItem = false;
                    System.out.println("-----3--------");

                    // With image 3 left out, help and exit move down to indices 3 and 4.
                    MenuData.activeTiles = new Image[5];
                    MenuData.selectedTiles = new Image[5];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[2];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[4] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[2];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[4] = ImageAssets.selectImages[5];

                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                } else if (!AdManager.hasExtraItem() && !AdManager.hasStepItem()) {
                    hasExtraItem = false;
                    hasStepItem = false;
                    System.out.println("-----4--------");
                    // Four tiles: start at 0, reset at 1, help at 2 and exit at 3.
                    MenuData.activeTiles = new Image[4];
                    MenuData.selectedTiles = new Image[4];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[5];
                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                }
            } else if (AdManager.isEnabled()) {
                return;
            } else {
                // With ads off, the same four layouts are built from the same AdManager queries,
                // so the result matches the branch above for the same answers.
                if (!AdManager.hasExtraItem() && AdManager.hasStepItem()) {
                    System.out.println("-----1--------");
                    hasExtraItem = false;
                    hasStepItem = true;
                    MenuData.activeTiles = new Image[5];
                    MenuData.selectedTiles = new Image[5];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[3];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[4] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[3];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[4] = ImageAssets.selectImages[5];

                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                } else if (AdManager.hasExtraItem() && AdManager.hasStepItem()) {
                    hasExtraItem = true;
                    hasStepItem = true;
                    System.out.println("-----2--------");

                    MenuData.activeTiles = new Image[6];
                    MenuData.selectedTiles = new Image[6];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[2];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[3];
                    MenuData.activeTiles[4] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[5] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[2];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[3];
                    MenuData.selectedTiles[4] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[5] = ImageAssets.selectImages[5];
                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                } else if (AdManager.hasExtraItem() && !AdManager.hasStepItem()) {
                    hasExtraItem = true;
                    hasStepItem = false;
                    System.out.println("-----3--------");

                    MenuData.activeTiles = new Image[5];
                    MenuData.selectedTiles = new Image[5];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[2];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[4] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[2];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[4] = ImageAssets.selectImages[5];

                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                } else if (!AdManager.hasExtraItem() && !AdManager.hasStepItem()) {
                    hasExtraItem = false;
                    hasStepItem = false;
                    System.out.println("-----4--------");

                    MenuData.activeTiles = new Image[4];
                    MenuData.selectedTiles = new Image[4];
                    MenuData.activeTiles[0] = ImageAssets.unselectImages[0];
                    MenuData.activeTiles[1] = ImageAssets.unselectImages[1];
                    MenuData.activeTiles[2] = ImageAssets.unselectImages[4];
                    MenuData.activeTiles[3] = ImageAssets.unselectImages[5];

                    MenuData.selectedTiles[0] = ImageAssets.selectImages[0];
                    MenuData.selectedTiles[1] = ImageAssets.selectImages[1];
                    MenuData.selectedTiles[2] = ImageAssets.selectImages[4];
                    MenuData.selectedTiles[3] = ImageAssets.selectImages[5];
                    board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                }
            }
        } catch (Exception e) {

            // Any exception while querying AdManager or filling the arrays shows an error alert.
            // The alert stays on screen until the user dismisses it, because its timeout is
            // FOREVER.
            Alert alert = new Alert("Note", "Server Busy!", null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            context.midlet.display.setCurrent(alert);
        }


    }

    public void sizeChanged(int w, int h) {
        sizeDirty = false;

    }

    public void paint(Graphics g) {
        g.setFont(smallFont);
        g.setColor(0x0);
        // Clears the fixed 240x400 area to black, then centres the background image on it.
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(ImageAssets.background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // Banner bounds are set again on every paint from the live canvas size. The bottom value
        // is three pixels above the canvas height.
        if (AdManager.isEnabled()) {
            AdManager.setScreenBounds(getWidth(), getHeight(), 5, getHeight() - 3);
            // A banner taller than 28 keeps its width but is cut to 28 high. That height also
            // bounds the press areas tested in pointerPressed() and pointerReleased().
            if (AdManager.getTopBannerHeight() > 28) {
                AdManager.setTopBannerSize(AdManager.getTopBannerWidth(), 28);
            }
            if (AdManager.getBottomBannerHeight() > 28) {
                AdManager.setBottomBannerSize(AdManager.getBottomBannerWidth(), 28);
            }
            if (AdManager.hasTopBanner()) {
                AdManager.drawTopBanner(g);
            }
            if (AdManager.hasBottomBanner()) {
                AdManager.drawBottomBanner(g);
            }
        }
        // Rows are drawn after the banners, so a row covers a banner wherever the two overlap.
        board.paintRows(g);


        // The loading frame is drawn last, over everything, while a task runs. tick() advances
        // frame every 500 ms, so each repaint shows the next image of the cycle.
        if (busy) {
            g.drawImage(ImageAssets.animationFrames[frame], getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        System.out.println("--------XX-------//" + pointerX);
        System.out.println("--------YY-------//" + pointerY);
        if (busy) {
            x = -100;
            pointerX = x;
            y = -100;
            pointerY = y;
        }
        // The board receives the press point both as fields and through setPointer(). The release
        // handler later overwrites the fields with the release point.
        board.pointerX = x;
        board.pointerY = y;
        board.setPointer(x, y);
        // Re-enabled on each press, so the release that follows any press may run an action.
        clickEnabled = true;
        // Banner presses are tracked only while ads are on. The banner opens later, on release or
        // through handleMenuAction().
        if (AdManager.isEnabled()) {
            // Top area: horizontally centred at the banner's width, with y strictly between 2 and
            // 2 plus the banner height. With width 240 and a 200x28 banner, x must be 21..219 and
            // y 3..29.
            if (pointerX > getWidth() / 2 - AdManager.getTopBannerWidth() / 2
                    && pointerX < getWidth() / 2 + AdManager.getTopBannerWidth() / 2
                    && pointerY > 2 && pointerY < (2 + AdManager.getTopBannerHeight())) {
                // Marking one banner clears the other, so at most one is pressed at a time. A
                // press outside both areas leaves both flags as they were.
                if (AdManager.isEnabled() && AdManager.hasTopBanner()) {
                    AdManager.setTopBannerPressed(true);
                    AdManager.setBottomBannerPressed(false);
                }
            } else if (pointerX > getWidth() / 2 - AdManager.getBottomBannerWidth() / 2
                    && pointerX < getWidth() / 2 + AdManager.getBottomBannerWidth() / 2
                    && pointerY > (getHeight() - AdManager.getBottomBannerHeight())
                    && pointerY < getHeight()) {
                // Bottom area: the banner's height up from the bottom edge, exclusive at both
                // ends. With height 400 and a 28-high banner, y must be 373..399.
                if (AdManager.isEnabled() && AdManager.hasBottomBanner()) {
                    AdManager.setBottomBannerPressed(true);
                    AdManager.setTopBannerPressed(false);
                }
            }
        }
        repaint();
    }

    public void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        board.pointerX = x;
        board.pointerY = y;
        // Unlike the press path, these area tests run even with ads off; the inner isEnabled()
        // checks then keep any banner from opening.
        if (pointerX > getWidth() / 2 - AdManager.getTopBannerWidth() / 2
                && pointerX < getWidth() / 2 + AdManager.getTopBannerWidth() / 2
                && pointerY > 2 && pointerY < (2 + AdManager.getTopBannerHeight())) {
            // A banner opens only when it was marked pressed. In this class only pointerPressed()
            // marks it, so the press and the release must both land on it.
            if (AdManager.isEnabled() && AdManager.hasTopBanner() && AdManager.isTopBannerPressed()) {
                AdManager.openTopBanner();
                AdManager.setTopBannerPressed(false);
                AdManager.setBottomBannerPressed(false);
                // Clearing both flags after opening means a further release cannot open the banner
                // again without a new press.
                repaint();
            }
        }
        // The else below belongs to this bottom-banner test alone. A release anywhere outside the
        // bottom area, the top area included, goes on to the menu check.
        if (pointerX > getWidth() / 2 - AdManager.getBottomBannerWidth() / 2
                && pointerX < getWidth() / 2 + AdManager.getBottomBannerWidth() / 2
                && pointerY > (getHeight() - AdManager.getBottomBannerHeight())
                && pointerY < getHeight()) {
            if (AdManager.isEnabled() && AdManager.hasBottomBanner() && AdManager.isBottomBannerPressed()) {
                AdManager.openBottomBanner();
                AdManager.setBottomBannerPressed(false);
                AdManager.setTopBannerPressed(false);
                repaint();
            }
        } else {
            // Only a selected index of 0 or more is acted on.
            if ((board.selected) >= 0) {
                if (clickEnabled) {
                    if (!busy) {
                        // The board's selection is read after its pointer fields were set to the
                        // release point above.
                        handleMenuAction(board.selected);
                    } else {
                        pointerX = -100;
                        pointerY = -100;
                    }
                }
            }
        }
        // Park all coordinates off-screen after each release so the next paint shows no touch, and
        // drop a banner press that was not released on its banner.
        AdManager.setTopBannerPressed(false);
        AdManager.setBottomBannerPressed(false);
        board.pointerX = -100;
        board.pointerY = -100;
        pointerX = -100;
        pointerY = -100;
        repaint();
    }

    public void pointerDragged(int x, int y) {
    }

    /**
     * Maps a tile index to its action through the flags from buildMenu(). In every layout 0 starts
     * the loading task, 1 resets the game and the last index exits, with the optional items and
     * help in between. After the action, any banner still marked pressed is opened and its flag
     * cleared.
     */
    private void handleMenuAction(int selected) {
        if (clickEnabled) {
            // The layout buildMenu built picks the mapping: the three with the extra or the step
            // item here, the four-row menu below.
            if (hasExtraItem || hasStepItem) {

                // Six-tile layout with both optional items, in the order that buildMenu() gives
                // images 0 to 5.
                if (hasExtraItem && hasStepItem) {
                    if (selected == 0) {
                        if (clickEnabled) {
                            startTask();
                        }
                    } else if (selected == 1) {
                        context.midlet.resetGame();
                    } else if (selected == 2) {
                        // After the extra item opens, the board is laid out again from the current
                        // MenuData arrays, which this branch does not change.
                        AdManager.openExtraItem();
                        board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                    } else if (selected == 3) {
                        // Only x is parked here. When the call comes from pointerReleased(), both
                        // coordinates are parked again after this method returns.
                        StartMidlet.pauseGame();

                        pointerX = -100;
                        board.pointerX = -100;
                    } else if (selected == 4) {
                        // Resets HelpText's static counter and scroll offset to 0 before the new
                        // text is loaded.
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        // The same literal appears in every help branch of this method, so any
                        // change to the help text must be repeated in each copy.
                        String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                        helpScreen.loadHelpText(resultText);
                        context.midlet.showScreen(helpScreen);
                    } else if (selected == 5) {
                        // With ads on, exit goes through the ad manager's exit ad; otherwise the
                        // midlet's default screen is shown.
                        if (AdManager.isEnabled()) {
                            AdManager.showExitAd(AdManager.getExitAd());
                        } else {
                            context.midlet.showDefaultScreen();
                        }
                    }
                } else if (hasExtraItem && !hasStepItem) {
                    // Five tiles without the step item: the extra item is at 2, help at 3 and exit
                    // at 4.
                    if (selected == 0) {
                        if (clickEnabled) {
                            startTask();
                        }
                    } else if (selected == 1) {
                        context.midlet.resetGame();
                    } else if (selected == 2) {
                        AdManager.openExtraItem();
                        board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                    } else if (selected == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                        helpScreen.loadHelpText(resultText);
                        context.midlet.showScreen(helpScreen);
                    } else if (selected == 4) {
                        if (AdManager.isEnabled()) {
                            AdManager.showExitAd(AdManager.getExitAd());
                        } else {
                            context.midlet.showDefaultScreen();
                        }
                    }
                } else if (!hasExtraItem && hasStepItem) {
                    // Five tiles without the extra item: pause is at 2, help at 3 and exit at 4.
                    if (selected == 0) {
                        if (clickEnabled) {
                            startTask();
                        }
                    } else if (selected == 1) {
                        context.midlet.resetGame();
                    } else if (selected == 2) {
                        StartMidlet.pauseGame();
                        pointerX = -100;
                        board.pointerX = -100;
                    } else if (selected == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                        helpScreen.loadHelpText(resultText);
                        context.midlet.showScreen(helpScreen);
                    } else if (selected == 4) {
                        if (AdManager.isEnabled()) {
                            AdManager.showExitAd(AdManager.getExitAd());
                        } else {
                            context.midlet.showDefaultScreen();
                        }
                    }
                }
            } else if (!hasExtraItem && !hasStepItem) {
                // Four tiles with neither optional item: help is at 2 and exit at 3.
                if (selected == 0) {
                    if (clickEnabled) {
                        startTask();
                    }
                } else if (selected == 1) {
                    context.midlet.resetGame();
                } else if (selected == 2) {
                    HelpText.instanceCount = 0;
                    HelpText.scrollY = 0;
                    String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                    helpScreen.loadHelpText(resultText);
                    context.midlet.showScreen(helpScreen);
                } else if (selected == 3) {
                    if (AdManager.isEnabled()) {
                        AdManager.showExitAd(AdManager.getExitAd());
                    } else {
                        context.midlet.showDefaultScreen();
                    }
                }
            } else {
                System.out.println("33333333333333333");
                if (hasExtraItem && !hasStepItem) {
                    if (selected == 0) {
                        if (clickEnabled) {
                            startTask();
                        }
                    } else if (selected == 1) {
                        context.midlet.resetGame();
                    } else if (selected == 2) {
                        AdManager.openExtraItem();
                        board.setup(MenuData.menuLabels[0], MenuData.activeTiles, screenWidth, screenHeight);
                    } else if (selected == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                        helpScreen.loadHelpText(resultText);
                        context.midlet.showScreen(helpScreen);
                    } else if (selected == 4) {
                        if (AdManager.isEnabled()) {
                            AdManager.showExitAd(AdManager.getExitAd());
                        } else {
                            context.midlet.showDefaultScreen();
                        }
                    }
                } else if (!hasExtraItem && hasStepItem) {
                    if (selected == 0) {
                        if (clickEnabled) {
                            startTask();
                        }
                    } else if (selected == 1) {
                        context.midlet.resetGame();
                    } else if (selected == 2) {
                        StartMidlet.pauseGame();
                        pointerX = -100;
                        board.pointerX = -100;
                    } else if (selected == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                        helpScreen.loadHelpText(resultText);
                        context.midlet.showScreen(helpScreen);
                    } else if (selected == 4) {
                        if (AdManager.isEnabled()) {
                            AdManager.showExitAd(AdManager.getExitAd());
                        } else {
                            context.midlet.showDefaultScreen();
                        }
                    }
                } else {
                    if (selected == 0) {
                        if (clickEnabled) {
                            startTask();
                        }
                    } else if (selected == 1) {
                        context.midlet.resetGame();
                    } else if (selected == 2) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        String resultText = " >         1.Click the 'Slang Words' button in the main menu to start browsing the slang words.        >                          2.Select any category to check the slang words in that specific category. >                 3.You can add a word to your 'favourites' list by clicking on it. You can also copy it by tapping the word. > >      4.Press the 'Star' icon in the category menu to check your favourite word list. >      5.You can search for a specific word from the 'Search' icon in the category menu. >      6.You can refresh the word list by clicking the 'refresh' button in the category menu. >       >      >       >     ";
                        helpScreen.loadHelpText(resultText);
                        context.midlet.showScreen(helpScreen);
                    } else if (selected == 3) {
                        if (AdManager.isEnabled()) {
                            AdManager.showExitAd(AdManager.getExitAd());
                        } else {
                            context.midlet.showDefaultScreen();
                        }
                    }
                }
            }
        }
        // Runs after any action, and also when clickEnabled is false. The top banner is checked
        // first and returns at once, so the bottom one opens only when the top one is not marked.
        if (AdManager.isEnabled()) {
            if (AdManager.isTopBannerPressed()) {
                AdManager.openTopBanner();
                pointerX = -10;
                AdManager.setTopBannerPressed(false);
                return;
            } else if (AdManager.isBottomBannerPressed()) {
                AdManager.openBottomBanner();
                pointerX = -10;
                AdManager.setBottomBannerPressed(false);
            }
        }
    }

    private void startTask() {
        // Set before the thread starts, so a press or key that arrives at once is already blocked.
        busy = true;
        // The category load runs off the event thread. TaskRunner calls runTask(), which clears
        // busy when the load is done.
        Thread t = new Thread(new TaskRunner(this));
        t.start();
    }

    public void runTask() {
        // Runs on the TaskRunner thread. busy is cleared only if loadCategories() returns
        // normally.
        categoryCanvas.loadCategories();
        busy = false;
    }

    public void keyPressed(int keyCode) {
        System.out.println("Key Pressed");
        // The board is reset before the key code is examined, so the selection passed to
        // handleMenuAction() is the one the board holds after reset().
        board.reset();
        // Both soft-key codes run the selected action, unless busy, and then fall through to
        // tick(), as every other key does.
        switch (keyCode) {
            case -5:
            case -6:
                // As on a release, no menu action runs while a task is busy.
                if (!busy) {
                    handleMenuAction(board.selected);
                }
            default:
                tick();
        }
    }

    /**
     * The first FrameTask run comes after 100 ms, then every 500 ms. A cancelled Timer cannot
     * schedule again, so stopTimer() drops the reference and the next start creates a new Timer.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new FrameTask(this), 100, 500);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called by the timer thread and by keyPressed(), one at a time, so key presses also advance
     * the animation and the ad counter.
     */
    public synchronized void tick() {
        // Frame wraps from 9 back to 1: incrementing 9 gives 10, which is reset to 1.
        frame++;
        if (frame == 10) {
            frame = 1;
        }
        // Counts ticks since the last reset. When the count reaches the ad manager's rotation tick
        // count, rotation is switched off and counting restarts. With a count of 6 and no key
        // presses, that happens about every 3 seconds.
        UiTheme.tickCounter++;
        if (UiTheme.tickCounter >= AdManager.getRotationTicks()) {
            AdManager.setRotating(false);
            UiTheme.tickCounter = 0;
        }
        repaint();
    }
}
