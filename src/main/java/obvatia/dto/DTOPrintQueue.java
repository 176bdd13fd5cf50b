package obvatia.dto;

public class DTOPrintQueue {
}
