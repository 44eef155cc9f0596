/*
 * Paints a clipped, scrollable list of title and subtitle rows with one highlighted row. When the
 * highlighted row's subtitle is too wide, it slides sideways by marqueeOffset, and a Timer runs an
 * UpdateTask every 100 ms while that lasts. setData must run first: it fixes the viewport geometry
 * and row height and allocates one checked flag per title. handleKey moves the selection, shifts
 * scrollY and hands focus to ScrollIndicator, which uses the selection values -1 and -2.
 * DragController reads topY, viewportBottom, titles, displayWidth and itemHeight directly, and
 * calls rowAt.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollIndicator;

public final class ListMenu {
  private Font normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  /**
   * topY is both the viewport top and the largest scrollY allowed. scrollY is the y of the first
   * row and falls as the list scrolls down.
   */
  int topY, viewportBottom, itemHeight, contentWidth, totalHeight, scrollY, highlightColor = 0x0088cd, displayWidth = 240, itemPadding = 20, visibleCount, textGap = 15;
  String[] titles;
  private String[] subtitles;
  public int selectedIndex = 0;
  /**
   * The selected subtitle's leftward shift in pixels. Every handled key resets it to 0.
   */
  private int marqueeOffset = 0;
  private int hoverOffset = 0;
  /** The scrollY that setData left: topY, or the centred offset of a list that fits. */
  private int homeY;
  /**
   * Non-null only while the selected row's subtitle is too wide to fit.
   */
  private Timer marqueeTimer;
  private StartMidlet midlet;
  /**
   * One flag per title, recreated all false by each setData.
   */
  protected boolean checked[];

  
  public ListMenu(StartMidlet midlet) {
    new Vector();
    this.midlet = midlet;
  }
 
  public final void setData(String[] titles, String[] subtitles, int scrollY, int viewportHeight, int panelWidth, int headerHeight) {
	  this.titles = titles;
	  this.subtitles = subtitles;
	  checked = new boolean[this.titles.length];
	  
	  // The incoming scrollY is both the initial first-row position and the fixed viewport top.
	  this.scrollY = scrollY;
	  topY = scrollY;
	  viewportBottom = viewportHeight;
	  contentWidth = panelWidth;
	  // Row height is the small font's height plus 20 pixels of padding.
	  itemHeight = normalFont.getHeight() + itemPadding;
	  totalHeight = scrollY + itemHeight * this.titles.length;
	  // Counts the full rows that fit. Example: topY 60, viewportBottom 300 and itemHeight 35 give
	  // 240 / 35 = 6.
	  visibleCount = (viewportBottom - this.scrollY) / itemHeight;
	  int totalTitlesHeight;
	  // A list longer than visibleCount keeps scrollY at topY. A shorter one is centred on
	  // headerHeight. Example: headerHeight 320 and 4 rows of 35 give 160 - 70 = 90.
	  if (this.titles.length > visibleCount) {
	    totalTitlesHeight = totalHeight;
	    totalTitlesHeight = this.titles.length;
	    totalTitlesHeight = visibleCount;
	  } else {
	    this.scrollY = headerHeight / 2 - titles.length * itemHeight / 2;
	  }
	  // handleKey returns scrollY here when selection wraps past the last row.
	  homeY = this.scrollY;
	  normalFont.charWidth('a');
	  	
	   // With the indicator active, nothing in the list is selected at first and the top indicator
	   // holds focus.
	   if (ScrollIndicator.isActive()) { 
	         
		  	selectedIndex = -1;
	        ScrollIndicator.setTopFocus(true);
	  	
	  } else {


	        selectedIndex = 0;
	  } 

	}
  
  
 
  public final void paint(Graphics g) {
    System.out.println("selected index===="+selectedIndex);
	try{
		g.setFont(normalFont);
	    // The clip starts at x 27 and 10 pixels below topY, so nothing is drawn over the header.
	    g.setClip(27, topY + 10, contentWidth - 10, viewportBottom - topY);
	    // Rows are drawn unless subtitles is empty or holds only the single entry "No Data". In
	    // that case a centred "No Record Found" message is shown instead.
	    if (subtitles.length > 1 || (subtitles.length == 1 && !subtitles[0].trim().equals("No Data"))) {
	      for (int i = 0; i < titles.length; i++) {
	        if (selectedIndex == i) {
	          g.setFont(normalFont);
	          g.setColor(highlightColor);
	          // Every row's top uses scrollY + itemHeight / 2 - boldFont height / 2 + itemHeight *
	          // i, the same origin rowAt uses. The highlight box is two bold lines tall.
	          g.fillRoundRect(25, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, 300, boldFont.getHeight() * 2 - 2, 5, 5);
	          g.setColor(255, 255, 255);
	          // The marquee starts when the subtitle, measured in the bold font, is at least the
	          // screen width minus 45. Only one timer is created, first firing after 100 ms and
	          // then every 100 ms.
	          if (boldFont.stringWidth(subtitles[i]) >= Assets.screenWidth - 45) {
	            if (marqueeTimer == null) {
	            	marqueeTimer = new Timer();
	            	marqueeOffset = 0;
	            	marqueeTimer.schedule(new UpdateTask(this), 100L, 100L);
	            }
	            if (CategoryScreen.inFavourites) {
	              if (checked[i]) {
	                g.drawImage(Images.checkBoxSelected, 27, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              }
	              else{
	                g.drawImage(Images.checkBoxUnselected, 27, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              }
	              g.drawString(titles[i], 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              g.drawString(subtitles[i], 45 - marqueeOffset, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i + textGap, Graphics.TOP|Graphics.LEFT);
	              g.drawLine(textGap + 10, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, contentWidth + textGap * 2, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i);
	            }
	            else {
	              g.drawString(titles[i], 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              g.drawString(subtitles[i], 45 - marqueeOffset, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i + textGap, Graphics.TOP|Graphics.LEFT);
	              g.drawLine(textGap + 10, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, contentWidth + textGap * 2, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i);
	            }
	            // Restarts the slide once the subtitle's right end has passed the edge. Example: a
	            // 300-pixel subtitle on a 240 screen gives a bound of -65, so the reset to 1
	            // happens when the offset reaches 111.
	            if (45 - marqueeOffset < -(5 + boldFont.stringWidth(subtitles[i]) - Assets.screenWidth)){
	              marqueeOffset = 1; 
	            }
	          }
	          else {
	            // The selected subtitle now fits, so the marquee timer is stopped and dropped.
	            if(marqueeTimer != null){
	            	marqueeTimer.cancel();
	            	marqueeTimer = null;
	            }
	            if (CategoryScreen.inFavourites) {
	              if (checked[i]) {
	                g.drawImage(Images.checkBoxSelected, 45 - marqueeOffset  - 18, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              }
	              else {
	                g.drawImage(Images.checkBoxUnselected, 45 - marqueeOffset  - 18, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              }
	              g.drawString(titles[i], 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              g.drawString(subtitles[i], 45 - marqueeOffset , scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i + textGap, Graphics.TOP|Graphics.LEFT);
	              g.drawLine(textGap + 10, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, contentWidth + textGap * 2, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i);
	            }
	            else {
	              g.drawString(titles[i], 45 , scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              g.drawString(subtitles[i], 45 - marqueeOffset , scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i + textGap, Graphics.TOP|Graphics.LEFT);
	              g.drawLine(textGap + 10, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, contentWidth + textGap * 2, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i);
	            }
	          }
	        }
	        else {
	          g.setFont(normalFont);
	          g.setColor(0);
	          if (subtitles[i] != null) {
	            String substr = "";
	            if (subtitles[i].length() > 0) {
	              // Unselected subtitles longer than 18 characters show their first 17 plus
	              // "....." as a marker. An empty subtitle draws an empty string, and a null
	              // subtitle draws nothing for that row.
	              if (subtitles[i].length() > 18) {
	                substr = subtitles[i].substring(0, 17);
	                substr += ".....";
	              }
	              else if (subtitles[i].length() <= 18) {
	                substr = subtitles[i];
	              }
	            }
	            if (CategoryScreen.inFavourites) {
	              
	              if (checked[i]) {
	                g.drawImage(Images.checkBoxSelected, 27, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              }
	              else {
	                g.drawImage(Images.checkBoxUnselected, 27, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              }
	              g.drawString(titles[i], 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              g.drawString(substr, 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i + textGap, Graphics.TOP|Graphics.LEFT);
	              g.drawLine(textGap + 10, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, contentWidth + textGap * 2, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i);
	            }
	            else {
	              g.drawString(titles[i], 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, Graphics.TOP|Graphics.LEFT);
	              g.drawString(substr, 45, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i + textGap, Graphics.TOP|Graphics.LEFT);
	              g.drawLine(textGap + 10, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i, contentWidth + textGap * 2, scrollY + itemHeight / 2 - boldFont.getHeight() / 2 + itemHeight * i);
	            }
	            g.setClip(27, topY, contentWidth - 10, viewportBottom - topY);
	          }
	          g.setFont(normalFont);
	        }
	        if (titles.length > visibleCount) {

	          g.setColor(0);
	          g.setColor(255, 0, 0);
	          g.setColor(125, 125, 125);
	        }
	      }
	    }
	    else {
	      g.setFont(normalFont);
	      g.setColor(0);
	      g.drawString("No Record Found", contentWidth / 2 - normalFont.stringWidth("No Record Found") / 2, 160 - normalFont.getHeight() / 2, Graphics.TOP|Graphics.LEFT);
	    }
	}catch(Exception ex)
	{
		// Errors are only printed. The clip reset below still runs.
		ex.printStackTrace();
	}
    
    // Widens the clip again for whatever the caller paints next.
    g.setClip(27, 0, 230, 320);
  }
 
  /**
   * Moves the marquee one pixel per call.
   */
  public final void advanceMarquee(){
	  marqueeOffset++;
  }
  
  /**
   * The row paint draws at y (from its separator line down to the next), or -1 when y lies
   * outside topY..viewportBottom or outside the rows.
   */
  final int rowAt(int y) {
    int rowsTop = scrollY + itemHeight / 2 - boldFont.getHeight() / 2;
    if (y <= topY || y >= viewportBottom || y < rowsTop || y >= rowsTop + itemHeight * titles.length) {
      return -1;
    }
    // Example: rowsTop 50, itemHeight 35 and y 130 give 80 / 35 = row 2.
    return (y - rowsTop) / itemHeight;
  }

  /**
   * index must lie within the titles passed to the last setData. The same holds for isChecked.
   */
  protected final void setChecked(int index, boolean checked) {
      
  	this.checked[index] = checked;
  }
  
  
  protected final boolean isChecked(int index) {
      
  	return this.checked[index];
  }
  
  
  
  
  /**
   * Up is KEY_NUM2 or key code -1. Down is KEY_NUM8 or key code -2.
   */
  public final void handleKey(int keyCode) {
  	  if (keyCode == Canvas.KEY_NUM2 || keyCode == -1) {
  		  marqueeOffset = 0;
  		  selectedIndex--;
  		  
  		  // Above row 0 with the indicator active, -1 focuses the top indicator and -2 the bottom
  		  // one. The next step up, or any step up without the indicator, wraps to the last row.
  		  if (selectedIndex < 0) {

  	            if (ScrollIndicator.isActive() && selectedIndex == -1) {
  	              ScrollIndicator.setTopFocus(true);
  	              ScrollIndicator.setBottomFocus(false);
  	              
  	            }
  	            else if(ScrollIndicator.isActive() && selectedIndex == -2) {
  	              ScrollIndicator.setTopFocus(false);
  	              ScrollIndicator.setBottomFocus(true);
  	            }
  	           
  	            else {
  	          
  	              if (ScrollIndicator.isActive()) {   
  	                ScrollIndicator.setTopFocus(false);
  	                ScrollIndicator.setBottomFocus(false);
  	              }
  	      

  	  		      selectedIndex = titles.length-1;
                  if (titles.length > visibleCount) {
                    // Scrolls so the last row shows. Example: 10 titles, 6 visible and itemHeight
                    // 35 lower scrollY by 140.
                    scrollY = scrollY - (itemHeight * (titles.length - visibleCount));
                  }
  	            }
  		  }
  		  else {
  	        if (ScrollIndicator.isActive()) { 
  	         
  	            ScrollIndicator.setTopFocus(false);
  	            ScrollIndicator.setBottomFocus(false);
  	        }

  			
  			if (titles.length > visibleCount) {
                System.out.println("SSSSSSSSSS "+(titles.length - 1 - selectedIndex));
                // Scrolls up one row while at least visibleCount rows lie below the selection,
                // capped at topY. Example: 10 titles, 6 visible, moving to row 3 gives 10 - 1 - 3
                // = 6, which scrolls.
                if (titles.length - 1 - selectedIndex >= visibleCount) {
                    scrollY += this.itemHeight;
                    if (scrollY >= topY) {
                        scrollY = topY;
              
    	            }
    	        }
    	    }
  		  }
  	  } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {

  		    marqueeOffset = 0;
  		    selectedIndex++;
  		    // Any downward step takes focus off both indicators.
  		    if (ScrollIndicator.isActive()) { 
                if(ScrollIndicator.hasBottomFocus()) {
                    ScrollIndicator.setTopFocus(false);
                    ScrollIndicator.setBottomFocus(false);
                }
                else if(ScrollIndicator.hasTopFocus()) {
                    ScrollIndicator.setTopFocus(false);
                    ScrollIndicator.setBottomFocus(false);
                }
            }
            if (selectedIndex > visibleCount-1) {
                // Scrolls down one row until scrollY reaches the floor topY - (titles - visible) *
                // itemHeight. Example: topY 60, 10 titles, 6 visible and itemHeight 35 give a
                // floor of -80.
                if (scrollY > topY - ((titles.length- visibleCount) * itemHeight)) {
                    scrollY = scrollY - itemHeight;
                }
            }
              
              
              
  			// Past the last row, the bottom indicator takes focus first. The next step goes to -1
  			// with the scroll back where setData left it. Without the indicator, selection wraps
  			// to row 0.
  			if (selectedIndex > titles.length-1) {
  				 
  				  if (ScrollIndicator.isActive() && selectedIndex == titles.length) {
  			            ScrollIndicator.setTopFocus(false);
  			            ScrollIndicator.setBottomFocus(true); 
  			            System.out.println("&&&&&&&&&&&&");
    	             
  				  }
  				 
  				  
  				  else if(ScrollIndicator.isActive()) {
  			            ScrollIndicator.setTopFocus(false);
  			            ScrollIndicator.setBottomFocus(false); 
  			            selectedIndex = -1;
                        scrollY = homeY;
  			      }
  	              else {
  			            selectedIndex = 0;
                        scrollY = homeY;
  	              }

  			}
  			// After wrapping to -1, the top indicator takes focus.
  			if (ScrollIndicator.isActive() && selectedIndex == -1) {
  		            ScrollIndicator.setTopFocus(true);
  		            ScrollIndicator.setBottomFocus(false); 
  		            System.out.println("************");
  			}
  	  }
  }
}
