/*
 * Table model for one customer's out-of-circulation history rows, where every row is an
 * OutOfCirculationHistoryPerCustomer. Columns found by
 * OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn are read, edited and labelled by that
 * helper, while this class handles columns 33 to 43: reason code, forgive mark, markup and
 * forgiveness figures, origin, creator and creation time. Module flags and one setting are read
 * once in the constructor and decide which columns show. Residual value edits record their row in
 * resValuePercChanged, which unlocks that row's reason code cell and is checked by
 * validateRVChargeReasonCodeFilled. Any edit flagged in isSomethingChanged blocks further forgive
 * marking until the flag is reset through setSomethingChanged.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.scan.IOutOfCirculationHistory;
import obvatia.bl.scan.OutOfCircHistExtraInfo;
import obvatia.bl.scan.OutOfCirculationHistory;
import obvatia.bl.scan.OutOfCirculationHistoryDTOTableRowHelper;
import obvatia.models.garment.ReasonCodeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.IPOTableRowHelper;

import java.awt.Component;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class OutOfCirculationHistoryPerCustomerTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = 7960721510616146846L;

	/**
	 * Holds the MGCRESVALUECHANGEREASON setting; column 33 is shown only when it equals 1.
	 */
	private int ssMgcResValChangeReason;
	/**
	 * Row indexes whose residual value or residual value amount was edited; it is cleared only by
	 * resetChanges.
	 */
	private Set<Integer> resValuePercChanged;
	/**
	 * Must be set through setReasonCodeColumn before column 33 is checked for editability, because
	 * isCellEditable loads the reason code list into this column's MyComboBoxCellEditor.
	 */
	private TableColumn reasonCodeColumn;

	/**
	 * Used in resValueChargeReason to record all reason codes available for Garment
	 */
	private List<ReasonCode> allGarmentReasonCodes;
	private boolean hasAujCustomModule;
	private boolean hasJSGCustom;
	private DTODialogInfo dialogInfo;

	private transient IPOTableRowHelper tableRowHelper;

	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutOfCirculation_Res");

	/**
	 * While true, isLineValidForForgive rejects every row, so no new row can be marked for
	 * forgiveness.
	 */
	protected boolean isSomethingChanged;
	
	boolean hasMinResidualValueAmount;

	/**
	 * Locale-default number format with HALF_UP rounding, passed to the helper whenever it parses
	 * an edited amount.
	 */
	private DecimalFormat format;

	public OutOfCirculationHistoryPerCustomerTableModel(DTODialogInfo dialogInfo) 
	{
		this.dialogInfo = dialogInfo;
		// Module flags and the setting are read once here, so a module change on the server is not
		// seen by an existing model.
		hasMinResidualValueAmount = ProxyAppServer.getInstance().hasModule(ABSModules.MINRESIDUALVALUEAMOUNT);
		ssMgcResValChangeReason = ProxyAppServer.getInstance()
				.getIntegerSettingValue("MGCRESVALUECHANGEREASON");
		hasAujCustomModule = ProxyAppServer.getInstance().hasModule(ABSModules.AUJCUSTOM);
		hasJSGCustom = ProxyAppServer.getInstance().hasModule(ABSModules.JSGCUSTOM);
		resValuePercChanged = new HashSet<>();
		tableRowHelper = new OutOfCirculationHistoryDTOTableRowHelper(ABSSettings.getCurrentLanguage());
		format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault()); 
		format.setRoundingMode(RoundingMode.HALF_UP);
	}

	@Override
	public Object getValueAt(int row, int col) {
		// The cast requires every row object to be an OutOfCirculationHistoryPerCustomer.
		OutOfCirculationHistoryPerCustomer outofcirculationhistory = (OutOfCirculationHistoryPerCustomer) getObjectAt(row);
		if (OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(col))
			return tableRowHelper.getValueAtColumn(outofcirculationhistory, col);
		final Object value;
		OutOfCircHistExtraInfo extraInfo = outofcirculationhistory.getExtraInfo();
		// -999.0 marks an unset amount and is shown as 0
		switch (col) {
		case 33:
			value = getRvChargeReasonCode(outofcirculationhistory);
			break;
		case 34:
			value = outofcirculationhistory.isMarkedForForgive();
			break;
		case 35:
			value = extraInfo.getMarkUpPercentage() == -999.0 ? 0d : extraInfo.getMarkUpPercentage();
			break;
		case 36:
			value = extraInfo.getMarkUpAmount() == -999.0 ? 0d : extraInfo.getMarkUpAmount();
			break;
		case 37:
			value = extraInfo.getAmountBeforeMarkUp() == -999.0 ? 0d : extraInfo.getAmountBeforeMarkUp();
			break;
		case 38:
			value = extraInfo.getForgivenessPercentage() == -999.0 ? 0d : extraInfo.getForgivenessPercentage();
			break;
		case 39:
			value = extraInfo.getForgivenessAmount() == -999.0 ? 0d : extraInfo.getForgivenessAmount();
			break;
		case 40:
			value = extraInfo.getAmountBeforeForgiveness() == -999.0 ? 0d : extraInfo.getAmountBeforeForgiveness();
			break;
			
		case 41:
			value = OutOfCirculationHistory.getOriginAsString(outofcirculationhistory.getOrigin(), res);
			break;
		case 42:
			value = ProxyAppServer.getInstance().getSysUserName(outofcirculationhistory.getCreationSystemUserId());
			break;
		case 43:
			value = outofcirculationhistory.getCreationTimestamp();
			break;
		
		default:
			// Any column that is neither common nor between 33 and 43 ends here, including indexes
			// beyond getColumnCount.
			throw new IllegalArgumentException("Unexpected value: " + col);
		}
		return value;
	}

	private static Long getRvChargeReasonCode(OutOfCirculationHistoryPerCustomer outofcirculationhistory) {
		// An ID of zero or below means no reason code; null makes the renderer show an empty cell
		// and makes validateRVChargeReasonCodeFilled treat the row as missing a reason.
		return outofcirculationhistory.getExtraInfo().getRvChargeReasonCodeID() > 0 ? Long.valueOf(outofcirculationhistory.getExtraInfo().getRvChargeReasonCodeID()) : null;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		OutOfCirculationHistoryPerCustomer outofcirculationhistory = (OutOfCirculationHistoryPerCustomer) getObjectAt(row);

		switch (col) {
		// isAnythingEdited is set even when the helper rejects the value and nothing is stored.
		case 12:
			setResidualVal(value, row, outofcirculationhistory);
			isAnythingEdited = true;
			break;
		case 18:
			setValueForResValueAmount(value, row, outofcirculationhistory);
			break;
		// The amount is limited to the range 0 to 999999 by the arguments passed in setAmount.
		case 21:
			setAmount(value, row, outofcirculationhistory);
			isAnythingEdited = true;
			break;
		case 33:
			setValueForRvChargeReasonCode(value, row, outofcirculationhistory);
	        break;
		case 34:
			// The unboxing cast needs a non-null Boolean, which the Boolean class of column 34
			// supplies to a checkbox editor.
			setRowMarkedToForgive(row,(boolean)value);
	        break;
		// Edits to any other column are ignored.
		default:return;
		}

	}

	private void setValueForResValueAmount(Object value, int row, OutOfCirculationHistoryPerCustomer outofcirculationhistory) {
	    OutOfCirculationHistoryDTOTableRowHelper.setValueForResValueAmount(value, outofcirculationhistory, format);
	    // setResValChanged assigns isSomethingChanged from the helper, so the next line has to
	    // come after it to force the flag true for this column.
	    setResValChanged(row);
	    isSomethingChanged = true;
	    updateObject(row, outofcirculationhistory);
	    isAnythingEdited = true;
	}

	private void setValueForRvChargeReasonCode(Object value, int row, OutOfCirculationHistoryPerCustomer outofcirculationhistory) {
	    // A null selection leaves the previous reason code in place.
	    if(value==null)
	        return;
	    OutOfCirculationHistoryDTOTableRowHelper.setValueForRvChargeReasonCode(value, outofcirculationhistory);
	    isSomethingChanged = true;
        updateObject(row, outofcirculationhistory);
        isAnythingEdited = true;
	}

	private void setAmount(Object value, int row, IOutOfCirculationHistory outofcirculationhistory) {
	    // The helper returns false when the value is rejected, and then the row is neither flagged
	    // nor updated.
	    if(!OutOfCirculationHistoryDTOTableRowHelper.setAmount(value, outofcirculationhistory, format, 0d, 999999d))
	        return;
	    isSomethingChanged = true;
	    updateObject(row, outofcirculationhistory);
	}

	public void setResidualVal(Object value, int row, IOutOfCirculationHistory outofcirculationhistory) 
	{
	    // Unlike column 18, an accepted residual value leaves isSomethingChanged as the helper
	    // reports for the row rather than forcing it true.
	    if(OutOfCirculationHistoryDTOTableRowHelper.setResidualVal(value, outofcirculationhistory, format, 0d, hasAujCustomModule))
	    {
	        setResValChanged(row);
	        updateObject(row, outofcirculationhistory);
	    }
	}

	/**
	 * Marking or unmarking does not touch isSomethingChanged, so several rows can be marked one
	 * after another.
	 */
	public void setRowMarkedToForgive(int row, boolean isMarked) {
		OutOfCirculationHistoryPerCustomer outofcirculationhistory = (OutOfCirculationHistoryPerCustomer) getObjectAt(row);
		outofcirculationhistory.setMarkedForForgive(isMarked);
		updateObject(row, outofcirculationhistory);
	}

	@Override
	public boolean isCellEditable(int row, int col) 
	{
		boolean r = false;
		final OutOfCirculationHistoryPerCustomer obj = (OutOfCirculationHistoryPerCustomer)(this.getObjectAt(row));

		if (OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(col))
			return OutOfCirculationHistoryDTOTableRowHelper.isCellEditableFromCommonColumns(col, obj, hasAujCustomModule);		
		
		switch (col) {
		case 33:
			((ReasonCodeComboModel) ((MyComboBoxCellEditor) reasonCodeColumn.getCellEditor()).getCmbField().getModel()).setDataArray(this.allGarmentReasonCodes);
			// A reason code can be picked only on rows whose residual value was edited since the
			// last resetChanges.
			r = resValuePercChanged.contains(Integer.valueOf(row));
			break;
		case 34:
			r = isLineValidForForgive(obj);
			break;
		default:
			break;
		}

		return r;

	}

	public boolean isLineValidForForgive(final OutOfCirculationHistoryPerCustomer obj) {
		// A row qualifies only with status 0, no invoice header, no forgiveness amount or
		// percentage yet (unset or zero), a positive amount and no unsaved edit; for example,
		// amount 10 with forgiveness percentage 5 fails.
		return obj.getStatus() == 0 && obj.getInvoiceHeaderID() == 0 && (obj.getExtraInfo().getForgivenessAmount() == -999.0 || obj.getExtraInfo().getForgivenessAmount() == 0) && (obj.getExtraInfo().getForgivenessPercentage() == -999.0 || obj.getExtraInfo().getForgivenessPercentage() == 0) && obj.getAmount() > 0 && !isSomethingChanged;
	}
	
	public boolean shouldBeEditable(IOutOfCirculationHistory outofcirculationhistory) 
	{
		// A row marked for forgiveness is locked whatever the helper decides.
		return !((OutOfCirculationHistoryPerCustomer)outofcirculationhistory).isMarkedForForgive() && OutOfCirculationHistoryDTOTableRowHelper.shouldBeEditable(outofcirculationhistory);
	}

	public boolean validateRVChargeReasonCodeFilled() 
	{
		// When column 33 is hidden nothing is required, so the check passes; otherwise any edited
		// row whose reason code ID is zero or below fails it.
		boolean found = resValuePercChanged.stream().anyMatch(row -> isColumnSuposeToShow(33) && getValueAt(row, 33) == null);
		return !found; 
	}

	private void setResValChanged(int row) 
	{
		// Overwrites rather than ORs the flag, so an earlier true can become false here.
		this.isSomethingChanged = OutOfCirculationHistoryDTOTableRowHelper.isResValChanged(row);
		resValuePercChanged.add(Integer.valueOf(row));
	}

	@Override
	public int getColumnCount() {
		// Columns run from 0 to 43, and the switches in this class cover 33 to 43.
		return 44;
	}

	@Override
	public String getColumnProperty(int col) {
		// Property names come only from the helper, including for the columns this class handles.
		return OutOfCirculationHistoryDTOTableRowHelper.getCommonColumnProperty(col);
	}

	@Override
	public String getColumnName(int col) {
		if (OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(col))
			return OutOfCirculationHistoryDTOTableRowHelper.getCommonColumnName(col, res);		
		String string;
		switch (col) {
		case 33:
			string = res.getString("colRVReasonCode");
			break;
		case 34:
			string = res.getString("colMarked");
			break;
		case 35:
			string = res.getString("colMarkUpPerc");
			break;
		case 36:
			string = res.getString("colMarkUpAmt");
			break;
		case 37:
			string = res.getString("colAmtBeforeMarkup");
			break;
		case 38:
			string = res.getString("colForgivenessPerc");
			break;
		case 39:
			string = res.getString("colForgivenessAmt");
			break;
		case 40:
			string = res.getString("colAmtBeforeForgive");
			break;
		case 41:
			string = res.getString("colOrigin");
			break;
		case 42:
			string = res.getString("colCreationSystemUserId");
			break;
		case 43:
			string = res.getString("colCreationTimestamp");
			break;
		// Unknown non-common columns get a blank header instead of an exception.
		default:
			string = "";
			break;
		}
		return string;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class<?> getColumnClass(int col) {
		if(OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(col))
			return OutOfCirculationHistoryDTOTableRowHelper.getCommonColumnClass(col);
		Class c;
		switch (col) {
		case 33:
			// Declared as ReasonCode although getValueAt returns a Long ID, which
			// SpecificReasonCodeRenderer turns into a description.
			c = ReasonCode.class;
			break;
		case 34:
			c = Boolean.class;
			break;
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			c = ABSDouble.class;                          
			break;
		case 43:
			c = Timestamp.class;
			break;
		// Origin, creator name and any other unlisted column are treated as text.
		default:
			c = String.class;
			break;
		}
		return c;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		boolean z;
		switch (columnIndex) {
		case 33:
			z = ssMgcResValChangeReason == 1;
			break;
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			// The forgive mark and all six markup and forgiveness columns show together, only with
			// the JSG custom module.
			z = hasJSGCustom;
			break;
		default:
			z = OutOfCirculationHistoryDTOTableRowHelper.isCommonColumnSuposeToShow(columnIndex, hasMinResidualValueAmount, hasJSGCustom);
		}
		return z;
	}

	/**
	 * The combo starts with an empty model, which isCellEditable fills with the reason code list.
	 */
	public JABSComboBox createSpecificReasonCodeCombo(DTODialogInfo dialogInfo) {
		ReasonCodeComboModel cmbModel = new ReasonCodeComboModel();
		return new JABSComboBox(dialogInfo, cmbModel);
	}

	public SpecificReasonCodeRenderer createSpecificReasonCodeRenderer() {
		try {
			// The list is fetched only once; if the call fails the exception is handled, the list
			// stays null and cells render empty.
			if (allGarmentReasonCodes == null)
				allGarmentReasonCodes = (ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getSelectableGarmentReasonCodesForDlg("MaintainGarmentCharges"));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return new SpecificReasonCodeRenderer();
	}

	public void setReasonCodeColumn(TableColumn reasonCodeColumn) {
		this.reasonCodeColumn = reasonCodeColumn;
	}

	private final class SpecificReasonCodeRenderer extends DefaultTableCellRenderer 
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	    {
			// value is the Long ID or null produced by getRvChargeReasonCode.
			if(value != null) {
				long val = ((Long)value).longValue();
				String desc = getReasonCodeDescriptionForID(val);
	            return super.getTableCellRendererComponent(table, desc, isSelected, hasFocus, row, col);
			}
	        return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
	    }
		
		private String getReasonCodeDescriptionForID(long id) 
		{
			if(id < 0)
				return null;
			ReasonCode rc = getSpecificReasonCodeDescriptionForID(id);
	        return rc != null ? getDescForReasonCode(rc) : null;
		}

	    private ReasonCode getSpecificReasonCodeDescriptionForID(long id) 
	    {
	        // Returns null for IDs of zero or below, for an unloaded or empty list, or when no
	        // code matches.
	        if (allGarmentReasonCodes != null && !allGarmentReasonCodes.isEmpty() && id > 0) 
	        {
	           Optional<ReasonCode> op = allGarmentReasonCodes.stream()
	                                            .filter(rc -> rc.getID() == id)
	                                            .findFirst();
	           return op.isPresent() ? op.get() : null;
	        }
	        return null;
	    }

	    private String getDescForReasonCode(ReasonCode rc) 
	    {
	        if(rc == null)
	        	return null;
	        DescriptionObject desc = rc.getDescription(ABSSettings.getCurrentLanguage());
	        // Falls back to an empty string when the code has no description in the current
	        // language.
	        return (desc != null && desc.getDescription() != null) ? desc.getDescription() : "";
	    }
	}

	public void resetChanges()
	{
		// isSomethingChanged is not cleared here and needs a separate setSomethingChanged call.
		this.isAnythingEdited = false;
		resValuePercChanged = new HashSet<>();
	}

	public boolean isSomethingChanged() {
		return isSomethingChanged;
	}

	public void setSomethingChanged(boolean isSomethingChanged) {
		this.isSomethingChanged = isSomethingChanged;
	}
}
