/*
 * Singleton INSTANCE whose release call has no effect.
 */
package app.media;

public final class NoOpReleaser {
   public static final NoOpReleaser INSTANCE = new NoOpReleaser();

   public final void release() {}
}
