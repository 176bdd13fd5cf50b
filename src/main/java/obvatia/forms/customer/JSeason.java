/*
 * Edits one season of a season type: a code and the weeks it covers. The type shown is the
 * season's own or, for a new season, the parent form's SeasonType, which mapScreenToObject also
 * assigns when the season has none. The weeks live in WeeksTable: mapObjectToScreen copies them
 * from the season into the table, and mapScreenToObject copies the rows back. Rows are added
 * through AvailableSeasonWeeks and deleted in the table. Load, create and store use the contract
 * manager's generic calls.
 */
package obvatia.forms.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Season;
import obvatia.bl.customer.SeasonType;
import obvatia.bl.customer.SeasonWeek;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * A season of a season type: its code and the weeks of the year (1 to 53) it covers. A week
 * belongs to one season of the type at most; the weeks are chosen in AvailableSeasonWeeks.
 */
public class JSeason extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtSeasonType;
	private JABSStringTextField txtCode;
	private WeeksTable weeksTable;

	public JSeason(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new Season());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Season_Res");
		txtSeasonType = new JABSRedisplayField();
		txtSeasonType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtCode = new JABSStringTextField();
		// The code takes at most 6 characters, is entered in upper case and is required.
		txtCode.setNoOfChars(6);
		txtCode.setUppercase(true);
		txtCode.setNotNull(true);
		txtCode.setFieldName(res.getString("lblCode_Text"));
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblSeason_type")), 1, 1);
		panel.addComponent(txtSeasonType, 1, 2);
		JLabel lblCode = new JLabel(res.getString("lblCode_Text"));
		lblCode.setLabelFor(txtCode);
		panel.addComponent(lblCode, 2, 1);
		panel.addComponent(txtCode, 2, 2);
		weeksTable = new WeeksTable(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(weeksTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		Season season = (Season) object;
		// The parent form's SeasonType is used only when the season has no type; if neither is
		// known, the type field stays empty.
		SeasonType type = season.getSeasonType() != null ? season.getSeasonType()
				: getParentObject() instanceof SeasonType parentType ? parentType : null;
		txtSeasonType.setText(type == null ? "" : type.getCode());
		txtCode.setText(season.getCode());
		boolean editable = canEnable() && !isInquiryMode();
		// The code can be typed only when adding or duplicating, so an existing season keeps its
		// code.
		txtCode.setEnabled(editable && (isAddMode() || isDuplicateMode()));
		// When the form is not editable the table gets access level 1 instead of the form's own
		// level.
		weeksTable.setAccessLevel(editable ? getAccessLevel() : 1);
		// The table gets a copy of the week list, so edits reach the season only through
		// mapScreenToObject; a null list shows as an empty table.
		weeksTable.getTableModel().setDataArray(season.getAllWeeks() == null ? new ArrayList<>() : new ArrayList<>(season.getAllWeeks()));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void mapScreenToObject(PersistentObject object) {
		Season season = (Season) object;
		// The code is trimmed before it is stored, so " S1 " becomes "S1".
		season.setCode(txtCode.getText().trim());
		// A type already on the season is never replaced by the parent's.
		if (season.getSeasonType() == null && getParentObject() instanceof SeasonType type) {
			season.setSeasonType(type);
		}
		// The table rows replace the season's week list as a new list.
		season.setAllWeeks(new ArrayList<SeasonWeek>(weeksTable.getTableModel().getDataArray()));
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, Season.class);
	}

	@Override
	public void create() throws Exception {
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void actionDestroy() {
		// The table is released before the form itself, and the call is skipped while the table is
		// null.
		if (weeksTable != null) {
			weeksTable.actionDestroy();
		}
		super.actionDestroy();
	}

	/** The weeks of the season, chosen among the weeks no other season of the type has. */
	private static class WeeksTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		WeeksTable(JSeason season) {
			// The ADD | DELETE flags give the table adding and deleting of rows; a week is not
			// edited in place.
			super(season.getDialogInfo(), false, ADD | DELETE);
			// The link to the season form lets actionsAfterDelete mark that form as changed.
			setParentPresentationObject(season);
			setTitle(ABSResourceBundle.getBundle("Season_Res").getString("Season_Weeks"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			// A single Integer column shows each SeasonWeek's week number.
			return new ABSPOChildTableModel() {
				private static final long serialVersionUID = 1L;

				@Override
				public int getColumnCount() {
					return 1;
				}

				@Override
				public String getColumnName(int col) {
					return ABSResourceBundle.getBundle("Season_Res").getString("lblWeek");
				}

				@Override
				public Class getColumnClass(int col) {
					return Integer.class;
				}

				@Override
				protected Object getValueAtColumn(IPOChild child, int col) {
					return ((SeasonWeek) child).getWeekNumber();
				}
			};
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			// Adding a row opens AvailableSeasonWeeks, which receives this table and the current
			// access level.
			return new AvailableSeasonWeeks(getDialogInfo(), getAccessLevel(), this);
		}

		@Override
		protected void actionsAfterDelete() {
			// A deleted week marks the season form changed so the shorter list is saved; without a
			// parent form nothing is marked.
			if (getParentPresentationObject() != null) {
				getParentPresentationObject().setSomethingChanged(true);
			}
		}
	}
}
