/*
 * Checks the splash, the main menu of four entries and Help, with no service running. The MIDlet
 * starts once for the class, and atMainMenu checks before each test that the first entry is
 * selected, so every test must leave the selection at 0 with the menu current.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start, and the main menu's entries that need no web service. */
public class MainMenuTest {
	private static GameCanvas menu;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start(false);
	}

	@Before
	public void atMainMenu() throws Exception {
		menu = Phone.await(GameCanvas.class);
		assertEquals(0, menu.board.selectedIndex);
	}

	@Test
	public void splashThenMenuOfFourEntries() throws Exception {
		assertTrue(Phone.firstScreen instanceof SplashCanvas);
		assertEquals(4, Assets.boardImages.length);
		// Paints the menu once to fill Phone.images: the selected entry draws from selectedImages,
		// the others from unselectedImages.
		Phone.shown();
		assertTrue(Phone.images.contains(Images.selectedImages[0]));
		assertFalse(Phone.images.contains(Images.unselectedImages[0]));
		Phone.keys(Phone.DOWN);
		Phone.shown();
		assertTrue(Phone.images.contains(Images.selectedImages[1]));
		assertTrue(Phone.images.contains(Images.unselectedImages[0]));
		Phone.keys(Phone.DOWN, Phone.DOWN);
		assertEquals(3, menu.board.selectedIndex);
		// From entry 3, the last, Down wraps back to 0.
		Phone.keys(Phone.DOWN);
		assertEquals(0, menu.board.selectedIndex);
	}

	@Test
	public void helpScrollsAndGoesBack() throws Exception {
		// Two Downs and Fire open entry 2, Help.
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Phone.await(HelpCanvas.class);
		assertTrue(Phone.shown().contains("Help"));
		assertTrue(Phone.shown().contains("1.Click the 'Slang Word' button"));
		assertEquals(0, HelpText.scrollY);
		// Key 8 scrolls the help text down 25 px a press.
		Phone.keys(Canvas.KEY_NUM8);
		assertEquals(25, HelpText.scrollY);
		Phone.keys(Phone.RIGHT_SOFT);
		// Right soft returns to the same menu object, not a new one.
		assertSame(menu, Phone.await(GameCanvas.class));
	}

	@Test
	public void tapOpensTheEntryUnderIt() throws Exception {
		// Tapping 10 px below the top of the third entry's image opens Help, as entry 2 does by
		// keys.
		Phone.tap(Assets.boardImages[2], 0);
		Phone.await(HelpCanvas.class);
		assertTrue(Phone.shown().contains("Help"));
		Phone.keys(Phone.RIGHT_SOFT);
		assertSame(menu, Phone.await(GameCanvas.class));
	}

	@Test
	public void secondEntryLeavesTheMenuUsable() throws Exception {
		Phone.keys(Phone.DOWN, Phone.FIRE);
		// Fire on entry 1 leaves the menu current, and Down still moves from there.
		assertSame(menu, Phone.current());
		Phone.keys(Phone.DOWN);
		assertEquals(2, menu.board.selectedIndex);
		// Two Ups bring the selection back to 0 for the next test's check.
		Phone.keys(Phone.UP, Phone.UP);
	}
}
