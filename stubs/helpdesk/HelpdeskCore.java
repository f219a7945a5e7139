// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package helpdesk;

public class HelpdeskCore {
    public static migration.LegacyMigrator migrator;
    public java.util.concurrent.ScheduledThreadPoolExecutor executor;
    public com.moloco.sdk.internal.services.bidtoken.f_2 platform;
    public bindings.AppBinding appBinding;
    public config.RuntimeConfig config;
    public platform.ServiceBundle serviceBundle;
    public com.moloco.sdk.internal.services.bidtoken.f_2 platformWrapper;
    public state.StateHolder stateHolder;
    public com.google.firebase.messaging.t_2 messagingBridge;
    public app.events.EventListenerHolder eventListeners;
    public components.ComponentSet userComponents;
    public sync.SyncManager syncManager;
    public Object mainFlow;
    public Object pollDispatcher;
    public Object syncComponents;
    public Object flowBox;
    public Object pollComponents;
}
