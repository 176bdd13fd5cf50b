/*
 * Shows the item codes, label layout, label printer and an editable copy count for one or more
 * items. On Print it creates one print queue record per item through the application access
 * manager and then closes. Every constructor stores the items, print type, printer and layout and
 * then calls open. open either prints at once when show is false, or lays out the form and makes
 * it visible. print reads the copy count from txtCopies, which is why open creates that field
 * before either branch.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.scan.UniqueItem;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the label that will be printed for one or more items (the items, the label layout, the
 * label printer and the number of copies) and prints it through the print queue of the server.
 * Without showing, the label is printed at once. The print type tells the kind of item: 1
 * garments, 3 residential items.
 */
public class PrintLabelPreviewDialog extends JABSDialog {

	/**
	 * When printType equals this value, print uses the residential queue call; any other value,
	 * including the 1 set for item lists, uses createPrinterQueueRecord.
	 */
	private static final int PRINT_TYPE_RESIDENTIAL = 3;

	/**
	 * Single items are wrapped with List.of, which rejects a null item with a
	 * NullPointerException. Lists are copied, so later changes to the caller's list do not affect
	 * what is printed.
	 */
	private final transient List<? extends PersistentObject> items;
	private final int printType;
	private final transient LabelPrinter labelPrinter;
	private final transient LabelLayout labelLayout;
	/**
	 * Created by open on every path, including the one without a dialog, because print takes the
	 * copy count from it.
	 */
	private JABSNumberTextField txtCopies;

	public PrintLabelPreviewDialog(DTODialogInfo dialogInfo, Frame frame, UniqueItem item, int printType, LabelPrinter labelPrinter,
			LabelLayout labelLayout, int copies) {
		// Shows the preview by default.
		this(dialogInfo, frame, item, printType, labelPrinter, labelLayout, copies, true);
	}

	public PrintLabelPreviewDialog(DTODialogInfo dialogInfo, Frame frame, UniqueItem item, int printType, LabelPrinter labelPrinter,
			LabelLayout labelLayout, int copies, boolean show) {
		// The title falls back to the layout description, and the dialog is modal.
		this(dialogInfo, frame, item, printType, labelPrinter, labelLayout, copies, null, show, true);
	}

	/** previewTitle: the title of the dialog, the label layout's description when null. */
	public PrintLabelPreviewDialog(DTODialogInfo dialogInfo, Frame frame, UniqueItem item, int printType, LabelPrinter labelPrinter,
			LabelLayout labelLayout, int copies, String previewTitle, boolean show, boolean modal) {
		// titleOf gives an empty title when there is no layout.
		super(dialogInfo, frame, previewTitle != null ? previewTitle : titleOf(labelLayout), modal);
		this.items = List.of(item);
		this.printType = printType;
		this.labelPrinter = labelPrinter;
		this.labelLayout = labelLayout;
		// For a shown modal dialog, setVisible in open blocks, so the constructor does not return
		// until the dialog is closed.
		open(copies, show);
	}

	public PrintLabelPreviewDialog(DTODialogInfo dialogInfo, Frame frame, ArrayList<? extends UniqueItem> items, LabelPrinter labelPrinter,
			LabelLayout labelLayout, int copies, boolean show, boolean modal) {
		super(dialogInfo, frame, titleOf(labelLayout), modal);
		this.items = new ArrayList<>(items);
		// A list of items always uses print type 1, so these items always take the
		// createPrinterQueueRecord path.
		this.printType = 1;
		this.labelPrinter = labelPrinter;
		this.labelLayout = labelLayout;
		open(copies, show);
	}

	/** The label of a residential item, from a dialog. */
	public PrintLabelPreviewDialog(JABSDialog owner, UniqueResidentialItem item, int printType, LabelPrinter labelPrinter,
			LabelLayout labelLayout, int copies) {
		// The owner is cast to Dialog. This form is always modal and always shown.
		super(owner.getDialogInfo(), (Dialog) owner, titleOf(labelLayout), true);
		this.items = List.of(item);
		this.printType = printType;
		this.labelPrinter = labelPrinter;
		this.labelLayout = labelLayout;
		open(copies, true);
	}

