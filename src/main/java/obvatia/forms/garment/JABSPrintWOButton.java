package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.util.Collections;

/**
 * Button that prints a work order (a sales or credit note on its own report); it is enabled
 * once it has a work order.
 */
public class JABSPrintWOButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private transient WorkOrder workOrder;

	public JABSPrintWOButton(DTODialogInfo dialogInfo, boolean toolBarButton) {
		super(toolBarButton);
		this.dialogInfo = dialogInfo;
		ABSResourceBundle res = ABSResourceBundle.getBundle("Buttons_Res");
		setText(res.getString("btnPrint"));
		setToolTipText(res.getString("btnPrint_ToolTipText"));
		setABSText();
		// Disabled until setWorkOrder gives an order with a positive ID.
		setEnabled(false);
		addActionListener(e -> actionPrint());
	}

	/** The work order to print. */
	public void setWorkOrder(WorkOrder workOrder) {
		this.workOrder = workOrder;
		// Only an order with an ID above zero enables printing; null or an ID of zero or less
		// disables the button again.
		setEnabled(workOrder != null && workOrder.getID() > 0);
	}

	public WorkOrder getWorkOrder() {
		return workOrder;
	}

	private void actionPrint() {
		if (workOrder != null) {
			// The single order goes to the form generator as a one-element list.
			GenerateWorkOrderForm.printWorkOrders(dialogInfo, Collections.singletonList(workOrder));
		}
	}
}
