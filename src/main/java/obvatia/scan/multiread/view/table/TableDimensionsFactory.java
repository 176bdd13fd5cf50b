package obvatia.scan.multiread.view.table;

import java.awt.Font;
import java.awt.Toolkit;
import java.util.List;

/**
 * Row height, font and column widths of the multi-read tables, scaled to the screen height (a
 * 1080 pixel screen gives the base sizes).
 */
public final class TableDimensionsFactory {

	/**
	 * Computed once, when the class loads, so a later change of screen size is not followed. The
	 * 0.6 floor keeps small screens readable: a 600 pixel screen gives 0.6 rather than 0.56.
	 */
	private static final TableDimensions DIMENSIONS = new TableDimensions(
			Math.max(0.6f, Toolkit.getDefaultToolkit().getScreenSize().height / 1080f));

	private TableDimensionsFactory() {
	}

	public static TableDimensions getTableDimensions() {
		return DIMENSIONS;
	}

	/** The sizes for one screen scale. */
	public static final class TableDimensions {

		private final float scale;

		private TableDimensions(float scale) {
			this.scale = scale;
		}

		public int getRowHeight() {
			return Math.round(32 * scale);
		}

		public Font getDefaultFont() {
			return new Font("Arial", Font.PLAIN, Math.round(18 * scale));
		}

		/** Widths of the columns in their order: code, description, size, quantities. */
		public List<Integer> getColumnSizes() {
			// Each width is rounded on its own: at scale 0.75 the description column is 263 (262.5
			// rounded up).
			return List.of(Math.round(150 * scale), Math.round(350 * scale), Math.round(120 * scale),
					Math.round(100 * scale), Math.round(100 * scale), Math.round(100 * scale),
					Math.round(100 * scale), Math.round(100 * scale), Math.round(100 * scale));
		}
	}
}
