/*
 * Abstract Service base that adds only the public constant DEFAULT_MODE, set to 0.
 */
package compat;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int DEFAULT_MODE = 0;
}
