/*
 * Holds one packing note as a flat serializable bean: its number, three time values kept as
 * Strings, the customer, department, consumption point and route it belongs to, cart and transport
 * details, and a list of DTOArticle entries. Values go in and out only through paired accessors,
 * which do no parsing, conversion or checks. Serializing a note also serializes every element of
 * articles, so those elements must be serializable for it to succeed.
 */
package obvatia.dto.inwatec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackingNoteInwatecDTO implements Serializable {
	private long packingNoteNumber;
	/**
	 * Kept as text, like packingDeadline and pnCreationTimestamp; this class parses nothing, so
	 * whatever format the producer writes is passed through unchanged.
	 */
	private String productionDate;
	private String packingDeadline;
	private String pnCreationTimestamp;
	/**
	 * Numeric fields such as customerNumber, routeNumber and routeStopNumber stay at Java's
	 * default 0 until set, since only articles is given an initial value.
	 */
	private long customerNumber;
	private String customerName;
	private int customerSmoothPrio;
	private long departmentNumber;
	private String departmentDesc;
	private long consumptionPointNumber;
	private String consumptionPointDesc;
	private long routeNumber;
	private String routeDesc;
	private int routeDrivingDay;
	private long routeStopNumber;
	private String carttype;
	private String orderReferece;
	private String combinedTransportNr;

	/**
	 * Starts as an empty ArrayList, so getArticles returns a list callers can add to without
	 * calling setArticles first; setArticles replaces it by reference and stores a passed null as
	 * is.
	 */
	private List<DTOArticle> articles = new ArrayList<DTOArticle>();

	public long getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public void setPackingNoteNumber(long packingNoteNumber) {
		this.packingNoteNumber = packingNoteNumber;
	}

	public String getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(String productionDate) {
		this.productionDate = productionDate;
	}

	public String getPackingDeadline() {
		return packingDeadline;
	}

	public void setPackingDeadline(String packingDeadline) {
		this.packingDeadline = packingDeadline;
	}

	public String getPnCreationTimestamp() {
		return pnCreationTimestamp;
	}

	public void setPnCreationTimestamp(String pnCreationTimestamp) {
		this.pnCreationTimestamp = pnCreationTimestamp;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public int getCustomerSmoothPrio() {
		return customerSmoothPrio;
	}

	public void setCustomerSmoothPrio(int customerSmoothPrio) {
		this.customerSmoothPrio = customerSmoothPrio;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getDepartmentDesc() {
		return departmentDesc;
	}

	public void setDepartmentDesc(String departmentDesc) {
		this.departmentDesc = departmentDesc;
	}

	public long getConsumptionPointNumber() {
		return consumptionPointNumber;
	}

	public void setConsumptionPointNumber(long consumptionPointNumber) {
		this.consumptionPointNumber = consumptionPointNumber;
	}

	public String getConsumptionPointDesc() {
		return consumptionPointDesc;
	}

	public void setConsumptionPointDesc(String consumptionPointDesc) {
		this.consumptionPointDesc = consumptionPointDesc;
	}

	public long getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(long routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getRouteDesc() {
		return routeDesc;
	}

	public void setRouteDesc(String routeDesc) {
		this.routeDesc = routeDesc;
	}

	public int getRouteDrivingDay() {
		return routeDrivingDay;
	}

	public void setRouteDrivingDay(int routeDrivingDay) {
		this.routeDrivingDay = routeDrivingDay;
	}

	public long getRouteStopNumber() {
		return routeStopNumber;
	}

	public void setRouteStopNumber(long routeStopNumber) {
		this.routeStopNumber = routeStopNumber;
	}

	public String getCarttype() {
		return carttype;
	}

	public void setCarttype(String carttype) {
		this.carttype = carttype;
	}

	public String getOrderReferece() {
		return orderReferece;
	}

	public void setOrderReferece(String orderReferece) {
		this.orderReferece = orderReferece;
	}

	public String getCombinedTransportNr() {
		return combinedTransportNr;
	}

	public void setCombinedTransportNr(String combinedTransportNr) {
		this.combinedTransportNr = combinedTransportNr;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through it changes
	 * this note directly.
	 */
	public List<DTOArticle> getArticles() {
		return articles;
	}

	public void setArticles(List<DTOArticle> articles) {
		this.articles = articles;
	}

}
