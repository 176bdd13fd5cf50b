package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel of a screen: it carries the screen's dialog info, which its server calls pass on.
 */
public class JABSPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is transient, so the info is not serialized with the panel and is null after
	 * deserialization.
	 */
	private final transient DTODialogInfo dialogInfo;

	/**
	 * Without a layout the panel keeps JPanel's default FlowLayout.
	 */
	public JABSPanel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public JABSPanel(DTODialogInfo dialogInfo, LayoutManager layout) {
		super(layout);
		this.dialogInfo = dialogInfo;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
