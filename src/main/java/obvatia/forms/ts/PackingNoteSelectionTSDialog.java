/*
 * Touch-screen picker listing the packing notes that fit a stack for a chosen date. It closes on
 * the first row pressed or on the Pool button. Callers pass the customer, product and size through
 * setSelectionCriteriaForGrid, which stores them on the grid and searches. Each search first
 * copies the date from the date panel into the grid. The grid's getCollection then sends the
 * criteria, the other customer's name, the plant and a one-day range to the delivery manager. Once
 * the dialog is hidden, callers read getSelectedPackingNote or isPoolPressed to learn the outcome.
 */
package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.dto.stackcheck.DTOPackingNoteStackCheck;
import obvatia.forms.ts.components.DateTSPanel;
import obvatia.forms.ts.components.JABSTSButton;
import obvatia.forms.ts.components.JABSTablePanelTS;
import obvatia.forms.ts.components.SelectionTSDialog;
import obvatia.forms.ts.components.TSTableCelRenderer;
import obvatia.forms.ts.components.TSTableHeaderRenderer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Touch screen dialog of the stack check: the operator picks the packing note that a stack is
 * booked on, or presses Pool to book it on the pool. The notes are those of the production date
 * chosen, for the customer, product and size of the stack.
 */
public class PackingNoteSelectionTSDialog extends SelectionTSDialog {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private PackingNotesTable packingNotesTable;
	private DateTSPanel datePanel;
	/**
	 * Set only by a row press. It stays null when Close or Pool ends the dialog.
	 */
	private transient DTOPackingNoteStackCheck selectedPackingNote;
	/**
	 * Set only by the Pool button and never reset afterwards.
	 */
	private boolean poolPressed;

	/** The packing notes of a date that fit the stack. */
	private static class PackingNotesTable extends JABSTablePanelTS {
		private static final long serialVersionUID = 1L;
		/**
		 * The outer dialog writes the criteria, name and date before each populate. The criteria
		 * stay empty until setSelectionCriteriaForGrid runs.
		 */
		private transient SelectionCriteria noteCriteria = new SelectionCriteria();
		private String otherCustomerName;
		private transient java.sql.Date date;

		PackingNotesTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, 0);
			table.getTableHeader().setDefaultRenderer(new TSTableHeaderRenderer());
			table.setDefaultRenderer(Object.class, new TSTableCelRenderer());
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new PackingNoteSelectionTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			// The chosen day, converted to the long form of ABSDateUtils, is sent as both the
			// start and the end of the range.
			long day = ABSDateUtils.fromDateToLong(date);
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNotesForStackCheck(noteCriteria, otherCustomerName,
					ABSSettings.getCurrentBusinessUnit().getPlant().getID(), day, day);
		}
	}

	public PackingNoteSelectionTSDialog(DTODialogInfo dialogInfo, Component owner) {
		// No frame owner is passed to the base class. The dialog is centred on the window
		// containing owner, or on the screen when owner is null. The base constructor has already
		// run initializeComponents, so datePanel exists before the default date is set and the
		// first search runs.
		super(dialogInfo, null);
		setLocationRelativeTo(owner == null ? null : SwingUtilities.getWindowAncestor(owner));
		datePanel.setDefaultDate();
		actionSearch();
		pack();
	}

	@Override
	public void initializeComponents() {
		res = ABSResourceBundle.getBundle("PackingNoteSelectionTS_Res");
		// The grid and the date panel must exist before super.initializeComponents, which fetches
		// them through getResultsTable and getHeaderPanel.
		packingNotesTable = new PackingNotesTable(getDialogInfo());
		datePanel = new DateTSPanel(getDialogInfo());
		datePanel.setDateRange(7, 7);
		packingNotesTable.getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				actionSelectOneRow(e);
			}
		});
		// The base call creates buttonPanel, so the extra buttons can only be added after it.
		super.initializeComponents();
		JABSTSButton btnPool = new JABSTSButton();
		btnPool.setText(res.getString("btnPool"));
		btnPool.addActionListener(e -> {
			// The flag is set before closing, so the caller sees isPoolPressed as true as soon as
			// the dialog is hidden.
			poolPressed = true;
			actionClose();
		});
		JABSTSButton btnSearch = new JABSTSButton();
		btnSearch.setText(res.getString("btnSearch"));
		btnSearch.addActionListener(e -> actionSearch());
		// Indexes 0 and 1 put Search and Pool ahead of the base Close button, giving Search, Pool,
		// Close from left to right.
		buttonPanel.add(btnSearch, 0);
		buttonPanel.add(btnPool, 1);
	}

	/** What the notes are searched for: the kind of search, the customer (or another customer's name), the product and the size. */
	public void setSelectionCriteriaForGrid(int selection, long customerId, String otherCustomerName, long productId, long sizeId) {
		// Fresh criteria are built on each call. SELECTION is always included, and each id only
		// when it is above zero, so zero or a negative id means no filter on it. For example,
		// customer 5, product 0 and size 9 give SELECTION, CUSTOMER_ID and SIZEDEFINITION_ID.
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("SELECTION", SelectionCriteria.EQUAL, Integer.valueOf(selection), SelectionCriteria.AND);
		if (customerId > 0) {
			sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(customerId), SelectionCriteria.AND);
		}
		if (productId > 0) {
			sc.addCondition("PRODUCT_ID", SelectionCriteria.EQUAL, Long.valueOf(productId), SelectionCriteria.AND);
		}
		if (sizeId > 0) {
			sc.addCondition("SIZEDEFINITION_ID", SelectionCriteria.EQUAL, Long.valueOf(sizeId), SelectionCriteria.AND);
		}
		packingNotesTable.noteCriteria = sc;
		packingNotesTable.otherCustomerName = otherCustomerName;
		// Searches at once with the date currently shown in the date panel.
		actionSearch();
	}

	private void actionSearch() {
		packingNotesTable.date = datePanel.getSelectedDate();
		packingNotesTable.populate();
	}

	private void actionSelectOneRow(MouseEvent e) {
		e.consume();
		// When no row is selected the dialog stays open. The view row is converted to a model row
		// so that a sorted grid still returns the note that was pressed.
		int row = packingNotesTable.getTable().getSelectedRow();
		if (row >= 0) {
			selectedPackingNote = (DTOPackingNoteStackCheck) packingNotesTable.getTableModel()
					.getObjectAt(packingNotesTable.getTable().convertViewRowToModelRow(row));
			actionClose();
		}
	}

	/** The packing note picked, or null when none was. */
	public PackingNote getSelectedPackingNote() {
		// Builds a new PackingNote from the note number alone.
		return selectedPackingNote == null ? null : new PackingNote(selectedPackingNote.getNoteNumber());
	}

	public boolean isPoolPressed() {
		return poolPressed;
	}

	@Override
	public JABSTablePanelTS getResultsTable() {
		return packingNotesTable;
	}

	@Override
	public String getTitleString() {
		return res.getString("title");
	}

	@Override
	public JPanel getHeaderPanel() {
		JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
		header.add(datePanel);
		return header;
	}
}
