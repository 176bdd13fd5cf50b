package obvatia.dto;

public class DTOCodeDesc {
}
