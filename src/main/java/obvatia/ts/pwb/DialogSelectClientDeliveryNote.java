/*
 * Loads the client delivery notes for the batch and client held in PWBSettings and shows one
 * button per note. Pressing a button stores that note in PWBSettings.clientDeliveryNote and closes
 * the dialog. notes and noteButtons are filled in the same loop, so a button's index in
 * noteButtons is the index of its note in notes. getNumberOfCDN reports how many notes the lookup
 * found.
 */
package obvatia.ts.pwb;

import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Choice of the client delivery note, of the current client in the current batch, on which the
 * outscan is counted: pressing a note makes it the current one and closes the dialog.
 */
public class DialogSelectClientDeliveryNote extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	/**
	 * Runs in parallel with noteButtons. It stays empty when the lookup fails or returns null.
	 */
	private final transient List<ClientDeliveryNote> notes = new ArrayList<>();
	private final List<ButtonTS> noteButtons = new ArrayList<>();
	private final ButtonTS btnCancel = new ButtonCancel();

	public DialogSelectClientDeliveryNote(JFrame owner) {
		// The dialog is modal, so setVisible(true) blocks the caller until a note or Cancel is
		// pressed.
		super(owner, true);
		setUndecorated(true);
		try {
			// Reads PWBSettings.batch and PWBSettings.client, so both must be non-null before
			// construction.
			List<ClientDeliveryNote> found = ProxyAppServer.getInstance().getPWBMgr(null).getClientDelNotesInBatchForPrint(
					PWBSettings.batch.getID(), -1, -1, PWBSettings.client.getID(), false);
			if (found != null) {
				notes.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		JABSFaddingLabel title = new JABSFaddingLabel();
		title.setText(res.getString("titleSelectClientDeliveryNote"));
		title.setFont(TSSettings.TITLE_LABEL_FONT);
		// Zero rows with three columns lets the grid grow by one row for every three buttons.
		JPanel notesPanel = new JPanel(new GridLayout(0, 3, 4, 4));
		for (ClientDeliveryNote note : notes) {
			ButtonTS button = new ButtonTS();
			// The HTML text shows the note number and the delivery date on two centred lines; a
			// missing date leaves the second line empty.
			button.setText("<html><center>" + note.getNoteNumber() + "<br>" + (note.getDeliveryDate() == null ? "" : note.getDeliveryDate())
					+ "</center></html>");
			button.addActionListener(this);
			noteButtons.add(button);
			notesPanel.add(button);
		}
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(title, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(notesPanel), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(700, 450);
		setLocationRelativeTo(owner);
	}

	/** How many notes the client has in the batch. */
	public int getNumberOfCDN() {
		return notes.size();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// indexOf gives -1 for any source not in noteButtons, such as Cancel. That path closes the
		// dialog without changing the current note.
		int index = noteButtons.indexOf(e.getSource());
		if (index >= 0) {
			PWBSettings.clientDeliveryNote = notes.get(index);
			actionClose();
		} else {
			setVisible(false);
			dispose();
		}
	}

	/** Closes the dialog once a note was chosen. */
	public void actionClose() {
		setVisible(false);
		dispose();
	}
}
