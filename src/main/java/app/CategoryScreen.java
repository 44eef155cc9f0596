/*
 * Shows a list of categories fetched from a server, with an option overlay offering favourites,
 * refresh and search, and opens a result screen for a chosen category or a searched word. Network
 * work runs off the UI thread: the first load and refresh go through ContentLoader into
 * loadCategories, and item or search requests start a BackgroundFetcher thread. Each request first
 * sets the static loading flag and starts the animation timer, whose RefreshTimerTask ticks
 * repaint a spinner; loadCategories and showResult stop that timer. While loading is set, keys and
 * presses are ignored. The static optionOpen flag decides whether input and painting go to the
 * overlay or to the list.
 */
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

import unnamed.WordParser;
import unnamed.ScrollIndicator;

public final class CategoryScreen extends Canvas implements CommandListener {
	StartMidlet midlet;
	ScrollMenu menu;
	private ButtonMenu optionMenu;
	public WordCanvas resultScreen;
	private FavouriteCanvas favouriteScreen;
	private RecordStoreManager favouriteStore;
	
	private String categoryAnswer;
	private Font boldFont;
	private Font plainFont;
	private int itemIndex = 0;
	/**
	 * Index into Images.animationFrames; paint cycles it through 1 to 9.
	 */
	private int animFrame = 1;
	String [] labels;
	private String searchText = "";
	private String[] values;
	String selectedLabel;
	private Form searchForm;
	private Command okCommand;
	private Command backCommand;
	private Command submitCommand;
	private TextField searchBox;
	private Alert infoAlert;
	private String[] selectedNames;
	private String[] selectedValues;
	private String[] menuItems = new String[]{"Favourite", "Refresh", "Search"};
	/**
	 * -1 means no pointer action is pending.
	 */
	private int pendingAction = -1;
	/**
	 * Right margin start is the width minus (icon width plus 35), so a 240 px screen with a 40 px
	 * icon gives 165. These three initializers run before the constructor body, so the Images
	 * arrays must already be loaded when the screen is created.
	 */
	private int rightX = getWidth() - (Images.unselectedCategoryIcons[0].getWidth()+35); 
	/**
	 * Search-text x is the width minus half of rightX, minus half the search bar, minus 5. With
	 * rightX 165 (half is 82 by integer division) and a 100 px bar, that is 240 - 82 - 50 - 5 =
	 * 103.
	 */
	private int textX = getWidth()-rightX/2 - Images.searchBar.getWidth()/2 -5 ;
	private int textY = getHeight()/2+2*Images.selectedCategoryIcons[3].getHeight() - 13 ;
	private boolean dragging = false;
	private boolean longPress = false;
	public boolean showSearchText = false; 
	/**
	 * These flags are static, so every instance shares them and other classes can read them.
	 */
	public static boolean inFavourites = false;
	public static boolean loading = false;
	public static boolean searchActive = false;
	private static boolean optionOpen = false;
	private String emptySearchMessage = "You don't have enter any word for search, Please enter any word.";
	
