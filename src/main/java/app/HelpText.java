/*
 * Wraps a text into lines that fit the screen width in a small monospace font and draws them in a
 * clipped band that moves with the shared static scrollY. The constructor measures the area, wraps
 * the text and resets scrollY. handleKey moves scrollY by 25 pixels per key and sets the
 * ScrollIndicator direction flags, and paint draws every line shifted by scrollY. Because scrollY
 * is static, every instance reads and writes the same offset.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollIndicator;

final class HelpText {
  private int padding = 4;
  public static int instanceCount;
  private int topOffset = 3;
  private int lineHeight = 1;
  private int textColor = 0xFFFFFF;
  private Font font;
  private int margin = 1;
  private int lineGap = 2;
  private int textWidth = 0;
  private int viewHeight = 0;
  public static int scrollY = 0;
  private int contentHeight = 0;
  private String[] lines = null;
  private int paintY = 0;


  public HelpText(String textData, int width, int height) {
    this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    this.lineHeight = this.font.getHeight();
    // The border is one line height plus margin on each side, less the padding: with width 240 and
    // a 12-pixel font this gives 240 - 24 - 2 - 4 = 210.
    this.textWidth = width - 2 * this.lineHeight - 2 * this.margin - this.padding;
    this.viewHeight = height - 2 * this.lineHeight - 2 * this.margin;

    try {
      // A null text throws inside wrapText before lines is set, so lines stays null, which paint
      // checks.
      this.lines = wrapText(textData, this.font, this.textWidth);
      this.contentHeight = this.lines.length * (this.lineGap + this.font.getHeight());
      // With no lines, contentHeight is 0 and this division throws ArithmeticException. The catch
      // prints it, and scrollY keeps its previous value.
      Math.min(this.viewHeight, this.viewHeight * this.viewHeight / this.contentHeight);
      scrollY = 0;
    } catch (Exception e) {
      System.out.println("Exception in SetText = " + e);
    }

  }

  private void scroll(int direction) {

    scrollY += direction;
    // Past the end, the offset is pinned to contentHeight - viewHeight (0 for short text) plus 15:
    // with contentHeight 400 and viewHeight 294, a scroll to 125 ends at 121.
    if (scrollY < 0) {
      scrollY = 0;
    } else if (scrollY > this.contentHeight - this.viewHeight) {
      scrollY = Math.max(0, this.contentHeight - this.viewHeight);
      scrollY += 15;
    }
  }

  /**
   * Words are split at single spaces and added greedily while line width plus one space stays
   * within maxWidth. With maxWidth 50, space 4 and three 20-pixel words, the line reaches 44 after
   * two words, and the third, at 68, starts a new line.
   */
  private static String[] wrapText(String words, Font font, int maxWidth) {
    Vector vector = new Vector();
    StringBuffer currentLine = new StringBuffer();
    int start = 0;
    int end;
    if ((end = words.indexOf(' ')) == -1) {
      end = words.length();
    }

    int currentWidth = 0;
    int paragraphSpacing = 0;
    int spaceWidth = font.stringWidth(" ");
    String word = null;

    while(end != -1) {
      word = words.substring(start, end);
      int wordWidth = font.stringWidth(word);
      // A lone '>' ends the current line and skips the three characters after its following space,
      // or what is left of the text when fewer follow.
      if (word.equals(">"))//paragraph space
      {

        word = words.substring(start + 1, end);
        end = Math.min(end + 3, words.length());
        vector.addElement(currentLine.toString());
        currentLine.delete(0, currentLine.length());
        currentLine.setLength(0);
        currentWidth = 0;
      }
      currentWidth += wordWidth;
      if (currentLine.length() > 0) {
        currentWidth += spaceWidth;
      }

      // A word moves to a new line only when the line already holds text, so one word wider than
      // maxWidth still gets a line of its own.
      if (currentLine.length() > 0 && currentWidth > maxWidth) {
        vector.addElement(currentLine.toString());
        currentLine.setLength(0);
        currentLine.append(word);
        currentWidth = wordWidth;
      } else {
        if (currentLine.length() > 0) {
          currentLine.append(' ');
        }

        currentLine.append(word);
      }

      // Without this break, the next substring would start past the end of the text.
      if (end == words.length()) {
        break;
      }

      start = end + 1;
      if ((end = words.indexOf(' ', start)) == -1) {
        end = words.length();
      }
    }

    if (currentLine.length() > 0) {
      vector.addElement(currentLine.toString());
    }

    String[] result = new String[vector.size()];
    vector.copyInto(result);
    return result;
  }

  public final void paint(Graphics g) {
    if (ScrollIndicator.isEnabled()) {
      this.paintY = 250;
      System.out.println("help text y axis change");
    } else {
      this.paintY = 250;

    }
    System.out.println("help text y axis change1111111111111111");
    g.setColor(0);
    g.setColor(0);
    g.setColor(this.textColor);
    g.setColor(0);
    g.setFont(this.font);
    // The translate is undone at the end so later drawing on the same Graphics is not shifted.
    g.translate(this.lineHeight + this.margin, this.lineHeight + this.margin);
    g.setClip(0, this.paintY - 187, this.textWidth, this.viewHeight - 50);
    if (this.lines != null) {
      for(int i = 0; i < this.lines.length; ++i) {
        // The constant terms sum to +47, so line i sits at i * (height + 2) + 47 - scrollY in
        // translated space.
        g.drawString(this.lines[i], 9, i * (this.font.getHeight() + this.lineGap) - this.topOffset - 200 - scrollY + this.paintY, Graphics.TOP | Graphics.LEFT);
      }
    }
    g.setClip(0, 0, 240, 300);
    g.translate(-(this.lineHeight + this.margin), -(this.lineHeight + this.margin));
  }

  /**
   * Down keys (-2, KEY_NUM8) add 25 to scrollY and up keys (-1, KEY_NUM2) take 25 off. Other keys
   * do nothing.
   */
  protected final void handleKey(int key) {
    switch(key) {
      case -2:
      case Canvas.KEY_NUM8:
        this.scroll(25);
        if (ScrollIndicator.isEnabled()) {
          ScrollIndicator.setDown(true);
          ScrollIndicator.setUp(false);
        }
        break;
      case -1:
      case Canvas.KEY_NUM2:
        this.scroll(-25);
        if (ScrollIndicator.isEnabled()) {
          ScrollIndicator.setDown(false);
          ScrollIndicator.setUp(true);
        }
    }

  }
}
