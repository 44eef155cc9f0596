/*
 * Draws a list of text items on a fixed 240 by 320 screen, centring the rows vertically and
 * marking the selected one with the category highlighter image. setup must run before paint or
 * handleKey: it stores the items, derives row height from the highlighter and places the first
 * row. paint recomputes that first row each frame. When ScrollIndicator is enabled, paint also
 * sends it the list bounds and caps its scroll values at 30. handleKey steps selectedIndex with
 * wrap-around while keeping the window start firstVisible and the offset scrollOffsetY in step,
 * and hands moves past either end to the indicator flags.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollIndicator;

public final class ScrollMenu {
  private Font font;
  /**
   * Only its height is used, to centre unselected rows, while their text is drawn in font.
   */
  private static Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  public int selectedIndex;
  private String[] items;
  private int lineHeight;
  private String title;
  /**
   * Rows that count as visible for windowing; setup fixes it at 5.
   */
  private int visibleCount;
  private int scrollTop;
  private boolean initialized;
  private int minY;
  private int itemX;
  /**
   * Index of the first row paint draws; handleKey moves it so the selection stays within
   * visibleCount rows of it.
   */
  private int firstVisible;
  private int screenWidth;
  private int screenHeight;
  /**
   * Top of the list as sent to ScrollIndicator, pulled up by its scroll amount.
   */
  private int cursorY;
  private int bottomY;
  private int firstItemY;
  /**
   * Items beyond the visible count, negative when there are fewer than five.
   */
  private int scrollRange;
  /**
   * Pixel offset of the window: setup sets it to scrollTop, and handleKey moves it one highlighter
   * height per row slide.
   */
  private int scrollOffsetY;

  public ScrollMenu() {
    this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    this.selectedIndex = 0;
    this.lineHeight = 0;
    this.title = " ";
    this.visibleCount = 0;
    this.scrollTop = 0;
    this.initialized = false;
    this.minY = 0;
    this.itemX = 50;
    this.firstVisible = 0;
  }

  public final void setup(String title, String[] items, String cfg, String ignored) {
    this.initialized = false;
    this.title = title;
    this.items = items;
    this.screenWidth = 240;
    this.screenHeight = 320;
    this.itemX = 50;
    this.font.getHeight();
    this.lineHeight = Images.categoryHighlighter.getHeight();
    this.minY = this.screenHeight / 8;
    // Rows are the highlighter height plus 3: with a 30-pixel highlighter, lineHeight is 33 and
    // minY is 320 / 8 = 40.
    this.lineHeight += 3;
    this.visibleCount = 5;
    this.firstItemY = this.scrollTop = this.screenHeight / 2 - this.lineHeight * (this.items.length / 2) - this.lineHeight - 7;
    if (this.visibleCount <= this.items.length) {
      // With five or more items, five rows are centred: 160 - 2 * 33 - 16 - 4 = 74. With three
      // items the first row is at 160 - 33 - 4 = 123.
      this.firstItemY = this.scrollTop = this.screenHeight / 2 - (this.visibleCount / 2) * this.lineHeight - this.lineHeight / 2 - 4;

    } else {
      this.firstItemY = this.scrollTop = this.screenHeight / 2 - (this.items.length / 2) * this.lineHeight - 4;
    }
    if (this.visibleCount <= this.items.length) {
      // bottomY lies one row below the last counted row, 74 + 5 * 33 + 33 = 272 for five or more
      // items.
      this.bottomY = this.firstItemY + (this.visibleCount * this.lineHeight + this.lineHeight);
    } else {
      this.bottomY = this.firstItemY + (this.items.length * this.lineHeight + this.lineHeight);
    }
    // Only scrollTop is raised to minY; firstItemY keeps the computed value.
    if (this.scrollTop < this.minY) {
      this.scrollTop = this.minY;
    }

    // Touch mode starts with no row selected and the indicator pointing up.
    if (ScrollIndicator.isEnabled()) {
      this.selectedIndex = -1;
      ScrollIndicator.setUp(true);
    } else {
      this.selectedIndex = 0;
    }

    this.scrollRange = this.items.length - this.visibleCount;
    this.scrollOffsetY = this.scrollTop;
    this.firstVisible = 0;
  }

  public final void paint(Graphics g) {
    if (ScrollIndicator.isEnabled()) {
      // The top bound sent to the indicator rises by its scroll amount. It sits 9 pixels above the
      // first row once the 2 from setBounds is added, and the bottom bound sits 8 pixels higher
      // than in setup.
      this.cursorY = this.firstItemY - ScrollIndicator.scrollAmount() - 7;
      if (this.visibleCount <= this.items.length) {
        this.bottomY = this.firstItemY + (this.visibleCount * this.lineHeight + this.lineHeight) - 8;
      } else {
        this.bottomY = this.firstItemY + (this.items.length * this.lineHeight + this.lineHeight) - 8;
      }
      // Values above 30 are passed back through limit and limitOther with 30 before the bounds are
      // set.
      if (ScrollIndicator.scrollAmount() > 30) {
        ScrollIndicator.limit(ScrollIndicator.topValue(), 30);
      }
      if (ScrollIndicator.bottomScroll() > 30) {
        ScrollIndicator.limitOther(ScrollIndicator.bottomValue(), 30);
      }
      ScrollIndicator.setBounds(this.screenWidth, this.screenHeight, this.cursorY - 2, this.bottomY);
    }
    try {
      g.setFont(this.font);
      String ttl = this.title;
      if (this.visibleCount <= this.items.length) {
        // scrollTop is reset here because the loop below advances it one lineHeight per row;
        // without the reset the rows would start lower on every repaint. This reset does not
        // reapply the minY floor from setup.
        this.firstItemY = this.scrollTop = this.screenHeight / 2 - (this.visibleCount / 2) * this.lineHeight - this.lineHeight / 2 - 4;
      } else {
        this.firstItemY = this.scrollTop = this.screenHeight / 2 - (this.items.length / 2) * this.lineHeight - 4;
      }
      // The clip hides anything drawn above the first row.
      g.setClip(0, this.scrollTop, this.screenWidth, this.screenHeight);
      // Drawing starts at firstVisible but runs to the last item rather than stopping after
      // visibleCount rows, and the first drawn row always sits at scrollTop.
      for(int i = this.firstVisible; i < this.items.length; ++i) {
        if (this.selectedIndex == i) {
          if (Images.categoryHighlighter != null) {
            g.drawImage(Images.categoryHighlighter, this.itemX - 5, this.scrollTop, Graphics.TOP | Graphics.LEFT);
          }
          g.setColor(255, 255, 255);
          g.setFont(this.font);
          // The selected text is white and vertically centred on the highlighter using the small
          // system font height.
          g.drawString(this.items[i], this.itemX, this.scrollTop + Images.categoryHighlighter.getHeight() / 2 - this.font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
          g.setFont(this.font);
        } else {
          g.setFont(this.font);
          // An unselected item equal to ScrollIndicator.currentItem() is drawn red, others black.
          if (this.items[i].equals(ScrollIndicator.currentItem())) {
            g.setColor(255, 0, 0);
          }else {
            g.setColor(0);
          }

          g.drawString(this.items[i], this.itemX, this.scrollTop + Images.categoryHighlighter.getHeight() / 2 - menuFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        this.scrollTop = this.scrollTop + this.lineHeight;
      }

      g.setClip(0, 0, this.screenWidth, this.screenHeight);
    } catch (Exception e) {
    }

  }

  /**
   * Key codes -1 and KEY_NUM2 move up, and -2 and KEY_NUM8 move down. Any other key is ignored.
   */
  public final void handleKey(int key) {
    if (key != -1 && key != Canvas.KEY_NUM2) {
      if (key == -2 || key == Canvas.KEY_NUM8) {
        if (ScrollIndicator.isEnabled()) {
          ++this.selectedIndex;
          // Moving below the window slides it down one row. With firstVisible 0 and five visible
          // rows, reaching index 5 gives 6 > 5, so firstVisible becomes 1 and scrollOffsetY grows
          // by one highlighter height.
          if (!ScrollIndicator.isAtTop() && !ScrollIndicator.isAtBottom() && selectedIndex <= items.length-1 && selectedIndex + 1 > firstVisible + visibleCount) {
            firstVisible++;
            scrollOffsetY += Images.categoryHighlighter.getHeight();
          }
          // Past the last item, or with the indicator at an end, the selection either keeps the
          // indicator direction, staying just past the last item, or wraps to the top.
          if ( selectedIndex > items.length-1 || ScrollIndicator.isAtTop() || ScrollIndicator.isAtBottom()) {
            if (ScrollIndicator.isAtTop() || ScrollIndicator.isAtBottom()) {
              if (ScrollIndicator.isAtBottom()) {
                if (ScrollIndicator.isUp()) {
                  ScrollIndicator.setDown(false);
                  ScrollIndicator.setUp(true);
                } else {
                  ScrollIndicator.setUp(false);
                  ScrollIndicator.setDown(false);
                  selectedIndex = 0;
                  firstVisible = 0;
                  scrollOffsetY = firstItemY;
                }
              } else if (ScrollIndicator.isAtTop()) {
                ScrollIndicator.setUp(false);
                ScrollIndicator.setDown(false);
                selectedIndex = 0;
                firstVisible = 0;
                scrollOffsetY = firstItemY;
              }
            } else if (ScrollIndicator.isDown()) {
              ScrollIndicator.setDown(true);
              ScrollIndicator.setUp(false);
              selectedIndex = items.length;
            } else if (ScrollIndicator.isUp()) {
              ScrollIndicator.setDown(false);
              ScrollIndicator.setUp(true);
              selectedIndex = items.length;
            } else {
              selectedIndex = 0;
              firstVisible = 0;
              scrollOffsetY = firstItemY;
            }
          }
        } else {
          ++this.selectedIndex;
          // Same slide as the touch path, checked before the wrap below, which resets the window
          // when the selection passes the last item.
          if (selectedIndex + 1 > firstVisible + visibleCount) {
            firstVisible++;
            scrollOffsetY += Images.categoryHighlighter.getHeight();
          }
          if (selectedIndex > items.length-1) {
            selectedIndex = 0;
            firstVisible = 0;
            scrollOffsetY = firstItemY;
          }
        }
      }
    }else {
      if (ScrollIndicator.isEnabled()) {
        --this.selectedIndex;
        if (selectedIndex < 0 || ScrollIndicator.isAtBottom() || ScrollIndicator.isAtTop()) {
          if (!ScrollIndicator.isAtTop() && !ScrollIndicator.isAtBottom()) {
            System.out.println("111111111111");
            // The indicator keeps its direction and the selection stays just above the first item.
            if (ScrollIndicator.isUp()) {
              ScrollIndicator.setUp(true);
              ScrollIndicator.setDown(false);
              selectedIndex = -1;
            } else if (ScrollIndicator.isDown()) {
              ScrollIndicator.setUp(false);
              ScrollIndicator.setDown(true);
              selectedIndex = -1;
            } else {
              // Wrapping to the last item shows the last visibleCount rows: with 8 items
              // firstVisible becomes 3, and with five or fewer the window returns to the start.
              if (items.length <= visibleCount) {
                selectedIndex = items.length - 1;
                firstVisible = 0;
                scrollOffsetY = firstItemY;
              } else {
                selectedIndex = items.length - 1;
                firstVisible = items.length - visibleCount;
              }
              // This holds only for an empty list, where selectedIndex becomes -1 and firstVisible
              // drops to -1.
              if (selectedIndex < firstVisible) {
                firstVisible--;
              }
            }
          } else if (ScrollIndicator.isAtTop()) {
            // At the top end, a set down flag is kept and the decremented index stands; otherwise
            // the selection wraps to the last item.
            if (ScrollIndicator.isDown()) {
              ScrollIndicator.setUp(false);
              ScrollIndicator.setDown(true);
            } else {
              if (items.length <= visibleCount) {
                selectedIndex = items.length - 1;
                firstVisible = 0;
                scrollOffsetY = firstItemY;
              } else {
                selectedIndex = items.length - 1;
                firstVisible = items.length - visibleCount;
              }
              if (selectedIndex < firstVisible) {
                firstVisible--;
              }
            }
          } else {
            // At the bottom end, both flags are cleared and the selection wraps to the last item.
            ScrollIndicator.setUp(false);
            ScrollIndicator.setDown(false);
            if (items.length <= visibleCount) {
              selectedIndex = items.length - 1;
              firstVisible = 0;
              scrollOffsetY = firstItemY;
            } else {
              selectedIndex = items.length - 1;
              firstVisible = items.length - visibleCount;
            }

            if (selectedIndex < firstVisible) {
              firstVisible--;
            }
          }
          // Moving above the window slides it up one row and takes one highlighter height off
          // scrollOffsetY.
          if(!ScrollIndicator.isAtTop() && !ScrollIndicator.isAtBottom() && selectedIndex >= 0 && selectedIndex < firstVisible)
          {
            firstVisible--;
            scrollOffsetY -= Images.categoryHighlighter.getHeight();
          }
          // Selecting the last item sets scrollOffsetY directly: with firstItemY 74, highlighter
          // 30, lineHeight 33 and 8 items (scrollRange 3), it is 74 + 150 - (165 - 15 - 90) = 164.
          if (selectedIndex == items.length - 1) {
            scrollOffsetY = firstItemY + visibleCount * Images.categoryHighlighter.getHeight() - (visibleCount * lineHeight - Images.categoryHighlighter.getHeight() / 2 - scrollRange * Images.categoryHighlighter.getHeight());
          }
        }

        // This slide runs after every touch-mode up move, also when the branch above has run.
        if(!ScrollIndicator.isAtTop() && !ScrollIndicator.isAtBottom() && selectedIndex >= 0 && selectedIndex < firstVisible)
        {
          firstVisible--;
          scrollOffsetY -= Images.categoryHighlighter.getHeight();
        }
      } else {
        // Without the indicator, up wraps from the first item to the last, with the same window
        // rules as the touch path.
        --this.selectedIndex;
        if (selectedIndex < 0) {
          if (items.length <= visibleCount) {
            selectedIndex = items.length - 1;
            firstVisible = 0;
            scrollOffsetY = firstItemY;
          } else {
            selectedIndex = items.length - 1;
            firstVisible = items.length - visibleCount;
          }
        }
        if (selectedIndex < firstVisible) {
          firstVisible--;
          scrollOffsetY -= Images.categoryHighlighter.getHeight();
        }

        // Same direct offset for the last item as in the touch path.
        if (selectedIndex == items.length - 1) {
          scrollOffsetY = firstItemY + visibleCount * Images.categoryHighlighter.getHeight() - (visibleCount * lineHeight - Images.categoryHighlighter.getHeight() / 2 - scrollRange * Images.categoryHighlighter.getHeight());
        }
      }
    }
  }
}
