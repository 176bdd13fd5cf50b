/*
 * Combo box listing product rankings fetched from the product manager and ordered by ascending
 * priority. The static factories and refresh all fetch with optional selection criteria, sort with
 * PriorityComparator and hand the list to the combo model. The private constructor keeps the model
 * reference that refresh later refills.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.ProductRanking;
import obvatia.models.product.ProductRankingComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class ProductRankingComboBox extends JABSComboBox {

    private ProductRankingComboModel productRankingComboModel;
    
    private ProductRankingComboBox(DTODialogInfo dialogInfo, ProductRankingComboModel tm) {        
        super(dialogInfo, tm);
        productRankingComboModel = tm;        
        // Table sorting is turned off so rows keep the priority order set by the comparator.
        table.setSortingAllowed(false);
    }

    public static ProductRankingComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, null);
    }
    
    public static ProductRankingComboBox createComboBox(DTODialogInfo dialogInfo, SelectionCriteria sc) { 
        // If the fetch fails, the error is handled and the model is built from null; if only the
        // sort fails, the model gets the unsorted list.
        Collection prodRanking = null;
        try {
            prodRanking = ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(sc, ProductRanking.class);
            Collections.sort((ArrayList)prodRanking, new PriorityComparator());
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        ProductRankingComboModel prModel = new ProductRankingComboModel((ArrayList)prodRanking);
        return new ProductRankingComboBox(dialogInfo, prModel);
    }

    public void refresh(SelectionCriteria sc) {
        Collection prodRanking = null;
        try {            
            prodRanking = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, ProductRanking.class);
        } catch (Exception ex) {            
            ExceptionHandler.handle(ex);
        }        
        // After a failed fetch prodRanking is null: sorting is skipped and the model is given
        // null.
        if (prodRanking != null) {
            Collections.sort((ArrayList)prodRanking, new PriorityComparator());
        }
        productRankingComboModel.setDataArray((ArrayList)prodRanking);
    }

    private static class PriorityComparator implements Comparator, Serializable {

        @Override
        public int compare(Object o1, Object o2) {
            ProductRanking n1 = (ProductRanking) o1;
            ProductRanking n2 = (ProductRanking) o2;
            // Lower priority comes first, e.g. 1 before 5; 0 is returned only when both arguments
            // are the same object, and equal priorities otherwise give 1.
            if (n1==n2)
                return 0;
            else
                return n1.getPriority()<n2.getPriority() ? -1 : 1;
        }

    }
}
