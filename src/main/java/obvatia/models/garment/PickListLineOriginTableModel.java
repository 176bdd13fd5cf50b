/*
 * Shows one row per pick-list line origin across 35 columns, joining the pick list line, its stock
 * reservation and the order it serves, which is either a packing note or a work order.
 * getValueAtColumn first decides which kind of order the origin points to and loads that note or
 * work order. Each column then reads from the pick list line or from the chosen order, giving
 * null, or false, for columns that only a work order fills. Headers come from the
 * PickListLineOrigin_Res bundle, and two private decoders turn the numeric origin and stock-type
 * codes into localized text. The three column switches share one index layout and must be changed
 * together.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.PickListLineOrigin;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

public class PickListLineOriginTableModel extends ABSPOActiveChildTableModel {

  /**
   * Not transient; used by the header lookup and by both decoders.
   */
  private ABSResourceBundle res = ABSResourceBundle.getBundle("PickListLineOrigin_Res");

  @Override
  public int getColumnCount() {
        return 35;
  }

  @Override
  public Object getValueAtColumn(final IPOChild obj, final int columnIndex) {
    final PickListLineOrigin plo = (PickListLineOrigin) obj;
    // base line type 90 = packing note origin
    final boolean baseLineTableIsPN = plo.getBaseLineType() == 90 && plo.getBaseLineTable().equalsIgnoreCase("PACKINGNOTELINE");
    // Exactly one of pn and wo is loaded. It is the packing note when the origin is type 90 on the
    // PACKINGNOTELINE table, and the work order of the work-order line otherwise. A type 90 origin
    // naming any other table therefore takes the work-order path, and the branches below
    // dereference whichever one is set.
    final PackingNote pn = baseLineTableIsPN ? plo.getPackingNoteLine().getPackingNote() : null;
    final WorkOrder wo = baseLineTableIsPN ? null : plo.getWorkOrderLine().getWorkOrder();

    switch (columnIndex) {
      case 0: return plo.getPickListLine().getLineNumber();
      // The order number is the note number for packing notes and the work order number otherwise.
      case 1: return baseLineTableIsPN? pn.getNoteNumber(): wo.getWorkOrderNumber();  // "Commande"
      // Product, size and grade come from the stock reservation behind the pick list line, so they
      // read the same way for both kinds of origin.
      case 2: return plo.getPickListLine().getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getCode();
      case 3: return plo.getPickListLine().getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getCode();  // "Taille unitaire"
      case 4: return plo.getPickListLine().getStockReservationPerGrade().getQualityGrade().getCode();  // "Grade qualit&eacute;"
      // Remaining quantity of the whole pick list line, not just this origin: to pick 10, picked 4
      // and cancelled 1 gives 5.
      case 5: return plo.getPickListLine().getQtyToPick() - plo.getPickListLine().getQtyPicked() - plo.getPickListLine().getQtyCancelled();  // "Qt&eacute; &agrave; pr&eacute;lever"
      case 6: return plo.getPickListLine().getQtyPicked();  // "Qt&eacute; pr&eacute;lev&eacute;e"
      case 7: return plo.getQtyIssued();  // "Qt&eacute; affect&eacute;e WO"
      case 8: return baseLineTableIsPN ? pn.getDeliveryDate():wo.getNeededDate();  // "Date livraison souhait&eacute;e"
      // Priority sequence, color, code, description and active flag exist only for work orders
      // here. Packing-note rows get null, or false in column 32.
      case 9: return baseLineTableIsPN ? null:Short.valueOf(wo.getOrderPriority().getSequenceNumber());  // "priorit&eacute;"
      case 10: return baseLineTableIsPN ?  null: ABSStringUtils.getColorFromHexaValue(wo.getOrderPriority().getPriorityColor());  // "couleur priorit&eacute;"
      // For a packing note the customer is reached through the distribution point and its
      // department and must be present. For a work order the customer may be absent. A missing
      // ranking gives null in both cases.
      case 11: return baseLineTableIsPN ?  (pn.getDistributionPoint().getDepartment().getCustomer().getCustomerRanking()!= null?  pn.getDistributionPoint().getDepartment().getCustomer().getCustomerRanking().getPriority():null): (wo.getCustomer()!= null && wo.getCustomer().getCustomerRanking()!= null? Integer.valueOf(wo.getCustomer().getCustomerRanking().getPriority()):null);
      case 12: return baseLineTableIsPN ?  (pn.getDistributionPoint().getDepartment().getCustomer().getCustomerRanking()!= null? pn.getDistributionPoint().getDepartment().getCustomer().getCustomerRanking().getRanking():null): (wo.getCustomer()!= null && wo.getCustomer().getCustomerRanking()!= null?wo.getCustomer().getCustomerRanking().getRanking(): null );  // "Ranking client"
      case 13: return decodeBaseLineType(plo.getBaseLineType()); // "Origine"
      // Status text in the current language from the note or the work order; the status needs a
      // description in that language.
      case 14: return baseLineTableIsPN ?  pn.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription(): wo.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription(); // "Status WO"
      // The customer number is boxed to Long to match the column class; a work order without a
      // customer shows null.
      case 15: return baseLineTableIsPN ?  Long.valueOf(pn.getDistributionPoint().getDepartment().getCustomer().getNumber()):  (wo.getCustomer()!= null? Long.valueOf(wo.getCustomer().getNumber()): null); // "Num&eacute;ro client"
      case 16: return baseLineTableIsPN ?  pn.getDistributionPoint().getDepartment().getCustomer().getName():  (wo.getCustomer()!= null? wo.getCustomer().getName():null); // "Nom client"
      // Unlike its neighbours, this column checks both the order and its distribution point for
      // null and falls through to null when either is missing.
      case 17: 
          if(baseLineTableIsPN){
              if(pn!= null && pn.getDistributionPoint()!= null)
                  return  pn.getDistributionPoint().getDistributionPointNumber();
          } else {
              if(wo!= null && wo.getDistributionPoint()!= null)
                return  wo.getDistributionPoint().getDistributionPointNumber();
          }
          return null;  // "Num&eacute;ro point distribution"
      case 18: return baseLineTableIsPN ?  pn.getDistributionPoint().getDescription(): (wo.getDistributionPoint()!= null? wo.getDistributionPoint().getDescription():null); // "Nom point distribution"
      // Wearer number and name exist only for work orders that carry a wearer employment; every
      // other row shows null.
      case 19: return baseLineTableIsPN? null: (wo.getWearerEmployment()!= null? wo.getWearerEmployment().getWearer().getWearerNumber(): null);  // "Num&eacute;ro porteur"
      case 20: return baseLineTableIsPN? null: (wo.getWearerEmployment()!= null? wo.getWearerEmployment().getWearer().getFullName():null); // "Nom porteur"
      // Column 21 is this origin's cancelled quantity, while column 22 comes from
      // getQtyCancelledPl.
      case 21: return plo.getQtyCancelled();
      case 22: return plo.getQtyCancelledPl();  // "Qt&eacute; annul&eacute;e"
      // Stock type codes 1 to 3 become localized labels; other codes leave the cell empty.
      case 23: return decodeStockType(plo.getPickListLine().getStockType()); // "Type stock"
      case 24: return plo.getPickListLine().isPickWithDiff();  // "Pick with diff" (boolean)
      case 25: return plo.getPickListLine().isConfirmedCompletely();  // "Confirm&eacute; Completement"
      case 26: return plo.getPickListLine().getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();  // "Description article"
      // Size description comes from getStringDescription, while the product description in column
      // 26 goes through a description object and needs a translation in the current language.
      case 27: return plo.getPickListLine().getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
      case 28: return  plo.getTimestamp(); // "Date changement"
      // Resolves the user name through the application server proxy on every read.
      case 29: return  ProxyAppServer.getInstance().getSysUserName(plo.getSystemUserID()); // "Utilisateur"
      case 30: return baseLineTableIsPN?null: wo.getOrderPriority().getPriorityCode();
      case 31: return baseLineTableIsPN?null: wo.getOrderPriority().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
      case 32: return baseLineTableIsPN?false: wo.getOrderPriority().isActive();  // "Priorit&eacute; active"
      // Columns 33 and 34 are this origin's own pending and picked quantities, unlike columns 5
      // and 6, which cover the whole pick list line.
      case 33: return plo.getPendingQty();  // "Qt&eacute; &agrave; picker pour la commande"
      case 34: return plo.getQtyPicked();  // "Qt&eacute; picker pour la commande"

      default: return null;
    }
  }

  /**
   * Header keys follow the same index layout as getValueAtColumn; indices out of range return null
   * rather than a blank.
   */
  @Override
    public String getColumnName(final int col) {
        switch (col) {
            case 0:
                return res.getString("lblLineNumber");
            case 1:
                return res.getString("lblOrderNumber");  // "Commande"
            case 2:
                return res.getString("lblProductCode");  // Product code
            case 3:
                return res.getString("lblSizeCode");  // "Taille unitaire"
            case 4:
                return res.getString("lblQGCode");  // "Grade qualit&eacute;"
            case 5:
                return res.getString("lblQtyToPick");  // "Qt&eacute; &agrave; pr&eacute;lever"
            case 6:
                return res.getString("lblQtyPicked");  // "Qt&eacute; pr&eacute;lev&eacute;e"
            case 7:
                return res.getString("lblQtyIssued");  // "Qt&eacute; affect&eacute;e WO"
            case 8:
                return res.getString("lblNeededDate");  // "Date livraison souhait&eacute;e"
            case 9:
                return res.getString("lblSeqNumber");  // "priorit&eacute;"
            case 10:
                return res.getString("lblPriorityColor");  // "couleur priorit&eacute;"
            case 11:
                return res.getString("lblPriority");  // "priorit&eacute;"
            case 12:
                return res.getString("lblRanking");  // "Ranking client"
            case 13:
                return res.getString("lblOrigin"); // "Origine"
            case 14:
                return res.getString("lblStatus"); // "Status WO"
            case 15:
                return res.getString("lblCustNumber"); // "Num&eacute;ro client"
            case 16:
                return res.getString("lblCustName"); // "Nom client"
            case 17:
                return  res.getString("lblDPNumber"); // "Num&eacute;ro point distribution"
            case 18:
                return res.getString("lblDPDescription"); // "Nom point distribution"
            case 19:
                return res.getString("lblWearerNumber");  // "Num&eacute;ro porteur"
            case 20:
                return res.getString("lblWearerFullName"); // "Nom porteur"
            case 21:
                return res.getString("lblQtyCancelled");
            case 22:
                return res.getString("lblQtyCancelledPl");  // "Qt&eacute; annul&eacute;e"
            case 23:
                return res.getString("lblStockType"); // "Type stock"
            case 24:
                return res.getString("lblPickWithDiff"); // "Pick with diff" (boolean)
            case 25:
                return res.getString("lblConfirmedCompl"); // "Confirm&eacute; Completement"
            case 26:
                return res.getString("lblProductDesc");  // Product description
            case 27:
                return res.getString("lblSizeDesc");  // Size description
            case 28:
                return res.getString("lblTimestamp");
            case 29:
                return res.getString("lblSystemUser");
            case 30:
                return res.getString("lblPriorityCode");
            case 31:
                return res.getString("lblPriorityDesc");
            case 32:
                return res.getString("lblPriorityActive");
            case 33:
                return res.getString("lblQtyToPickForOrder");  // "Qt&eacute; &agrave; pr&eacute;lever pour la commande"
            case 34:
                return res.getString("lblQtyPickedForOrder");  // "Qt&eacute; pr&eacute;lev&eacute; pour la commande"
            default:
                return null;
        }
    }

    /**
     * Color at 10 gives a swatch, Booleans at 24, 25 and 32 give checkboxes, and any index out of
     * range defaults to String.
     */
    @Override
    public Class getColumnClass(final int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return Long.class; // "Commande"
            case 2:
                return String.class;
            case 3:
                return String.class;  // "Taille unitaire"
            case 4:
                return String.class;  // "Grade qualit&eacute;"
            case 5:
                return Integer.class;  // "Qt&eacute; &agrave; pr&eacute;lever"
            case 6:
                return Integer.class;  // "Qt&eacute; pr&eacute;lev&eacute;e"
            case 7:
                return Integer.class;  // "Qt&eacute; affect&eacute;e WO"
            case 8:
                return Date.class;  // "Date livraison souhait&eacute;e"
            case 9:
                return Short.class;  // "priorit&eacute;"
            case 10:
                return Color.class;  // "couleur priorit&eacute;"
            case 11:
                return Integer.class;  // "priorit&eacute;"
            case 12:
                return String.class;  // "Ranking client"
            case 13:
                return String.class; // "Origine"
            case 14:
                return String.class; // "Status WO"
            case 15:
                return Long.class; // "Num&eacute;ro client"
            case 16:
                return String.class; // "Nom client"
            case 17:
                return Long.class;  // "Num&eacute;ro point distribution"
            case 18:
                return String.class; // "Nom point distribution"
            case 19:
                return Long.class;  // "Num&eacute;ro porteur"
            case 20:
                return String.class; // "Nom porteur"
            case 21:
                return Integer.class;
            case 22:
                return Integer.class;  // "Qt&eacute; annul&eacute;e"
            case 23:
                return String.class; // "Type stock"
            case 24:
                return Boolean.class; // "Pick with diff" (boolean)
            case 25:
                return Boolean.class; // "Confirm&eacute; Completement"
            case 26:
                return String.class; // "Description article"
            case 27:
                return String.class;
            case 28:
                return Timestamp.class;
            case 29:
                return String.class;
            case 30:
                return String.class;
            case 31:
                return String.class;
            case 32:
                return Boolean.class;
            case 33:
                return Integer.class;  // "Qt&eacute; &agrave; pr&eacute;lever pour la commande"
            case 34:
                return Integer.class;  // "Qt&eacute; pr&eacute;lev&eacute; pour la commande"
            default:
                return String.class;
        }
    }

    /**
     * No column maps to a property name, so every index returns null.
     */
    @Override
    public String getColumnProperty(final int col) {
  return null;
    }

    /**
     * Translates the origin code into localized text. The known codes are 1 to 6, 8, 9, 10 and 90;
     * any other code, 7 included, returns null, and column 13 then shows an empty cell.
     */
    private String decodeBaseLineType(int baseLineType){
        switch(baseLineType){
            case 1: // Front-Office WO
                return res.getString("origWO");
            case 2: // Front-Office order for a pool
                return res.getString("origWOForPool");
            case 3: // Web-Shop order
                return res.getString("origWebWO");
            case 4: // Route assistant
                return res.getString("origRouteAssistant");
            case 5: // Conversion
                return res.getString("origConversion");

            case 6: // Sales note
                return res.getString("origSalesNote");

            case 8: // SDO internal PO
                return res.getString("origSDOInternalPO");

            case 9: // Pushed SDO
                return res.getString("origSDOPush");
            
             case 10: // Mounting order
                return res.getString("origMountingOrder");

            case 90: // Packing note
                return res.getString("origPackingNote");
            default:
                return null;

        }
    }

    /**
     * Only stock types 1, 2 and 3 are known; any other value decodes to null.
     */
    private String decodeStockType(int stockType){
        if(stockType == 1)
            return res.getString("stockNonUnique");
        else if(stockType == 2)
            return res.getString("stockUnique");
        else if(stockType == 3)
            return res.getString("stockWithModif");
        else return null;
    }
}
