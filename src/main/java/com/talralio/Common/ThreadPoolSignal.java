/*
 * Synchronized on/off flag, off at first, that holds back or releases the icon workers.
 */
package com.talralio.Common;

class ThreadPoolSignal{

	private boolean start = false;

	public synchronized boolean isStart() {
		return start;
	}

	public synchronized void setStart(boolean start) {
		this.start = start;
	}
}
