/*
 * Checks that AgTaskMetaData survives a trip through JSON text, that tasks sort by creation time,
 * and how the job style is read from JSON.
 */
package com.calvodex.appgateway.shared.dataobjects.task;

import static org.junit.jupiter.api.Assertions.*;

import com.calvodex.appgateway.shared.constants.task.AgJobStyle;
import com.calvodex.appgateway.shared.constants.task.AgTaskState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class AgTaskMetaDataTest {

    @Test
    void taskRoundTripsThroughJson() {
        // The arguments are the task id, the type, the creation time in millis and the sub-job
        // ids.
        AgTaskMetaData task = new AgTaskMetaData(5L, "scan", 1000L, new JSONArray().put("a").put("b"))
                .setAppGatewayServerId(9L).setUniqueIdentity("scan-5").setState(AgTaskState.IN_WORKER_QUEUE);
        task.setHighPriority(true);
        task.setIsRetryTask(true);
        task.setJobStyle(AgJobStyle.MULTITHREADED_SUBJOBS);
        task.setSkipFetchPhase(true);
        task.setCustomData(new JSONObject().put("k", "v"));

        // The JSON goes through toString and is parsed again, so the text form is what gets
        // tested.
        AgTaskMetaData read = new AgTaskMetaData(new JSONObject(task.toJSON().toString()));

        assertEquals(5L, read.taskId());
        assertEquals("scan", read.taskType());
        assertEquals(1000L, read.createdTimeMillis());
        assertEquals(9L, read.appGatewayServerId());
        assertEquals("scan-5", read.uniqueIdentity());
        assertTrue(read.isHighPriority());
        assertTrue(read.isRetryTask());
        // The sub-job count is the length of the id array: the two ids "a" and "b" give 2.
        assertEquals(2L, read.getMultithreadedSubJobCount());
        assertEquals("[\"a\",\"b\"]", read.getSubJobsIdArray().toString());
        assertEquals(AgJobStyle.MULTITHREADED_SUBJOBS, read.getJobStyle());
        assertTrue(read.isSkipFetchPhase());
        assertEquals("v", read.getCustomData().getString("k"));
        assertEquals(AgTaskState.IN_WORKER_QUEUE, read.state());
    }

    @Test
    void tasksSortByCreationTime() {
        AgTaskMetaData late = new AgTaskMetaData(1L, "late", 300L);
        AgTaskMetaData early = new AgTaskMetaData(2L, "early", 100L);
        AgTaskMetaData middle = new AgTaskMetaData(3L, "middle", 200L);
        List<AgTaskMetaData> tasks = new ArrayList<>(Arrays.asList(late, early, middle));

        // Sorting uses the natural order, which is creation time: 100, 200, 300 gives early,
        // middle, late.
        Collections.sort(tasks);

        assertEquals(Arrays.asList(early, middle, late), tasks);
    }

    @Test
    void taskWithoutJobStyleReadsBackWithoutOne() {
        JSONObject json = new AgTaskMetaData(1L, "scan").setUniqueIdentity("scan-1").toJSON();
        // With no job style set, the task reads back with null.
        assertNull(new AgTaskMetaData(json).getJobStyle());
        // put changes json in place. An unknown style name such as "BATCH" is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new AgTaskMetaData(json.put("jobStyle", "BATCH")));
    }
}
