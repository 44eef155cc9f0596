/*
 * Draws a vertical list of text labels inside a fixed band of the screen and turns touch input
 * into a highlighted selection and drag scrolling. setup fixes the geometry from the highlighter
 * image and the label count, and must run before draw or onDrag, both of which read labels.
 * onPress and clearTouch record or clear a touch point. draw hit-tests every row against that
 * point each frame and sets selected, so selected is only as current as the last draw. onDrag
 * moves listTop, the y of the first row, and draw places every row from it.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DataList {
    private boolean active;
    private Font normalFont;

    private Font boldFont;
    private int visibleCount;

    /**
     * Last touch point used by draw for hit testing; negative values lie left of every row, so no
     * row is hit.
     */
    private int touchY;
    private int rowHeight;
    private int viewBottom;
    private int pressY;
    private int touchX;
    /**
     * Point where the current press began; onDrag measures movement from it.
     */
    private int pressX;
    private int contentHeight;
    private int itemStride;
    private int itemWidth;
    private int viewWidth;
    private int marqueeOffset;
    private int listTop;
    /**
     * Index of the row under the touch point after the last draw, or -1 when no row is hit, while
     * dragging, or after clearTouch.
     */
    public int selected;
    private int scrollStep;
    private int scrollOffset;
    private int viewTop;
    private int gap;
    private String[] labels;
    private boolean dragging;

    public DataList() {
        active = false;
        normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        selected = -1;
        gap = 1;
        itemWidth = 140;
        rowHeight = 30;
        dragging = false;
    }

    /**
     * For example, with a 29-pixel highlighter and 10 labels, itemStride is 30 and visibleCount is
     * 245 / 30 = 8. contentHeight is then 75 + 300 + 35 = 410, and scrollStep is (410 - 270) / 2 =
     * 70.
     */
    public final void setup(String[] labelsTemp, Image[] itemsx, int left, int top, int itemWidthTmp, int itemHeightTmp) {
        this.labels = labelsTemp;
        listTop = 100;
        viewTop = 100;
        viewBottom = 345;
        viewWidth = 220 + 20;

        rowHeight = ImageAssets.categoryHighlighter.getHeight();
        itemStride = rowHeight + gap;

        normalFont.charWidth('A');

        contentHeight = 75 + this.itemStride * this.labels.length;
        contentHeight += 35;

        visibleCount = (viewBottom - listTop) / itemStride;
        scrollOffset = 0;
        System.out.println(contentHeight);
        // scrollStep is computed only when the labels overflow the band, so its divisor is then at
        // least 1.
        if (labels.length > visibleCount) {
            scrollOffset = 75;
            scrollStep = (contentHeight - 270) / (labels.length - visibleCount);
        }
        normalFont.charWidth('a');
        // Parks the touch point at -50 so the first draw highlights no row until a press arrives.
        touchX = -50;
        touchY = -50;
        selected = -1;
    }

    public final void draw(Graphics g) {
        try {
            g.setFont(normalFont);
            g.setClip(0, viewTop - 15, viewWidth, viewBottom - viewTop);

            // selected is rebuilt every frame, so it stays -1 unless the loop below finds the
            // touch inside a row.
            selected = -1;

            if (labels != null && labels.length > 0) {

                for (int counter = 0; counter < labels.length; counter++) {
                    // A row is hit only when touchX lies strictly between 40 and 40 + itemWidth -
                    // 50 (130 with the default width of 140). touchY must also lie strictly inside
                    // the row's band, which leaves out its top edge and the one-pixel gap at its
                    // bottom.
                    if (touchX > 40 && touchX < 40 + itemWidth - 50) {
                        if (touchY > listTop + itemStride * counter && touchY < (listTop + itemStride * counter + itemStride - gap)) {
                            // During a drag the row under the finger is drawn plain and is not
                            // selected.
                            if (!dragging) {
                                selected = counter;
                                g.setFont(boldFont);
                                g.setColor(0xccff33);
                                g.drawImage(ImageAssets.categoryHighlighter, 34, listTop + itemStride * counter - 3, Graphics.LEFT | Graphics.TOP);
                                g.setColor(0);
                                // Text is vertically centred in the row using the bold font height
                                // and then raised 5 pixels. Every branch uses the same y, so a row
                                // does not shift when highlighted.
                                g.drawString(labels[counter], 40, listTop + itemStride / 2 - boldFont.getHeight() / 2 + itemStride * counter - 5, Graphics.LEFT | Graphics.TOP);
                            } else {
                                g.setColor(0);
                                g.drawString(labels[counter], 40, listTop + itemStride / 2 - boldFont.getHeight() / 2 + itemStride * counter - 5, Graphics.LEFT | Graphics.TOP);
                            }
                        } else {
                            g.setFont(normalFont);
                            g.setColor(0);


                            g.drawString(labels[counter], 40, listTop + itemStride / 2 - boldFont.getHeight() / 2 + itemStride * counter - 5, Graphics.LEFT | Graphics.TOP);
                            // Moves the clip top from viewTop - 15 down to viewTop, and later rows
                            // are drawn with this tighter clip.
                            g.setClip(0, viewTop, viewWidth, viewBottom - viewTop);
                        }
                    } else {
                        g.setFont(normalFont);
                        g.setColor(0);


                        g.drawString(labels[counter], 40, listTop + itemStride / 2 - boldFont.getHeight() / 2 + itemStride * counter - 5, Graphics.LEFT | Graphics.TOP);
                        g.setClip(0, viewTop, viewWidth, viewBottom - viewTop);
                    }
                    g.setFont(normalFont);
                    // marqueeOffset drops by 2 for each row drawn and wraps to 0 once it falls
                    // below -viewWidth / 2, that is -120.
                    marqueeOffset -= 2;
                    if (marqueeOffset < -viewWidth / 2) {
                        marqueeOffset = 0;
                    }
                }
            } else {
                g.setFont(normalFont);
                g.setColor(125, 125, 125);
                g.drawString("No Data", viewWidth / 2 - normalFont.stringWidth("No Data") / 2, listTop + (viewBottom - listTop) / 2 - normalFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Restores the full-screen clip even after an exception, so the caller's later drawing is
        // not cut to the list band.
        g.setClip(0, 0, 240, 380);
    }

    public final void onPress(int x, int y) {
        // A new press always ends any drag. A press outside the band keeps the previous touch
        // point.
        dragging = false;
        if (y > viewTop && y < viewBottom) {
            touchX = x;
            pressX = x;
            touchY = y;
            pressY = y;
        }


    }

    public final void clearTouch() {
        dragging = false;
        // -10 fails the touchX > 40 test, so no row is hit on the next draw.
        touchX = -10;
        touchY = -10;
        selected = -1;
    }

    public final void onDrag(int x, int y) {
        if (y > viewTop && y < viewBottom) {
            // Movement counts as a drag only once the finger leaves a box around the press point,
            // itemWidth wide on each side and rowHeight tall on each side. Smaller moves keep the
            // row selectable.
            if (x <= pressX - itemWidth || x >= pressX + itemWidth || y <= pressY - rowHeight || y >= pressY + rowHeight) {
                selected = -1;
                dragging = true;
                if (labels.length > visibleCount) {
                    dragging = true;
                    // The shift uses the total distance from the press point, not the last move,
                    // so the list moves faster the further the finger has travelled. For example,
                    // pressing at y 200 and dragging to 140 moves listTop up by 60 / 15 = 4 pixels
                    // on each drag event.
                    listTop -= (pressY - y) / 15; //To Increse or Decrease Scroll Speed change number to bigger or smaller
                    scrollOffset += (viewTop - listTop) / itemStride;
                    // Keeps the first row from moving below the top of the band.
                    if (listTop > viewTop) {
                        listTop = viewTop;
                        scrollOffset = viewTop;
                    }

                    // Keeps the list bottom from rising above the band bottom. With the setup
                    // example, listTop cannot go below 445 - 410 = 35.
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
