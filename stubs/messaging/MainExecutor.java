// Skeleton of a shrunk Firebase executor, only so the code that names it compiles.
package messaging;

public class MainExecutor implements java.util.concurrent.Executor {
    public static MainExecutor INSTANCE = new MainExecutor();

    public void execute(Runnable command) {
        command.run();
    }
}
