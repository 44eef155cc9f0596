/*
 * A client stub that calls three SOAP operations of a remote slang-dictionary service through the
 * J2ME web services API. Each public call builds an Operation from static request and response
 * element descriptors, copies every stored property onto it, sets its SOAP action and invokes it.
 * It returns the first entry of the result array as a String. A JAXRPCException that wraps a
 * RemoteException is unwrapped, and every throwable leaves through rethrow unchecked.
 */
package unnamed;

import java.rmi.RemoteException;

import javax.microedition.xml.rpc.ComplexType;
import javax.microedition.xml.rpc.Element;
import javax.microedition.xml.rpc.Operation;
import javax.microedition.xml.rpc.Type;
import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

public final class SlangsServiceStub implements SlangService, Stub {
	/**
	 * Parallel arrays: the name at index i pairs with the value at index i, and _setProperty
	 * always grows both together so their lengths stay equal.
	 */
	private String[] propertyNames = { "javax.xml.rpc.service.endpoint.address" };

	private Object[] propertyValues = { 
			"http://soap-service.example/myslang/Slangs.svc" };

	private static QName getCategoryQName = new QName("http://tempuri.org/",
			"GetCategory");

	private static QName getCategoryResponseQName = new QName(
			"http://tempuri.org/", "GetCategoryResponse");

	private static QName getCategoryResultQName = new QName(
			"http://tempuri.org/", "GetCategoryResult");

	private static QName getWordMeaningCatWiseQName = new QName(
			"http://tempuri.org/", "GetWordMeaningCatWise");

	private static QName getWordMeaningCatWiseResponseQName = new QName(
			"http://tempuri.org/", "GetWordMeaningCatWiseResponse");

	private static QName getWordMeaningCatWiseResultQName = new QName(
			"http://tempuri.org/", "GetWordMeaningCatWiseResult");

	private static QName searchWordQName = new QName("http://tempuri.org/",
			"SearchWord");

	private static QName searchWordResponseQName = new QName(
			"http://tempuri.org/", "SearchWordResponse");

	private static QName searchWordResultQName = new QName(
			"http://tempuri.org/", "SearchWordResult");

	private static QName catIdQName = new QName("http://tempuri.org/", "catId");

	private static QName wordQName = new QName("http://tempuri.org/", "word");

	/**
	 * Scans the names linearly and overwrites the value of the first match. Otherwise it grows
	 * both arrays by one and stores the pair in the new last slot. For example, setting a username
	 * on a fresh stub makes both arrays length 2 with the pair at index 1, so names never repeat.
	 */
	public final void _setProperty(String name, Object value) {
		int size = this.propertyNames.length;
		int length;
		for (int i = 0;; i++) {
			if (i >= size) {
				String[] propertyNames = new String[size + 1];
				System.arraycopy(this.propertyNames, 0, propertyNames, 0, size);
				this.propertyNames = propertyNames;
				Object[] propertyValues = new Object[size + 1];
				System.arraycopy(this.propertyValues, 0, propertyValues, 0,
						size);
				this.propertyValues = propertyValues;
				// Taken after the growth, so length - 1 below is the new empty slot.
				length = this.propertyNames.length;
				break;
			}
			if (this.propertyNames[i].equals(name)) {
				this.propertyValues[i] = value;
				return;
			}
		}

		this.propertyNames[length - 1] = name;
		this.propertyValues[length - 1] = value;
	}

	/**
	 * Returns the stored value when the name is present. The endpoint address, username and
	 * password names return null when unset. Session maintenance reports false, and any other
	 * unknown name throws JAXRPCException.
	 */
	public final Object _getProperty(String name) {
		int length = this.propertyNames.length;
		int i = 0;

		while (true) {
			if (i >= length) {
				if ((!"javax.xml.rpc.service.endpoint.address".equals(name))
						&& (!"javax.xml.rpc.security.auth.username".equals(name))
						&& (!"javax.xml.rpc.security.auth.password".equals(name))) {
					if ("javax.xml.rpc.session.maintain".equals(name)) {
						return new Boolean(false);
					}

					throw new JAXRPCException("Stub does not recognize property: " + name);
				}

				return null;
			}

			if (this.propertyNames[i].equals(name)) {
				return this.propertyValues[i];
			}

			i++;
		}
	}

	/**
	 * Copies every stored pair onto the operation as strings. A value stored as null makes
	 * toString throw NullPointerException on the next call.
	 */
	private void configureOperation(Operation oper) {
		int len = this.propertyNames.length;

		int i = 0;

		while (true) {
			if (i >= len) {
				return;
			}
			oper
					.setProperty(this.propertyNames[i],
							this.propertyValues[i].toString());
			i++;
		}
	}

