/*
 * Contract for building a ParsedEntry from a JSON object within a parse context.
 */
package app.mraid;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.ParseContext;

public interface JsonParser {
    public ParsedEntry parse(ParseContext context, JSONObject json) throws JSONException;
}
