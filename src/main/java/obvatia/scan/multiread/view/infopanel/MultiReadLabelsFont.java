/*
 * Builds the fonts and panel sizes of the multi-read info panels from base pixel sizes multiplied
 * by one scale factor. The factor is fixed when the object is built, so each new instance picks up
 * the current screen height.
 */
package obvatia.scan.multiread.view.infopanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

/**
 * Fonts and sizes of the multi-read info panels, scaled to the screen height (a 1080 pixel screen
 * gives the base sizes).
 */
public class MultiReadLabelsFont {

	/**
	 * Example: a 720 pixel high screen gives 0.667, a 600 pixel screen gives 0.556 and is raised
	 * to the floor of 0.6, and a 1440 pixel screen gives 1.333, since there is no upper limit.
	 */
	private final float scale = Math.max(0.6f, Toolkit.getDefaultToolkit().getScreenSize().height / 1080f);

	private Font font(int style, int size) {
		// Example: base 48 at scale 0.6 gives 28.8, rounded to 29.
		return new Font("Arial", style, Math.round(size * scale));
	}

	public Font getTagsScannedLabelFont() {
		return font(Font.PLAIN, 24);
	}

	public Font getTagsScannedValueLabelFont() {
		return font(Font.BOLD, 48);
	}

	public Font getVitualTagsScannedLabelFont() {
		return font(Font.PLAIN, 18);
	}

	public Font getreaderStatusFont() {
		return font(Font.BOLD, 24);
	}

	public Font getStackCheckProcessInfoLabelFontFont() {
		return font(Font.PLAIN, 22);
	}

	public Dimension getReaderScanInfoPanelDimension() {
		return new Dimension(Math.round(420 * scale), Math.round(160 * scale));
	}

	public Dimension getProcessScanInfoStackCheckPanelPreferredDimension() {
		return new Dimension(Math.round(420 * scale), Math.round(360 * scale));
	}
}
