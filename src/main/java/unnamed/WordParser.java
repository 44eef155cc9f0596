package unnamed;

import java.util.Vector;

/**
 * Splits a service answer into two parallel lists: one record a line, the name before the first
 * '|' and the value after it. Each parse replaces the previous result.
 */
public final class WordParser {
	public Vector names = new Vector();
	public Vector values = new Vector();

	public void parse(String answer) {
		names = new Vector();
		values = new Vector();
		int start = 0;
		while (start < answer.length()) {
			int end = answer.indexOf('\n', start);
			if (end < 0) {
				end = answer.length();
			}
			String record = answer.substring(start, end);
			int bar = record.indexOf('|');
			if (bar >= 0) {
				names.addElement(record.substring(0, bar));
				values.addElement(record.substring(bar + 1));
			}
			start = end + 1;
		}
	}
}
