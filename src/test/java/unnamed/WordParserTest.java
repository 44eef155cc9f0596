/*
 * Parses twice to show that the second result replaces the first. The line without a bar is
 * dropped, and only the first bar splits a record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class WordParserTest {
	@Test
	public void splitsEachLineAtItsFirstBarAndReplacesTheLastResult() {
		WordParser parser = new WordParser();
		parser.parse("old|1\n");
		parser.parse("tea|a cup | or two\nno bar here\nchum|a friend");
		assertEquals(Arrays.asList("tea", "chum"), parser.names);
		assertEquals(Arrays.asList("a cup | or two", "a friend"), parser.values);
	}
}
