package com.melvitra.shared.detailitems;

import java.io.DataInput;
import java.io.IOException;

/**
 * The factory that creates DetailItems depending on the type of the DetailItem
 *
 */

public class DetailItemFactory {

	public static DetailItem readInstance(DataInput _dis, int _protocol) throws IOException {
		
		DetailItem tmpItem = null;

		try {
			// This is the type int that writeBasicInfo writes first. read() then consumes
			// everything after it.
			int type = _dis.readInt();

			switch (type) {
			// news
			case 60:
				tmpItem = new NewsDetailItem().read(_dis, _protocol);
				break;
			// user
			case 10:
				tmpItem = new UserDetailItem().read(_dis, _protocol);
				break;
			// event
			case 100:
				tmpItem = new EventDetailItem().read(_dis, _protocol);
				break;
			// dashboard
			case 10000:
				tmpItem = new DashboardDetailItem().read(_dis, _protocol);
				break;
			// venue
			case 4000:
				tmpItem = new VenueInfoDetailItem().read(_dis, _protocol);
				break;
			// tent
			case 1012:
				tmpItem = new TentDetailItem().read(_dis, _protocol);
				break;
			
			// job
			case 606:	
				tmpItem = new JobDetailItem().read(_dis, _protocol);
				break;
			// company
			case 607:
				tmpItem = new CompanyDetailItem().read(_dis, _protocol);
				break;
			// Types without a case, e.g. 1 or 8500, become a BasicDetailItem that keeps the type.
			default:
				tmpItem = new BasicDetailItem(type).read(_dis, _protocol);
				break;
			}

		} catch (Exception e) {
			// Any failure, including an IOException or a truncated stream, is printed and then
			// passed on to the caller as an IOException.
			e.printStackTrace();
			if (e instanceof IOException) {
				throw (IOException) e;
			}
			throw new IOException(e.toString());
		}

		return tmpItem;
	}
}