	private WordParser parser ;
	public CategoryScreen(StartMidlet midlet) {
		int screenHeight = getHeight();
		int iconHeight = Images.unselectedCategoryIcons[1].getHeight();
		this.setFullScreenMode(true);
		parser = new WordParser();
		resultScreen = new WordCanvas(this);
		favouriteScreen = new FavouriteCanvas(this);
		favouriteStore = new RecordStoreManager();
		this.midlet = midlet;
		menu = new ScrollMenu();
		// The overlay is laid out for a fixed 240 x 320 area, matching the clip set in paint.
		optionMenu = new ButtonMenu(240,320);
		optionMenu.setItems(menuItems, 0);
		searchForm = new Form("search form");
		okCommand = new Command("OK", Command.OK, 0);
		backCommand = new Command("Back", Command.BACK, 1);
		submitCommand = new Command("Ok", Command.OK, 0);
		searchForm.addCommand(okCommand);
		searchForm.addCommand(backCommand);
		// OK and Back on the search form are handled in commandAction.
		searchForm.setCommandListener(this);
		// The search box accepts up to 40 characters of any kind.
		searchBox = new TextField("search box", null, 40, TextField.ANY);
		searchForm.append(searchBox);
		
		infoAlert = new Alert("Info:", "Please enter a word for search", null,
				AlertType.INFO);
		// FOREVER keeps the alert up until the user dismisses it.
		infoAlert.setTimeout(Alert.FOREVER);
	}
	/**
	 * Runs on a ContentLoader thread. names and values are parallel lists, so values[i] is the id
	 * for labels[i]. The loop is bounded by names, so values must be at least as long.
	 */
	public final void loadCategories() {
		try {
			// Blocking network call; any failure here or in parsing goes to the catch, which shows
			// a "Server Busy!" alert instead of the list.
			this.categoryAnswer = StartMidlet.client.getCategories();
			parser.parse(categoryAnswer);
			boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD ,Font.SIZE_MEDIUM);
			plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
			labels = new String[parser.names.size()];
			values = new String[parser.values.size()];
			itemIndex = 0;
			while (itemIndex < parser.names.size()) {
				labels[itemIndex] = parser.names.elementAt(itemIndex)
						.toString().trim();
				values[itemIndex] = parser.values.elementAt(itemIndex)
						.toString().trim();
				itemIndex++;
			}
			// Rebuilds the list from the fresh labels, so a refresh replaces the old entries.
			menu.setup("", labels, "", "");
			// Cleared before the screen is shown, so its first paint draws no spinner. The spinner's
			// timer, which Refresh starts, stops with it.
			loading = false;
			stopTimer();
			midlet.display.setCurrent(this);
			
		} catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println();
			loading = false;	
			stopTimer();
			Alert alert = new Alert("Note", "Server Busy!", null, AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			midlet.display.setCurrent(alert);	   
			// Resets the splash menu's selection by the rule handleOption and the Back key also
			// use: -1 when ads are shown, 0 otherwise.
			if(ScrollIndicator.isAdsEnabled())
				midlet.splash.menu.board.selectedIndex = -1;
			else
				midlet.splash.menu.board.selectedIndex = 0;		
		}
	}
	private void startLoading() {
		new Thread(new ContentLoader(this)).start();
	}
	public final void sizeChanged(int width, int height) {
	}
	protected final void paint(Graphics g) {
		int screenWidth = getWidth();
		int screenHeight = getHeight();
		System.out.println("Key Pressed=====+ selectedIndex====="+menu.selectedIndex);
		g.setColor(0xFFFFFF);
		g.setFont(boldFont);
		g.drawImage(Images.categoryBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(Images.categoryImage, screenWidth / 2, 58, Graphics.HCENTER | Graphics.VCENTER);
		g.drawString("Categories", screenWidth / 2 - boldFont.stringWidth("Categories") / 2, 56 - boldFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.setFont(plainFont);

		System.out.println("isOption==========="+optionOpen);

		if (optionOpen) {
			g.setColor(0xFFFFFF);
			g.setFont(boldFont);
			g.drawImage(Images.categoryBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		    g.drawImage(Images.categoryImage, screenWidth / 2, 58, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString("Categories", screenWidth / 2 - boldFont.stringWidth("Categories")/2, 56-boldFont.getHeight()/2, Graphics.TOP | Graphics.LEFT);
			optionMenu.paint(g);
		} else {
			menu.paint(g);
			if(ScrollIndicator.isAdsEnabled())
			{
				ScrollIndicator.layout(screenWidth, screenHeight, 5,screenHeight - 25);
				// Ads are capped at 28 px high so they fit in the bands above and below the list.
				if (ScrollIndicator.getTopAdHeight() > 28) {
					ScrollIndicator.setTopAdSize(ScrollIndicator.getTopAdWidth(), 28);
				}
				if (ScrollIndicator.getBottomAdHeight() > 28) {
					ScrollIndicator.setBottomAdSize(ScrollIndicator.getBottomAdWidth(), 28);
				}
				ScrollIndicator.paintTopAd(g);
				ScrollIndicator.paintBottomAd(g);
			}
		}

		// The clip is reset to the whole 240 x 320 area before the soft-key bar is drawn, whatever
		// clip the menu or ads left.
		g.setClip(0, 0, 240, 320);
		g.setFont(plainFont);

		g.setColor(0x0099FF);

		// Soft-key bar: its top sits one bold-font height plus 9 px above the bottom edge.
		g.fillRect(0, screenHeight - boldFont.getHeight() - 9, screenWidth, getHeight());
		g.setColor(0xFFFFFF);
		if (!optionOpen) {
			
			// Soft-key labels sit at a fixed y of 300; the left label reads Option on the list and
			// Select on the overlay.
			g.drawString("Option", 0, 300, Graphics.TOP | Graphics.LEFT);
			g.drawString("Select", screenWidth / 2
					- plainFont.stringWidth("Select") / 2, 300, Graphics.TOP
					| Graphics.LEFT);
			g.drawString("Back", screenWidth - boldFont.stringWidth("Back"),
					300, Graphics.TOP | Graphics.LEFT);

		} else {

			g.drawString("Select", 0, 300, Graphics.TOP | Graphics.LEFT);
			g.drawString("Back", screenWidth - boldFont.stringWidth("Back"),
					300, Graphics.TOP | Graphics.LEFT);
		}

		if (loading) {			
			// Each paint while loading draws one frame and advances it, wrapping 9 back to 1, so
			// frame 0 is never drawn; the timer's 500 ms ticks set the pace.
			g.drawImage(Images.animationFrames[animFrame], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

			animFrame++;
			if (animFrame == 10) {
				animFrame = 1;
			}
		}
		if(showSearchText){
			if(searchText!=null){
				
				String text = "";
				if(searchText.length()>0){
					// Words longer than 16 characters show their first 15 plus "..", so a
					// 17-letter word shows 15 letters and "..", while a 16-letter one shows whole.
					if(searchText.length()>16){
						String shortText = searchText.substring(0,15);
						text = shortText+"..";
					}else{
						text = searchText;
					}
				}
				g.drawString(text, textX+20, textY,Graphics.TOP | Graphics.LEFT);
			}
		}
	}
	private int pointerX = -10;
	private int pointerY = -10;
	/**
	 * Only records the point and repaints; actions run on release.
	 */
	public final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		if (!loading){
			this.repaint();	
		}	
	}
	public final void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		// The top ad band is centred horizontally just below y = 2. With a 240 px screen and a 200
		// px ad, x must fall strictly between 20 and 220, and y between 2 and 2 plus the ad
		// height.
		if(pointerX>getWidth()/2-ScrollIndicator.getTopAdWidth()/2 && pointerX<getWidth()/2+ScrollIndicator.getTopAdWidth()/2
				&&pointerY>2 && pointerY<2+ScrollIndicator.getTopAdHeight()){
			if(ScrollIndicator.isAdsEnabled())
			{
				if(ScrollIndicator.hasTopAd()){
					System.out.println("top add clicked111111111111");
					System.out.println("UserInterface.isTopAdsSelected()======"+ScrollIndicator.isTopAdsSelected());
					ScrollIndicator.openTopAd();
					ScrollIndicator.setTopAdsSelection(false);
					ScrollIndicator.setBottomAdsSelection(false);
					repaint();				
				}
			}
		}
		// The bottom ad band spans the ad's height up to the bottom edge.
		if(pointerX>getWidth()/2-ScrollIndicator.getBottomAdWidth()/2 && pointerX<getWidth()/2+ScrollIndicator.getBottomAdWidth()/2
				&&pointerY>getHeight()-ScrollIndicator.getBottomAdHeight() && pointerY<getHeight()){			
			if(ScrollIndicator.isAdsEnabled())
			{
				if(ScrollIndicator.hasBottomAd()){ 
					System.out.println("bottom add clicked");
					ScrollIndicator.openBottomAd();
					ScrollIndicator.setBottomAdsSelection(false);
					ScrollIndicator.setTopAdsSelection(false);
					repaint();				
				}			
			}
		}
		if (!loading){	
			// pendingAction picks the action: 0 favourites, 1 refresh, 2 toggles the search-text
			// display, 3 returns to the splash menu.
			if (pendingAction >= 0) {
				switch (pendingAction) {
				case 0:
					favouriteStore.loadRecords();
					selectedNames = RecordStoreManager.recordNames;
					selectedValues = RecordStoreManager.recordValues;
					FavouriteCanvas.sortByName(selectedNames, selectedValues);
					inFavourites = true;
					favouriteScreen.setItems(selectedNames, selectedValues);
					midlet.display.setCurrent(favouriteScreen);
					break;
				case 1 :
							loading = true;
							startTimer();
							startLoading();
					break;
				case 2:
					if(!searchActive ){
						showSearchText = true;
						searchActive = true;
					}else{
						showSearchText = false;
						searchActive = false;
					}					break;
				case 3:
					GameCanvas.clickEnabled = true;
					GameCanvas.loading = false;
					midlet.display.setCurrent(midlet.splash.menu);
					break;
				default:
					break;
				}	
			   pendingAction = 0; 
			}
						
		}
		this.repaint();
		// The point is moved off screen and the pending action cleared, so the next release starts
		// fresh.
		pointerX = -100;
		pointerY = -100;
		pendingAction = -1;
	}

	public final void pointerDragged(int x, int y) {
	}
	private Timer animTimer;
	private void startTimer() {
		// A timer is created only if none exists, so repeated starts never stack timers; it ticks
		// first after 100 ms and then every 500 ms.
		if (animTimer == null) {
			animTimer = new Timer();
			animTimer.schedule(new RefreshTimerTask(this), 100, 500);
		}
	}

	private void stopTimer() {
		if (animTimer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is nulled and the next
			// startTimer makes a new one.
			animTimer.cancel();
			animTimer = null;
		}
	}

	private void openItem(int index) {
		// Loading and the spinner are set before the worker starts, so the next paint already
		// shows them.
		loading = true;
		startTimer();
		if (index >= 0) {			
			fetchInBackground(index, "");
		}
	}
	/**
	 * Runs the overlay's highlighted entry, then resets the overlay to its first entry, resets the
	 * list selection (-1 with ads, 0 without) and closes the overlay.
	 */
	private void handleOption() {
			if ((optionMenu.selectedIndex >= 0)) {
				switch (optionMenu.selectedIndex) {
				case 0:
					// Loads saved favourites into RecordStoreManager's static arrays and sorts
					// names and values together before handing them to the favourites screen.
					favouriteStore.loadRecords();
					selectedNames = RecordStoreManager.recordNames;
					selectedValues = RecordStoreManager.recordValues;
					FavouriteCanvas.sortByName(selectedNames, selectedValues);
					inFavourites = true;
					favouriteScreen.setItems(selectedNames, selectedValues);
					midlet.display.setCurrent(favouriteScreen);
					break;
				case 1:
					// Same order as elsewhere: flag, then timer, then the loading thread;
					// loadCategories clears both when it finishes.
					loading = true;
					startTimer();
					startLoading();
					break;
				case 2:
					// The search itself starts from commandAction once the form's OK is pressed.
					midlet.display.setCurrent(searchForm);
					break;
				case 3:
					GameCanvas.loading = false;
					midlet.display.setCurrent(this);
					optionOpen = false;
					break;				
				default:
					break;
				}
				optionMenu.selectedIndex = 0;
				if(ScrollIndicator.isAdsEnabled())
					menu.selectedIndex =-1;
				else
					menu.selectedIndex = 0 ;
				optionOpen = false;
			}
	}


	private void fetchInBackground(final int index, final String form) {
		new Thread(new BackgroundFetcher(this, index, form)).start();
	}
	final void onTick() {
		// Counts ticks, and blinking stops once the count reaches twice the blink count. With a
		// blink count of 3 it stops on the sixth tick, and the counter restarts at 0.
		if (++UiStyles.frameCounter >= (ScrollIndicator.getBlinkCount() << 1)) {
			ScrollIndicator.setBlinking(false);
			UiStyles.frameCounter = 0;
		}
		this.repaint();
		// serviceRepaints makes the paint finish now, so each tick, whether from the timer thread
		// or a key, draws one spinner frame.
		this.serviceRepaints();
	}

	protected final void keyPressed(final int keyCode) {
		// All keys are ignored while loading.
		if (!loading) {
			// The key first moves the selection in whichever menu is showing; soft and fire keys
			// are handled after that.
			if (optionOpen) {
				optionMenu.moveSelection(keyCode);
			} else {
				menu.handleKey(keyCode);
			}
			switch (keyCode) {
			// right soft key ("Back")
			case -7: {
				// Closing the overlay rebuilds the list from the current labels and resets its
				// selection.
				if (optionOpen) {
					optionOpen = false;
					optionMenu.selectedIndex = 0;
					if(ScrollIndicator.isAdsEnabled()){
						menu.setup("", labels, "", "");
						menu.selectedIndex = -1;
					}else{
						menu.setup("", labels, "", "");
						menu.selectedIndex = 0;
					}
				} else {
				
					optionOpen = false;
					GameCanvas.clickEnabled = true;
					GameCanvas.loading = false;
					if(ScrollIndicator.isAdsEnabled())
						midlet.splash.menu.board.selectedIndex = -1;
					else
						midlet.splash.menu.board.selectedIndex = 0;
					midlet.display.setCurrent(midlet.splash.menu);
				}
				break;
			}

			// left soft key ("Option" / "Select")
			case -6: {
				
				// With the overlay open, the left key runs its selection; otherwise it opens the
				// overlay on the first entry.
				if (optionOpen) {
					if ((optionMenu.selectedIndex >= 0)) {
					   this.handleOption();
				   }
				} else {
					optionOpen = true;
					optionMenu.selectedIndex = 0;
				}
				break;
			}
			// centre (fire) key
			case -5:
			case Canvas.KEY_NUM5: {
				// Fire on the overlay closes it and runs the selection. On the list it opens a
				// selected ad first, and otherwise the selected category.
				if (optionOpen) {
					optionOpen = false;
					if ((optionMenu.selectedIndex >= 0)) {
					   this.handleOption();
				   }
					break;
				} else {
					if(ScrollIndicator.isAdsEnabled()){
						if(ScrollIndicator.isTopAdsSelected()){
							ScrollIndicator.openTopAd();
						}else if(ScrollIndicator.isBottomAdsSelected()){
							ScrollIndicator.openBottomAd();
						}else{
							if (menu.selectedIndex >= 0){
								   openItem(menu.selectedIndex);											
							}
						}
					}else{
						if (menu.selectedIndex >= 0){
							   openItem(menu.selectedIndex);										
						}
					}
				}

			}
			}
			// Repaints at once after every key, and the blink counter advances too.
			this.onTick();
		}

	}


	public final void commandAction(Command com, Displayable displayable ) {

		// Back and the submit command both return to the category screen held by the splash menu.
		if (com == backCommand) {

			midlet.display.setCurrent(midlet.splash.menu.categoryScreen);

		}
		if (com == okCommand) {

			midlet.display.setCurrent(midlet.splash.menu.categoryScreen);
			// The text is read after the category screen is made current, so an empty word's info
			// alert replaces it.
			searchText = searchBox.getString();

			System.out.println("Textfield text is---" + searchText);
			if (searchText.length() == 0) {
				midlet.display.setCurrent(infoAlert);
			} else {
				System.out.println("In pointerReleased 1111111111111 "+searchText.length());
				// Whitespace-only input trims to empty and gets the longer empty-search alert
				// instead of a request.
				searchText = searchText.trim();
				if(searchText.length() >0){
					loading = true;
					startTimer();
					if (searchText.length() > 0){
					  // Index -1 marks a word search rather than a category.
					  fetchInBackground(-1, searchText);		
					}
					searchText = "";
					showSearchText = false;
				}else{
					final Alert myAlert = new Alert("Note", emptySearchMessage, null,
							AlertType.INFO);
					myAlert.setTimeout(Alert.FOREVER);
					midlet.setScreen(myAlert);						
				}	
		   }
		   // Set on every OK, whichever branch ran above.
		   showSearchText = true;      
		}
		if (com == submitCommand) {
			midlet.display.setCurrent(midlet.splash.menu.categoryScreen);
		}

	}

	
	/**
	 * idx >= 0 opens the category whose id is values[idx] and keeps its label as selectedLabel.
	 * Otherwise a non-empty word is searched with id "-1". The timer is stopped before the result
	 * screen is shown.
	 */
	static void showResult (CategoryScreen screen, int idx, String word) {

		if((idx>=0)){
			// Category results are selectable; word-search results are not.
			screen.resultScreen.selectable = true;
			String str = screen.values[idx];
			System.out.println("value of str==="+screen.labels[idx]);
			screen.selectedLabel = screen.labels[idx];
			screen.resultScreen.search(str,"");
			screen.stopTimer();
			screen.midlet.display.setCurrent(screen.resultScreen);

		}else{
			if(word.length() > 0){
					screen.resultScreen.selectable = false;
					screen.resultScreen.search("-1",word);
					screen.stopTimer();
					screen.midlet.display.setCurrent(screen.resultScreen);

			}
		}
	}

}
