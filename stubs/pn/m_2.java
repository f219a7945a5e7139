// Skeleton of a shrunk coroutine continuation (kotlinx), only so the code that names it compiles.
package pn;

public class m_2 {
    public boolean isActive() {
        return false;
    }

    public void resumeWith(Object result) {
    }
}
