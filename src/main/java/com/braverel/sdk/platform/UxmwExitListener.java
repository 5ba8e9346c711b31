/*
 * Single callback that exit invokes once exiting is done.
 */
package com.braverel.sdk.platform;

public interface UxmwExitListener {

	void onExitFinish();
}
