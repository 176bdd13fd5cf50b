/*
 * Row of the pack assembly overview: a packing note with its customer, customer ranking, chain,
 * department and distribution point, a product with size definition and finishing method, and the
 * to-be-delivered, assembled and to-do quantities. Only the packing note, customer, department,
 * distribution point and to-do quantity have setters; every other field is read-only here.
 */
package obvatia.dto.ors;

import obvatia.bl.customer.Chain;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.io.Serializable;

public class DTOAssemblePacks implements Serializable {

	/**
	 * The packing note, customer and other referenced objects are held by reference, so
	 * serializing this row also serializes them, and their classes must be serializable for that
	 * to succeed.
	 */
	private PackingNote packingNote;
	private Customer customer;
	private String customerRanking;
	private Chain chain;
	private Department department;
	private DistributionPoint distributionPoint;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private String finMethodColor;
	private int toBeDeliveredQuantity;
	private int assembledQuantity;
	private int toDoQuantity;
	/**
	 * Read-only flag that defaults to false.
	 */
	private boolean processedByAnotherWorkstation;

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public String getCustomerRanking() {
		return customerRanking;
	}

	public Chain getChain() {
		return chain;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public Product getProduct() {
		return product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public String getFinMethodColor() {
		return finMethodColor;
	}

	public int getToBeDeliveredQuantity() {
		return toBeDeliveredQuantity;
	}

	public int getAssembledQuantity() {
		return assembledQuantity;
	}

	public int getToDoQuantity() {
		return toDoQuantity;
	}

	public void setToDoQuantity(int toDoQuantity) {
		this.toDoQuantity = toDoQuantity;
	}

	public boolean isProcessedByAnotherWorkstation() {
		return processedByAnotherWorkstation;
	}
}
