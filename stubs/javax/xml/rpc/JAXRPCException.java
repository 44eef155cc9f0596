package javax.xml.rpc;

/**
 * Stand-in for the JSR-172 runtime's exception: a failed call, with the transport failure (a
 * java.rmi.RemoteException) linked as its cause.
 */
public class JAXRPCException extends RuntimeException {
	private final Throwable linkedCause;

	public JAXRPCException(String message) {
		this(message, null);
	}

	public JAXRPCException(String message, Throwable linkedCause) {
		super(message);
		this.linkedCause = linkedCause;
	}

	public Throwable getLinkedCause() {
		return linkedCause;
	}
}
