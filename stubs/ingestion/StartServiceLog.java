// Stand-in for the App Center SDK's start-service log.
package ingestion;

import java.util.List;

public class StartServiceLog {
    public List services;
    public boolean hasAppSecret;
}
