/*
 * Right-aligned cell renderer for the route status control table that colours three
 * container-count columns green or red against the truck's maximum containers. Module flags and
 * the container-recording setting are read once when it is built. For each cell it finds the
 * RouteControl of the model row through the owning RouteStatusControlTable, sets background and
 * foreground for matching columns, and then hands off to DefaultTableCellRenderer.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.billing.IRouteControlColumns;
import obvatia.bl.billing.RouteControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class RSCMyColorContainersCellRenderer extends DefaultTableCellRenderer
{

	private boolean hasKNT;
	private boolean hasLOADOPTIMIZER;
	private boolean ssContainerRecordingActive;
	private RouteStatusControlTable routeStatusControlTable;

	public RSCMyColorContainersCellRenderer(RouteStatusControlTable routeStatusControlTable)
	{
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);

		this.routeStatusControlTable = routeStatusControlTable;
		// Read once here, so module or setting changes after construction are not seen by this
		// renderer.
		hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		hasLOADOPTIMIZER = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		ssContainerRecordingActive = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
		Color color = getForeground();
		// Null values and tables that are not a JABSTable skip all colouring and keep the current
		// colours.
		if (value != null && table instanceof JABSTable) {
			// View indexes are converted to model indexes so the right RouteControl and column are
			// found after sorting or column moves.
			int column = table.convertColumnIndexToModel(col);
			int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
			RouteControl routeControl = (RouteControl) routeStatusControlTable.getTableModel().getObjectAt(modelRow);
			if (column == IRouteControlColumns.NUMBER_OF_CONTAINERS) {
				Color originalBgColor = getBackground();
				setBackground(getBackgroundForContainersNumber(routeControl));
				// Text turns white when the background was changed and black when it was left as
				// before.
				color = !getBackground().equals(originalBgColor) ? Color.WHITE : Color.BLACK;
			}
			if (hasKNT && hasLOADOPTIMIZER && column == IRouteControlColumns.NO_OF_NOT_PROCESSED_PN) {
				Color originalBgColor = getBackground();
				// A route without a truck gives 0, which leaves the background unchanged.
				long maxContainersOnTruck = routeControl.getTruck() != null ? routeControl.getTruck().getMaxContainers(): 0;
				setBackground(getBackgroundColorForNoOfNotProcessedPns(maxContainersOnTruck, routeControl.getNoOfProcessedPn()));
				color = !getBackground().equals(originalBgColor) ? Color.WHITE : Color.BLACK;
				// The shown value is replaced by the route's processed PN count rather than the
				// cell's own value.
				value = routeControl.getNoOfProcessedPn();
			}
			if (hasKNT && hasLOADOPTIMIZER && column == IRouteControlColumns.ESTIMATED_NO_OF_CONTAINERS) {
				Color originalBgColor = getBackground();
				long maxContainersOnTruck = routeControl.getTruck() != null ? routeControl.getTruck().getMaxContainers(): 0;
				// Example: 8 containers plus 3 processed PNs gives 11, which is red on a truck
				// holding 10 and green on one holding 12.
				long estimatedNoOfContainers = routeControl.getNumberOfContainers() + routeControl.getNoOfProcessedPn();
				setBackground(getBackgroundColorForEstimatedNoOfContainers(maxContainersOnTruck, estimatedNoOfContainers));
				color = !getBackground().equals(originalBgColor) ? Color.WHITE : Color.BLACK;
				value = estimatedNoOfContainers;
			}
			setForeground(color);
		}

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
	}

	private Color getBackgroundForContainersNumber(RouteControl routeControl)
	{
		// Colors the number of containers against the truck's maximum capacity
		if (hasKNT && ssContainerRecordingActive) {
			int maxContainers = (routeControl.getTruck() != null) ? routeControl.getTruck().getMaxContainers() : 0;
			if (maxContainers > 0) {
				return (routeControl.getNumberOfContainers() < maxContainers) ? ABSStyleProperties.NEW_GREEN_COLOR : ABSStyleProperties.NEW_RED_COLOR;
			}
		}
		return getBackground();
	}

	private Color getBackgroundColorForNoOfNotProcessedPns(long maxContainersOnTruck, long noOfNotProcessedPn)
	{
		// A zero maximum means no truck or no capacity set, so the background is left unchanged.
		if (maxContainersOnTruck == 0) {
			return getBackground();
		}
		// Red only when the count is strictly above the maximum, so 10 PNs on a 10-container truck
		// is green.
		if (maxContainersOnTruck < noOfNotProcessedPn) {
			return ABSStyleProperties.NEW_RED_COLOR;
		} else {
			return ABSStyleProperties.NEW_GREEN_COLOR;
		}
	}

	private Color getBackgroundColorForEstimatedNoOfContainers(long maxContainersOnTruck, long estimatedNoOfContainers)
	{
		if (maxContainersOnTruck == 0) {
			return getBackground();
		}
		// Same rule as for PNs: an estimate equal to the truck maximum stays green, and only a
		// higher one turns red.
		if (maxContainersOnTruck < estimatedNoOfContainers) {
			return ABSStyleProperties.NEW_RED_COLOR;
		} else {
			return ABSStyleProperties.NEW_GREEN_COLOR;
		}
	}

} // class RSCMyColorContainersCellRenderer
