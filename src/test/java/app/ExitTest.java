/*
 * Starts without the service, goes up from the first menu entry, which wraps round to Exit, then
 * fires it and checks that the emulator has let the MIDlet go.
 */
package app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit, the last entry of the main menu, ends the MIDlet. */
public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.start(false);
		Phone.keys(Phone.UP);
		Phone.display().keyPressed(Phone.FIRE);
		// Polls in 50 ms steps for at most 5 s.
		for (long end = System.currentTimeMillis() + 5000; MIDletBridge.getMIDletContext(Phone.midlet) != null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertNull(MIDletBridge.getMIDletContext(Phone.midlet));
		assertTrue(MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
