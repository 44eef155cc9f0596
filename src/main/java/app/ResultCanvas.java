package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;
import unnamed.WordParser;

/**
 * Shows search results as a list. For category results (visible true), tapping an item and then
 * tapping again asks to add it to favourites. Typed-search results never prompt.
 */
public final class ResultCanvas extends Canvas implements CommandListener
{
	//reference of category canvas class object
	private CategoryCanvas categoryCanvas;
	private WordStore favouriteStore;
	private Font font;
	private int pageIndex = 0;
	private String[] names;// for storing word from server
	private String[] values;// for storing meanings from server
	private String response;// for storing the response from server
	private Command addCommand; // declare command for adding word to the favourites
	private Command backCommand;// declare command for back operation to category canvas
	private Command closeCommand;// declare command for back operation from dialog box
	private int buttonX = 0;// x axis of button position
	private int buttonY = 0;// y axis of button position
	private Alert confirmAlert;// alert for asking whether to add word to the favourites
	private Alert addedAlert;// for showing that word is added to the favourites
	private Alert sameAlert;// for showing that same word has selected again, no operation

	// objects of classes
	private WordParser parser;// for parsing the words 
	private ResList list;// declare object of resList class for showing list of result
	public boolean visible = true;// true when a category's words are shown, false for
									// the results of a typed search
	private boolean doubleTapPending = false;// for cheking value that user press double click
	private boolean dialogShown = false;// for checking value whhether alert is on the screen
	private boolean backHovered = false;// for checking whether the back option is pressed
	private int touchX, touchY, pressX, pressY;// for storing the value of X and Y axis of mouse pressed
	private boolean hasPending;// whether an item has already been tapped once
	private int pendingIndex;// index of the tapped item of the list
	private Timer repaintTimer; // for calling repaint() at next time

