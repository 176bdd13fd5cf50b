/*
 * Edits ledger account links per turnover group with two grids under a filter bar: the upper grid
 * lists the turnover groups of the chosen country, and the lower grid lists the chosen group's
 * links that belong to the chosen market segment. Changing the country repopulates the groups;
 * changing the segment or the group selection repopulates the links. Links live in the group's
 * ledger account collection and carry a db flag ('I', 'U' or 'D'); every add, edit or delete in
 * the links grid sends the selected group at once through storeAllSpecificLedgerAccounts. The
 * form's store and create send every group in the upper grid the same way.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.SpecificLedgerAccountLink;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.MarketSegment;
import obvatia.forms.customer.CountryComboBox;
import obvatia.forms.customer.MarketSegmentComboBox;
import obvatia.models.billing.SpecificLedgerAccountLinkTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Ledger accounts of the turnover groups per country and market segment: the turnover groups of
 * the chosen country, and the account links (with their percentages) of the chosen group. The
 * links are saved together with their turnover groups.
 */
public class JSpecificLedgerAccountLinks extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private CountryComboBox cmbCountry;
	private MarketSegmentComboBox cmbMarketSegment;
	private JABSTablePanel turnoverGroupsTable;
	private JABSTablePanel linksTable;

	public JSpecificLedgerAccountLinks(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/**
	 * Read by the grids' getCollection and by actionsBeforeAdd, so what the grids show and allow
	 * follows the current combo selections.
	 */
	public Country getCountry() {
		return (Country) cmbCountry.getSelectedItem();
	}

	public MarketSegment getMarketSegment() {
		return (MarketSegment) cmbMarketSegment.getSelectedItem();
	}

	/** The turnover group selected in the groups grid. */
	public TurnoverGroup getTurnoverGroup() {
		return (TurnoverGroup) turnoverGroupsTable.getSelectedObject();
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificLedgerAccountLink_Res");
		SelectionCriteria sc = new SelectionCriteria();
		// Only countries whose definetax value equals "Y" are offered in the country combo.
		sc.addCondition("definetax", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		cmbCountry = CountryComboBox.createComboBox(getDialogInfo(), sc);
		cmbCountry.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbMarketSegment = MarketSegmentComboBox.createEmptyComboBox(getDialogInfo());
		cmbMarketSegment.refresh(false);
		cmbMarketSegment.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		// These lambdas read turnoverGroupsTable and linksTable when they fire rather than now, so
		// the tables need only exist by the first selection event.
		cmbCountry.addActionListener(e -> turnoverGroupsTable.populate());
		cmbMarketSegment.addActionListener(e -> linksTable.populate());
		JPanel filter = new JPanel(new FlowLayout(FlowLayout.LEFT));
		filter.add(new JLabel(res.getString("lblCountry")));
		filter.add(cmbCountry);
		filter.add(new JLabel(res.getString("lblMarketSegment")));
		filter.add(cmbMarketSegment);
		turnoverGroupsTable = new TurnoverGroupsTable(this);
		linksTable = new LinksTable(this);
		// Adjusting events are skipped, so the links grid is repopulated once per finished
		// selection change in the groups grid.
		turnoverGroupsTable.getTable().getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				linksTable.populate();
			}
		});
		setLayout(new BorderLayout());
		add(filter, BorderLayout.NORTH);
		// Groups above, links below, in a vertical split pane that lets the user resize the two
		// grids.
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, turnoverGroupsTable, linksTable), BorderLayout.CENTER);
	}

	@Override
	public void store() throws Exception {
		// Stores every turnover group in the upper grid, with its flagged links, in one call, then
		// repopulates the grid so it shows what the server now holds.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).storeAllSpecificLedgerAccounts(turnoverGroupsTable.getTableModel().getDataArray());
		turnoverGroupsTable.populate();
	}

	@Override
	public void create() throws Exception {
		// The screen has no new record of its own, so creating means the same as storing the
		// groups.
		store();
	}

	/** Stores the chosen turnover group with its links: the screen holds no record that its Save would store. */
	private boolean storeLinks() {
		try {
			// List.of throws a NullPointerException for a null group; adding is already blocked
			// without a group by actionsBeforeAdd. A failure is handled here and reported as
			// false, so the caller's delete or save returns false as well.
			ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).storeAllSpecificLedgerAccounts(List.of(getTurnoverGroup()));
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	/** The turnover groups of the chosen country. */
	private static class TurnoverGroupsTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private final JSpecificLedgerAccountLinks parent;

		TurnoverGroupsTable(JSpecificLedgerAccountLinks parent) {
			// PRINT is the only action flag, so this grid offers no add, modify or delete.
			super(parent.getDialogInfo(), false, PRINT);
			this.parent = parent;
			setTitle(ABSResourceBundle.getBundle("SpecificLedgerAccountLink_Res").getString("lblTurnoverGroup"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new SpecificLedgerAccountLinkTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			// With no country chosen the grid is emptied without a server call.
			if (parent.getCountry() == null) {
				return new ArrayList<>();
			}
			// Narrows the criteria supplied by the grid to the chosen country's ID before loading
			// TurnoverGroup records.
			sc.addCondition("country", SelectionCriteria.EQUAL, Long.valueOf(parent.getCountry().getID()), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, TurnoverGroup.class);
		}
	}

	/** The account links of the chosen turnover group and market segment, edited in the group (saved with it). */
	private static class LinksTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private final JSpecificLedgerAccountLinks parent;

		LinksTable(JSpecificLedgerAccountLinks parent) {
			// This grid offers add, modify and delete; each of these goes through storeLinks.
			super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
			this.parent = parent;
			setParentPresentationObject(parent);
			setDelFromDatabase(false);
			setTitle(ABSResourceBundle.getBundle("SpecificLedgerAccountLink_Res").getString("LedgerAccounts"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new LinksTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) {
			// Builds the rows from the selected group's in-memory collection, not from the server,
			// keeping links that are not flagged 'D' and whose market segment has the chosen
			// segment's ID. Example: with links of segments 4 and 7, segment 7 chosen and one
			// segment-7 link flagged 'D', only the other segment-7 link is shown. A missing group,
			// segment or collection gives an empty list.
			List<SpecificLedgerAccountLink> links = new ArrayList<>();
			TurnoverGroup group = parent.getTurnoverGroup();
			MarketSegment segment = parent.getMarketSegment();
			if (group != null && segment != null && group.getLedgerAccounts() != null) {
				for (Object o : group.getLedgerAccounts()) {
					SpecificLedgerAccountLink link = (SpecificLedgerAccountLink) o;
					if (link.getDbFlag() != 'D' && link.getMarketSegment() != null && link.getMarketSegment().getID() == segment.getID()) {
						links.add(link);
					}
				}
			}
			return links;
		}

		@Override
		protected boolean actionsBeforeAdd() {
			// Requiring both selections also keeps getTurnoverGroup() non-null when
			// saveCurrentRecord later adds the link to the group.
			return parent.getTurnoverGroup() != null && parent.getMarketSegment() != null;
		}

		@Override
		protected boolean actionsBeforeDelete(Object object) {
			((SpecificLedgerAccountLink) object).setDbFlag('D');
			return parent.storeLinks();
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			return new JDataEntryDialog<SpecificLedgerAccountLink>(getDialogInfo(), getAccessLevel(), tableModel) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObject createPresentationObject() {
					JSpecificLedgerAccountLink form = new JSpecificLedgerAccountLink(getDialogInfo(), this);
					form.setParentPresentationObject(parent);
					return form;
				}

				@Override
				public boolean saveCurrentRecord() {
					// The add branch is taken when the dialog's mode equals 1; the mode is read
					// before super.saveCurrentRecord runs.
					boolean add = getMode() == 1;
					// Flags are set and the group stored only when the base save succeeded.
					boolean saved = super.saveCurrentRecord();
					SpecificLedgerAccountLink link = (SpecificLedgerAccountLink) absPresentationObject.getCurrentObject();
					// A new link is flagged 'I' and appended to the group's collection, so
					// getCollection and storeLinks both see it; an edited link becomes 'U' unless
					// it still carries 'I'.
					if (saved && add) {
						link.setDbFlag('I');
						parent.getTurnoverGroup().getLedgerAccounts().add(link);
					} else if (saved && link.getDbFlag() != 'I') {
						link.setDbFlag('U');
					}
					// Short-circuit: storeLinks is called only after a successful save, and its
					// failure makes the whole save fail.
					return saved && parent.storeLinks();
				}
			};
		}
	}

	/**
	 * Three columns: account number, description and percentage.
	 */
	private static class LinksTableModel extends ABSPOTableModel {
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificLedgerAccountLink_Res");

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public Object getValueAt(int row, int col) {
			SpecificLedgerAccountLink link = (SpecificLedgerAccountLink) getObjectAt(row);
			// Any column other than 0 and 1 returns the percentage, boxed to match getColumnClass.
			return col == 0 ? Long.valueOf(link.getAccountNumber()) : col == 1 ? link.getDescription() : Double.valueOf(link.getPercentage());
		}

		@Override
		public String getColumnName(int col) {
			// Header texts come from the same bundle, using the same column order as getValueAt
			// and getColumnClass.
			return res.getString(col == 0 ? "lblAccount_Text" : col == 1 ? "Description" : "lblPercentage_Text");
		}

		@Override
		public Class getColumnClass(int col) {
			return col == 0 ? Long.class : col == 1 ? String.class : Double.class;
		}
	}
}
