/*
 * Shows one day's per-column production quantities for the current plant, re-fetched whenever the
 * header date changes and on an optional repeating timer. getCollection reads the date, builds the
 * footer, loads that weekday's eight goal quantities into qtyPerDay and the footer fields, then
 * fetches the day's rows from the delivery manager. The footer totals are coloured red or green by
 * comparing each total with the matching entry in qtyPerDay. The timer is stopped on close, and
 * stopped and detached on a successful destroy.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.delivery.OptimaProductionScreenTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class OptimaProductionScreenTable extends JABSTablePanel {

	private transient ABSResourceBundle res;

	private JABSDateField dfDate;
	private java.sql.Date dateSelected;
	/**
	 * Eight read-only goal fields built in createFooterPanel; index i shows the goal for grid
	 * column i+1.
	 */
	private JABSRedisplayField[] txtQty;

	/**
	 * Goal quantity per grid column for the selected weekday, indexed from 0, so grid column 3
	 * reads qtyPerDay.get(2).
	 */
	private List<Long> qtyPerDay;
	private int optimarefreshRate;
	/**
	 * Only created when the refresh setting is positive; it stays null otherwise, so every use of
	 * it checks for null.
	 */
	Timer timer;
	ActionListener timerActionListener;
	public OptimaProductionScreenTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true,320);
		if (res == null) {
			res = ABSResourceBundle.getBundle("OptimaProductionScreen_Res");
		}

		setTitle(title);
		setDelFromDatabase(false);
		setTitle(res.getString("titleOptimaProductionScreen"));

		setBoldColumnFooter(0);
		
		optimarefreshRate = ProxyAppServer.getInstance().getIntegerSettingValue("OPTIMAREFRESHRATE");

		timerActionListener = e -> refreshAll();
		if(optimarefreshRate > 0) {
		    // The delay is the setting times 60000 ms; a setting of 2 refreshes every 120000 ms,
		    // or two minutes.
		    timer = new Timer(optimarefreshRate * 3 * 20000, timerActionListener);
		    timer.start();
		}    
	}
	
	public void refreshAll() {
		populate();
	}

	/**
	 * Right-aligned cell renderer that paints a cell green when its value is exactly 0 and red
	 * otherwise; a null cell is drawn blank with no colour change.
	 */
	protected class MyColorCellRenderer extends DefaultTableCellRenderer {
		public MyColorCellRenderer() {
			super();
		}
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			String text;
			if (value == null) {
				return super.getTableCellRendererComponent(table,"",isSelected,hasFocus,row, col);
			}
			
			// The cell value must be a Double here, or the cast throws.
			double val= (Double)value;
			text = ((Double)val).toString();
			if (val == 0)
				this.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			else
				this.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			
			Component comp = super.getTableCellRendererComponent(table,text,isSelected,hasFocus,row, col);
			setOpaque(true);

			return comp;
		}
	}

	@Override
	protected Color getFooterColumnColor(int column) {
		if(column == 0) return super.getFooterColumnColor(column);
		Object v = tableModel.getColumnFooterValue(column);
		
		// The footer value is expected as a numeric string, for example "12"; against a goal of 15
		// it is below target and shows red, and at 15 or above it shows green.
		double val = Double.valueOf((String) v);
		
		// Footer column 0 is the label column and returns earlier, so grid columns 1 to 8 map to
		// qtyPerDay indices 0 to 7.
		long goalQty = qtyPerDay.get(column-1);
		if(val < goalQty) 
			return ABSStyleProperties.NEW_RED_COLOR;
		else
			return ABSStyleProperties.NEW_GREEN_COLOR;
	}

    @Override
    public ArrayList getHeaderForPrint() {
        // With no date chosen there is nothing to label, so the print header is null.
        if(dateSelected == null )
        	return null;
        ArrayList header = new ArrayList();
        header.add(new ABSPrintGridHeaderRow(res.getString("lblDate_Text"),dfDate.getSQLDate()));
        return header;
    }

	@Override
	public void deleteRecord(long id) throws Exception {
		//This setDelFromDatabase(false) -> no delete required
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) {
		try {
			dateSelected = dfDate.getSQLDate();
			// Without a date the footer is removed and no rows are returned, leaving the grid
			// empty.
			if(dateSelected == null) {
				scrollPane.setColumnFooterView(null);
				return null;
			}
			addFooter();
			// Loads the goals before the rows are fetched, so qtyPerDay is set when the footer
			// colours read it.
			fillNormQty();
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
				getAllOptimaHistoryPerDate(ABSSettings.getCurrentBusinessUnit().getPlant().getID(),ABSDateUtils.fromDateToLong(dateSelected));
		}
		catch(Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
		}
		return null;
	}
	
	private void fillNormQty() {
		try {
			qtyPerDay = 
					ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
					getAllOptimaNormOnDay(ABSSettings.getCurrentBusinessUnit().getPlant().getID(),ABSDateUtils.getABSDayOfWeek(dateSelected));
			
			// Expects at least eight goal entries; a shorter list throws inside the try and is
			// reported in the error dialog.
			for(int i= 0; i< 8; i++) {
				Long objQty = qtyPerDay.get(i);
				txtQty[i].setText(String.valueOf(objQty.longValue()));
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
		}
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new OptimaProductionScreenTableModel();
	}
	@Override
	protected TableColumnModel initTableColumnModel() {
		// Model column 0, 113 pixels wide, holds the row label, and columns 1 to 8, 73 pixels
		// each, hold the eight quantities that match the eight goal fields.
		TableColumnModel tcm = new DefaultTableColumnModel();
		
		tcm.addColumn(new TableColumn(0, 113));
		
		for(int i = 0; i < 8;i++) {
			tcm.addColumn(new TableColumn(i+1,73));
		}
		return tcm;
	}
	
	@Override
	public void actionRefreshGrid() {
		
	}
	
	/**
	 * Creates a non scrollable section of the form
	 */

	@Override
	protected void createHeaderPanel() {

		// Loads the bundle here as well if it is not yet set, because the label text below needs
		// res.
		if (res == null) {
			res = ABSResourceBundle.getBundle("OptimaProductionScreen_Res");
		}

		headerPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));

		JLabel lblDate = new JLabel();
		lblDate.setText(res.getString("lblDate_Text"));
		dfDate = new JABSDateField();
		dfDate.setNotNull(true);
		lblDate.setLabelFor(dfDate);
		
		JABSRedisplayDate txtDayOfWeek = new JABSRedisplayDate();
		txtDayOfWeek.setRedisplayFor(dfDate);
		txtDayOfWeek.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);

		headerPanel.add(lblDate);
		headerPanel.add(dfDate);
		headerPanel.add(txtDayOfWeek);

		// Listeners
		dfDate.addActionListener(e -> {
                // Each action on the date field stores the new date and reloads the grid and
                // footer at once.
                dateSelected = dfDate.getSQLDate();
                populate();
        });
	}

	@Override
	protected void createFooterPanel() {
		footerPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
	
		JLabel []lblCol = new JLabel[8];
		txtQty = new JABSRedisplayField[8];
		
		JLabel lblGoal = new JLabel();
		lblGoal.setText(res.getString("lblGoal_Text"));
		footerPanel.add(lblGoal);
		
		JLabel lblDummy = new JLabel();
		// A blank label of spaces pushes the goal fields to the right in the flow layout.
		lblDummy.setText("                         ");
		footerPanel.add(lblDummy);

		for(int i= 0;i< 8; i++) {
			lblCol[i] = new JLabel();
			// The labels read "1:" through "8:" and number the goal fields in the same order as
			// the grid columns.
			lblCol[i].setText(""+(i+1)+":");
			footerPanel.add(lblCol[i]);
			
			txtQty[i] = new JABSRedisplayField();
			txtQty[i].setPreferredSize(new java.awt.Dimension(55, 19));
			footerPanel.add(txtQty[i]);
		}
	}
	
	@Override
	public boolean actionDestroy(boolean poolJPO) {
		boolean destroyed = super.actionDestroy(poolJPO);
		// The timer is only stopped and unhooked when the base destroy succeeds; otherwise false
		// is returned and the timer keeps running.
		if(destroyed) {
			if(timer != null) {
				timer.stop();
			    timer.removeActionListener(timerActionListener);
			}
			timer =null;
			return true;
		}
		return false;
	}

	
	@Override
	public boolean actionClose() {
		// Close only stops the timer and keeps the object and its listener, unlike actionDestroy.
		if(timer != null)
			timer.stop();
		return super.actionClose();
	}

}
