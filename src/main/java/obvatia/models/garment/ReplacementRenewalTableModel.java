/*
 * Shows replacement renewal records in a 31-column read-only table. Columns 0 to 15 describe the
 * current product, wearer and contract, and columns 16 to 30 the destination values. getValueAt
 * casts each row object to ReplacementRenewal and selects a value by column index, and
 * getColumnName and getColumnClass follow the same index order. Several destination columns fall
 * back to the current value, or to the localized "Same1" text, when the destination is unset.
 * Counts of zero or less show as empty cells, and any NullPointerException while reading a cell
 * turns that cell into null.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ReplacementRenewal;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ReplacementRenewalTableModel extends ABSPOTableModel {

    /**
     * Loaded only by getColumnName, but getValueAt also reads it for the "Same1" text. Until a
     * column header has been requested it stays null, and those cells end up null through the
     * catch in getValueAt.
     */
    ABSResourceBundle res;

    /**
     * Constructor method
     */
    public ReplacementRenewalTableModel() {
    }

    /**
     * Constructor method
     * @param objectList
     */
    public ReplacementRenewalTableModel(final ArrayList objectList) {
        // Passes the row list on to the base table model.
        super(objectList);
    }

    /**
     * {@inheritDoc }
     */
    public Object getValueAt(int row, int col) {
        // The cast expects every row object to be a ReplacementRenewal.
        ReplacementRenewal rr = (ReplacementRenewal) getObjectAt(row);
        // One try block covers the whole switch. Any null in a getter chain, such as a missing
        // wearer, department or size, lands in the catch, and the cell is returned as null.
        try {
            switch (col) {
                case 0:
                    return rr.getProduct().getCode();
                case 1:
                    return rr.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 2:
                    return rr.getWearer().getWearerNumber();
                case 3:
                    return rr.getEmploymentNr();
                case 4:
                    return rr.getDepartment().getNumber();
                case 5:
                    return rr.getFunction().getCode();
                case 6:
                    return rr.getStartDate();
                case 7:
                    return rr.getSize().getCode();
                case 8:
                    return rr.getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 9:
                    return rr.getFinishingMethod().getCode();
                case 10:
                    // A count of zero or less returns null, so the cell is blank rather than
                    // showing 0 or a negative number. Columns 11 to 13, 21 and 22 apply the same
                    // rule.
                    if (rr.getNrChanges() > 0) {
                        return rr.getNrChanges();
                    } else {
                        return null;
                    }

                case 11:
                    if (rr.getMaxInventory() > 0) {
                        return rr.getMaxInventory();
                    } else {
                        return null;
                    }
                case 12:
                    if (rr.getNrWeeks() > 0) {
                        return rr.getNrWeeks();
                    } else {
                        return null;
                    }
                case 13:
                    if (rr.getNrWashes() > 0) {
                        return rr.getNrWashes();
                    } else {
                        return null;
                    }
                case 14:
                    return rr.isEndContractInPast();
                case 15:
                    return rr.getIssuedBefore();

                case 16:
                    // With no destination product, the cell falls back to the current product's
                    // code. Column 17 does the same for the description.
                    if (rr.getDestProduct() == null) {
                        return rr.getProduct().getCode();
                    } else {
                        return rr.getDestProduct().getCode();
                    }

                case 17:
                    if (rr.getDestProduct() == null) {
                        return rr.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } else {
                        return rr.getDestProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }

                case 18:
                    // Destination size falls back to the current size, and to the localized
                    // "Same1" text when neither is set. For example, a null destination size and a
                    // current size with code M shows M. Column 19 applies the same chain to
                    // descriptions.
                    if (rr.getDestSize() == null) {
                        if (rr.getSize() == null) {
                            return res.getString("Same1");
                        } else {
                            return rr.getSize().getCode();
                        }
                    } else {
                        return rr.getDestSize().getCode();
                    }

                case 19:
                    if (rr.getDestSize() == null) {
                        if (rr.getSize() == null) {
                            return res.getString("Same1");
                        } else {
                            return rr.getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }
                    } else {
                        return rr.getDestSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }

                case 20:
                    // Destination finishing method falls back to the current one, and to "Same1"
                    // when both are null.
                    if (rr.getDestFinishingMethod() == null) {
                        if (rr.getFinishingMethod() == null) {
                            return res.getString("Same1");
                        } else {
                            return rr.getFinishingMethod().getCode();
                        }
                    } else {
                        return rr.getDestFinishingMethod().getCode();
                    }

                case 21:
                    if (rr.getDestChangesPerWeek() > 0) {
                        return rr.getDestChangesPerWeek();
                    } else {
                        return null;
                    }
                case 22:
                    if (rr.getDestMaxInventory() > 0) {
                        return rr.getDestMaxInventory();
                    } else {
                        return null;
                    }
                case 23:
                    return rr.getDestStartDate();
                case 24:
                    return rr.getDestEndDate();
                case 25:
                    // These destination columns have no fallback. A null emblem template, season
                    // or price goes to the catch and yields a null cell.
                    return rr.getDestEmblemTemplate().getCode();

                case 26:
                    return rr.getDestSeason().getCode();
                case 27:
                    return rr.getDestPrice().getPrice();
                case 28:
                    // Reads slot 0 of the destination modifications. An ID of -1 shows the "Same1"
                    // text, -2 shows a blank cell, and any other ID shows the modification's code.
                    // Columns 29 and 30 apply the same rule to slots 1 and 2.
                    if (rr.getDestModification(0).getID() == (long) -1) {
                        return res.getString("Same1");
                    } else if (rr.getDestModification(0).getID() == (long) -2) {
                        return null;
                    } else {
                        return rr.getDestModification(0).getCode();
                    }
                case 29:
                    if (rr.getDestModification(1).getID() == (long) -1) {
                        return res.getString("Same1");
                    } else if (rr.getDestModification(1).getID() == (long) -2) {
                        return null;
                    } else {
                        return rr.getDestModification(1).getCode();
                    }
                case 30:
                    if (rr.getDestModification(2).getID() == (long) -1) {
                        return res.getString("Same1");
                    } else if (rr.getDestModification(2).getID() == (long) -2) {
                        return null;
                    } else {
                        return rr.getDestModification(2).getCode();
                    }
            }
        } catch (NullPointerException e) {
            //fields can possibly be null
        }
        // Reached for indexes outside 0 to 30 and after a caught NullPointerException.
        return null;
    }

    /**
     * {@inheritDoc }
     */
    public void setValueAt(Object value, int row, int col) {
    }

    /**
     * {@inheritDoc }
     */
    public boolean isCellEditable(int row, int col) {
        // Every column falls to the default case, so no cell is editable.
        switch (col) {
            default:
                return false;
        }
    }

    /**
     * {@inheritDoc }
     */
    public int getColumnCount() {
        // Must match the highest case index, 30, used in getValueAt and getColumnName.
        return 31;
    }

    /**
     * {@inheritDoc }
     */
    public String getColumnName(int col) {
        // The first call loads the bundle. getValueAt reads the same field, so headers must be
        // requested before the "Same1" text can appear in cells.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ReplacementRenewal_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("Product");
                break;
            case 1:
                string = res.getString("Product_Descr");
                break;
            case 2:
                string = res.getString("Wearer");
                break;
            case 3:
                string = res.getString("Employment_nr");
                break;
            case 4:
                string = res.getString("Department");
                break;
            case 5:
                string = res.getString("Function");
                break;
            case 6:
                string = res.getString("Started_before");
                break;
            case 7:
                string = res.getString("Size");
                break;
            case 8:
                string = res.getString("Size_Descr");
                break;
            case 9:
                string = res.getString("Finishing_Method");
                break;
            case 10:
                string = res.getString("Nr_changes");
                break;
            case 11:
                string = res.getString("Max_inventory");
                break;
            case 12:
                string = res.getString("Nr_Weeks");
                break;
            case 13:
                string = res.getString("Nr_washes");
                break;
            case 14:
                string = res.getString("End_Contract_in_Past");
                break;
            case 15:
                string = res.getString("Issued_before_Date");
                break;
            case 16:
                string = res.getString("Dest_Product");
                break;
            case 17:
                string = res.getString("Dest_Product_Descr");
                break;
            case 18:
                string = res.getString("Dest_Size");
                break;
            case 19:
                string = res.getString("Dest_Size_Descr");
                break;
            case 20:
                string = res.getString("Dest_Finishing_Method");
                break;
            case 21:
                string = res.getString("Dest_Changes_per_Week");
                break;
            case 22:
                string = res.getString("Dest_Max_Inventory");
                break;
            case 23:
                string = res.getString("Dest_start_Date");
                break;
            case 24:
                string = res.getString("Dest_End_Date");
                break;
            case 25:
                string = res.getString("Dest_Emblem_Template");
                break;
            case 26:
                string = res.getString("Dest_Season");
                break;
            case 27:
                string = res.getString("Dest_Price");
                break;
            case 28:
                // The three modification columns share one label and are told apart by a 1-based
                // suffix, matching slots 0 to 2 in getValueAt.
                string = res.getString("Dest_Modification") + " 1";
                break;
            case 29:
                string = res.getString("Dest_Modification") + " 2";
                break;
            case 30:
                string = res.getString("Dest_Modification") + " 3";
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * {@inheritDoc }
     */
    public Class getColumnClass(int col) {
        // Only non-text columns are listed; codes, descriptions and "Same1" cells fall to String.
        // Dates declare java.sql.Date, and column 27 declares Double for the price.
        Class c;
        switch (col) {
            case 2:
                c = Long.class;
                break;
            case 3:
                c = Integer.class;
                break;
            case 4:
                c = Long.class;
                break;
            case 6:
                c = java.sql.Date.class;
                break;
            case 10:
                c = Integer.class;
                break;
            case 11:
                c = Integer.class;
                break;
            case 12:
                c = Integer.class;
                break;
            case 13:
                c = Integer.class;
                break;
            case 14:
                c = Boolean.class;
                break;
            case 15:
                c = java.sql.Date.class;
                break;
            case 21:
                c = Integer.class;
                break;
            case 22:
                c = Integer.class;
                break;
            case 23:
                c = java.sql.Date.class;
                break;
            case 24:
                c = java.sql.Date.class;
                break;
            case 27:
                c = Double.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    /**
     * {@inheritDoc }
     */
    public String getColumnProperty(int col) {
        // No column is mapped to a property name.
        return null;
    }
}
