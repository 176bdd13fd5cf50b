/*
 * Lays the label in the centre of a border-layout panel, between two transparent side panels; the
 * font and foreground set on the panel are passed on to the label, so the bar is styled through
 * the panel while the panel paints the band.
 */
package obvatia.swing;

import obvatia.util.ABSStyleProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Title bar of a form: white text on a coloured band, with panels on its left and right for
 * extra components.
 */
public class JABSFaddingLabel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JLabel label = new JLabel();
	private final JPanel westPanel = new JPanel(new BorderLayout());
	private final JPanel eastPanel = new JPanel(new BorderLayout());

	public JABSFaddingLabel() {
		this("", UIManager.getFont("FaddingLabel.font"));
	}

	public JABSFaddingLabel(String title) {
		this(title, UIManager.getFont("FaddingLabel.font"));
	}

	public JABSFaddingLabel(String title, Font font) {
		super(new BorderLayout());
		label.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 0));
		// Transparent side panels let the band show behind the components added to them.
		westPanel.setOpaque(false);
		eastPanel.setOpaque(false);
		add(westPanel, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
		add(eastPanel, BorderLayout.EAST);
		setBackground(ABSStyleProperties.freshBlue);
		setForeground(Color.white);
		// UIManager gives null when the look and feel has no FaddingLabel.font, and the inherited
		// font then stays.
		if (font != null) {
			setFont(font);
		}
		setText(title);
	}

	public void setText(String text) {
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// The label is still null while the JPanel constructor installs its defaults through these
		// setters.
		if (label != null) {
			label.setFont(font);
		}
	}

	@Override
	public void setForeground(Color color) {
		super.setForeground(color);
		if (label != null) {
			label.setForeground(color);
		}
	}

	public JPanel getWestPanel() {
		return westPanel;
	}

	public JPanel getEastPanel() {
		return eastPanel;
	}
}
