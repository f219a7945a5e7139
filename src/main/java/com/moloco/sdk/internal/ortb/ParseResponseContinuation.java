/*
 * Parses an OpenRTB response string as a suspendable step of OrtbResponseParser. invokeSuspend
 * decodes responseJson through the parser's json with OrtbResponse's serializer, runs
 * OrtbResponseProcessor.process on the decoded response, and returns a ResultSuccess or a
 * ResultFailure instead of throwing. create and invoke make a fresh copy for each run and return
 * what invokeSuspend yields.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ResultFailure;
import com.moloco.sdk.internal.ResultSuccess;
import com.moloco.sdk.internal.ortb.model.OrtbResponse;
import com.moloco.sdk.internal.publisher.ResultUtils;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import vm.j;

public final class ParseResponseContinuation extends j implements dn.g_2 {

    public final OrtbResponseParser parser;

    public final String responseJson;

    public ParseResponseContinuation(OrtbResponseParser parser, String responseJson, tm.d_2 continuation) {
        super(2, continuation);
        this.parser = parser;
        this.responseJson = responseJson;
    }

    @Override
    public final tm.d_2 create(Object obj, tm.d_2 continuation) {
        return new ParseResponseContinuation(this.parser, this.responseJson, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParseResponseContinuation) create(obj, (tm.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultFailure failure;
        ResultUtils.throwOnFailure(obj);
        try {
            OrtbResponse response = OrtbResponseProcessor.process((OrtbResponse) this.parser.json.a(OrtbResponse.Companion.serializer(), this.responseJson));
            return new ResultSuccess(response);
        } catch (eo.d_2 e) {
            failure = new ResultFailure(new SerializationParseError(e.a));
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            failure = new ResultFailure(new UnknownParseError(e));
        }
        return failure;
    }
}
