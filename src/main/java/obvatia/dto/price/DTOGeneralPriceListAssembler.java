package obvatia.dto.price;

import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.price.GeneralPriceList;

/** Builds the DTO that price list tables show from a general price list. */
public class DTOGeneralPriceListAssembler {

	/**
	 * Holds only static methods; the private constructor keeps it from being instantiated.
	 */
	private DTOGeneralPriceListAssembler() {
	}

	/** A DTO with the list's own values and, for a contract's list, the contract's code and description. */
	public static DTOGeneralPriceList createDTOGeneralPriceList(GeneralPriceList generalPriceList) {
		// generalPriceList must not be null, since getID is called on it before any check.
		DTOGeneralPriceList dto = new DTOGeneralPriceList();
		// ID, system user and timestamp come from PersistentObject; copying them gives the DTO the
		// list's identity.
		dto.setID(generalPriceList.getID());
		dto.setSystemUserID(generalPriceList.getSystemUserID());
		dto.setTimestamp(generalPriceList.getTimestamp());
		dto.setCode(generalPriceList.getCode());
		dto.setDescription(generalPriceList.getDescription());
		// A list with no currency gives a null currency code instead of throwing.
		dto.setCurrencyCode(generalPriceList.getCurrency() != null ? generalPriceList.getCurrency().getCode() : null);
		dto.setDefaultPriceList(generalPriceList.isDefaultPriceList());
		// Only usage 0 counts as general; every other usage value sets false.
		dto.setGeneral(generalPriceList.getUsage() == 0);
		// With no contract price list, agreed stays false and start date, contract code and
		// description stay null.
		ContractPriceList contractPriceList = generalPriceList.getContractPriceList();
		if (contractPriceList != null) {
			dto.setAgreed(contractPriceList.isAgreed());
			dto.setStartDate(contractPriceList.getStartDate());
			// A contract price list with no contract still passes on agreed and start date.
			if (contractPriceList.getContract() != null) {
				dto.setContractCode(contractPriceList.getContract().getCode());
				dto.setContractDesc(contractPriceList.getContract().getDescription());
			}
		}
		return dto;
	}
}
