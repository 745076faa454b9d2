/*
 * Contract for handing a fetched URL result string to a store that saves it.
 */
package ir.zalvabex.app.data;

public interface TableSaver {

	public void saveUrlResult(String formRead);

}
