package app;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import service.SlangsServer;

/**
 * Runs app.StartMidlet in MicroEmulator with no window, as the phone would, and works it from
 * outside: keys and commands go through the emulator's display, and what a screen shows is read
 * from the strings it paints.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static StartMidlet midlet;
	/** The first screen the MIDlet showed. */
	static Displayable firstScreen;
	static SlangsServer service;

	/** Starts the service stand-in (when asked), then the MIDlet, and waits for the main menu. */
	static void start(boolean withService) throws Exception {
		String endpoint = "http://localhost:1/myslang/Slangs.svc";
		if (withService) {
			service = new SlangsServer(0, "stubs/service/slangs.txt");
			endpoint = "http://localhost:" + service.port() + "/myslang/Slangs.svc";
		}
		System.setProperty("slangs.endpoint", endpoint);
		Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
				"--appclassloader", "system", "app.StartMidlet"});
		for (long end = System.currentTimeMillis() + 10000; midlet == null; Thread.sleep(50)) {
			MIDlet current = MIDletBridge.getCurrentMIDlet();
			if (current instanceof StartMidlet) {
				midlet = (StartMidlet) current;
			} else if (System.currentTimeMillis() > end) {
				fail("the MIDlet did not start");
			}
		}
		firstScreen = await(Displayable.class);
		await(GameCanvas.class);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until a screen of this type is the current one, and returns it. */
	static <T> T await(Class<T> type) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			Displayable d = current();
			if (type.isInstance(d)) {
				return type.cast(d);
			}
		}
		fail("expected " + type.getSimpleName() + " but the screen is " + current());
		return null;
	}

	/** Presses the keys, one after the other, each handled before the next. */
	static void keys(int... codes) throws InterruptedException {
		for (int code : codes) {
			display().keyPressed(code);
			settle();
		}
	}

	/** Waits until the emulator's event thread has handled what is queued. */
	static void settle() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(5, TimeUnit.SECONDS);
		Thread.sleep(50);
	}

	/** Chooses the command of this label on the current screen (an alert or a form). */
	static void command(String label) throws InterruptedException {
		Vector commands = display().getCurrentUI().getCommandsUI();
		String labels = "";
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			labels += " " + c.getLabel();
			if (c.getLabel().equals(label)) {
				display().commandAction(c, current());
				settle();
				return;
			}
		}
		fail("no command " + label + " on " + current() + ", only" + labels);
	}

	/**
	 * Presses the pointer 10 px below the top of this string or image on the current canvas, lets
	 * the canvas paint, drags it dy px down (none when 0) and lets go.
	 */
	static void tap(Object drawn, int dy) throws InterruptedException {
		shown();
		int y = drawnAt.get(drawn) + 10;
		display().pointerPressed(120, y);
		settle();
		shown();
		if (dy != 0) {
			display().pointerDragged(120, y + dy);
		}
		display().pointerReleased(120, y + dy);
		settle();
	}

	/** Waits for an alert and returns its text. */
	static String alert() throws InterruptedException {
		return await(Alert.class).getString();
	}

	/** The images the current canvas painted in the last shown(), and the y of each string and image. */
	static final List<Image> images = new ArrayList<Image>();
	static final Map<Object, Integer> drawnAt = new HashMap<Object, Integer>();

	/** The strings the current canvas paints, in the order it draws them; check boxes as [x] and [ ]. */
	static List<String> shown() {
		final List<String> strings = new ArrayList<String>();
		images.clear();
		drawnAt.clear();
		Graphics g = new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				strings.add(s);
				drawnAt.put(s, y);
			}

			public void setColor(int rgb) {}
			public void setColor(int r, int g, int b) {}
			public void setFont(Font font) {}
			public void setClip(int x, int y, int w, int h) {}
			public void translate(int x, int y) {}
			public int getClipWidth() { return 240; }
			public int getClipHeight() { return 320; }
			public void drawImage(Image img, int x, int y, int anchor) {
				images.add(img);
				drawnAt.put(img, y);
				if (img == Images.checkBoxSelected) {
					strings.add("[x]");
				} else if (img == Images.checkBoxUnselected) {
					strings.add("[ ]");
				}
			}
			public void drawLine(int x1, int y1, int x2, int y2) {}
			public void fillRect(int x, int y, int w, int h) {}
			public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {}
		};
		Displayable d = current();
		if (d instanceof Canvas) {
			display().paint(g);
		}
		return strings;
	}
}
