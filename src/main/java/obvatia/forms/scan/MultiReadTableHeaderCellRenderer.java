/*
 * Renders header cells of the multi-read table with the renderer itself as the label. Each call
 * sets the text, with null shown as empty, an etched border and a font: a Japanese-capable font
 * when FontForJapanese asks for one, otherwise plain Arial at size 20.
 */
package obvatia.forms.scan;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MultiReadTableHeaderCellRenderer extends DefaultTableCellRenderer {

	/**
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int rowIndex, int vColIndex) {
		setText(value != null ? value.toString() : "");
		setFont(getLabelFont(value));

		setBorder(BorderFactory.createEtchedBorder());
		// The same instance is returned for every header cell, so text, font and border must all
		// be reset on each call.
		return this;
	}

	public Font getHeaderFont() {
		// A new Font object is built on every call.
		return new Font("Arial", Font.PLAIN, 20);
	}

	private Font getLabelFont(Object value) {

		FontForJapanese jpFont = new FontForJapanese();
		if (jpFont.shouldUseJapaneseFont(value != null ? value.toString() : "")) {
			return jpFont.getFontForJapanese();
		}

		return getHeaderFont();
	}

}
