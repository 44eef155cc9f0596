/*
 * Shows the saved favourites as a checkable list, with a Select All area, a Delete button and an
 * options menu, and removes ticked entries from the record store. setItems passes names and labels
 * to the list and keeps a reference to the list's checked array, which the pointer handlers and
 * handleMenuAction then flip or read. A press only stores its coordinates; paint turns them into
 * pending Select All or Delete flags, and pointerReleased acts on those flags, so these two
 * buttons depend on a paint running between press and release. Key presses reach the list and the
 * menu first, then the switch picks between menu actions, scroll arrows and ticking rows. While
 * the canvas is shown, a timer schedules periodic repaint tasks.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollIndicator;
import unnamed.WordParser;

/**
 * Acts as its own command listener for the delete alert built in the constructor.
 */
public final class FavouriteCanvas extends Canvas implements CommandListener {

    private ListMenu touchList;
    private CategoryScreen categoryScreen;
    private RecordStoreManager store;
    private ButtonMenu menu;

    private Alert deleteAlert;
    private Command deleteCommand;
    private Command cancelCommand;

    private int pointerX = 0;
    private int pointerY = 0;
    private String[] labels;
    private int pressX = 0;
    private int pressY = 0;
    private Timer refreshTimer;
    private String[] names;
    /**
     * Top menu array
     */
    private String menuLabels[] = {"Select All", "Delete"};
    /**
     * Static, so the visible state is shared by every instance; paint and keyPressed both branch
     * on it.
     */
    public static boolean menuVisible = false;
    private Font normalFont;
    private Font boldFont;
    private boolean resetPending = false;
    private boolean deleteButtonPressed = false;
    private boolean unusedFlag = false;
    private boolean selectAllPressed = false;
    /**
     * Computed once, before the constructor body switches to full-screen mode, so it uses the
     * width reported at that moment; with a width of 240 and a 20-pixel check box it is 60 - 20 -
     * 18 = 22.
     */
    private int selectAllX = (this.getWidth() / 4) - (Images.checkBoxUnselected.getWidth()) - 18;
    /**
     * The Select All hit box runs from this y down to y + 30 + the check box height.
     */
    private int selectAllY = 60;
    /**
     * Both bounds stay 0 until setItems runs, so before that no pointer y can fall inside the list
     * band.
     */
    private int listTop;
    private int listBottom;
    private boolean selectAllToggled = false;
    /**
     * Holds the drag selection of the last list release, and is set to -1 after a select-all
     * change.
     */
    private int selectedIndex = 0;

    // Drag list over touchList and its check marks (touchList.checked), used by the pointer handlers
    private DragController dragList;
    /**
     * Refers to the same array as touchList.checked, so writes here tick or untick rows in the
     * list.
     */
    private boolean[] dragChecked;

    /**
     * Deletes the record stored under the given name; the caller reloads the store afterwards.
     */
    private void removeFavourite(String name) {
        System.out.println("######################111           " + name);
        store.removeByName(name);
    }

    /**
     * The options menu is laid out for a fixed 240 x 320 area whatever the real canvas size.
     */
    public FavouriteCanvas(CategoryScreen categoryScreen) {
        this.getHeight();

        this.setFullScreenMode(true);
        this.categoryScreen = categoryScreen;

        new WordParser();

        this.store = new RecordStoreManager();
        touchList = new ListMenu(categoryScreen.midlet);
        dragList = new DragController(touchList);

        menu = new ButtonMenu(240, 320);
        menu.setItems(menuLabels, 0);
        
        normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
         // For InfoAlert
        String alertTitle = "Note";
        String alertMessage = "Are you want to delete it from the list?";
        deleteAlert = new Alert(alertTitle, alertMessage, null, AlertType.INFO);
        deleteCommand = new Command("Delete", Command.OK, 0);
        cancelCommand = new Command("Cancel", Command.BACK, 0);
        deleteAlert.addCommand(deleteCommand);
        deleteAlert.addCommand(cancelCommand);
        deleteAlert.setCommandListener(this);
        // With FOREVER the alert stays up until one of its two commands is chosen, and the choice
        // is passed to commandAction.
        deleteAlert.setTimeout(Alert.FOREVER);
    }

