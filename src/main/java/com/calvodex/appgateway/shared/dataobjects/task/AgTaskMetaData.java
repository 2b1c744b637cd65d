/*
 * Holds the metadata of one gateway task and converts it to and from a JSONObject. Objects come
 * from the id-and-name constructors (optionally with a creation time and sub-job ids) or from JSON
 * in toJSON's layout, then are adjusted through setters, several of which return this for
 * chaining. toJSON and the JSON constructor share key names, but subTaskId, scheduleId,
 * hasSubTasks and subJobId are never written, and resourceName and accountName are written but not
 * read back. Instances sort by creation time through compareTo.
 */
package com.calvodex.appgateway.shared.dataobjects.task;

import com.calvodex.appgateway.shared.constants.task.AgJobStyle;
import com.calvodex.appgateway.shared.constants.task.AgTaskState;
import com.calvodex.appgateway.shared.interfaces.DataTransferObject;
import com.calvodex.appgateway.shared.utils.Validators;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgTaskMetaData implements DataTransferObject<AgTaskMetaData> {
    
    /**
     * Creation time in epoch milliseconds and the only value compareTo looks at; it stays 0 only
     * when built through the private constructor.
     */
    private final AtomicLong createdTimeMillis = new AtomicLong(0L);
    private Long appGatewayServerId = 0L;
    /**
     * May be null: state() reports null as AgTaskState.NA, so toJSON writes NA's code in that
     * case.
     */
    private AgTaskState state;
    private Long taskId = 0L;
    private Long subTaskId = 0L;
    private String taskName = "";
    private String uniqueIdentity;
    private String resourceName;
    private String accountName;
    private String scheduleId;
    private boolean isRetry = false;
    private boolean isHighPriority = false;
    private Long multithreadedSubJobCount = 0L;
    private Boolean hasSubTasks = false;
    private String subJobId = null;
    /**
     * Starts empty, but the JSON constructor sets it to null when subJobsIds is missing, because
     * optJSONArray returns null then; toJSON then drops the key, since org.json put with a null
     * value removes it.
     */
    private JSONArray subJobsIdArray = new JSONArray();
    /**
     * Raw Enum, so setJobStyle accepts any enum, while the JSON constructor rebuilds only
     * AgJobStyle constants by name.
     */
    private Enum jobStyle;
    private boolean skipFetchPhase;
    /**
     * Starts empty; after reading JSON without customData it is null, as optJSONObject returns
     * null for a missing key.
     */
    private JSONObject customData = new JSONObject();

    private AgTaskMetaData() {
    }

    public AgTaskMetaData(Long taskId, String taskName) {
        // Stamps the current wall-clock time, so later-created objects sort after earlier ones.
        this(taskId, taskName, System.currentTimeMillis());
    }

    public AgTaskMetaData(Long taskId, String taskName, Long createdTime) {
        this.taskId = taskId;
        this.createdTimeMillis.set(createdTime);
        this.taskName = taskName;
    }

    public AgTaskMetaData(Long taskId, String taskName, Long createdTime, JSONArray subJobsIdArray) {
        this.taskId = taskId;
        this.createdTimeMillis.set(createdTime);
        this.taskName = taskName;
        // A null array keeps the empty default and a count of 0; otherwise the count is the array
        // length, e.g. three ids give 3. The caller's array reference is stored, so later edits to
        // it show here while the count stays fixed.
        if (subJobsIdArray != null) {
            this.subJobsIdArray = subJobsIdArray;
            this.multithreadedSubJobCount = (long) subJobsIdArray.length();
        }
    }

    /**
     * taskId, createdTime, taskTypeName, agServerId, agTaskUnqIdentity and isHighPriority are read
     * with get calls that throw JSONException when the key is missing; the other keys use opt
     * calls that fall back to false, 0 or null.
     */
    public AgTaskMetaData(JSONObject metaJson) {
        this.taskId = metaJson.getLong("taskId");
        this.createdTimeMillis.set(metaJson.getLong("createdTime"));
        this.taskName = metaJson.getString("taskTypeName");
        this.appGatewayServerId = metaJson.getLong("agServerId");
        this.uniqueIdentity = metaJson.getString("agTaskUnqIdentity");
        this.isHighPriority = metaJson.getBoolean("isHighPriority");
        this.isRetry = metaJson.optBoolean("isRetry");
        this.multithreadedSubJobCount = metaJson.optLong("subJobsCount");
        this.subJobsIdArray = metaJson.optJSONArray("subJobsIds");
        // jobStyle must name an AgJobStyle constant. A missing key, as toJSON leaves it when no job
        // style is set, keeps jobStyle null.
        this.jobStyle = metaJson.has("jobStyle") ? AgJobStyle.valueOf(metaJson.optString("jobStyle")) : null;
        this.skipFetchPhase = metaJson.optBoolean("skipFetchPhase");
        this.customData = metaJson.optJSONObject("customData");
        // A missing state is read as WORK_CREATED's code and resolved through AgTaskState.getInstance.
        this.setState(AgTaskState.getInstance(metaJson.optLong("agTaskState", AgTaskState.WORK_CREATED.get())));
    }

    public AgTaskMetaData setAppGatewayServerId(Long serverId) {
        this.appGatewayServerId = serverId;
        return this;
    }

    public AgTaskMetaData setCreatedTimeMillis(Long createdTimeMillis) {
        this.createdTimeMillis.set(createdTimeMillis);
        return this;
    }

    public AgTaskMetaData setState(AgTaskState state) {
        this.state = state;
        return this;
    }

    public void setHighPriority(Boolean isHighPriority) {
        this.isHighPriority = isHighPriority;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setSubTaskId(Long subTaskId) {
        this.subTaskId = subTaskId;
    }

    public AgTaskMetaData setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public AgTaskMetaData setUniqueIdentity(String uniqueIdentity) {
        this.uniqueIdentity = uniqueIdentity;
        return this;
    }

    public void setIsRetryTask(boolean isRetry) {
        this.isRetry = isRetry;
    }

    public boolean isRetryTask() {
        return this.isRetry;
    }

    public AgTaskMetaData setResourceName(String resourceName) {
        this.resourceName = resourceName;
        return this;
    }

    public AgTaskMetaData setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public AgTaskMetaData setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        return this;
    }

    /**
     * Compares creation times only: 1000 against 2000 gives a negative result, and equal times
     * give 0 whatever the task ids are.
     */
    @Override
    public int compareTo(AgTaskMetaData that) {
        return Long.compare(this.createdTimeMillis.get(), that.createdTimeMillis.get());
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("createdTime", createdTimeMillis.get());
        jsonObject.put("taskId", taskId);
        jsonObject.put("taskTypeName", taskName);
        jsonObject.put("agServerId", appGatewayServerId);
        jsonObject.put("agTaskUnqIdentity", uniqueIdentity);
        jsonObject.put("resourceName", resourceName);
        jsonObject.put("accountName", accountName);
        jsonObject.put("isHighPriority", isHighPriority());
        jsonObject.put("isRetry", isRetryTask());
        jsonObject.put("subJobsCount", getMultithreadedSubJobCount());
        jsonObject.put("subJobsIds", getSubJobsIdArray());
        jsonObject.put("jobStyle", getJobStyle());
        jsonObject.put("skipFetchPhase", isSkipFetchPhase());
        jsonObject.put("customData", getCustomData());
        jsonObject.put("agTaskState", state().get());
        return jsonObject;
    }

    @Override
    public Boolean isNullOrEmpty() {
        return Validators.isEmptyString.test(taskName);
    }

    public Long appGatewayServerId() {
        return appGatewayServerId;
    }

    public Long createdTimeMillis() {
        return createdTimeMillis.get();
    }

    public boolean isHighPriority() {
        return isHighPriority;
    }

    public AgTaskState state() {
        return Optional.ofNullable(state).orElse(AgTaskState.NA);
    }

    public Long taskId() {
        return taskId;
    }

    public Long subTaskId() {
        return subTaskId;
    }

    /**
     * Returns the task name, which toJSON stores under the taskTypeName key.
     */
    public String taskType() {
        return taskName;
    }

    public String uniqueIdentity() {
        return uniqueIdentity;
    }

    public String resourceName() {
        return resourceName;
    }

    public String accountName() {
        return accountName;
    }

    public String getScheduleId() {
        return scheduleId;
    }


    public Long getMultithreadedSubJobCount() {
        return multithreadedSubJobCount;
    }

    public void setMultithreadedSubJobCount(Long multithreadedSubJobCount) {
        this.multithreadedSubJobCount = multithreadedSubJobCount;
    }

    public Boolean getHasSubTasks() {
        return hasSubTasks;
    }

    public void setHasSubTasks(Boolean hasSubTasks) {
        this.hasSubTasks = hasSubTasks;
    }

    public String getSubJobId() {
        return subJobId;
    }

    public void setSubJobId(String subJobId) {
        this.subJobId = subJobId;
    }

    public JSONArray getSubJobsIdArray() {
        return subJobsIdArray;
    }

    public void setSubJobsIdArray(JSONArray subJobsIdArray) {
        this.subJobsIdArray = subJobsIdArray;
    }

    public Enum getJobStyle() {
        return jobStyle;
    }

    public void setJobStyle(Enum jobStyle) {
        this.jobStyle = jobStyle;
    }

    public boolean isSkipFetchPhase() {
        return skipFetchPhase;
    }

    public void setSkipFetchPhase(boolean skipFetchPhase) {
        this.skipFetchPhase = skipFetchPhase;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }
}
