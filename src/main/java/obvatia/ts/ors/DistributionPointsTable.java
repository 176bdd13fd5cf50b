package obvatia.ts.ors;

import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.ts.newts.TableCellRendererTSnewTS;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Pieces of the distribution points table of the pack assembly shared with the other tables of
 * the application.
 */
public final class DistributionPointsTable {

	private DistributionPointsTable() {
	}

	/**
	 * Renders a to-do quantity right aligned: light red while something is still to do, light
	 * green when the line is done.
	 */
	public static class ToDoCellRenderer extends TableCellRendererTSnewTS {

		/**
		 * The alignment is always right for quantities.
		 */
		private static final long serialVersionUID = 1L;

		public ToDoCellRenderer() {
			super(SwingConstants.RIGHT);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Selected rows keep the selection colours, and values that are not numbers get no
			// colour. Zero or negative counts as done, e.g. 0 is green and 0.5 is red.
			if (!isSelected && value instanceof Number number) {
				c.setBackground(number.doubleValue() > 0 ? TSSettingsNewTS.COLOR_LIGHT_RED : TSSettingsNewTS.COLOR_LIGHT_GREEN);
			}
			return c;
		}
	}
}
