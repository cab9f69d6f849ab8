package b.b.k;

import java.lang.reflect.Method;

/** Bundle.putIBinder as AppUtils looks it up before API 18, and whether it has tried. */
public class v {
    public static Method i;
    public static boolean j;
}
