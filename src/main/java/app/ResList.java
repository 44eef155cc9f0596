/*
 * Draws a scrollable list of records, each a bold title with an optional checkbox followed by
 * wrapped detail text, and tracks which record the finger is over. setup stores the titles and
 * details, sizes the checked flags and sets a first estimate of contentHeight. draw then lays the
 * records out one after another by their measured heights and replaces contentHeight with the real
 * total. onPress and onMove set the touch point that draw hit-tests, while onDrag moves listTop,
 * clamped with the contentHeight from the last draw. titles must be at least as long as details,
 * because draw indexes both with the same i.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ResList {
    /**
     * Scratch buffer of wrapped lines for drawWrapped; it is emptied at the end of every call.
     */
    private Vector wrappedLines = new Vector();
    private Font normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private int visibleCount;

    /**
     * Height of the selected record as measured when it was selected. draw paints the highlight
     * box with it before that record is measured again.
     */
    private int selectedHeight = 0;
    private int viewTop;

    private int touchY;
    private int viewBottom;
    private int pressY;
    private int touchX;
    private int pressX;
    private int contentHeight;
    /**
     * One flag per title, read only when CategoryCanvas.categoryChosen is true.
     */
    protected boolean[] checked;
    private int itemStride;
    private boolean scrolling = false;
    private int viewWidth;
    private int textColor = 0xff0000;
    private int highlightColor = 0x0088CD;
    private int margin = 30;
    private int listTop;
    public int selected = -1;
    private String[] details;
    private String[] titles;
    private int scrollStep;
    private int scrollOffset;

    public final void setup(String headings[], String[] detailsTemp, int top, int bottom, int itemWidth, int itemHeight) {
        details = detailsTemp;
        titles = headings;
        checked = new boolean[titles.length];
        listTop = top;
        viewTop = top;
        viewBottom = bottom;
        viewWidth = 240;
        // A fixed estimate of 105 pixels per record. draw measures the real heights, but
        // visibleCount and the drag condition still use this value.
        itemStride = 75 + margin;
        contentHeight = top + itemStride * details.length;
        visibleCount = (viewBottom - listTop) / itemStride;
        scrollOffset = 0;
        System.out.println("item >>>>>>>" + details.length);
        if (details.length - 1 > visibleCount) {
            scrollOffset = listTop;
            // Computed only when the records overflow the band, so its divisor is then at least 2.
            scrollStep = (viewBottom - listTop) / (details.length - visibleCount);
        }
        itemWidth = boldFont.charWidth('A');
        touchX = -50;
        touchY = -50;
        selected = -1;
    }

    public final void draw(Graphics g) {
        try {
            int temp = 0;

            g.setFont(normalFont);
            g.setClip(0, viewTop, 240, viewBottom - viewTop);

            System.out.println("length " + details.length);
            // A zero-length array counts as empty, and so does a single record whose trimmed text
            // is "No Data".
            if (details.length > 1 || (details.length == 1 && !details[0].trim().equals("No Data"))) {

                for (int i = 0; i < details.length; i++) {
                    int itemHeight = 0;

                    g.setFont(boldFont);
                    // selected is not reset each frame, so the highlight stays on the last
                    // selected record until a new hit or a drag clears it.
                    if (selected == i) {
                        g.setColor(highlightColor);
                        // The box starts at x 30 and is viewWidth - 50 wide, that is 190 pixels.
                        g.fillRoundRect(margin, listTop + temp, viewWidth - margin * 2 + 10, selectedHeight, 5, 5);

                        g.setColor(255, 255, 255);
                        if (CategoryCanvas.categoryChosen) {
                            if (checked[i]) {
                                g.drawImage(ImageAssets.checkBoxSelected, margin, listTop + temp, Graphics.LEFT | Graphics.TOP);
                            } else {
                                g.drawImage(ImageAssets.checkBoxUnselected, margin, listTop + temp, Graphics.LEFT | Graphics.TOP);
                            }
                            g.drawString(titles[i], margin + ImageAssets.checkBoxUnselected.getWidth(), listTop + temp, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawString(titles[i], margin, listTop + temp, Graphics.TOP | Graphics.LEFT);
                        }


                        g.setFont(normalFont);
                        g.setColor(255, 255, 255);
                        // Record height is the checkbox image height for the title line, plus the
                        // extra lines from drawWrapped, plus one font height for the last detail
                        // line. For example, three wrapped lines in a 12-pixel font add 24 + 12 =
                        // 36 below the title.
                        itemHeight += ImageAssets.checkBoxUnselected.getHeight();
                        itemHeight += drawWrapped(details[i], g, margin, listTop + temp + itemHeight, true);
                        itemHeight += normalFont.getHeight();
                        g.drawLine(margin, listTop + temp + itemHeight, viewWidth - margin * 2, listTop + temp + itemHeight);

                    } else {
                        g.setColor(0);
                        if (CategoryCanvas.categoryChosen) {
                            if (checked[i]) {
                                g.drawImage(ImageAssets.checkBoxSelected, margin, listTop + temp, Graphics.LEFT | Graphics.TOP);
                            } else {
                                g.drawImage(ImageAssets.checkBoxUnselected, margin, listTop + temp, Graphics.LEFT | Graphics.TOP);
                            }
                            g.drawString(titles[i], margin + ImageAssets.checkBoxSelected.getWidth(), listTop + temp, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawString(titles[i], margin, listTop + temp, Graphics.TOP | Graphics.LEFT);
                        }
                        itemHeight = ImageAssets.checkBoxUnselected.getHeight();
                        g.setColor(textColor);
                        g.setFont(normalFont);
                        itemHeight += drawWrapped(details[i], g, margin, listTop + temp + itemHeight, false);
                        itemHeight += normalFont.getHeight();
                        g.drawLine(margin, listTop + temp + itemHeight, viewWidth - margin * 2, listTop + temp + itemHeight);
                    }
                    // The hit test runs after the record is drawn, using its just-measured height.
                    // A record whose band contains the touch becomes selected unless a drag is in
                    // progress.
                    if (touchX > 0 && touchX < viewWidth) {
                        if (touchY > listTop + temp && touchY < listTop + temp + itemHeight) {
                            if (!scrolling) {
                                selected = i;
                                selectedHeight = itemHeight;
                            }
                        }

                    }
                    temp += itemHeight;
                }
                // The real content height replaces the setup estimate, so onDrag clamps to what
                // was actually drawn.
                contentHeight = viewTop + temp;
                if (details.length == 10) {
                    g.setColor(0, 0, 0);
                }
                g.setColor(0);
            } else {
                g.setColor(0);
                g.setFont(normalFont);
                g.drawString("No Record Found", (viewWidth / 2) - (normalFont.stringWidth("No Record Found") / 2), viewTop + (((viewBottom - viewTop) / 2) - (normalFont.getHeight() / 2)), 0);
            }

        } catch (Exception ex) {
            System.out.println("Exception in ResList Draw");
            ex.printStackTrace();
        }
        // Resets the clip to 240 by 270 whatever happened above.
        g.setClip(0, 0, 240, 270);
    }

    /**
     * Draws text at (x, y) wrapped to the list width and returns the height used beyond the first
     * line: 0 for one line and (n - 1) font heights for n lines. Line length comes from the width
     * of 'A', which fits the monospace font. For example, if 'A' is 6 pixels wide, noOfChar is 180
     * / 6 = 30 characters per line.
     */
    private int drawWrapped(String text, Graphics g, int x, int y, boolean hasSelected) {
        int Y = y;

        int width = normalFont.charWidth('A');
        int noOfChar = (viewWidth - margin * 2) / width;
        int length = text.length();
        String str = "";

        if (length > noOfChar) {
            while (text.length() > noOfChar) {
                str = text.substring(0, noOfChar);
                // Each chunk breaks at its last space, and that space is dropped from the text
                // that follows. A chunk with no space is cut before its last character, which
                // starts the text that follows.
                int i = str.lastIndexOf(' ');
                int rest = i + 1;
                if (i < 0) {
                    i = noOfChar - 1;
                    rest = i;
                }
                // Each broken line ends with a hyphen.
                wrappedLines.addElement(str.substring(0, i) + "-");
                text = text.substring(rest, text.length());
            }
            // The remainder, now at most noOfChar characters, becomes the last line.
            wrappedLines.addElement(text);
        } else {
            if (!hasSelected) {
                g.setColor(0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        }
        if (!hasSelected) {
            g.setColor(0);
        } else {
            g.setColor(255, 255, 255);
        }
        // y advances between lines but not after the last one, which is why the return value
        // leaves out one line height.
        for (int i = 0; i < wrappedLines.size(); i++) {

            g.drawString(wrappedLines.elementAt(i).toString(), x, y, Graphics.TOP | Graphics.LEFT);

            if (i < wrappedLines.size() - 1) {
                y += normalFont.getHeight();
            }
        }
        wrappedLines.removeAllElements();
        return y - Y;
    }

    protected final void setChecked(int commandIndex, boolean check) {
        // commandIndex must be below titles.length.
        checked[commandIndex] = check;
    }

    protected final boolean isChecked(int commandIndex) {
        return checked[commandIndex];
    }

    public final void onPress(int x, int y) {
        // A press outside the band parks the touch point at -10, which fails draw's touchX > 0
        // test.
        if (y > viewTop && y < viewBottom) {
            touchX = x;
            pressX = x;
            touchY = y;
            pressY = y;
        } else {
            touchX = -10;
            touchY = -10;
        }
        // A new press ends any scroll, so the next draw can select again.
        scrolling = false;

    }

    public final void onMove(int x, int y) {
        // Moving updates the touch point but not the press point, so onDrag still measures from
        // where the press began. It also ends scrolling, which lets selection follow the finger.
        scrolling = false;
        if (y > viewTop && y < viewBottom) {
            touchX = x;
            touchY = y;
        }
    }

    public final void onDrag(int x, int y) {
        System.out.println("value able to drag-------------" + details.length);
        System.out.println("no of items in list-------------" + visibleCount);

        // Scrolling is allowed only with more than 3 * visibleCount + 1 records. With a 245-pixel
        // band visibleCount is 2, so at least 8 records are needed.
        if (details.length - 1 > 3 * visibleCount) {

            if (y > viewTop && y < viewBottom) {
                // A drag starts once the finger is 120 pixels sideways or 25 pixels vertically
                // from the press point.
                if (x <= pressX - (viewWidth / 2) || x >= pressX + (viewWidth / 2) || y <= pressY - 25 || y >= pressY + 25) {
                    scrolling = true;
                    selected = -1;
                    // The step is the total distance from the press point divided by 12, so a
                    // 60-pixel pull moves listTop by 5 on each event.
                    listTop -= (pressY - y) / 12; //To Increse or Decrease Scroll Speed change number to bigger or smaller
                    scrollOffset += (viewTop - listTop) / itemStride;
                    if (listTop > viewTop) {
                        listTop = viewTop;
                        scrollOffset = viewTop;
                    }

                    // Keeps the last record's bottom from rising above the band bottom, using
                    // contentHeight from the last draw.
                    if (listTop < viewBottom + viewTop - contentHeight) {
                        listTop = viewBottom + viewTop - contentHeight;
                        scrollOffset = viewBottom - scrollStep;
                    } else if (listTop < viewBottom + viewTop - contentHeight / 2) {
                        scrollOffset = (viewBottom + viewTop) / 2;
                    }
                }
            }
        }
    }
}
