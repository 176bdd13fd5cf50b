package obvatia.bl.contract;

public interface IContractMiscellaneousGroupFields {
}
