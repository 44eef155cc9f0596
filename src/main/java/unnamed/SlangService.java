package unnamed;

/**
 * The operations of the Slangs web service; SlangsServiceStub is its SOAP client.
 */
public interface SlangService {
	String getCategory();

	String getWordMeaningCatWise(Integer catId);

	String searchWord(String word);
}
