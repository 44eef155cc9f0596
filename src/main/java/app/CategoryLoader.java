/*
 * Runs the canvas's loadCategories on the thread started by a categories-icon tap.
 */
package app;

final class CategoryLoader implements Runnable {
	private CategoryCanvas category;
	//constructor
	CategoryLoader(CategoryCanvas category)
	{
		this.category = category;
	}
	
	//call the loadcategory method
	public void run()
	{
		category.loadCategories();
	}

}
