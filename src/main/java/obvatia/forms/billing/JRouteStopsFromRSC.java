/*
 * Shows one route control read-only: its route number and description, its driving date, an
 * optional container count and a table of its stops. jbInit first reads a system setting and two
 * license modules, then builds the components and lays them out. mapObjectToScreen fills them,
 * reloading the route control by ID when neither route reference is loaded. The container count
 * label, field and refresh exist only when the KNT module and the container-recording setting are
 * both on. Nothing is written back: mapScreenToObject, create, remove and store do nothing, and
 * load returns null.
 */
package obvatia.forms.billing;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Titel: JRouteStopsFromRSC</p>
 */
public class JRouteStopsFromRSC extends JABSPresentationObject {

	private transient ABSResourceBundle res;

	protected JLabel lblRoute;
	protected JABSRedisplayField txtRoute;

	protected JLabel lblDate;
	protected JABSRedisplayField txtDate;

	protected JABSRedisplayDate txtRedisplayDate;

	protected JLabel lblNumberOfContainers;
	protected JABSRedisplayField txtNumberOfContainers;

	protected StopsTable stopsTable;

	/**
	 * Only the setter and getter below touch this flag.
	 */
	private boolean	isShowRoutesCreatedForCurrentPlant;

	/**
	 * Set by loadSystemSettingsAndModules at the start of jbInit; initialize and the layout read
	 * them, so they must be loaded before any component is built.
	 */
	private boolean ssContainerRecordingActive;
	private boolean hasKNT;
	private boolean hasCombinedRouteLogistics;


	public JRouteStopsFromRSC(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po){
		//not actual
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		RouteControl rc = (RouteControl)po;
		// With both route references null, the object is reloaded by ID; if the load fails it is
		// only logged, rc stays the passed object, and the route checks below leave the route
		// field empty.
		if (rc.getRoute() == null && rc.getDTORoute()==null) {
			try {
				rc = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(rc.getID(), RouteControl.class);
			}
			catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			}
		}
		if (rc.getRoute() != null){
			txtRoute.setText(String.valueOf(rc.getRoute().getRouteNumber()), rc.getRoute().getDescription());
		}
		// When both references are set, the DTO route's number and description replace the ones
		// just written.
		if (rc.getDTORoute() != null){
			txtRoute.setText(String.valueOf(rc.getDTORoute().getRouteNumber()), rc.getDTORoute().getDescription());
		}
		if (txtDate != null && rc.getDrivingDate() != null) {
			txtDate.setText(ABSClientUtils.getDefaultDateFormat().format(rc.getDrivingDate()));
		}
		// Called even when the driving date is null.
		this.txtRedisplayDate.setDate(rc.getDrivingDate());

		refreshNumberOfContainers(rc.getID());

