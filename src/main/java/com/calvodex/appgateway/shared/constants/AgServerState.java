package com.calvodex.appgateway.shared.constants;

/**
 * <p>
 * State of a registered gateway
 * </p>
 */
public enum AgServerState {
	DISABLED, ENABLED
}
