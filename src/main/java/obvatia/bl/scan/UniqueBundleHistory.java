/*
 * Records one scan event for a UniqueBundle: the timestamp, station, transaction type,
 * distribution point and delivery note, plus status and stay ids with their previous values.
 * Status and stay are kept as plain long ids, not objects. Every id field, including
 * deliveryNoteNumber, defaults to -1 through fillDefaultValues, which both constructors run.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Timestamp;

public class UniqueBundleHistory extends PersistentObject {
		private BusinessUnit businessUnit;
		private UniqueBundle uniqueBundle;
		private Timestamp scanTimestamp;
		private TransactionType transactionType;
		private DistributionPoint distributionPoint;
		/**
		 * Each of these four ids stays -1 until its setter is called. A reader should check for -1
		 * before looking the id up.
		 */
		private long statusId;
		private long stayId;
		private long prevStatusId;
		private long prevStayId;
		private String scanStation;
		/**
		 * Starts at -1 here but at 0 in UniqueBundle. Code comparing the two must not treat either
		 * default as a real note number.
		 */
		private long deliveryNoteNumber;

        public UniqueBundleHistory(){
			this(-1);
		}
		
		/**
		 * fillDefaultValues runs after the PersistentObject constructor has stored the id. It sets
		 * only this class's fields, so the id is unaffected.
		 */
		public UniqueBundleHistory(long id){
			super(id);
			fillDefaultValues();
		}
		
		public void fillDefaultValues(){
			businessUnit=null;
			uniqueBundle=null;
			scanTimestamp=null;
			transactionType=null;
			distributionPoint=null;
			statusId=-1;
			stayId=-1;
			prevStatusId=-1;
			prevStayId=-1;
			// Starts as an empty string, not null.
			scanStation="";
			deliveryNoteNumber=-1;
		}
		
		public BusinessUnit getBusinessUnit() {
			return businessUnit;
		}
		public void setBusinessUnit(BusinessUnit businessUnit) {
			this.businessUnit = businessUnit;
		}
		
		public UniqueBundle getUniqueBundle() {
			return uniqueBundle;
		}
		public void setUniqueBundle(UniqueBundle uniqueBundle) {
			this.uniqueBundle = uniqueBundle;
		}
		
		public Timestamp getScanTimestamp() {
			return scanTimestamp;
		}
		public void setScanTimestamp(Timestamp scanTimestamp) {
			this.scanTimestamp = scanTimestamp;
		}
		
		public TransactionType getTransactionType() {
			return transactionType;
		}
		public void setTransactionType(TransactionType transactionType) {
			this.transactionType = transactionType;
		}
		
		public DistributionPoint getDistributionPoint() {
			return distributionPoint;
		}
		public void setDistributionPoint(DistributionPoint distributionPoint) {
			this.distributionPoint = distributionPoint;
		}
		
		public long getStatusId() {
			return statusId;
		}
		public void setStatusId(long statusId) {
			this.statusId = statusId;
		}
		
		public long getStayId() {
			return stayId;
		}
		public void setStayId(long stayId) {
			this.stayId = stayId;
		}
		
		public long getPrevStatusId() {
			return prevStatusId;
		}
		public void setPrevStatusId(long prevStatusId) {
			this.prevStatusId = prevStatusId;
		}
		
		public long getPrevStayId() {
			return prevStayId;
		}
		public void setPrevStayId(long prevStayId) {
			this.prevStayId = prevStayId;
		}
		
		public String getScanStation() {
			return scanStation;
		}
		public void setScanStation(String scanStation) {
			this.scanStation = scanStation;
		}
		
		public long getDeliveryNoteNumber() {
			return deliveryNoteNumber;
		}
		public void setDeliveryNoteNumber(long deliveryNoteNumber) {
			this.deliveryNoteNumber = deliveryNoteNumber;
		}
	}
