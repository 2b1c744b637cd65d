/*
 * Runs the gateway's configuration and task objects end to end from the command line. It builds an
 * AGServerDetails from the three arguments and a fresh random token, encodes it with
 * getConfigurationString, parses the result back and prints each field that was read. It then
 * builds a task for the parsed server id, serializes it with toJSON and rebuilds a second task
 * from that JSON.
 */
import com.calvodex.appgateway.shared.constants.task.AgJobStyle;
import com.calvodex.appgateway.shared.constants.task.AgTaskState;
import com.calvodex.appgateway.shared.dataobjects.AGServerDetails;
import com.calvodex.appgateway.shared.dataobjects.task.AgTaskMetaData;
import com.calvodex.appgateway.shared.utils.AppgatewaySecureRandom;

import org.json.JSONObject;

/**
 * Builds a gateway's configuration string and reads it back, then sends a task through JSON.
 */
public class GatewayExample {
    public static void main(String[] args) {
        // All three arguments are needed. With fewer, it prints usage and returns before any
        // parsing.
        if (args.length < 3) {
            System.out.println("usage: GatewayExample <gatewayId> <primaryHttpUrl> <primaryWssUrl>");
            return;
        }
        // Long.parseLong throws NumberFormatException when the first argument is not a whole
        // number. The token is 32 characters, and false gives the letters-and-digits form.
        AGServerDetails details = new AGServerDetails(Long.parseLong(args[0]))
                .setOneTimeToken(AppgatewaySecureRandom.generateRandomTokenString(32, false))
                .setRemotePrimaryHostHttpUrl(args[1])
                .setRemotePrimaryHostWssUrl(args[2]);
        // The JSONObject travels inside the string as additional options and comes back from
        // getAdditionalOptions.
        String configuration = details.getConfigurationString(new JSONObject().put("region", "local"));
        System.out.println("configuration string: " + configuration);

        AGServerDetails parsed = AGServerDetails.parseConfigurationString(configuration);
        System.out.println("server id:        " + parsed.serverId());
        System.out.println("one-time token:   " + parsed.oneTimeToken());
        // The host URL and the path are stored apart, so the full address is put together here.
        System.out.println("primary http url: " + parsed.remotePrimaryHostHttpUrl() + "/" + parsed.httpPath());
        System.out.println("primary wss url:  " + parsed.remotePrimaryHostWssUrl() + "/" + parsed.wssPath());
        System.out.println("extra options:    " + parsed.getAdditionalOptions());

        AgTaskMetaData task = new AgTaskMetaData(1L, "inventory-scan")
                .setAppGatewayServerId(parsed.serverId())
                .setUniqueIdentity("scan-1")
                .setState(AgTaskState.WORK_CREATED);
        task.setJobStyle(AgJobStyle.SINGLE_JOB);
        System.out.println("task json:        " + task.toJSON());
        // The constructor that takes a JSONObject reads back what toJSON wrote.
        AgTaskMetaData readBack = new AgTaskMetaData(task.toJSON());
        System.out.println("task read back:   " + readBack.taskType() + " on server " + readBack.appGatewayServerId()
                + ", " + readBack.getJobStyle() + ", " + readBack.state());
    }
}
