/*
 * Wraps the history model obtained for the dialog info and exposes thirteen of its columns through
 * columnMap: six single columns and seven consecutive delivery-day columns. A switch can limit
 * rows to lines whose active period and season cover today. Each row's text color follows the
 * line's status, as given by StandardDeliveryLineColorUtils.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.table.ABSTableMap;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.util.ABSDateUtils;

import java.awt.Color;
import java.sql.Date;

/**
 * Column map over the standard delivery history, optionally restricted
 * to the lines active today.
 */
public class SDLPerPLPDPTableModel extends ABSTableMap implements IABSColoredRowTableModel
{
	public static final int DEP_NUMBER = 0;
	public static final int CONS_NUMBER = 1;
	public static final int SEASON_CODE = 2;
	public static final int DEL_SCHEME_CODE = 3;
	public static final int DEL_SCHEME_DESC = 4;
	public static final int FIX_RENT_QTY = 5;
	public static final int DELIVERY_DAY_START = 6;
	/**
	 * Last of the seven day slots, which run from 6 to 12. It also sizes the map, giving 13
	 * columns.
	 */
	public static final int DELIVERY_DAY_END = 12;
	private boolean onlyShowActive = false;
	
	public SDLPerPLPDPTableModel(DTODialogInfo dialogInfo)
	{
		setModel(StandardDeliveryHistoryTableModel.getInstance(dialogInfo));
		// initSize must run before initMap, because initMap writes into the array that initSize
		// allocates.
		initSize();
		initMap();
	}
	/**
	 * @see obvatia.swing.table.ABSTableMap#initMap()
	 */
	protected void initMap()
	{
		columnMap[DEP_NUMBER] = 36;
		columnMap[CONS_NUMBER] = 37;
		
		columnMap[SEASON_CODE] = 19;
		
		columnMap[DEL_SCHEME_CODE] = 9;
		columnMap[DEL_SCHEME_DESC] = 10;
		columnMap[FIX_RENT_QTY] = 35;
		// Day slots 6 to 12 receive 20 to 26. For example, i = 3 fills slot 9 with 23.
		for ( int i=0; i<7; i++ )
		{
			columnMap[DELIVERY_DAY_START + i] = 20 + i;
		}
	}
	/**
	 * @see obvatia.swing.table.ABSTableMap#initSize()
	 */
	protected void initSize()
	{
		columnMap = new int[DELIVERY_DAY_END + 1];
	}
	
	public void setOnlyShowActive( boolean active )
	{
		// An unchanged setting returns early, so the row map is not rebuilt and no change event is
		// fired.
		if ( onlyShowActive == active )
		{
			return;
		}
		
		onlyShowActive = active;
		
		rebuildRowMap();
		fireTableDataChanged();
	}
	
	protected boolean isObjectValidForThisModel( Object obj, int rowIndex )
	{
		StandardDeliveryLine sdh = ( StandardDeliveryLine )obj;
		// Today is read from the system clock on every call, so the same line can pass on one
		// rebuild and fail on a later one.
		Date currentDate = new Date( System.currentTimeMillis() );
		if ( onlyShowActive )
		{
			// The date test includes both ends: the active date must be on or before today and the
			// inactive date on or after today.
			if ( ABSDateUtils.compareSQLDates( sdh.getDateActive(), currentDate ) <= 0
					&&	ABSDateUtils.compareSQLDates( sdh.getDateInactive(), currentDate ) >= 0)
			{
				if ( sdh.getSeason() == null )
				{
					return true;
				}
				// Within the date range, a line that has a season must also cover today's week
				// number. For example, a season that does not contain week 25 hides the line
				// during week 25.
				return sdh.getSeason().containsWeek( ABSDateUtils.getWeekNumber( currentDate ) );
			}
			else
			{	
				return false;
			}
		}
		else
		{
			return true;
		}
	}
	

	/**
	 * @see obvatia.swing.table.IABSColoredRowTableModel#getForegroundColorForRow(int)
	 */
    public Color getForegroundColorForRow(int modelRow)
    {
    	// A negative row, or a row with no object, gets a null color.
    	if ( modelRow < 0 )
    	{
    		return null;
    	}
        StandardDeliveryLine sdl = (StandardDeliveryLine)getObjectAt(modelRow);
        if ( sdl == null )
        {
            return null;
        }
        String sdlStatus = StandardDeliveryLineColorUtils.getSDLStatus( sdl );
        return StandardDeliveryLineColorUtils.getColorByStatus(sdlStatus);
    }
}
