/*
 * Adapts a tent item to the location interface and keeps day and overall check-in counters. Both
 * counters are loaded lazily from properties 8 and 7, and incCountValueDay adds to both in memory
 * only. Here latitude is property 3 and longitude property 2, and the id is the integer in
 * property 0.
 */
package com.zalledor.core.listitems;

import com.melvitra.shared.listitems.TentListItem;

public class TentListItemExtended  extends TentListItem implements ILocationListItem {

	int m_countvalueoverall = 0;
	int m_countvalueday = 0;

	public String getTitle()
	{
		return getBasicInfo();
	}

	public String getSubtitle()
	{
		return getExtendedInfo();
	}

	public Double getDistance()
	{
		return this.getDoubleProperty(4);
	}

	public int getCountCheckedinPeople()
	{
		return this.getIntProperty(5);
	}

	public int getVoteValue()
	{
		return this.getIntProperty(6);
	}

	public int getCountValueOverall()
	{
		// Zero doubles as not loaded, so calling incCountValueDay first makes the field nonzero
		// and the stored count is never read: an increment of 2 followed by this getter returns 2.
		if (m_countvalueoverall == 0)
			m_countvalueoverall = getIntProperty(7);

		return m_countvalueoverall;
	}

	public int getCountValueDay()
	{
		if (m_countvalueday == 0)
			m_countvalueday = getIntProperty(8);

		return m_countvalueday;
	}

	/**
	 * Incr Value for the Day value , also the overall value
	 *
	 * @param _incval
	 */
	public final void incCountValueDay(int _incval)
	{
		m_countvalueday += _incval;
		m_countvalueoverall += _incval;
	}

	@Override
	public double getLatitude() {
		return this.getDoubleProperty(3);
	}

	@Override
	public double getLongitude() {

		return this.getDoubleProperty(2);
	}

	public int getTentID() {
		return getIntProperty(0);

	}

	/**
	 * Is the tent currently open ?
	 */
	public boolean isOpen()
	{
		// Reads property 6, the same one getVoteValue returns, and is open only when it exceeds
		// 50; for example 51 is open and 50 is not.
		return this.getIntProperty(6) > 50;
	}

	/**
	 * Has the Tent a Beercounter so i can get votes ?
	 * @return TRUE if has beercounter
	 */
	public final boolean hasBeercounter()
	{
		int hastCounter = this.getIntProperty(9);
		return hastCounter == 1;
	}

	public final String getSponsorImageURL()
	{
		return getStringProperty(10);
	}

	@Override
	public String getID() {
		return Integer.toString(this.getTentID());
	}

	@Override
	public String getSourceID() {
		// same as getID
		return getID();
	}

	@Override
	public int getProvider() {
		return getIntProperty(1);
	}
	@Override
	public String getIconURL() {
		return getBasicIconURL();
	}

	@Override
	public String getMapBalloonTitle() {
		return getTitle();
	}

	@Override
	public String getMapBalloonSubTitle() {
		return "Eingecheckt: "+this.getIntProperty(5);
	}

	@Override
	public String getAddress() {
		return "";
	}

}
