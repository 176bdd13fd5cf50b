package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;

import java.util.List;

/**
 * A saved view of a grid of the web client: its filters, and whether other users may use it.
 */
public class GridView extends PersistentObjectDesc {

	private String name;
	private boolean shared;
	private List<ViewFilter> viewFilters;
	private Grid grid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * There is no setter, so the shared state comes with the loaded view.
	 */
	public boolean isShared() {
		return shared;
	}

	public List<ViewFilter> getViewFilters() {
		return viewFilters;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show in this view.
	 */
	public void setViewFilters(List<ViewFilter> viewFilters) {
		this.viewFilters = viewFilters;
	}

	public Grid getGrid() {
		return grid;
	}

	public void setGrid(Grid grid) {
		this.grid = grid;
	}
}
