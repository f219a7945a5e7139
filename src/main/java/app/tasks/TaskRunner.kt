/*
 * Runs one of many short deferred actions, chosen by an integer code: each value of kind casts
 * target to the type that branch expects and acts on it once. The actions include showing the soft
 * keyboard, refreshing view state, replaying a motion event, stepping an auto-scroll loop, firing
 * scheduler callbacks and running Room's invalidation check. The cast happens inside run(), so a
 * target of the wrong type for its kind fails only when the runnable executes, with a
 * ClassCastException. Any kind outside 0 to 28 falls to the else branch, which deletes one
 * persisted batch of logs.
 */
package app.tasks

import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.f2_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.room.s_2
import androidx.room.u_2
import app.support.fd_2
import b8.k_2
import com.adjust.sdk.scheduler.TimerCycle
import com.adjust.sdk.scheduler.TimerOnce
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.g0
import com.google.android.gms.common.api.internal.u0_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import d5.f_2
import fp.o0_2
import fp.p0_2
import fp.y0_2
import hb.t_2
import java.io.File
import java.util.Date
import java.util.concurrent.locks.Lock
import kf.l_2
import pm.a0_2
import qm.i_2
import x8.l0_2

/**
 * Runs one deferred action on [target]; [kind] selects which.
 */
