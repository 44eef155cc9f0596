package app;

/**
 * Tracks a drag origin, offset and velocity over a ListMenu. The public selection field is the
 * row under the press, readable by other classes, and is set to -1 when a drag is applied.
 */
public final class DragController {
  private int dragX, dragY, dragOffset, dragVelocity;
  public int selection;
  private ListMenu list;

  public DragController(ListMenu list) {
    this.list = list;
  }

  public final void setDragOrigin(int x, int y) {
    selection = list.rowAt(y);
    if (y > list.topY && y < list.viewportBottom) {
      dragX = x;
      dragY = y;
    }
  }
  
 
  public final void updateDrag(int x, int y) {

	  System.out.println("value able to drag-------------"+list.titles.length);
	  System.out.println("no of items in list-------------"+0);
    // A move within half the list width sideways and 25 pixels up or down of the press stays a tap.
    if (list.titles.length - 1 > 0 && y > list.topY && y < list.viewportBottom && (x <= dragX - list.displayWidth / 2 || x >= dragX + list.displayWidth / 2 || y <= dragY - 25 || y >= dragY + 25)) {
      selection = -1;
      dragOffset -= (dragY - y) / 12;
      dragVelocity += (0 - dragOffset) / list.itemHeight;
      if (dragOffset > 0) {
        dragOffset = 0;
        dragVelocity = 0;
      }
      if (dragOffset < 0) {
        dragOffset = 0;
        dragVelocity = 0;
        return;
      }
      if (dragOffset < 0) {
        dragVelocity = 0;
      }
    }
  }
  
}
