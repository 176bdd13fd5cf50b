/*
 * Lets the user pick a delivery route by typing its number or through a find dialog, narrowing
 * candidates by driving day, plant, customer and merchandise type. The setters store these filters
 * in fields that setText, getAllRoutes and createDialogFind read, and push them into the find
 * dialog once it exists. setRouteDay and setCustomer also drop a selected route that no longer
 * fits. setHasINTERNALCALC must precede setCustomer for the plant to be resolved from the
 * customer. getLastInRoute and getLastOutRoute choose one route from several by weekday distance.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.DialogFind;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.search.DialogFindRoute;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class RouteTS extends EntityFileldTS
{
  private ABSResourceBundle res                        = ABSResourceBundle.getBundle( "TSGeneral_Res" );
  
  /**
   * -1 means no driving-day restriction; it also enables the day choice in the find dialog.
   */
  private int routeDay = -1;
  private Customer customer = null;
  private boolean inRoute = false;
  /**
   * -1 means no merchandise filter; any other value is checked with customer.isDelivered against
   * each route's driving day.
   */
  private int typeOfMerchandise = -1;
  private java.sql.Date activeRouteStopDate;
  private boolean hasINTERNALCALC;
  /**
   * Zero or negative makes queries use the current business unit's plant; only setCustomer assigns
   * it, and only when hasINTERNALCALC is true.
   */
  private long plantId;
  
  public RouteTS( DTODialogInfo dialogInfo )
  {
	super(dialogInfo, 1, true );
	setType( 0 );
	setName( res.getString("Route") );
	// Passing null sets the active route-stop date to the current time, so the field is not null
	// after construction.
	setActiveRouteStopDate( null );
  }
  
  public void setInRoute( boolean inRoute )
  {
    this.inRoute = inRoute;
  }
  
  public void setTypeOfMerchandise( int typeOfMerchandise )
  {
    this.typeOfMerchandise = typeOfMerchandise;
  }
  
  protected DialogFind createDialogFind( Frame f )
  {
	// The filters current at creation are passed in; later changes reach the dialog through
	// setRouteDay and setCustomer.
	return new DialogFindRoute( getDialogInfo(), f, this, routeDay, customer, typeOfMerchandise );
  }
  
  public void setDataObject( Object dataObject )
  {
	Route route = (Route)dataObject;
	if( route == null )
	{
	  txtEntity.setText( "" );
	  txtRedisplayInfo[0].setText( "" );
	}
	else
	{
	  txtEntity.setText( String.valueOf( route.getRouteNumber() ) );
	  txtRedisplayInfo[0].setText( route.getDescription() );
	}
	super.setDataObject( route );
  }
  
  public void setText( String text )	throws Exception
  {
	if( text != null && !"".equals( text.trim() ) )
	{
	  Long routeNumber = null;
	  try
	  {
	    // Non-numeric text such as "12a" fails here and is reported as an invalid route.
	    routeNumber = Long.valueOf( text );
	  }
	  catch( Exception ex )
	  {
	    throw new IllegalArgumentException( res.getString("Invalid_Route"), ex );
	  }
	  SelectionCriteria sc = new SelectionCriteria();
	  sc.addCondition( "ROUTENUMBER", SelectionCriteria.EQUAL, routeNumber, SelectionCriteria.AND );
	  if( routeDay != -1 )
		sc.addCondition( "drivingday_id", SelectionCriteria.EQUAL, Long.valueOf( routeDay ), SelectionCriteria.AND );
	  // The plant condition is always added, so the lookup is limited to one plant.
	  sc.addCondition( "PLANT", SelectionCriteria.EQUAL, Long.valueOf( plantId > 0 ? plantId : ABSSettings.getCurrentBusinessUnit().getPlant().getID() ), SelectionCriteria.AND );
	  List<Route> collection = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo() ).genericGetAll( sc, Route.class );
	  if( collection != null && !collection.isEmpty() )
	  {
	    if( customer != null )
	    {
	      // With a customer, routes that have no stop for that customer on the active route-stop
	      // date are removed.
	      Iterator it = collection.iterator();
	      while( it.hasNext() )
	      {
	        Route route = (Route)it.next();
	        RouteStop rs = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo() ).
			  getRouteStopForCustomerForRoute( customer.getID(), route.getID(), ABSDateUtils.fromDateToLong( activeRouteStopDate ) );
	        if( rs == null )
	          it.remove();
	      }
	      if( collection.isEmpty() )
	        throw new IllegalArgumentException( res.getString("Route_not_found_2") );
	      if( typeOfMerchandise != -1 )
	      {
	        it = collection.iterator();
	        while( it.hasNext() )
	        {
	          Route route = (Route)it.next();
	          if( !customer.isDelivered( (int)route.getDrivingDay().getID(), typeOfMerchandise ) )
	            it.remove();
	        }
	      }
	      // When typeOfMerchandise is -1 this cannot fire, since the list was already checked
	      // non-empty above.
	      if( collection.isEmpty() )
	        throw new IllegalArgumentException( res.getString("Route_not_found_3") );
	    }
	    // With several matches, inRoute picks through getLastInRoute using the active date;
	    // otherwise the first route the server returned is taken.
	    setDataObject( inRoute ? getLastInRoute( collection, activeRouteStopDate ) : collection.get( 0 ) );
	  }
	  else
	    throw new IllegalArgumentException( res.getString("Route_not_found_1") );
	}
	else
	  throw new IllegalArgumentException( res.getString("Route_number") );
  }
  
  public List<Route> getAllRoutes( int routeDay, Customer customer, int typeOfMerchandise ) throws Exception
  {
    List<Route> al = null;
    // Merchandise type 5 with hasINTERNALCALC uses the PWB query, which takes no plant; every
    // other case queries by plant. The parameters, not the same-named fields, drive both the query
    // and the filter.
    if( hasINTERNALCALC && typeOfMerchandise == 5 )
      al = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo() )
        .getAllActiveRoutesForTSPWB( routeDay, customer == null ? -1 : customer.getID(), ABSDateUtils.fromDateToLong( activeRouteStopDate ) );
    else
      al = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo() )
        .getAllActiveRoutesForTS( plantId > 0 ? plantId : ABSSettings.getCurrentBusinessUnit().getPlant().getID(), routeDay, customer == null ? -1 : customer.getID(), 
                                  ABSDateUtils.fromDateToLong( activeRouteStopDate ) );
    if( customer != null && typeOfMerchandise != -1 && al != null )
    {
      Iterator<Route> it = al.iterator();
      while( it.hasNext() )
      {
        Route route = it.next();
        if( !customer.isDelivered( (int)route.getDrivingDay().getID(), typeOfMerchandise ) )
          it.remove();
      }
    }
    return al;
  }
  
  public static Route getLastInRoute( List routes, java.sql.Date routeDate )
  {
    // Returns null for an empty list; a route driving today is returned at once.
    if( routes == null || routes.isEmpty() )
      return null;
    java.sql.Date date = routeDate == null ? new java.sql.Date( System.currentTimeMillis() ) : routeDate; 
    int today = ABSDateUtils.getABSDayOfWeek( date );
    Route r = (Route)routes.get( 0 );
    if( r.getDrivingDay().getID() == today )
      return r;
    // Ranks driving days by how recently they came before today. With today 3, day 2 gives (2+4)%8
    // = 6, day 1 gives 5, day 7 gives 3 and day 4 gives 0. The loop keeps the highest rank, so the
    // latest earlier driving day wins; on equal ranks the earlier list entry stays.
    int index = ((int)r.getDrivingDay().getID() + (7-today) ) % 8;
    Iterator it = routes.iterator();
    // Skips the first route, already taken as the starting candidate.
    it.next();
    while( it.hasNext() )
    {
      Route r1 = (Route)it.next();
      if( r1.getDrivingDay().getID() == today )
        return r1;
      int index1 = ((int)r1.getDrivingDay().getID() + (7-today) ) % 8;
      if( index1 > index )
      {
        r = r1;
        index = index1;
      }
    }
    return r;
  }
  
  
  public void setRouteDay( int routeDay )
  {
    this.routeDay = routeDay;
    // The dialog exists only after the find button was used; until then the field alone holds the
    // day.
    if( dlgFind != null )
    {
      ((DialogFindRoute)dlgFind).setRouteDay( routeDay );
      ((DialogFindRoute)dlgFind).setDayEnabled( routeDay == -1 );
    }
    Route route = (Route)getDataObject();
    // Any value other than the selected route's driving-day id, including -1, clears the
    // selection.
    if( route != null && route.getDrivingDay().getID() != routeDay )
      setDataObject( null );
  }
  
  public void setCustomer( Customer customer )
  {
    this.customer = customer;
    if( dlgFind != null )
      ((DialogFindRoute)dlgFind).setCustomer( customer );
    if( hasINTERNALCALC )
    {
      // Reset first so a failed lookup, or a customer with no processing business unit, falls back
      // to the current plant below.
      plantId = -1;
      try
      {
        if( customer != null )
        {
          long buId = ProxyAppServer.getInstance().getCustomerMgr( getDialogInfo() ).getProcessBUForPWBProduct( customer.getID(), -1L );
          if( buId > 0 )
          {
            BusinessUnit bu = (BusinessUnit)ProxyAppServer.getInstance().getPlantMgr( getDialogInfo() ).getBusinessUnitInfo( buId );
            plantId = bu.getPlant().getID();
          }
        }
      }
      catch (Exception e)
      {
        ExceptionHandler.handle( e );
      }
      if( plantId <= 0 )
        plantId = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
    }
    Route route = (Route)getDataObject();
    if( route != null && customer != null )
    {
      try
      {
	    RouteStop rs = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo() ).
		   getRouteStopForCustomerForRoute( customer.getID(), route.getID(), ABSDateUtils.fromDateToLong( activeRouteStopDate ) );
	    // A missing route stop always clears the route; the delivery check applies only in inRoute
	    // mode with a merchandise type set.
	    if( rs == null || ( inRoute && typeOfMerchandise != -1 && ! customer.isDelivered( (int)route.getDrivingDay().getID(), typeOfMerchandise ) ) )
	      setDataObject( null );
      }
      catch (Exception ex)
      {
        ExceptionHandler.handleWithDialog( ex, "Error" );
      }
    }
  }
  
  public static Route getLastOutRoute( List<Route> routes )
  {
    if( routes == null || routes.isEmpty() )
      return null;
    // Unlike getLastInRoute, this is always measured from the current date.
    int today = ABSDateUtils.getABSDayOfWeek( new java.sql.Date( System.currentTimeMillis() ) );
    Route r = routes.get( 0 );
    if( r.getDrivingDay().getID() == today )
      return r;
    // Same ranking as getLastInRoute, but the lowest rank wins. With today 3, day 4 gives (4+4)%8
    // = 0, so the next driving day after today is chosen.
    int index = ((int)r.getDrivingDay().getID() + (7-today) ) % 8;
    Iterator<Route> it = routes.iterator();
    it.next();
    while( it.hasNext() )
    {
      Route r1 = it.next();
      if( r1.getDrivingDay().getID() == today )
        return r1;
      int index1 = ((int)r1.getDrivingDay().getID() + (7-today) ) % 8;
      if( index1 < index )
      {
        r = r1;
        index = index1;
      }
    }
    return r;
  }

  public void setActiveRouteStopDate( java.sql.Date activeRouteStopDate )
  {
    // Null stands for now, so the date handed to the route-stop queries is set once this runs.
    if( activeRouteStopDate == null )
      this.activeRouteStopDate = new java.sql.Date( System.currentTimeMillis() );
    else
      this.activeRouteStopDate = activeRouteStopDate;
  }

  public java.sql.Date getActiveRouteStopDate()
  {
    return activeRouteStopDate;
  }

  
  
  public void setHasINTERNALCALC( boolean hasINTERNALCALC )
  {
    this.hasINTERNALCALC = hasINTERNALCALC;
  }
}
