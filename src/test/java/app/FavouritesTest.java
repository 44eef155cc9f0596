package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Favourite words, kept in the phone's record store "Wacky_Slang". */
public class FavouritesTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start(true);
	}

	/** From the main menu, opens the words of the category at this row. */
	private static void openCategory(int row) throws Exception {
		// Fire on the first menu entry opens the categories, and each Down moves one row: row 0 is
		// Food and row 1 is Money, going by the words the tests find there.
		Phone.keys(Phone.FIRE);
		Phone.await(CategoryScreen.class);
		for (int i = 0; i < row; i++) {
			Phone.keys(Phone.DOWN);
		}
		Phone.keys(Phone.FIRE);
		Phone.await(WordCanvas.class);
	}

	/** Fire on the selected word, then Add; returns the alert that follows. */
	private static String addWord() throws Exception {
		Phone.keys(Phone.FIRE);
		assertEquals("Do you want to add this word to your favourites?", Phone.alert());
		Phone.command("Add");
		String answer = Phone.alert();
		Phone.command("OK");
		// Waiting here makes sure the word list is current again before the next key is pressed.
		Phone.await(WordCanvas.class);
		return answer;
	}

	/** The check boxes the favourites list shows, top to bottom. */
	private static String boxes() {
		String boxes = "";
		for (String s : Phone.shown()) {
			// Phone.shown turns each drawn check box into "[x]" or "[ ]", so joining just those
			// gives a string such as "[x][ ][x]", one marker for each favourite.
			if (s.startsWith("[")) {
				boxes += s;
			}
		}
		return boxes;
	}

	private static void backToMainMenu() throws Exception {
		// Right soft goes back one screen at a time: from a word list or the favourites list to
		// the categories, then from the categories to the menu.
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(CategoryScreen.class);
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(GameCanvas.class);
	}

	@Test
	public void addAFavouriteOnceOnly() throws Exception {
		openCategory(0);
		// Two Downs select the third Food word, nosh. A second add of the same word is refused
		// with its own alert.
		Phone.keys(Phone.DOWN, Phone.DOWN);
		assertEquals("Word is added to the favourites list.", addWord());
		assertEquals("You are selecting same word...", addWord());
		backToMainMenu();
	}

	/** Taps on the phone's touch screen: on a word list, a drag is no tap. */
	@Test
	public void tapsAddAWordAndCheckAFavourite() throws Exception {
		openCategory(1);
		// Presses 10 px below where "dosh" is drawn. The next call drags 30 px up before the
		// release, and the word list must stay current, with no alert.
		Phone.tap("dosh", 0);
		Phone.tap("dosh", -30);
		Phone.await(WordCanvas.class);
		// This tap on the word asks to add it, as Fire does.
		Phone.tap("dosh", 0);
		assertEquals("Do you want to add this word to your favourites?", Phone.alert());
		Phone.command("Add");
		assertEquals("Word is added to the favourites list.", Phone.alert());
		Phone.command("OK");
		Phone.await(WordCanvas.class);
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(CategoryScreen.class);
		// Left soft opens the Option menu of the categories, and Fire picks its first entry, the
		// favourites list.
		Phone.keys(Phone.LEFT_SOFT, Phone.FIRE);
		Phone.await(FavouriteCanvas.class);
		// Tapping the stored word checks its box, which is the element drawn just before the word.
		Phone.tap("dosh", 0);
		List<String> shown = Phone.shown();
		assertEquals("[x]", shown.get(shown.indexOf("dosh") - 1));
		// Option menu, Down to Delete, then Fire: the checked word leaves the record store, so the
		// Food-only list of listCheckSelectAllAndDelete holds whichever test runs first.
		Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
		assertFalse(Arrays.asList(RecordStoreManager.recordNames).contains("dosh"));
		backToMainMenu();
	}

	/** Adds the words of Food (one of them may be stored already) and lists them. */
	@Test
	public void listCheckSelectAllAndDelete() throws Exception {
		// Adds the three Food words in list order. The alerts are not checked, since
		// addAFavouriteOnceOnly may have stored nosh already.
		openCategory(0);
		addWord();
		Phone.keys(Phone.DOWN);
		addWord();
		Phone.keys(Phone.DOWN);
		addWord();
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(CategoryScreen.class);
		Phone.keys(Phone.LEFT_SOFT, Phone.FIRE);
		Phone.await(FavouriteCanvas.class);
		String food = Arrays.toString(new String[] {"cuppa", "grub", "nosh"});
		// The stored names must read cuppa, grub, nosh, in this order, whether or not nosh was
		// stored first.
		assertEquals(food, Arrays.toString(RecordStoreManager.recordNames));
		// Meanings longer than 17 characters are cut on the list to 17 characters plus ".....": "A
		// snack or a ligh" is 17 characters, while "Food of any kind.", exactly 17, shows whole.
		assertEquals(Arrays.asList("Favourites", "[ ]", "cuppa", "A cup of tea.", "[ ]", "grub",
				"Food of any kind.", "[ ]", "nosh", "A snack or a ligh.....", "Option", "Select", "Back"),
				Phone.shown());

		// Trace from cuppa: Fire checks cuppa, two Downs reach nosh and Fire checks it, Up reaches
		// grub, and two Fires check and uncheck it.
		Phone.keys(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.UP, Phone.FIRE, Phone.FIRE);
		assertEquals("[x][ ][x]", boxes());

		// The first entry of the Option menu reads Select All, and Deselect All once every box is
		// checked. Fire on it flips all three boxes.
		Phone.keys(Phone.LEFT_SOFT);
		assertEquals(Arrays.asList("Select All", "Delete", "Select", "Back"), Phone.shown());
		Phone.keys(Phone.FIRE);
		assertEquals("[x][x][x]", boxes());
		Phone.keys(Phone.LEFT_SOFT);
		assertEquals(Arrays.asList("Deselect All", "Delete", "Select", "Back"), Phone.shown());
		Phone.keys(Phone.FIRE);
		assertEquals("[ ][ ][ ]", boxes());

		// The cursor stayed on grub through the menu: Up goes to cuppa, which is checked, then two
		// Downs go to nosh, which is checked too.
		Phone.keys(Phone.UP, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals("[x][ ][x]", boxes());

		// Delete removes the checked cuppa and nosh from both the record store and the list,
		// leaving grub with an unchecked box.
		Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
		assertArrayEquals(new String[] {"grub"}, RecordStoreManager.recordNames);
		assertEquals(Arrays.asList("Favourites", "[ ]", "grub", "Food of any kind.", "Option", "Select", "Back"),
				Phone.shown());
		backToMainMenu();
	}
}
