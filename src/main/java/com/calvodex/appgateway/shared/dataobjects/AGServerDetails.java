/*
 * Holds one gateway server's identity, host names, remote primary and secondary HTTP and WebSocket
 * URLs, paths, ports, state and extra options, mostly through setters that return this for
 * chaining. getConfigurationString packs a subset of these into JSON and returns Base64 of the
 * UTF-8 text, and parseConfigurationString decodes such a string into a new instance. Only the
 * fields written there survive the round trip. Auth token, host names, ports, name, description
 * and status come back at their defaults.
 */
package com.calvodex.appgateway.shared.dataobjects;

import com.calvodex.appgateway.shared.constants.AgServerState;
import com.calvodex.appgateway.shared.constants.AgSharedConstants;
import com.calvodex.appgateway.shared.interfaces.DataTransferObject;
import com.calvodex.appgateway.shared.utils.AppgatewaySecureRandom;
import com.calvodex.appgateway.shared.utils.Validators;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;

import org.json.JSONObject;

/**
 * <p>
 * Details about the gateway(registered)
 * </p>
 */
public class AGServerDetails implements DataTransferObject<AGServerDetails> {

    private String authToken;

    private String description;

    /**
     * Starts as an empty object, and getAdditionalOptions hands out this same object, so a
     * caller's changes land here. getConfigurationString serializes its argument, not this field.
     */
    private JSONObject extraOptions = new JSONObject();
    /**
     * Defaults to 0L, which the name-based constructors also set explicitly. isNullOrEmpty checks
     * this value against AgSharedConstants.LONG_ZERO.
     */
    private Long gateWayId = 0L;
    private String gateWayName = "";
    private String gatewayUniqueIdentifier;

    private String hostName;

    private String pamHostName;
    /**
     * The default paths are written out by getConfigurationString and replaced on parse. A null
     * path would drop its key from the JSON and make parsing fail.
     */
    private String httpPath = "applicationgateway";
    private String oneTimeToken;

    private String remotePrimaryHostHttpUrl;

    private String remotePrimaryHostWssUrl; 
    /**
     * Empty by default, so getConfigurationString omits the secondary keys. After parsing a string
     * that lacks them, they stay empty rather than null.
     */
    private String remoteSecondaryHostHttpUrls = "";
    private String remoteSecondaryHostWssUrls = "";
    /**
     * New instances, parsed ones included, start DISABLED until setStatus is called.
     */
    private AgServerState status = AgServerState.DISABLED;
    private String wssPath = "applicationgatewaysocket";
    private String clusterName;
    private String productID;

    /**
     * Ports are boxed and unset by default, so getWssport and getHttpPort return null until their
     * setters run.
     */
    private Long wssport;

    private Long httpPort;
    private String exceptionMessage = "";

    public AGServerDetails() {

    }

    public AGServerDetails(String gateWayName, String description, String hostName) {
        this.gateWayName = gateWayName;
        this.gateWayId = 0L;
        this.description = description;
        this.hostName = hostName;
    }

    public AGServerDetails(String gateWayName, String description, String hostName, String pamHostName) {
        this.gateWayName = gateWayName;
        this.gateWayId = 0L;
        this.description = description;
        this.hostName = hostName;
        this.pamHostName = pamHostName;
    }

    public AGServerDetails(String gateWayName, String description, String hostName, String pamHostName, Long gatewayId) {
        this.gateWayName = gateWayName;
        this.gateWayId = gatewayId;
        this.description = description;
        this.hostName = hostName;
        this.pamHostName = pamHostName;
    }

    public AGServerDetails(String gateWayName, Long gateWayId, String description) {
        this.gateWayName = gateWayName;
        this.gateWayId = gateWayId;
        this.description = description;
    }

    public AGServerDetails(Long gateWayId) {
        this.gateWayId = gateWayId;
    }

    public AGServerDetails setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public AGServerDetails setDescription(String description) {
        this.description = description;
        return this;
    }

    public AGServerDetails setHostName(String hostName) {
        this.hostName = hostName;
        return this;
    }

