package obvatia.bl.applicationaccess;

public interface IUserInstruction {
}
