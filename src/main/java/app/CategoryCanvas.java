package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import unnamed.AdManager;
import unnamed.WordParser;

/**
 * Home screen with four menu icons (favourites, categories, search, exit), the category list and
 * an optional search bar. Touch handling is split across three methods. pointerPressed stores the
 * touch point. paint tests that point against the icons and the search bar and sets hoverIndex,
 * searchPressed and goPressed. pointerReleased then acts on whatever the last paint left.
 */
public final class CategoryCanvas extends Canvas implements CommandListener
{
	StartMidlet midlet;// reference of main midlet
	private DataList categoryList;//for storing category names and its values
	private String[] categoryNames;
	private String[] categoryValues;
	String selectedCategoryName;  //it holds the name of selected category

	// intializing objects of all classes of this midlet
	private ResultCanvas resultCanvas;
	private FavouritesCanvas favouritesCanvas;
	private WordStore favouriteStore;

	
	private String serverResponse; // holds the response from the server
	
	private Font headerFont, titleFont;
	private int index = 0;  // holds current index value
	private int frameIndex = 1; // holds current frame of loading animation frames
	private Command backCommand; // command for going back to the menu

	 //declare Commands,text box and information alert for search option
	private String searchText = "";
	private Form searchForm; // for showing form
	private Command searchCommand;
	private Command okCommand;
	private TextField searchBox;
	private Alert infoAlert;


	private String[] selectedNames; //for storing the favourites names
	private String[] selectedValues;//for storing the favourites meanings

	private int hoverIndex = -1;// current index of selected item
	/**
	 * Uses a fixed 240-pixel width, not getWidth(), and ImageAssets must be loaded before this
	 * canvas is built. With a 60-pixel icon, listX is 240 - 85 = 155.
	 */
	private int listX = 240 - (ImageAssets.unselectCategoryIcons[0].getWidth() + 25); // holds the x co ordinate of list
	/**
	 * Field initializers run before the constructor body, so this getHeight() is read before
	 * setFullScreenMode(true) takes effect.
	 */
	private int listY = getHeight() / 2 - 2 * ImageAssets.unselectCategoryIcons[1].getHeight() - 75;// holds the y co ordinate of list
	
	/**
	 * With a 200-pixel bar, a 60-pixel icon 3 and listX 155, this gives 155 - (100 + 30) = 25.
	 */
	private int searchButtonX = listX - ((ImageAssets.searchBar.getWidth() / 2)
			+ (ImageAssets.unselectCategoryIcons[3].getWidth() / 2)); // holds the x co ordinate of search option
	/**
	 * Puts the bar 10 pixels below the bottom of icon 3, whose row ends at listY + 3 × icon
	 * height.
	 */
	private int searchButtonY = listY + 3 * ImageAssets.unselectCategoryIcons[3].getHeight() + 10; // holds the y co ordinate of search option

	private boolean searchPressed = false;  // for searching option, if pressed then value will be true
	private boolean goPressed = false;   // set when the go button is pressed
	public boolean searchPending = false; //for checking whether search is toggled or not
	public boolean searchActive;// cleared when returning from the result screen

	public static boolean categoryChosen = false; // set when the favourites list is opened
	/**
	 * Static so ResultCanvas can clear it once results are built. While it is true, presses and
	 * drags skip the list and the menu icons, and paint draws the loading animation.
	 */
	public static boolean busy = false; // true while data is being loaded
	public static boolean searchToggled = false;
	
	//message If the user do not input anything in the serach option
	private String emptySearchMessage = "You don't have enter any word for search, Please enter any word.";

	private WordParser parser; // parses the answers of the service
	private int touchX = -10; //contains x co ordinate on touch screen
	private int touchY = -10; // contains y co ordinate on touch screen

	private Timer repaintTimer; // for get time interval to call repaint method

