package obvatia.bl.issueworkordersinbatch;

import obvatia.bl.IGenericManager;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.product.SizeDefinition;
import obvatia.callback.CallbackObject;
import obvatia.dto.issueworkordersinbatch.DTOAssignWOSelection;
import obvatia.dto.issueworkordersinbatch.DTOIssueWorkOrdersInBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.List;

/** Work orders issued in one batch per product; the lookups list what open work orders use. */
public interface IIssueWorkOrdersInBatchMgr extends IGenericManager {

	/** Assigns stock to the work orders of the products; returns the print jobs it made. */
	public List<PrintQueue> assignWorkOrders(CallbackObject callbackObject, List<DTOIssueWorkOrdersInBatch> products,
			DTOAssignWOSelection selection, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * All four lookups take the same SelectionCriteria, so one criteria object can fill the
	 * delivery point, department, quality grade and size choice lists together.
	 */
	public List<DeliveryPoint> getDeliveryPointsLinkedToWorkOrders(SelectionCriteria criteria) throws ServerArchipelException;

	public List<Department> getDepartmentsLinkedToWorkOrders(SelectionCriteria criteria) throws ServerArchipelException;

	public List<QualityGrade> getQualityGradesLinkedToWorkOrders(SelectionCriteria criteria) throws ServerArchipelException;

	public List<SizeDefinition> getSizeDefinitionsLinkedToWorkOrders(SelectionCriteria criteria) throws ServerArchipelException;
}
