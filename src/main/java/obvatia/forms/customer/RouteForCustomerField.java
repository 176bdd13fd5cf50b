package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.forms.JABSPanel;
import obvatia.swing.ABSDataEntryField;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;

/**
 * <p>Title: RouteForCustomerField</p>
 *
 * <p>Description: A field which shows the routes of a customer for one driving day,
 * with a button to choose the route stops.</p>
 */
public class RouteForCustomerField
	extends JABSPanel
	implements ABSDataEntryField {
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
    

    JABSRedisplayField txtField;
    JButton btnChoose;
 	JABSPresentationObject parentDataEntryForm;
    Customer customer;
    Day day;

	List<RouteStop> routes = null;	//route stops of the customer for this day
	ArrayList myRoutes = null; 		// the distinct routes of the route stops

	boolean clearRoutes = false;//set after clearRoutes()
	
	private String absToolTipText = null;
	
//	used for storing old routes, after clearRoutes() if there were some routes
	List<RouteStop> prevRoutes = null;
//	stops whose dbFlag was turned from U to D by clearRoutes()
	private List<RouteStop> deleteFlagged = new ArrayList<>();


	AvailableRoutesForCustomer frame;

    DeliverySchemeComboBox forDSchemeCombo; //to see to which dScheme belong this route
	
    boolean hasInitialOnlyInactiveRouteStops;


  	public RouteForCustomerField(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm, Day day,
	    DeliverySchemeComboBox dSchemeCombo) {
        super(dialogInfo);
        this.parentDataEntryForm = parentDataEntryForm;
        this.day = day;
        this.forDSchemeCombo = dSchemeCombo;


	  try {
		jbInit();
	  }
	  catch (Exception e) {
		ExceptionHandler.handle(e);
	  }
	}

    private void jbInit() {
        txtField = new JABSRedisplayField();
        txtField.setPreferredSize(new Dimension(245,19));
        btnChoose = new JButton();
        btnChoose.setText(">>");
        btnChoose.setFont(new Font(ABSSettings.getABSFontName(), Font.BOLD, 8));
        btnChoose.addActionListener(e -> actionChooseRoute());
        btnChoose.setPreferredSize(new Dimension(45, 23));
        btnChoose.setFocusPainted(false);
        this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));

        this.add(txtField);
        this.add(btnChoose);
	}

	public void actionChooseRoute() {
		// The button stays disabled while the chooser is open. enableField() enables it again only
		// if the day is checked.
		btnChoose.setEnabled(false);
		customer = ((JCustomerDeliveryScheme)parentDataEntryForm).getCustomer();



	// Any earlier chooser is destroyed first, so only one is open for this field.
	if(frame !=null) {
	    frame.actionDestroy();
	    frame.dispose();
	}


	frame = new AvailableRoutesForCustomer(parentDataEntryForm.getDialogInfo(), parentDataEntryForm.getAccessLevel(),
		day, customer, (DeliveryScheme)forDSchemeCombo.getSelectedItem(), this, parentDataEntryForm);
	frame.pack();
	frame.centerFrame();
	frame.setVisible(true);
	frame.setVisible(true);
    }


 // from ABSDataEntryField
 public void setFieldName( String fieldName ) {}
 public String getFieldName() { return null; }
 public void setNotNullColor (Color notNullColor) {}
 public Color getNotNullColor() { return null; }
 public void setNotNullText(String notNullText) {}
 public String getNotNullText() { return null; }
 public void setNotNull(boolean isNull) {}
 public boolean isNotNull() { return false; }
 /**
  * Always reports filled and not required, so this field never blocks saving on its own.
  */
 public boolean isFilled() { return true; }
 public void setABSToolTipText(String absToolTipText) {
     this.absToolTipText = absToolTipText;
 }
 public String getABSToolTipText() { return absToolTipText; }
 public void clearField() {
     setRoutes(null);
 }