	private static String titleOf(LabelLayout labelLayout) {
		return labelLayout == null ? "" : labelLayout.getDescription();
	}

	private void open(int copies, boolean show) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("LabelQueue_Res");
		txtCopies = new JABSNumberTextField(3);
		// The copy field is limited to positive values; print still raises anything below 1 to 1.
		txtCopies.setPositive(true);
		txtCopies.setValue(copies);
		// Without a preview, the labels are printed and the method returns before any layout or
		// setVisible, so the dialog is never displayed.
		if (!show) {
			print();
			return;
		}
		StringBuilder codes = new StringBuilder();
		for (PersistentObject item : items) {
			// The separator is added only once the builder holds text. For example, items A1 and
			// B2 give "A1, B2".
			codes.append(codes.length() > 0 ? ", " : "").append(codeOf(item));
		}
		JABSRedisplayField txtItems = new JABSRedisplayField();
		txtItems.setText(codes.toString());
		txtItems.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		JABSRedisplayField txtLayout = new JABSRedisplayField();
		// A missing layout or printer shows as empty code and description instead of failing.
		txtLayout.setText(labelLayout == null ? "" : labelLayout.getCode(), labelLayout == null ? "" : labelLayout.getDescription());
		txtLayout.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		JABSRedisplayField txtPrinter = new JABSRedisplayField();
		txtPrinter.setText(labelPrinter == null ? "" : labelPrinter.getCode(), labelPrinter == null ? "" : labelPrinter.getDescription());
		txtPrinter.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows 1 to 4 place the captions in column 1 and the fields in column 2.
		panel.addComponent(new JLabel(res.getString("lblIDCodes")), 1, 1);
		panel.addComponent(txtItems, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblLabelLayout")), 2, 1);
		panel.addComponent(txtLayout, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblLabelPrinter")), 3, 1);
		panel.addComponent(txtPrinter, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblCopies")), 4, 1);
		panel.addComponent(txtCopies, 4, 2);
		JABSButton btnPrint = new JABSButton(res.getString("btnPrint"));
		// Print queues the labels before closing; Cancel closes without printing.
		btnPrint.addActionListener(e -> {
			print();
			dispose();
		});
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnPrint);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * UniqueItem is checked first, then UniqueResidentialItem; any other object shows its numeric
	 * ID as text.
	 */
	private static String codeOf(PersistentObject item) {
		if (item instanceof UniqueItem uniqueItem) {
			return uniqueItem.getPrimaryID();
		}
		return item instanceof UniqueResidentialItem residentialItem ? residentialItem.getPrimaryid() : String.valueOf(item.getID());
	}

	/** Puts the labels in the print queue of the label printer and prints them. */
	private void print() {
		// Values below 1 become 1; for example, an entered 0 prints one copy.
		int copies = (int) Math.max(1, txtCopies.getValue());
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		long workstationID = ABSSettings.getWorkstationSettings().getID();
		// With no label printer, printer ID 0 is passed.
		long printerID = labelPrinter == null ? 0 : labelPrinter.getID();
		try {
			IApplicationAccessMgr mgr = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo());
			// Each item gets its own queue record, with the same copy count and printer.
			for (PersistentObject item : items) {
				IPrintQueue printQueue;
				if (printType == PRINT_TYPE_RESIDENTIAL) {
					printQueue = mgr.createResidentialPrinterQueueRecord(item, plantID, workstationID, printerID, copies, false, false);
				} else {
					printQueue = mgr.createPrinterQueueRecord(item, 0, plantID, workstationID, printType, printerID, copies,
							ABSSettings.getCurrentBusinessUnit(), true);
				}
				// Only records that were actually created are passed on to
				// actionsAfterPrintLabelDirectly.
				if (printQueue != null) {
					mgr.actionsAfterPrintLabelDirectly(printQueue, true);
				}
			}
		} catch (Exception ex) {
			// A failure stops the loop. Items handled before it already have their queue records.
			ExceptionHandler.handle(ex);
		}
	}
}