	/* Constructor which initialize required value and perform all the
	 * functionality for this midlet
	 */
	public CategoryCanvas(StartMidlet midlet) 
	{
		//setting full screen mode of screen
		setFullScreenMode(true);
		//creating objects of all classes of this midlet
		parser = new WordParser();
		resultCanvas = new ResultCanvas(this);
		favouritesCanvas = new FavouritesCanvas(this);
		favouriteStore= new WordStore();
		categoryList = new DataList();
		//creating object of all commands for search option and the info alert and its textbox
		this.midlet = midlet;// instance of main midlet
		searchForm = new Form("search form");
		searchCommand = new Command("OK",Command.OK, 0);
		backCommand = new Command("Back", Command.BACK, 1);
		okCommand = new Command("Ok",Command.OK,0);
		searchForm.addCommand(searchCommand);
		searchForm.addCommand(backCommand);  
		searchForm.setCommandListener(this);
		// Input is limited to 40 characters.
		searchBox = new TextField("search box",null,40,TextField.ANY);// for putting a word for searching
		searchForm.append(searchBox);
		infoAlert = new Alert("Info:","Please enter a word for search",null,AlertType.INFO);
		infoAlert.setTimeout(Alert.FOREVER);

	}//end constructor


	//when canvas goes is hiding
	public void hideNotify()
	{
		//stopping the timer
		stopRepaintTimer();
	}

	//when showing 
	public void showNotify()
	{
		//starting timer to repaint the canvas while it is shown
		startRepaintTimer(); 
	}

	// method for showing categories from server
	public void loadCategories()
	{
		// Runs on a CategoryLoader thread. Any exception, including an index overrun below, ends
		// in the same "Server Busy!" alert with busy cleared.
		try
		{
			// calling getCategories of the service client to get the categories from the server
			serverResponse = StartMidlet.client.getCategories();     
			//calling parse method of WordParser class and sending server response as an argument
			parser.parse(serverResponse); 
		
			//intializing font objects
			headerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			// paint measures text with headerFont, which is only assigned here.
			titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

			//intialising categoryNames string array
			categoryNames = new String[parser.names.size()];
			//intialising categoryValues string array
			categoryValues = new String[parser.values.size()]; 

			// loop for reading name and value from searchText and saving it to the String array 
			for (index = 0; index < parser.names.size(); index++)
			{
				// categoryValues is sized from values but filled up to names.size(). Fewer values
				// than names throws and lands in the catch below.
				categoryNames[index] = parser.names.elementAt(index).toString().trim();
				categoryValues[index] = parser.values.elementAt(index).toString().trim();
			}// end for 
			
			//calling setup method of DataList class to set list position
			categoryList.setup(categoryNames, null, 240, 400, 75,345);

			// busy is cleared on both the success and the failure path so the loading frame stops
			// being drawn.
			busy = false; //making busy to false
			// setting current display to category canvas to view all the names of categories
			midlet.display.setCurrent(this);
		}// end try
		catch (Exception ex) 
		{ 
			busy = false;//making busy to false
			//creating alert object for showing error message
			Alert a = new Alert("Note", "Server Busy!", null, AlertType.ERROR);
			//setting delay time to Alert
			a.setTimeout(Alert.FOREVER);
			//showing the error alert
			midlet.display.setCurrent(a);
		}//end catch
	}// end method loadCategories

	public void sizeChanged(int width, int height) 
	{
	}



