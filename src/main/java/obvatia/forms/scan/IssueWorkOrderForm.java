package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PickListLineOrigin;
import obvatia.forms.garment.WorkOrderIssuer;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/**
 * The screens that issue a work order ({@link JIssuePoolItem} and its kinds): the ID code panel reads the
 * scanner while the screen is open; leaving the screen tells the work order issuer that opened it.
 */
public abstract class IssueWorkOrderForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * The base title, so setPickListParameters can append the pick list without repeating it.
	 */
	private final String title;

	protected IssueWorkOrderForm(DTODialogInfo dialogInfo, Frame f, String title) {
		super(dialogInfo, 0, f, title, false);
		this.title = title;
		setTitle(title);
	}

	protected JIssuePoolItem getIssuePresentation() {
		// Only valid once the presentation exists, and only for JIssuePoolItem kinds; any other
		// type fails the cast.
		return (JIssuePoolItem) absPresentationObject;
	}

	@Override
	public void openComports() throws Exception {
		getIssuePresentation().getAssignIDCodesPanel().openCOMPorts();
	}

	@Override
	public void closeComports() {
		getIssuePresentation().getAssignIDCodesPanel().closeCOMPorts();
	}

	/** Leaves the screen; stopIssue also stops the issuing of the work orders still to come. */
	public void actionExit(boolean stopIssue) {
		// The scanner is released before the issuer is told the screen left.
		closeComports();
		WorkOrderIssuer.exitIssue(this, stopIssue);
	}

	/** The screen was opened for one line of a pick list (the lines table shows only that line): the title names the pick list by its number. */
	public void setPickListParameters(long workOrderLineId, long pickListId, PickListLineOrigin pickListLineOrigin) {
		// pickListLineOrigin must reach a pick list line and its pick list; number 57 gives the
		// title, " - ", the label and "57".
		setTitle(title + " - " + ABSResourceBundle.getBundle("IssuePoolItem_Res").getString("lblPickList") + " " + pickListLineOrigin.getPickListLine().getPickList().getPicklistNumber());
	}

	@Override
	public boolean actionDestroy() {
		if (!super.actionDestroy()) {
			return false;
		}
		// The scanner is only closed when the superclass agreed to destroy; a refused destroy
		// keeps it open.
		closeComports();
		return true;
	}
}
