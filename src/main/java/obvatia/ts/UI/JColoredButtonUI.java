package obvatia.ts.UI;

import obvatia.util.ABSIconProvider;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * Rounded button showing one object of a choice list, in the object's colour.
 */
public class JColoredButtonUI extends ButtonTSUI {

	private static final long serialVersionUID = 1L;

	/**
	 * transient: not serialized with the button.
	 */
	private transient Object dataObject;

	/**
	 * @param includeIcon with a selection arrow before the text
	 */
	public JColoredButtonUI(boolean includeIcon) {
		super("", true);
		setHorizontalAlignment(SwingConstants.LEFT);
		if (includeIcon) {
			setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/ts/icons/MoveRight.gif"));
		}
	}

	public void setTextAndColor(String text, Color color) {
		setText(text);
		// A null colour keeps the current background, the default button colour at first.
		if (color != null) {
			setBackground(color);
		}
	}

	public Object getDataObject() {
		return dataObject;
	}

	public void setDataObject(Object dataObject) {
		this.dataObject = dataObject;
	}
}
