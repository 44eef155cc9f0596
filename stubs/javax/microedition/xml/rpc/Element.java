package javax.microedition.xml.rpc;

import javax.xml.namespace.QName;

/**
 * Stand-in for the JSR-172 runtime's element description: a named element of a type, with its
 * occurrence and nil rules.
 */
public class Element {
	public final QName name;
	public final Type type;
	public final int minOccurs;
	public final int maxOccurs;
	public final boolean isNillable;

	public Element(QName name, Type type) {
		this(name, type, 1, 1, false);
	}

	public Element(QName name, Type type, int minOccurs, int maxOccurs, boolean nillable) {
		this.name = name;
		this.type = type;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.isNillable = nillable;
	}
}
