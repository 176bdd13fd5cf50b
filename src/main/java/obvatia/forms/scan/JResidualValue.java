/*
 * Everything is filled in the constructor. With scan info, the unique item is looked up by its
 * primary ID; the scan manager then computes its residual value by linear depreciation at the
 * current time, and the item's value history is loaded, filtered by the item's ID. With null scan
 * info the fields and history table stay empty. Any failure goes to ExceptionHandler, and the
 * dialog is still built with whatever was set before the failure.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.forms.JABSDialog;
import obvatia.models.scan.CommercialValueHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The residual value of the scanned item today (linear depreciation) with the history of its values. */
public class JResidualValue extends JABSDialog {

	private static final long serialVersionUID = 1L;

	public JResidualValue(DTODialogInfo dialogInfo, Frame owner, UniqueItemScanInfo uniqueItemScanInfo) {
		super(dialogInfo, owner, false);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");
		setTitle(res.getString("titleResidualValue"));
		JABSRedisplayField txtItem = new JABSRedisplayField();
		txtItem.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		JABSRedisplayField txtResidualValue = new JABSRedisplayField();
		JABSTablePanel historyTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new CommercialValueHistoryTableModel();
			}
		};
		historyTable.setTitleVisible(false);
		if (uniqueItemScanInfo != null) {
			// The item text is set before the server calls, so it shows even if the lookup below
			// fails.
			txtItem.setText(uniqueItemScanInfo.getPrimaryID(), uniqueItemScanInfo.getProductDescription());
			try {
				UniqueItem ui = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(dialogInfo).getUniqueItem(uniqueItemScanInfo.getPrimaryID(), false);
				// The current time in milliseconds is the moment the depreciation is computed for.
				txtResidualValue.setText(String.valueOf(ProxyAppServer.getInstance().getScanMgr(dialogInfo)
						.getResidualValueWithLinearDepreciation(ui, System.currentTimeMillis())));
				SelectionCriteria sc = new SelectionCriteria();
				// Only history rows whose uniqueItem equals this item's ID are selected.
				sc.addCondition("uniqueItem", SelectionCriteria.EQUAL, ui.getID(), SelectionCriteria.AND);
				historyTable.getTableModel().populate(ProxyAppServer.getInstance().getScanMgr(dialogInfo).getAllResidualValueHistorys(sc));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		ABSGridBagPanel fields = new ABSGridBagPanel(dialogInfo);
		fields.addComponent(new JLabel(res.getString("lblPrimary_ID_Code")), 1, 1);
		fields.addComponent(txtItem, 1, 2);
		fields.addComponent(new JLabel(res.getString("titleResidualValue")), 2, 1);
		fields.addComponent(txtResidualValue, 2, 2);
		JABSButton btnClose = new JABSButton(res.getString("btnOk"));
		btnClose.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.NORTH);
		getContentPane().add(historyTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// pack runs after every component is added, so the dialog is sized to its content before
		// it is placed over the owner.
		pack();
		setLocationRelativeTo(owner);
	}
}
