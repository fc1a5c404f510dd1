package com.melvitra.shared.detailitems;

/**
 * Basic DetailItem.
 *
 */
public final class BasicDetailItem extends DetailItem{

	/**
	 * Class Constructor.
	 *
	 * @param type the type of the DetailItem
	 */
	public BasicDetailItem(int type) {
		// The factory uses this for every type without its own subclass and keeps the type it
		// read.
		super(type);
	}

	/**
	 * overrides default method.
	 *
	 */
	public String toString() {
		String tmpString = "";

		tmpString += "BasicDetailItem (unknown ite " + "[" + "typ] "+ getType();
		tmpString = tmpString.concat("/" + getTitle());
		return tmpString;
	}
}
