package javax.microedition.xml.rpc;

/**
 * Stand-in for the JSR-172 runtime's structured type: a sequence of child elements, in order.
 */
public class ComplexType extends Type {
	public Element[] elements;

	public ComplexType() {
	}
}
