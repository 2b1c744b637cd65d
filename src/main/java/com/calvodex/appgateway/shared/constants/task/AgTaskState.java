/*
 * Enumerates task states, each carrying a numeric status code. A map filled once when the enum
 * class initializes resolves a code back to its constant. Each constant also holds an optional
 * message that falls back to the constant's name.
 */
package com.calvodex.appgateway.shared.constants.task;

import com.calvodex.appgateway.shared.exceptions.AppGatewayRuntimeException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * <p>
 * Work/Task state
 * </p>
 */
public enum AgTaskState {
	
	WORK_CREATED(100L), IN_TASK_QUEUE(150L), PUSHED_TO_GATEWAY(200L),
	PUSHING_TO_GATEWAY(250L), IN_WORKER_QUEUE(300L), WORK_STARTED(400L), WORK_IN_EXECUTION(500L),
	COMPLETED_IN_GATEWAY_RUNNER(600L), COMPLETED(1000L), NA(0L),
	IN_EXPIRY_QUEUE(10399L),
	FAILED(10400L), COMPLETED_IN_GATEWAY(950L), EXCEPTION_IN_GATEWAY_INITIALIZE(520L),
	EXCEPTION_IN_GATEWAY_RUNNER(530L), EXCEPTION_IN_RESULT_PROCESSOR(1530L), UNABLE_TO_SEND_RESULT_TO_REMOTE(650L),
	CATEGORY_NOT_FOUND_IN_APPGATEWAY(10404L);

	private final Long status;
	/**
	 * The message lives on a shared enum singleton, so setMessage on FAILED changes what every
	 * holder of FAILED sees until it is set again.
	 */
	private String message;
	private static final HashMap<Long, AgTaskState> STATUS_LOADER_MAP = new HashMap<>();

	static {
		Arrays.stream(values()).forEach(statusObject -> STATUS_LOADER_MAP.put(statusObject.get(), statusObject));
	}

	AgTaskState(Long stat) {
		this.status = stat;
	}

	public String getMessage() {
		return Objects.isNull(this.message) ? this.name() : this.message;
	}

	public AgTaskState setMessage(String message) {
		this.message = message;
		return this;
	}

	public Long get() {
		return status;
	}

	/**
	 * getInstance(950L) returns COMPLETED_IN_GATEWAY, while an unmapped code such as 700L, or
	 * null, throws AppGatewayRuntimeException.
	 */
	public static AgTaskState getInstance(Long status) {
		if(!STATUS_LOADER_MAP.containsKey(status)) {
            throw new AppGatewayRuntimeException("Invalid value");
        }
		return STATUS_LOADER_MAP.get(status);
	}
}
