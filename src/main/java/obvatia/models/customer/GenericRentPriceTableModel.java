/*
 * Adapts a list of rent price rows to a 14-column table, adding columns 9 to 13 (changes per week
 * or frequency, invoice frequency, coefficient, calculated price, size group) on top of the
 * columns the base model serves. Reads use an effective coefficient: the row's own, or the
 * customer's contract coefficient when the row's is zero. Edits are written straight into the row
 * objects and mark the model as edited. For ratification users, a real change to changes per week
 * or invoice frequency also resets the row's start date and ratification start date. rentType,
 * changed through setRentType, picks the header and class of column 9, while two server settings,
 * read when the model is built, control how that column shows and edits the value -1.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.forms.customer.RentPriceComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.sql.Date;

public class GenericRentPriceTableModel extends GenericPriceTableModel {
    private int rentType = 1;
    /**
     * Read from the SETPRICEPERCHANGE setting when the model is built; when false, column 9 shows
     * the stored number as it is, so -1 appears as -1 rather than a star.
     */
    private boolean setPricePerChange = ProxyAppServer.getInstance().getBooleanSettingValue("SETPRICEPERCHANGE");
    /**
     * In column 9, "*" stands for a stored changes-per-week value of -1, both when shown and when
     * typed in.
     */
    private static final String SIZE_STAR = "*";
    private static final String EMPTY_STRING = "";

    /**
     * Compared in isCellEditable with SS_BM1CHANGESPERWEEKPRICE_FIXED_AS_STAR to lock star cells
     * on type 2 rows.
     */
    private int ssBM1ChangesPerWeekPriceSetting = ProxyAppServer.getInstance().getIntegerSettingValue("BM1CHANGESPERWEEKPRICE");

    public GenericRentPriceTableModel(DTODialogInfo dialogInfo) {
        super(dialogInfo, 2);
    }

    public Object getValueAt(int row, int col) {
        GenericRentPrice genericRentPrice = (GenericRentPrice) getObjectAt(row);
        Double coeff = genericRentPrice.getCoefficient();
        // A zero coefficient on a customer price falls back to the customer's contract
        // coefficient; that value is shown in column 11 and also used for the calculated price in
        // column 12.
        if (coeff == 0 && genericRentPrice instanceof CustomerRentPrice) {
            CustomerRentPrice crp = (CustomerRentPrice)genericRentPrice;
            coeff = crp.getProductListPerCustomer().getCustomer().getContractCoefficient();
        }
       // Type 4 rows, and every row when setPricePerChange is off, return the raw int; type 2 rows
       // show -1 as "*" and other values as text, e.g. 3 becomes "3". Other rent types fall
       // through to the base model.
       if (col == 9) {
           if (genericRentPrice.getTypeOfRent() == 4) {
                return genericRentPrice.getChangesPerWeek();
           } else if (!setPricePerChange) {
               return genericRentPrice.getChangesPerWeek();
           }  else if (genericRentPrice.getTypeOfRent() == 2) {
                if (genericRentPrice.getChangesPerWeek() == -1) {
                    return SIZE_STAR;
                } else {
                    return Integer.toString(genericRentPrice.getChangesPerWeek());
                }
           }
       }
       if (col == 10) {
              return genericRentPrice.getInvoiceFrequencyNumber();
       }
       if (col == 11) {
              return coeff;
        }
       if (col == 12) {
          // Effective coefficient times price, e.g. 1.5 × 10.0 = 15.0, then passed to
          // ABSStringUtils.getDouble with '.' and 3.
          return ABSStringUtils.getDouble(coeff * genericRentPrice.getPrice(), '.', 3);
       }
       if (col == 13) {
           // Without a size billing group, the column falls through to the base model.
           if (genericRentPrice.getSizeBillingGroup() != null) {
               return genericRentPrice.getSizeBillingGroup().getDescription();
           }
       }
       return super.getValueAt(row, col);
    }

    public void setValueAt(Object value, int row, int col) {
        GenericRentPrice genericprice = (GenericRentPrice) getObjectAt(row);
        boolean valueChanged = false;
        // Maps the editor value to an int: null and "" become 0, an Integer is used as is, "*"
        // becomes -1, and any other string goes to Integer.parseInt, which throws
        // NumberFormatException on non-numeric text.
        if (col == 9) {
            if (value == null) {
                valueChanged = setChangesPerWeekData(genericprice, valueChanged, 0);
            }
            else if (value instanceof Integer) {
              valueChanged = setChangesPerWeekData(genericprice, valueChanged, ((Integer)value).intValue());
            } else if (SIZE_STAR.equals(value)) {
              valueChanged = setChangesPerWeekData(genericprice, valueChanged, -1);
            } else if (!EMPTY_STRING.equals(value)) {
              valueChanged = setChangesPerWeekData(genericprice, valueChanged, Integer.parseInt((String)value));
            } else {
              valueChanged = setChangesPerWeekData(genericprice, valueChanged, 0);
            }

            // Ratification data is reset only when the new value differs from the stored one, so
            // entering the same number again leaves the dates alone.
            if (isRatificationUser()) {
                if (valueChanged)  {
                    setRatificationData(genericprice);
                }
            }
        }

        if (col == 10) {
            // A combo box selection is unwrapped to its integer code before it is checked.
            if (value instanceof RentPriceComboBox.RentPriceSelection)
            {
                value = ((RentPriceComboBox.RentPriceSelection)value).getCode();
            }
            // A null or zero code leaves the frequency as it was; any value other than an Integer
            // would fail the cast.
            if (value != null && ((Integer)value).intValue() != 0)  {
                if (isRatificationUser()) {
                    if (genericprice.getInvoiceFrequencyNumber() != ((Integer)value).intValue()) {
                        setRatificationData(genericprice);
                    }
                }
                genericprice.setInvoiceFrequencyNumber((Integer)value);
            }
        }
        if ((col == 11) && value instanceof Double) {
            genericprice.setCoefficient(((Double) value));
        }
        // Set for every column, even when nothing changed, before the base model handles its own
        // columns.
        this.isAnythingEdited = true;
        super.setValueAt(value, row, col);
    }

    /**
     * Always writes the new value and returns true when it differs from the old one; otherwise it
     * returns the flag passed in, which callers pass as false.
     */
    private boolean setChangesPerWeekData(GenericRentPrice genericprice, boolean valueChanged, int changesPerWeekValue) {
        if (genericprice.getChangesPerWeek() != changesPerWeekValue) {
            valueChanged = true;
        }
        genericprice.setChangesPerWeek(changesPerWeekValue);
        return valueChanged;
    }

    /**
     * Moves the start date to ABSDateUtils' maximum date and stamps today as the ratification
     * start only when none is set yet, so later edits keep the first stamp.
     */
    private void setRatificationData(GenericRentPrice genericprice) {
        genericprice.setStartDate(ABSDateUtils.getABSMaxDate());
        if (genericprice.getRatificationStartDate() == null) {
            genericprice.setRatificationStartDate(new java.sql.Date(System.currentTimeMillis()));
        }
    }

    public boolean isCellEditable(int row, int col) {
        GenericRentPrice gp = (GenericRentPrice) getObjectAt(row);
        // With ratification on, levels 1 and 3 may edit only columns 1, 6, 9 and 10, level 2 may
        // edit nothing, and any other nonzero level falls through to the checks below.
        if (hasPriceRatification && currentUser.getRatificationAuthorization() != 0) {
            Date today = new Date(System.currentTimeMillis());
            switch (currentUser.getRatificationAuthorization()) {
                default:
                    break;
                // these authorization levels may edit only prices starting today or later
                case 1:
                case 3:
                    switch(col) {
                        case 1:
                        case 9:
                        case 6:
                        case 10:
                            // Editable only if the start date is today or later; for example, a
                            // price that started yesterday compares below zero and is locked.
                            return !(ABSDateUtils.compareSQLDates(gp.getStartDate(), today) < 0);
                        default:
                            return false;
                    }
                 // this authorization level may only view prices
                 case 2:
                     return false;
            }

        }
        if (col == 0)
            return gp.isEditable() && !PriceControlAccess.isNotEnabledBySSPriceControlAccess(ssPRICECONTROLACCESS,
                                                                                             hasUNFCUSTOM);
        // A star on a type 2 row stays fixed when the BM1 setting is FIXED_AS_STAR.
        if ((col == 9 && gp.getTypeOfRent() == 2) && ssBM1ChangesPerWeekPriceSetting == SystemSettingValues.SS_BM1CHANGESPERWEEKPRICE_FIXED_AS_STAR && gp.getChangesPerWeek() ==-1)
            return false;

        // Columns 12 and 13, and base columns other than 0 and 1, are always read-only.
        if (col == 1 || col == 9 || col == 10 || col == 11)
            return gp.isEditable() &&PriceControlAccess.isPriceTypeUnderPriceControlAccessFuturePrice(gp,
                       ssPRICECONTROLACCESS, hasUNFCUSTOM);
        return false;
    }

    public int getColumnCount() {
        return 14;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
        // Fires a structure change so the table rebuilds its columns and picks up column 9's new
        // header and class.
        fireTableStructureChanged();
    }

    public String getColumnName(int col) {
        switch(col) {
            case 9:
                return getChangesPerWeekOrFrequencyColumnName();
            case 10:
                return res.getString("Invoice_Frequency");
            case 11:
                return res.getString("colCoefficient");
            case 12:
                return res.getString("colCalculatedPrice");
            case 13:
                 return res.getString("colSizeGroup");
            default:
                return super.getColumnName(col);
        }
    }

    private String getChangesPerWeekOrFrequencyColumnName() {
        if (rentType == 2) {
            return res.getString("Changes_per_wk");
        }
        else {
            return res.getString("Frequency");
        }
    }

    /**
     * Column 9 reports the marker NumberOrStar for type 2 with per-change pricing, since
     * getValueAt may then return text such as "*" instead of an Integer.
     */
    public Class<?> getColumnClass(int col) {
        switch(col) {
            case 9:
                if (rentType == 2 && setPricePerChange) {
                    return NumberOrStar.class;
                }
                else {
                    return Integer.class;
                }
            case 10:
                return RBPriceFrequencyNumber.class;
            case 11:
            case 12:
                return Double.class;
            case 13:
                return String.class;
            default:
                return super.getColumnClass(col);
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Columns 6 to 8 are shown only with price ratification, and column 13 only when special
        // sizes are charged.
        if (columnIndex == 6 || columnIndex == 7 || columnIndex == 8) {
            return hasPriceRatification;
        }  else  if (columnIndex == 13) {
            return hasChargeSpecialSize;
        }
        return true;
    }

    /**
     * Offers three invoice frequency codes, 10, 40 and 110, with labels from the
     * InvoiceFrequency_Res bundle under the keys Weekly, 4Weekly and Monthly.
     */
    public static class RBPriceFrequencyNumber extends ABSRBBtnGroupModel {
        ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceFrequency_Res");
        public RBPriceFrequencyNumber() {
            this.optionValues = new int[3];
            this.optionText = new String[3];
            optionValues[0] = 10;
            optionText[0] = res.getString("Weekly");
            optionValues[1] = 40;
            optionText[1] = res.getString("4Weekly");
            optionValues[2] = 110;
            optionText[2] = res.getString("Monthly");
        }
    }

    public int getRentType() {
        return rentType;
    }

    /**
     * Has no members and is used only as a class token in getColumnClass.
     */
    public static abstract interface NumberOrStar {
    }

    public static ABSRBBtnGroupModel createRBPriceFrequencyNumber () {
        return new RBPriceFrequencyNumber();
    }
}
