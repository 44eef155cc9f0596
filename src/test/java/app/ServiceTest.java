package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import service.SlangsServer;

/** The jobs that fetch from the Slangs web service (its stand-in runs on this machine). */
public class ServiceTest {
	/**
	 * The title, then the six categories in the order they first appear in the data file, then the
	 * soft-key labels.
	 */
	private static final List<String> CATEGORIES = Arrays.asList("Categories", "Food", "Money", "People",
			"Feelings", "Talk", "Places", "Option", "Select", "Back");

	@BeforeClass
	public static void start() throws Exception {
		Phone.start(true);
	}

	@Before
	public void atMainMenu() throws Exception {
		Phone.await(GameCanvas.class);
	}

	private static CategoryScreen openCategories() throws Exception {
		Phone.keys(Phone.FIRE);
		CategoryScreen screen = Phone.await(CategoryScreen.class);
		assertEquals(CATEGORIES, Phone.shown().subList(0, CATEGORIES.size()));
		return screen;
	}

	/** Option menu, Search, then OK on the form with this text. */
	private static void search(String text) throws Exception {
		// Left soft opens the Option menu, whose third entry is Search. The text is set straight
		// on the form's first field, and OK sends it.
		Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Form form = Phone.await(Form.class);
		((TextField) form.get(0)).setString(text);
		Phone.command("OK");
	}

	/** Serves this data from now on, on the same address. */
	private static void serve(String dataFile) throws Exception {
		// The new server takes the old port, so the endpoint set at start still reaches it. With
		// null, nothing listens there at all.
		int port = Phone.service.port();
		Phone.service.stop();
		Phone.service = dataFile == null ? null : new SlangsServer(port, dataFile);
	}

	private static void backToMainMenu() throws Exception {
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(GameCanvas.class);
	}

	@Test
	public void browseCategories() throws Exception {
		openCategories();
		backToMainMenu();
	}

	@Test
	public void wordsOfACategory() throws Exception {
		CategoryScreen categories = openCategories();
		// Four Downs select the fifth category, Talk.
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Phone.await(WordCanvas.class);
		// On the list, "To talk at length and say little." shows as its first 17 characters plus
		// "....."; once selected with two Downs, it shows whole.
		assertEquals(Arrays.asList("Talk", "chinwag", "A long chat.", "natter", "To talk idly.", "waffle",
				"To talk at length.....", "Select", "Back"), Phone.shown());
		Phone.keys(Phone.DOWN, Phone.DOWN);
		assertTrue(Phone.shown().contains("To talk at length and say little."));
		Phone.keys(Phone.RIGHT_SOFT);
		assertEquals(categories, Phone.await(CategoryScreen.class));
		backToMainMenu();
	}

	@Test
	public void searchAWord() throws Exception {
		openCategories();
		search("na");
		Phone.await(WordCanvas.class);
		assertEquals(Arrays.asList("Found", "knackered", "Very tired.", "natter", "To talk idly.", "Back"),
				Phone.shown());
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(CategoryScreen.class);

		// Laid out again on the canvas's full height, two words fit and are centred; down past the
		// last one wraps to the first with the list where it was.
		search("na");
		Phone.await(WordCanvas.class);
		Phone.shown();
		int top = Phone.drawnAt.get("knackered");
		Phone.keys(Phone.DOWN, Phone.DOWN);
		Phone.shown();
		assertEquals(top, (int) Phone.drawnAt.get("knackered"));
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(CategoryScreen.class);
		backToMainMenu();
	}

	@Test
	public void searchNeedsAWordAndMayFindNone() throws Exception {
		openCategories();
		// An empty text and a text of spaces each get their own alert. A search that finds
		// nothing, such as zzz, shows "No Record Found".
		search("");
		assertEquals("Please enter a word for search", Phone.alert());
		Phone.command("OK");
		search("   ");
		assertEquals("You don't have enter any word for search, Please enter any word.", Phone.alert());
		Phone.command("OK");
		search("zzz");
		Phone.await(WordCanvas.class);
		assertEquals(Arrays.asList("Found", "No Record Found", "Back"), Phone.shown());
		Phone.keys(Phone.RIGHT_SOFT);
		Phone.await(CategoryScreen.class);
		backToMainMenu();
	}

	@Test
	public void refreshLoadsTheCategoriesAgain() throws Exception {
		openCategories();
		// A temporary copy of the data file with one extra row, a category 7 named Weather.
		File more = File.createTempFile("slangs", ".txt");
		Files.write(more.toPath(), (new String(Files.readAllBytes(Paths.get("stubs/service/slangs.txt")), "UTF-8")
				+ "7|Weather|parky|Rather cold.\n").getBytes("UTF-8"));
		try {
			serve(more.getPath());
			// Option menu, Down to its second entry, Refresh. The loop polls for up to 5 s, as the
			// new list is painted only once the fetch is done.
			Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
			for (long end = System.currentTimeMillis() + 5000; !Phone.shown().contains("Weather")
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(100);
			}
			assertTrue(Phone.shown().contains("Weather"));
		} finally {
			// Puts the standard data back even when the check fails, so the other tests still see
			// six categories.
			serve("stubs/service/slangs.txt");
			more.delete();
		}
		backToMainMenu();
	}

	@Test
	public void serviceDownIsServerBusy() throws Exception {
		int port = Phone.service.port();
		// Stops the server and starts none, so the fetch for the first entry cannot connect.
		serve(null);
		try {
			Phone.keys(Phone.FIRE);
			// A failed fetch shows Server Busy!, and OK returns to the menu with entry 0 still
			// selected, so Down gives 1.
			assertEquals("Server Busy!", Phone.alert());
			Phone.command("OK");
			GameCanvas menu = Phone.await(GameCanvas.class);
			Phone.keys(Phone.DOWN);
			assertEquals(1, menu.board.selectedIndex);
			Phone.keys(Phone.UP);
		} finally {
			Phone.service = new SlangsServer(port, "stubs/service/slangs.txt");
		}
	}
}
