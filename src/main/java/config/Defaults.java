package config;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    public static final List list = Collections.emptyList();
}
