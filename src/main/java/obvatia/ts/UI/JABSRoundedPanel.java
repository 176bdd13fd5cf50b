/*
 * Panel that paints its own rounded, gradient-filled background; changing either colour repaints
 * it.
 */
package obvatia.ts.UI;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel with rounded corners, filled with a vertical gradient from colour 1 to colour 2.
 */
public class JABSRoundedPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final int ARC = 20;

	private Color color1 = TSSettingsUI.COLOR_BACKGROUND;
	private Color color2 = TSSettingsUI.COLOR_BACKGROUND;

	public JABSRoundedPanel() {
		// Not opaque, so the corners outside the rounded shape show the parent, and
		// super.paintComponent does not fill the background over the gradient.
		setOpaque(false);
	}

	public void setColor1(Color color1) {
		this.color1 = color1;
		repaint();
	}

	public void setColor2(Color color2) {
		this.color2 = color2;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// With both colours left at their default the gradient is a flat fill.
		g2.setPaint(new GradientPaint(0, 0, color1, 0, getHeight(), color2));
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
		g2.dispose();
		super.paintComponent(g);
	}
}
