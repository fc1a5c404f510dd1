/*
 * Writes one list item and one detail item with writeInstance into an in-memory buffer. It then
 * reads them back through ListItemFactory and DetailItemFactory at the same protocol version, 11,
 * and checks that each written field survives the round trip.
 */
package com.melvitra.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

import com.melvitra.shared.detailitems.BasicDetailItem;
import com.melvitra.shared.detailitems.DetailItem;
import com.melvitra.shared.detailitems.DetailItemFactory;
import com.melvitra.shared.listitems.EventListItem;
import com.melvitra.shared.listitems.ListItem;
import com.melvitra.shared.listitems.ListItemFactory;

/** Items written with writeInstance come back through the shared factories in protocol 11. */
public class WireFormatTest {

	/**
	 * JUnit creates a new instance for each test method, so every test starts with an empty
	 * buffer. written() reads back whatever has been written so far.
	 */
	private final ByteArrayOutputStream m_bytes = new ByteArrayOutputStream();

	private DataInputStream written() {
		return new DataInputStream(new ByteArrayInputStream(m_bytes.toByteArray()));
	}

	@Test
	public void listItemKeepsHeaderKeysAndValues() throws IOException {
		EventListItem event = new EventListItem();
		// The icon URL is passed as null, and the assertion below expects it to come back as an
		// empty string.
		event.setBasicInfo("Bergsilvester", "Innsbruck", null, "e7", 41, 3);
		event.setAttributes(new int[] { EventListItem.I_LBS_LATITUDE, EventListItem.I_LBS_LONGITUDE },
				new String[] { "47.2692", "11.4041" });

		event.writeInstance(new DataOutputStream(m_bytes), 11);
		ListItem read = ListItemFactory.readInstance(written(), 11);

		assertTrue(read instanceof EventListItem);
		assertEquals("Bergsilvester", read.getBasicInfo());
		assertEquals("Innsbruck", read.getExtendedInfo());
		assertEquals("", read.getBasicIconURL());
		assertEquals("e7", read.getID());
		assertEquals(41, read.getPID());
		assertEquals(3, read.getSubtype());
		// The keys are compared as raw numbers, which pins I_LBS_LATITUDE and I_LBS_LONGITUDE to
		// 11 and 12 on the wire.
		assertArrayEquals(new int[] { 11, 12 }, read.getAttributeKeys());
		assertArrayEquals(new String[] { "47.2692", "11.4041" }, read.getAttributeValues());
	}

	@Test
	public void detailItemKeepsIdentifiersAndSections() throws IOException {
		BasicDetailItem detail = new BasicDetailItem(8002);
		detail.setBasicInfo("Hotel Europa", "Am Bahnhof", "http://img", "h1", 41);
		detail.setIdentifiers(new int[] { 11 }, new String[] { "47.26" });
		detail.setSections(new int[] { 1 }, new String[] { "Info" });
		detail.setStringAttributes(new int[] { 1 }, new String[] { "Phone" }, new String[] { "+43 512" });

		detail.writeInstance(new DataOutputStream(m_bytes), 11);
		// readInstance gets only the stream and the version, yet getType must return 8002, so the
		// type given to the constructor has to travel in the bytes.
		DetailItem read = DetailItemFactory.readInstance(written(), 11);

		assertEquals(8002, read.getType());
		assertEquals("Hotel Europa", read.getTitle());
		assertEquals("h1", read.getID());
		assertEquals(41, read.getPID());
		assertArrayEquals(new String[] { "47.26" }, read.getAttributeValues());
		assertEquals("Info", read.getSections().get(0).getTitle());
		assertEquals("+43 512", read.getSections().get(0).getSectionAttributes().get(0).getAttributeText());
	}
}
