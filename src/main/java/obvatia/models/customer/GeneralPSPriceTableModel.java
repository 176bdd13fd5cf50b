/*
 * Shows general prices per product and size definition in 14 columns and guards changes to that
 * list. getValueAtColumn reads each row as both IGeneralPSPrice and GenericPrice and turns a
 * missing nested object into a null cell. checkDuplicate rejects a second row with the same
 * product code, size code, volume and start date; checkAllActive rejects a start date earlier than
 * that of a matching price already in effect, while moving the last-active flag. addObject stamps
 * creation user and time, and addObject and removeRow both rebuild the visible rows afterwards.
 * Module flags read at construction hide the volume and ratification columns.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IGeneralPSPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class GeneralPSPriceTableModel extends ABSPOActiveChildTableModel {
	
	/**
	 * Header bundle, loaded on the first getColumnName call and kept afterwards.
	 */
	protected transient ABSResourceBundle res;
	
	protected boolean hasTrade;
	protected boolean hasPriceRatification;
	
	public GeneralPSPriceTableModel(){
		super();
		// Module flags are read once here; a later module change needs a new model.
		initializeModules();
	}
	
	private void initializeModules(){
		hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
		hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
	}
	
	@Override
	public int getColumnCount() {
		// Must equal the number of cases, 0 to 13, in getColumnName, getColumnClass and
		// getValueAtColumn.
		return 14;
	}
	
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 8 is the volume, shown only with the trade module.
        if (columnIndex == 8) {
            return hasTrade;
        }
        // Columns 11 to 13 are ratification date, user and timestamp.
        if ((columnIndex == 11) || (columnIndex == 12) || (columnIndex == 13)) {
            return hasPriceRatification;
        }
        return true;
    }

	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int col) {		
		// Starts null and the switch has no default, so a column past 13 gets a null header.
		String strCol = null;
        if (res == null) {
            res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        }

        switch (col) {
            case 0:
                strCol = res.getString("Code");
                break;
            case 1:
                strCol = res.getString("Description");
                break;
            case 2:
                strCol = res.getString("Size_Code");
                break;
            case 3:
                strCol = res.getString("Size_Description");
                break;
            case 4:
                strCol = res.getString("Price");
                break;
            case 5:
                strCol = res.getString("Start_Date");
                break;
            case 6:
                strCol = res.getString("System_user");
                break;
            case 7:                              
            	strCol =  res.getString("Timestamp");
                break;
            case 8:                              
            	strCol =  res.getString("VolumePrice");
                break;
            case 9:                              
            	strCol =  res.getString("colCreationUser");
                break;
            case 10:
                strCol = res.getString("colCreationTimestamp");
                break;
            case 11:
            	strCol = res.getString("colRatificationDate");
                break;
            case 12:
            	strCol = res.getString("colRatificationUser");
                break;
            case 13:
            	strCol = res.getString("colRatificationTimestamp");
                break;
        }        
               
		return strCol;
	}
	
	@Override
	public Class<?> getColumnClass(int col) {
		Class clazz;
		
		switch (col) {
        case 0:
            clazz = String.class;
            break;
        case 1:
            clazz = String.class;
            break;
        case 2:
            clazz = String.class;
            break;
        case 3:
            clazz = String.class;
            break;
        case 4:
            clazz = Double.class;
            break;
        case 5:
            clazz = java.sql.Date.class;
            break;
        case 6:
            clazz = String.class;
            break;
        case 7:
            clazz = java.sql.Timestamp.class;
            break;
        case 8:
        	clazz = Integer.class;
            break;
        case 9:
        	clazz = String.class;
            break;
        case 10:
        	clazz = Timestamp.class;
            break;
        case 11:
            clazz = java.sql.Date.class;
            break;
        case 12:
            clazz = String.class;
            break;
        case 13:
        	clazz = Timestamp.class;
            break;
        default:
            clazz = String.class;
            break;
		}
		
		return clazz;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOActiveChildTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
	 */
	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		
		Object value;
        // Both casts run outside the try, so a row that is not both an IGeneralPSPrice and a
        // GenericPrice throws ClassCastException rather than giving null.
        IGeneralPSPrice gPSp = (IGeneralPSPrice) poChild;
        GenericPrice gp = (GenericPrice) poChild;
        
        // No column null-checks its chain of getters, for example a product with no description in
        // the current language; the NullPointerException catch turns that into an empty cell,
        // while other exceptions still propagate.
        try{	
	        switch (col) {
	            case 0:
	                value = gPSp.getProduct().getCode();
	                break;
	            case 1:
	                value = gPSp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
	            	break;
	            case 2:
	                value = gPSp.getSizeDefinition().getCode();
	                break;
	            case 3:
	            	value = gPSp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    break;
	            case 4:
	                value = gp.getPrice();
	                break;
	            case 5:
	                value = gp.getStartDate();
	                break;
	            case 6:
	                value = ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
	                break;
	            case 7:
	                value = gp.getTimestamp();
	                break;
	            case 8:
	            	value = gPSp.getVolume();
                    break;
	            case 9:
	            	value = ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
	        		break;	
	            case 10:                              
	            	value = gp.getCreationTimestamp();
	                break;
	            case 11:
	            	value = gp.getRatificationStartDate();
            		break;	
	            case 12:                              
	            	value = ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
	                break;
	            case 13:
	            	value = gp.getRatificationTimestamp();
	            	break;
	            default:
	            	value = null;
	        }
        }catch(NullPointerException npe){
        	//Caso esteja algum atributo null retorna null
        	return null;
        }
        
        return value;
	}
	
	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#checkAllActive(java.lang.Object)
	 */
	@Override
	public boolean checkAllActive(Object obj){
		
		// Only IGeneralPSPrice objects are checked; anything else returns true untouched.
		IGeneralPSPrice gp = null;
		if(obj instanceof IGeneralPSPrice){
			gp = (IGeneralPSPrice)obj;
			List data = getDataArray();
			// Start dates and today are compared through java.sql.Date.toString, the yyyy-mm-dd
			// form, so string order equals date order and time of day is ignored.
			Date currentDate = new Date(System.currentTimeMillis()); 
			Iterator it = data.iterator();
			while(it.hasNext()){
				IGeneralPSPrice gwp = (IGeneralPSPrice)it.next();
				// Rows match on product code and size code only, not volume, and a null product,
				// size or code throws here.
				if ( (gwp.getProduct().getCode().equals(gp.getProduct().getCode())) && (gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())) ){					
						// Worked case: an existing price started last month, the new price starts
						// two months ago, and today is later than both, so both tests hold and the
						// new price is refused. A new price dated after every started match
						// passes, and the row itself, if already in the list, compares equal and
						// is not refused.
						if( (((GenericPrice)gwp).getStartDate().toString().compareTo(((GenericPrice)gp).getStartDate().toString()) > 0) && //Verifica se a data do preço encontrado é maior que a data do e se a data do preço encontrado é menor que a data atual
							(((GenericPrice)gwp).getStartDate().toString().compareTo(currentDate.toString()) <= 0) ){
							//Significa que esta querendo incluir uma data menor que a data de um preço do customer e a data do preço do customer é menor igual ao dia atua. Sendo assim não é permitida a insercao
							return false;
						}
						///O preço gp é o preço com data maior mas menor que a data atual e será sempre o último preço ativo definido
						((GenericPrice)gwp).setLastActiveDefinedPrice(false);
						((GenericPrice)gp).setLastActiveDefinedPrice(true);					
				}
			}
		}
		
		// True when nothing is refused; by then each matching row has had its last-active flag
		// cleared and obj's set, and rows visited before a refusal keep those changes.
		return true;
	}
	
	/**
	 * Verifica se é inclusão de um preço duplicado
	 * 
	 * @param obj
	 * @throws TableModelConstraintException
	 */
	@Override
	public void checkDuplicate(Object obj) throws TableModelConstraintException{
		
			// Every row is cast without a type check, so both the list and obj must hold
			// IGeneralPSPrice objects that are also GenericPrice.
			IGeneralPSPrice gp = (IGeneralPSPrice)obj;
			List data = getDataArray();
			
			Iterator it = data.iterator();
			while(it.hasNext()){
				IGeneralPSPrice gwp = (IGeneralPSPrice)it.next();
				// A duplicate needs all four to match; start dates go through
				// ABSDateUtils.compareSQLDates, where 0 means the same date.
				if ( (gwp.getProduct().getCode().equals(gp.getProduct().getCode())) && //mesmo produto
						(gwp.getSizeDefinition().getCode().equals(gp.getSizeDefinition().getCode())) && //mesmo SizeDef
						(gwp.getVolume() == gp.getVolume()) && //mesmo volume
						(ABSDateUtils.compareSQLDates(((GenericPrice)gwp).getStartDate(), ((GenericPrice)gp).getStartDate()) == 0)){ //mesma data
						
					// The message text comes from res, the bundle getColumnName loads.
					throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));				
				}				
			}
	}	
	
	/**
	 * Creation user and timestamp are set before super.addObject, so they stay on obj even if that
	 * call throws TableModelConstraintException.
	 */
	@Override
	public void addObject(Object obj) throws TableModelConstraintException {
        ((GenericPrice)obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
        ((GenericPrice)obj).setCreationTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
        super.addObject(obj);
        // Visible rows are rebuilt so the new price appears or is filtered under the current
        // settings.
        this.updateVisibleRows();
    }
	
	@Override
	public void removeRow(int row) {
        super.removeRow(row);
        // Rebuilt after removal so the visible rows reflect the shorter list.
        this.updateVisibleRows();
    }
	


	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
	 */
	@Override
	public String getColumnProperty(int col) {
		// Columns 1, 3, 6, 7 and 8 have no property and return null; the names are used as they
		// stand.
		String strCol = null;
        switch (col) {
            case 0:
            	strCol = "Code";
                break;
            case 2:
            	strCol = "Size_Code";
                break;
            case 4:
                strCol = "Price";
                break;
            case 5:
                strCol = "Start_Date";
                break;
            case 9:
            	strCol = "creationuser_id";
                break;
            case 10:
            	strCol = "creationtimestamp";
                break;
            case 11:
            	strCol = "ratificationstartdate";
                break;
            case 12:                              
            	strCol =  "ratificationuser_id";
                break;
            case 13:                              
            	strCol =  "ratificationtimestamp";
                break;
       

        }

        return strCol;
	}

}
