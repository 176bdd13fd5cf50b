/*
 * Supplies a read-only table of BusinessUnit rows with fifteen fixed columns (0 to 14), followed
 * by one column per flex field characteristic loaded for the "BusinessUnit" dialog. The
 * constructor stores the dialog info and asks the app server once whether the EDIFAKT module
 * exists and whether legal entities exist. It then loads the flex field list, and later calls
 * reuse these cached results. Column indices from FIRST_COLUMN_NR_FOR_CHARS upward go through
 * fromTableColumnToCharacteristicColumn to index the flex field list. That one mapping drives the
 * header, class and value lookups, so the three stay aligned.
 */
package obvatia.models.plant;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Characteristic;
import obvatia.bl.garment.CharacteristicPredefValue;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.StringAsNumber;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusinessUnitTableModel extends ABSPOTableModel
{
    /**
     * Resource bundle for every fixed column header and for the prefix of the flex field headers;
     * it is transient, so it is left out of serialized state.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

    /**
     * Set once in the constructor from hasEdiFakt(). It decides both whether column 8 is shown and
     * whether getValueAt fills that column.
     */
    boolean hasEdiFakt;
    /**
     * Set once in the constructor, and false also when the billing manager call throws. It decides
     * whether columns 11 to 13 are shown.
     */
    boolean existsLegalEntity;

    /**
     * Number of fixed columns (indices 0 to 14) and index of the first flex column. With three
     * flex fields getColumnCount returns 18, and table column 16 maps to list index 1.
     */
    public static final int FIRST_COLUMN_NR_FOR_CHARS = 15;
    /**
     * Flex field characteristics in column order. The list stays null if the load failed, and
     * every lookup treats null as having no flex columns.
     */
    private ArrayList<Characteristic> flexFieldsList;
    /**
     * Set after the first load attempt, whether it succeeded or failed, so the server is queried
     * at most once per model.
     */
    private boolean databaseRead = false;
    private DTODialogInfo dialogInfo;

    public BusinessUnitTableModel(DTODialogInfo dialogInfo)
    {
        super();
        // Assigned before the helper calls, because existsLegalEntity and
        // readFlexFieldsFromDatabase pass it to the manager lookups.
        this.dialogInfo = dialogInfo;
        hasEdiFakt = hasEdiFakt();
        existsLegalEntity = existsLegalEntity();
        readFlexFieldsFromDatabase();
    }

    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;
            case 2:
                name = res.getString("Plant");
                break;
            case 3:
                name = res.getString("Division");
                break;
            case 4:
                name = res.getString("Region");
                break;
            case 5:
                name = res.getString("Timestamp");
                break;
            case 6:
                name = res.getString("System_user");
                break;
            case 7:
                name = res.getString("lblStatusBarColor");
                break;
            case 8:
                name = res.getString("lblILN_Text");
                break;
            case 9:
                name = res.getString("lblVatNumber_Text");
                break;
            case 10:
                name = res.getString("lblInternalVatNumber_Text");
                break;
            case 11:
                name = res.getString("lblLegalEntityCode_Text");
                break;
            case 12:
                name = res.getString("lblLegalEntityName_Text");
                break;
            case 13:
                name = res.getString("lblLegalEntityLegalName_Text");
                break;
            case 14:
                name = res.getString("lblPdfTemplateEmailDocument");
                break;
            default:
                // Any index above 14 is treated as a flex column; an index that maps to no loaded
                // characteristic gets an empty header.
                name = getColumnNameFromCharacteristics(col);
        }
        return name;
    }

    private String getColumnNameFromCharacteristics(final int col)
    {
        int newCol = fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1)
        {
            return getColumnNameFromCharacteristics(flexFieldsList.get(newCol));
        }
        return "";
    }

    private String getColumnNameFromCharacteristics(final Characteristic ch)
    {
        Language lang = ABSSettings.getCurrentLanguage();
        // The description is looked up in the current UI language, and a missing description
        // object yields null instead of an exception.
        String desc = (ch.getDescription(lang) == null) ? null : ch.getDescription(lang)
                .getDescription();
        // Blank or whitespace-only text counts as a missing description, so no dangling dash is
        // appended.
        desc = (desc != null && "".equals(desc.trim())) ? null : desc;
        // Example: code C7 with description Weight gives the lblFlexField text, a space, then
        // "C7-Weight". With a blank description the header ends in just "C7".
        desc = res.getString("lblFlexField") + " " + ch.getCode()
                + (desc != null ? "-" + desc : "");
        return desc;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch (col)
        {
            case 0:
                columnClass = StringAsNumber.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = Timestamp.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = Color.class;
                break;
            case 8:
                columnClass = String.class;
                break;
            case 9:
                columnClass = String.class;
                break;
            case 10:
                columnClass = String.class;
                break;
            case 11:
                columnClass = String.class;
                break;
            case 12:
                columnClass = String.class;
                break;
            case 13:
                columnClass = String.class;
                break;
            case 14:
                columnClass = String.class;
                break;
            default:
                // Flex columns take their class from the characteristic's datatype, and
                // out-of-range indices fall back to String.
                columnClass = getColumnClassFromCharacteristics(col);
        }
        return columnClass;
    }

    private Class getColumnClassFromCharacteristics(final int col)
    {
        int newCol = fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1)
        {
            return getColumnClassFromCharacteristic(flexFieldsList.get(newCol));
        }
        return String.class;
    }

    /**
     * Datatype code 1 maps to ABSDouble and 3 maps to Date; 2, 5 and any other code map to String.
     * For code 5, getValueAtFromCharacteristics returns the predefined value's string form, which
     * matches String here.
     */
    private Class getColumnClassFromCharacteristic(final Characteristic ch)
    {
        Class columnClass;
        switch (ch.getDatatype())
        {
            case 1:
                columnClass = ABSDouble.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Date.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    public int getColumnCount()
    {
        // Also called in the constructor, so once databaseRead is set this call does nothing and
        // the count no longer changes.
        readFlexFieldsFromDatabase();
        // A failed load leaves the list null, which gives exactly the 15 fixed columns.
        int chars = (flexFieldsList != null) ? flexFieldsList.size() : 0;
        return FIRST_COLUMN_NR_FOR_CHARS + chars;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Column 8 depends on the EDIFAKT flag and columns 11 to 13 on the legal entity flag, both
        // as cached at construction. Every other column defers to the superclass rule.
        if (columnIndex == 8)
            return hasEdiFakt;
        else if (columnIndex == 11 || columnIndex == 12 || columnIndex == 13)
            return existsLegalEntity;
        else
            return super.isColumnSuposeToShow(columnIndex);
    }
    public boolean hasEdiFakt()
    {
        return ProxyAppServer.getInstance().hasModule(ABSModules.EDIFAKT);
    }

    public boolean existsLegalEntity()
    {
        boolean exists = false;
        try
        {
            // Any exception is swallowed and reported as no legal entities. Columns 11 to 13 are
            // then hidden and construction does not fail.
            exists = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).existsLegalEntity();
        }
        catch (Exception ex)
        {
            exists = false;
        }
        return exists;
    }

    private void readFlexFieldsFromDatabase()
    {
        if (!databaseRead)
        {
            try
            {
                // The order of the returned list fixes the order of the flex columns after column
                // 14.
                flexFieldsList = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo)
                        .getAllFlexFieldsForDialog("BusinessUnit");
            }
            catch (Exception e)
            {
                // The error goes to ExceptionHandler and the list keeps its previous value, which
                // is null on the first attempt.
                ExceptionHandler.handle(e);
            }
            // Set outside the try, so a failing server is not queried again on each getColumnCount
            // call.
            databaseRead = true;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // The row's BusinessUnit is fetched again on each call, and column 6 also asks the server
        // for the user name on each call.
        BusinessUnit bu = (BusinessUnit) getObjectAt(rowIndex);
        Language lang = ABSSettings.getCurrentLanguage();
        Object value;
        switch (columnIndex)
        {
            case 0:
                value = bu.getCode();
                break;
            case 1:
                value = bu.getDescription();
                break;
            case 2:
                value = bu.getPlant().getName();
                break;
            case 3:
                // Shows the first entry of the division's description list, or an empty string
                // when the list is empty; column 4 does the same for the region.
                value = bu.getDivision().getAllDescriptions().size() > 0 ? bu.getDivision()
                        .getAllDescriptions().get(0) : "";
                break;
            case 4:
                value = bu.getRegion().getAllDescriptions().size() > 0 ? bu.getRegion()
                        .getAllDescriptions().get(0) : "";
                break;
            case 5:
                value = bu.getTimestamp();
                break;
            case 6:
                value = ProxyAppServer.getInstance().getSysUserName(bu.getSystemUserID());
                break;
            case 7:
                // The stored hex string is turned into a Color to match getColumnClass, and a null
                // value leaves the cell empty.
                value = bu.getStatusBarColor() != null ? ABSStringUtils
                        .getColorFromHexaValue(bu.getStatusBarColor()) : null;
                break;
            case 8:
                // The cell is empty when the module is absent or the ILN number is 0. Otherwise
                // the number is formatted by getFixLengthLong with a width of 13.
                value = hasEdiFakt && bu.getILNNumber() != 0 ? ABSStringUtils.getFixLengthLong(bu
                        .getILNNumber(), 13, true) : null;
                break;
            case 9:
                value = bu.getVatNumber();
                break;
            case 10:
                value = bu.getInternalVatNumber();
                break;
            case 11:
                // Columns 11 to 13 read from the optional legal entity and are null when the unit
                // has none.
                value = bu.getLegalEntity() != null ? bu.getLegalEntity().getCode() : null;
                break;
            case 12:
                value = bu.getLegalEntity() != null ? bu.getLegalEntity().getName() : null;
                break;
            case 13:
                value = bu.getLegalEntity() != null ? bu.getLegalEntity().getLegalName() : null;
                break;
            case 14:
                value = bu.getInvoicePdfTemplate();
                break;
            default:
                value = getValueAtFromCharacteristics(bu, columnIndex);
        }
        return value;
    }

    private Object getValueAtFromCharacteristics(BusinessUnit bu, int col)
    {
        // The result is null for any index that maps to no characteristic.
        int newCol = fromTableColumnToCharacteristicColumn(col);
        if (newCol != -1)
        {
            return getValueAtFromCharacteristics(bu, flexFieldsList.get(newCol));
        }
        return null;
    }

    private int fromTableColumnToCharacteristicColumn(final int col)
    {
        // Example with five flex fields: column 17 gives 2, which is in range and returned. Column
        // 20 gives 5, which is out of range, so -1 is returned.
        int newCol = col - FIRST_COLUMN_NR_FOR_CHARS;
        if (flexFieldsList != null && !flexFieldsList.isEmpty() && newCol >= 0 && newCol < flexFieldsList.size())
        {
            return newCol;
        }
        return -1;
    }

    /**
     * Scans the unit's flex field entries for the first one whose characteristic ID equals ch's
     * ID. The result is null when the unit has no entries or none match.
     */
    private Object getValueAtFromCharacteristics(BusinessUnit bu, Characteristic ch)
    {
        Object obj = null;
        List<DialogFlexFields> dffChars = bu.getAllDialogFlexFields();
        if (dffChars != null && !dffChars.isEmpty())
        {
            Iterator<DialogFlexFields> it = dffChars.iterator();
            boolean found = false;
            DialogFlexFields dff = null;
            // The found flag stops the loop at the first match, so a second entry for the same
            // characteristic is never read.
            while (it.hasNext() && !found)
            {
                dff = it.next();
                if (dff.getCharacteristic().getID() == ch.getID())
                {
                    found = true;
                    Object value;
                    switch (ch.getDatatype())
                    {
                        case 1:
                            value = dff.getFlexObject().getValue();
                            break;
                        case 3:
                            value = dff.getFlexObject().getValue();
                            break;
                        // For datatype 5 the stored value is cast to CharacteristicPredefValue and
                        // its string value is shown. Every other code returns the stored value
                        // unchanged.
                        case 5:
                            value = dff.getFlexObject().getValue() != null ? ((CharacteristicPredefValue) dff
                                    .getFlexObject().getValue()).getStringValue() : null;
                            break;
                        default:
                            value = dff.getFlexObject().getValue();
                    }
                    obj = value;
                }
            }
        }
        return obj;
    }

    public boolean isCellEditable(int row, int col)
    {
        // Every cell, fixed or flex, is read-only.
        return false;
    }

    public String getColumnProperty(int col)
    {
        String property;
        switch (col)
        {
            case 0:
                property = "code";
                break;
            case 1:
                property = "description";
                break;
            case 2:
                property = "plant";
                break;
            case 3:
                property = "division";
                break;
            case 4:
                property = "region";
                break;
            // Only the first five fixed columns have a property name; all others, including every
            // flex column, return null.
            default:
                property = null;
        }
        return property;
    }

    public String getDBColumnName(int columnIndex)
    {
        // Example: column 16 gives "COLUMN_FLEXFIELDS_16" and column 3 gives "COLUMN_3". Flex
        // names keep the full table index, not the list index.
        if (FIRST_COLUMN_NR_FOR_CHARS <= columnIndex)
            return "COLUMN_FLEXFIELDS_" + columnIndex;
        else
            return "COLUMN_" + columnIndex;
    }

}
