/*
 * Shows the results of a word lookup as a draggable list and lets the user save an entry to a
 * favourites record store. search fetches text through StartMidlet.client, parses it with
 * WordParser into parallel word and meaning arrays, and hands them to a ListMenu that
 * DragController drives from pointer input. A second list tap or key -5 sets showAddPrompt. The
 * next paint then displays the add alert and sets promptShown, and commandAction saves the chosen
 * entry unless its title is already stored, then clears the selection state. While the canvas is
 * visible, a timer calls advanceFrame every 500 ms.
 */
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

import unnamed.WordParser;
import unnamed.ScrollIndicator;

public final class WordCanvas extends Canvas implements CommandListener {

	private Font font;

	private CategoryScreen screen;

	private int index = 0;

	private String[] word;

	private String[] meaning;

	private String[] list;

	private ListMenu menu;

	private String result;

	private Command add;

	private Command back;

	private Command backToList;

	private Alert addPrompt;

	private Alert added;

	private Alert sameRecord;

	private RecordStoreManager rms;

	private WordParser splitter;

	public boolean selectable = true;

	private boolean showAddPrompt = false;

	private boolean promptShown = false;

	private boolean isShowing = false;

	private boolean select = false;

	private int pressX = 0;

	private int pressY = 0;

	private int selectedIndex = 0;

	private Timer refreshTimer;

	private DragController drag;

