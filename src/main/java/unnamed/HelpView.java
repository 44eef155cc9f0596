package unnamed;

/**
 * The program's client of the Slangs service. The endpoint is the stub's own address unless the
 * system property "slangs.endpoint" names another one.
 */
public final class HelpView {
	private final SlangsServiceStub service = new SlangsServiceStub();

	public HelpView() {
		String endpoint = System.getProperty("slangs.endpoint");
		if (endpoint != null) {
			service._setProperty("javax.xml.rpc.service.endpoint.address", endpoint);
		}
	}

	/** The category answer: one "name|id" record a line. */
	public String getCategories() {
		return service.getCategory();
	}

	/** The words of a category: one "word|meaning" record a line. */
	public String lookup(Integer catId) {
		return service.getWordMeaningCatWise(catId);
	}

	/** The words that contain the text: one "word|meaning" record a line. */
	public String lookup(String word) {
		return service.searchWord(word);
	}
}
