/*
 * Lays out and draws a vertical list of board images, and moves its selection with keys or, in
 * click mode, with the pointer. init must run first: it takes the row count from the items array,
 * sizes rows from the first selected image and centres the list. paint draws each row from Assets
 * by index and can move selectedIndex to the row under the pointer. handleKey steps the selection
 * with wrap-around and, when ScrollIndicator is enabled, hands moves past either end over to the
 * indicator's up and down flags.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ScrollIndicator;

public final class ImageMenu {
  private Image[] frames;
  public int selectedIndex = -1;
  private int itemHeight = 0;
  private Image cursorImage;
  private int visibleItems = 0;
  private int scrollY = 0;
  private int viewWidth;
  private int viewHeight;
  private int pendingReset = 0;
  public int pointerX;
  public int pointerY;

  private int topMargin = 0;

  public ImageMenu() {
  }

  /**
   * Only the length of items is read later; the drawn images come from Assets by index.
   */
  public final void init(String title, Image[] items, int width, int height) {
    this.frames = items;
    this.viewWidth = width;
    this.viewHeight = height;
    this.cursorImage = Images.selectedImages[0];

    this.itemHeight = GameCanvas.boldFont.getHeight();
    this.itemHeight = this.cursorImage.getHeight();
    this.topMargin = this.viewHeight / 10;
    // Rows are the cursor image height plus 3, and one row is held back from the visible count:
    // with viewHeight 320 and a 30-pixel image, topMargin is 32, itemHeight 33 and visibleItems
    // (320 - 32) / 33 - 1 = 7.
    this.itemHeight += 3;
    this.visibleItems = (this.viewHeight - this.topMargin) / this.itemHeight;
    --this.visibleItems;

    if (ScrollIndicator.isEnabled()) {
      if (GameCanvas.clickEnabled) {
        // Touch mode starts with nothing selected and the indicator pointing up. For 5 items of
        // height 33 on a 320 screen, the list starts at 160 - (66 + 33) + 30 = 91. With the
        // indicator enabled but clicking off, selectedIndex and scrollY keep their values.
        this.scrollY = this.viewHeight / 2 - (this.itemHeight * (this.frames.length / 2) + this.itemHeight) + 30;
        this.selectedIndex = -1;
        ScrollIndicator.setUp(true);
      }
    } else {
      this.selectedIndex = 0;
      this.scrollY = this.viewHeight / 2 - (this.itemHeight * (this.frames.length / 2) + this.itemHeight) + 15;
    }

    // A start above the top margin is moved below it, to topMargin + 30.
    if (this.scrollY < this.topMargin) {
      this.scrollY = this.topMargin + 30;
    }

    this.pendingReset = 0;
  }

  public final void onSize(int width, int height) {
  }

  public final void paint(Graphics g) {
    try {
      // Rows start one itemHeight below scrollY, 8 pixels left of centre. They step by the
      // selected image height plus 2, one pixel less than itemHeight.
      int x = this.viewWidth / 2 - 8;
      int y = this.scrollY + this.itemHeight;

      for (int i = 0; i < this.frames.length; ++i) {
        g.setFont(GameCanvas.boldFont);

        // Rows are drawn only in click mode; otherwise the loop just advances y.
        if (GameCanvas.clickEnabled) {
          // A row is also selected while the pointer (pointerX, pointerY) is inside its box,
          // the cursor image's size at the row's x and y.
          if (this.selectedIndex == i || this.pointerX >= x && this.pointerX < x + this.cursorImage.getWidth()
              && this.pointerY >= y && this.pointerY < y + this.cursorImage.getHeight()) {
            g.drawImage(Assets.selectedBoardImages[i], x, y, Graphics.TOP | Graphics.LEFT);
            // The row under the pointer takes the selection, so a keyed selection on an earlier
            // row is replaced in the same frame.
            this.selectedIndex = i;
            g.setColor(0);
            g.setFont(UiStyles.titleFont);
          } else {
            g.drawImage(Assets.boardImages[i], x, y, Graphics.TOP | Graphics.LEFT);
          }
        }

        y += Images.selectedImages[0].getHeight() + 2;
      }

      g.setFont(GameCanvas.plainFont);
      g.setClip(0, 0, this.viewWidth, this.viewHeight);
    } catch (Exception e) {
    }

  }

  public final void handleKey(int key) {
    // Keys are ignored while the categories load.
    if (!GameCanvas.loading) {
      // Up keys (-1, KEY_NUM2) take the later else branches and down keys (-2, KEY_NUM8) this one.
      // Any other key changes nothing.
      if (key != -1 && key != Canvas.KEY_NUM2) {
        if (key == -2 || key == Canvas.KEY_NUM8) {
          if (ScrollIndicator.isEnabled()) {
            ++this.selectedIndex;
            // In touch mode, with the indicator at an end, down either keeps its up state or
            // clears both flags and returns to the first item. Past the last item at neither end,
            // the indicator keeps its direction and the selection stays just past the last item.
            if (this.selectedIndex > this.frames.length - 1 || ScrollIndicator.isAtTop() || ScrollIndicator.isAtBottom()) {
              if (ScrollIndicator.isAtTop() || ScrollIndicator.isAtBottom()) {
                if (ScrollIndicator.isAtBottom()) {
                  if (ScrollIndicator.isUp()) {
                    ScrollIndicator.setDown(false);
                    ScrollIndicator.setUp(true);
                  } else {
                    ScrollIndicator.setUp(false);
                    ScrollIndicator.setDown(false);
                    this.selectedIndex = 0;
                  }
                } else if (ScrollIndicator.isAtTop()) {
                  ScrollIndicator.setUp(false);
                  ScrollIndicator.setDown(false);
                  this.selectedIndex = 0;
                }
              } else if (ScrollIndicator.isDown()) {
                ScrollIndicator.setDown(true);
                ScrollIndicator.setUp(false);
                this.selectedIndex = this.frames.length;
              } else if (ScrollIndicator.isUp()) {
                ScrollIndicator.setDown(false);
                ScrollIndicator.setUp(true);
                this.selectedIndex = this.frames.length;
              } else {
                this.selectedIndex = 0;
              }
            }
          } else {
            // Without the indicator, down wraps from the last item to the first.
            ++this.selectedIndex;
            if (this.selectedIndex > this.frames.length - 1) {
              this.selectedIndex = 0;
            }
          }
        }
      } else if (ScrollIndicator.isEnabled()) {
        --this.selectedIndex;
        if (this.selectedIndex < 0 || ScrollIndicator.isAtBottom() || ScrollIndicator.isAtTop()) {
          if (!ScrollIndicator.isAtTop() && !ScrollIndicator.isAtBottom()) {
            System.out.println("111111111111");
            // The indicator keeps its direction and the selection stays just above the first item.
            if (ScrollIndicator.isUp()) {
              ScrollIndicator.setUp(true);
              ScrollIndicator.setDown(false);
              this.selectedIndex = -1;
            } else if (ScrollIndicator.isDown()) {
              ScrollIndicator.setUp(false);
              ScrollIndicator.setDown(true);
              this.selectedIndex = -1;
            } else if (this.frames.length <= this.visibleItems) {
              this.selectedIndex = this.frames.length - 1;
            } else {
              this.selectedIndex = this.frames.length - 1;
            }
          } else if (ScrollIndicator.isAtTop()) {
            if (ScrollIndicator.isDown()) {
              ScrollIndicator.setUp(false);
              ScrollIndicator.setDown(true);
            } else if (this.frames.length <= this.visibleItems) {
              this.selectedIndex = this.frames.length - 1;
            } else {
              this.selectedIndex = this.frames.length - 1;
            }
          } else {
            ScrollIndicator.setUp(false);
            ScrollIndicator.setDown(false);
            if (this.frames.length <= this.visibleItems) {
              this.selectedIndex = this.frames.length - 1;
            } else {
              this.selectedIndex = this.frames.length - 1;
            }
          }
        }
      } else {
        // Without the indicator, up wraps from the first item to the last; both branches pick the
        // last item.
        --this.selectedIndex;
        if (this.selectedIndex < 0) {
          if (this.frames.length <= this.visibleItems) {
            this.selectedIndex = this.frames.length - 1;
          } else {
            this.selectedIndex = this.frames.length - 1;
          }
        }
      }
      // Landing on a real row other than the last clears both indicator flags: with 4 items,
      // reaching index 2 clears them and reaching index 3 keeps them.
      if (this.selectedIndex >= 0 && this.selectedIndex < this.frames.length - 1 && ScrollIndicator.isEnabled()) {
        ScrollIndicator.setUp(false);
        ScrollIndicator.setDown(false);
      }
    }
  }
}
