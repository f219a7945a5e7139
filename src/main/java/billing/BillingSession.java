/*
 * Final BaseRequest subtype for billing that adds no behavior of its own; its constructor passes
 * every argument, including the whitelist, deadline filters, fallback Bundle and the success,
 * error and pending result sets, unchanged to BaseRequest.
 */
package billing;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import request.BaseRequest;

public final class BillingSession extends BaseRequest {

    public BillingSession(String id, String name, LinkedHashSet whitelist, String description,
            LinkedHashMap deadlineFilters, Bundle fallback, HashSet successResults, HashSet errorResults,
            LinkedHashMap pendingResults, String tag, String messageString) {
        super(id, name, whitelist, description, deadlineFilters, fallback, successResults, errorResults,
                pendingResults, tag, messageString);
    }
}