	public final String getCategory() {
		try {
			// Empty because the request element declares no child elements.
			Object[] arguments = new Object[0];
			Operation oper = Operation.newInstance(getCategoryQName,
					getCategoryElement, getCategoryResponseElement);
			configureOperation(oper);
			// Set after configureOperation so this action wins over any stored property of the
			// same name.
			oper.setProperty("javax.xml.rpc.soap.http.soapaction.uri",
					"http://tempuri.org/ISlangs/GetCategory");
			Object result;
			try {
				result = oper.invoke(arguments);
			} catch (JAXRPCException e) {
				// Surfaces the transport's RemoteException itself rather than the wrapper.
				Throwable cause = e.getLinkedCause();
				if (cause instanceof RemoteException) {
					throw (RemoteException) cause;
				}

				throw e;
			}
			// The result array follows the response element's children, so index 0 is the single
			// result element. That element allows zero occurrences and nil, so the string may be
			// null.
			return (String) ((Object[]) result)[0];
		} catch (Throwable thrown) {
			// rethrow never returns; the throw only tells the compiler this branch ends. T is
			// inferred as RuntimeException here, so checked exceptions escape undeclared.
			throw rethrow(thrown);
		}
	}

	public final String getWordMeaningCatWise(Integer catId) {
		try {
			Object[] arguments = new Object[1];
			// Matches the single catId child of the request element, declared as INT and not
			// nillable.
			arguments[0] = catId;
			Operation oper = Operation.newInstance(
					getWordMeaningCatWiseQName, getWordMeaningCatWiseElement,
					getWordMeaningCatWiseResponseElement);
			configureOperation(oper);
			oper.setProperty("javax.xml.rpc.soap.http.soapaction.uri",
					"http://tempuri.org/ISlangs/GetWordMeaningCatWise");
			Object result;
			try {
				result = oper.invoke(arguments);
			} catch (JAXRPCException e) {
				Throwable cause = e.getLinkedCause();
				if (cause instanceof RemoteException) {
					throw (RemoteException) cause;
				}

				throw e;
			}
			return (String) ((Object[]) result)[0];
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public final String searchWord(String word) {
		try {
			Object[] arguments = new Object[1];
			// Matches the single word child, a nillable STRING.
			arguments[0] = word;
			Operation oper = Operation.newInstance(searchWordQName,
					searchWordElement, searchWordResponseElement);
			configureOperation(oper);
			oper.setProperty("javax.xml.rpc.soap.http.soapaction.uri",
					"http://tempuri.org/ISlangs/SearchWord");
			Object result;
			try {
				result = oper.invoke(arguments);
			} catch (JAXRPCException e) {
				Throwable cause = e.getLinkedCause();
				if (cause instanceof RemoteException) {
					throw (RemoteException) cause;
				}

				throw e;
			}
			return (String) ((Object[]) result)[0];
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so it succeeds for any throwable type.
		throw (T) thrown;
	}

	/**
	 * Shared by all stub instances and built once by the static initializer below, before any call
	 * can use them.
	 */
	private static Element getCategoryElement;

	private static Element getCategoryResponseElement;

	private static Element getWordMeaningCatWiseElement;

	private static Element getWordMeaningCatWiseResponseElement;

	private static Element searchWordElement;

	private static Element searchWordResponseElement;

	static {
		// Static initializers run in textual order, so the QName fields declared above are already
		// set when this block uses them.
		ComplexType categoryType = new ComplexType();
		// GetCategory takes no parameters, so its request type has no elements.
		categoryType.elements = new Element[0];
		getCategoryElement = new Element(getCategoryQName, categoryType);
		ComplexType categoryResponseType = new ComplexType();
		// Arguments are min occurs 0, max occurs 1 and nillable true, so the response may omit the
		// result or send nil.
		Element categoryResultElement = new Element(getCategoryResultQName, Type.STRING, 0, 1, true);
		categoryResponseType.elements = new Element[] { categoryResultElement };
		getCategoryResponseElement = new Element(getCategoryResponseQName,
				categoryResponseType);
		ComplexType wordMeaningType = new ComplexType();
		Element catIdElement = new Element(catIdQName, Type.INT, 0, 1, false);
		wordMeaningType.elements = new Element[] { catIdElement };
		getWordMeaningCatWiseElement = new Element(getWordMeaningCatWiseQName,
				wordMeaningType);
		ComplexType wordMeaningResponseType = new ComplexType();
		Element wordMeaningResultElement = new Element(getWordMeaningCatWiseResultQName, Type.STRING, 0,
				1, true);
		wordMeaningResponseType.elements = new Element[] { wordMeaningResultElement };
		getWordMeaningCatWiseResponseElement = new Element(
				getWordMeaningCatWiseResponseQName, wordMeaningResponseType);
		ComplexType searchType = new ComplexType();
		// Request wrappers carry one child each, named as the service expects.
		Element wordElement = new Element(wordQName, Type.STRING, 0, 1, true);
		searchType.elements = new Element[] { wordElement };
		searchWordElement = new Element(searchWordQName, searchType);
		ComplexType searchResponseType = new ComplexType();
		Element searchResultElement = new Element(searchWordResultQName, Type.STRING, 0, 1, true);
		searchResponseType.elements = new Element[] { searchResultElement };
		searchWordResponseElement = new Element(searchWordResponseQName,
				searchResponseType);
	}
}
