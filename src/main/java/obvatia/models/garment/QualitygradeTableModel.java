/*
 * Shows quality grades as a sixteen-column table, one row per QualityGrade, which the base model
 * builds through mapObjectToRow. The constructor fixes the column order and takes the titles from
 * the QualityGrade_Res bundle. It also records once whether the grading summary module is present.
 * That flag hides the return-to-stock column and decides whether its cell carries the plant's
 * expected return percentage or "0". Category and valuation cells hold translated text instead of
 * the raw flags and codes.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.QualityGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * present as a table: ID,Priority,Code, Description Min. weeks in use, Max.
 * weeks in use, Min washes, Max washes, Instructions, Default, Category,
 * Stock Valuation, % of Internal Value Sys. User Modified
 *  
 *
 */
public class QualitygradeTableModel extends ABSDefaultTableModel
{
	
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("QualityGrade_Res");
	
	protected boolean hasGradingSummary;
	
	public QualitygradeTableModel()
	{
		
		// This is checked only here, so column visibility and row content stay fixed for the
		// model's lifetime even if the server's module set changes.
		this.hasGradingSummary = 
			ProxyAppServer.getInstance().hasModule(ABSModules.GRADINGSUMMARY);
			
		// The column order here is the contract for mapObjectToRow, which must add exactly one
		// value per column in the same order. ID is the only column added with false.
		addColumn("COLUMN_0","ID",Long.class,false,null);
		
		addColumn("COLUMN_1",res.getString("lblPriority"),Integer.class,true,null);
		addColumn("COLUMN_2",res.getString("lblCode"),StringAsNumber.class,true,null);
		addColumn("COLUMN_3",res.getString("lblDescription"),String.class,true,null);
		
		addColumn("COLUMN_4",res.getString("lblMin_Weeks"),Integer.class,true,null);
		addColumn("COLUMN_5",res.getString("lblMax_Weeks"),Integer.class,true,null);
		addColumn("COLUMN_6",res.getString("lblMin_Washes"),Integer.class,true,null);
		addColumn("COLUMN_7",res.getString("lblMax_Washes"),Integer.class,true,null);
		
		addColumn("COLUMN_8",res.getString("lblInstructions"),String.class,true,null);
		addColumn("COLUMN_9",res.getString("lblDefault"),Boolean.class,true,null);
		
		addColumn("COLUMN_10",res.getString("lblCategory_Text"),String.class,true,null);
		addColumn("COLUMN_11",res.getString("lblValuation_Text"),String.class,true,null);
		addColumn("COLUMN_12",res.getString("lblInternalPerc_Text"),Double.class,true,null);
		
		addColumn("COLUMN_13",res.getString("lblSystem_user"),String.class,true,null);
		addColumn("COLUMN_14",res.getString("lblTimestamp"),Timestamp.class,true,null);
		
		addColumn("COLUMN_15",res.getString("lblReturnToStockValue_Text"),Double.class,true,null);
	}
	
	/**
	 * 
	 * @see obvatia.swing.table.ABSDefaultTableModel#isColumnSuposeToShow(int)
	 */
	public boolean isColumnSuposeToShow(int columnIndex)
	{
		switch (columnIndex)
		{
			// Index 14 is the return-to-stock column (COLUMN_15; the hidden ID is not counted), so
			// it is shown only when the grading summary module is present.
			case 14:
				return hasGradingSummary;
		}
		return super.isColumnSuposeToShow(columnIndex);
	}
	
	/**
	 * 
	 * @see
	 * obvatia.swing.table.ABSDefaultTableModel#mapObjectToRow(java.lang.Object)
	 */
	protected ArrayList mapObjectToRow(Object obj)
	{
		// This is a default-locale formatter, used only for the expected return percentage.
		NumberFormat numberFormat = NumberFormat.getInstance();
		QualityGrade qg = (QualityGrade)obj;
		ArrayList row = new ArrayList();
		
		row.add(Long.valueOf(qg.getID()));
		
		row.add(Integer.valueOf(qg.getPriority()));
		row.add(new StringAsNumber(qg.getCode()));
		row.add(qg.getDescription(ABSSettings.getCurrentLanguage()));
		
		row.add(Integer.valueOf(qg.getMinWeeksInUse()));
		row.add(Integer.valueOf(qg.getMaxWeeksInUse()));
		row.add(Integer.valueOf(qg.getMinWashes()));
		row.add(Integer.valueOf(qg.getMaxWashes()));
		
		row.add(qg.getInstruction());
		row.add(Boolean.valueOf(qg.isDefault()));
		// A new garment is labelled New even if it is also flagged as a defect item. Only grades
		// that are not new are split into used and defect.
		if (qg.isNewGarment())
			row.add(res.getString("CategoryNew_Text"));
		else if (!qg.isDefectItem())
			row.add(res.getString("CategoryUsed_Text"));
		else
			row.add(res.getString("CategoryDefect_Text"));
			
		//valuation
		switch (qg.getStockValuationMethod())
		{
			// Valuation codes 0 to 3 map to the Standard, FIFO, AVGPP and FSP labels from the
			// bundle.
			case 0 :
				row.add(res.getString("Standard_Text"));
				break;
			case 1 :
				row.add(res.getString("FIFO_Text"));
				break;
			case 2 :
				row.add(res.getString("AVGPP_Text"));
				break;
			case 3 :
				row.add(res.getString("FSP_Text"));
				break;
		}
		
		row.add( new ABSDouble(qg.getInternalValuePercentage(),1,true) );
		
		// The user name is resolved through the app server on every row, so a long list makes one
		// such call per grade.
		row.add(ProxyAppServer.getInstance().getSysUserName(qg.getSystemUserID()));
		row.add(qg.getTimestamp());
		
		// A value is always added here, so the row length matches the sixteen columns even when
		// the column is hidden. "0" fills the cell when the module is missing or the grade has no
		// plant settings.
		if(this.hasGradingSummary){
			if(qg.getPlantQualityGradeSettings() == null){
				row.add("0"); // N/A
			}else{
				// The percentage becomes a String in the default locale although the column is
				// declared Double. For example, 12.5 turns into "12.5" under an English locale and
				// "12,5" under a German one.
				row.add( numberFormat.format(qg.getPlantQualityGradeSettings().getExpectedReturnPercentage()) );
			}
		}else{
			row.add("0"); // N/A
		}
		
		return row;
	}
}