    /**
     * A timer is created only when none exists, so repeated show events do not stack timers; it
     * starts after 100 ms and fires every 500 ms.
     */
    protected void showNotify() {
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(
                    new RepaintTask(this), 100L, 500L);
        }
    }

    /**
     * A cancelled Timer cannot be rescheduled, so the field is cleared and showNotify builds a
     * fresh one next time.
     */
    protected void hideNotify() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    /**
     * Any exception from the list is printed and swallowed; in that case CategoryScreen.loading is
     * not cleared.
     */
    public void setItems(String[] itemsNames, String[] itemsLabels) {

        try {
            listTop = 70;
            listBottom = 200;
            this.names = itemsNames;
            this.labels = itemsLabels;
            // The list starts 15 pixels below listTop and ends 40 pixels above the bottom; on a
            // 320-pixel screen that is rows from 85 to 280, with 45 pixels of width left for the
            // right-hand side.
            touchList.setData(itemsNames, itemsLabels,
                    listTop + 15, this.getHeight() - 40,
                    this.getWidth() - 45, this.getHeight());
            // Taken after setData so the pointer handlers write to the array the list holds after
            // this call.
            dragChecked = touchList.checked;
            CategoryScreen.loading = false;
        } catch (Exception e) {
            System.out.println("---------===========Exception in Fav Canvas=======-----------");
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        int canvasWidth = this.getWidth();
        int canvasHeight = this.getHeight();
        g.drawImage(Images.subCategoryBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(Images.categoryImageAlt, canvasWidth / 2, 54, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0x99FF);
        g.fillRect(0, this.getHeight() - normalFont.getHeight(), this.getWidth(), this.getHeight());
        // With the menu open, the menu and its soft labels are drawn only while there are records;
        // with none, only the background and the bottom bar appear.
        if (menuVisible) {
            if (RecordStoreManager.recordNames.length > 0) {
                g.setFont(normalFont);
                this.menu.paint(g);
                g.setFont(boldFont);
                g.setColor(0x99FF);
                g.fillRect(0, this.getHeight() - normalFont.getHeight(), this.getWidth(), this.getHeight());
                g.setColor(255, 255, 255);
                g.drawString("Select", 0, 300, Graphics.TOP | Graphics.LEFT);
                g.drawString("Back", this.getWidth() - normalFont.stringWidth("Back"), 300, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            if (RecordStoreManager.recordNames.length > 0) {
                // Uses the last press, not the release: the box spans the check box plus the
                // "Select All" text width and starts at selectAllY.
                if ((pressX > selectAllX)
                        && (pressX < ((selectAllX + Images.checkBoxUnselected.getWidth()) + boldFont.stringWidth("Select All")))
                        && (pressY > selectAllY) && (pressY < ((selectAllY + 30) + (Images.checkBoxUnselected.getHeight())))) {
                    // Only arms the action; pointerReleased reads and clears the flag.
                    selectAllPressed = true;
                }
                g.setFont(normalFont);
                // The Delete button's corner. With a width of 240 and a 40-pixel image, the x is
                // 120 - 20 - 12 = 88.
                int deleteX = (canvasWidth / 2) - (Images.deleteSelected.getWidth() / 2) - 12;
                // Places the Delete button one and a half icon heights plus 4 pixels above the
                // bottom; with a 320 height and a 40-pixel icon this is 320 - (40 + 20) - 4 = 256.
                int deleteY = (canvasHeight - (Images.unselectedCategoryIcons[3].getHeight() + (Images.unselectedCategoryIcons[3].getHeight() / 2)) - 4);
                if ((pressX > deleteX)
                        && (pressX < (deleteX + Images.deleteSelected.getWidth()))
                        && (pressY > deleteY) && (pressY < (deleteY + Images.deleteUnselected.getHeight()))) {
                    // Consumed by pointerReleased, which deletes every ticked entry.
                    deleteButtonPressed = true;
                }
                g.setColor(255, 255, 255);
            }

            int offsetY = 50;
            g.setFont(normalFont);
            g.setColor(255, 255, 255);
            g.drawString("Favourites",
                    (this.getWidth() / 2) - (normalFont.stringWidth("Favourites") / 2),
                    offsetY - (normalFont.getHeight() / 2), Graphics.TOP | Graphics.LEFT);


            int scrollWidth = (this.getWidth() / 2) - (Images.unselectedCategoryIcons[0].getWidth() / 2);
            int scrollHeight;
            if (ScrollIndicator.isEnabled()) {
                scrollHeight = this.getHeight() - Images.unselectedCategoryIcons[3].getHeight() - ScrollIndicator.getDownHeight();
            } else {
                scrollHeight = this.getHeight() - Images.unselectedCategoryIcons[3].getHeight();
            }

            g.setColor(0x0);
            g.setFont(normalFont);
            if (ScrollIndicator.isEnabled()) {
                ScrollIndicator.setBounds(this.getWidth(), this.getHeight(), 5, this.getHeight() - 3);
                if (ScrollIndicator.getUpHeight() > 28) {
                    ScrollIndicator.setUpPosition(ScrollIndicator.getUpWidth(), 28);
                }
                if (ScrollIndicator.getDownHeight() > 28) {
                    ScrollIndicator.setDownPosition(ScrollIndicator.getDownWidth(), 28);
                }
                if (ScrollIndicator.isUpVisible()) {
                    ScrollIndicator.paintUp(g);
                }
                if (ScrollIndicator.isDownVisible()) {
                    ScrollIndicator.paintDown(g);
                }
            }
            touchList.paint(g);
            // Resets the clip to the whole canvas so the bottom bar drawn next is not cut off by
            // any clip the list left set.
            g.setClip(0, 0, this.getWidth(), this.getHeight());

            if (menuVisible) {
                menu.paint(g);
            }
            
            // The bar is one small-font line high at the bottom edge, while its labels are drawn
            // at the fixed y of 300.
            g.setColor(0x99FF);
            g.fillRect(0, this.getHeight() - normalFont.getHeight(), this.getWidth(), this.getHeight());
            g.setColor(255, 255, 255);
            // Option and Select are offered only when there are records; Back is always drawn.
            if (RecordStoreManager.recordNames.length > 0) {
                g.drawString("Option", 0, 300, Graphics.TOP | Graphics.LEFT);
                g.drawString("Select", this.getWidth() / 2, 300, Graphics.TOP | Graphics.HCENTER);
            }
            g.drawString("Back", this.getWidth() - normalFont.stringWidth("Back"), 300, Graphics.TOP | Graphics.LEFT);
            System.out.println("favourite select==============" + CategoryScreen.inFavourites);
        }

    }

    /**
     * The drag origin is set only for presses inside the list band between listTop and listBottom,
     * 70 and 200 after setItems.
     */
    public void pointerPressed(int x, int y) {
        this.pressX = x;
        this.pressY = y;
        if (y > listTop && y < listBottom) {
            dragList.setDragOrigin(x, y);
        }
        this.repaint();
    }

    public void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        // The up-arrow test uses the press coordinates, centred on the canvas and running from y 2
        // down to 2 + the arrow height.
        if ((pressX > ((this.getWidth() / 2) - (ScrollIndicator.getUpWidth() / 2)))
                && (pressX < ((this.getWidth() / 2) + (ScrollIndicator.getUpWidth() / 2)))
                && (pressY > 2) && (pressY < (2 + ScrollIndicator.getUpHeight()))) {
            if (ScrollIndicator.isEnabled() && ScrollIndicator.isUpVisible()) {
                ScrollIndicator.triggerUp();
                ScrollIndicator.setUpPressed(false);
                ScrollIndicator.setDownPressed(false);
                this.repaint();
            }
        }

        // The down-arrow box sits centred against the bottom edge and is also tested against the
        // press point.
        if ((pressX > ((this.getWidth() / 2) - (ScrollIndicator.getDownWidth() / 2)))
                && (pressX < ((this.getWidth() / 2) + (ScrollIndicator.getDownWidth() / 2)))
                && (pressY > (this.getHeight() - ScrollIndicator.getDownHeight()))
                && (pressY < this.getHeight())) {
            if (ScrollIndicator.isEnabled() && ScrollIndicator.isDownVisible()) {
                ScrollIndicator.triggerDown();
                ScrollIndicator.setDownPressed(false);
                ScrollIndicator.setUpPressed(false);
                this.repaint();
            }

        }
        System.out.println("pointerReleasedX===="+pointerX);
        System.out.println("poingterReleasedY==="+pointerY);

        // The branch is chosen by the release y, while the Delete and Select All flags come from
        // the press point checked during paint.
        if (y > listTop && y < listBottom) {
            if (dragList.selection >= 0) {
                this.selectedIndex = dragList.selection;
                // Toggles the row under the drag selection; unticking any row also clears the
                // select-all state so the next Select All ticks everything again.
                if (dragChecked[this.selectedIndex] == false) {
                    dragChecked[this.selectedIndex] = true;
                } else if (dragChecked[this.selectedIndex] != false) {
                    dragChecked[this.selectedIndex] = false;
                    selectAllPressed = false;
                    selectAllToggled = false;
                }
            }
        } else if (deleteButtonPressed) {
            deleteButtonPressed = false;
            // Names are gathered first because each deletion reloads the store and replaces names,
            // labels and the checked array.
            Vector checkedNames = new Vector();
            for (int i = 0; i < dragChecked.length; i++) {
                if (dragChecked[i]) {
                    checkedNames.addElement(names[i].toString());
                }
            }
            if (checkedNames.size() > 0) {
                for (int j = 0; j < checkedNames.size(); j++) {
                    removeFavourite(checkedNames.elementAt(j).toString().trim());
                    // Reloads after every single removal, then sorts names and labels together and
                    // rebuilds the list, so indexes always match the current store.
                    store.loadRecords();
                    names = RecordStoreManager.recordNames;
                    labels = RecordStoreManager.recordValues;
                    FavouriteCanvas.sortByName(names, labels);
                    this.setItems(RecordStoreManager.recordNames,
                            RecordStoreManager.recordValues);
                }
            }
            this.repaint();
            // Moves the stored press off-screen so the next paint cannot re-arm any button from a
            // stale press.
            pressX = -10;
            pressY = -10;
            this.deleteButtonPressed = false;
            this.categoryScreen.midlet.display.setCurrent(this);
        } else if (selectAllPressed) {
            selectAllPressed = false;
            // A second Select All clears every tick; the first one ticks all rows only if the
            // press really lay inside the Select All box.
            if (selectAllToggled) {
                selectAllToggled = false;
                for (int i = 0; i < dragChecked.length; i++) {
                    dragChecked[i] = false;
                }
            } else if ((pressX > selectAllX)
                    && (pressX < ((selectAllX + Images.checkBoxUnselected.getWidth()) + boldFont.stringWidth("Select All")))
                    && (pressY > selectAllY) && (pressY < ((selectAllY + 30) + (Images.checkBoxUnselected.getHeight())))) {
                selectAllToggled = true;
                for (int i = 0; i < dragChecked.length; i++) {
                    dragChecked[i] = true;
                }
            }
            selectedIndex = -1;
        }
        this.repaint();
        // Done after every release, whichever branch ran.
        pressX = -10;
        pressY = -10;
    }

    /**
     * Forwards the move to the drag controller, which uses the origin set in pointerPressed.
     */
    public void pointerDragged(int x, int y) {
        dragList.updateDrag(x, y);
        this.repaint();
    }

    /**
     * Sorts in place in ascending String.compareTo order, which is case-sensitive, swapping labels
     * in step so each label stays with its name; labels must be at least as long as list. Example:
     * names ["b","a"] with labels ["2","1"] swap at i=0, j=1 into ["a","b"] and ["1","2"]. Empty
     * or one-item arrays are returned unchanged, and the returned array is the one passed in.
     */
    public static String[] sortByName(String list[], String labels[]) {
        String temp = null;
        String tempLabel = null;
        for (int i = 0; i < list.length - 1; i++) {
            for (int j = i + 1; j < list.length; j++) {
                if (list[i].compareTo(list[j]) > 0) {
                    temp = list[i];
                    tempLabel = labels[i];
                    list[i] = list[j];
                    labels[i] = labels[j];
                    list[j] = temp;
                    labels[j] = tempLabel;
                }
            }
        }
        return list;
    }

    public void commandAction(Command c, Displayable d) {
    }

    
     public void keyPressed(int keyCode) {
        // Every key reaches the list and the menu first, even while the menu is hidden.
        touchList.handleKey(keyCode);
        menu.moveSelection(keyCode);
        switch (keyCode) {
            // Code -5 shares this branch with the 5 key.
            case Canvas.KEY_NUM5:
            case -5:
                // With the menu open, the highlighted entry runs and the menu closes.
                if (menuVisible) {
                    if (menu.selectedIndex >= 0) {
                        handleMenuAction();
                    }
                    menuVisible = false;
                    break;
                } else if (ScrollIndicator.isEnabled()) {
                    System.out.println("favourite top add selected========="+ScrollIndicator.isUpSelected());
                    // With the scroll indicator on, a highlighted arrow scrolls instead of ticking
                    // a row.
                    if (ScrollIndicator.isUpSelected()) {
                        ScrollIndicator.triggerUp();
                        ScrollIndicator.setUpPressed(false);
                        ScrollIndicator.setDownPressed(false);
                        System.out.println("favourite top add selected======1111111111==="+ScrollIndicator.isUpSelected());
                        break;
                    } else if (ScrollIndicator.isDownSelected()) {
                        ScrollIndicator.triggerDown();
                        ScrollIndicator.setUpPressed(false);
                        ScrollIndicator.setDownPressed(false);
                        System.out.println("favourite top add selected=======22222222222=="+ScrollIndicator.isUpSelected());
                        break;
                    } else {
                        System.out.println("favourite top add selected=======333333333333=="+ScrollIndicator.isUpSelected());
                        System.out.println("touchList1.selectedIndex======="+touchList.selectedIndex);
                        if (touchList.selectedIndex >= 0) {
                            toggleSelected();
                        }
                        break;
                    }
                }
                // Reached only when the menu is closed and the scroll indicator is off.
                if (touchList.selectedIndex >= 0) {
                    toggleSelected();
                }
                break;
            case -6:
                // This key toggles the menu only while records exist; opening it puts the
                // highlight on the first entry, and closing it runs the highlighted entry.
                if (RecordStoreManager.recordNames.length > 0) {
                    if (menuVisible) {
                        if (menu.selectedIndex >= 0) {
                            handleMenuAction();
                        }
                        menuVisible = false;
                    } else {
                        menuVisible = true;
                        menu.selectedIndex = 0;
                    }
                }
                break;
            case -7:
                // This key first closes an open menu; only with the menu closed does it leave for
                // the category screen.
                if (menuVisible) {
                    this.categoryScreen.midlet.display.setCurrent(this);
                    menuVisible = false;
                    menu.selectedIndex = 0;
                    break;
                } else {
                    resetPending = false;
                    CategoryScreen.inFavourites = false;
                    if (ScrollIndicator.isEnabled()) {
                        // The category menu starts with no highlight when the scroll indicator is
                        // on, and on its first entry otherwise.
                        this.categoryScreen.menu.selectedIndex = -1;

                    } else {
                        this.categoryScreen.menu.selectedIndex = 0;
                    }
                    this.categoryScreen.menu.setup("", this.categoryScreen.labels, "", "");
                    this.categoryScreen.midlet.display.setCurrent(this.categoryScreen);
                    selectAllToggled = false;
                    // Leaves Select All armed, so the next release outside the list and Delete
                    // takes the select-all branch, which still checks the stored press against the
                    // Select All box.
                    selectAllPressed = true;
                }
                break;
        }
        // Counts key presses; when the count reaches twice the indicator's repeat length, blinking
        // stops and the count restarts, so a repeat length of 5 stops it on the tenth key.
        UiStyles.frameCounter++;
        if (UiStyles.frameCounter >= (ScrollIndicator.getRepeatLength() << 1)) {
            ScrollIndicator.setBlink(false);
            UiStyles.frameCounter = 0;
        }
        this.repaint();
        // Forces the pending paint to finish before the key handler returns.
        this.serviceRepaints();
    }

    /**
     * Flips the tick of the row the list currently highlights.
     */
    private void toggleSelected() {
        if (touchList.isChecked(touchList.selectedIndex)) {
            touchList.setChecked(touchList.selectedIndex, false);
        } else {
            touchList.setChecked(touchList.selectedIndex, true);
        }
        this.repaint();
    }

    /**
     * Entry 0 toggles all ticks and entry 1 deletes every ticked favourite; other indexes do
     * nothing.
     */
    private void handleMenuAction() {
        if (this.menu.selectedIndex >= 0) {
            switch (this.menu.selectedIndex) {
                case 0:
                    selectAllPressed = true;
                    if (selectAllPressed) {
                        System.out.println("---------favouirtae Handle111111--------");
                        selectAllPressed = false;
                        if (selectAllToggled) {
                            // Rewrites the first entry of menuLabels, the array handed to the menu
                            // in the constructor, so the label names the action the next choice
                            // will take.
                            menuLabels[0] = "Select All";
                            selectAllToggled = false;
                            for (int i = 0; i < this.touchList.checked.length; i++) {
                                touchList.checked[i] = false;
                            }
                        } else {
                            menuLabels[0] = "Deselect All";
                            selectAllToggled = true;
                            for (int i = 0; i < this.touchList.checked.length; i++) {
                                touchList.checked[i] = true;
                            }
                        }
                        selectedIndex = -1;
                    }
                    break;
                case 1:
                    System.out.println("---------favouirtae Handle222--------");
                    // Same removal path as the pointer Delete button, but it reads
                    // touchList.checked directly and leaves repainting to keyPressed.
                    Vector checkedNames = new Vector();
                    for (int i = 0; i < touchList.checked.length; i++) {
                        if (touchList.checked[i]) {
                            checkedNames.addElement(names[i].toString());
                        }
                    }
                    if (checkedNames.size() > 0) {
                        for (int j = 0; j < checkedNames.size(); j++) {
                            removeFavourite(checkedNames.elementAt(j).toString().trim());
                            store.loadRecords();
                            names = RecordStoreManager.recordNames;
                            labels = RecordStoreManager.recordValues;
                            FavouriteCanvas.sortByName(names, labels);
                            this.setItems(RecordStoreManager.recordNames,
                                    RecordStoreManager.recordValues);
                        }
                    }
                    
                    break;
            }
        }
    }
}
