/*
 * Carries a category index or typed word into runSearch on a new thread; a negative index selects
 * the word search.
 */
package app;

final class SearchRunnable implements Runnable {
	private CategoryCanvas owner;
	private final int categoryIndex; 
	private final String searchText;

	SearchRunnable (CategoryCanvas owner,final int categoryIndex,final String searchText) 
	{
		this.owner = owner;
		this.categoryIndex = categoryIndex;
		this.searchText = searchText;		
	}	
	
	public void run() 
	{
		CategoryCanvas.runSearch(owner, categoryIndex, searchText);
	}
	
}