		// Passes true when the route control is not the main route, and false for the main route.
		if (hasCombinedRouteLogistics){
			this.stopsTable.selectOnlyMyStops(!rc.isMainRoute());
		}
		this.stopsTable.populate();
	}

	/**
	 * Requires the same two flags that created txtNumberOfContainers in initialize, so the field
	 * is never used while null. It fetches the count from the delivery manager, shows it, copies
	 * it into the matching row object of the parent form's table model, and recolours the field.
	 * The parent form must be a RouteStopsDialog for the cast to succeed. Server errors go to
	 * ExceptionHandler.handle, not just the log.
	 */
	public void refreshNumberOfContainers(long routeControlID){
		if (hasKNT && ssContainerRecordingActive){
			try {
				int numberOfContainers = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNumberOfContainersForRouteControl(routeControlID);
				this.txtNumberOfContainers.setText(String.valueOf(numberOfContainers));
				RouteControl routeControl = (RouteControl)((RouteStopsDialog)getParentDataEntryForm()).getTableModel().getObjectAt(((RouteStopsDialog)getParentDataEntryForm()).getTableModel().getIndexOf(routeControlID));
				if (routeControl != null) {
					routeControl.setNumberOfContainers(numberOfContainers);
				}
				setNumberOfContainersColor(numberOfContainers);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	/**
	 * Compares against the current object's truck limit rather than the routeControlID passed to
	 * the refresh. Example: limit 10, count 9 gives green, count 10 or more gives red. With no
	 * truck or a limit of 0, only the "not set" tooltip changes and the colours stay as they were.
	 */
	private void setNumberOfContainersColor(int numberOfContainers) {
		if (getCurrentObject() != null){
			RouteControl routeControl = (RouteControl)getCurrentObject();
			int maxContainers = routeControl.getTruck() != null ? routeControl.getTruck().getMaxContainers() : 0;
			if (maxContainers > 0){
				if (numberOfContainers < maxContainers){
					this.txtNumberOfContainers.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
				} else {
					this.txtNumberOfContainers.setBackground(ABSStyleProperties.NEW_RED_COLOR);
				}
				this.txtNumberOfContainers.setForeground(Color.WHITE);
				this.txtNumberOfContainers.setToolTipText(res.getString("hintMaxNumberOfContainers") + ": " + maxContainers);
			} else {
				this.txtNumberOfContainers.setToolTipText(res.getString("hintMaxNumberOfContainersIsNotSet"));
			}
		}
	}

	protected void initialize() {
		res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

		lblRoute = new JLabel();
		lblRoute.setText(res.getString("lblRoute_Text1"));
		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblRoute.setLabelFor(txtRoute);

		lblDate = new JLabel();
		lblDate.setText(res.getString("lblDate_Text1"));
		txtDate = new JABSRedisplayField();
		txtDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblDate.setLabelFor(txtDate);

		txtRedisplayDate = new JABSRedisplayDate(JABSRedisplayDate.DAY_WEEK);
		// Without both flags these components stay null and are not added to the layout.
		if (hasKNT && ssContainerRecordingActive) {
			lblNumberOfContainers = new JLabel();
			lblNumberOfContainers.setText(res.getString("lblNumberOfContainers"));
			txtNumberOfContainers = new JABSRedisplayField();
			txtNumberOfContainers.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			lblNumberOfContainers.setLabelFor(txtNumberOfContainers);
		}
	}

	@Override
	protected void jbInit() {
		loadSystemSettingsAndModules();
		initialize();

		// Each add moves one column to the right along row 1; the last add does not increment
		// because nothing follows it.
		int column = 1;
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(lblRoute, 1, column++);
		gridBagPanel.addComponent(txtRoute, 1, column++);
		gridBagPanel.addComponent(lblDate, 1, column++);
		gridBagPanel.addComponent(txtDate, 1, column++);
		gridBagPanel.addComponent(txtRedisplayDate, 1, column++);

		if (hasKNT && ssContainerRecordingActive){
			gridBagPanel.addComponent(lblNumberOfContainers, 1, column++);
			gridBagPanel.addComponent(txtNumberOfContainers, 1, column);
		}

		// The table's pre-add hook delegates to customRouteStopsAddAction and returns its result.
		stopsTable = new StopsTable(getDialogInfo(), this){
			@Override
			protected boolean actionsBeforeAdd() throws Exception {
				return customRouteStopsAddAction();
			}
		};
		stopsTable.setPreferredSize(new Dimension(300, 200));

		setLayout(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout());
		// Placing the grid WEST keeps the header at its preferred width instead of stretching it
		// across the panel.
		panel.add(gridBagPanel, BorderLayout.WEST);
		add(panel, BorderLayout.NORTH);
		add(stopsTable, BorderLayout.CENTER);
	}

	private void loadSystemSettingsAndModules(){
		ssContainerRecordingActive = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
		hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		hasCombinedRouteLogistics = ProxyAppServer.getInstance().hasModule(ABSModules.COMBINEDROUTELOGISTICS);
	}

	@Override
	public void actionDestroy() {
		// The null check and reset keep a second destroy call from reaching the table again; the
		// table is destroyed before the superclass.
		if (stopsTable != null){
			stopsTable.actionDestroy();
			stopsTable = null;
		}
		super.actionDestroy();
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return null;
	}
	@Override
	public void create() throws Exception {
	}
	@Override
	public void remove() throws Exception {
	}
	@Override
	public void store() throws Exception {
	}

    public void setShowRoutesCreatedForCurrentPlant(boolean isShowRoutesCreatedForCurrentPlant) {
        this.isShowRoutesCreatedForCurrentPlant = isShowRoutesCreatedForCurrentPlant;
    }

    public boolean isShowRoutesCreatedForCurrentPlant() {
        return isShowRoutesCreatedForCurrentPlant;
    }

}
