package com.calvodex.appgateway.shared.constants;

/**
 * <p>
 * Values shared by the gateway's checks
 * </p>
 */
public interface AgSharedConstants {

	/**
	 * An id equal to this counts as empty.
	 */
	Long LONG_ZERO = 0L;

}