public void enableField() {

  btnChoose.setEnabled(
	  ((JCustomerDeliveryScheme)this.parentDataEntryForm).isDayChecked(
		(int)this.day.getID())
	  );
}

  /**
   * A visible chooser decides whether closing may go on. A hidden one is destroyed and closing
   * goes on.
   */
  public boolean actionClose() {
	if(frame == null) {
	    return true;
	}
	else
	  if(frame.isVisible()) {
	      return frame.actionClose();
	  }
	  else {
	      frame.actionDestroy();
	      return true;
	  }
  }

  public List<RouteStop> getRoutes() {
		  return routes;
  }


  public List<RouteStop> getPrevRoutes() {
		  return prevRoutes;
  }

  public Day getDay() {
	return day;
  }

  /*
   * Check if the new set of route stops has the same routes as the old one
   * @params newRoutes - the new set of route stops
   */
	public boolean sameRoutes(List<RouteStop> newRoutes) {
		// Compares the route of each stop position by position, so order counts: [A, B] and [B, A]
		// differ. Two stops on the same route with other stop numbers still count as the same.
		if(newRoutes == null && routes == null) return true;
		if(routes == null) return false;
		if(newRoutes == null) return false;
		if(routes.size() != newRoutes.size()) return false;
		Iterator it1 = routes.iterator();
		Iterator it2 = newRoutes.iterator();
		while(it1.hasNext()) {
		  RouteStop oldStop = (RouteStop)it1.next();
		  RouteStop newStop = (RouteStop)it2.next();
		  if(!oldStop.getRoute().equals(newStop.getRoute())) return false;
		}
		return true;
	}

	/*
	 * Sets the list of route stops for the customer for the day
	 */
  public void setRoutes(List<RouteStop> newRoutes) {
      //if the user had clearRoutes() before
      clearRoutes = false;
      prevRoutes = null;

      // Listeners get a "text" change only when the route sequence really differs; the old and new
      // values differ, so the event is not suppressed as unchanged.
      if(!sameRoutes(newRoutes)) firePropertyChange("text","","ceva");
      routes = newRoutes;

      int numberOfRoutes = 0;

      myRoutes = new ArrayList();
      if(routes != null) {

	RouteStop rs;
	Iterator it = routes.iterator();
	while(it.hasNext()) {
	    rs = (RouteStop)it.next();

//add the route only if it wasn't already added (several route stops can belong to the same route)
	    if(!myRoutes.contains(rs.getRoute())) myRoutes.add(rs.getRoute());
	}
      }
      if(myRoutes != null && myRoutes.size() == 1) {
		  Route r = (Route)myRoutes.get(0);
	txtField.setText(String.valueOf(r.getRouteNumber()), r.getDescription());
      }
      else if(myRoutes.isEmpty()) {
	  txtField.setText("");
	      // An empty list is stored as null so that getRoutes, isMultipleStop and getStopNumber
	      // treat "no stops" the same way.
	      routes = null;
      }
      else {
	txtField.setText("<" + res.getString("lblMultiple") + ">");
      }

      ( ( JCustomerDeliveryScheme ) parentDataEntryForm).enableDisableStopnrFields();
  }
    // Set the route stops for the customer to null and keep them in memory for further use in undoClearRoutes().
    public void clearRoutes() {
	// Removes this day's stops from the delivery scheme first. The routes field still holds them,
	// so they can be kept in prevRoutes for undoClearRoutes().
	setRoutesForCustomer(null);
	clearRoutes = true;
	prevRoutes = routes;
	deleteFlagged.clear();

	//in edit mode also change the dbFlag from U to D
	if(routes != null && parentDataEntryForm.getMode() == 2) {
	    RouteStop rs;
	    // In edit mode the stops are put back with U turned into D, so the delete reaches the
	    // scheme. Stops with any other flag are put back unchanged.
	    ArrayList newRoutes = new ArrayList();
	    Iterator it = routes.iterator();
	    while(it.hasNext()) {
		rs = (RouteStop)it.next();
		if(rs.getDbFlag() == 'U') {
		    rs.setDbFlag('D');
		    deleteFlagged.add(rs);
		}
		newRoutes.add(rs);
	    }
	    setRoutesForCustomer(newRoutes);
	}

	// Fires only if there was something to clear, so clearing an empty day does not mark the form
	// as changed.
	if(routes != null && !routes.isEmpty()) firePropertyChange("text","","ceva");
	routes = null;
	txtField.setText("");
    }
  public void undoClearRoutes() {
      if(clearRoutes && prevRoutes != null) {
	  // The scheme is restored before setRoutes, because setRoutes resets clearRoutes and
	  // prevRoutes to their initial values.
	  for (RouteStop rs : deleteFlagged) rs.setDbFlag('U');
	  deleteFlagged.clear();
	  setRoutesForCustomer(prevRoutes);
	  setRoutes(prevRoutes);
      }
  }

  /**
   * Replaces this day's stops in the scheme's list and keeps the stops of all other days. With
   * null, this day's stops are only removed.
   */
  public void setRoutesForCustomer(List<RouteStop> newRoutes) {
  	if( customer == null ) customer = ( ( JCustomerDeliveryScheme ) parentDataEntryForm).getCustomer();

 // get all routes of that Delivery Scheme
	  CustomerDeliverySchemePerWeek cdsw = (CustomerDeliverySchemePerWeek) parentDataEntryForm.getCurrentObject();
	  List<RouteStop> data = cdsw.getAllRoutes();
	  List<RouteStop> newData = new ArrayList<>();

  //update the return routes of the existing route stops
  data = updateReturnRoute(data, newRoutes); //data=old list of routeStop

  if(data != null) {
    for (RouteStop rs : data) { //old existing route stops
      // A stop belongs to a day through the driving day of its route, compared by ID.
      if(rs.getRoute().getDrivingDay().getID() != day.getID()) newData.add(rs); //keep the route stops of other days
    }
  }

  //append the new routes
    if(newRoutes != null) newData.addAll((newRoutes));

    cdsw.setAllRoutes(newData); //old entries of this day replaced by the new ones

  }

  /**
   * Updates the return routes of the customer route stops when the route of a day is changed:
   * if exactly one route stop is marked for delete and exactly one new route stop is marked for insert
   * on the same driving day, the route stops returning to the deleted route get the new route as return route.
   */
  public List<RouteStop>  updateReturnRoute(List<RouteStop> customerRSlist, List<RouteStop> newRS) {
    // Null or empty input on either side is returned unchanged, with no update.
    if ((customerRSlist == null) ||  (newRS == null) || (customerRSlist.isEmpty()) || (newRS.isEmpty())) return customerRSlist;

    ArrayList customerRSlistUpdated = new ArrayList<> ();

    RouteStop rsMarkedForDelete = getRouteByFlagValue (customerRSlist, 'D');
    RouteStop rsMarkedForInsert = getRouteByFlagValue (newRS, 'I');

    // getRouteByFlagValue gives null for zero or several marked stops, so an update happens only
    // for exactly one delete and one insert.
    if ((rsMarkedForDelete == null) || (rsMarkedForInsert == null)) return customerRSlist; //nothing to update
    if (rsMarkedForDelete.getRoute().getDrivingDay().getID() != rsMarkedForInsert.getRoute().getDrivingDay().getID()) {
      return customerRSlist;
    }
    //now the route for day is the same

    RouteStop rs;
    Iterator it = customerRSlist.iterator();
    while (it.hasNext()) { //for old existing route stops
      rs = (RouteStop) it.next();

      // For example, if route 7 is deleted and route 9 is inserted, a stop returning to route 7 at
      // the same delivery point now returns to route 9.
      if (rs.getReturnRoute().getID() == rsMarkedForDelete.getRoute().getID()) { //then check dp
        if ((rs.getDeliveryPoint() == null && rsMarkedForDelete.getDeliveryPoint() == null) ||
            (rs.getDeliveryPoint() == rsMarkedForDelete.getDeliveryPoint())) {
        //the return route is changed to the new route
          rs.setReturnRoute(rsMarkedForInsert.getRoute());
        }
      }
      customerRSlistUpdated.add(rs);
    }


    return customerRSlistUpdated;
  }

  /**
   * Returns the stop only when exactly one stop carries the flag. With none or with two or more,
   * it returns null.
   */
  public RouteStop getRouteByFlagValue (List<RouteStop> data, char dbFlag) {
    //find the only route stop with the given flag
    RouteStop markedRs = null;
    int numberOfMarkedRS = 0;
    for (RouteStop rs : data) {
      if (rs.getDbFlag() == dbFlag) {
        markedRs = rs;
        numberOfMarkedRS ++;
      }
    }
    if (numberOfMarkedRS == 1) return markedRs;
    else return null;
  }


  public boolean isMultipleRoute() {
		 if(myRoutes == null) return false;
	return (myRoutes.size() > 1);
  }

/**
 * Check if there is more than one route stop, all on the same route
 */
  public boolean isMultipleStop() {
		  if(routes == null) return false;
	      return (routes.size() > 1 && myRoutes.size() == 1);
  }

  /**
   * Gives -1 when there are no stops or several, so only a single stop yields a stop number.
   */
  public int getStopNumber() {
     //if there is more than one route stop, there is no single stop number
  	if(routes == null) return -1;
  	if(routes.size() > 1) {
            return -1;
        }
  	if(routes.isEmpty()) return -1;
  	return routes.get(0).getStopNumber();
  }

  public void setEnabled(boolean enabled) {
      this.txtField.setEnabled(enabled);
      this.btnChoose.setEnabled(enabled);
  }

  public boolean isEnabled() {
      // The field counts as enabled while its chooser is open, even though the button is disabled
      // then.
      return btnChoose.isEnabled() || (frame != null && frame.isVisible());
  }

  public void actionDestroy() {
      actionClose();
      if(frame != null) frame.actionDestroy();
  }

  public void firePropertyChangedManually() {
      this.firePropertyChange("text", "", "deliveryPoint");
  }


}
