/*
 * Table model listing product groups in 46 columns: code, multilingual description, activity, tax
 * group, plant departments, ten turnover groups, default and specials stockrooms, and several
 * boolean flags. The constructor reads one setting and four module checks from ProxyAppServer
 * once, and isColumnSuposeToShow uses them to hide columns 12 and 13 and columns 42 to 45.
 * getColumnName, getColumnClass and getValueAt share the same column indexes, so moving a column
 * means changing all three. getColumnProperty and the reverse getColumnName(String) must be
 * changed with them, because they map a subset of those columns to property names.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.product.ProductGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public final class ProductGroupTableModel extends ABSPOTableModel{

    /**
     * Read once at construction from the SPLITSOILTICKETS setting, so a later change to that
     * setting does not reach an existing model. It controls whether the soil-receiving plant
     * department columns 12 and 13 are shown.
     */
    protected boolean splitSoilTickets;

    /**
     * Each module flag below is cached at construction and gates one column in
     * isColumnSuposeToShow: BUNDLESORT gates 42, OUTSCANBULKPUTUPPERROUTE 43, UNFCUSTOM 44 and
     * LINEN 45.
     */
    private boolean hasBundleSort;
    private boolean hasOutscanBulkPutUpPerRoute;
    private boolean hasUnfCustom;
    private boolean hasLinen;


    public ProductGroupTableModel() {
        super();
        // All five lookups happen only here, so which columns are shown stays fixed for the
        // lifetime of the model.
        splitSoilTickets = ProxyAppServer.getInstance().getBooleanSettingValue("SPLITSOILTICKETS");
        hasBundleSort = ProxyAppServer.getInstance().hasModule(ABSModules.BUNDLESORT);
        hasOutscanBulkPutUpPerRoute = ProxyAppServer.getInstance().hasModule(ABSModules.OUTSCANBULKPUTUPPERROUTE);
        hasUnfCustom = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
    }

    @Override
    public int getColumnCount()
    {
        // Must equal the highest case index used in getColumnName, getColumnClass and getValueAt
        // plus one, giving indexes 0 to 45.
        return 46;
    }

    // some columns are only shown when the related setting or module is enabled
    @Override
      public boolean isColumnSuposeToShow(int col) {

          // Hidden columns still keep their name, class and value; only this answer changes. For
          // example, with SPLITSOILTICKETS off, columns 12 and 13 return false while columns 11
          // and 14 stay true.
          switch(col)
          {
              case 12 : return splitSoilTickets;
              case 13 : return splitSoilTickets;
              case 42 : return hasBundleSort;
              case 43 : return hasOutscanBulkPutUpPerRoute;
              case 44:  return hasUnfCustom;
              case 45:  return hasLinen;
              default: return true;
          }
      }

    @Override
    public String getColumnName(int col)
    {
        // The bundle is looked up again on every call, instead of being held in a field as the
        // combo model does.
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductGroup_Res");

        String columnName;
        switch(col)
        {
            case 0: columnName = res.getString("lblCode");       break;
            case 1: columnName = res.getString("lblDescription");break;
            case 2: columnName = res.getString("lblActivity");   break;
            case 3: columnName = res.getString("lblActivityDescr");   break;
            case 4: columnName = res.getString("lblActive");          break;
            case 5: columnName = res.getString("lblLegacy_code");          break;
            case 6: columnName = res.getString("lblSystem_user");          break;
            case 7: columnName = res.getString("lblTimestamp");          break;
            case 8: columnName = res.getString("TaxGroupCode");break;
            case 9: columnName = res.getString("TaxGroupDescr");break;
            case 10: columnName = res.getString("lblPlantDepartmentCode");break;
            case 11: columnName = res.getString("lblPlantDepartmentDescr");break;
            case 12: columnName = res.getString("lblSoilReceivPlantDepartmentCode");break;
            case 13: columnName = res.getString("lblSoilReceivPlantDepartmentDescr");break;
            case 14: columnName = res.getString("lblRentTurnoverGroup");break;
            case 15: columnName = res.getString("lblRentTurnoverGroupDescr");break;
            case 16: columnName = res.getString("lblWashTurnoverGroup");break;
            case 17: columnName = res.getString("lblWashTurnoverGroupDescr");break;
            case 18: columnName = res.getString("lblReplTurnoverGroup");break;
            case 19: columnName = res.getString("lblReplTurnoverGroupDescr");break;
            case 20: columnName = res.getString("lblSalesTurnoverGroup");break;
            case 21: columnName = res.getString("lblSalesTurnoverGroupDescr");break;
            case 22: columnName = res.getString("lblLossTurnoverGroup");break;
            case 23: columnName = res.getString("lblLossTurnoverGroupDescr");break;
            case 24: columnName = res.getString("lblAdvanceTurnoverGroup");break;
            case 25: columnName = res.getString("lblAdvanceTurnoverGroupDescr");break;
            case 26: columnName = res.getString("lblCorrectionsTurnoverGroup");break;
            case 27: columnName = res.getString("lblCorrectionsTurnoverGroupDescr");break;
            case 28: columnName = res.getString("colCorrectionShortages");break;
            case 29: columnName = res.getString("colCorrectionOverDeliveries");break;
            case 30: columnName = res.getString("lblWashCOGTurnoverGroup");break;
            case 31: columnName = res.getString("lblWashCOGTurnoverGroupDescr");break;
            case 32: columnName = res.getString("stockRoomCode_Text");break;
            case 33: columnName = res.getString("stockRoomDesc_Text");break;
            case 34: columnName = res.getString("fixedStockroom_Text");break;
            case 35: columnName = res.getString("specialStockRoomCode_Text");break;
            case 36: columnName = res.getString("specialStockRoomDesc_Text");break;
            case 37: columnName = res.getString("specialFixedStockroom_Text");break;
            case 38: columnName = res.getString("lblLoanTurnoverGroup");break;
            case 39: columnName = res.getString("lblLoanTurnoverGroupDescr");break;
            case 40: columnName = res.getString("lblRentNotRetTurnoverGroup");break;
            case 41: columnName = res.getString("lblRentNotRetTurnoverGroupDescr");break;
            case 42: columnName = res.getString("cbAllowBundleSort_Text");break;
			case 43: columnName = res.getString("lblIncludeInFullLoad");break;
            case 44: columnName = res.getString("lblPriceCheck");break;
            case 45: columnName = res.getString("lblUsePackingFamily");break;
            // An index outside 0 to 45 gives a null header.
            default: columnName = null;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        // The order of the cases does not matter. Any index not listed, including out-of-range
        // ones, is reported as String, which covers all code and description columns.
        Class columnClass;
        switch(col)
        {
            case 0: columnClass = StringAsNumber.class; break;
            case 7: columnClass = java.sql.Timestamp.class; break;
            // The Boolean columns (4, 28, 29, 34, 37 and 42 to 45) are exactly those where
            // getValueAt returns a boxed boolean, so the declared class matches the values.
            case 4: columnClass = Boolean.class; break;
            case 28 : columnClass = Boolean.class; break;
            case 29 : columnClass = Boolean.class; break;
            case 34 : columnClass = Boolean.class; break;
            case 37 : columnClass = Boolean.class; break;
            case 42 : columnClass = Boolean.class; break;
            case 43 : columnClass = Boolean.class; break;
            case 44: columnClass = Boolean.class; break;
            case 45: columnClass = Boolean.class; break;
            default: columnClass = String.class;
        }
        return columnClass;
    }

    /**
    * @param row index of row
    * @param col index of col
    */
    @Override
    public Object getValueAt(int row, int col)
    {
        // A missing row object gives null for every column.
        ProductGroup productGroup = (ProductGroup)getObjectAt(row);
        // some fields can be null
        if (productGroup == null) {
            return null;
        }

        Object value;
        // Each case reads one field. Related objects (activity, tax group, departments, turnover
        // groups, stockrooms) are null-checked first, so a group without one gets a null cell
        // instead of an exception.
        switch(col)
        {

            // Wrapped in StringAsNumber so that the value type matches the class declared for
            // column 0.
            case 0: value = new StringAsNumber(productGroup.getCode()); break;
            case 1:
                // Description in the language returned by ABSSettings.getCurrentLanguage(); the
                // cell is null when the group has no description object for that language.
                DescriptionObject codeDescObj = productGroup.getDescription(ABSSettings.getCurrentLanguage());
                value = (codeDescObj != null) ? codeDescObj.getDescription() : null;
                break;
            case 2: value = (productGroup.getActivity() != null) ? productGroup.getActivity().getCode() : null; break;
            case 3:
                // Activity and turnover-group descriptions are multilingual. The related object is
                // cast to IPOCodeMLDescription and asked for the current language, and the cell is
                // null if the object or its description is missing. A related object that does not
                // implement that interface would throw ClassCastException here.
                DescriptionObject activityDescObj = (productGroup.getActivity() != null) ? ((IPOCodeMLDescription)productGroup.getActivity()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (activityDescObj != null) ? activityDescObj.getDescription() : null;
                break;
            // Autoboxed to Boolean to match getColumnClass.
            case 4: value = productGroup.isActive(); break;
            case 5: value = productGroup.getLegacyProductGroupCode(); break;
            // The stored user ID is turned into a display name through ProxyAppServer each time
            // this cell is read.
            case 6: value = ProxyAppServer.getInstance().getSysUserName(productGroup.getSystemUserID()); break;
            case 7: value = productGroup.getTimestamp(); break;
            // Code columns for related objects give null when the object is absent; for example, a
            // group with no tax group shows null in both column 8 and column 9.
            case 8: value = (productGroup.getTaxGroup() != null) ? productGroup.getTaxGroup().getCode() : null; break;
            // Tax group and plant department descriptions are read without a language argument,
            // unlike the multilingual columns.
            case 9: value = (productGroup.getTaxGroup() != null) ? productGroup.getTaxGroup().getDescription(): null; break;
            case 10: value = (productGroup.getPlantDepartment() != null) ? productGroup.getPlantDepartment().getCode() : null; break;
            case 11: value = (productGroup.getPlantDepartment() != null) ? productGroup.getPlantDepartment().getDescription(): null; break;
             // Filled even when SPLITSOILTICKETS is off, because isColumnSuposeToShow only hides
             // the column.
             case 12: value = (productGroup.getSoilReceivingPlantDepartment() != null) ? productGroup.getSoilReceivingPlantDepartment().getCode() : null; break;
            case 13: value = (productGroup.getSoilReceivingPlantDepartment() != null) ? productGroup.getSoilReceivingPlantDepartment().getDescription(): null; break;
            case 14: value = (productGroup.getRentTurnoverGroup() != null) ? productGroup.getRentTurnoverGroup().getCode() : null; break;
            case 15:
                DescriptionObject rentTurnoverGrDescObj = (productGroup.getRentTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getRentTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (rentTurnoverGrDescObj != null) ? rentTurnoverGrDescObj.getDescription() : null;
                break;
            case 16: value = (productGroup.getWashTurnoverGroup() != null) ? productGroup.getWashTurnoverGroup().getCode() : null; break;
            case 17:
                DescriptionObject washTurnoverGroupDescObj = (productGroup.getWashTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getWashTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (washTurnoverGroupDescObj != null) ? washTurnoverGroupDescObj.getDescription() : null;
                break;
            case 18: value = (productGroup.getReplacementTurnoverGroup() != null) ? productGroup.getReplacementTurnoverGroup().getCode() : null; break;
            case 19:
                DescriptionObject replacementTurnoverGrDescObj = (productGroup.getReplacementTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getReplacementTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (replacementTurnoverGrDescObj != null) ? replacementTurnoverGrDescObj.getDescription() : null;
                break;
            case 20: value = (productGroup.getSalesTurnoverGroup() != null) ? productGroup.getSalesTurnoverGroup().getCode() : null; break;
            case 21:
                DescriptionObject salesTurnoverGroupDescObj = (productGroup.getSalesTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getSalesTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                // Both branches give null when there is no description object, the same result as
                // the other description columns.
                value = (salesTurnoverGroupDescObj != null) ? salesTurnoverGroupDescObj.getDescription() : salesTurnoverGroupDescObj;
                break;
            case 22: value = (productGroup.getLossTurnoverGroup() != null) ? productGroup.getLossTurnoverGroup().getCode() : null; break;
            case 23:
                DescriptionObject lossTurnoverGroupDescObj = (productGroup.getLossTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getLossTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (lossTurnoverGroupDescObj != null) ? lossTurnoverGroupDescObj.getDescription() : null;
                break;
            case 24: value = (productGroup.getAdvanceTurnoverGroup() != null) ? productGroup.getAdvanceTurnoverGroup().getCode() : null; break;
            case 25:
                DescriptionObject advanceTurnoverGrDescObj = (productGroup.getAdvanceTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getAdvanceTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (advanceTurnoverGrDescObj != null) ? advanceTurnoverGrDescObj.getDescription() : null;
                break;
            case 26: value = (productGroup.getCorrectionsTurnoverGroup() != null) ? productGroup.getCorrectionsTurnoverGroup().getCode() : null; break;
            case 27:
                DescriptionObject correctionsTurnoverGrDescObj = (productGroup.getCorrectionsTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getCorrectionsTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (correctionsTurnoverGrDescObj != null) ? correctionsTurnoverGrDescObj.getDescription() : null;
                break;
            // Columns 28 and 29 show the correction flags as Booleans; getColumnProperty maps them
            // to excludecorrshortages and excludecorroverdeliveries.
            case 28: value = productGroup.isCorrectionShortages(); break;
          case 29: value = productGroup.isCorrectionOverDeliveries(); break;
            case 30: value = (productGroup.getWashCOGTurnoverGroup() != null) ? productGroup.getWashCOGTurnoverGroup().getCode() : null; break;
            case 31:
                DescriptionObject washCogTurnoverGroupDescObj = (productGroup.getWashCOGTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getWashCOGTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (washCogTurnoverGroupDescObj != null) ? washCogTurnoverGroupDescObj.getDescription() : washCogTurnoverGroupDescObj;
                break;

            //Default Stockroom
            case 32: value = (productGroup.getDefaultStockroom() != null)?productGroup.getDefaultStockroom().getCode():null; break;
            // For stockrooms, the description column shows getName() instead of a
            // language-specific text.
            case 33: value = (productGroup.getDefaultStockroom() != null)?productGroup.getDefaultStockroom().getName():null; break;
            // Column 34 flags whether the default stockroom is fixed, and column 37 does the same
            // for the specials stockroom.
            case 34: value = productGroup.isFixedStockroom(); break;

            //Specials Default Stockroom
            case 35: value = (productGroup.getSpecialsDefaultStockroom() != null)?productGroup.getSpecialsDefaultStockroom().getCode():null; break;
            case 36: value = (productGroup.getSpecialsDefaultStockroom() != null)?productGroup.getSpecialsDefaultStockroom().getName():null; break;
            case 37: value = productGroup.isSpecialsFixedStockroom(); break;

            // The loan and rent-not-returned turnover groups follow the same code and description
            // pattern as columns 14 to 27, and sit at 38 to 41 after the stockroom columns.
            case 38: value = (productGroup.getLoanTurnoverGroup() != null) ? productGroup.getLoanTurnoverGroup().getCode() : null; break;
            case 39:
                DescriptionObject loanTurnoverGroupDescObj = (productGroup.getLoanTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getLoanTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (loanTurnoverGroupDescObj != null) ? loanTurnoverGroupDescObj.getDescription() : null;
                break;
            case 40: value = (productGroup.getRentNotRetTurnoverGroup() != null) ? productGroup.getRentNotRetTurnoverGroup().getCode() : null; break;
            case 41:
                DescriptionObject rentNotReturnedTurnoverGrDescObj = (productGroup.getRentNotRetTurnoverGroup() != null) ? ((IPOCodeMLDescription)productGroup.getRentNotRetTurnoverGroup()).getDescription(ABSSettings.getCurrentLanguage()) : null;
                value = (rentNotReturnedTurnoverGrDescObj != null) ? rentNotReturnedTurnoverGrDescObj.getDescription() : null;
                break;
            // Columns 42 to 45 are filled for every row, even when isColumnSuposeToShow hides them
            // because a module is absent.
            case 42: value = productGroup.isAllowBundleSort(); break;
            // The full-load and price-check flags are stored as numbers, and only the value 1
            // becomes true, so 0, 2 or -1 all show as false.
            case 43: value = productGroup.getFullLoad() == 1; break;
            case 44:  value = productGroup.getPriceCheck() == 1;break;
            case 45:  value = productGroup.isUsePackingFamily(); break;
            // Indexes outside 0 to 45 produce null.
            default: value = null;
        }
        return value;
    }

    
    @Override
    public String getColumnProperty(int column) {
        String property;
        // Only columns with a case here have a property name; all others, including every
        // description column except column 1, return null. getColumnName(String) is the reverse
        // lookup and must list the same names.
        switch(column)
        {
            case 0: property = "code"; break;
            case 1: property = "description"; break;
            // activity.code is a dotted path through the related activity, unlike the flat names
            // used for the other columns.
            case 2: property = "activity.code"; break;
            case 4: property = "active"; break;
            case 14: property = "rentturnovergroup"; break;
            case 16: property = "washturnovergroup"; break;
            case 18: property = "replacementturnovergroup"; break;
            case 20: property = "salesturnovergroup"; break;
            case 22: property = "lossturnovergroup"; break;
            case 24: property = "advanceturnovergroup"; break;
            case 26: property = "correctionssturnovergroup"; break;
            // These property names differ from the header keys for the same columns
            // (colCorrectionShortages and colCorrectionOverDeliveries).
            case 28 : property = "excludecorrshortages"; break;
            case 29 : property = "excludecorroverdeliveries"; break;
            case 30: property = "washcogturnovergroup"; break;
            case 38: property = "loanturnovergroup"; break;
            case 40: property = "rentnotretturnovergroup"; break;
            // Unlike the other properties this one is upper case, and the reverse lookup compares
            // with equals, so the case must match exactly.
            case 45: property = "USEPACKINGFAMILY";break;
            default: property = null;
        }
        return property;
    }
    
    @Override
    public String getColumnName(String columnProperty) {
        // Returns the header of the column whose getColumnProperty value equals the argument; for
        // example, "washturnovergroup" gives getColumnName(16). A null argument throws
        // NullPointerException at this first comparison.
        if(columnProperty.equals("code")) {
            return getColumnName(0);
        } else if("description".equals(columnProperty)) {
            return getColumnName(1);
        } else if ("activity.code".equals(columnProperty)) {
            return getColumnName(2);
        } else if ("active".equals(columnProperty)) {
            return getColumnName(4);
        } else if (columnProperty.equals("rentturnovergroup")) {
            return getColumnName(14);
        } else if (columnProperty.equals("washturnovergroup")) {
            return getColumnName(16);
        } else if (columnProperty.equals("replacementturnovergroup")) {
            return getColumnName(18);
        } else if (columnProperty.equals("salesturnovergroup")) {
            return getColumnName(20);
        } else if (columnProperty.equals("lossturnovergroup")) {
            return getColumnName(22);
        } else if (columnProperty.equals("advanceturnovergroup")) {
            return getColumnName(24);
        } else if (columnProperty.equals("correctionssturnovergroup")) {
            return getColumnName(26);
        } else if (columnProperty.equals("excludecorrshortages")){
            return getColumnName(28);
        } else if (columnProperty.equals("excludecorroverdeliveries")){
            return getColumnName(29);
        } else if (columnProperty.equals("washcogturnovergroup")) {
            return getColumnName(30);
        } else if (columnProperty.equals("loanturnovergroup")) {
            return getColumnName(38);
        } else if (columnProperty.equals("rentnotretturnovergroup")) {
            return getColumnName(40);
        } else if (columnProperty.equals("USEPACKINGFAMILY")) {
            return getColumnName(45);
        }         
        
        // Reached for any property not listed above, including a listed name written in a
        // different letter case.
        return null;
    }

}
