/*
 * Combo box of the days on which a job may run. Its JobDaysComboModel is rebuilt by refresh from a
 * frequency ID, and the static getDescription turns a day ID into its label from the
 * InvoiceJob_Res bundle.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.JobDay;
import obvatia.models.billing.JobDaysComboModel;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * This class provides a ComboBox which allows the user to select from the list
 * of days when a job may run.
 */

public class JobDaysComboBox extends JABSComboBox {

    /**
     * Static, so refresh and the static getDescription share one bundle loaded when the class
     * initializes.
     */
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
    private JobDaysComboModel cmbTableModel;

    /**
     * Constructor
     */
    private JobDaysComboBox(DTODialogInfo dialogInfo, JobDaysComboModel cmbTableModel) {
        super(dialogInfo, cmbTableModel);
        // Kept so refresh can replace the model's data. The constructor is private, so instances
        // come only from createComboBox.
        this.cmbTableModel = cmbTableModel;
    }

    /**
     * Factory method
     */
    public static JobDaysComboBox createComboBox(DTODialogInfo dialogInfo) {
        // Each combo gets its own model.
        JobDaysComboModel cmbTableModel = new JobDaysComboModel();
        return new JobDaysComboBox(dialogInfo, cmbTableModel);
    }

    /**
     * Refresh combobox based on the frequency specified
     */
    public void refresh(int frequencyID) {
        // al starts as null, so the check below always creates a new list.
        ArrayList al = null;

        if(al == null) {
            al = new ArrayList();
        }

        // Entry 0 always comes first, even when no frequency is chosen.
        al.add(new JobDay(0L, res.getString("jobDays0")));

        // Frequency 0 yields entry 0 alone. Any other value below 100, negatives included, adds
        // days 1–12; 100 and above adds 100–106. Example: frequencyID 5 gives 13 entries (0–12),
        // and 150 gives 8 entries (0, 100–106).
        if (frequencyID != 0) {
            if (frequencyID < 100) {
                al.add(new JobDay(1L, res.getString("jobDays1")));
                al.add(new JobDay(2L, res.getString("jobDays2")));
                al.add(new JobDay(3L, res.getString("jobDays3")));
                al.add(new JobDay(4L, res.getString("jobDays4")));
                al.add(new JobDay(5L, res.getString("jobDays5")));
                al.add(new JobDay(6L, res.getString("jobDays6")));
                al.add(new JobDay(7L, res.getString("jobDays7")));
                al.add(new JobDay(8L, res.getString("jobDays8")));
                al.add(new JobDay(9L, res.getString("jobDays9")));
                al.add(new JobDay(10L, res.getString("jobDays10")));
                al.add(new JobDay(11L, res.getString("jobDays11")));
                al.add(new JobDay(12L, res.getString("jobDays12")));
            }
            else {
                al.add(new JobDay(100L, res.getString("jobDays100")));
                al.add(new JobDay(101L, res.getString("jobDays101")));
                al.add(new JobDay(102L, res.getString("jobDays102")));
                al.add(new JobDay(103L, res.getString("jobDays103")));
                al.add(new JobDay(104L, res.getString("jobDays104")));
                al.add(new JobDay(105L, res.getString("jobDays105")));
                al.add(new JobDay(106L, res.getString("jobDays106")));
            }
        }

        // Replaces the model's whole data set on every call.
        cmbTableModel.setDataArray(al);
    }

    /**
     * Covers the same IDs that refresh can produce; any other value returns an empty string.
     */
    public static String getDescription(int jobDay) {
        switch (jobDay) {
            case 0:
                return res.getString("jobDays0");
            case 1:
                return res.getString("jobDays1");
            case 2:
                return res.getString("jobDays2");
            case 3:
                return res.getString("jobDays3");
            case 4:
                return res.getString("jobDays4");
            case 5:
                return res.getString("jobDays5");
            case 6:
                return res.getString("jobDays6");
            case 7:
                return res.getString("jobDays7");
            case 8:
                return res.getString("jobDays8");
            case 9:
                return res.getString("jobDays9");
            case 10:
                return res.getString("jobDays10");
            case 11:
                return res.getString("jobDays11");
            case 12:
                return res.getString("jobDays12");
            case 100:
                return res.getString("jobDays100");
            case 101:
                return res.getString("jobDays101");
            case 102:
                return res.getString("jobDays102");
            case 103:
                return res.getString("jobDays103");
            case 104:
                return res.getString("jobDays104");
            case 105:
                return res.getString("jobDays105");
            case 106:
                return res.getString("jobDays106");
            default:
                return "";
        }
    }
}
