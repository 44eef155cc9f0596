package app;

/**
 * Carries one lookup to showResult on a new thread; index -1 means a typed search.
 */
final class BackgroundFetcher implements Runnable {
	private CategoryScreen screen;
	private final int index;
	private final String word;

	BackgroundFetcher(CategoryScreen screen, final int index, final String word) {
		this.screen = screen;
		this.index = index;
		this.word = word;
	}

	public void run() {
		CategoryScreen.showResult(screen, index, word);
	}
}
