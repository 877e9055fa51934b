/*
 * Console logging tagged "zebra", printed in 4000-character chunks and only when DEBUG is true,
 * plus a stopwatch that keeps its start in one shared static time.
 */
package vpoint.quoc.Geometry1st;

public class Debug {
	public static final boolean DEBUG = false;
	public static final String TAG = "zebra";
	public static int DEPTH = 2;
	
	static long time;
	public static void log(Object ob) {
		if (!DEBUG)
			return;
		
		//print in chunks of at most 4000 characters
		int s=0, len=4000;
		String text=ob.toString();
		while (s<text.length()) {
			if (s + len > text.length()) {
				len = text.length()-s;
			}
			System.out.println(TAG+": "+text.substring(s, s+len));
			s+=len;
		}
	}
	
	public static void startWatch() {
		time = System.currentTimeMillis();
	}
	/**
	 * Logs the milliseconds since the last startWatch through log, so nothing is printed while
	 * DEBUG is false.
	 */
	public static void stopWatch(String message) {
		Debug.log(message + ": " + (System.currentTimeMillis() - time));
	}
}
