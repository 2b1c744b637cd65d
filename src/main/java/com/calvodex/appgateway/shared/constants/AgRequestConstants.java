/*
 * Shared string constants for HTTP header names, the JSON content type, and the request-type and
 * field keys used in gateway requests. As interface fields they are implicitly public static
 * final, so callers compile the literal values in and must be rebuilt if a value changes.
 */
package com.calvodex.appgateway.shared.constants;

/**
 * <p>
 * Gateway request keys
 * </p>
 */

public interface AgRequestConstants {

	String ACCEPT_HEADER = "Accept";
	String AUTHTOKEN_HEADER = "appgateway-secret";
	String CONTENTTYPE_JSON = "application/json";
	String CONTENT_TYPE_HEADER = "Content-Type";
	String GET_JOB_DATA = "fetchTaskDataJson";
	String INTEGRATE_WITH_OTP = "getAuthToken";
	String GET_WEB_SOCKET_CONFIG = "webSocketConfig";
	String OTP_HEADER = "secret-pass";

	/**
	 * These values are case-sensitive literals in mixed styles, such as the leading capital in
	 * IS_SCHEDULE_TASK, so they must be used exactly as spelled.
	 */
	String OS_TYPE = "osType";
	String PAYLOAD = "payload";
	String IP_JSON = "ipJson";
	String REQUEST_TYPE = "requestType";
	String SEND_TASK_RESULT = "workResultUpdate";
	String SESSION_TOKEN_HEADER = "session-secret-indentity";
	String ROTATE_AUTH_TOKEN = "rotateAuthToken";
	String GET_ALL_JOBS = "getAllJobs";
	String IS_SCHEDULE_TASK = "IsScheduleTasks";
	String POST_RESULT_JSON = "postResultJson";
	String GET_CONNECTION_DETAILS = "getConnectionDetails";
	String ON_SESSION_CREATE = "onSessionCreate";
	String ON_SESSION_LOGIN = "onSessionLogin";
	String ON_SESSION_TERMINATE = "onSessionTerminate";
	String SESSION_ENDED = "sessionEnded";
	String GET_NETTY_PORT = "getNettyServerPort";
	String IS_VALID_JOIN_REQUEST = "isValidJoinRequest";

}
