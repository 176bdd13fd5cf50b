package obvatia.ts.UI;

import obvatia.ts.newts.IKeyFieldNewTS;
import obvatia.ts.newts.TSSettingsNewTS;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Text field with a rounded border for the new-style touch screens. It can show a code and a
 * description (split by a bar); gaining the focus may open a keypad (see
 * JBasePopUpDialogNewTS.registerInputFields).
 */
public class JABSRoundTextField extends JTextField implements IKeyFieldNewTS {

	private static final long serialVersionUID = 1L;
	private static final int ARC = 14;

	private int splitSeparatorWidth = 1;
	private boolean keyPadAllowed = true;

	/**
	 * @param columns the width in characters
	 */
	public JABSRoundTextField(int columns) {
		super(columns);
		// Not opaque so the rounded face painted below shows, and the corners outside it stay the
		// parent's.
		setOpaque(false);
		setFont(TSSettingsNewTS.FONT_TEXT);
		// The insets keep the text clear of the rounded border.
		setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
	}

	/** A size that the screen sets wins over the width of the columns (JTextField would widen it to them). */
	@Override
	public void setPreferredSize(Dimension preferredSize) {
		setColumns(0);
		super.setPreferredSize(preferredSize);
	}

	/** The number of spaces on each side of the bar between code and description. */
	public void setSplitSeparatorWidth(int splitSeparatorWidth) {
		this.splitSeparatorWidth = splitSeparatorWidth;
	}

	/** Shows "code | description". */
	public void setText(String code, String description) {
		// A negative width counts as 0. Example: width 1, code A1, description Red gives "A1 |
		// Red"; a null part shows empty.
		String space = " ".repeat(Math.max(0, splitSeparatorWidth));
		setText((code == null ? "" : code) + space + "|" + space + (description == null ? "" : description));
	}

	public void clearField() {
		setText("");
	}

	/** Digits only. */
	@Override
	public int getKeypadType() {
		return 0;
	}

	@Override
	public boolean isKeyPadAllowed() {
		return keyPadAllowed;
	}

	@Override
	public void setKeyPadAllowed(boolean keyPadAllowed) {
		this.keyPadAllowed = keyPadAllowed;
	}

	@Override
	public void setFocused(boolean focused) {
		if (focused) {
			// Only gaining the focus requests it; losing it just restores the background.
			requestFocusInWindow();
		}
		setBackground(focused ? TSSettingsNewTS.COLOR_BTN_BACKGROUND : TSSettingsNewTS.COLOR_BACKGROUND);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// A disabled field is filled in the screen background colour whatever its own background.
		g2.setColor(isEnabled() ? getBackground() : TSSettingsNewTS.COLOR_BACKGROUND);
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
		g2.setColor(TSSettingsNewTS.BORDER_COLOR);
		g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
		g2.dispose();
		// super paints the text over the rounded face; as the field is not opaque, it does not
		// fill over it.
		super.paintComponent(g);
	}
}
