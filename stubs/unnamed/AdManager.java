/*
 * Every member is a static method with an empty body or a fixed return, so the class holds no
 * state, and its calls may come in any order or not at all without changing what later calls give.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the third-party ad SDK that the touch screens call: ads are off. Queries answer
 * false, 0 or null, and the rest does nothing.
 */
public final class AdManager {
	public static void showAd() {}
	public static Displayable getExitAd() { return null; }
	public static void showExitAd(Displayable ad) {}
	public static void openExtraItem() {}

	public static boolean isEnabled() { return false; }
	public static boolean isActive() { return false; }
	public static boolean hasExtraItem() { return false; }
	public static boolean hasStepItem() { return false; }
	public static boolean hasTopAd() { return false; }
	public static boolean hasBottomAd() { return false; }
	public static boolean hasTopBanner() { return false; }
	public static boolean hasBottomBanner() { return false; }
	public static boolean isTopSelected() { return false; }
	public static boolean isBottomSelected() { return false; }
	public static boolean isTopShown() { return false; }
	public static boolean isBottomShown() { return false; }
	public static boolean isTopBannerPressed() { return false; }
	public static boolean isBottomBannerPressed() { return false; }

	public static int getTopWidth() { return 0; }
	public static int getTopHeight() { return 0; }
	public static int getBottomWidth() { return 0; }
	public static int getBottomHeight() { return 0; }
	public static int getTopBannerWidth() { return 0; }
	public static int getTopBannerHeight() { return 0; }
	public static int getBottomBannerWidth() { return 0; }
	public static int getBottomBannerHeight() { return 0; }
	public static int getRefreshInterval() { return 0; }
	public static int getRotationTicks() { return 0; }

	public static void layout(int width, int height, int top, int bottom) {}
	public static void setLayout(int width, int height, int top, int bottom) {}
	public static void setScreenBounds(int width, int height, int top, int bottom) {}
	public static void setTopSize(int width, int height) {}
	public static void setBottomSize(int width, int height) {}
	public static void setTopBannerSize(int width, int height) {}
	public static void setBottomBannerSize(int width, int height) {}
	public static void setTopActive(boolean on) {}
	public static void setBottomActive(boolean on) {}
	public static void setTopShown(boolean on) {}
	public static void setBottomShown(boolean on) {}
	public static void setTopBannerPressed(boolean on) {}
	public static void setBottomBannerPressed(boolean on) {}
	public static void setRefreshing(boolean on) {}
	public static void setRotating(boolean on) {}

	public static void drawTop(Graphics g) {}
	public static void drawBottom(Graphics g) {}
	public static void drawTopBanner(Graphics g) {}
	public static void drawBottomBanner(Graphics g) {}
	public static void paintTop(Graphics g) {}
	public static void paintBottom(Graphics g) {}

	public static void openTop() {}
	public static void openBottom() {}
	public static void openTopBanner() {}
	public static void openBottomBanner() {}
	public static void dismissTop() {}
	public static void dismissBottom() {}
}
