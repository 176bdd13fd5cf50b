package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.MainFrame;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSThreeDotsRemarkButton;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * Issue of the garments of a work order to its wearer: as the pool item issue, with the wearer shown
 * and the work order's remark editable from the tool bar.
 */
public class JIssueGarments extends JIssuePoolItem {

	private static final long serialVersionUID = 1L;
	private JABSRedisplayField txtWearer;

	/** From when the rent of the issued garments starts: the issue date (1) or the delivery date (2). */
	public static class StartRentRBGroup extends ABSRBBtnGroupModel {

		public StartRentRBGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("IssuePoolItem_Res");
			configureABSRBBtnGroup(res.getString("rbStartRentIssueDate"), res.getString("rbStartRentDeliveryDate"));
		}
	}

	public JIssueGarments(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public JIssueGarments(DTODialogInfo dialogInfo, DataEntryFormIC parent) {
		super(dialogInfo, parent);
	}

	@Override
	protected void jbInitDetails() {
		txtWearer = new JABSRedisplayField();
		// Added before super.jbInitDetails so the wearer row comes first; lineNo is shared with
		// the super class and moved on here.
		gridBagPanel.addComponent(new JLabel(ABSResourceBundle.getBundle("ReturnToStock_Res").getString("colWearer")), lineNo, 1);
		gridBagPanel.addComponent(txtWearer, lineNo++, 2, 3, 1);
		super.jbInitDetails();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// super maps first; po must be a WorkOrder or the cast fails.
		super.mapObjectToScreen(po);
		WorkOrder wo = (WorkOrder) po;
		// The wearer is empty when the work order has no employment or no wearer.
		if (wo.getWearerEmployment() != null && wo.getWearerEmployment().getWearer() != null) {
			txtWearer.setText(String.valueOf(wo.getWearerEmployment().getWearer().getWearerNumber()), wo.getWearerEmployment().getWearer().getFullName());
		} else {
			txtWearer.setText("");
		}
	}

	/** The buttons the issue screen adds to its tool bar: the remark of the work order. */
	public ArrayList<JABSButton> getToolBarButtons() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// The remark button is given this form, whose work order's remark it edits.
		buttons.add(new JABSThreeDotsRemarkButton(MainFrame.getInstance(), this));
		return buttons;
	}
}
