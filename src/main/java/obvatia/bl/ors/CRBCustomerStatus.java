package obvatia.bl.ors;

public enum CRBCustomerStatus {
}
