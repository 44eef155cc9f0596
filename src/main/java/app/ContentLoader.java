/*
 * Runnable that runs the given screen's loadCategories on its own thread.
 */
package app;

final class ContentLoader implements Runnable {
	private CategoryScreen screen;
	ContentLoader(final CategoryScreen s) {
		screen = s;
	}
	public final void run() {
		screen.loadCategories();
	}
}
