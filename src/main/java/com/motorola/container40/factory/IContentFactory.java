package com.motorola.container40.factory;

import android.content.Context;

import com.motorola.container40.model.About;
import com.motorola.container40.model.Action;
import com.motorola.container40.model.Header;
import com.motorola.container40.model.MenuItem;
import com.motorola.container40.model.PageIndicator;
import com.motorola.container40.model.Tab;
import com.motorola.container40.model.Widget;

import java.util.List;

/**
 * Read access to the container's parsed layout model (menu, header, tabs, widget, about), plus one
 * write-back of a menu item's default action.
 */
public interface IContentFactory {
	/**
	 * 
	 * @return a list of MenuItem from the XML file
	 */
	public List<MenuItem> getMenuItemList();
	/**
	 * @return application header model from the XML file
	 */
	public Header getHeader();
	
	/**
	 * @return page indicator from the XML file
	 */
	public PageIndicator getPageIndicator();
	/**
	 * 
	 * @return a list of tabs
	 */
	public List<Tab> getTabList();
	
	/**
	 * 
	 * @return widget from the XML file
	 */
	public Widget getWidget();

	/**
	 * @return if menuItemList's size greater than zero
	 */
	public boolean hasSideBar();

	/**
	 * 
	 * @return undraggable items size
	 */
	public int getUndraggableItensSize();
	
	/**
	 * 
	 * @return about description from the XML file
	 */
	public About getAbout();

	/**
	 * 
	 * @return size tabList from the XML file
	 */
	public int getSizeTab();
	
	/**
	 * Writes a new default type and command for the menuItem at indexMenu back into the stored
	 * descriptor.
	 */
	public void saveNewActionState(Context context, int indexMenu, Action action);
}