	/**
	 * Draw order matters: background, heading, icons, ads, list, and then the loading frame and
	 * search bar on top.
	 */
	protected void paint(Graphics g)
	{
		g.setColor(255, 255, 255);
		g.setFont(headerFont);
	
		// draw backgound image for fullscreen
		g.drawImage(ImageAssets.categoryBg, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
		// draw heading image				
		g.drawImage(ImageAssets.category, getWidth() / 2,72, Graphics.VCENTER | Graphics.HCENTER);
		// drawing string Categories
		g.drawString("Categories", getWidth() / 2 - headerFont.stringWidth("Categories") / 2,70 - headerFont.getHeight() / 2,Graphics.TOP | Graphics.LEFT);
		//setting titlefont
		g.setFont(titleFont);  

		//calling drawButtons method to draw icons into the list
		drawButtons(g);

		if (AdManager.isEnabled()) 
		{
			// positioning adds previews
			AdManager.layout(getWidth(), getHeight(), 5,getHeight()-3);
			// limit the ad previews to a height of 28
			if (AdManager.getTopHeight() > 28) 
			{
				AdManager.setTopSize(AdManager.getTopWidth(), 28);
			}
			if(AdManager.getBottomHeight() > 28) 
			{
				AdManager.setBottomSize(AdManager.getBottomWidth(),28);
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

		// drawing list on the screen
		categoryList.draw(g);
		// Resets the clip to the full 240 × 400 area before the overlays are drawn.
		g.setClip(0, 0, 240, 400);

		// when class is busy draw animation frame
		if (busy)
		{
			// Frames 1 to 9 cycle and frame 0 is never drawn. The frame advances once per paint,
			// so its speed follows the repaint rate.
			g.drawImage(ImageAssets.animationFrames[frameIndex], 
					getWidth() / 2,
					getHeight() / 2, Graphics.VCENTER
					| Graphics.HCENTER);

			frameIndex++;//incrementing frameIndex value
			if (frameIndex == 10) // for showing animation
				frameIndex = 1;// setting frame value to 1
		}// end if

		//when search option is toggled
		if (searchPending)
		{
			g.drawImage(ImageAssets.searchBar, searchButtonX,
					searchButtonY, Graphics.LEFT| Graphics.TOP);

			// Text area of the bar, from its left edge to where the go button begins. A touch here
			// opens the search form on release.
			if (((touchX > searchButtonX) && (touchX < (searchButtonX
					+ ImageAssets.searchBar.getWidth() 
					- ImageAssets.goUnselected.getWidth())))
					&& ((touchY > searchButtonY) && touchY < 
							searchButtonY + ImageAssets.searchBar.getHeight())) 
			{

				searchPressed = true; //setting searchPressed true to show search screen when 
										//press event occures on search area
			}
			// If pressed go
			if (((touchX > 
					(searchButtonX + 
							ImageAssets.searchBar.getWidth() 
							- ImageAssets.goUnselected.getWidth())) 
							&& (touchX < (searchButtonX	+ ImageAssets.searchBar.getWidth())))
							&& ((touchY > searchButtonY) && touchY < 
									(searchButtonY + ImageAssets.searchBar.getHeight() + 10))) 
			{

				// Go area: the rightmost goUnselected width of the bar, accepting touches up to 10
				// pixels below it.
				goPressed = true;
				g.drawImage(ImageAssets.goSelected, 
						(searchButtonX + 
								ImageAssets.searchBar.getWidth() - 
								ImageAssets.goUnselected.getWidth()), 
								searchButtonY, Graphics.LEFT | Graphics.TOP);
			} 
			else
			{ 
				//if not pressed then pressed value is false
				goPressed = false;
				g.drawImage(ImageAssets.goUnselected, (searchButtonX 
						+ ImageAssets.searchBar.getWidth() 
						- ImageAssets.goUnselected.getWidth()), searchButtonY,
						Graphics.LEFT | Graphics.TOP);
			}
			// Display text search location
			if (searchText != null) 
			{
				String str = "";
				if (searchText.length() > 0) 
				{
					// Texts longer than 11 characters show their first 10 plus "..", so
					// "encyclopedia" (12) becomes "encycloped..". An 11-character text is shown
					// whole.
					if (searchText.length() > 11) 
					{
						String str1 = searchText.substring(0, 10);
						str = str1 + "..";
					} 
					else
						str = searchText;
				}
				g.drawString(str, searchButtonX + 20,
						searchButtonY + 
						(headerFont.getHeight() / 2) - 2,
						Graphics.LEFT | Graphics.TOP);
			}
		}// end if(searchPending)
	}// end paint method

	//to handle any event when pointer is pressed onto the touch screen
	public void pointerPressed(int x, int y) 
	{
		//storing value of x and y into touch X and touch Y
		touchX = x;
		touchY = y;
		
		// Coordinates are stored even while busy, so paint can still highlight an icon; only the
		// list ignores the press.
		if(!busy)
		{    //calling onPress method of DataList class to save the position of touch event
			categoryList.onPress(x, y);
			repaint();
		}//end if
	}// End of pointerPressed method

	//to handle any event when pointer is realeasd from the touch screen
	public void pointerReleased(int x, int y)
	{
		//storing the touch event diffrent co-ordinates into touchX abd touchY
		touchX = x;
		touchY = y;
		// Top ad area: centred horizontally, from y = 2 down by the top ad height.
		if ((touchX > ((getWidth() / 2) - (AdManager.getTopWidth() / 2)))
				&& (touchX < ((getWidth() / 2) + (AdManager.getTopWidth() / 2)))
				&& (touchY > 2) && (touchY < (2 + AdManager.getTopHeight())))
		{
			if (AdManager.isEnabled()) 
			{
				if (AdManager.hasTopAd()) 
				{
					System.out.println("top add clicked111111111111");
					System.out.println("UserInterface.isTopAdsSelected()======" + AdManager.isTopSelected());
					AdManager.dismissTop();
					AdManager.setTopActive(false);
					AdManager.setBottomActive(false);
					repaint();
				}
			}
		}
		
		// Bottom ad area: centred horizontally and flush with the bottom edge.
		if ((touchX > (getWidth() / 2 - AdManager.getBottomWidth() / 2))
				&& (touchX < (getWidth() / 2 + AdManager.getBottomWidth() / 2))
				&& ((touchY > (getHeight() - AdManager.getBottomHeight()))
						&& (touchY < getHeight()))) 
		{
			if (AdManager.isEnabled()) 
			{
				if (AdManager.hasBottomAd()) 
				{
					System.out.println("bottom add clicked");
					AdManager.dismissBottom();
					AdManager.setBottomActive(false);
					AdManager.setTopActive(false);
					repaint();
				}	
			}
		}

				//if the selected item of category list is greater than=o
		if (categoryList.selected >= 0) 
		{    
			// A list selection starts a category search on its own thread. busy turns on first, so
			// the icon handling below is skipped for this release.
			int selectedIndex = categoryList.selected;
			busy=true; //show the loading animation while searching
			startRepaintTimer();
			if (selectedIndex >= 0)
			{   
				// calling startSearchThread to create thread parameters are
				//category index and empty string
				startSearchThread(selectedIndex,"");
			}

			if (AdManager.isEnabled())
			{
				if(AdManager.isTopSelected())
				{
					AdManager.dismissTop();
					touchX = -10;
					AdManager.setTopActive(false);
				}
				else if(AdManager.isBottomSelected())
				{
					AdManager.dismissBottom();
					touchX = -10;
					AdManager.setBottomActive(false);
				}
			}// end if(AdManager.isEnabled())
		}// end if(categoryList.selected>=0)


		categoryList.clearTouch(); //calling clearTouch method of DataList class
		

		if (!busy)
		{   
			//if hoverIndex is greater than=0
			if (hoverIndex >= 0) 
			{
				// hoverIndex is the icon row set by drawButtons during the last paint: 0
				// favourites, 1 categories, 2 search bar toggle, 3 exit.
				switch (hoverIndex)
				{   
				case 0: // when favourites option is clicked
					
						favouriteStore.loadWords(); //loading words from the RMS
						selectedNames = WordStore.words;
						selectedValues = WordStore.meanings;
						favouritesCanvas.sortPair(selectedNames, selectedValues);
						categoryChosen = true;
						favouritesCanvas.loadItems(selectedNames, selectedValues);
						midlet.display.setCurrent(favouritesCanvas);
						break;

				case 1: // when categories option is clicked
					
					// Reloads categories on a CategoryLoader thread, and busy blocks further
					// touches until loadCategories clears it.
					busy = true;
					startRepaintTimer();
					new Thread(new CategoryLoader(this)).start();
					break;

				case 2: // when search option is clicked
					
					// Toggles the search bar. searchToggled is static and ResultCanvas also clears
					// it when returning.
					if (searchToggled == false) 
					{
						searchPending = true;
						searchToggled = true;
					} 
					else 
					{
						searchPending = false;
						searchToggled = false;
					}
					break;

				case 3: // when exit option is clicked
				

					// Re-enables PuzzleCanvas input before going back to the menu.
					PuzzleCanvas.clickEnabled = true;
					PuzzleCanvas.busy = false;
					midlet.display.setCurrent(this.midlet.splash.menu);
					if (searchPending) 
					{
						searchPending = false;
						searchToggled = false;
					}
					break;
				}// end switch
				hoverIndex = 0;
			}// end if
		} 

		// searchPressed and goPressed were set by paint from the press point.
		if ((searchPressed == true) && (searchPending == true)) // if searchPressed is true
		{
			searchPressed = false;
			midlet.display.setCurrent(searchForm);  // show the form for text box 
		} 
		else if (goPressed == true)   // if goPressed is true 
		{
			System.out.println("In pointerReleased 1111111111111 " + searchText.length());
			goPressed = false;
			// Trimmed first so text of only spaces counts as empty and raises the alert.
			searchText = searchText.trim();  // it will trim all the spaces at last and start and
			// returns the copy of string without any space

			if (searchText.length() > 0) // if length of String is greater then 0
			{
				//call startSearchThread() with string
				String searchString = searchText;

				busy = true;
				startRepaintTimer();
				if (searchString.length() > 0) 
				{
					// if length is greater then 0 then start the search
					startSearchThread(-1, searchString);
				}
				// The typed text is dropped and the bar hidden as soon as the search starts.
				searchText = "";
				searchPending = false;

			} 
			else 
			{
				// if the search text is empty show alert
				String text = emptySearchMessage;

				Alert a = new Alert("Note", text, null, AlertType.INFO);
				a.setTimeout(Alert.FOREVER);
				midlet.showScreen(a);
			}
		}// end else if(goPressed ==true) 
		// repaint
		repaint();

		// reset touch co ordinate
		touchX = -100;
		// The stored touch point moves to -100 and hoverIndex to -1 so the next paint does not
		// detect a hit again at the released point.
		touchY = -100;
		hoverIndex = -1;
	}// end pointerReleased

	
	public void pointerDragged(int x, int y) 
	{
		if (!busy) 
		{
			//calling onDrag() method of DataList class
			categoryList.onDrag(x, y);
			repaint();
		}

	}//end of pointerDragged(int x, int y)

	/**
	 * Keeps at most one timer, which runs RepaintTask after 100 ms and then every 500 ms.
	 */
	private void startRepaintTimer()
	{
		if (null == repaintTimer) 
		{
			repaintTimer = new Timer();
			repaintTimer.schedule(new RepaintTask(this), 100, 500);
		}
	}

	/**
	 * A cancelled Timer cannot schedule again, so the reference is dropped and startRepaintTimer
	 * builds a new one.
	 */
	private void stopRepaintTimer() 
	{
		if (null != repaintTimer) 
		{
			repaintTimer.cancel();
			repaintTimer = null;
		}
	}

	// method for search category thread
		// CategoryIndex integer for which consider index value
		// Search string of words
	private void startSearchThread(int indexValue, String word)
	{
		// start thread of search
		new Thread(new SearchRunnable(this, indexValue, word)).start();
	}

	//method to perform search opertion
		//indexValue integer for which consider index value
		//word Search string of words
	static void runSearch(CategoryCanvas category, int indexValue, String word)
	{
		//the word to search for when no category index is given
		String searchText = word;
		
		// Runs on a SearchRunnable thread. A non-negative index searches that category by its
		// value; -1 with a word runs a typed search.
		if (indexValue >= 0)
		{
			// visible = true makes ResultCanvas title the screen with selectedCategoryName, which
			// is set here before the results are built.
			category.resultCanvas.visible = true;
			String searchString = category.categoryValues[indexValue];
			System.out.println("value of str===" + category.categoryNames[indexValue]);
			category.selectedCategoryName = category.categoryNames[indexValue];
			category.resultCanvas.showSearchResults(searchString,"");
			category.stopRepaintTimer();
			category.midlet.display.setCurrent(category.resultCanvas);
		} 
		else
		{
			// With -1 and an empty word nothing happens and busy stays set, so both callers pass a
			// non-empty word for -1.
			if (searchText.length() > 0) 
			{
				category.resultCanvas.visible = false;
				// "-1" tells showSearchResults to look up the typed word instead of a category
				// value.
				category.resultCanvas.showSearchResults("-1",searchText);
				category.stopRepaintTimer();
				category.midlet.display.setCurrent(category.resultCanvas);
			}
		}
	}

	/**
	 * UiTheme.tickCounter is shared with ResultCanvas.tick(). The refreshing flag clears after
	 * twice getRefreshInterval() ticks, so an interval of 30 gives 60 ticks, or 30 seconds at the
	 * 500 ms period.
	 */
	void tick()
	{
		if (++UiTheme.tickCounter >= (AdManager.getRefreshInterval() << 1))
		{
			AdManager.setRefreshing(false);
			UiTheme.tickCounter = 0;
		}
		repaint();
		// serviceRepaints waits until paint has finished, so each tick draws one frame.
		serviceRepaints();
	}

	/**
	 * Icon i is drawn at listY - h + i × h, with h taken from icon 0 for every row, so icon 0
	 * starts one row above listY. A touch strictly inside a row sets hoverIndex and redraws that
	 * row with its selected icon, so selectCategoryIcons needs at least as many images.
	 */
	private void drawButtons(Graphics g) 
	{
		for (int index = 0; index < ImageAssets.unselectCategoryIcons.length; index++) 
		{
			g.drawImage(ImageAssets.unselectCategoryIcons[index], listX, listY - ImageAssets.unselectCategoryIcons[0].getHeight() + (index * 
					ImageAssets.unselectCategoryIcons[0].getHeight()),
					Graphics.LEFT | Graphics.TOP);
			
			if (((touchX > listX)
					&& (touchX < (listX + ImageAssets.unselectCategoryIcons[0].getWidth())))
					&& ((touchY > ((listY - ImageAssets.unselectCategoryIcons[0]
							.getHeight()) + (index * ImageAssets.unselectCategoryIcons[0]
									.getHeight())) && (touchY < 
											listY + (index * ImageAssets.unselectCategoryIcons[0].getHeight())))))
		
												{
				
													hoverIndex = index;

													g.drawImage(ImageAssets.selectCategoryIcons[index], listX,
														listY - ImageAssets.unselectCategoryIcons[0].getHeight()
																+ (index * ImageAssets.unselectCategoryIcons[0]
																		.getHeight()), Graphics.LEFT | Graphics.TOP);
												}
		}
	}

	/**
	 * Back and a non-empty OK both return to this canvas.
	 */
	public void commandAction(Command c, Displayable d) 
	{
		if (c == backCommand) 
		{
			midlet.display.setCurrent(this);
		}

		if (c == searchCommand) 
		{
			// searches the text of search box
			searchText = searchBox.getString();
			System.out.println("Textfield text is---" + searchText);
			// Empty input shows infoAlert. searchPending is set either way, so the bar is shown
			// again with the entered text.
			if (searchText.length() == 0) 
			{
				midlet.display.setCurrent(infoAlert);
			} else 
			{
				midlet.display.setCurrent(this);
			}
			searchPending = true;
		}

		if (c == okCommand) 
		{
			midlet.display.setCurrent(this);
		}
	}// end commandAction

}// end CategoryCanvas class
