// Stand-in for the Facebook SDK's login configuration: the permissions asked.
package tl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class c_2 {
    public final Set<String> permissions;

    public c_2(Collection<String> permissions) {
        this.permissions = new HashSet<>(permissions);
    }
}