class TaskRunner(val target:Any,
                 val kind:Int): Runnable {

    /**
     * Fixes kind to 25, whose branch calls countDown() on target.d.a.
     */
    constructor(target: kj.e_2, extra: ah.e_2, marker: fd_2) : this(target, 25)

    /**
     * Reads the first column of each row flagged invalidated = 1 in Room's modification log
     * through target as u_2, so only kind 7 can call it. When the result is non-empty, target.h
     * must be non-null or checkNotNull throws IllegalStateException, which case 7 catches and
     * turns into an empty set.
     */
    fun queryInvalidatedTableIds(): i_2<Int> {
        val set = i_2<Int>()
        val cursor = (target as u_2).a.query(t_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
        // use closes the cursor even if getInt throws mid-loop.
        cursor.use {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0))
            }
        }
        val immutableSet = a0_2.g(set)
        if (immutableSet.a.isNotEmpty()) {
            checkNotNull((target as u_2).h)
            val h = requireNotNull((target as u_2).h)
            h.j()
        }
        return immutableSet
    }
    override fun run() {
        when(kind){
            0->{
                val handler=target as AppStartTrace
                if(handler.i==null) {
                    handler.j = Timer()
                }
            }
            1->{
                val handler=target as aj.a_2
                if (handler.b == 0) {
                    handler.c = true
                }
                handler.a()
            }
            2->{

                (target as f2_2).l=null
                (target).drawableStateChanged()
            }
            3->{
                val handler=target as SearchAutoComplete
                if (handler.f) {
                    val imm = handler.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(handler, 0)
                    handler.f = false
                }
            }
            4->{
                val handler=target as Toolbar
                 handler.a?.let {
                     it.e?.let {
                         it.l()
                     }
                 }
            }
            5->{
                val handler= target as AndroidComposeView
                // Drops any other pending post of this same runnable so only this run replays the
                // event.
                handler.removeCallbacks(this)
                handler.e0?.let {
                    // Only pointer 0's tool type decides whether the event counts as mouse input.
                    val isMouse = (it.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE)
                    val action = it.actionMasked
                    // Replays unless the gesture has ended: for a mouse, ACTION_UP or
                    // ACTION_HOVER_EXIT stops it; for other tools only ACTION_UP does. A touch
                    // ACTION_DOWN is replayed; a mouse hover exit is not.
                    if (if (isMouse) action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP else action != MotionEvent.ACTION_UP) {
                        // Hover moves and hover enters become ACTION_HOVER_MOVE; any other action,
                        // such as ACTION_DOWN, becomes ACTION_MOVE.
                        val nextAction = if (action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_HOVER_ENTER) MotionEvent.ACTION_MOVE else MotionEvent.ACTION_HOVER_MOVE
                        handler.A(it, nextAction, handler.f0, false)
                    }
                }

            }
            6-> {
                val handler = target as androidx.lifecycle.b0_2
                val newData = handler.a.let {
                    // Takes the pending f and resets it to k in one step under lock a, so a
                    // concurrent writer holding the same lock cannot slip a value in between.
                    synchronized(it) {
                        val tmp = handler.f
                        handler.f = androidx.lifecycle.b0_2.k
                        tmp
                    }
                }
                // j receives the taken value after the lock is released.
                handler.j(newData)

            }
            7->{
                val handler=target as u_2
                // The close lock is held for the whole check so the database cannot close
                // mid-query; the finally below releases it on every path, including the early
                // returns.
                val closeLock: Lock = handler.a.closeLock
                closeLock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // Each of the three checks returns without notifying anyone; compareAndSet
                    // also clears f, so a second run finds it false until f is set again.
                    if (!handler.c()) {
                        return
                    }
                    if (!handler.f.compareAndSet(true, false)) {
                        return
                    }
                    if (handler.a.inTransaction()) {
                        return
                    }
                    // The query runs between db.n() and db.m(); db.q() sits in finally, so it runs
                    // even when the query throws, and m() is skipped then.
                    val db = (handler.a.openHelper as k4.g_2).a()
                    db.n()
                    try {
                        val ids = queryInvalidatedTableIds()
                        db.m()
                        ids
                    } finally {
                        db.q()
                    }
                } catch (ex: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                    emptySet()
                } catch (ex: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                    emptySet()
                } finally {
                    closeLock.unlock()
                }
                // Invalidate outside the critical section.
                if (invalidatedTableIds.isNotEmpty()) {
                    // Every entry's value receives the same id set while k's monitor is held.
                    synchronized(handler.k) {
                        for (entry in handler.k) {
                            (entry.value as s_2).a(invalidatedTableIds)
                        }
                    }
                }

            }
            8 ->{
                val handler=target as com.urbanairship.p_2
                handler.b(true)
            }
            9->{
                val handler=target as MediaView
                handler.removeAllViews()
                handler.mAdComponentViewApi = null
                handler.mMediaViewApi = DynamicLoaderFactory.makeLoader(handler.mConstructorParams.context).createMediaViewApi()
                handler.attachAdComponentViewApi(handler.mMediaViewApi)
                handler.mMediaViewApi.initialize(handler.mConstructorParams, handler)
            }
            10->{
                val handler= target as g0
                handler.e()
            }
            11->{
                val handler= target as if_.c_2
                val client = (handler.b_4 as g0).b
                client.disconnect("${client::class.java.name} disconnecting because it was signed out.")
            }
            12->{
                val handler= target as u0_2
                handler.g.d(ConnectionResult(4, null, null))
            }
            13->{
                val handler= target as db.a_2
                synchronized(handler.a){
                    if(handler.b()){
                        Log.e("WakeLock","${handler.j} ** IS FORCE-RELEASED ON TIMEOUT **")
                        handler.d()
                        // b() is checked again after d(), so e() runs only when d() alone left b()
                        // true.
                        if (handler.b()) {
                            handler.c = 1
                            handler.e()
                        }
                    }
                }
            }
            14->{
                val handler= target as dh.a_2
                handler.h((handler.c as zd.c_2).k("sdkx_polling",(handler.f as gh.b_2).f()))
            }
            15->{
                val view = target as View
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT is passed here, while case 3 passes 0 flags.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            16->{
                val handler = target as ek.c_2
                if (!handler.a.b()) {
                    handler.b.onCompleted()
                }
            }
            17->{
                ((target as f_2).b as ek.a_2).a()
            }
            18->{
                val handler=target as f3.g_2
                // Nothing happens unless o is true; each stopping path below clears o, and only
                // the last line reposts this runnable.
                if (handler.o) {
                    val scroller = handler.a
                    // After m is set, the first pass restarts timing: e and f become now, g
                    // becomes -1 and h becomes 0.5.
                    if (handler.m) {
                        handler.m = false
                        scroller.e = AnimationUtils.currentAnimationTimeMillis()
                        scroller.g = -1L
                        scroller.f = scroller.e
                        scroller.h = .5f
                    }


                    // With g = 1000 and i = 500, the scroll stops on any pass after time 1500; g
                    // of -1 never stops it here.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        handler.o = false
                        return
                    }

                    if (!handler.e()) {
                        handler.o = false
                        return
                    }

                    // n sends one synthetic ACTION_CANCEL to c before scrolling, then is cleared
                    // so it is sent only once.
                    if (handler.n) {
                        handler.n = false
                        val now = SystemClock.uptimeMillis()
                        val cancelEvent = MotionEvent.obtain(now, now,
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        handler.c.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                    // f is set by the restart block above, so zero means that block never ran.
                    if (scroller.f == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val time = AnimationUtils.currentAnimationTimeMillis()
                    val nowInterpolated = scroller.a(time)
                    // distance = 4t − 4t² for the interpolated value t: 0 at t = 0 and t = 1,
                    // peaking at 1 when t = 0.5; t = 0.25 gives 0.75.
                    val distance = nowInterpolated * 4 + -4 * nowInterpolated * nowInterpolated
                    val timePassed = time - scroller.f
                    scroller.f = time
                    // Step = elapsed ms × distance × d, truncated to Int; 16 ms, distance 0.75 and
                    // d = 2 scroll the list by 24.
                    val deltaMove = (timePassed * distance * scroller.d).toInt()

                    handler.q.scrollListBy(deltaMove)
                    // Reposting on the next animation frame keeps the loop going while o stays
                    // true.
                    handler.c.postOnAnimation(this)
                }}
            19-> {
                val handler=target as y0_2
                // p is moved into m and cleared before the open is scheduled through d under the
                // label fireOpenConnection.
                handler.m=handler.p
                handler.p=null
                val opener = p0_2(handler, 1)
                handler.d(o0_2(handler, opener, 2),"fireOpenConnection")
            }
            20->{
                (target as tl.c_2).p(true)
            }
            21 ->{
                val handler= target as i3.e_2
                handler.n(0)
            }
            22->{
                val handler=target as TimerCycle
                // Logs the name, then runs the stored action; case 23 does the same and then also
                // calls d.
                TimerCycle.b(handler).verbose("%s fired", TimerCycle.c(handler))
                TimerCycle.a(handler).run()
            }
            23->{
               val handler=target as TimerOnce
                TimerOnce.b(handler).verbose("%s fired", TimerOnce.c(handler))
                TimerOnce.a(handler).run()
                TimerOnce.d(handler)
            }
            24->{
                val handler=target as l_2
                // a() and the b_4 assignment happen under one hold of the handler's monitor; the
                // inner synchronized re-enters the same lock, so the check and the flag form one
                // step.
                val shouldFetch = synchronized(handler) {
                    val result = handler.a()
                    if (result) {
                        synchronized(handler) {
                            handler.b_4 = true
                        }
                    }
                    result
                }
                if (shouldFetch) {
                    val metadata = handler.q.c()
                    val today = Date(System.currentTimeMillis())
                    // While the current time is before metadata.b, h() is called instead of
                    // fetching.
                    if (today.before(metadata.b)) {
                        handler.h()
                    } else {
                        val installations = handler.k as pe.c_2
                        val localConfigPromise = installations.d()
                        val remoteConfigPromise = installations.c()
                        // whenAllComplete waits for both promises whether they succeed or fail,
                        // and the second waits on the fetch task; both continuations run on
                        // handler.h.
                        val fetchTask = Tasks.whenAllComplete(localConfigPromise, remoteConfigPromise)
                            .continueWithTask(handler.h, androidx.work.a_2(handler, localConfigPromise, remoteConfigPromise, 13))
                        Tasks.whenAllComplete(fetchTask)
                            .continueWith(handler.h, androidx.work.f_2(21, handler, fetchTask))
                    }
                }

            }
            25->{
                (target as kj.e_2).d.a.countDown()
            }
            26->{
                val handler= target as l0_2
                // For each entry in r, l(true) runs; a set h receives e through M, then h and g
                // are cleared so the result is delivered once.
                for (transactionStateCompat in handler.r) {
                    transactionStateCompat.l(true)
                    val result = transactionStateCompat.h
                    if (result != null) {
                        result.M(transactionStateCompat.e)
                        transactionStateCompat.h = null
                        transactionStateCompat.g = null
                    }
                }
                // Releases the callback in k.c if there is one, then clears c and d.
                with(handler.k) {
                    val callback=c as k_2?
                    if (callback != null) {
                        callback.release()
                        c = null
                    }
                    d = null
                }
            }
            27->{
                // Each run overwrites whatever value this field held before.
                tg.a_2.A.s.b = target as lg.i_2
            }
            28->{
                (target as n5.a_2).a.b()
            }
            else->{
                // Every kind not matched above lands here, so target must be an f_2 whose d, c and
                // b hold the channel, batch id and group state.
                val handler=target as f_2
                val channel = handler.d as ni.e_2
                val batchId = handler.c as String
                val groupState = handler.b as ni.d_2
                // Removing the batch id makes this run once per batch; a repeat finds null and
                // does nothing.
                val logs = groupState.e.remove(batchId) as List<*>?
                if (logs != null) {
                    val persistence = channel.f
                    val groupName = groupState.a
                    aj.c_2.a("AppCenter", "Deleting logs from the Persistence database for $groupName with $batchId")
                    aj.c_2.a("AppCenter", "The IDs for deleting log(s) is/are:")
                    @Suppress("UNCHECKED_CAST")
                    val ids = persistence.c.remove(groupName + batchId) as List<Long>?
                    val directory = File(persistence.f, groupName)
                    if (ids != null) {
                        for (id in ids) {
                            aj.c_2.a("AppCenter", "\t" + id)
                            // For each id, the file from directory and id is deleted, b_4.b
                            // receives the id with "oid", and the id is dropped from d.
                            zi.a_2.e(directory, id).delete()
                            persistence.b_4.b(id, "oid")
                            persistence.d.remove(id)
                        }
                    }
                    val listener = groupState.g
                    if (listener != null) {
                        // Each log of the batch is passed to listener.m only when g is set.
                        for (log in logs) {
                            listener.m(log as vi.a_2)
                        }
                    }
                    // channel.c runs after the cleanup, and only when the batch was found.
                    channel.c(groupState)
                }
            }
        }
    }
}
