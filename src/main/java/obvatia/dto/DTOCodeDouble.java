package obvatia.dto;

public class DTOCodeDouble {
}
