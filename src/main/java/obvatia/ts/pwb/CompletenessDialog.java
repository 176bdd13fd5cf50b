/*
 * Builds a modal, undecorated table of the lines of the client delivery note held in PWBSettings.
 * The lines are fetched once in the constructor into a list that the table model and the cell
 * renderer share. The in, out and missing figures are computed from each line whenever a cell is
 * read, not stored. With no current note, or when the fetch fails after its error dialog, the
 * table is empty; without a note the title shows only the label text.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientDeliveryNoteLine;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Completeness of the current client delivery note: per product what came in and what went out so
 * far; lines with items still missing are shown in red.
 */
public class CompletenessDialog extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Resource keys of the five column headers, in the order getValueAt returns its values; the
	 * fifth column falls to the default case.
	 */
	private static final String[] COLUMN_KEYS = {"colProduct", "colSize", "colIn", "colOut", "colMissing"};

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private final transient List<ClientDeliveryNoteLine> lines = new ArrayList<>();
	private final ButtonTS btnOk = new ButtonOk();

	public CompletenessDialog(DTODialogInfo dialogInfo, JFrame owner) {
		super(dialogInfo, owner, true);
		setUndecorated(true);
		JABSFaddingLabel title = new JABSFaddingLabel();
		title.setFont(TSSettings.TITLE_LABEL_FONT);
		title.setText(res.getString("Completness")
				+ (PWBSettings.clientDeliveryNote == null ? "" : " " + PWBSettings.clientDeliveryNote.getNoteNumber()));
		if (PWBSettings.clientDeliveryNote != null) {
			try {
				List<ClientDeliveryNoteLine> found = ProxyAppServer.getInstance().getPWBMgr(dialogInfo)
						.getAllClientDeliveryNoteLines(PWBSettings.clientDeliveryNote.getID());
				if (found != null) {
					lines.addAll(found);
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		JTable table = new JTable(new LinesModel());
		table.setFont(TSSettings.TABLE_FONT);
		table.setRowHeight(32);
		table.getTableHeader().setFont(TSSettings.TABLE_HEADER_FONT);
		// Colours every cell of a row red when that line still misses items and black otherwise;
		// row is used directly as the index into lines, since no row sorter is set.
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
				Component c = super.getTableCellRendererComponent(t, value, selected, focus, row, column);
				c.setForeground(missing(lines.get(row)) > 0 ? Color.RED : Color.BLACK);
				return c;
			}
		});
		btnOk.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(title, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(800, 500);
		setLocationRelativeTo(owner);
	}

	private static int in(ClientDeliveryNoteLine line) {
		// In takes the larger of the counted and scanned incoming quantities, for example counted
		// 5 and scanned 4 give 5.
		return Math.max(line.getQtyCountedIn(), line.getQtyScannedIn());
	}

	private static int out(ClientDeliveryNoteLine line) {
		// Out works the same way on the outgoing quantities.
		return Math.max(line.getQtyCountedOut(), line.getQtyScannedOut());
	}

	private static int missing(ClientDeliveryNoteLine line) {
		// Negative differences are clamped to zero: in 5 and out 3 give 2 missing (a red row),
		// while in 3 and out 4 give 0.
		return Math.max(0, in(line) - out(line));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		setVisible(false);
		// OK hides the dialog and also disposes of it, so a new dialog is needed for the next
		// showing.
		dispose();
	}

	private class LinesModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return lines.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMN_KEYS.length;
		}

		@Override
		public String getColumnName(int column) {
			return res.getString(COLUMN_KEYS[column]);
		}

		@Override
		public Object getValueAt(int row, int column) {
			ClientDeliveryNoteLine line = lines.get(row);
			switch (column) {
			case 0:
				// A line without a product or a size shows an empty cell instead of failing.
				return line.getProduct() == null ? "" : line.getProduct().getCode() + " " + line.getProduct().getDescription();
			case 1:
				return line.getSizeDefinition() == null ? "" : line.getSizeDefinition().getCode();
			case 2:
				return in(line);
			case 3:
				return out(line);
			default:
				return missing(line);
			}
		}
	}
}
