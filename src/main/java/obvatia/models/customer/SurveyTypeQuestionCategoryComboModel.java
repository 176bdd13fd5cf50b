/*
 * Presents survey question categories as a one-column list of descriptions under a localized
 * header. The base table model holds the row list and the current selection. A row equal to the
 * inherited nullValue shows as null, so a blank entry can sit among the real categories.
 */
package obvatia.models.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.SurveyTypeQuestionCategory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class SurveyTypeQuestionCategoryComboModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    public SurveyTypeQuestionCategoryComboModel() {
        super();
        res = ABSResourceBundle.getBundle("SurveyType_Res");
    }
    
    public SurveyTypeQuestionCategoryComboModel(ArrayList<SurveyTypeQuestionCategory> aList){
        super (aList);
        res = ABSResourceBundle.getBundle("SurveyType_Res");
    }

    public int getColumnCount() {
        return 1;
    }

    /**
     * Any column other than 0 has a null header.
     */
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Description");
        }
        return null;
    }

    public Object getValueAt(int row, int col) {
        PersistentObject pObj = (PersistentObject) getObjectAt(row);
        // The placeholder check runs before the cast to SurveyTypeQuestionCategory.
        if (pObj.equals(nullValue)) {
            return null;
        }

        switch (col) {
            case 0:
                return ((SurveyTypeQuestionCategory) getObjectAt(row)).getDescription();
        }
        return null;
    }
    
    public void setSelectedItem(Object anObject){
        super.setSelectedItem(anObject);
    }
    
    public Object getSelectedItem(){
        return super.getSelectedItem();
    }
}
