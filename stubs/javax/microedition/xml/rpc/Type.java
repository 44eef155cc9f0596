package javax.microedition.xml.rpc;

/**
 * Stand-in for the JSR-172 runtime's value types: the simple types a SOAP element carries.
 */
public class Type {
	public static final Type STRING = new Type();
	public static final Type INT = new Type();

	Type() {
	}
}
