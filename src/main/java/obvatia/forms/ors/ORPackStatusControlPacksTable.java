/*
 * Shows pack records in a table and runs cancel, recall, label reprint and detail actions on the
 * selected rows. getCollection adds the parent screen's conditions to the selection criteria and
 * asks the app server for rows, filtered by the business unit IDs, date type and date range held
 * in fields the setters fill. The inner model maps each row object onto 66 fixed columns, and
 * custom renderers colour the sterile, expiration and finishing method cells.
 * getButtonsToolBarSpecial builds the four toolbar buttons, which valueChanged then enables or
 * disables from the status and stay codes of the selected rows. The actions turn selected view
 * rows into model rows, then open dialogs that are built once and reused, or start a background
 * reprint thread with a progress dialog.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.ors.DTOORPackStatusControlPacks;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.table.ABSColourIntegerCellRenderer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ORPackStatusControlPacksTable extends JABSTablePanel implements javax.swing.event.ListSelectionListener 
{
	/**
	 * Transient, so it is null after deserialization; getButtonsToolBarSpecial reloads it when
	 * null, before any button text is read from it.
	 */
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
	
	/**
	 * Built on first use in actionCancel and then reused; each call replaces only its ID list and
	 * product text.
	 */
	private ORPackStatusControlCancelPacksDlg cancelPacksDlg;
	/**
	 * The four toolbar buttons are created only by the initialize methods that
	 * getButtonsToolBarSpecial calls. valueChanged uses all four, so they must exist before the
	 * table's first selection event.
	 */
	private JABSButton btnCancel;
	private JABSButton btnReprintLabel;
	private JABSButton btnRecall;
	/**
	 * Shared with ReprintLabelsThread: each new thread replaces it with its own progress dialog,
	 * and run reads the callback object back through this field.
	 */
	private JGenerationProgress generationProgress;
	private JABSButton btnViewDetails;
	/**
	 * Built once in actionRecallPacks and disposed in actionDestroy.
	 */
	private ORPackStatusControlRecallPacksDlg recallPacksDlg;
	/**
	 * Set by getCollection from the parent's conditions, and handed to the recall dialog when that
	 * dialog is first built.
	 */
	private SelectionCriteria searchCriteria;
	/**
	 * Filter values passed unchanged to getORPacks on the next getCollection call; the setters
	 * below only store them and never trigger a fetch.
	 */
	private long intBusinessUnitID= -1;
	private long procBusinessUnitID= -1;
	private int dateType= 0;
	private Date fromDate;
	private Date toDate;
	
	/**
	 * Compared, ignoring case, with the default locale's language code in the expiration date
	 * renderer.
	 */
	private static final String THAI = "TH";

	// **********************************************
	// Constructors
	// **********************************************

	public ORPackStatusControlPacksTable (JABSPresentationObject parentDataEntryForm, String title) {
		super(parentDataEntryForm.getDialogInfo(),
				   false,
				   112,
				   false,
				   true,
				   false);
		
		this.setTitle(title);
		// While the access level is 1, valueChanged keeps cancel, recall and reprint disabled;
		// view details still follows the selection.
		this.setAccessLevel(1);
		this.setParentPresentationObject(parentDataEntryForm);
		// Multiple-interval selection lets cancel, recall and reprint act on several rows at once.
		// Registering this panel as listener makes valueChanged recheck the buttons on every
		// selection change.
		this.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
	}

	// **********************************************
	//METHODS
	// **********************************************

	/**
	 *initTableModel
	 * @return IABSTableModel
	 */
	protected IABSTableModel initTableModel() {
		// Supplies the inner model; the actions and renderers below cast its getObjectAt results
		// to DTOORPackStatusControlPacks.
		return new ORPackStatusControlPacksTableModel();
	}

	/**
	 * createDataEntryDialog
	 * @return DataEntryFormIC
	 * @throws Exception 
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The details dialog gets this panel's table model, together with the dialog info.
		return new ORPackStatusControlPackDetailsDialog(this.getDialogInfo(), 1, this.tableModel);
	}

	/**
	 * Maps one DTOORPackStatusControlPacks per row onto column indexes 0 to 65. getColumnCount,
	 * getColumnClass, getColumnName and getValueAt must stay aligned index by index, so a new
	 * column needs a case in each.
	 */
	public class ORPackStatusControlPacksTableModel extends ABSPOTableModel {
		/**
		 * Its own transient bundle for the headers; unlike the outer field, nothing here reloads
		 * it when it is null.
		 */
		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		public int getColumnCount() {
			return 66;
		}

		/**
		 * The employee, cart, packing note, distribution point and customer numbers are declared
		 * String because getValueAt converts them to text.
		 */
		public Class getColumnClass(int col) {
			switch (col) {
			case 0: // ORPackPrimaryID
				return Long.class;
			case 1: // ProductCode
				return String.class;
			case 2: // ProductDesc
				return String.class;
			case 3: // StatusDesc
				return String.class;
			case 4: // TreatmentTypeDesc
				return String.class;
			case 5: // ChargeNumber
				return String.class;
			case 6: // ExpirationDate
				return java.sql.Date.class;
			case 7: // BUCode
				return String.class;
			case 8: // BUDesc
				return String.class;
			case 9: // SizeDefinitionCode
				return String.class;
			case 10: // SizeDefinitionDesc
				return String.class;
			case 11: // StatusCode
				return String.class;
			case 12: // StayCode
				return String.class;
			case 13: // StayDesc
				return String.class;
			case 14: // TreatmentTypeCode
				return String.class;
			case 15: // StockExpirationDate
				return java.sql.Date.class;
			case 16: // CreationTimestamp
				return java.sql.Timestamp.class;
			case 17: // CreationEmpNumber
				return String.class;
			case 18: // CreationEmpName
				return String.class;
			case 19: // LabelLayoutCode
				return String.class;
			case 20: // LabelLayoutDesc
				return String.class;
			case 21: // AssembleTimestamp
				return java.sql.Timestamp.class;
			case 22: // AssembleEmpNumber
				return String.class;
			case 23: // AssembleEmpName
				return String.class;
			case 24: // LoadTimestamp
				return java.sql.Timestamp.class;
			case 25: // LoadEmpNumber
				return String.class;
			case 26: // LoadEmpName
				return String.class;
			case 27: // CartNumber
				return String.class;
			case 28: // CartTypeCode
				return String.class;
			case 29: // CartTypeDesc
				return String.class;
			case 30: // CartPrimaryID
				return String.class;
			case 31: // SterilizerCode
				return String.class;
			case 32: // SterilizerDesc
				return String.class;
			case 33: // SterilizationTimestamp
				return java.sql.Timestamp.class;
			case 34: // SterilizationEmpNumber
				return String.class;
			case 35: // SterilizationEmpName
				return String.class;
			case 36: // RejectReasonCode
				return String.class;
			case 37: // RejectReasonCodeDesc
				return String.class;
			case 38: // DeliveryTimestamp
				return java.sql.Timestamp.class;
			case 39: // DeliveryEmpNumber
				return String.class;
			case 40: // DeliveryEmpName
				return String.class;
			case 41: // PackingNoteNumber
				return String.class;
			case 42: // PackingNoteDeliveryDate
				return java.sql.Date.class;
			case 43: // DeliveryBUCode
				return String.class;
			case 44: // DeliveryBUDesc
				return String.class;
			case 45: // DistributionPointNumber
				return String.class;
			case 46: // DistributionPointDesc
				return String.class;
			case 47: // DistributionPointDepartmentNumber
				return String.class;
			case 48: // DistributionPointDepartmentDesc
				return String.class;
			case 49: // DistributionPointDepartmentCustomerNumber
				return String.class;
			case 50: // DistributionPointDepartmentCustomerName
				return String.class;
			case 51: // CancelTimestamp
				return java.sql.Timestamp.class;
			case 52: // CancelEmpNumber
				return String.class;
			case 53: // CancelEmpName
				return String.class;
			case 54: // CancelReasonCode
				return String.class;
			case 55: // CancelReasonCodeDesc
				return String.class;
			case 56: // RecallTimestamp
				return java.sql.Timestamp.class;
			case 57: // RecallEmpNumber
				return String.class;
			case 58: // RecallEmpName
				return String.class;
			case 59: // RecallReasonCode
				return String.class;
			case 60: // RecallReasonCodeDesc
				return String.class;
			case 61: // Sterile
				return Integer.class;
			case 62: // DeliveryPointCode
				return String.class;
			case 63: // DeliveryPointDesc
				return String.class;
			case 64: //finishingMethodCode
				return String.class;
			case 65: //finishingMethodDesc
				return String.class;
			default:
				return String.class;
			}
		}

		@Override
		public String getColumnName(int col) {
			// An index outside 0 to 65 matches no case, so the header is null.
			String result = null;
			
			switch (col) {
			case 0:
				result = res.getString("lblPrimaryID");
				break;
			case 1:
				result = res.getString("lblProductCode");
				break;
			case 2:
				result = res.getString("lblProductDesc");
				break;
			case 3:
				result = res.getString("lblStatusDesc");
				break;
			case 4:
				result = res.getString("lblTreatmentTypeDesc");
				break;
			case 5:
				result = res.getString("lblChargeNumber");
				break;
			case 6:
				result = res.getString("lblExpirationDate");
				break;
			case 7:
				result = res.getString("lblBUCode");
				break;
			case 8:
				result = res.getString("lblBUDesc");
				break;
			case 9:
				result = res.getString("lblSizeDefinitionCode");
				break;
			case 10:
				result = res.getString("lblSizeDefinitionDesc");
				break;
			case 11:
				result = res.getString("lblStatusCode");
				break;
			case 12:
				result = res.getString("lblStayCode");
				break;
			case 13:
				result = res.getString("lblStayDesc");
				break;
			case 14:
				result = res.getString("lblTreatmentTypeCode");
				break;
			case 15:
				result = res.getString("lblStockExpirationDate");
				break;
			case 16:
				result = res.getString("lblCreationTimestamp");
				break;
			case 17:
				result = res.getString("lblCreationEmpNumber");
				break;
			case 18:
				result = res.getString("lblCreationEmpName");
				break;
			case 19:
				result = res.getString("lblLabelLayoutCode");
				break;
			case 20:
				result = res.getString("lblLabelLayoutDesc");
				break;
			case 21:
				result = res.getString("lblAssembleTimestamp");
				break;
			case 22:
				result = res.getString("lblAssembleEmpNumber");
				break;
			case 23:
				result = res.getString("lblAssembleEmpName");
				break;
			case 24:
				result = res.getString("lblLoadTimestamp");
				break;
			case 25:
				result = res.getString("lblLoadEmpNumber");
				break;
			case 26:
				result = res.getString("lblLoadEmpName");
				break;
			case 27:
				result = res.getString("lblCartNumber");
				break;
			case 28:
				result = res.getString("lblCartTypeCode");
				break;
			case 29:
				result = res.getString("lblCartTypeDesc");
				break;
			case 30:
				result = res.getString("lblCartPrimaryID");
				break;
			case 31:
				result = res.getString("lblSterilizerCode");
				break;
			case 32:
				result = res.getString("lblSterilizerDesc");
				break;
			case 33:
				result = res.getString("lblSterilizationTimestamp");
				break;
			case 34:
				result = res.getString("lblSterilizationEmpNumber");
				break;
			case 35:
				result = res.getString("lblSterilizationEmpName");
				break;
			case 36:
				result = res.getString("lblRejectReasonCode");
				break;
			case 37:
				result = res.getString("lblRejectReasonCodeDesc");
				break;
			case 38:
				result = res.getString("lblDeliveryTimestamp");
				break;
			case 39:
				result = res.getString("lblDeliveryEmpNumber");
				break;
			case 40:
				result = res.getString("lblDeliveryEmpName");
				break;
			case 41:
				result = res.getString("lblPackingNoteNumber");
				break;
			case 42:
				result = res.getString("lblPackingNoteDeliveryDate");
				break;
			case 43:
				result = res.getString("lblDeliveryBUCode");
				break;
			case 44:
				result = res.getString("lblDeliveryBUDesc");
				break;
			case 45:
				result = res.getString("lblDistributionPointNumber");
				break;
			case 46:
				result = res.getString("lblDistributionPointDesc");
				break;
			case 47:
				result = res.getString("lblDistributionPointDepartmentNumber");
				break;
			case 48:
				result = res.getString("lblDistributionPointDepartmentDesc");
				break;
			case 49:
				result = res.getString("lblDistributionPointDepartmentCustomerNumber");
				break;
			case 50:
				result = res.getString("lblDistributionPointDepartmentCustomerName");
				break;
			case 51:
				result = res.getString("lblCancelTimestamp");
				break;
			case 52:
				result = res.getString("lblCancelEmpNumber");
				break;
			case 53:
				result = res.getString("lblCancelEmpName");
				break;
			case 54:
				result = res.getString("lblCancelReasonCode");
				break;
			case 55:
				result = res.getString("lblCancelReasonCodeDesc");
				break;
			case 56:
				result = res.getString("lblRecallTimestamp");
				break;
			case 57:
				result = res.getString("lblRecallEmpNumber");
				break;
			case 58:
				result = res.getString("lblRecallEmpName");
				break;
			case 59:
				result = res.getString("lblRecallReasonCode");
				break;
			case 60:
				result = res.getString("lblRecallReasonCodeDesc");
				break;
			case 61:
				result = res.getString("lblSterile");
				break;
			case 62:
				result = res.getString("lblDeliveryPointCode");
				break;
			case 63:
				result = res.getString("lblDeliveryPointDesc");
				break;
			case 64:
				result = res.getString("lblFinishingMethodCode");
				break;
			case 65:
				result = res.getString("lblFinishingMethodDesc");
				break;
			}
			
			return result;
		}

		public Object getValueAt(int row, int col) 
		{
			// A missing row object gives null for every column.
			DTOORPackStatusControlPacks dto= (DTOORPackStatusControlPacks)getObjectAt(row);

			if (dto == null) {
				return null;
			}

			switch (col) {
			case 0: // ORPackPrimaryID
				return dto.getPrimaryID();
			case 1: // ProductCode
				return dto.getProductCode();
			case 2: // ProductDesc
				return dto.getProductDesc();
			case 3: // StatusDesc
				return dto.getStatusDesc();
			case 4: // TreatmentTypeDesc
				return dto.getTreatmentTypeDesc();
			case 5: // ChargeNumber
				return dto.getChargeNumber();
			case 6: // ExpirationDate
				return dto.getExpirationDate();
			case 7: // BUCode
				return dto.getBUCode();
			case 8: // BUDesc
				return dto.getBUDesc();
			case 9: // SizeDefinitionCode
				return dto.getSizeDefinitionCode();
			case 10: // SizeDefinitionDesc
				return dto.getSizeDefinitionDesc();
			case 11: // StatusCode
				return dto.getStatusCode();
			case 12: // StayCode
				return dto.getStayCode();
			case 13: // StayDesc
				return dto.getStayDesc();
			case 14: // TreatmentTypeCode
				return dto.getTreatmentTypeCode();
			case 15: // StockExpirationDate
				return dto.getStockExpirationDate();
			case 16: // CreationTimestamp
				return dto.getCreationTimestamp();
			case 17: // CreationEmpNumber
				// Zero is shown as an empty cell rather than 0; any other number becomes its
				// decimal text, so 1234 gives "1234". The other number columns below use the same
				// rule.
				return (dto.getCreationEmpNumber() != 0 ? (dto.getCreationEmpNumber() + "") : "");
			case 18: // CreationEmpName
				return dto.getCreationEmpName();
			case 19: // LabelLayoutCode
				return dto.getLabelLayoutCode();
			case 20: // LabelLayoutDesc
				return dto.getLabelLayoutDesc();
			case 21: // AssembleTimestamp
				return dto.getAssembleTimestamp();
			case 22: // AssembleEmpNumber
				return (dto.getAssembleEmpNumber() != 0 ? (dto.getAssembleEmpNumber() + "") : "");
			case 23: // AssembleEmpName
				return dto.getAssembleEmpName();
			case 24: // LoadTimestamp
				return dto.getLoadTimestamp();
			case 25: // LoadEmpNumber
				return (dto.getLoadEmpNumber() != 0 ? (dto.getLoadEmpNumber() + "") : "");
			case 26: // LoadEmpName
				return dto.getLoadEmpName();
			case 27: // CartNumber
				return (dto.getCartNumber() != 0 ? (dto.getCartNumber() + "") : "");
			case 28: // CartTypeCode
				return dto.getCartTypeCode();
			case 29: // CartTypeDesc
				return dto.getCartTypeDesc();
			case 30: // CartPrimaryID
				return dto.getCartPrimaryID();
			case 31: // SterilizerCode
				return dto.getSterilizerCode();
			case 32: // SterilizerDesc
				return dto.getSterilizerDesc();
			case 33: // SterilizationTimestamp
				return dto.getSterilizationTimestamp();
			case 34: // SterilizationEmpNumber
				return (dto.getSterilizationEmpNumber() != 0 ? (dto.getSterilizationEmpNumber() + "") : "");
			case 35: // SterilizationEmpName
				return dto.getSterilizationEmpName();
			case 36: // RejectReasonCode
				return dto.getRejectReasonCode();
			case 37: // RejectReasonCodeDesc
				return dto.getRejectReasonCodeDesc();
			case 38: // DeliveryTimestamp
				return dto.getDeliveryTimestamp();
			case 39: // DeliveryEmpNumber
				return (dto.getDeliveryEmpNumber() != 0 ? (dto.getDeliveryEmpNumber() + "") : "");
			case 40: // DeliveryEmpName
				return dto.getDeliveryEmpName();
			case 41: // PackingNoteNumber
				return (dto.getPackingNoteNumber() != 0 ? (dto.getPackingNoteNumber() + "") : "");
			case 42: // PackingNoteDeliveryDate
				return dto.getPackingNoteDeliveryDate();
			case 43: // DeliveryBUCode
				return dto.getDeliveryBUCode();
			case 44: // DeliveryBUDesc
				return dto.getDeliveryBUDesc();
			case 45: // DistributionPointNumber
				return (dto.getDistributionPointNumber() != 0 ? (dto.getDistributionPointNumber() + "") : "");
			case 46: // DistributionPointDesc
				return dto.getDistributionPointDesc();
			case 47: // DistributionPointDepartmentNumber
				return (dto.getDistributionPointDepartmentNumber() != 0 ? (dto.getDistributionPointDepartmentNumber() + "") :"");
			case 48: // DistributionPointDepartmentDesc
				return dto.getDistributionPointDepartmentDesc();
			case 49: // DistributionPointDepartmentCustomerNumber
				return (dto.getDistributionPointDepartmentCustomerNumber() != 0 ? (dto.getDistributionPointDepartmentCustomerNumber() + "") : "");
			case 50: // DistributionPointDepartmentCustomerName
				return dto.getDistributionPointDepartmentCustomerName();
			case 51: // CancelTimestamp
				return dto.getCancelTimestamp();
			case 52: // CancelEmpNumber
				return (dto.getCancelEmpNumber() != 0 ? (dto.getCancelEmpNumber() + "") : "");
			case 53: // CancelEmpName
				return dto.getCancelEmpName();
			case 54: // CancelReasonCode
				return dto.getCancelReasonCode();
			case 55: // CancelReasonCodeDesc
				return dto.getCancelReasonCodeDesc();
			case 56: // RecallTimestamp
				return dto.getRecallTimestamp();
			case 57: // RecallEmpNumber
				return (dto.getRecallEmpNumber() != 0 ? (dto.getRecallEmpNumber() + "") : "");
			case 58: // RecallEmpName
				return dto.getRecallEmpName();
			case 59: // RecallReasonCode
				return dto.getRecallReasonCode();
			case 60: // RecallReasonCodeDesc
				return dto.getRecallReasonCodeDesc();
			case 61: // Sterile
				// The value 1 is wrapped in MyColoredInteger with LIGHT_BLUE and the
				// default-colour flag off, which MyColourIntegerCellRenderer draws with white text
				// when the cell is not selected.
				if (dto.getSterile() == 1) {
					return new MyColoredInteger(dto.getSterile(), ORPackStatusControlLabelsTable.LIGHT_BLUE, false);
				} else {
					// The cast produces a Long, the type MyColourIntegerCellRenderer checks for in
					// its second branch, which sets black text.
					return (long)dto.getSterile();
				}
			case 62: // DeliveryPointCode
				return dto.getDeliveryPointCode();
			case 63: // DeliveryPointDesc
				return dto.getDeliveryPointDesc();
			case 64: // finishingMethodCode
				return dto.getFinishingMethodCode();
			case 65: // finishingMethodDesc
				return dto.getFinishingMethodDesc();
			default:
				return null;
			}
		}

		@Override
		public boolean isColumnSuposeToShow(int columnIndex) {
			// The setting is fetched from the app server on each call rather than cached.
			int settingPackLabelPrinting = ProxyAppServer.getInstance()
					.getIntegerSettingValue("PACKLABELPRINTING");

			// the load columns are only shown when pack label printing is off
			if (columnIndex == 24
					|| columnIndex == 25
					|| columnIndex == 26) {
				// Columns 24 to 26 (load timestamp, employee number and name) are visible only
				// when the setting equals SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY; every other
				// index returns true.
				return (settingPackLabelPrinting == SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY);
			} else {
				return true;
			}
		}
		
		@Override
		public String getColumnProperty(int nrCol) {
			// Only ten column indexes map to a property name; every other index returns null.
			switch (nrCol) {
			case 0:
				return "orPackPrimaryID";
			case 7:
				return "orPackBUCode";
			case 9:
				return "orPackSizeDefCode";
			case 11:
				return "orPackStatusCode";
			case 12:
				return "orPackStayCode";
			case 14:
				return "orPackTreatmentTypeCode";
			case 15:
				return "orPackStockExpirationDate";
			case 17:
				return "orPackEmployeeNumber";
			case 18:
				return "orPackEmployeeName";
			case 19:
				return "orPackLabelLayoutCode";				
			default:
				return null;
			}
		}
	}

	/**
	 * getCollection
	 *
	 * @param sc of type SelectionCriteria
	 * @return Collection
	 * @throws Exception 
	 */
	public Collection getCollection(SelectionCriteria sc) 
			throws Exception 
	{
		// Stays null if the server call throws, so a failed fetch returns null after the error has
		// been handled.
		List<DTOORPackStatusControlPacks> list= null;
		
		/* get the search criteria from the parent dlg */
		searchCriteria= ((JORPackStatusControl)getParentPresentationObject()).getConditions();
		
		// The parent must be a JORPackStatusControl or the cast fails. Its conditions are also
		// kept in searchCriteria for the recall dialog.
		Iterator it = searchCriteria.getConditions().iterator();
		
		// A null argument is replaced by an empty SelectionCriteria, so the query then carries
		// only the parent's conditions. A non-null argument keeps its own conditions and gets the
		// parent's appended after them.
		if (sc == null) {
			sc = new SelectionCriteria();
		}

		while (it.hasNext()) {
			sc.addCondition((SelectionCriteria.ConditionObject) it.next());
		}
		
		try {
			// Besides the criteria, the query takes both business unit IDs, the date type and the
			// two dates converted to long by ABSDateUtils, all from the fields set by the setters.
			list = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getORPacks(sc, intBusinessUnitID, procBusinessUnitID, dateType, ABSDateUtils.fromDateToLong(fromDate),ABSDateUtils.fromDateToLong(toDate),false);
		} catch (Exception e) {
			// The error is reported through ExceptionHandler and not rethrown, so callers get a
			// null collection instead of an exception.
			ExceptionHandler.handle(e);
		}
		// Runs whether the fetch succeeded or not.
		displayCounter();
		
		return list;
	}
	
	public void populate(SelectionCriteria sc) {
		// Refreshes the counter once more after the base populate has finished.
		super.populate(sc);
		displayCounter();
	}

	/**
	 * initTableColumnModel
	 * @return TableColumnModel
	 */
	protected TableColumnModel initTableColumnModel() 
	{
		// Set up the column model.
		TableColumnModel tcm = new DefaultTableColumnModel();

		// Only model columns 0 to 6 get a TableColumn here, each with width 100; the other model
		// columns are not in this column model.
		tcm.addColumn(new TableColumn(0, 100)); // ORPackPrimaryID 
		tcm.addColumn(new TableColumn(1, 100)); // ProductCode 
		tcm.addColumn(new TableColumn(2, 100)); // ProductDesc
		tcm.addColumn(new TableColumn(3, 100)); // StatusDesc 
		tcm.addColumn(new TableColumn(4, 100)); // TreatmentTypeDesc 
		tcm.addColumn(new TableColumn(5, 100)); // ChargeNumber 
		tcm.addColumn(new TableColumn(6, 100)); // ExpirationDate 

		return tcm;
	} 
	
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList listToolBar = new ArrayList();

		// res is transient and can be null after deserialization, and the initialize methods below
		// read button texts from it.
		if (res == null) {
			res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		}
		
		// The order of the adds sets the toolbar order: view details, cancel, recall, reprint.
		listToolBar.add(initializeViewDetailButton());
		listToolBar.add(initializeCancelButton());
		listToolBar.add(intializeRecallButton());
		// initializeReprintLabelButton configures btnReprintLabel but does not create it, so the
		// button must be built here first; calling that method earlier would use a null field.
		btnReprintLabel = new JABSButton(true);
		listToolBar.add(initializeReprintLabelButton());
		
		return listToolBar;
	}
	
	protected JABSButton initializeViewDetailButton() {
        btnViewDetails = new JABSButton(true);
        btnViewDetails.setText(res.getString("btnViewDetails"));
        btnViewDetails.setToolTipText(res.getString("btnViewDetails"));
        btnViewDetails.setTABTraverseable(false);
        // Starts disabled; valueChanged enables it only when exactly one row is selected.
        btnViewDetails.setEnabled(false);
        // The same ViewDetailsAction is bound to F2 on the button on key release and to F2 on the
        // table on key press.
        ViewDetailsAction detailsAction = new ViewDetailsAction();
        btnViewDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
        linkActionToButton(detailsAction, btnViewDetails,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true));
        // link action to table
        linkActionToTable(detailsAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false));
        return btnViewDetails;
    }
	
	protected JABSButton initializeCancelButton() {
		btnCancel = new JABSCancelButton(true);
		// Only the tooltip is set here; no button text is set.
		btnCancel.setToolTipText(res.getString("Cancel"));
		btnCancel.setFocusPainted(false);
		btnCancel.setEnabled(false);
		btnCancel.setTABTraverseable(false);

		// Clicking the button and pressing Escape both end in actionCancel.
		btnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				actionCancel();
			}
		});

		AbstractAction cancelAction = new AbstractAction("cancel") {
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		};
		
		// WHEN_IN_FOCUSED_WINDOW lets Escape fire the "cancel" entry whenever the window has
		// focus, not only the button. The key acts on release because the last getKeyStroke
		// argument is true.
		btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
		// The ActionMap key is the action's NAME, "cancel", which links it to the InputMap entry
		// above.
		btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME),
				cancelAction);

		return btnCancel;
	}
	
	protected JABSButton intializeRecallButton() {
		btnRecall = new JABSButton(true);
		// The shortcut name is put in front of the bundle text so the F3 binding below shows on
		// the button.
		btnRecall.setText("F3 "+res.getString("btnRecall"));
		btnRecall.setToolTipText("F3 "+res.getString("btnRecall"));
		btnRecall.setFocusPainted(false);
		btnRecall.setEnabled(false);
		btnRecall.setTABTraverseable(false);
		btnRecall.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		// F3 on key release runs RecallAction, which calls actionRecallPacks.
		linkActionToButton(new RecallAction(),btnRecall, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true));

		return btnRecall;
	}

	protected JABSButton initializeReprintLabelButton() {
		// Relies on btnReprintLabel having been built in getButtonsToolBarSpecial.
		btnReprintLabel.setText("F4 " + res.getString("ReprintLabel"));
		btnReprintLabel.setToolTipText("F4 " + res.getString("ReprintLabel"));
		btnReprintLabel.setFocusPainted(false);
		btnReprintLabel.setEnabled(false);
		btnReprintLabel.setTABTraverseable(false);
		btnReprintLabel.setIcon(ABSIconProvider.getInstance()
				.getImageIcon("/obvatia/icons/printlabel.gif"));
		// F4 on key release runs ReprintLabelAction, which calls actionReprintLabels.
		linkActionToButton(new ReprintLabelAction(), btnReprintLabel,
				KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));

		return btnReprintLabel;
	}
	
	/**
	 * Runs the reprint off the calling thread, while a progress dialog and a CallbackThread follow
	 * it through a shared CallbackObject. The thread starts itself at the end of its constructor,
	 * so creating one is enough to launch the work.
	 */
	private final class ReprintLabelsThread extends Thread {
		private ArrayList IDs;

		public ReprintLabelsThread(ArrayList ids) {
			IDs = ids;

			// Replaces the outer generationProgress field, which run later reads to get the
			// callback object.
			generationProgress = new JGenerationProgress(
					res.getString("titleReprintLabels"), false, true, false,
					50000, false);

			generationProgress.setVisible(true);
			// The callback object's name is taken from this thread's hash code.
			CallbackObject callbackObj = new CallbackObject(this.hashCode()+"");
			generationProgress.setCallbackObject(callbackObj);
	
			// The CallbackThread is started before this thread, so it is already running when the
			// server work begins.
			CallbackThread callbackThread = new CallbackThread(generationProgress, callbackObj);
			callbackThread.start();
			
			// Called last, after the progress dialog and callback are wired up, because run uses
			// both.
			start();
		}

		public void run() {
			try {
				List<PrintQueue> printQueueList = new ArrayList<PrintQueue>();
				// The server reprints the given IDs, reporting progress through the callback
				// object, and returns print queue entries. These are then passed as a new
				// ArrayList to printLabelDirectly on the application access helper.
				printQueueList = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).reprintLabels(generationProgress.getCallbackObject(),IDs);
				 ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList(printQueueList));
			} catch (ProcessCancelledException e) {
				// nothing to do... the process was cancelled
			} catch (Throwable thr) {
				// close the communication dialog
				generationProgress.dispose();

				// Any other failure closes the progress dialog before the error message is shown,
				// so it does not stay open behind it.
				ExceptionHandler.handleWithDialog(thr, res
						.getString("msgCannot_print"));
			}
		}
	}
	
	protected void actionRecallPacks() {	
		ArrayList packsToRecall = new ArrayList();
		// Selected view indexes are converted to model indexes because the view order can differ
		// from the model order.
		int[] selectedRows = table.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			packsToRecall.add(tableModel.getObjectAt(table
					.convertViewRowToModelRow(selectedRows[i])));
		}
		// Built once, and it keeps the searchCriteria object it got at that moment; a later
		// getCollection that assigns a new object to the field does not reach this dialog.
		if (recallPacksDlg == null) {
			recallPacksDlg = new ORPackStatusControlRecallPacksDlg(getParentFrame(), res.getString("titleRecallPacks"), false, searchCriteria, this);
		}
		// The source and the rows are set on every call before showing, because the dialog
		// instance is reused.
		recallPacksDlg.setRecallFrom(ORPackStatusControlRecallPacksDlg.RECALL_FROM_PACK_STATUS_CONTROL);
		recallPacksDlg.populateFields(packsToRecall);
		recallPacksDlg.setVisible(true);
	}
	
	private void actionCancel() {
		if (cancelPacksDlg == null) {
			cancelPacksDlg = new ORPackStatusControlCancelPacksDlg(
					getDialogInfo(), getParentFrame(), 
					res.getString("titleCancelPacks"), false, this);
		}

		// Each entry is a two-element list: the pack's ID, then its charge number as text.
		List<List<Object>> idsToCancel = new ArrayList<List<Object>>();
		String productCode = null;
		String productDescription = null;
		int[] selectedRows = table.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			DTOORPackStatusControlPacks ORPack = (DTOORPackStatusControlPacks) tableModel
					.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
			// Overwritten on each pass, so after the loop these hold the last selected row's
			// product. They are used only when exactly one row is selected; with no selection both
			// stay null.
			productCode = ORPack.getProductCode();
			productDescription = ORPack.getProductDesc();
			String chargeNumber = ORPack.getChargeNumber() + "";
			
			List<Object> pair= new ArrayList<Object>();
			pair.add(ORPack.getID());
			pair.add(chargeNumber);
			
			idsToCancel.add(pair);
		}

		cancelPacksDlg.setIDsToCancel(idsToCancel);
		// With two or more rows, the dialog shows the bundle's "Multiple" text and no description
		// instead of a single product.
		if (idsToCancel.size() > 1) {
			cancelPacksDlg.setProductInfoToCancel(
					res.getString("Multiple"), null);
		} else {
			cancelPacksDlg.setProductInfoToCancel(productCode, productDescription);
		}
		cancelPacksDlg.setVisible(true);
	}
	
	private void actionReprintLabels() {
		// Collects getID of each selected row, after converting view indexes to model indexes.
		ArrayList IDsToReprint = new ArrayList();
		int[] selectedRows = table.getSelectedRows();

		for (int i = 0; i < selectedRows.length; i++) {
			DTOORPackStatusControlPacks ORPack = 
				(DTOORPackStatusControlPacks) tableModel.getObjectAt(table
						.convertViewRowToModelRow(selectedRows[i]));
			IDsToReprint.add(ORPack.getID());
		}

		try {
			// Building the thread already shows the progress dialog and starts the work, so no
			// reference is kept. Only failures during that setup on the caller's thread reach this
			// handler; errors inside run are handled there.
			new ReprintLabelsThread(IDsToReprint);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}
	
	protected class ViewDetailsAction extends AbstractAction {
       
    	/**
    	 * Shows the wait cursor while openDialogFromExistingRow runs, and the finally block
    	 * restores the default cursor even when opening fails.
    	 */
    	public void actionPerformed(ActionEvent e) {
            try {
                // show a wait cursor while the details dialog is opened
			    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                openDialogFromExistingRow(3);
            } catch (Exception ex) {
                // Failures are shown in an error dialog over the parent frame instead of being
                // thrown.
                ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
            } finally {
			    setCursor(Cursor.getDefaultCursor());
		    }
        }
    
	}

	@Override
	protected void configureTable(){
		// The sterile column gets the integer renderer, with COLOR_ISSUE_1, white, blue and white
		// as its negative, zero, positive and default colours.
		table.setCellRenderer(61, 
				new MyColourIntegerCellRenderer(ABSScanSettings.COLOR_ISSUE_1, Color.white, Color.blue, Color.white));
		// Renders the expiration date column: formats the date, and marks dates that are not after
		// today.
		table.setCellRenderer(6, new DefaultTableCellRenderer(){
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int col) {

				// One renderer instance is reused for every row of the column, so the red from an
				// earlier cell must be cleared first. setBackground also sets the unselected
				// background that the super call applies.
				setBackground(null);
				if (value==null){
					// A null date is drawn as an empty cell.
					return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
				}else if (value instanceof Date){
					String str = null;
				    try{
						DateFormat df = null;			
						// getLanguage returns a lowercase code, which equalsIgnoreCase still
						// matches against "TH". Under that language the date is formatted with
						// English locale rules, otherwise with the default locale, both at MEDIUM
						// length.
						if(THAI.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
						    df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
						} else {
					        df = DateFormat.getDateInstance(DateFormat.MEDIUM);
						}
						str = df.format(value);
						
				    } catch(Exception ex) { 
				    	// A formatting failure leaves the cell empty instead of breaking painting.
				    	str = ""; 
				    }    
				    
					Component comp = super.getTableCellRendererComponent(table, str, isSelected, hasFocus, row, col);

					// The red is set after the super call, so it overrides the background chosen
					// there, selected or not. It applies when compareSQLDates of the value against
					// the current date returns zero or less; a result of 0 for today's date turns
					// the cell red.
					if(ABSDateUtils.compareSQLDates((Date)value, new Date(System.currentTimeMillis())) <= 0) {
					    setBackground(ABSStyleProperties.NEW_RED_COLOR);
					} 
					// Opaque, so the background is actually painted.
					setOpaque(true);
					return comp;
				}else{
					// Values that are not dates fall back to default rendering.
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
					
				}
			}
		});
		// Finishing method code and description both take their colour per row from
		// MyColorCellRenderer.
		table.setCellRenderer(64, new MyColorCellRenderer());
		table.setCellRenderer(65, new MyColorCellRenderer());
	}
	
	private class MyColorCellRenderer extends DefaultTableCellRenderer{

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			// The row index given here is a view index, so it is converted before fetching the row
			// object that carries the colour.
			DTOORPackStatusControlPacks dto= (DTOORPackStatusControlPacks)getTableModel().getObjectAt(getTable().convertViewRowToModelRow(row));
			setBackground(null);
			if (dto!=null){
				// With no colour set, the table's default background is used, because the renderer
				// instance is shared by all rows of the column.
				if (dto.getFinishingMethodColor()!=null){
					// The colour arrives as a hex string that ABSStringUtils parses. It is set
					// before the super call, which applies it as the unselected background;
					// selected rows keep the selection colour.
					setBackground(ABSStringUtils.getColorFromHexaValue(dto.getFinishingMethodColor()));
				}
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}
		
	}

	public void deleteRecord(long idForDelete) {
	}

	public boolean actionDestroy(boolean poolJPO) {
		// Disposes the recall dialog if it was ever built, then lets the base class finish the
		// destroy.
		if (recallPacksDlg != null) {
			recallPacksDlg.dispose();
		}

		return super.actionDestroy(poolJPO);		
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Cancel, recall and reprint are evaluated only for a non-empty selection at an access
		// level other than 1; otherwise all three are disabled.
		if (table.getSelectedRowCount() > 0 && getAccessLevel() != 1) {
			// Reprint needs nothing beyond a non-empty selection at that access level.
			btnReprintLabel.setEnabled(true);

			// The three flags build up over all selected rows, so one row can disable cancel or
			// recall for the whole selection.
			boolean badSelection = false;
			boolean recallPacksEnabled = true;
			int[] selectedRows = table.getSelectedRows();
			DTOORPackStatusControlPacks orPack = null;
			String orPackStatusCode = null;
			boolean inTransitOrDepositInAnotherBU= false;
			
			for (int i = 0; i < selectedRows.length; i++) {
				orPack = (DTOORPackStatusControlPacks) tableModel
						.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
				orPackStatusCode = orPack.getStatusCode();
				// Any row with status code 50, 60 or 70 disables cancel.
				if (orPackStatusCode.equalsIgnoreCase("60")
						|| orPackStatusCode.equalsIgnoreCase("70")
						|| orPackStatusCode.equalsIgnoreCase("50")) {
					badSelection = true;
				}
				// Recall stays enabled only if every row has status code 25, 30 or 40. Rows with
				// 30 and 50 disable both cancel and recall; rows with 25 and 40 leave both enabled
				// unless the stay code check below fires.
				if (!(orPackStatusCode.equalsIgnoreCase("25")
						|| orPackStatusCode.equalsIgnoreCase("30")
						|| orPackStatusCode.equalsIgnoreCase("40"))){
					recallPacksEnabled= false;
				}
				
				// A stay code of 46, or of 45 when the row's business unit code differs from the
				// current business unit's code, disables both cancel and recall.
				if(orPack.getStayCode().equals(String.valueOf(46)) || (orPack.getStayCode().equals(String.valueOf(45)) && !orPack.getBUCode().equals(ABSSettings.getCurrentBusinessUnit().getCode()))){
					inTransitOrDepositInAnotherBU= true;
				}
			}
			btnCancel.setEnabled(!badSelection && !inTransitOrDepositInAnotherBU);
			btnRecall.setEnabled(recallPacksEnabled && !inTransitOrDepositInAnotherBU);
		} else {
			btnCancel.setEnabled(false);
			btnReprintLabel.setEnabled(false);
			btnRecall.setEnabled(false);
		}
		// View details depends only on the count: exactly one selected row, at any access level.
		btnViewDetails.setEnabled(table.getSelectedRowCount() == 1);
	}

	/**
	 * Only stored; the value reaches the server on the next getCollection.
	 */
	public void setProcBusinessUnitID(long procBusinessUnitID) {
		this.procBusinessUnitID = procBusinessUnitID;
	}
	
	public long getProcBusinessUnitID() {
		return procBusinessUnitID;
	}
	
	 /**
	  * Adds text colours to the sign-based integer renderer. MyColoredInteger cells get white text
	  * when not selected and black when selected; Long cells get black text when not selected;
	  * anything else is left to the base renderer.
	  */
	 class MyColourIntegerCellRenderer extends ABSColourIntegerCellRenderer {

	    Color defaultColor;
		public MyColourIntegerCellRenderer(Color negativeColor, Color zeroColor,
				Color positiveColor, Color newDefaultColor) {
			super(negativeColor, zeroColor, positiveColor);
			// Used as the background only for MyColoredInteger values whose default-colour flag is
			// set.
			this.defaultColor = newDefaultColor;
		}
		 public Component getTableCellRendererComponent(JTable table,
		         Object value,
		         boolean isSelected,
		         boolean hasFocus,
		         int row, int col) {
		       
		        if (value instanceof MyColoredInteger)
		        {
		        	// getValueAt builds these with the flag off, so its sterile cells keep the
		        	// background set by the base renderer.
		        	boolean val = ((MyColoredInteger) value).isDefaultColor();

		            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		            if (!isSelected){
		            	setForeground(Color.white);
		            }else{
		            	setForeground(Color.black);
		            }
		            	if (val)
		            		{
		            		setBackground(defaultColor);
		            		}
		            return comp;
		        }
		        else if(value instanceof Long)
		        {
		        	Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		        	if (!isSelected){
		            	setForeground(Color.black);
		            }
		        	return comp;
		        	
		        }else {

		            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		        }
		    }
	}
	 /**
	  * Adds a flag that tells MyColourIntegerCellRenderer whether to paint its default colour as
	  * the background.
	  */
	 public class MyColoredInteger extends ABSColoredInteger{

		 boolean useDefaultColor;
		public MyColoredInteger(long value,Color color, boolean useDefaultColor) {
			super(value, color);
			this.useDefaultColor = useDefaultColor;
		}

	        /**
	         * Only delegates to the base value.
	         */
	        public long getValue() {
	            return super.getValue();
	        }
	    
	        public boolean isDefaultColor() {
	        	return useDefaultColor;
	        }
	    }

	/**
	 * Returns the details button built in initializeViewDetailButton; it is null until the toolbar
	 * has been built.
	 */
	public JABSButton getBtnViewDetails() {
		return btnViewDetails;
	}
	
	/**
	 * Bound to F4 on the reprint button; runs actionReprintLabels on the current selection.
	 */
	protected class ReprintLabelAction extends AbstractAction {
		
        /**
		* Fires the event
		* @param e of type ActionEvent
		*/
	    public void actionPerformed(ActionEvent e) {
	    	actionReprintLabels();
		}
	}
	
	/**
	 * Bound to F3 on the recall button; runs actionRecallPacks on the current selection.
	 */
	protected class RecallAction extends AbstractAction {
		
        /**
		* Fires the event
		* @param e of type ActionEvent
		*/
	    
	    public void actionPerformed(ActionEvent e) {
	    	actionRecallPacks();
		}
	}
	
	/**
	 * Like the other filter setters, it only stores the value for the next getCollection; the
	 * default is -1.
	 */
	public void setIntBusinessUnitID(long intBusinessUnitID) {
		this.intBusinessUnitID = intBusinessUnitID;
	}
	
	public long getIntBusinessUnitID() {
		return intBusinessUnitID;
	}
	
	/**
	 * The default is 0; the value is passed as it is to getORPacks.
	 */
	public void setDateType(int dateType) {
		this.dateType = dateType;
	}
	
	public int getDateType() {
		return dateType;
	}
	
	/**
	 * Converted with ABSDateUtils.fromDateToLong only when getCollection next runs.
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getFromDate() {
		return fromDate;
	}
	
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public Date getToDate() {
		return toDate;
	}
}
