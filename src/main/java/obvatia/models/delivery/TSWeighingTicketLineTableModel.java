/*
 * Backs an eight-column Swing table of weighing ticket lines: sequence, container or container
 * type, department, category, gross, tare, net and weight unit, and writes user edits back into
 * the line objects. Only gross and tare can be edited, plus column 1 when container recording is
 * on. Typed weights are parsed using the default locale's decimal separator and rounded to the
 * configured number of decimals. A scale reading may carry a sequence number after a space. In
 * container recording mode, the constructor loads unique ID configurations; determineContainer
 * uses them to validate a typed code before fetching the container and checking it against the
 * current ticket's dates, business unit and customer.
 */
package obvatia.models.delivery;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.ts.MainApplicationTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.weighing.NetWeight;
import obvatia.ts.weighing.TSAppWeighingTicket;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JOptionPane;

public class TSWeighingTicketLineTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSWeighing_Res");
    /**
     * Read once in the constructor and returned unchanged as column 7 for every row.
     */
    private String weightUnit;
    /**
     * Switches column 1 between the read-only container type description and the editable
     * container primary ID, which setValueAt resolves through determineContainer.
     */
    boolean containerRecording;
    /**
     * Loaded only in container recording mode. determineContainer accepts a code only if one entry
     * matches both its length and its range.
     */
    ArrayList uniqueIDConfigurations;
    /**
     * Typed codes shorter than this are left-padded with '0'. It stays 0 when no configurations
     * are loaded, so no padding happens then.
     */
    int minLength = 0;
    /**
     * When true, lines whose gross minus soil portion is zero or negative are shown with absolute
     * values in columns 4 to 6.
     */
    boolean standardTicket = true;

    /**
     * Creates new TSWeighingTicketLineTableModel
     */
    public TSWeighingTicketLineTableModel(boolean containerRecording) {
        this.containerRecording = containerRecording;
        weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
        if (containerRecording) {
            //Gets the minimum length of all the uniqueID's
            try {
                // If this fails, the error goes to ExceptionHandler and the list stays null with
                // minLength 0.
                uniqueIDConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(null).getAllUniqueIdConfigurations(-1, 3);
                if (uniqueIDConfigurations != null && uniqueIDConfigurations.isEmpty() == false) {
                    // The first entry's length is taken as the minimum, so the result depends on
                    // the order of the returned list.
                    minLength = ((UniqueIdConfiguration) uniqueIDConfigurations.get(0)).getLength();
                }
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * Sets to standard weighing ticket
     */
    public void setStandardTicket(boolean b) {
        standardTicket = b;
    }

    public boolean isCreditLine(int row) {
        WeighingTicketLine weighingTicketLine = (WeighingTicketLine) getObjectAt(row);
        // A line is credit only when gross minus soil is strictly negative: gross -20 with soil 0
        // gives true, but 0 with soil 0 gives false, although getValueAt's <= 0 test treats that
        // zero line like a credit one.
        return (weighingTicketLine.getGrossWeight() - weighingTicketLine.getSoilPortion() < 0.0);
    }

    public Object getValueAt(int row, int col) {
        WeighingTicketLine weighingTicketLine = (WeighingTicketLine) getObjectAt(row);
        // An empty row slot yields null for every column.
        if (weighingTicketLine == null) {
            return null;
        }
        switch (col) {
            case 0:
                return weighingTicketLine.getSequenceNumber();
            case 1:
                if (!containerRecording) {
                    return (weighingTicketLine.getContainerType() == null) ? null : weighingTicketLine.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
                } else {
                    return (weighingTicketLine.getContainer() == null) ? null : weighingTicketLine.getContainer().getPrimaryID();
                }
            case 2:
                return (weighingTicketLine.getDepartment() == null) ? null : weighingTicketLine.getDepartment().getDescription();
            case 3:
                return (weighingTicketLine.getWeighingCategory() == null) ? null : weighingTicketLine.getWeighingCategory().getDescription(ABSSettings.getCurrentLanguage());
            case 4:
                // An unsaved line (ID -1) with zero gross shows 0.0 whatever its soil portion.
                if ((weighingTicketLine.getID() == -1) && (weighingTicketLine.getGrossWeight() == 0.0)) {
                    return 0.0;
                } else {
                    // The displayed gross is gross minus soil: gross 120 with soil 5 gives 115. On
                    // a standard ticket, -115 is shown as 115.
                    double val = weighingTicketLine.getGrossWeight() - weighingTicketLine.getSoilPortion();
                    if (standardTicket && (val <= 0.0)) {
                        val = Math.abs(val);
                    }
                    return val;
                }
            case 5:
                double val = weighingTicketLine.getGrossWeight() - weighingTicketLine.getSoilPortion();
                // Tare follows the same test: on a standard ticket with non-positive adjusted
                // gross, its absolute value is shown.
                if (standardTicket && (val <= 0.0)) {
                    return Math.abs(weighingTicketLine.getTareWeight());
                } else {
                    return weighingTicketLine.getTareWeight();
                }
            case 6:
                double val1 = weighingTicketLine.getGrossWeight() - weighingTicketLine.getSoilPortion();
                // Example on a standard ticket: adjusted gross -115 and tare -15 give -115 + 15 =
                // -100, with the flag true. Otherwise adjusted gross 115 and tare 15 give 100,
                // with the flag false.
                if (standardTicket && (val1 <= 0.0)) {
                    double tareWeight = Math.abs(weighingTicketLine.getTareWeight());
                    return new NetWeight(true, -Math.abs(val1) + tareWeight);
                } else {
                    return new NetWeight(false, val1 - weighingTicketLine.getTareWeight());
                }
            case 7:
                return weightUnit;
            default:
                return null;
        }
    }

    /**
     * Unlike the usual TableModel signature, this takes the scale and credit flags. Only columns
     * 1, 4 and 5 change the line, but a row update is fired for any column.
     */
    public void setValueAt(Object value, int row, int col, boolean weighingScaleAttached, boolean creditMode) {
        WeighingTicketLine weighingTicketLine = (WeighingTicketLine) getObjectAt(row);
        double doubleValue = 0.0;
        String sequenceNr = "";
        if ((col == 4) || (col == 5)) {
            if (weighingScaleAttached) {
                // A scale reading like "123.5 42" is split at the first space into weight "123.5"
                // and sequence "42". "123.5 " keeps an empty sequence.
                int index = value.toString().indexOf(" ");
                if (index != -1) {
                    if (value.toString().length() > (index + 1)) {
                        sequenceNr = value.toString().substring(index + 1);
                    }
                    value = value.toString().substring(0, value.toString().indexOf(" "));
                }
            }
            try {
                //We want to force a decimalseperator as defined in the
                //current locale. If the user types a dot or a komma
                //we replace it to the default one.
                DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                char decSeparator = dfs.getDecimalSeparator();
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
                String valueStr = value.toString();
                // Mapping both '.' and ',' to the locale separator lets "12.5" and "12,5" both
                // parse to 12.5.
                valueStr = valueStr.replace('.', decSeparator);
                valueStr = valueStr.replace(',', decSeparator);
                doubleValue = numberFormat.parse(valueStr).doubleValue();
                doubleValue = ABSNumberUtils.round(doubleValue, TSAppWeighingTicket.getNumberOfDecimals());
            } catch (Exception ex) {
                // Any parse failure, including empty text, becomes a RuntimeException with the
                // localized invalid-number message, and the line is left unchanged.
                throw new RuntimeException(res.getString("Invalid_number_"), ex);
            }
        }
        Container container = null;
        if ((col == 1) && containerRecording) {
            // May show an error dialog and return null.
            container = determineContainer((String) value);
        }
        switch (col) {
            case 1:
                // A null result is still stored, clearing the previous container while keeping the
                // old container type and tare.
                weighingTicketLine.setContainer(container);
                if (container != null) {
                    weighingTicketLine.setContainerType(container.getContainerType());
                    // The container's tare replaces the line's tare, so column 5 reflects it
                    // immediately.
                    weighingTicketLine.setTareWeight(container.getTareWeight());
                }
                break;
            case 4:
                // In credit mode the typed value is stored negated: 50 becomes -50, which with no
                // soil portion makes isCreditLine true.
                weighingTicketLine.setGrossWeight(creditMode ? -doubleValue : doubleValue);
                // Only scale readings get a timestamp and sequence number. Manual entries record
                // just the decimals.
                if (weighingScaleAttached) {
                    weighingTicketLine.setWeightDecimals(TSAppWeighingTicket.getNumberOfDecimals());
                    weighingTicketLine.setWeighingTimestamp(new Timestamp(System.currentTimeMillis()));
                    weighingTicketLine.setWeighingSequenceNr(sequenceNr);
                } else {
                    weighingTicketLine.setWeightDecimals(TSAppWeighingTicket.getNumberOfDecimals());
                }
                break;
            case 5:
                // Same rules as gross, applied to tare.
                weighingTicketLine.setTareWeight(creditMode ? -doubleValue : doubleValue);
                if (weighingScaleAttached) {
                    weighingTicketLine.setWeightDecimals(TSAppWeighingTicket.getNumberOfDecimals());
                    weighingTicketLine.setWeighingTimestamp(new Timestamp(System.currentTimeMillis()));
                    weighingTicketLine.setWeighingSequenceNr(sequenceNr);
                } else {
                    weighingTicketLine.setWeightDecimals(TSAppWeighingTicket.getNumberOfDecimals());
                }
                break;
        }
        // Fired even when the column was not one that changes the line.
        fireTableRowsUpdated(row, row);
    }

    public boolean isCellEditable(int row, int col) {
        // Container codes are editable only in recording mode. Gross and tare are always editable.
        if (containerRecording && (col == 1)) {
            return true;
        }
        return ((col == 4) || (col == 5));
    }

    public int getColumnCount() {
        // Must stay in step with the cases 0 to 7 in getValueAt and getColumnName.
        return 8;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Seq_");
            case 1:
                if (!containerRecording) {
                    return res.getString("Contain_Type");
                }
                return res.getString("Container");
            case 2:
                return res.getString("Department");
            case 3:
                return res.getString("Weight_Category");
            case 4:
                return res.getString("Gross");
            case 5:
                // This header is a fixed literal, not taken from the bundle.
                return "P.T";
            case 6:
                return res.getString("Net");
            case 7:
                return res.getString("WeightUnit");
            default:
                return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                // Sequence numbers are declared as Short. Column 7, the weight unit, falls to the
                // String default.
                return Short.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return NetWeight.class;
            default:
                return String.class;
        }
    }

    public String getColumnProperty(int col) {
        // No column is mapped to a property name.
        return null;
    }

    /**
     * Retrieve container object based on ID code. This method display an
     * informational message if the container cannot be retrieved for one reason
     * or another.
     */
    public Container determineContainer(String idCode) {
        // Example: with minLength 8, "123" becomes "00000123". After padding, the code goes
        // through format, customer, lookup, date, business unit and owner checks, and each failure
        // shows an error dialog and returns null.
        if (idCode.length() < minLength) {
            idCode = ABSStringUtils.LeftPad(idCode, minLength, '0');
        }

        Iterator it = uniqueIDConfigurations.iterator();
        boolean find = false;
        // Stops at the first configuration of equal length whose minimum and maximum bracket the
        // code by String.compareTo. For example, "00001000".."00001999" accepts "00001500".
        while (it.hasNext() && !find) {
            UniqueIdConfiguration uidConfiguration = (UniqueIdConfiguration) it.next();
            if ((uidConfiguration.getLength() == idCode.length())
                    && (uidConfiguration.getMinimumRange().compareTo(idCode) <= 0)
                    && (uidConfiguration.getMaximumRange().compareTo(idCode) >= 0)) {
                find = true;
            }
        }
        if (!find) {
            OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("Code_does_not_match"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        //Get the weighing ticket     
        WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
        //Get the customer
        Customer customer = null;
        // A failed customer lookup is only reported. The customer stays null and the owner check
        // below is skipped.
        try {
            customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(null).getCustomerInfo(wt.getCustomer().getID());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        //Try to get the container.
        Container container = null;
        try {
            // An exception gives the failure dialog, while a null result gets its own not-found
            // dialog below.
            container = (Container) ProxyAppServer.getInstance().getDeliveryMgr(null).getContainer(idCode);
        } catch (Exception e) {
            OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("msgFailedContainer"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        if (container == null) {
            OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("msgContainerNotFound"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return null;
        } else {
            //We found the container, we need to check specific fields on it.
            //Check if the container is active         
            if (wt.isSoilTicket()) {
                // The soil and other branches differ only in the inactive-date test (< 0 versus <=
                // 0), so an inactive date comparing equal to today passes for soil tickets but is
                // rejected otherwise.
                if ((ABSDateUtils.compareSQLDates(container.getDateActive(), new Date(System.currentTimeMillis())) > 0)
                        || (ABSDateUtils.compareSQLDates(container.getDateInactive(), new Date(System.currentTimeMillis())) < 0)) {
                    OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("msgContainerActive"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            } else {
                if ((ABSDateUtils.compareSQLDates(container.getDateActive(), new Date(System.currentTimeMillis())) > 0)
                        || (ABSDateUtils.compareSQLDates(container.getDateInactive(), new Date(System.currentTimeMillis())) <= 0)) {
                    OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("msgContainerActive"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
            //Check if the container belongs to the BU
            if ((container.getOwnerBusinessUnit() != null)
                    && (container.getOwnerBusinessUnit().getID() != wt.getProcessBU().getID())
                    && (container.isUsedByOtherBU() == false)) {
                OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("msgContainerOtherBu"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            //Check if customer and customer structure matches
            if ((container.getOwnerCustomer() != null) && (customer != null)) {
                boolean check = true;
                switch (customer.getOwnedContainer()) {
                    case 0:
                        if (container.getOwnerCustomer().getID() != customer.getID()) {
                            check = false;
                        }
                        break;
                    case 1:
                        if (container.getOwnerCustomer().getID() != customer.getID()) {
                            check = false;
                        }
                        break;
                    case 2:
                        if (container.getOwnerCustomer().getID() != customer.getDebtor().getID()) {
                            check = false;
                        }
                        break;
                    case 3:
                        if (container.getOwnerCustomer().getID() != customer.getMasterAccount().getID()) {
                            check = false;
                        }
                        break;
                }
                if (!check) {
                    OptionPaneTS.showMessageDialog(MainApplicationTS.getInstance(), res.getString("msgContainerOtherCustomer"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
        }
        //We found the container and it doesn't belong to somebody else
        return container;
    }
}
