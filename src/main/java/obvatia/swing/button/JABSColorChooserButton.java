/*
 * Keeps a Color as the button background and, on click, lets the user pick another through
 * JColorChooser, telling each registered adapter afterwards; colours also pass in and out as
 * hexadecimal text.
 */
package obvatia.swing.button;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JColorChooser;

/**
 * Button that shows a colour and lets the user choose another one.
 */
public class JABSColorChooserButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private final transient List<ChangeColorAdapter> listeners = new ArrayList<>();
	private Color color;

	public JABSColorChooserButton(boolean toolBarButton, Component parent) {
		this(toolBarButton, Color.white, parent);
	}

	public JABSColorChooserButton(boolean toolBarButton, Color color, Component parent) {
		super(toolBarButton);
		setColor(color);
		addActionListener(e -> {
			// The dialog returns null on cancel, so the colour stays and no listener is told.
			Color chosen = JColorChooser.showDialog(parent, getToolTipText(), getColor());
			if (chosen != null) {
				setColor(chosen);
				listeners.forEach(ChangeColorAdapter::colorChanged);
			}
		});
	}

	public void addChangeColorListener(ChangeColorAdapter listener) {
		listeners.add(listener);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
		setBackground(color);
	}

	/** The colour as RRGGBB in hexadecimal. */
	public String getHexadecimalColor() {
		// getRGB carries alpha in the top byte and the mask keeps only RGB, so (255, 128, 0) gives
		// "FF8000".
		return color == null ? null : String.format("%06X", color.getRGB() & 0xFFFFFF);
	}

	public void setHexadecimalColor(String hexadecimalColor) {
		if (hexadecimalColor == null || hexadecimalColor.isBlank()) {
			setColor(Color.white);
		} else {
			// A leading # is dropped: "#FF8000" parses to 0xFF8000, an opaque (255, 128, 0);
			// non-hexadecimal text makes parseInt throw.
			setColor(new Color(Integer.parseInt(hexadecimalColor.replace("#", "").trim(), 16)));
		}
	}
}
