/*
 * Round-trips AGServerDetails through its configuration string, checking every key, the defaults
 * for keys left out, and the input that parsing refuses.
 */
package com.calvodex.appgateway.shared.dataobjects;

import static org.junit.jupiter.api.Assertions.*;

import com.calvodex.appgateway.shared.constants.AgServerState;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class AGServerDetailsTest {

    /**
     * This is the smallest gateway that parses: an id, a one-time token and both primary URLs.
     */
    private static AGServerDetails gateway() {
        return new AGServerDetails(7L).setOneTimeToken("otp-1")
                .setRemotePrimaryHostHttpUrl("https://primary").setRemotePrimaryHostWssUrl("wss://primary");
    }

    @Test
    void configurationStringRoundTripsEveryKey() {
        AGServerDetails details = gateway().setHttpPath("http-path").setWssPath("wss-path")
                .setRemoteSecondaryHostHttpUrls("https://second").setRemoteSecondaryHostWssUrls("wss://second");
        details.setGatewayUniqueIdentifier("unique-1");
        details.setClusterName("cluster-a");
        details.setProductID("product-9");

        // The JSONObject passed to getConfigurationString comes back as the additional options.
        AGServerDetails parsed = AGServerDetails.parseConfigurationString(
                details.getConfigurationString(new JSONObject().put("mode", "fast")));

        assertEquals(7L, parsed.serverId());
        assertEquals("otp-1", parsed.oneTimeToken());
        assertEquals("http-path", parsed.httpPath());
        assertEquals("wss-path", parsed.wssPath());
        assertEquals("https://primary", parsed.remotePrimaryHostHttpUrl());
        assertEquals("wss://primary", parsed.remotePrimaryHostWssUrl());
        assertEquals("https://second", parsed.remoteSecondaryHostHttpUrls());
        assertEquals("wss://second", parsed.remoteSecondaryHostWssUrls());
        assertEquals("unique-1", parsed.getGatewayUniqueIdentifier());
        assertEquals("cluster-a", parsed.getClusterName());
        assertEquals("product-9", parsed.getProductID());
        assertEquals("fast", parsed.getAdditionalOptions().getString("mode"));
        // Parsing never carries the state, so a parsed gateway is DISABLED.
        assertEquals(AgServerState.DISABLED, parsed.status());
        assertFalse(parsed.isNullOrEmpty());
    }

    @Test
    void optionalKeysStayUnsetWhenLeftOut() {
        // With null options and no optional keys, the secondary URLs read back as empty strings,
        // the identifiers read back as null, and httpPath falls back to "applicationgateway".
        AGServerDetails parsed = AGServerDetails.parseConfigurationString(gateway().getConfigurationString(null));

        assertEquals("", parsed.remoteSecondaryHostHttpUrls());
        assertEquals("", parsed.remoteSecondaryHostWssUrls());
        assertNull(parsed.getGatewayUniqueIdentifier());
        assertNull(parsed.getClusterName());
        assertNull(parsed.getProductID());
        assertEquals("applicationgateway", parsed.httpPath());
        assertTrue(parsed.getAdditionalOptions().isEmpty());
        // An id of 0 counts as empty.
        assertTrue(new AGServerDetails(0L).isNullOrEmpty());
    }

    @Test
    void badConfigurationIsRefused() {
        // The one-time token is required: leaving it out makes parsing throw JSONException.
        String withoutToken = new AGServerDetails(7L).setRemotePrimaryHostHttpUrl("https://primary")
                .setRemotePrimaryHostWssUrl("wss://primary").getConfigurationString(null);
        assertThrows(JSONException.class, () -> AGServerDetails.parseConfigurationString(withoutToken));

        // Text that does not decode fails with IllegalArgumentException before any JSON is read.
        assertThrows(IllegalArgumentException.class, () -> AGServerDetails.parseConfigurationString("not base64!"));
    }
}
