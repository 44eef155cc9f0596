/*
 * Runs the main menu screen. It builds an image board whose entries depend on ScrollIndicator's
 * top and bottom states and paints it over a black fill and a background. Presses, releases and
 * key codes become board selections and then menu actions. showNotify starts a Timer whose
 * TickTask calls tick every 500 ms, which advances the loading animation and the indicator frame
 * counter and repaints; hideNotify stops it. Board entry 0 starts a worker thread that loads
 * categories, and the static loading flag blocks dispatch until that thread ends. buildMenu must
 * run before any dispatch, because the layout flags it sets decide what each index means.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ScrollIndicator;

public final class GameCanvas extends Canvas {
    /**
     * Created by showNotify and set back to null by hideNotify, so at most one Timer schedules
     * TickTask at a time.
     */
    private Timer timer;
    /**
     * Gives access to the midlet, through which actions reach the display, resetGame, showScreen
     * and showDefaultScreen.
     */
    public SplashCanvas splash;
    /**
     * Fixed at 240 by 320 in the constructor. The fill, the background centre and every board.init
     * use these values, while the indicator layout, the hit tests and the loading frame use
     * getWidth and getHeight.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    
    /**
     * Holds selectedIndex and its own pointer coordinates. Presses, releases and keys reach it
     * before any action is chosen, and buildMenu passes it its images through init.
     */
    public ImageMenu board;
   
    /**
     * Built once with this canvas. Each help entry reloads its text and shows it.
     */
    private HelpCanvas helpScreen;
    /**
     * showNotify sets this false, and this class never reads it.
     */
    public static boolean active = false;
    /**
     * Set true on every press and never cleared in this class. handleMenuAction and the release
     * dispatch both require it.
     */
    public static boolean clickEnabled = true;
    /**
     * True from runInBackground until runBackgroundTask ends. While set, paint draws the
     * loading frame, presses are moved to -100, and releases dispatch no menu action.
     */
    public static boolean loading = false;
    /**
     * paint sets plainFont on every frame. The two bold fonts are not used in this class.
     */
    public static Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font boldFont  = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font largeBoldFont  = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * runBackgroundTask calls its loadCategories on the worker thread started by runInBackground.
     */
    CategoryScreen categoryScreen; 
    /**
     * Index into Images.animationFrames for the loading frame. It starts at 1 and tick keeps it in
     * 1..9, so frame 0 is never drawn.
     */
    private int frameIndex;
    /**
     * Set only by buildMenu. Together with bottomActive it picks the board layout and so what each
     * index means in handleMenuAction.
     */
    private boolean topActive;
    /**
     * Set in the same branch as topActive. For example, bottom only gives the five-entry board,
     * where index 2 pauses the game.
     */
    private boolean bottomActive;
    private boolean needsRedraw;
    /**
     * Last press or release position. It is -10 at start, and -100 after each release or during a
     * press while loading. Both values lie outside the canvas, so the indicator hit tests fail for
     * them.
     */
    private int pointerX;
    private int pointerY;
 
    
    /**
     * Only sets up fields and helper screens. buildMenu is what later passes the board its image
     * set through init.
     */
    public GameCanvas(SplashCanvas splash) {
        this.getHeight();
         
        this.frameIndex = 1;
        this.needsRedraw = false;
        this.pointerX = -10;
        this.pointerY = -10;
        this.splash = splash;
        // Full-screen mode removes the title and soft-key areas, so paint owns the whole display.
        this.setFullScreenMode(true);
        // The layout size is fixed here rather than read from the device, and sizeChanged does not
        // update it.
        screenWidth = 240;
        screenHeight = 320;
        board = new ImageMenu();
    
        new EmptyHolder();
        // The category screen and the help screen are created once here and reused for every load
        // and every help request.
        this.categoryScreen = new CategoryScreen(splash.midlet);
        this.helpScreen = new HelpCanvas(this);
    }
 
    /**
     * While ScrollIndicator reports running, the timer keeps ticking even though the canvas is
     * hidden.
     */
    public final void hideNotify() {
        if (!ScrollIndicator.isRunning() && this.timer != null) {
            this.timer.cancel();
            // Cleared so that the next showNotify builds a new Timer, because a cancelled
            // java.util.Timer cannot schedule again.
            this.timer = null;
        }

    }

    /**
     * Resets active and starts ticking: the first tick comes after 100 ms, then one every 500 ms.
     * The null check stops a second Timer when hideNotify left the old one running.
     */
    public final void showNotify() {
        active = false;
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TickTask(this), 100L, 500L);
        }

    }

    /**
     * Builds the board from the indicator's top and bottom states. Bottom only gives 5 items
     * without image 2. Both give all 6. Top only gives 5 without image 3. Neither gives 4 without
     * images 2 and 3.
     */
    public final void buildMenu() {
        // Any exception while building shows a Note alert that stays until dismissed and replaces
        // the current screen.
        try {
            // Every branch keeps images 0, 1, 4 and 5. It adds image 2 when top is active and
            // image 3 when bottom is active, copying plain and selected images in the same order.
            if (ScrollIndicator.isEnabled()) {
                if (!ScrollIndicator.isTopActive() && ScrollIndicator.isBottomActive()) {
                    
                         System.out.println("-----1--------");
                    
                    this.topActive = false;
                    this.bottomActive = true;
                    // boardImages and selectedBoardImages must have the same length and order,
                    // because the board index is what handleMenuAction maps to an action.
                    Assets.boardImages = new Image[5];
                    Assets.selectedBoardImages = new Image[5];
                    // Bottom only: board entries 0..4 take images 0, 1, 3, 4 and 5. So board index
                    // 2 shows image 3, which handleMenuAction maps to pauseGame.
                    Assets.boardImages[0] = Images.unselectedImages[0];
                    Assets.boardImages[1] = Images.unselectedImages[1];
                    Assets.boardImages[2] = Images.unselectedImages[3];
                    Assets.boardImages[3] = Images.unselectedImages[4];
                    Assets.boardImages[4] = Images.unselectedImages[5];
                    Assets.selectedBoardImages[0] = Images.selectedImages[0];
                    Assets.selectedBoardImages[1] = Images.selectedImages[1];
                    Assets.selectedBoardImages[2] = Images.selectedImages[3];
                    Assets.selectedBoardImages[3] = Images.selectedImages[4];
                    Assets.selectedBoardImages[4] = Images.selectedImages[5];
                    // Every layout passes menuItems[0] and the fixed 240 by 320 size; only the
                    // image array differs.
                    this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                } else if (ScrollIndicator.isTopActive() && ScrollIndicator.isBottomActive()) {
                    this.topActive = true;
                    this.bottomActive = true;
                     System.out.println("-----2--------");
                    Assets.boardImages = new Image[6];
                    Assets.selectedBoardImages = new Image[6];
                    Assets.boardImages[0] = Images.unselectedImages[0];
                    Assets.boardImages[1] = Images.unselectedImages[1];
                    Assets.boardImages[2] = Images.unselectedImages[2];
                    Assets.boardImages[3] = Images.unselectedImages[3];
                    Assets.boardImages[4] = Images.unselectedImages[4];
                    Assets.boardImages[5] = Images.unselectedImages[5];
                    Assets.selectedBoardImages[0] = Images.selectedImages[0];
                    Assets.selectedBoardImages[1] = Images.selectedImages[1];
                    Assets.selectedBoardImages[2] = Images.selectedImages[2];
                    Assets.selectedBoardImages[3] = Images.selectedImages[3];
                    Assets.selectedBoardImages[4] = Images.selectedImages[4];
                    Assets.selectedBoardImages[5] = Images.selectedImages[5];
                    this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                } else if (ScrollIndicator.isTopActive() && !ScrollIndicator.isBottomActive()) {
                    this.topActive = true;
                    this.bottomActive = false;
                      System.out.println("-----3--------");
                    Assets.boardImages = new Image[5];
                    Assets.selectedBoardImages = new Image[5];
                    Assets.boardImages[0] = Images.unselectedImages[0];
                    Assets.boardImages[1] = Images.unselectedImages[1];
                    Assets.boardImages[2] = Images.unselectedImages[2];
                    Assets.boardImages[3] = Images.unselectedImages[4];
                    Assets.boardImages[4] = Images.unselectedImages[5];
                    Assets.selectedBoardImages[0] = Images.selectedImages[0];
                    Assets.selectedBoardImages[1] = Images.selectedImages[1];
                    Assets.selectedBoardImages[2] = Images.selectedImages[2];
                    Assets.selectedBoardImages[3] = Images.selectedImages[4];
                    Assets.selectedBoardImages[4] = Images.selectedImages[5];
                    this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                } else if (!ScrollIndicator.isTopActive() && !ScrollIndicator.isBottomActive()) {
                    this.topActive = false;
                    this.bottomActive = false;
                     System.out.println("-----4--------");
                    Assets.boardImages = new Image[4];
                    Assets.selectedBoardImages = new Image[4];
                    Assets.boardImages[0] = Images.unselectedImages[0];
                    Assets.boardImages[1] = Images.unselectedImages[1];
                    Assets.boardImages[2] = Images.unselectedImages[4];
                    Assets.boardImages[3] = Images.unselectedImages[5];
                    Assets.selectedBoardImages[0] = Images.selectedImages[0];
                    Assets.selectedBoardImages[1] = Images.selectedImages[1];
                    Assets.selectedBoardImages[2] = Images.selectedImages[4];
                    Assets.selectedBoardImages[3] = Images.selectedImages[5];
                    this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                }
            } else if (ScrollIndicator.isEnabled()) {
                return;
            } else if (!ScrollIndicator.isTopActive() && ScrollIndicator.isBottomActive()) {
                 System.out.println("-----1--------");
                this.topActive = false;
                this.bottomActive = true;
                Assets.boardImages = new Image[5];
                Assets.selectedBoardImages = new Image[5];
                Assets.boardImages[0] = Images.unselectedImages[0];
                Assets.boardImages[1] = Images.unselectedImages[1];
                Assets.boardImages[2] = Images.unselectedImages[3];
                Assets.boardImages[3] = Images.unselectedImages[4];
                Assets.boardImages[4] = Images.unselectedImages[5];
                Assets.selectedBoardImages[0] = Images.selectedImages[0];
                Assets.selectedBoardImages[1] = Images.selectedImages[1];
                Assets.selectedBoardImages[2] = Images.selectedImages[3];
                Assets.selectedBoardImages[3] = Images.selectedImages[4];
                Assets.selectedBoardImages[4] = Images.selectedImages[5];
                this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
            } else if (ScrollIndicator.isTopActive() && ScrollIndicator.isBottomActive()) {
                this.topActive = true;
                this.bottomActive = true;
                 System.out.println("-----2--------");
                Assets.boardImages = new Image[6];
                Assets.selectedBoardImages = new Image[6];
                Assets.boardImages[0] = Images.unselectedImages[0];
                Assets.boardImages[1] = Images.unselectedImages[1];
                Assets.boardImages[2] = Images.unselectedImages[2];
                Assets.boardImages[3] = Images.unselectedImages[3];
                Assets.boardImages[4] = Images.unselectedImages[4];
                Assets.boardImages[5] = Images.unselectedImages[5];
                Assets.selectedBoardImages[0] = Images.selectedImages[0];
                Assets.selectedBoardImages[1] = Images.selectedImages[1];
                Assets.selectedBoardImages[2] = Images.selectedImages[2];
                Assets.selectedBoardImages[3] = Images.selectedImages[3];
                Assets.selectedBoardImages[4] = Images.selectedImages[4];
                Assets.selectedBoardImages[5] = Images.selectedImages[5];
                this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
            } else if (ScrollIndicator.isTopActive() && !ScrollIndicator.isBottomActive()) {
                this.topActive = true;
                this.bottomActive = false;
                 System.out.println("-----3--------");
                Assets.boardImages = new Image[5];
                Assets.selectedBoardImages = new Image[5];
                Assets.boardImages[0] = Images.unselectedImages[0];
                Assets.boardImages[1] = Images.unselectedImages[1];
                Assets.boardImages[2] = Images.unselectedImages[2];
                Assets.boardImages[3] = Images.unselectedImages[4];
                Assets.boardImages[4] = Images.unselectedImages[5];
                Assets.selectedBoardImages[0] = Images.selectedImages[0];
                Assets.selectedBoardImages[1] = Images.selectedImages[1];
                Assets.selectedBoardImages[2] = Images.selectedImages[2];
                Assets.selectedBoardImages[3] = Images.selectedImages[4];
                Assets.selectedBoardImages[4] = Images.selectedImages[5];
                this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
            } else if (!ScrollIndicator.isTopActive() && !ScrollIndicator.isBottomActive()) {
                this.topActive = false;
                this.bottomActive = false;
                 System.out.println("-----4--------");
                Assets.boardImages = new Image[4];
                Assets.selectedBoardImages = new Image[4];
                Assets.boardImages[0] = Images.unselectedImages[0];
                Assets.boardImages[1] = Images.unselectedImages[1];
                Assets.boardImages[2] = Images.unselectedImages[4];
                Assets.boardImages[3] = Images.unselectedImages[5];
                Assets.selectedBoardImages[0] = Images.selectedImages[0];
                Assets.selectedBoardImages[1] = Images.selectedImages[1];
                Assets.selectedBoardImages[2] = Images.selectedImages[4];
                Assets.selectedBoardImages[3] = Images.selectedImages[5];
                this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
            }
        } catch (Exception ex) {
            Alert alert = new Alert("Note", "Server Busy!", null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            this.splash.midlet.display.setCurrent(alert);
        }

    }

    /**
     * Ignores the new size and keeps the fixed 240 by 320 layout.
     */
    public final void sizeChanged(int width, int height) {
        this.needsRedraw = false;
    }

    /**
     * Layers are drawn in order: black fill, centred background,
     * indicators, board, then the loading frame on top.
     */
    public final void paint(Graphics g) {
        g.setFont(plainFont);
        g.setColor(0);
        // The fill and the background use the fixed 240 by 320 size, not getWidth and getHeight.
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(Images.background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (ScrollIndicator.isEnabled()) {
            // The indicator layout gets the real canvas size. This keeps its boxes in line with
            // the hit tests in pointerPressed and pointerReleased, which also use getWidth and
            // getHeight.
            ScrollIndicator.layout(this.getWidth(), this.getHeight(), 5, this.getHeight() - 3);
            // Heights are capped at 28 pixels and the widths are kept. The hit tests read
            // topHeight and bottomHeight, so the cap also limits the touch areas.
            if (ScrollIndicator.topHeight() > 28) {
                ScrollIndicator.setTopSize(ScrollIndicator.topWidth(), 28);
            }

            if (ScrollIndicator.bottomHeight() > 28) {
                ScrollIndicator.setBottomSize(ScrollIndicator.bottomWidth(), 28);
            }

            // Each indicator is drawn only while visible. The press and release tests also check
            // visibility, so a hidden indicator cannot be pressed.
            if (ScrollIndicator.isTopVisible()) {
                ScrollIndicator.drawTop(g);
            }

            if (ScrollIndicator.isBottomVisible()) {
                ScrollIndicator.drawBottom(g);
            }
        }

        // The board paints after the indicators, so where they overlap the board is on top.
        this.board.paint(g);
        // The loading frame is centred on the real canvas and drawn last, above the board, for as
        // long as loading is set. tick's repaints step it through frames 1 to 9.
        if (loading) {
            g.drawImage(Images.animationFrames[this.frameIndex], this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

    }

    /**
     * Records the press, lets the board react to it, and marks at most one indicator as pressed.
     * Actions wait for pointerReleased.
     */
    public final void pointerPressed(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        System.out.println("--------XX-------//" + this.pointerX);
        System.out.println("--------YY-------//" + this.pointerY);
        // While categories load, the press is moved to -100 before the board sees it, so no entry
        // can be hit and no indicator marked.
        if (loading) {
            x = -100;
            this.pointerX = -100;
            y = -100;
            this.pointerY = -100;
        }

        // The board gets the same point as this canvas, including the -100 substitute while
        // loading, both in its fields and through onSize.
        this.board.pointerX = x;
        this.board.pointerY = y;
        this.board.onSize(x, y);
        // Re-armed on each press, before any indicator test.
        clickEnabled = true;
        if (ScrollIndicator.isEnabled()) {
            // Top box: centred horizontally, topWidth wide, with y strictly between 2 and 2 +
            // topHeight. For example, width 240, topWidth 100 and topHeight 28 give x 71..169 and
            // y 3..29.
            if (this.pointerX > this.getWidth() / 2 - ScrollIndicator.topWidth() / 2 && this.pointerX < this.getWidth() / 2 + ScrollIndicator.topWidth() / 2 && this.pointerY > 2 && this.pointerY < 2 + ScrollIndicator.topHeight()) {
                if (ScrollIndicator.isEnabled() && ScrollIndicator.isTopVisible()) {
                    ScrollIndicator.setTopPressed(true);
                    ScrollIndicator.setBottomPressed(false);
                }
            } else if (this.pointerX > this.getWidth() / 2 - ScrollIndicator.bottomWidth() / 2 && this.pointerX < this.getWidth() / 2 + ScrollIndicator.bottomWidth() / 2 && this.pointerY > this.getHeight() - ScrollIndicator.bottomHeight() && this.pointerY < this.getHeight() && ScrollIndicator.isEnabled() && ScrollIndicator.isBottomVisible()) {
                ScrollIndicator.setBottomPressed(true);
                ScrollIndicator.setTopPressed(false);
            }
        }

        this.repaint();
    }

    /**
     * An indicator fires only if the release lands in its box and it is still marked pressed.
     * Otherwise the release dispatches the board's current selection.
     */
    public final void pointerReleased(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        this.board.pointerX = x;
        this.board.pointerY = y;
        // A top-indicator release does not skip the board dispatch below; only a release inside
        // the bottom box does.
        if (this.pointerX > this.getWidth() / 2 - ScrollIndicator.topWidth() / 2 && this.pointerX < this.getWidth() / 2 + ScrollIndicator.topWidth() / 2 && this.pointerY > 2 && this.pointerY < 2 + ScrollIndicator.topHeight() && ScrollIndicator.isEnabled() && ScrollIndicator.isTopVisible() && ScrollIndicator.isTopPressed()) {
            ScrollIndicator.fireTop();
            ScrollIndicator.setTopPressed(false);
            ScrollIndicator.setBottomPressed(false);
            this.repaint();
        }

        // Releases in the bottom box never reach handleMenuAction, whether or not bottom was
        // pressed.
        if (this.pointerX > this.getWidth() / 2 - ScrollIndicator.bottomWidth() / 2 && this.pointerX < this.getWidth() / 2 + ScrollIndicator.bottomWidth() / 2 && this.pointerY > this.getHeight() - ScrollIndicator.bottomHeight() && this.pointerY < this.getHeight()) {
            if (ScrollIndicator.isEnabled() && ScrollIndicator.isBottomVisible() && ScrollIndicator.isBottomPressed()) {
                ScrollIndicator.fireBottom();
                ScrollIndicator.setBottomPressed(false);
                ScrollIndicator.setTopPressed(false);
                this.repaint();
            }
        } else if (this.board.selectedIndex >= 0 && clickEnabled) {
            if (!loading) {
                this.handleMenuAction(this.board.selectedIndex);
            } else {
                this.pointerX = -100;
                this.pointerY = -100;
            }
        }

        // After every release both this canvas and the board forget the point, so the next press
        // starts from nothing.
        this.board.pointerX = -100;
        this.board.pointerY = -100;
        this.pointerX = -100;
        this.pointerY = -100;
        this.repaint();
    }

    public final void pointerDragged(int x, int y) {
    }

    /**
     * Maps a board index to an action. Each layout drops slots but keeps their order, so an image
     * always carries the same action. Image 0 loads categories, 1 resets the game, 2 resets the
     * indicator and re-inits the board, 3 pauses, 4 opens help and 5 handles the menu state. For
     * example, with top only, index 3 is image 4 and opens help.
     */
    private void handleMenuAction(int index) {
        if (clickEnabled) {
            // A pending indicator press is fired and cleared first, so the indicator's own handler
            // runs before the board action.
            if (ScrollIndicator.isEnabled()) {
                if (ScrollIndicator.isTopPressed()) {
                    ScrollIndicator.fireTop();
                    this.pointerX = -10;
                    ScrollIndicator.setTopPressed(false);
                } else if (ScrollIndicator.isBottomPressed()) {
                    ScrollIndicator.fireBottom();
                    this.pointerX = -10;
                    ScrollIndicator.setBottomPressed(false);
                }
            }

            // The layout buildMenu built picks the mapping: the three with at least one flag set
            // here, the four-entry board (neither flag) below.
            if (this.topActive || this.bottomActive) {
                // Both flags: six entries, and index n is image n.
                if (this.topActive && this.bottomActive) {
                    if (index == 0) {
                        if (clickEnabled) {
                            System.out.println("MMMMMMMMMMMMmmmain menu>>>>>>>>.");
                            // Returns at once. The load runs on the worker thread, and loading
                            // blocks further dispatch until it ends.
                            this.runInBackground();
                            return;
                        }
                    } else if (index == 1) {
                        this.splash.midlet.resetGame();
                        return;
                    } else if (index == 2) {
                        // The board is re-inited with the current Assets.boardImages, so the
                        // layout flags and arrays from the last buildMenu stay unchanged.
                        ScrollIndicator.reset();
                        this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                        return;
                    } else if (index == 3) {
                        // After pausing, the point is moved off both this canvas and the board, so
                        // no press position remains.
                        StartMidlet.pauseGame();
                        this.pointerX = -100;
                        this.board.pointerX = -100;
                        return;
                    } else if (index == 4) {
                        // HelpText's static counters are zeroed before the new text is loaded, so
                        // the help starts from scroll offset 0 each time it opens.
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                        this.splash.midlet.showScreen(this.helpScreen);
                        // With the indicator enabled, opening help leaves top marked pressed and
                        // bottom cleared.
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(true);
                            ScrollIndicator.setBottomPressed(false);
                            return;
                        }
                    } else if (index == 5) {
                        // With the indicator enabled, the top pressed flag is set from
                        // getMenuState and this screen stays. Otherwise the midlet's default
                        // screen is shown.
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                            return;
                        }

                        this.splash.midlet.showDefaultScreen();
                        return;
                    }
                } else if (this.topActive && !this.bottomActive) {
                    if (index == 0) {
                        if (clickEnabled) {
                            this.runInBackground();
                            return;
                        }
                    } else if (index == 1) {
                        this.splash.midlet.resetGame();
                        return;
                    } else if (index == 2) {
                        ScrollIndicator.reset();
                        this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                        return;
                    } else if (index == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                        this.splash.midlet.showScreen(this.helpScreen);
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(true);
                            ScrollIndicator.setBottomPressed(false);
                            return;
                        }
                    } else if (index == 4) {
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                            return;
                        }

                        this.splash.midlet.showDefaultScreen();
                        return;
                    }
                } else if (!this.topActive && this.bottomActive) {
                    if (index == 0) {
                        if (clickEnabled) {
                            this.runInBackground();
                            return;
                        }
                    } else if (index == 1) {
                        this.splash.midlet.resetGame();
                        return;
                    } else if (index == 2) {
                        StartMidlet.pauseGame();
                        this.pointerX = -100;
                        this.board.pointerX = -100;
                        return;
                    } else if (index == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                        this.splash.midlet.showScreen(this.helpScreen);
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(true);
                            ScrollIndicator.setBottomPressed(false);
                            return;
                        }
                    } else if (index == 4) {
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                            return;
                        }

                        this.splash.midlet.showDefaultScreen();
                        return;
                    }
                }
            } else if (!this.topActive && !this.bottomActive) {
                if (index == 0) {
                    if (clickEnabled) {
                        this.runInBackground();
                        return;
                    }
                } else if (index == 1) {
                    this.splash.midlet.resetGame();
                    return;
                } else if (index == 2) {
                    HelpText.instanceCount = 0;
                    HelpText.scrollY = 0;
                    this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                    this.splash.midlet.showScreen(this.helpScreen);
                    if (ScrollIndicator.isEnabled()) {
                        ScrollIndicator.setTopPressed(true);
                        ScrollIndicator.setBottomPressed(false);
                        return;
                    }
                } else if (index == 3) {
                    if (ScrollIndicator.isEnabled()) {
                        ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                        return;
                    }

                    this.splash.midlet.showDefaultScreen();
                    return;
                }
            } else { System.out.println("33333333333333333");
                if (this.topActive && !this.bottomActive) {
                    if (index == 0) {
                        if (clickEnabled) {
                            this.runInBackground();
                            return;
                        }
                    } else if (index == 1) {
                        this.splash.midlet.resetGame();
                        return;
                    } else if (index == 2) {
                        ScrollIndicator.reset();
                        this.board.init(Assets.menuItems[0], Assets.boardImages, screenWidth, screenHeight);
                        return;
                    } else if (index == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                        this.splash.midlet.showScreen(this.helpScreen);
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(true);
                            ScrollIndicator.setBottomPressed(false);
                            return;
                        }
                    } else if (index == 4) {
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                            return;
                        }

                        this.splash.midlet.showDefaultScreen();
                        return;
                    }
                } else if (!this.topActive && this.bottomActive) {
                    if (index == 0) {
                        if (clickEnabled) {
                            this.runInBackground();
                            return;
                        }
                    } else if (index == 1) {
                        this.splash.midlet.resetGame();
                        return;
                    } else if (index == 2) {
                        StartMidlet.pauseGame();
                        this.pointerX = -100;
                        this.board.pointerX = -100;
                        return;
                    } else if (index == 3) {
                        HelpText.instanceCount = 0;
                        HelpText.scrollY = 0;
                        this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                        this.splash.midlet.showScreen(this.helpScreen);
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(true);
                            ScrollIndicator.setBottomPressed(false);
                            return;
                        }
                    } else if (index == 4) {
                        if (ScrollIndicator.isEnabled()) {
                            ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                            return;
                        }

                        this.splash.midlet.showDefaultScreen();
                        return;
                    }
                } else if (index == 0) {
                    if (clickEnabled) {
                        this.runInBackground();
                        return;
                    }
                } else if (index == 1) {
                    this.splash.midlet.resetGame();
                    return;
                } else if (index == 2) {
                    HelpText.instanceCount = 0;
                    HelpText.scrollY = 0;
                    this.helpScreen.loadHelpText(" >         1.Click the 'Slang Word' button in the  main menu to start browsing the slang words.        >                    2.Press 2 and 8 to move up & down the list. Press 5 to Select/OK. >                     3.Select any category to check the      slang words in that specific category. >              4.You can add a word to your          'favourites' list by clicking on it. > >      5.You can check your favourites list, refresh the categories, and search for   a word in the application from the   'Options' button  in the category menu. >       >      >       >     ");
                    this.splash.midlet.showScreen(this.helpScreen);
                    if (ScrollIndicator.isEnabled()) {
                        ScrollIndicator.setTopPressed(true);
                        ScrollIndicator.setBottomPressed(false);
                        return;
                    }
                } else if (index == 3) {
                    if (ScrollIndicator.isEnabled()) {
                        ScrollIndicator.setTopPressed(ScrollIndicator.getMenuState());
                        return;
                    }

                    this.splash.midlet.showDefaultScreen();
                    return;
                }
            }
        }

    }

    /**
     * Sets loading before starting the thread, so input is blocked at once. It clears
     * selectedIndex, so the selectedIndex >= 0 check in pointerReleased finds nothing to dispatch.
     */
    private void runInBackground() {
        loading = true;
        this.board.selectedIndex = -1;
        (new Thread(new CanvasRunnable(this))).start();
    }

    /**
     * Runs on the worker thread through CanvasRunnable. loading is cleared only after
     * loadCategories returns, so input stays blocked for the whole load.
     */
    public final void runBackgroundTask() {
        System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAa");
        this.categoryScreen.loadCategories();
        loading = false;
    }

    /**
     * The board handles the key first, so selectedIndex is current before dispatch. -5 and -6 are
     * device-specific key codes. tick() then repaints at once instead of waiting for the timer.
     */
    public final void keyPressed(int keyCode) {
        this.board.handleKey(keyCode);
        // Only -6, -5 and KEY_NUM5 dispatch an action; other keys reach only the board.
        switch(keyCode) {
            case  -6:
            case -5:
            case Canvas.KEY_NUM5:
                // As on a release, no entry is opened while the categories load.
                if (!loading) {
                    this.handleMenuAction(this.board.selectedIndex);
                }
        }

        this.tick();
    }

    /**
     * Called from the timer thread and from key presses, one at a time. frameIndex cycles 1..9:
     * it wraps to 1 when it reaches 10.
     */
    public final synchronized void tick() {
        // For example, 9 becomes 10 here and is wrapped to 1 below.
        ++this.frameIndex;
        if (this.frameIndex == 10) {
            this.frameIndex = 1;
        }

        // UiStyles.frameCounter counts ticks up to twice getScrollCount; then the animation is
        // stopped and the count restarts. From 0, a scroll count of 3 stops it on the sixth tick,
        // which is 3 s at the timer rate if no keys are pressed.
        ++UiStyles.frameCounter;
        if (UiStyles.frameCounter >= ScrollIndicator.getScrollCount() << 1) {
            ScrollIndicator.setAnimating(false);
            UiStyles.frameCounter = 0;
        }

        this.repaint();
    }
}
