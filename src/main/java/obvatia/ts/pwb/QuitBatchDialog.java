/*
 * Asks whether to print delivery notes and customer stickers for the current batch. On OK it hands
 * the batch to one unloading path, then shows the batch selection screen or shuts the application
 * down. The path is fixed at construction: the Vega device if given, else the paternoster, else a
 * plain print of the batch's notes through the unloader. Cancel only hides the dialog.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.comm.IUnloader;
import obvatia.comm.PaterNosterInterface;
import obvatia.comm.VegaInterface;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Ends the outscan of the current batch: the client delivery notes and/or customer stickers of the
 * batch are printed, and the sorting device (Vega or PNTechnico paternoster), when there is one, is
 * unloaded box by box. Afterwards the application returns to its first screen or closes.
 */
public class QuitBatchDialog extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final transient IMainApplicationTS parentTS;
	private final transient IUnloader unloader;
	private final transient VegaInterface sortDevice;
	private final boolean hasPaterNoster;
	private final boolean withInscan;
	private final boolean exitApplication;
	private final JCheckBox chkDeliveryNotes = new JCheckBox();
	private final JCheckBox chkCustomerStickers = new JCheckBox();
	private final ButtonTS btnOk = new ButtonOk();
	private final ButtonTS btnCancel = new ButtonCancel();

	/**
	 * @param sortDevice the Vega sorting device to unload, or null
	 * @param hasPaterNoster the workstation has a PNTechnico paternoster to unload
	 * @param withInscan the batch's inscanned notes are unloaded as well
	 * @param exitApplication the application closes after the batch; otherwise screen 1 is shown
	 */
	public QuitBatchDialog(DTODialogInfo dialogInfo, IMainApplicationTS parentTS, IUnloader unloader, VegaInterface sortDevice,
			boolean hasPaterNoster, boolean withInscan, boolean exitApplication) {
		// The main application becomes the owner only when it is a Frame. Otherwise there is no
		// owner, and setLocationRelativeTo(getOwner()) centres the dialog on the screen.
		super(dialogInfo, parentTS instanceof Frame frame ? frame : null, true);
		this.parentTS = parentTS;
		this.unloader = unloader;
		this.sortDevice = sortDevice;
		this.hasPaterNoster = hasPaterNoster;
		this.withInscan = withInscan;
		this.exitApplication = exitApplication;
		setUndecorated(true);
		JABSFaddingLabel title = new JABSFaddingLabel();
		// Without a current batch the title has no batch code.
		title.setText(res.getString("titleQuitBatch") + (PWBSettings.batch == null ? "" : " " + PWBSettings.batch.getBatchCode()));
		title.setFont(TSSettings.TITLE_LABEL_FONT);
		chkDeliveryNotes.setText(res.getString("chkPrintDeliveryNotes"));
		chkDeliveryNotes.setFont(TSSettings.BUTTON_BIG_FONT);
		// Delivery notes are proposed by default. Stickers are proposed only when
		// ssCustomerStickers or the workstation's customer sticker setting equals 1.
		chkDeliveryNotes.setSelected(true);
		chkCustomerStickers.setText(res.getString("chkPrintCustomerStickers"));
		chkCustomerStickers.setFont(TSSettings.BUTTON_BIG_FONT);
		chkCustomerStickers.setSelected(PWBSettings.ssCustomerStickers == 1 || ABSSettings.getWorkstationSettings().getPrintCustomerSticker() == 1);
		JPanel options = new JPanel(new GridLayout(0, 1, 5, 5));
		options.add(chkDeliveryNotes);
		options.add(chkCustomerStickers);
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(title, BorderLayout.NORTH);
		getContentPane().add(options, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Hiding comes first for either button, so unloading and printing run with the dialog off
		// screen.
		setVisible(false);
		if (e.getSource() != btnOk) {
			return;
		}
		// Without a current batch nothing is unloaded or printed, but the dialog still closes and
		// navigation goes on.
		if (PWBSettings.batch != null) {
			unloadAndPrint(PWBSettings.batch.getID(), chkDeliveryNotes.isSelected(), chkCustomerStickers.isSelected());
		}
		// Only the OK path reaches dispose.
		dispose();
		if (exitApplication) {
			parentTS.shutDown();
		} else {
			parentTS.showScreen(PWBSettings.SCREEN_SELECT_BATCH);
		}
	}

	/**
	 * Exactly one branch runs: sortDevice takes precedence over hasPaterNoster. The print-only
	 * branch runs only when there is neither device and at least one print option is checked. The
	 * device branches get the print flags and withInscan and handle them themselves.
	 */
	private void unloadAndPrint(long batchId, boolean printDeliveryNotes, boolean printCustomerStickers) {
		if (sortDevice != null) {
			sortDevice.unload(unloader, batchId, printDeliveryNotes, printCustomerStickers, withInscan);
		} else if (hasPaterNoster) {
			PaterNosterInterface.getInstance().unloadForCountScreen(getDialogInfo(), unloader, batchId, printDeliveryNotes, printCustomerStickers,
					withInscan);
		} else if (printDeliveryNotes || printCustomerStickers) {
			try {
				// withInscan switches the second argument between 1 and -1 and the last flag
				// between true and false. The result is copied into an ArrayList for printReport.
				List<ClientDeliveryNote> notes = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientDelNotesInBatchForPrint(batchId,
						withInscan ? 1 : -1, -1, null, withInscan);
				if (notes != null && !notes.isEmpty()) {
					unloader.printReport(new ArrayList<>(notes), printDeliveryNotes, printCustomerStickers);
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
	}
}
