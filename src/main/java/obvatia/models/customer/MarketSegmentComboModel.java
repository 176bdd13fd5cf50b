/*
 * Feeds market segments from the list passed to the constructor into a code and description model:
 * column 0 gives each segment's code, column 1 its description for the current language, and any
 * other column gives null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.MarketSegment;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class MarketSegmentComboModel extends ABSCodeDescriptionTableModel
{
    public MarketSegmentComboModel(List<MarketSegment> marketSegments)
    {
        super(marketSegments);
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        switch(col)
        {
            case 0: return ((MarketSegment)getObjectAt(row)).getCode();
            case 1: return((MarketSegment)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
            default : return null;
        }
    }
}
