package com.calvodex.appgateway.shared.constants.task;

/**
 * <p>
 * How a task is run: as one job, or split into multithreaded sub-jobs (see subJobsCount and
 * subJobsIds)
 * </p>
 */
public enum AgJobStyle {
	SINGLE_JOB, MULTITHREADED_SUBJOBS
}
