/*
 * Holds one value tagged with a kind number and hands it out in two ways: get returns it, and
 * apply emits it to an Emitter and then completes. The of factory wraps a non-null instance with
 * kind 7. The Context constructor uses kind 9 and stores the result of s_2.x. The int constructor
 * gives every kind a fresh Object. update locks on the held value.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.MainThreadCallback;

import com.facebook.appevents.s_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2;

import events.EventListenerHolder;

import init.ContextInitializer;

import inject.InstanceProvider;

import java.util.HashMap;

import lazy.ValueSupplier;

import stream.Emitter;
import stream.EmitterFunction;
import stream.StreamResult;

import sync.SyncMode;

import update.UpdateEvent;

public final class ObjectHolder implements EmitterFunction, InstanceProvider, ValueSupplier {
   public static ObjectHolder cachedInstance;
   public Object value;
   /**
    * Set by the constructor: 7 from of, 9 from the Context constructor, otherwise the caller's
    * number. get returns value for every kind.
    */
   public final int kind;

   /**
    * Leaves value null, and the boolean is never read.
    */
   public ObjectHolder(int type, boolean unused) {
      this.kind = type;
   }

   /**
    * Rejects null up front, so holders made here never carry a null value. The kind is 7.
    */
   public static ObjectHolder of(Object instance) {
      if (instance == null) {
         throw new NullPointerException("instance cannot be null");
      }

      return new ObjectHolder(instance, 7);
   }

   // Always ends by throwing.
   public static com.google.android.exoplayer2.drm.a_2 createDrmSession(a1_2 rendererOpportunity) {
      new EventListenerHolder((byte) 0, 9);
      new HashMap<>();
      throw null;
   }

   @Override
   public Object apply(Object input) {
      // Emits the held value once, then signals completion on the same emitter.
      Emitter emitter = (Emitter)input;
      emitter.emit(this.value);
      emitter.onCompleted();
      return new StreamResult();
   }

   public void update(UpdateEvent event) {
      // Locks on the held value, so value must be non-null here or entering the monitor throws
      // NullPointerException.
      synchronized (this.value) {
         System.currentTimeMillis();
      }
   }

   @Override
   public Object get() {
      switch (this.kind) {
         default:
            return this.value;
      }
   }

   public ObjectHolder(Object o, int type) {
      this.kind = type;
      this.value = o;
   }

   /**
    * Every kind gets a new Object as value. Kind 4 also builds a main-Looper Handler with a
    * MainThreadCallback tied to this holder.
    */
   public ObjectHolder(int i) {
      this.kind = i;
      switch (kind) {
         default:
            value = new Object();
            break;
         case 3:
            value = new Object();
            break;
         case 4:
            value = new Object();
            new Handler(Looper.getMainLooper(), new MainThreadCallback(this, 0));
            break;
      }
   }

   /**
    * Kind 9. The value is what s_2.x returns for SyncMode.NONE and a ContextInitializer over the
    * given context.
    */
   public ObjectHolder(Context context) {
      this.kind = 9;

      this.value = s_2.x(SyncMode.NONE, new ContextInitializer(context, 0));
   }
}
