/*
 * Swing button whose rounded variant replaces the look-and-feel background and border with its own
 * painting. The constructor switches off content filling and border painting, and paintComponent
 * then draws a filled rounded rectangle with an outline before JButton paints the text and icon on
 * top.
 */
package obvatia.ts.UI;

import obvatia.ts.newts.TSSettingsNewTS;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Button of the new-style touch screens; a rounded one paints its own rounded face, darker while
 * pressed.
 */
public class ButtonTSUI extends JButton {

	private static final long serialVersionUID = 1L;
	private static final int ARC = 16;

	private final boolean rounded;

	public ButtonTSUI(String text, boolean rounded) {
		super(text);
		this.rounded = rounded;
		setFont(TSSettingsNewTS.MENU_FONT);
		setFocusPainted(false);
		setBackground(TSSettingsNewTS.COLOR_BTN_BACKGROUND);
		setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
		if (rounded) {
			setContentAreaFilled(false);
			setBorderPainted(false);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (rounded) {
			// Painting on a copy keeps the antialiasing hint out of the text painted by super;
			// width and height minus one keep the outline inside the bounds.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color face = getModel().isPressed() ? TSSettingsNewTS.COLOR_BTN_PRESSED_BACKGROUND : getBackground();
			g2.setColor(isEnabled() ? face : face.brighter());
			g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
			g2.setColor(TSSettingsNewTS.BORDER_COLOR);
			g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
			g2.dispose();
		}
		super.paintComponent(g);
	}
}
