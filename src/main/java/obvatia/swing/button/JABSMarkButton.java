package obvatia.swing.button;

/**
 * Button that marks or unmarks rows of a grid; see JABSMarkButtonFactory.
 */
public class JABSMarkButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	protected JABSMarkButton(String key, String iconName) {
		// Mark buttons are always tool bar buttons, so the tool bar text setting applies.
		super(true, key, iconName);
	}
}
