/*
 * Button that forgives the residual value charges of the rows of a customer's out-of-circulation
 * table that are both marked and accepted by the model's validity check. It then repopulates the
 * table with its current criteria.
 */
package obvatia.forms.scan;

import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Forgives the residual value charges of the lines marked in the customer's out-of-circulation
 * table (those still valid for forgiveness), then reloads the table.
 */
public class ForgiveButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public ForgiveButton(OutOfCirculationHistoryPerCustomerTable table) {
		super(true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutOfCirculation_Res");
		setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
		setText(res.getString("btnForgive"));
		setToolTipText(res.getString("btnForgive"));
		setABSText();
		addActionListener(e -> {
			OutOfCirculationHistoryPerCustomerTableModel model = (OutOfCirculationHistoryPerCustomerTableModel) table.getTableModel();
			// Every row of the model is cast and filtered; when nothing is marked, the list passed
			// to the server is empty.
			List<OutOfCirculationHistoryPerCustomer> lines = ((List<?>) model.getDataArray()).stream()
					.map(OutOfCirculationHistoryPerCustomer.class::cast)
					.filter(l -> l.isMarkedForForgive() && model.isLineValidForForgive(l)).collect(Collectors.toList());
			try {
				ProxyAppServer.getInstance().getScanMgr(table.getDialogInfo()).forgiveResValCharge(lines);
				// Reloads only after the server call succeeds; a failure goes to the exception
				// handler and leaves the table as it was.
				table.populate(table.getCurrentSelectionCriteria());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		});
	}
}
