/*
 * Callback contract for reporting a change in network connectivity as a boolean.
 */
package kr.co.tellevo.tomatoapp.listener;

public interface NetworkStateReceiverListener {
	void networkConnectivityChanged(boolean isConnected);
}
