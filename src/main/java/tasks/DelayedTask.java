package tasks;

import ru.norlanor.serialtrend.ui.PlayerActivity;
import ru.norlanor.serialtrend.ui.tv.MainTvActivity;

/**
 * Posted two seconds after a back press: the press no longer counts toward leaving the screen.
 * kind 12: the player, 14: the TV main screen.
 */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 12 resets the player's count; every other kind treats owner as MainTvActivity
        // and clears its flag.
        if (kind == 12) {
            ((PlayerActivity) owner).backPressCount = 0;
        } else {
            ((MainTvActivity) owner).backPressedOnce = false;
        }
    }
}
