package javax.xml.rpc;

/**
 * Stand-in for the JSR-172 stub interface (the web-service runtime is not served): the property
 * access a generated client stub offers.
 */
public interface Stub {
	void _setProperty(String name, Object value);

	Object _getProperty(String name);
}