    /**
     * setServerId and setServerName write gateWayId and gateWayName, so serverId() and gateWayId()
     * read one and the same value.
     */
    public AGServerDetails setServerId(Long serverId) {
        this.gateWayId = serverId;
        return this;
    }

    public AGServerDetails setServerName(String serverName) {
        this.gateWayName = serverName;
        return this;
    }

    public AGServerDetails setStatus(AgServerState status) {
        this.status = status;
        return this;
    }

    public AGServerDetails setWssPort(Long wssPort) {
        this.wssport = wssPort;
        return this;
    }

    public AGServerDetails setHttpPort(Long httpPort) {
        this.httpPort = httpPort;
        return this;
    }

    public AGServerDetails setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
        return this;
    }

    public JSONObject getAdditionalOptions() {
        return this.extraOptions;
    }

    @Override
    public int compareTo(AGServerDetails o) {
        return 0;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public Boolean isNullOrEmpty() {
        // True when the id is null or equals AgSharedConstants.LONG_ZERO. The null check comes
        // first, and equals compares Long values rather than references.
        return null == this.gateWayId || AgSharedConstants.LONG_ZERO.equals(this.gateWayId);
    }

    public Long gateWayId() {
        return this.gateWayId;
    }

    public String authToken() {
        return this.authToken;
    }

    public String description() {
        return this.description;
    }

    public String oneTimeToken() {
        return this.oneTimeToken;
    }

    public Long serverId() {
        return this.gateWayId;
    }

    public String hostName() {
        return this.hostName;
    }

    public String getPamHostName() {
        return pamHostName;
    }

    public String httpPath() {
        return this.httpPath;
    }

    public String remotePrimaryHostHttpUrl() {
        return this.remotePrimaryHostHttpUrl;
    }

    public String remotePrimaryHostWssUrl(){
        return this.remotePrimaryHostWssUrl;
    }

    public String remoteSecondaryHostHttpUrls() {
        return this.remoteSecondaryHostHttpUrls;
    }

    public String remoteSecondaryHostWssUrls(){
        return this.remoteSecondaryHostWssUrls;
    }

    public String serverName() {
        return this.gateWayName;
    }

    public AgServerState status() {
        return this.status;
    }

    public String wssPath() {
        return this.wssPath;
    }

    public Long getWssport() {
        return wssport;
    }

    public Long getHttpPort() {
        return httpPort;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

   public String getGatewayUniqueIdentifier() {
	   return gatewayUniqueIdentifier;
   }

   public void setGatewayUniqueIdentifier(String gatewayUniqueIdentifier) {
	   this.gatewayUniqueIdentifier = gatewayUniqueIdentifier;
   }

    /**
     * The extraOptions parameter shadows the field, so the argument is what gets encoded, with
     * null replaced by an empty object. org.json's put with a null value removes the key, so both
     * primary URLs and the one-time token must be set or the result cannot be parsed back.
     */
    public String getConfigurationString(JSONObject extraOptions) {

        JSONObject json = new JSONObject();

        json.put("primaryRemoteHttpUrl", this.remotePrimaryHostHttpUrl);
        json.put("primaryRemoteWssUrl", this.remotePrimaryHostWssUrl);
        if(Validators.isNonEmptyString.test(remoteSecondaryHostHttpUrls)) {
            json.put("secondaryRemoteHttpUrls", this.remoteSecondaryHostHttpUrls);
        }
        if(Validators.isNonEmptyString.test(remoteSecondaryHostWssUrls)) {
            json.put("secondaryRemoteWssUrls", this.remoteSecondaryHostWssUrls);
        }
        json.put("httpsPath", this.httpPath);
        json.put("wssPath", this.wssPath);
        // serverId() returns gateWayId. A null id drops this key, and parsing then fails at
        // getLong.
        json.put("agServerId", serverId());
        json.put("extraOptions", Optional.ofNullable(extraOptions).orElse(new JSONObject()));
        // parseConfigurationString never reads randomKey back.
        json.put("randomKey", AppgatewaySecureRandom.generateRandomTokenString(128));
        json.put("oneTimeToken", oneTimeToken());
        // Optional keys are written only when non-empty, mirroring the has checks in
        // parseConfigurationString.
        if(Validators.isNonEmptyString.test(gatewayUniqueIdentifier)) {
    	    json.put("gatewayUniqueIdentifier", gatewayUniqueIdentifier);
   }
        if(Validators.isNonEmptyString.test(getClusterName())) {
            json.put("clusterName", getClusterName());
        }
        if(Validators.isNonEmptyString.test(getProductID())) {
            json.put("productId", getProductID());
        }
        // Uses standard, not URL-safe, Base64 of the UTF-8 JSON, matching the decoder in
        // parseConfigurationString.
        byte[] textByte = json.toString().getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(textByte);

    }

    /**
     * The required keys agServerId, oneTimeToken, httpsPath, wssPath, both primary URLs and
     * extraOptions are read with getLong, getString or getJSONObject, which throw JSONException
     * when a key is absent. The secondary URLs, unique identifier, cluster name and product id are
     * read only if present. Input that is not valid Base64 makes decode throw
     * IllegalArgumentException.
     */
    public static AGServerDetails parseConfigurationString(String base64String) {
        final byte[] decodedBytes = Base64.getDecoder().decode(base64String);
        JSONObject json = new JSONObject(new String(decodedBytes, StandardCharsets.UTF_8));
        // Goes through the id-only constructor, so the name stays empty, description and host
        // names stay null, and status stays DISABLED.
        AGServerDetails details = new AGServerDetails(json.getLong("agServerId"));
        details.setOneTimeToken(json.getString("oneTimeToken"));
        details.setHttpPath(json.getString("httpsPath"));
        details.setWssPath(json.getString("wssPath"));
        details.setRemotePrimaryHostHttpUrl(json.getString("primaryRemoteHttpUrl"));
        details.setRemotePrimaryHostWssUrl(json.getString("primaryRemoteWssUrl"));
        if(json.has("secondaryRemoteHttpUrls")) {
            details.setRemoteSecondaryHostHttpUrls(json.getString("secondaryRemoteHttpUrls"));
        }
        if(json.has("secondaryRemoteWssUrls")){
            details.setRemoteSecondaryHostWssUrls(json.getString("secondaryRemoteWssUrls"));
        }
        if(json.has("gatewayUniqueIdentifier")) {
    	    details.setGatewayUniqueIdentifier(json.getString("gatewayUniqueIdentifier"));
   }
        if(json.has("clusterName")) {
            details.setClusterName(json.getString("clusterName"));
        }
        if(json.has("productId")) {
            details.setProductID(json.getString("productId"));
        }
        // Replaces the default empty options with the parsed object through the private setter,
        // which nothing else here calls.
        details.setExtraOptions(json.getJSONObject("extraOptions"));
        return details;
    }

    public AGServerDetails setHttpPath(String httpPath) {
        this.httpPath = httpPath;
        return this;
    }

    public AGServerDetails setWssPath(String wssPath){
        this.wssPath = wssPath;
        return this;
    }


    public AGServerDetails setOneTimeToken(String token) {
        this.oneTimeToken = token;
        return this;
    }

    private void setExtraOptions(JSONObject addOns) {
        this.extraOptions = addOns;
    }

    public AGServerDetails setRemotePrimaryHostHttpUrl(String remotePrimaryHostUrl) {
        this.remotePrimaryHostHttpUrl = remotePrimaryHostUrl;
        return this;
    }

    public AGServerDetails setRemotePrimaryHostWssUrl(String remotePrimaryHostUrl) {
        this.remotePrimaryHostWssUrl = remotePrimaryHostUrl;
        return this;
    }

    public AGServerDetails setRemoteSecondaryHostHttpUrls(String remoteSecondaryHostUrls) {
        this.remoteSecondaryHostHttpUrls = remoteSecondaryHostUrls;
        return this;
    }

    public AGServerDetails setRemoteSecondaryHostWssUrls(String remoteSecondaryHostUrls) {
        this.remoteSecondaryHostWssUrls = remoteSecondaryHostUrls;
        return this;
    }

    public AGServerDetails setPamHostName(String pamHostName) {
        this.pamHostName = pamHostName;
        return this;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
