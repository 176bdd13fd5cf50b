package obvatia.bl.contract;

/** A customer of the contract linked to one of the contract's quantity-control settings. */
public class ContractCustomerQM extends ContractCustomer {
}
