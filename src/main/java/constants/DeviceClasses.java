package constants;

/**
 * This class contains constants regarding the capacities of the device grouped into device classes.
 * A MIDlet can calculate it's device class (1-7) to work better with mobile devices of different resolution.
 * @see ContentConfig
 */
public final class DeviceClasses {
	
	/**
	 * Has the same value as STARTDEVICECLASS, which calculateDeviceClass returns when the screen
	 * is smaller than every class.
	 */
	public static final int DEFAULTCLASS = 1;
	/**
	 * The arrays have 8 slots, but index 0 is never filled. Valid classes are therefore 1 to 7,
	 * and slot 0 stays 0.
	 */
	public static final int NUMDEVICECLASSES = 8;
	public static final int STARTDEVICECLASS	= 1;

	/**
	 * Container for the horizontal display resolution of different device classes.
	 * The array indices indicates the device class.
	 */
	public static final int[] DISPLAYWIDTH = new int[NUMDEVICECLASSES];
	/**
	 * Container for the vertical display resolution of different device classes.
	 * The array indices indicates the device class.
	 */
	public static final int[] DISPLAYHEIGHT = new int[NUMDEVICECLASSES];

	/**
	 * Avatar and content picture sizes are equal in every class. DETAIL_IMG and LIST_IMG are read
	 * from the avatar arrays only.
	 */
	public static final int[] USERAVATARBIG = new int[NUMDEVICECLASSES];
	public static final int[] USERAVATARSMALL = new int[NUMDEVICECLASSES];

	public static final int[] CONTENTPICTUREBIG = new int[NUMDEVICECLASSES];
	public static final int[] CONTENTPICTURESMALL = new int[NUMDEVICECLASSES];

	// class 1
	static{
	DISPLAYWIDTH[1] = 128;
	DISPLAYHEIGHT[1] = 160;
	USERAVATARBIG[1] = 50;
	USERAVATARSMALL[1] = 30;
	CONTENTPICTUREBIG[1] = 50;
	CONTENTPICTURESMALL[1] = 30;

	// class 2
	DISPLAYWIDTH[2] = 176;
	DISPLAYHEIGHT[2] = 220;
	USERAVATARBIG[2] = 70;
	USERAVATARSMALL[2] = 40;
	CONTENTPICTUREBIG[2] = 70;
	CONTENTPICTURESMALL[2] = 40;

	// class 3
	DISPLAYWIDTH[3] = 240;
	DISPLAYHEIGHT[3] = 320;
	USERAVATARBIG[3] = 90;
	USERAVATARSMALL[3] = 50;
	CONTENTPICTUREBIG[3] = 90;
	CONTENTPICTURESMALL[3] = 50;

	// class 4
	DISPLAYWIDTH[4] = 320;
	// Class 4 is landscape 320x240 and follows the portrait 240x320 of class 3, so width and
	// height do not both grow from class to class.
	DISPLAYHEIGHT[4] = 240;
	USERAVATARBIG[4] = 120;
	USERAVATARSMALL[4] = 75;
	CONTENTPICTUREBIG[4] = 120;
	CONTENTPICTURESMALL[4] = 75;

	// class 5
	DISPLAYWIDTH[5] = 400;
	DISPLAYHEIGHT[5] = 400;
	USERAVATARBIG[5] = 150;
	USERAVATARSMALL[5] = 90;
	CONTENTPICTUREBIG[5] = 150;
	CONTENTPICTURESMALL[5] = 90;

	// class 6
	DISPLAYWIDTH[6] = 500;
	DISPLAYHEIGHT[6] = 500;
	USERAVATARBIG[6] = 190;
	USERAVATARSMALL[6] = 110;
	CONTENTPICTUREBIG[6] = 190;
	CONTENTPICTURESMALL[6] = 110;
	
	// class 7
	DISPLAYWIDTH[7] = 600;
	DISPLAYHEIGHT[7] = 600;
	USERAVATARBIG[7] = 230;
	USERAVATARSMALL[7] = 140;
	CONTENTPICTUREBIG[7] = 230;
	CONTENTPICTURESMALL[7] = 140;
	}
	
	/**
	 * Indicates the last calculated device class or -1 if it hasn't been calculated.
	 */
	private static int m_calculatedClass = -1;
	
	/**
	 * The big avatar size of the calculated device class.
	 */
	public static int DETAIL_IMG = -1;
	/**
	 * The small avatar size of the calculated device class.
	 */
	public static int LIST_IMG = -1;


	/**
	 * Indexes the arrays by m_calculatedClass, so it may run only after that field holds 1 to 7.
	 * At the initial -1 it would throw ArrayIndexOutOfBoundsException.
	 */
	private static final void invalidate(){
		DETAIL_IMG = USERAVATARBIG[m_calculatedClass];
		LIST_IMG = USERAVATARSMALL[m_calculatedClass];
	}

	private DeviceClasses() {} // object would have been useless

/**
 * Calculates the most appropriate device class based on given screen size.
 *
 * @param _width the display width of the device in px
 * @param _height the display height of the device in px
 * @return the calculated device class as int (1-7)
 */
	public static int calculateDeviceClass(int _width, int _height) {
		/* get maximum device class
		calculate max over all classes */
		int temp_class = STARTDEVICECLASS; //start with min class
		// Keeps the last class whose width and height both fit. For example, 320x240 fails class 3
		// (240 < 320) but fits class 4, giving 4, while 240x320 gives 3. Anything under 128x160
		// gives 1.
		for (int n = STARTDEVICECLASS; n < NUMDEVICECLASSES; n++) {
			if (_width >= DISPLAYWIDTH[n] && _height >= DISPLAYHEIGHT[n]) {
				temp_class = n;
			}
		}

		// Overwrites shared static state, so the most recent call decides DETAIL_IMG and LIST_IMG.
		m_calculatedClass = temp_class;
		invalidate();
		return temp_class;
	}
}
