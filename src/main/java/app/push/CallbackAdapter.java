/*
 * Forwards a no-argument callback to a PushManager, with the step fixed at construction choosing
 * which manager method runs.
 */
package app.push;

import com.urbanairship.y_2;

public final class CallbackAdapter implements y_2 {
    public final int step;
    public final PushManager owner;

    public CallbackAdapter(PushManager owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void a() {
        int step = this.step;
        PushManager owner = this.owner;
        switch (step) {
            case 0: {
                owner.updateState();
                break;
            }
            // Any step other than 0 triggers a refresh with a null argument.
            default: {
                owner.refresh(null);
                break;
            }
        }
    }
}
