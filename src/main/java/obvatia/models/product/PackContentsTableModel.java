/*
 * Lists a pack's PackContents entries as a 19-column table and checks new entries against existing
 * ones with one of two constraints. The constructor reads the PACKCONTENTSEQUENCE setting. A value
 * of 0 installs MyTableModelConstraint, which compares sequence numbers and activity dates; any
 * other value installs MyTableModelConstraint1, which compares row and position numbers and the
 * dates. The same setting controls isColumnSuposeToShow: column 13 shows only when it is 0, and
 * columns 15 and 16 show only when it is 1. getValueAtColumn builds each cell from an entry, and
 * addObject passes new entries to the base class's addObjectNoSeq.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.PackContents;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

public class PackContentsTableModel
    extends POSequenceTableModel 
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
    /**
     * Holds the PACKCONTENTSEQUENCE setting read in the constructor. It chooses the constraint and
     * which columns are shown.
     */
    private int packContentSequence = 0;
    
    public PackContentsTableModel()
    {
        super();
        // Read once, so the chosen constraint and visible columns stay fixed for the life of the
        // model.
        packContentSequence = ProxyAppServer.getInstance().getIntegerSettingValue("PACKCONTENTSEQUENCE");
        if(packContentSequence == 0){
            addTableModelConstraint(new MyTableModelConstraint());
        }else{
            addTableModelConstraint(new MyTableModelConstraint1());
        }
    }

    @Override
    public int getColumnCount() {
        return 19;
    }

    @Override
    public String getColumnName(int col) {
        String returnValue = null;
        switch(col)
        {
            case 0: returnValue = res.getString("Code"); break;
            case 1: returnValue = res.getString("Description"); break;
            case 2: returnValue = res.getString("Size"); break;
            case 3: returnValue = res.getString("SizeDescription"); break;
            case 4: returnValue = res.getString("Quantity"); break;
            case 5: returnValue = res.getString("Location"); break;
            case 6: returnValue = res.getString("Remark"); break;
            case 7: returnValue = res.getString("SystemUser"); break;
            case 8: returnValue = res.getString("Timestamp"); break;
            case 9: returnValue = res.getString("FinMethod"); break;
            case 10: returnValue = res.getString("FinMethodDesc"); break;
            case 11: returnValue = res.getString("DateActive"); break;
            case 12: returnValue = res.getString("DateInactive"); break;
            case 13: returnValue = res.getString("SequenceNumber"); break;
            case 14: returnValue = res.getString("UniquelyCoded"); break;
            case 15: returnValue = res.getString("lblRowNumber"); break;
            case 16: returnValue = res.getString("lblPositionNumber"); break;
            case 17: returnValue = res.getString("lblMTheoreticalWeight"); break;
            case 18: returnValue = res.getString("lblFMColor"); break;
        }
        return returnValue;
    }

    @Override
    public Class getColumnClass(int col) {
        Class returnValue = null;
        switch(col)
        {
            case 0: returnValue = String.class; break;
            case 1: returnValue = String.class; break;
            case 2: returnValue = String.class; break;
            case 3: returnValue = String.class; break;
            case 4: returnValue = Long.class; break;
            case 5: returnValue = String.class; break;
            case 6: returnValue = String.class; break;
            case 7: returnValue = String.class; break;
            case 8: returnValue = Timestamp.class; break;
            case 9: returnValue = String.class; break;
            case 10: returnValue = String.class; break;
            case 11: returnValue = Date.class; break;
            case 12: returnValue = Date.class; break;
            case 13: returnValue = Short.class; break;
            case 14: returnValue = Boolean.class; break;
            case 15: returnValue = Integer.class; break;
            case 16: returnValue = Integer.class; break;
            case 17: returnValue = Double.class; break;
            case 18: returnValue = Color.class; break;
        }
        return returnValue;
    }

    /**
     * Unchecked cast to PackContents. Size, finishing method and product description are read
     * inside try blocks, so any exception there, such as a null size definition, shows as a single
     * space instead of failing the whole row.
     */
    protected Object getValueAtColumn(IPOChild indexObject, int col) {
        PackContents packcontents = (PackContents)indexObject;
        Object returnValue = null;
        switch(col)
        {
            case 0: returnValue = packcontents.getProduct().getCode(); break;
            case 1: 
                try{
                    returnValue = packcontents.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }catch(Exception e){
                    returnValue =" ";
                }
                    break;
            /*
             sizedefinition and finishing methods could be null so in that case put " ".
             */
            case 2: 
                try{
                    returnValue = packcontents.getSizeDefinition().getCode(); 
                }catch(Exception e){
                    returnValue = " ";
                }
                 break;
            case 3: 
                try{
                returnValue = packcontents.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }catch(Exception e){
                    returnValue = " ";
                }
                 break;
            
            // The amount is cast to long to match the Long class reported for column 4.
            case 4: returnValue = (long)packcontents.getAmount(); break;
            case 5: returnValue = packcontents.getLocation(); break;
            case 6: returnValue = packcontents.getRemark(); break;
            case 7: returnValue = ProxyAppServer.getInstance().getSysUserName(packcontents.getSystemUserID()); break;
            case 8: returnValue = packcontents.getTimestamp(); break;
            case 9: 
                try{
                    returnValue = packcontents.getFinishingMethod().getCode(); 
                }catch(Exception e){
                    returnValue = " ";
                }
                 break;
            case 10: 
                try{
                    returnValue = packcontents.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }catch(Exception e){
                    returnValue = " ";
                }
                 break;
            case 11: returnValue = packcontents.getDateActive(); break;
            case 12: returnValue = packcontents.getDateInactive(); break;
            // Converted to Short to match getColumnClass for column 13.
            case 13: returnValue = packcontents.getPackSequence().shortValue(); break;
            case 14: returnValue = packcontents.isUniquelyCoded(); break;
            case 15: returnValue = packcontents.getRowNumber(); break;
            case 16: returnValue = packcontents.getPositionNumber(); break;
            case 17: returnValue = packcontents.getMTheoreticalWeight(); break;
            // This column always holds a single space here, while getColumnClass reports Color for
            // it.
            case 18: returnValue = " "; break;
        }
        
        return returnValue;
    }
    
    /**
     * Overrides addObject so entries go through the base class's addObjectNoSeq; a
     * TableModelConstraintException from it reaches the caller.
     */
    public void addObject(Object packContent)
        throws TableModelConstraintException
    {
        super.addObjectNoSeq(packContent);
    }
    
    /**
     * Column 13 shows only when the setting is 0, columns 15 and 16 only when it is exactly 1, and
     * every other column always shows. With a value such as 2, none of those three columns shows.
     */
    public boolean isColumnSuposeToShow(int columnIndex){
        if(columnIndex == 13){
            return (packContentSequence == 0);
        }
        if(columnIndex == 15){
            return (packContentSequence == 1);
        }
        if(columnIndex == 16){
            return (packContentSequence == 1);
        }
        return true;
    }
    
    /**
     * Used when PACKCONTENTSEQUENCE is 0. Returns msgSequence_already as its error text.
     */
    private class MyTableModelConstraint
        implements IABSTableModelConstraint
    {
        
        /**
         * Returns true when the sequence numbers differ or the two active-to-inactive date ranges
         * do not meet in time. Taking dates as day numbers, with the same sequence, pc1 from 1 to
         * 5 and pc2 from 3 to 7 gives false, while pc2 from 5 to 9 gives true because it starts on
         * pc1's inactive date. Every date is used with compareTo, so a null date throws
         * NullPointerException.
         */
        public boolean check(Object object1, Object object2) {
            PackContents pc1 = (PackContents)object1;
            PackContents pc2 = (PackContents)object2;
            return ((pc1.getSequenceNumber() != pc2.getSequenceNumber())
                || ((pc1.getDateActive().compareTo(pc2.getDateActive()) > 0) 
                        || (pc2.getDateActive().compareTo(pc1.getDateInactive()) >= 0))
                    && ((pc1.getDateActive().compareTo(pc2.getDateInactive()) >= 0) 
                        || (pc2.getDateInactive().compareTo(pc1.getDateInactive()) > 0))
                    && ((pc1.getDateActive().compareTo(pc2.getDateActive()) <= 0) 
                        || (pc1.getDateInactive().compareTo(pc2.getDateInactive()) > 0)));
        }

        public String getErrorMessage() {
            return res.getString("msgSequence_already");
        }
        
    }
    
    /**
     * Used when PACKCONTENTSEQUENCE is not 0. Returns msgRowPositionOverlap as its error text.
     */
    private class MyTableModelConstraint1
        implements IABSTableModelConstraint
    {
        
        /**
         * Returns true when the row numbers differ, when the row matches but the position differs,
         * or when the date ranges pass the same test as in MyTableModelConstraint. For example,
         * two entries at row 2, position 3, active 1 to 5 and 3 to 7, give false.
         */
        public boolean check(Object object1, Object object2) {
            PackContents pc1 = (PackContents)object1;
            PackContents pc2 = (PackContents)object2;
            return ((pc1.getRowNumber() != pc2.getRowNumber())
                || ((pc1.getRowNumber() == pc2.getRowNumber()
                    && pc1.getPositionNumber() != pc2.getPositionNumber()))
                || ((pc1.getDateActive().compareTo(pc2.getDateActive()) > 0) 
                        || (pc2.getDateActive().compareTo(pc1.getDateInactive()) >= 0))
                    && ((pc1.getDateActive().compareTo(pc2.getDateInactive()) >= 0) 
                        || (pc2.getDateInactive().compareTo(pc1.getDateInactive()) > 0))
                    && ((pc1.getDateActive().compareTo(pc2.getDateActive()) <= 0) 
                        || (pc1.getDateInactive().compareTo(pc2.getDateInactive()) > 0)));
        }

        public String getErrorMessage() {
            return res.getString("msgRowPositionOverlap");
        }
        
    }
}
