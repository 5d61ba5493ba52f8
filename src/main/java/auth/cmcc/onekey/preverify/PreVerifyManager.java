/*
 * Keeps one lazily created PreVerifyManager, built under a class lock with a second null check,
 * holding an AuthDialog and an empty default Listener.
 */
package auth.cmcc.onekey.preverify;

/**
 * @Description : 预登陆
 */
public class PreVerifyManager {

    public static PreVerifyManager instance;

    public static PreVerifyManager getInstance() {
        if (null == instance) {
            synchronized (PreVerifyManager.class) {
                if (null == instance) {
                    instance = new PreVerifyManager();
                }
            }
        }
        return instance;
    }

    public AuthDialog dialog;
    public Listener listener = new Listener() {
    };

    public interface Listener {
    }
}
