/*
 * Declares the database tool operations: running a script, checking its log afterwards, reporting
 * the database code and command-line tool path, writing export column lists to a file, and
 * checking whether a script has already run.
 */
package obvatia.bl.database;

import obvatia.exceptions.ServerArchipelException;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract interface IDBTool {

	public abstract void executeCommand(String scriptPath, boolean appSilent) throws Exception;
	/**
	 * Takes the script's log file and a table name and returns an int result.
	 */
	public abstract int afterScriptExecutionAction(File logFilePath, String dbTable) throws ServerArchipelException;
	public abstract String    getDatabaseCode();
	public abstract String    getSqlPlusPath()				throws ServerArchipelException;
	public abstract void      createFreshAndWriteInFile(File file, List<String> exportColums)   throws ServerArchipelException, IOException;
	public abstract boolean   isScriptRunIntoDatabase(String script)    throws ServerArchipelException;
}
