package obvatia.scan.multiread.view.processinfopanel;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The panel of a multi-read screen that shows how far the read items were validated: the
 * percentage, and the approved and rejected numbers.
 */
public abstract class GenericProcessScanInfoPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept for subclasses; it is not serialized with the panel.
	 */
	private final transient DTODialogInfo dialogInfo;

	protected GenericProcessScanInfoPanel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public abstract void setPercentageValue(int percentage);

	public abstract void setRejectedValue(long rejected);

	public abstract void setApprovedValue(long approved);

	public abstract void setBackgroundColor(Color color);

	public abstract void setLabelsForeground(Color color);

	/**
	 * Returns the panel to the state it has before a pass: zero values and plain colours.
	 */
	public abstract void clearPanel();
}
