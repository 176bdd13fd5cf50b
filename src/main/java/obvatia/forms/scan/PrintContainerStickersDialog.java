/*
 * Builds a modal dialog that shows a delivery note's route, customer, stop, delivery date and
 * distribution point read-only, with a spin field for the number of container stickers. The
 * constructor packs the dialog, centres it on the owner and shows it, so under Swing's rule for
 * modal dialogs it returns only once the dialog closes. Print resolves the language, hands the
 * count and packing note to PrintContainerStickersForm under the MaintainDeliveryNotes print
 * configuration, and closes. Cancel closes without printing.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.Route;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks how many container stickers to print for a delivery note (its route, customer, stop, date and
 * distribution point shown), proposing the distribution point's number of transport labels.
 */
public class PrintContainerStickersDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	public PrintContainerStickersDialog(DTODialogInfo dialogInfo, JFrame owner, Route route, Customer customer, Stop stop, Date deliveryDate,
			DistributionPoint distributionPoint, long packingNoteId, long departmentId) {
		super(dialogInfo, owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res");
		setTitle(res.getString("lblContainerStickers_Text"));
		JABSSpinField sfStickers = new JABSSpinField();
		// The sticker count is limited to the range 0 to 99.
		sfStickers.setMinMaxValues(0, 99);
		// Proposes the point's number of transport labels when it is positive, otherwise 1. For
		// example, a point with 3 labels gives 3, and a point with 0 labels or no point at all
		// gives 1.
		sfStickers.setIntValue(distributionPoint != null && distributionPoint.getNoOfTransportLabels() > 0 ? distributionPoint.getNoOfTransportLabels() : 1);
		ABSGridBagPanel fields = new ABSGridBagPanel(dialogInfo);
		// Rows start at 1 and each addRow returns the next row, so the five info rows take rows 1
		// to 5 and the sticker field lands on row 6.
		int row = 1;
		row = addRow(fields, row, res.getString("colRouteNumber"), route == null ? "" : String.valueOf(route.getRouteNumber()),
				route == null ? "" : route.getDescription());
		row = addRow(fields, row, res.getString("lblCustomer_Number"), customer == null ? "" : String.valueOf(customer.getNumber()),
				customer == null ? "" : customer.getName());
		row = addRow(fields, row, res.getString("lblStopNr"), stop == null ? "" : String.valueOf(stop.getStopNumber()), "");
		row = addRow(fields, row, res.getString("dfDeliveryDate"), deliveryDate == null ? "" : deliveryDate.toString(), "");
		row = addRow(fields, row, res.getString("lblConsPoint"), distributionPoint == null ? "" : String.valueOf(distributionPoint.getNumber()),
				distributionPoint == null ? "" : distributionPoint.getDescription());
		fields.addComponent(new JLabel(res.getString("lblContainerStickers_Text")), row, 1);
		fields.addComponent(sfStickers, row, 2);

		JABSButton btnPrint = new JABSButton(res.getString("btnPrint_Text"));
		btnPrint.addActionListener(e -> {
			try {
				// Uses the current language when it translates descriptions, otherwise the
				// language of the current business unit's plant. That language is then loaded
				// again from the server by its ID before printing.
				Language language = ABSSettings.getCurrentLanguage().isTranslateDescription() ? ABSSettings.getCurrentLanguage()
						: ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
				language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
				// Passing true makes it print on the default printer when MaintainDeliveryNotes
				// has no print configuration.
				PrintContainerStickersForm.printContainerStickerInAdvance(getDialogInfo(), true, sfStickers.getIntValue(), packingNoteId, language,
						"MaintainDeliveryNotes");
				// The dialog closes only after the print call returns; an exception thrown in this
				// block is reported and the dialog stays open.
				dispose();
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		});
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel_Text"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnPrint);
		buttons.add(btnCancel);
		// Pressing Enter triggers Print.
		getRootPane().setDefaultButton(btnPrint);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	/**
	 * Puts the label in column 1 and a code-and-description field in column 2 of the given row,
	 * and returns row + 1 for the next call.
	 */
	private static int addRow(ABSGridBagPanel fields, int row, String label, String code, String description) {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setText(code, description);
		fields.addComponent(new JLabel(label), row, 1);
		fields.addComponent(field, row, 2);
		return row + 1;
	}
}