	public WordCanvas(CategoryScreen screen) {
		getHeight();

		setFullScreenMode(true);

		this.screen = screen;
		splitter = new WordParser();
		menu = new ListMenu(this.screen.midlet);
		drag = new DragController(menu);
		addPrompt = new Alert("Note:",
				"Do you want to add this word to your favourites?", null,
				AlertType.INFO);

		// Alert.FOREVER keeps the prompt up until Add or Back is chosen, and that choice is how
		// commandAction is reached.
		addPrompt.setTimeout(Alert.FOREVER);
		added = new Alert("Note", "Word is added to the favourites list.",
				null, AlertType.INFO);

		sameRecord = new Alert("Note", "You are selecting same word...", null,
				AlertType.INFO);
		add = new Command("Add", Command.OK, 0);
		back = new Command("Back", Command.BACK, 0);
		backToList = new Command("Back", Command.BACK, 1);

		addPrompt.addCommand(add);
		addPrompt.addCommand(back);
		addPrompt.setCommandListener(this);

		added.setTimeout(Alert.FOREVER);

		sameRecord.setTimeout(Alert.FOREVER);
		rms = new RecordStoreManager();
		new FavouriteCanvas(screen);

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	
	/**
	 * Each '&' becomes the word "and", so "salt & pepper" gives "salt and pepper".
	 */
	private static String replaceAmpersand(String value, char ch) {
		String result = "";
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) != '&')
				result += value.charAt(i);
			else
				result += "and";

		}
		return result;
	}

	
	public void search(String id, String strWord) {
		select = false;
		selectedIndex = 0;

		try {
			// An id of "-1" means a free-text lookup of strWord. Any other id is parsed as an
			// integer record id, and a non-numeric id throws into the catch below. An empty
			// strWord skips the lookup and leaves result as it was.
			if ((id.equals("-1"))) {
				
				if (strWord.length() > 0) {
					result = StartMidlet.client.lookup(strWord);
				}
			} else {
				
				Integer value = new Integer(Integer.parseInt(id.trim()));
				result = StartMidlet.client.lookup(value);
			}
			System.out.println(result);
			// Any failure from here on, such as a null result, a parse error or fewer values than
			// names, lands in the catch, which clears the loading flag and shows the error alert.
			result = replaceAmpersand(result, '&');
			splitter.parse(result);
			int size = splitter.names.size();
			System.out.println("word size " + size);
			word = new String[splitter.names.size()];

			meaning = new String[splitter.values.size()];

			list = new String[splitter.names.size()];

			// The loop uses the index field as its counter, so after search that field holds the
			// number of parsed entries.
			for (index = 0; index < splitter.names.size(); index++) {
				word[index] = splitter.names.elementAt(index).toString()
						.trim();
				meaning[index] = splitter.values.elementAt(index).toString()
						.trim();
				word[index].length();
				System.out.println(list[index]);
			}

			menu.setData(word, meaning, 78, this.getHeight() - 40,
					this.getWidth() - 45, this.getHeight());
			CategoryScreen.loading = false;
		} catch (Exception ex) {
			CategoryScreen.loading = false;
			Alert alt = new Alert("Note", "Server Busy!", null, AlertType.ERROR);
			alt.setTimeout(Alert.FOREVER);
			screen.midlet.display.setCurrent(alt);
		}

	}

	protected void paint(Graphics g) {
		
		g.setClip(0, 0, this.getWidth(), this.getHeight());

		g.setFont(font);

		g.drawImage(Images.subCategoryBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

		// The heading shows the category label when entries can be selected, and "Found"
		// otherwise.
		if (selectable) {

			g.drawImage(Images.categoryImageAlt, this.getWidth() / 2, 58, Graphics.HCENTER
					| Graphics.VCENTER);

			g.drawString(screen.selectedLabel, (this.getWidth() / 2)
					- (font.stringWidth(screen.selectedLabel) / 2),
					56 - (font.getHeight() / 2), Graphics.TOP
							| Graphics.LEFT);

		} else {
			g.drawImage(Images.categoryImageAlt, this.getWidth() / 2, 58, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawString("Found", (this.getWidth() / 2)
					- (font.stringWidth("Found") / 2),
					56 - (font.getHeight() / 2), Graphics.TOP
							| Graphics.LEFT);
		}

		this.getWidth();
		Images.unselectedCategoryIcons[0].getWidth();

		int previousBtnSpace;
		if (ScrollIndicator.isEnabled())
			previousBtnSpace = this.getHeight()
					- (Images.unselectedCategoryIcons[3].getHeight())
					- ScrollIndicator.getBottomHeight() - 20;
		else
			previousBtnSpace = this.getHeight() - 20
					- (Images.unselectedCategoryIcons[3].getHeight());

		if (ScrollIndicator.isEnabled()) {

			ScrollIndicator.layout(this.getWidth(), this.getHeight(), 5, this
							.getHeight() - 20);

			if (ScrollIndicator.getTopHeight() > 28)
				ScrollIndicator.setTopSize(ScrollIndicator.getTopWidth(), 28);

			if (ScrollIndicator.getBottomHeight() > 28)
				ScrollIndicator.setBottomSize(ScrollIndicator.getBottomWidth(),
						28);

			if (ScrollIndicator.hasTop())
				ScrollIndicator.paintTop(g);

			if (ScrollIndicator.hasBottom())
				ScrollIndicator.paintBottom(g);
		}

		// Painting List
		menu.paint(g);

		// Painting Bottom Bar
		g.setClip(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x0099ff);
		g.fillRect(0,
				this.getHeight()
						- font.getHeight(), this.getWidth(), this
						.getHeight());

		// Select is offered only for selectable lists; Back is always drawn at the right.
		if (selectable) {

			g.setColor(0xffffff);
			g.drawString("Select",
					(this.getWidth() / 2)
							- (font.stringWidth("Select") / 2), 300, Graphics.TOP
							| Graphics.LEFT);

			g
					.drawString("Back", (this.getWidth() - font
							.stringWidth("Back")), 300, Graphics.TOP
							| Graphics.LEFT);
		} else {
			g.setColor(0xffffff);
			g.drawString("Back",
					(this.getWidth() - font.stringWidth("Back")), 300, Graphics.TOP
							| Graphics.LEFT);
		}

		g.setFont(font);

		// Setting promptShown here blocks list dragging and selection in the pointer handlers until a
		// command clears it.
		if (showAddPrompt) {
			promptShown = true;
			if (selectable) {
				screen.midlet.display.setCurrent(addPrompt);
			}
		}

	}

	/**
	 * The press point is stored both in pressX/pressY and in pointerDownX/Y, which pointerReleased
	 * uses for its hit tests. While the add prompt is up, the drag origin is not moved.
	 */
	public void pointerPressed(int x, int y) {
		pressX = x;
		pointerDownX = x;
		pressY = y;
		
		pointerDownY = y;
		System.out.println("pointerpressedX===" + pressX);
		System.out.println("pointerpressedY===" + pressY);
		if (!promptShown) {
			drag.setDragOrigin(x, y);
			
		}
		
		repaint();
	}

	private int pointerDownX = 0;

	private int pointerDownY = 0;

	public void pointerReleased(int x, int y) {
		// Indicator hits are judged by where the pointer went down, not where it was released.
		if (pointerDownX > ((this.getWidth() / 2) - ScrollIndicator
				.getTopWidth()
				/ 2)
				&& pointerDownX < ((this.getWidth() / 2) + ScrollIndicator
						.getTopWidth()
						/ 2)
				&& pointerDownY > 2
				&& pointerDownY < (2 + ScrollIndicator.getTopHeight())
				&& ScrollIndicator.isEnabled() && ScrollIndicator.hasTop()) {
			ScrollIndicator.activateTop();
			ScrollIndicator.setTopSelected(false);
			ScrollIndicator.setBottomSelected(false);
			this.repaint();
		}
		if (pointerDownX > ((this.getWidth() / 2) - ScrollIndicator
				.getBottomWidth()
				/ 2)
				&& pointerDownX < ((this.getWidth() / 2) + ScrollIndicator
						.getBottomWidth()
						/ 2)
				&& pointerDownY > (this.getHeight() - ScrollIndicator
						.getBottomHeight())
				&& pointerDownY < this.getHeight()
				&& ScrollIndicator.isEnabled() && ScrollIndicator.hasBottom()) {
			ScrollIndicator.activateBottom();

			ScrollIndicator.setBottomSelected(false);
			ScrollIndicator.setTopSelected(false);
			this.repaint();
		}

		if (!promptShown) {

			System.out.println("value of selected index====" + drag.selection);
			// Selection takes two steps. The first release with a non-negative selection arms
			// select and records the index. On the next release select is true, so selectedIndex
			// takes the new selection, the equality check holds, and the add prompt is raised for
			// the entry under that release. For example, taps on 3 then 5 prompt for 5.
			if (selectable && drag.selection >= 0) {

				if (select)
					selectedIndex = drag.selection;
				else {
					selectedIndex = -1;
					select = false;
				}
				if (select && drag.selection == selectedIndex)
					showAddPrompt = true;
				else {
					selectedIndex = drag.selection;
					select = true;
				}
			}

		}
		// Resetting the press point to -100 keeps a later release from matching an indicator
		// through stale coordinates.
		pointerDownX = -100;
		pointerDownY = -100;
		repaint();
	}

	public void pointerDragged(int x, int y) {
		drag.updateDrag(x, y);
		repaint();
		
	}

	protected void showNotify() {
		// Only one timer exists at a time: a second showNotify finds it already set, and
		// hideNotify cancels and clears it.
		if (refreshTimer == null) {
			refreshTimer = new Timer();
			// The first frame comes after 100 ms, then one every 500 ms, each calling
			// advanceFrame.
			refreshTimer.schedule(new RefreshTask(this), 100L, 500L);
		}
	}

	protected void hideNotify() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	void advanceFrame() {

		UiStyles.frameCounter++;
		// Same cycle rule as in HelpCanvas, on the shared counter: at twice the cycle length, e.g.
		// 10 for a cycle of 5, the cycle is switched off and counting restarts.
		if (UiStyles.frameCounter >= (ScrollIndicator.getCycleLength() << 1)) {
			ScrollIndicator.setCycleActive(false);
			UiStyles.frameCounter = 0;
		}
		repaint();
		// serviceRepaints blocks the calling timer thread until the pending paint has run.
		serviceRepaints();
	}

	public void keyPressed(int keycode) {
		System.out.println("Key Pressed");
		// The menu sees every key before the cases below, so its selectedIndex is already updated
		// when -5 reads it.
		menu.handleKey(keycode);
		switch (keycode) {
		case -5:
			if (menu.selectedIndex >= 0 && selectable)
				if (menu.selectedIndex >= 0 && menu.selectedIndex < word.length) {
					showAddPrompt = true;
					selectedIndex = menu.selectedIndex;
				}

			if (ScrollIndicator.isEnabled()) {
				if (ScrollIndicator.isTopSelected()) {
					ScrollIndicator.activateTop();
					// pointerDownX is moved off the indicators after a key activation.
					pointerDownX = -10;
					ScrollIndicator.setTopSelected(false);

				} else if (ScrollIndicator.isBottomSelected()) {
					ScrollIndicator.activateBottom();
					pointerDownX = -10;
					ScrollIndicator.setBottomSelected(false);

				}
			}

			break;

		case -7:

			// While the prompt is up, -7 is ignored. Otherwise the category screen's menu is reset
			// and shown again, with no selection (-1) when indicators are enabled and the first
			// row otherwise.
			if (!promptShown) {
				if (ScrollIndicator.isEnabled())
					screen.menu.selectedIndex = -1;
				else
					screen.menu.selectedIndex = 0;
				screen.menu.setup("", screen.labels, "", "");
				screen.midlet.display.setCurrent(screen);
				pointerDownX = -100;
				pointerDownY = -100;
			}

			break;

		default:
			break;

		}// switch ends here
		advanceFrame();
	}

	public void commandAction(Command mainCmd, Displayable d) {
		if (mainCmd == add) {
			boolean match = false;
			rms.loadRecords();

			// Titles are compared exactly with String.equals against the names loaded by
			// loadRecords. selectedIndex must point into word, as set by the prompt paths.
			for (int s = 0; s < RecordStoreManager.recordNames.length; s++) {
				if (RecordStoreManager.recordNames[s].equals(word[selectedIndex])) {
					match = true;
					break;
				}
				match = false;
			}
			if (match) {
				screen.midlet.display.setCurrent(sameRecord, this);
				System.out.println("same value");
			} else {
				String title = word[selectedIndex];
				String text = meaning[selectedIndex];
				try {
					rms.recordStore = RecordStore.openRecordStore(rms.recordStoreName, true);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(stream);
					// Each record holds the title and then the meaning, both written with writeUTF
					// into one byte array. A string over 65535 encoded bytes throws, and the error
					// alert is shown instead.
					out.writeUTF(title);
					out.writeUTF(text);
					out.flush();
					byte[] data = stream.toByteArray();
					rms.recordStore.addRecord(data, 0, data.length);
					stream.reset();
					stream.close();
					out.close();
					screen.midlet.display.setCurrent(added, this);
				} catch (Exception e) {
					System.out.println("Exception in saving record into RMS.");
					Alert alt = new Alert("Note", "The word could not be added to the favourites list.", null, AlertType.ERROR);
					alt.setTimeout(Alert.FOREVER);
					screen.midlet.display.setCurrent(alt, this);
				} finally {
					// The store is closed whether or not the write succeeded.
					rms.closeStore();
				}
			}
		}

		else if (mainCmd == back) {
			showAddPrompt = false;
			promptShown = false;
			selectedIndex = -1;
			select = false;
			screen.midlet.display.setCurrent(this);
		} else if (mainCmd == backToList) {
			showAddPrompt = false;
			promptShown = false;
			selectedIndex = -1;
			select = false;

			screen.midlet.display.setCurrent(this);
		}
		// Every command, Add included, ends by clearing the prompt flags and the selection, so the
		// next entry must be chosen again from scratch.
		showAddPrompt = false;
		promptShown = false;
		selectedIndex = -1;
		select = false;
	}
}