	// constructor of this class
	public ResultCanvas(CategoryCanvas categoryCanvas)
	{
		getHeight();
		//setting value of touchX and touchY to 0
		touchX = 0;
		touchY = 0;
		// declare value of pressX,pressY and storing value
		pressX = 0;
		pressY = 0;
		//initial value of hasPending and pendingIndex is set to false and 0
		hasPending = false;
		pendingIndex = 0;
		// setting full screen mode for screen
		setFullScreenMode(true);
		// assigning constructor parameter to class object
		this.categoryCanvas = categoryCanvas;
		// creating new object of important class
		parser = new WordParser();
		// creating new object of important class
		list = new ResList();
		// creating new object of confirmation dialog box
		confirmAlert = new Alert("Note:","Do you want to add this word to your favourites?",null,AlertType.INFO);
		// setting delay time for confirmation dialog box
		confirmAlert.setTimeout(Alert.FOREVER);
		// creating new object of added dialog box
		addedAlert = new Alert("Note","Word is added to the favourites list.",null,AlertType.INFO); 
		sameAlert = new Alert("Note","You are selecting same word...",null,AlertType.INFO);
		//creating objects of all commands for confirmation alert
		addCommand = new Command("Add", Command.OK, 0);
		backCommand = new Command("Back", Command.BACK, 0);
		closeCommand = new Command("Back", Command.BACK, 1);
		confirmAlert.addCommand(addCommand);
		confirmAlert.addCommand(backCommand);
		confirmAlert.setCommandListener(this);
		addedAlert.setTimeout(Alert.FOREVER);
		sameAlert.setTimeout(Alert.FOREVER);
		//creating object of functional class
		favouriteStore = new WordStore();
		new FavouritesCanvas(categoryCanvas);
		// getting font of value
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);
		
		
	}// end constructor 

	/**
	 * Replaces every '&' with "and" and adds no spaces, so "salt&pepper" becomes "saltandpepper".
	 * A null val throws into the caller's catch.
	 */
	private static String replaceAmpersand(String val, char c)
	{
		int i;
		String b = "";
		for (i = 0; i < val.length(); i++) 
		{
			if (val.charAt(i) != '&')
				b += val.charAt(i);
			else
				b += "and";
		}
		return (b);
	}

	/**
	 * categoryValue "-1" selects a lookup by name. Any other value must parse as an int, or the
	 * catch shows "Server Busy!". Both paths clear CategoryCanvas.busy so its animation stops.
	 */
	public void showSearchResults(String categoryValue,String name)
	{
		// Drops any half-finished double tap from the previous list.
		hasPending = false;
		pendingIndex = 0;
		Integer i = null;

		try 
		{
			if (!categoryValue.equals("-1")) 
			{
				i = new Integer(Integer.parseInt(categoryValue.trim()));
				response=StartMidlet.client.lookup(i);
			} 
			else 
			{
				if (name.length() > 0)
				{
					response = StartMidlet.client.lookup(name);
				}
			}
			System.out.println(response);
			response = replaceAmpersand(response, '&');
	
			//reading words from the result string
			parser.parse(response);
			//setting the array length equal to the number of items in result string
			System.out.println("word size "+parser.names.size());
			// values is sized from parser.values but filled up to names.size(). Fewer values than
			// names throws into the catch.
			names = new String[parser.names.size()];
			values = new String[parser.values.size()];
			
			for (pageIndex = 0; pageIndex < parser.names.size(); pageIndex++)
			{           
				//adding items to the name array one by one
				names[pageIndex] = parser.names.elementAt(pageIndex).toString()
						.trim();
				//adding items to the value array one by one
				values[pageIndex] = parser.values.elementAt(pageIndex)
						.toString().trim();
				
				names[pageIndex].length();
				
			}// end for
			
			//call the setup method of ResList class to draw the list
			list.setup(names, values, 90, 400-AdManager.getBottomHeight() -
			ImageAssets.unselectCategoryIcons[3].getHeight(), 240,400);
			
			CategoryCanvas.busy = false;
		} 
		catch (Exception ex)
		{
			CategoryCanvas.busy = false;
			//creating alert object for showing error message
			Alert a = new Alert("Note", "Server Busy!", null, AlertType.ERROR);
			//setting delay time to Alert
			a.setTimeout(Alert.FOREVER);
			//showing the error alert
			categoryCanvas.midlet.display.setCurrent(a);
		}// end catch
	}

		/**
		 * Besides drawing, this detects the back icon under the press point (backHovered) and opens
		 * the favourites prompt once a double tap is pending.
		 */
		protected void paint(Graphics g)
		{
			
			g.setColor(255, 255, 255);
			
			// Set font
			g.setFont(font);
		
			// Draw background image				
			g.drawImage(ImageAssets.subCategoryBg,getWidth() / 2, getHeight() / 2, Graphics.VCENTER  | 
					Graphics.HCENTER);
			
			// Show the category name as title, or "Found" for the results
			// of a typed search
			if (visible == true)
			{
				g.drawImage(ImageAssets.category1,getWidth() / 2,72,Graphics.VCENTER | Graphics.HCENTER);

				g.drawString(categoryCanvas.selectedCategoryName,getWidth() / 2 - font.stringWidth(categoryCanvas.selectedCategoryName) / 2,
						70 - font.getHeight() / 2,Graphics.TOP
								| Graphics.LEFT);
			} 
			else 
			{
				g.drawImage(ImageAssets.category1, getWidth() / 2, 72,Graphics.VCENTER | Graphics.HCENTER);

				g.drawString("Found",getWidth() / 2 - font.stringWidth("Found") / 2,
						70 - font.getHeight() / 2, Graphics.TOP
						| Graphics.LEFT);

					}

			// Draw icon for going back to the categories screen
			buttonX = getWidth()
					- (ImageAssets.unselectCategoryIcons[0].getWidth() + 30);

			// The back icon sits 10 pixels above the bottom ad when ads are on, and otherwise 10
			// pixels above the bottom edge.
			if (AdManager.isEnabled()) 
			{
				buttonY = getHeight()
						- ImageAssets.unselectCategoryIcons[3].getHeight()
						- AdManager.getBottomHeight() - 10;
			} 
			else 
			{
				buttonY = getHeight()
						- ImageAssets.unselectCategoryIcons[3].getHeight() - 10;
			}

			// backHovered stays set until pointerReleased clears it.
			if ((touchX > buttonX) && (touchX < (buttonX + 
					ImageAssets.selectCategoryIcons[3].getWidth()))
							&& ((touchY > buttonY) && 
									(touchY < (buttonY + 
											ImageAssets.selectCategoryIcons[3].getHeight())))) 
			{

								backHovered = true;
								g.drawImage(ImageAssets.selectCategoryIcons[3], 
										buttonX, buttonY,Graphics.LEFT | Graphics.TOP);
			} 
			else 
			{

				g.drawImage(ImageAssets.unselectCategoryIcons[3],
						buttonX, buttonY,	Graphics.LEFT | Graphics.TOP);
			}

			if (AdManager.isEnabled()) 
			{
				// positioning adds previews
				AdManager.layout(getWidth(), getHeight(), 5, getHeight() - 3);

				// limit the ad previews to a height of 28
				if (AdManager.getTopHeight() > 28) 
				{
					AdManager.setTopSize(AdManager.getTopWidth(), 28);
				}
				if (AdManager.getBottomHeight() > 28) 
				{
					AdManager.setBottomSize(AdManager.getBottomWidth(), 28);
				}
				if (AdManager.hasTopAd()) 
				{
					AdManager.drawTop(g);
				}
				if (AdManager.hasBottomAd()) 
				{
					AdManager.drawBottom(g);
				}
			}// end if

			// Draw list of items
			list.draw(g);
			// Reset clip region
			g.setClip(0, 0, 240, 400);

			// If an item has been double clicked, deal with the request
			if (doubleTapPending) 
			{
				System.out.println("value of doubleTapFavouriteValue========="+ doubleTapPending);
				// dialogShown blocks list presses until a command on confirmAlert resets it.
				dialogShown = true;
				if (visible)
				{
					// Favourites Prompt
					categoryCanvas.midlet.display.setCurrent(confirmAlert); 
				}
			}// end if
		}

		public void pointerPressed(int x, int y) 
		{
			// The press point is kept for pointerReleased, which tests it instead of the release
			// point.
			pressX = x;
			touchX = x;

			pressY = y;
			touchY = y;
			System.out.println("pointerpressedX==="+pressX);
			System.out.println("pointerpressedY==="+pressY);
			if (!dialogShown) 
			{
				// Pass to list for further processing
				list.onPress(x, y);
			}
			repaint();
		}


		public void pointerReleased(int x, int y)
		{
			// The hit tests use touchX and touchY from the press; the release x and y are not
			// read.
			if ((touchX > ((getWidth() / 2) - (AdManager.getTopWidth() / 2)))
					&& (touchX < ((getWidth() / 2) + (AdManager.getTopWidth() / 2)))
					&& (touchY > 2)
							&& (touchY < (2 + AdManager.getTopHeight()))) 
			{
				if (AdManager.isEnabled()) 
				{
					if (AdManager.hasTopAd()) 
					{
						AdManager.dismissTop();
						AdManager.setTopActive(false);
						AdManager.setBottomActive(false);
						repaint();
					}
				}
			}

			// Bottom ad click
			if ((touchX > (getWidth() / 2 - AdManager.getBottomWidth() / 2))
					&& (touchX < (getWidth() / 2 + AdManager.getBottomWidth() / 2))	
					&& ((touchY > (getHeight() - AdManager.getBottomHeight()))	
							&& (touchY < getHeight()))) 
			{
				if (AdManager.isEnabled()) 
				{
					if (AdManager.hasBottomAd())
					{
						AdManager.dismissBottom();
						AdManager.setBottomActive(false);
						AdManager.setTopActive(false);
						repaint();
					}
				}
			}// end bottom ad

				// While the prompt is open, releases only handle the ads.
				if (!dialogShown) 
				{
					if (backHovered) 
					{
									//Go back to Categories screen
									categoryCanvas.searchPending = false;
									categoryCanvas.searchActive = false;
									categoryCanvas.searchToggled = false;
									categoryCanvas.midlet.display.setCurrent(categoryCanvas);
					
									backHovered = false;
									touchX = -100;
									touchY = -100;
									
					}// end if
					System.out.println("value of selected index===="+list.selected);
					if (visible) 
					{
						if (list.selected >= 0)
						{
							// After an item has been tapped, pendingIndex takes the current
							// selection, so the next tap on any item raises the prompt for that
							// item. Without a pending tap, this release arms one.
							if (hasPending)
							{
								pendingIndex = list.selected;
							} 
							else 
							{
								pendingIndex = -1;
								hasPending = false;
							}

							if (hasPending && (list.selected == pendingIndex))
							{
							
								doubleTapPending = true;
							} 
							else 
							{
								pendingIndex = list.selected;
								hasPending = true;
							}
						}// end if
					} 
				}// end if
				
				// Reset coordinates
				touchX = -100;
				// The press point is moved away so the next paint does not detect the back icon
				// again.
				touchY = -100;
				// Refresh display
				repaint();	
		}// end pointerReleased

		public void pointerDragged(int x, int y) 
		{

			list.onDrag(x, y);	
			repaint();    
		}

		/**
		 * The timer runs only while the canvas is shown. A cancelled Timer cannot be reused, so
		 * showNotify creates a new one.
		 */
		public void hideNotify()
		{
			if (repaintTimer != null) 
			{
				repaintTimer.cancel();
				repaintTimer = null;
			}
		}

		public void showNotify() 
		{
			if (repaintTimer == null) 
			{
				repaintTimer = new Timer();
				// The first tick comes after 100 ms, then one every 500 ms.
				repaintTimer.schedule(new RepaintTask(this), 100L, 500L);
			}
		}


		/**
		 * Called by the repaint timer: refreshes the ads and repaints
		 */
		void tick() 
		{
			// UiTheme.tickCounter is shared with CategoryCanvas.tick(); the threshold is twice
			// getRefreshInterval() ticks.
			if (++UiTheme.tickCounter >= (AdManager.getRefreshInterval() << 1)) 
			{
				AdManager.setRefreshing(false);
				UiTheme.tickCounter = 0;
			}
			repaint();
			serviceRepaints();

		}
		
		public void commandAction(Command command, Displayable d) 
		{
			if (command == addCommand) 
			{
				System.out.println("@@@@@@@@@@@@ok@@@@@@@@@");

				int found=0;

				// Reloads the stored favourites and rejects a word already present. The check is
				// an exact, case-sensitive equals on the word alone.
				favouriteStore.loadWords();
				for(int j=0;j<favouriteStore.words.length;j++)
				{

					if(favouriteStore.words[j].equals(names[pendingIndex]))
					{
						found=1;
						break;
					}
					else
					{
						found=0;
					}
				}

				if(found!=0)
				{

					// Passing this returns to the result list once the alert is dismissed.
					categoryCanvas.midlet.display.setCurrent(sameAlert, this);
					System.out.println("same value");

				}
				else
				{
					//Store selected word in data field
					//Store selected meaning in value field
					String word = names[pendingIndex];
					String meaning = values[pendingIndex];
					try
					{
						// Opens the store, creating it if needed, and closes it around a single
						// add. Each record is the word and then the meaning as two writeUTF
						// strings, so readers must read them in that order. writeUTF throws for a
						// string over 65535 encoded bytes.
						favouriteStore.rs = RecordStore.openRecordStore(favouriteStore.storeName, true);
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(bytes);
						out.writeUTF(word);
						out.writeUTF(meaning);
						out.flush();
						byte[] record = bytes.toByteArray();
						favouriteStore.rs.addRecord(record, 0, record.length);
						bytes.reset();
						bytes.close();
						out.close();
						categoryCanvas.midlet.display.setCurrent(addedAlert, this);
					}
					catch (Exception e)
					{
						System.out.println("Exception in saving record into RMS.");
						Alert failed = new Alert("Note", "The word could not be added to the favourites list.", null, AlertType.ERROR);
						failed.setTimeout(Alert.FOREVER);
						categoryCanvas.midlet.display.setCurrent(failed, this);
					}
					finally
					{
						favouriteStore.closeStore();
					}
				}

			} 
			else if (command == backCommand)
			{
					System.out.println("@@@@@@@@@@@@@@@@@back@@@@@@@@@@@@");
					doubleTapPending = false;
					dialogShown = false;
					pendingIndex = -1;
					hasPending = false;
					categoryCanvas.midlet.display.setCurrent(this);
			} 
			else if (command == closeCommand) 
			{
				doubleTapPending = false;
				dialogShown = false;
				pendingIndex = -1;
				hasPending = false;
				categoryCanvas.midlet.display.setCurrent(this);
			}

			// Reset values for double tap operation
			doubleTapPending = false;
			// Every command ends the double tap, so the next tap starts over and list presses work
			// again.
			dialogShown = false;
			pendingIndex = -1;
			hasPending = false;
		}// end commandAction()

	}// end class
