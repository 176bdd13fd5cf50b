/*
 * Dialog that lists the given packing notes and adds each scanned container to the selected note.
 * A scan first looks up the container, then creates a packing note container on the server and
 * links it to the note and the container. Window closing is routed to actionClose, which shuts
 * down the scanner field before disposing; subclasses can override it to continue with the notes.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.button.JABSExitButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * After delivery notes were generated, the containers that go with each note are scanned: the
 * operator selects a note and scans its containers, which are added to it. Closing hands the notes
 * on (actionClose).
 */
public class DeliveryNoteContainerScanDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNoteContainerScan_Res");
	/**
	 * The list model and packingNotes are filled together in setPackingNotes and hold the same
	 * notes.
	 */
	private final DefaultListModel<PackingNote> notes = new DefaultListModel<>();
	private final JList<PackingNote> lstNotes = new JList<>(notes);
	private final JIDCodeFieldNew idCodeField;
	private final JLabel lblMessage = new JLabel(" ");
	/**
	 * Protected so that subclasses overriding actionClose can read the notes.
	 */
	protected transient List<PackingNote> packingNotes = new ArrayList<>();

	public DeliveryNoteContainerScanDialog(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner, true);
		setTitle(res.getString("titleContainerScan"));
		lstNotes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstNotes.setFont(ABSScanSettings.MESSAGE_FONT);
		idCodeField = new JIDCodeFieldNew(dialogInfo);
		idCodeField.setScanConsumer(this::scanPerformed);
		JIDCodeLabel lblIDCode = new JIDCodeLabel();
		lblIDCode.setText(res.getString("lblContainer"));
		JPanel north = new JPanel();
		north.add(lblIDCode);
		north.add(idCodeField);
		JABSExitButton btnClose = new JABSExitButton(false);
		btnClose.addActionListener(e -> actionClose());
		JPanel south = new JPanel(new BorderLayout());
		south.add(lblMessage, BorderLayout.CENTER);
		south.add(btnClose, BorderLayout.EAST);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(lstNotes), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// The window close box goes through actionClose, so the ID code field is always shut down.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}
		});
		setSize(700, 500);
		setLocationRelativeTo(owner);
	}

	/** Shows the generated notes (the first one selected) and opens the dialog. */
	public void setPackingNotes(List<?> packingNotes) {
		// A new list is created each time, so notes from an earlier call are dropped.
		this.packingNotes = new ArrayList<>();
		notes.clear();
		for (Object o : packingNotes) {
			// Each element is cast to PackingNote; any other element type throws
			// ClassCastException.
			this.packingNotes.add((PackingNote) o);
			notes.addElement((PackingNote) o);
		}
		if (!notes.isEmpty()) {
			lstNotes.setSelectedIndex(0);
		}
		// The dialog is shown only after the list has been filled and the first note selected.
		setVisible(true);
	}

	public List<PackingNote> getPackingNotes() {
		return packingNotes;
	}

	/** A scanned container is added to the selected note. */
	private void scanPerformed(ScanEvent event) {
		PackingNote note = lstNotes.getSelectedValue();
		if (!event.isScanOk() || note == null) {
			// The scan's error message takes priority; a good scan with no note selected gets the
			// select-note message.
			lblMessage.setText(event.getErrorMessage() != null ? event.getErrorMessage() : res.getString("msgSelectNote"));
			return;
		}
		try {
			// The container is looked up first, so an unknown code throws before anything is
			// created on the server.
			ContainerScanInfo container = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getContainerInfoForScan(event.getIDCode());
			PackingNoteContainer pnc = new PackingNoteContainer();
			pnc.setBagLabelIDCode(event.getIDCode());
			// The server returns the new ID, which is stored on the object before the update,
			// because the update links this container record to the note and the container.
			pnc.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addPackingNoteContainer(pnc));
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updatePackingNoteContainer(pnc, note.getID(), container.getContainerID());
			lblMessage.setText(res.getString("msgContainerAdded") + " " + event.getIDCode());
		} catch (Exception ex) {
			// Any failure in the lookup or the two server calls is reported with a dialog.
			ExceptionHandler.handleWithDialog(ex, res.getString("msgContainerNotAdded"));
		}
	}

	/** Closes the dialog; the generating screen overrides it to go on with the notes. */
	public boolean actionClose() {
		// The scanner field is shut down before disposing; the method always returns true.
		idCodeField.shutdown();
		dispose();
		return true;
	}
}
