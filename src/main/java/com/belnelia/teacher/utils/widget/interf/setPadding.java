/*
 * Callback fired by myImageview each time it records an upward drag distance.
 */
package com.belnelia.teacher.utils.widget.interf;

public interface setPadding {
	
	public void onSetPadding();
	
}
