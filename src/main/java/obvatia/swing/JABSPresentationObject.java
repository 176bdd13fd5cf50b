package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.singleread.view.JIDCodeFieldNew;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * Presentation object of any persistent object; see JABSPresentationObjectGeneric.
 */
public class JABSPresentationObject extends JABSPresentationObjectGeneric<PersistentObject> {

	private static final long serialVersionUID = 1L;

	public JABSPresentationObject(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public JABSPresentationObject(DTODialogInfo dialogInfo, DataEntryFormIC parentDataEntryForm) {
		// Modify mode (2); read only (1) when the dialog info is, else full access (0).
		this(dialogInfo, 2, readOnlyAccess(dialogInfo), parentDataEntryForm);
	}

	public JABSPresentationObject(DTODialogInfo dialogInfo, int mode) {
		this(dialogInfo, mode, readOnlyAccess(dialogInfo), null);
	}

	public JABSPresentationObject(DTODialogInfo dialogInfo, int mode, int accessLevel) {
		this(dialogInfo, mode, accessLevel, null);
	}

	public JABSPresentationObject(DTODialogInfo dialogInfo, int mode, int accessLevel, DataEntryFormIC parentDataEntryForm) {
		super(dialogInfo, mode, accessLevel, parentDataEntryForm);
	}

	private static int readOnlyAccess(DTODialogInfo dialogInfo) {
		return dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0;
	}

	/** Stops an ID code field from receiving the scanner's reads (its startReading opens it again). */
	public void closeConnectionToIDCodeField(JIDCodeFieldNew field) {
		field.stopReading();
	}

	/** The class itself, or for an anonymous or inner class the class it is declared in. */
	public static Class<?> getClassNoDollar(Class<?> clazz) {
		Class<?> result = clazz;
		// Walks out one level per enclosing class: "Form$Inner$1" gives Form; a top-level class
		// with "$" in its name is kept.
		while (result.getName().contains("$") && result.getEnclosingClass() != null) {
			result = result.getEnclosingClass();
		}
		return result;
	}

	/** Shows the fields' help texts as tool tips, or hides them. */
	public static void setHelpFieldActivated(boolean activated, IToolTipEnabledForm form) {
		form.setHelpFieldActivated(activated);
		if (form.getControls() != null) {
			for (Object control : form.getControls()) {
				// Controls that aren't components are skipped.
				if (control instanceof Component c) {
					setFieldHelp(activated, c);
				}
			}
		}
	}

	private static void setFieldHelp(boolean activated, Component component) {
		// Only data entry fields get a tool tip; switching off removes it.
		if (component instanceof ABSDataEntryField field && component instanceof JComponent jc) {
			jc.setToolTipText(activated ? field.getABSToolTipText() : null);
		}
		if (component instanceof Container container) {
			for (Component child : container.getComponents()) {
				setFieldHelp(activated, child);
			}
		}
	}

	/** Lets go of the grids and presentation objects inside a container, then of all its children. */
	public static void destroyComponents(Container container) {
		for (Component c : container.getComponents()) {
			// Grids and presentation objects clean up their own contents, so they aren't searched
			// inside here.
			if (c instanceof JABSTablePanel tablePanel) {
				tablePanel.actionDestroy();
			} else if (c instanceof JABSPresentationObjectGeneric<?> po) {
				po.actionDestroy();
			} else if (c instanceof Container child) {
				destroyComponents(child);
			}
		}
		// the forms' tab listeners expect a selected tab: they don't hear the tabs go one by one
		if (container instanceof JTabbedPane tabs) {
			for (ChangeListener listener : tabs.getChangeListeners()) {
				tabs.removeChangeListener(listener);
			}
		}
		// Removes the children only after each was destroyed and the tab listeners are gone.
		container.removeAll();
	}
}
