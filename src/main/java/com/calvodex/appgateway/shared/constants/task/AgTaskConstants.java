/*
 * String keys for task records and task JSON (identifiers, state, output, scheduling and sub-job
 * fields), plus a few fixed values. Interface fields are implicitly public static final, so
 * callers inline them at compile time.
 */
package com.calvodex.appgateway.shared.constants.task;

/**
 * <p>
 * Gateway Task Keys
 * </p>
 */
public interface AgTaskConstants {

	String META_LIST = "taskMetaList";
	String TASK_TYPENAME = "taskTypeName";
	String TASK_ID = "taskId";
	String TASK_CREATED_TIME = "createdTime";
	String SERVER_ID = "agServerId";
	String TASK_DATA_JSON = "agTaskJson";
	String TASK_STATE = "agTaskState";
	String TASK_UNQ_IDENTIFIER = "agTaskUnqIdentity";
	String TASK_OUTPUTJSON = "resultData";

	String RESOURCE_NAME = "resourceName";
	String ACCOUNT_NAME = "accountName";
	String NOT_APPLICABLE = "N/A";
	String TASK_JSON = "taskData";
	String HIGH_PRIORITY = "isHighPriority";
	String SUBTASK_ID = "subTaskId";
	String IS_LAST_SUBTASK = "isLastSubTask";
	String SCHEDULE_JSON = "scheduleJson";
	String TASK_UNIQUEVAL = "taskuniqval";
	String ACTION_TYPE = "actionType";
	String WORK_CREATED_PRIORITY_JOBS = "WorkCreated_priorityJobs";
	/**
	 * These three values are upper-case while most others are camelCase, so anything keyed on them
	 * needs the exact case.
	 */
	String IS_SCHEDULE = "ISSCHEDULE";
	String BULK_RESET_INSTANCEID = "BULKSCHEDULEINSTANCEID";
	String DISCOVERY_INSTANCEID = "DISCOVERYINSTANCEID";
	String RETRY_UNTIL = "retryUntil";
	String VERIFY_SCHEDULE_INSTANCEID = "verifyInstanceId";
	/**
	 * TASK_EXPIRED, AG_DISABLED and UNAUTHORIZED_ACCESS are plain strings with no link to
	 * AgTaskState or any numeric code.
	 */
	String TASK_EXPIRED = "taskExpired";
	String AG_DISABLED = "agDisabled";
	String UNAUTHORIZED_ACCESS = "unAuthorized_access";
	String SUBJOBS_COUNT = "subJobsCount";
	String SUBJOBS_IDS = "subJobsIds";
	String JOB_STYLE ="jobStyle";
	String M2MSUBJOBID = "subJobId";
	String SKIP_FETCH_PHASE = "skipFetchPhase";
	String CUSTOM_DATA = "customData";


}
