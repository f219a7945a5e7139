/*
 * A Function0 that builds one of seven dependencies from an Android Context, chosen by the index
 * fixed at construction. Nothing is cached in this class, so each invoke call runs the selected
 * branch again. Callers that need one shared instance must keep the returned object themselves.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import android.content.Context;
import android.os.Looper;

import com.moloco.sdk.internal.services.ContextInfoService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastComponent;
import com.unity3d.services.core.di.UnityAdsModule;

import java.io.File;

import kotlin.jvm.functions.Function0;

import w7.e0_2;

public final class CrashDependencyProvider implements Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 5 pick specific cases; any other value, including
     * a negative one, falls to the default branch.
     */
    public final int index;
    public final Context context;

    public CrashDependencyProvider(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The index selects which dependency this shared provider creates
        switch (index) {
            case 0:
                return new ContextInfoService(context).getInfo().value;
            case 1:
                return VastComponent.create(context);
            case 2:
                w7.n_2 builder = new w7.n_2(context);
                Looper mainLooper = Looper.getMainLooper();
                // The builder's s flag goes through m9.b_2.i before the looper is stored and again
                // before s is set to true. This order keeps the looper assignment ahead of the
                // flag being set.
                m9.b_2.i(!builder.s);
                // Calling getClass on a null looper would throw NullPointerException before the
                // null could reach the builder.
                mainLooper.getClass();
                builder.g = mainLooper;
                m9.b_2.i(!builder.s);
                builder.s = true;
                return new e0_2(builder);
            case 3:
                return UnityAdsModule.a(context);
            case 4:
                return UnityAdsModule.d(context);
            case 5:
                // Index 5 and the default branch each resolve a different data-store file name
                // through f6.j.O. Each passes the File to of.q_2.c before returning it.
                File file = f6.j.O(context, "firebaseSessions/sessionConfigsDataStore.data");
                of.q_2.c(file);
                return file;
            default:
                File file2 = f6.j.O(context, "firebaseSessions/sessionDataStore.data");
                of.q_2.c(file2);
                return file2;
        }
    }
}
