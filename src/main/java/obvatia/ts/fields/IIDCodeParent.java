package obvatia.ts.fields;

public interface IIDCodeParent {
}
