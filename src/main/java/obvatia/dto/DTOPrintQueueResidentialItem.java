package obvatia.dto;

public class DTOPrintQueueResidentialItem {
}
