package b.d.b;

/** Custom tab colours: toolbar, secondary toolbar and navigation bar. */
public class a_2 {
    public Integer a;
    public Integer b;
    public Integer c;

    public a_2 a(int toolbarColor) {
        a = toolbarColor;
        return this;
    }
}
